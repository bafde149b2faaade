/*
 * Binds an already inflated shimmer placeholder. The root itself is taken as the shimmer
 * container, and its one CardView child is looked up; the result is either a binding or a
 * NullPointerException that names the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding2 {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerMain;

    @NonNull
    public final CardView viewShim1;

    public ShimmerLayoutBinding2(@NonNull ShimmerFrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerMain, @NonNull CardView viewShim1) {
        this.rootView = rootView;
        this.shimmerMain = shimmerMain;
        this.viewShim1 = viewShim1;
    }

    @NonNull
    public static ShimmerLayoutBinding2 bind(@NonNull View rootView) {
        // The root is cast directly rather than looked up, so rootView and shimmerMain end up as
        // the same object, and a root of any other class throws ClassCastException.
        ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) rootView;

        // With only one lookup, id can be fixed before the block; it is read only when that lookup
        // fails.
        int id = R.id.viewShim1;
        missingId: {
            CardView viewShim1 = (CardView) b_2.findChildViewById(rootView, R.id.viewShim1);
            if (viewShim1 == null) {
                break missingId;
            }

            return new ShimmerLayoutBinding2(shimmerMain, shimmerMain, viewShim1);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)
        ));
    }
}
