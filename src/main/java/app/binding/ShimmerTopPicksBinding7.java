package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Has no getRoot(), and rootView is private. Callers reach the layout only through shimmerMain and
 * viewShimTopPicks4.
 */
public final class ShimmerTopPicksBinding7 {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShimTopPicks4;

    public ShimmerTopPicksBinding7(@NonNull ShimmerFrameLayout rootView,
        @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShimTopPicks4) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks4 = viewShimTopPicks4;
    }

}
