/*
 * Binds seven required children of an already inflated view tree, together with the root, into a
 * SubmitDialogBinding. bind looks them up in a fixed order: button, header, inner layout,
 * description, icon, close image, title. It returns a binding only when all seven are found. The
 * first missing one ends the lookups and is reported in a NullPointerException naming its
 * resource, so callers never receive a binding with a null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class SubmitDialogBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSubmit;

    @NonNull
    public final ConstraintLayout constraintHeader;

    /**
     * A child found by R.id.constraintLayout, held in a separate field from the private rootView.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final TextView tvTitle;

    public SubmitDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonSubmit,
            @NonNull ConstraintLayout constraintHeader, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView description, @NonNull ImageView icon, @NonNull ImageView imClose,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.constraintHeader = constraintHeader;
        this.constraintLayout = constraintLayout;
        this.description = description;
        this.icon = icon;
        this.imClose = imClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an already inflated fragment_signup_skip layout under rootView.
     */
    @NonNull
    public static SubmitDialogBinding bind(@NonNull View rootView) {
        // rootView must already be inflated and must be a ConstraintLayout, because it is cast
        // when the binding is built; a wrong type passes all lookups and then fails with
        // ClassCastException.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.buttonSubmit;
            CustomMaterialButton buttonSubmit = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.constraintHeader;
            ConstraintLayout constraintHeader = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintHeader == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The id resource here is im_close while the field is imClose; a rename in the layout
            // must change this id, not the field.
            id = R.id.im_close;
            ImageView imClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameter list. Two ConstraintLayouts and
            // two ImageViews sit next to each other, so a swap would still compile.
            return new SubmitDialogBinding((ConstraintLayout) rootView, buttonSubmit, constraintHeader, constraintLayout, description, icon, imClose, tvTitle);
        }
        // Only reached through a break; for example, if icon is absent, id stays at R.id.icon and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
