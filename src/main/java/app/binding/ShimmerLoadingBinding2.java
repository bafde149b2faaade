package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLoadingBinding2 {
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
     * The parameter order differs from the field order: the three cards come first, then rootView,
     * then shimmerMain. rootView and shimmerMain share a type, so swapping them still compiles.
     */
    public ShimmerLoadingBinding2(@NonNull CardView viewShim1, @NonNull CardView viewShim2,
            @NonNull CardView viewShim3, @NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShim1 = viewShim1;
        this.viewShim2 = viewShim2;
        this.viewShim3 = viewShim3;
    }

}
