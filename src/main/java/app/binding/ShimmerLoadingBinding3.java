package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the nine cards cv1 to cv9 and the shimmer frame of this loading layout.
 */
public final class ShimmerLoadingBinding3 {
    @NonNull
    private final ShimmerFrameLayout rootView;
    @NonNull
    public final CardView cv1;
    @NonNull
    public final CardView cv2;
    @NonNull
    public final CardView cv3;
    @NonNull
    public final CardView cv4;
    @NonNull
    public final CardView cv5;
    @NonNull
    public final CardView cv6;
    @NonNull
    public final CardView cv7;
    @NonNull
    public final CardView cv8;
    @NonNull
    public final CardView cv9;
    @NonNull
    public final ShimmerFrameLayout shimmerMain;
    /**
     * The root is the tenth parameter, not the first. rootView and shimmerMain share the type
     * ShimmerFrameLayout, so swapping them still compiles.
     */
    public ShimmerLoadingBinding3(@NonNull CardView cv1, @NonNull CardView cv2,
            @NonNull CardView cv3, @NonNull CardView cv4, @NonNull CardView cv5, @NonNull CardView cv6,
            @NonNull CardView cv7, @NonNull CardView cv8,
            @NonNull CardView cv9, @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.cv1 = cv1;
        this.cv2 = cv2;
        this.cv3 = cv3;
        this.cv4 = cv4;
        this.cv5 = cv5;
        this.cv6 = cv6;
        this.cv7 = cv7;
        this.cv8 = cv8;
        this.cv9 = cv9;
        this.shimmerMain = shimmerMain;
    }

}
