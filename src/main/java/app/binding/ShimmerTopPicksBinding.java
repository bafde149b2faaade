/*
 * View holder for a shimmer placeholder. bind takes an already inflated root, finds the inner
 * shimmer layout and the first placeholder card by id, and builds the binding only when both
 * exist. The root itself is cast to ShimmerFrameLayout and kept in a private field.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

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

    /**
     * Binds the views of an already inflated shimmer_top_picks layout under rootView.
     */
    @NonNull
    public static ShimmerTopPicksBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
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

            // The root cast happens only after both lookups pass, so a missing child is reported
            // before a root of the wrong type can fail the cast.
            return new ShimmerTopPicksBinding((ShimmerFrameLayout) rootView, shimmerMain, viewShimTopPicks1);
        }
        // Example: if viewShimTopPicks1 is absent, id still holds R.id.viewShimTopPicks1 and the
        // exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
