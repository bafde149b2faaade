package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds a shimmer layout and five cards. There is no getRoot() here, so the stored root is
 * reachable only inside this class.
 */
public final class ShimmerTopPicksBinding4 {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShimTopPicks1;

    @NonNull
    public final CardView viewShimTopPicks2;

    @NonNull
    public final CardView viewShimTopPicks3;

    @NonNull
    public final CardView viewShimTopPicks4;

    @NonNull
    public final CardView viewShimTopPicks5;

    /**
     * rootView and shimmerMain are both ShimmerFrameLayout, and the five cards are all CardView.
     * Argument order alone decides which field gets which view.
     */
    public ShimmerTopPicksBinding4(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShimTopPicks1,
            @NonNull CardView viewShimTopPicks2, @NonNull CardView viewShimTopPicks3,
            @NonNull CardView viewShimTopPicks4, @NonNull CardView viewShimTopPicks5) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks1 = viewShimTopPicks1;
        this.viewShimTopPicks2 = viewShimTopPicks2;
        this.viewShimTopPicks3 = viewShimTopPicks3;
        this.viewShimTopPicks4 = viewShimTopPicks4;
        this.viewShimTopPicks5 = viewShimTopPicks5;
    }

}
