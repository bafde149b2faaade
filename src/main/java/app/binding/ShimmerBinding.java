/*
 * Binds a shimmer loading placeholder whose root is itself a ShimmerFrameLayout. bind looks up
 * three card views by id, throws naming the first one missing, and builds the binding with the
 * root passed twice.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talvaren.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.datastore.preferences.b_2;

/**
 * Binding for the shimmer placeholder layout.
 */
public final class ShimmerBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final CardView cv1;

    @NonNull
    public final CardView cv2;

    @NonNull
    public final CardView cv3;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    /**
     * Takes the root as both rootView and shimmerMain. bind supplies the same view for each, so
     * the two fields refer to one object.
     */
    public ShimmerBinding(@NonNull CardView cv1, @NonNull CardView cv2, @NonNull CardView cv3,
            @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
        this.rootView = rootView;
        this.cv1 = cv1;
        this.cv2 = cv2;
        this.cv3 = cv3;
        this.shimmerMain = shimmerMain;
    }

    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {



        int id;
        missingId: {
            id = R.id.cv1;
            CardView cv1 = (CardView) b_2.findChildViewById(rootView, id);
            if (cv1 == null) {
                break missingId;
            }

            id = R.id.cv2;
            CardView cv2 = (CardView) b_2.findChildViewById(rootView, id);
            if (cv2 == null) {
                break missingId;
            }

            id = R.id.cv3;
            CardView cv3 = (CardView) b_2.findChildViewById(rootView, id);
            if (cv3 == null) {
                break missingId;
            }

            // The root view itself is the shimmer container.
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) rootView;

            // Reached only when all three cards were found. The cast above throws
            // ClassCastException if the root is not a ShimmerFrameLayout.
            return new ShimmerBinding(cv1, cv2, cv3, shimmerMain, shimmerMain);
        }
        // Turns the saved id into its resource name, so the error names whichever of the three
        // cards was absent first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
