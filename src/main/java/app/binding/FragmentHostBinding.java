/*
 * Inflates one layout with no parent and collects six required children, together with the
 * inflated root, into a FragmentHostBinding. inflate runs the lookups in a fixed order. The
 * included progress view is passed on to ProgressOverlayBinding.bind, so its own children are
 * handled there rather than here. The first null lookup ends the sequence and becomes an exception
 * naming that id, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class FragmentHostBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final ConstraintLayout form;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView imgBack;

    /**
     * Holds a nested binding, not a View, for the progress_layout include.
     */
    @NonNull
    public final ProgressOverlayBinding progressLayout;

    @NonNull
    public final TextView tvHeader;

    public FragmentHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintMain,
            @NonNull ConstraintLayout form, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView imgBack, @NonNull ProgressOverlayBinding progressLayout,
            @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.constraintMain = constraintMain;
        this.form = form;
        this.fragmentContainer = fragmentContainer;
        this.imgBack = imgBack;
        this.progressLayout = progressLayout;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_update_investment_builder with no parent and binds its views.
     */
    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent with attachToRoot false returns the inflated root unattached. A
        // parent's layout params are therefore not applied, and the caller must add getRoot() to a
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_update_investment_builder, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.constraintMain;
            ConstraintLayout constraintMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintMain == null) {
                break missingId;
            }

            id = R.id.form;
            ConstraintLayout form = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            View progressLayout = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // Runs only after the null check above; any exception thrown inside
            // ProgressOverlayBinding.bind comes from that class, not from this block's missingId
            // handling.
            ProgressOverlayBinding binding_progressLayout = ProgressOverlayBinding.bind(progressLayout);

            id = R.id.tvHeader;
            TextView tvHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; otherwise a
            // ClassCastException is thrown after all lookups succeed.
            return new FragmentHostBinding((ConstraintLayout) rootView, constraintMain, form, fragmentContainer, imgBack, binding_progressLayout, tvHeader);
        }
        // Only reached by a break; for example, a missing imgBack leaves id at R.id.imgBack, and
        // getResourceName turns it into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
