package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding {

    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShim1;

    @NonNull
    public final CardView viewShim2;

    @NonNull
    public final CardView viewShim3;

    /**
     * The three cards come before rootView here, unlike the field order. Swapping rootView and
     * shimmerMain, or any two cards, still compiles.
     */
    public ShimmerPlaceholderBinding(@NonNull CardView viewShim1,
            @NonNull CardView viewShim2, @NonNull CardView viewShim3,
            @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShim1 = viewShim1;
        this.viewShim2 = viewShim2;
        this.viewShim3 = viewShim3;
    }

}
