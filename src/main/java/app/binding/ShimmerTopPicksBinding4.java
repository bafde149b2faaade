/*
 * Binds the views of an already inflated tree: bind looks up a ShimmerFrameLayout and five
 * CardViews by id under the given root, then casts the root itself to ShimmerFrameLayout and
 * passes all of them to the constructor. There is no inflate method, so the caller owns inflation
 * and attachment. If one of the six ids is absent, bind throws a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerTopPicksBinding4 {
    /**
     * Kept apart from shimmerMain; bind fills the two from different sources, the passed-in root
     * and a child lookup by id.
     */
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

    /**
     * Binds the views of an already inflated shimmer_top_picks4 layout under rootView.
     */
    @NonNull
    public static ShimmerTopPicksBinding4 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // Lookups run in field order; with both viewShimTopPicks2 and viewShimTopPicks4
            // missing, the message names viewShimTopPicks2.
            id = R.id.shimmerMain;
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerMain == null) {
                break missingId;
            }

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

            id = R.id.viewShimTopPicks3;
            CardView viewShimTopPicks3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks3 == null) {
                break missingId;
            }

            id = R.id.viewShimTopPicks4;
            CardView viewShimTopPicks4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks4 == null) {
                break missingId;
            }

            id = R.id.viewShimTopPicks5;
            CardView viewShimTopPicks5 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks5 == null) {
                break missingId;
            }

            // rootView arrives typed as View, so this cast is where a root that is not a
            // ShimmerFrameLayout fails, with ClassCastException, after all five cards have been
            // found.
            return new ShimmerTopPicksBinding4((ShimmerFrameLayout) rootView, shimmerMain, viewShimTopPicks1, viewShimTopPicks2, viewShimTopPicks3, viewShimTopPicks4, viewShimTopPicks5);
        }
        // Runs only after a break, so id holds the first missing id; getResourceName turns it into
        // the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
