/*
 * Binds an already inflated placeholder tree whose root is a ShimmerFrameLayout, finding two
 * CardViews and a further ShimmerFrameLayout by id and storing them alongside the root. A missing
 * id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerTopPicksBinding3 {
    @NonNull
    public final ShimmerFrameLayout shimmerMain;
    @NonNull
    public final CardView viewShimTopPicks1;
    @NonNull
    public final CardView viewShimTopPicks2;
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * The parameter order puts the two cards first, then the root, then shimmerMain; bind follows
     * it, and swapping the two ShimmerFrameLayout arguments would still compile.
     */
    public ShimmerTopPicksBinding3(@NonNull CardView viewShimTopPicks1,
                                   @NonNull CardView viewShimTopPicks2,
                                   @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks1 = viewShimTopPicks1;
        this.viewShimTopPicks2 = viewShimTopPicks2;
    }

    /**
     * Binds the views of an already inflated shimmer_top_picks3 layout under rootView.
     */
    @NonNull
    public static ShimmerTopPicksBinding3 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.viewShimTopPicks1;
            CardView viewShimTopPicks1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks1 == null) {
                break missingId;
            }

            id = R.id.viewShimTopPicks2;
            CardView viewShimTopPicks2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks2 == null) {
                break missingId;
            }

            // shimmerMain comes from a lookup by id under the root, while the root field comes
            // from the cast of rootView itself.
            id = R.id.shimmerMain;
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerMain == null) {
                break missingId;
            }

            // The root cast to ShimmerFrameLayout runs last, after all three lookups have
            // succeeded.
            return new ShimmerTopPicksBinding3(viewShimTopPicks1, viewShimTopPicks2, (ShimmerFrameLayout) rootView, shimmerMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
