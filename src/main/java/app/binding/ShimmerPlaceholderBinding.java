/*
 * Wraps an already inflated shimmer placeholder tree. bind looks up three cards and an inner
 * ShimmerFrameLayout by ID beneath the given root and stores them, together with the root itself,
 * in final fields. A missing child ends the lookups and raises a NullPointerException that names
 * that ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerPlaceholderBinding {

    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShim1;

    @NonNull
    public final CardView viewShim2;

    @NonNull
    public final CardView viewShim3;

    /**
     * Takes the three cards first and the root fourth, unlike the field order and unlike the other
     * bindings, which lead with rootView. Callers passing arguments by position must follow this
     * order.
     */
    public ShimmerPlaceholderBinding(@NonNull CardView viewShim1,
            @NonNull CardView viewShim2, @NonNull CardView viewShim3,
            @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShim1 = viewShim1;
        this.viewShim2 = viewShim2;
        this.viewShim3 = viewShim3;
    }


    /**
     * Builds the binding from an included placeholder whose root is a ShimmerFrameLayout holding
     * the three cards and the inner shimmerMain.
     */
    @NonNull
    public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the error path after the block can still read
        // the last ID tried.
        int id;
        missingId: {
            id = R.id.viewShim1;
            CardView viewShim1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShim1 == null) {
                break missingId;
            }

            id = R.id.viewShim2;
            CardView viewShim2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShim2 == null) {
                break missingId;
            }

            id = R.id.viewShim3;
            CardView viewShim3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewShim3 == null) {
                break missingId;
            }

            // Checked after the three cards, so when shimmerMain and a card are both absent, the
            // card's ID is the one reported.
            id = R.id.shimmerMain;
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerMain == null) {
                break missingId;
            }

            // Casts the passed view, so bind must be given the placeholder's top
            // ShimmerFrameLayout. Passing a parent of it fails with ClassCastException even if all
            // four children are found.
            return new ShimmerPlaceholderBinding(viewShim1, viewShim2, viewShim3, (ShimmerFrameLayout) rootView, shimmerMain);
        }
        // Example: if viewShim1 resolves but viewShim2 does not, id still holds R.id.viewShim2,
        // and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
