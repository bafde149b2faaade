/*
 * Builds the view holder for the fragment_verify_email layout. inflate creates the view tree,
 * looks up each required child by id in a fixed order, wraps the included progress layout in its
 * own ProgressOverlayBinding, and passes them all to the constructor. The first lookup that comes
 * back null ends the search, and the method throws with that id's resource name, so a returned
 * binding always has every field filled.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.R;

public final class EmailSignUpBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSignUp;

    @NonNull
    public final CustomEditText edEmailId;

    /**
     * A nested binding, not a view: it wraps the included layout found under R.id.layoutProgress,
     * and its inner views are reached through its own fields.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    @NonNull
    public final TextView tvUpdateEmail;

    public EmailSignUpBinding(@NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton buttonSignUp, @NonNull CustomEditText edEmailId,
        @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvSignUpDesc,
        @NonNull TextView tvSignUpHeader, @NonNull TextView tvUpdateEmail) {
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.edEmailId = edEmailId;
        this.layoutProgress = layoutProgress;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
        this.tvUpdateEmail = tvUpdateEmail;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_verify_email against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static EmailSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachToParent false so parent is used only for layout params; the addView
        // below does the attaching, which requires a non-null parent whenever attachToParent is
        // true.
        View rootView = inflater.inflate(R.layout.fragment_verify_email, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.buttonSignUp;
            CustomMaterialButton buttonSignUp = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonSignUp == null) {
                break missingId;
            }

            id = R.id.edEmailId;
            CustomEditText edEmailId = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edEmailId == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Runs only after the null check, so ProgressOverlayBinding.bind never receives null
            // from here; any exception thrown inside it propagates out of inflate directly and
            // skips the message built below.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.tvSignUpDesc;
            TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpDesc == null) {
                break missingId;
            }

            id = R.id.tvSignUpHeader;
            TextView tvSignUpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpHeader == null) {
                break missingId;
            }

            id = R.id.tvUpdateEmail;
            TextView tvUpdateEmail = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvUpdateEmail == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast requires the layout's root
            // element to be a ConstraintLayout and throws ClassCastException otherwise.
            return new EmailSignUpBinding((ConstraintLayout) rootView, buttonSignUp, edEmailId, binding_layoutProgress, tvSignUpDesc, tvSignUpHeader, tvUpdateEmail);
        }
        // getResourceName expands the numeric id into its package:type/name form, so a missing
        // tvUpdateEmail gives a message ending in id/tvUpdateEmail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
