/*
 * Binds an already inflated shimmer loading layout whose root is a ShimmerFrameLayout, looking up
 * nine CardView children and a ShimmerFrameLayout with id shimmerMain. bind tries each id in a
 * fixed order and either builds the binding or throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvaren.android.R;

public final class ShimmerLoadingBinding3 {
    /**
     * Set from the view passed to bind, cast to ShimmerFrameLayout, and kept private.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;
    @NonNull
    public final CardView cv1;
    @NonNull
    public final CardView cv2;
    @NonNull
    public final CardView cv3;
    @NonNull
    public final CardView cv4;
    @NonNull
    public final CardView cv5;
    @NonNull
    public final CardView cv6;
    @NonNull
    public final CardView cv7;
    @NonNull
    public final CardView cv8;
    @NonNull
    public final CardView cv9;
    @NonNull
    public final ShimmerFrameLayout shimmerMain;
    /**
     * Unlike the other bindings, the root comes tenth, after cv9 and before shimmerMain, not
     * first; the nine CardView parameters share one type, so their order must match the field
     * names.
     */
    public ShimmerLoadingBinding3(@NonNull CardView cv1, @NonNull CardView cv2,
            @NonNull CardView cv3, @NonNull CardView cv4, @NonNull CardView cv5, @NonNull CardView cv6,
            @NonNull CardView cv7, @NonNull CardView cv8,
            @NonNull CardView cv9, @NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerMain) {
        // Stores every argument as given with no checks, so the @NonNull contract rests on the
        // caller, which bind meets.
        this.rootView = rootView;
        this.cv1 = cv1;
        this.cv2 = cv2;
        this.cv3 = cv3;
        this.cv4 = cv4;
        this.cv5 = cv5;
        this.cv6 = cv6;
        this.cv7 = cv7;
        this.cv8 = cv8;
        this.cv9 = cv9;
        this.shimmerMain = shimmerMain;
    }

    /**
     * Binds the views of an already inflated shimmer_loading3 layout under rootView.
     */
    @NonNull
    public static ShimmerLoadingBinding3 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // For example, if cv1 through cv4 are found but cv5 is not, id ends as R.id.cv5 and
            // cv6 through cv9 and shimmerMain are never looked up.
            id = R.id.cv1;
            // The cast runs before the null check, so a found view of the wrong class throws
            // ClassCastException rather than the missing-view error.
            CardView cv1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv1 == null) {
                break missingId;
            }

            id = R.id.cv2;
            CardView cv2 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv2 == null) {
                break missingId;
            }

            id = R.id.cv3;
            CardView cv3 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv3 == null) {
                break missingId;
            }

            id = R.id.cv4;
            CardView cv4 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv4 == null) {
                break missingId;
            }

            id = R.id.cv5;
            CardView cv5 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv5 == null) {
                break missingId;
            }

            id = R.id.cv6;
            CardView cv6 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv6 == null) {
                break missingId;
            }

            id = R.id.cv7;
            CardView cv7 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv7 == null) {
                break missingId;
            }

            id = R.id.cv8;
            CardView cv8 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv8 == null) {
                break missingId;
            }

            id = R.id.cv9;
            CardView cv9 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cv9 == null) {
                break missingId;
            }

            id = R.id.shimmerMain;
            ShimmerFrameLayout shimmerMain = (ShimmerFrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerMain == null) {
                break missingId;
            }

            // The root cast requires the view passed to bind to be a ShimmerFrameLayout; otherwise
            // ClassCastException is thrown even after all ten lookups succeed.
            return new ShimmerLoadingBinding3(cv1, cv2, cv3, cv4, cv5, cv6, cv7, cv8, cv9, (ShimmerFrameLayout) rootView, shimmerMain);
        }
        // getResourceName turns the id into its full package:type/entry name, so a missing cv5
        // yields a message ending in id/cv5; raised as NullPointerException, no binding is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
