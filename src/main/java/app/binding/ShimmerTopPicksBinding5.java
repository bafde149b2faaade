package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Only stores references. rootView and shimmerMain are separate parameters, and nothing here
 * requires them to be the same object.
 */
public final class ShimmerTopPicksBinding5 {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShimTopPicks4;

    public ShimmerTopPicksBinding5(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShimTopPicks4) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks4 = viewShimTopPicks4;
    }
}
