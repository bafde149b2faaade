/*
 * Holds typed references to a ShimmerFrameLayout root, three CardViews and a second
 * ShimmerFrameLayout found under it, and builds them through bind from an already inflated view.
 * bind looks up the three cards and then shimmerMain, and stops with a NullPointerException naming
 * the first id it cannot find. Otherwise it casts the root and calls the constructor.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerLoadingBinding2 {
    /**
     * Filled from bind's argument cast to ShimmerFrameLayout, while shimmerMain comes from an id
     * lookup under it.
     */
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
     * The parameter order differs from the field order: the three cards come first, then the root,
     * then shimmerMain. Since the root and shimmerMain share a type, swapping them at a call site
     * compiles without error.
     */
    public ShimmerLoadingBinding2(@NonNull CardView viewShim1, @NonNull CardView viewShim2,
            @NonNull CardView viewShim3, @NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShim1 = viewShim1;
        this.viewShim2 = viewShim2;
        this.viewShim3 = viewShim3;
    }

    /**
     * Binds the views of an already inflated shimmer_loading2 layout under rootView.
     */
    @NonNull
    public static ShimmerLoadingBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // The cards are looked up before shimmerMain, so when several views are absent the
            // first missing card is the one reported.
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

            id = R.id.shimmerMain;
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerMain == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed, so a root that is not a
            // ShimmerFrameLayout fails with ClassCastException after the children were found.
            return new ShimmerLoadingBinding2(viewShim1, viewShim2, viewShim3, (ShimmerFrameLayout) rootView, shimmerMain);
        }
        // Example: if viewShim2 is absent, viewShim1 was found, viewShim3 and shimmerMain were
        // never searched, and the message ends with id/viewShim2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
