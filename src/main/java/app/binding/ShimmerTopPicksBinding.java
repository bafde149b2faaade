package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds a shimmer layout and one placeholder card. rootView and shimmerMain share a type, so
 * argument order decides which is which.
 */
public final class ShimmerTopPicksBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShimTopPicks1;

    public ShimmerTopPicksBinding(
            @NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain,
            @NonNull CardView viewShimTopPicks1
    ) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks1 = viewShimTopPicks1;
    }
}
