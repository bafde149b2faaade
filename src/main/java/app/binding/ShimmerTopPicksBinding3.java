package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for a shimmer placeholder with two cards. Its root is itself a ShimmerFrameLayout. The
 * root is private and has no getter, so only the three public views are reachable.
 */
public final class ShimmerTopPicksBinding3 {
    @NonNull
    public final ShimmerFrameLayout shimmerMain;
    @NonNull
    public final CardView viewShimTopPicks1;
    @NonNull
    public final CardView viewShimTopPicks2;
    @NonNull
    private final ShimmerFrameLayout rootView;

    public ShimmerTopPicksBinding3(@NonNull CardView viewShimTopPicks1,
                                   @NonNull CardView viewShimTopPicks2,
                                   @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks1 = viewShimTopPicks1;
        this.viewShimTopPicks2 = viewShimTopPicks2;
    }
}
