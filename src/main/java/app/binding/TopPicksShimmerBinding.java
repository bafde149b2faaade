package app.binding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds two shimmer containers and seven placeholder cards numbered 1 to 7.
 */
public final class TopPicksShimmerBinding {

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

    @NonNull
    public final CardView viewShimTopPicks6;

    @NonNull
    public final CardView viewShimTopPicks7;

    /**
     * rootView and shimmerMain share a type, and so do all seven cards. A misplaced argument
     * compiles and binds the wrong view, so the order must follow the parameter names exactly.
     */
    public TopPicksShimmerBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShimTopPicks1,
            @NonNull CardView viewShimTopPicks2, @NonNull CardView viewShimTopPicks3,
            @NonNull CardView viewShimTopPicks4, @NonNull CardView viewShimTopPicks5,
            @NonNull CardView viewShimTopPicks6, @NonNull CardView viewShimTopPicks7) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks1 = viewShimTopPicks1;
        this.viewShimTopPicks2 = viewShimTopPicks2;
        this.viewShimTopPicks3 = viewShimTopPicks3;
        this.viewShimTopPicks4 = viewShimTopPicks4;
        this.viewShimTopPicks5 = viewShimTopPicks5;
        this.viewShimTopPicks6 = viewShimTopPicks6;
        this.viewShimTopPicks7 = viewShimTopPicks7;
    }

}
