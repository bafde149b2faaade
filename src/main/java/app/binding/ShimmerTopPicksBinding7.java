/*
 * Binds a shimmer placeholder whose root is a ShimmerFrameLayout and holds the root, an inner
 * shimmer layout and one card view. bind finds the two children by id in order and throws a
 * NullPointerException naming the first one whose lookup returns null.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerTopPicksBinding7 {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShimTopPicks4;

    /**
     * Stores the three references as given; no lookup or check happens here.
     */
    public ShimmerTopPicksBinding7(@NonNull ShimmerFrameLayout rootView,
        @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShimTopPicks4) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShimTopPicks4 = viewShimTopPicks4;
    }

    /**
     * Binds the views of an already inflated shimmer_top_picks7 layout under rootView.
     */
    @NonNull
    public static ShimmerTopPicksBinding7 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.shimmerMain;
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerMain == null) {
                break missingId;
            }

            id = R.id.viewShimTopPicks4;
            CardView viewShimTopPicks4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShimTopPicks4 == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a ShimmerFrameLayout; it runs only
            // after both lookups succeed, so an absent child is reported before a wrong root type
            // would be.
            return new ShimmerTopPicksBinding7((ShimmerFrameLayout) rootView, shimmerMain, viewShimTopPicks4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the first absent id, for example one
        // ending in id/viewShimTopPicks4.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
