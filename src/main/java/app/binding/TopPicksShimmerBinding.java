/*
 * Wraps an already inflated top-picks shimmer tree. bind resolves an inner ShimmerFrameLayout and
 * seven placeholder cards under the given root in a fixed order, then hands them, with the root,
 * to the constructor. The first child not found stops the lookups, and its resource name is
 * reported in a NullPointerException; no binding is returned in that case.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class TopPicksShimmerBinding {

    /**
     * The view handed to bind, cast to ShimmerFrameLayout and held privately.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Both this field and rootView are ShimmerFrameLayout, so code that starts or stops the
     * shimmer must pick the intended one.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    /**
     * Cards 1 to 7 are the placeholder slots. Each one is required, so removing any card from the
     * layout makes bind throw.
     */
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
     * Takes rootView and shimmerMain first, then the cards in numeric order, matching the order
     * used in the return statement of bind.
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

    /**
     * Binds the views of an already inflated top_picks_shimmer layout under rootView.
     */
    @NonNull
    public static TopPicksShimmerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // shimmerMain is checked first, so if it and any card are both absent, the exception
            // names shimmerMain.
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

            id = R.id.viewShimTopPicks6;
            CardView viewShimTopPicks6 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks6 == null) {
                break missingId;
            }

            // Last of eight lookups; reaching the return below means all eight children resolved.
            id = R.id.viewShimTopPicks7;
            CardView viewShimTopPicks7 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks7 == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be the ShimmerFrameLayout root itself,
            // not a container around it.
            return new TopPicksShimmerBinding((ShimmerFrameLayout) rootView, shimmerMain, viewShimTopPicks1, viewShimTopPicks2, viewShimTopPicks3, viewShimTopPicks4, viewShimTopPicks5, viewShimTopPicks6, viewShimTopPicks7);
        }
        // Example: with cards 1 to 4 present and card 5 absent, id holds R.id.viewShimTopPicks5
        // when the block is left, so that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this is a NullPointerException, a catch for other exception types will not
        // intercept a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
