/*
 * Inflates a sign-up prompt layout, optionally attaches it to a parent, and gathers its button,
 * three text views and a nested progress overlay binding into one object. inflate looks up each
 * required view in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that view's resource name. Otherwise it builds the binding through the
 * constructor, and getRootView returns the ConstraintLayout root.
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
import com.talvaren.android.R;

public final class SignUpBinding4 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSignUp;

    /**
     * Holds a nested binding object rather than a View; inflate builds it from the view found
     * under R.id.layoutProgress.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    @NonNull
    public final TextView tvSkip;

    public SignUpBinding4(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonSignUp,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvSignUpDesc,
            @NonNull TextView tvSignUpHeader, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.layoutProgress = layoutProgress;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_enable_biometric against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static SignUpBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters. Whether to attach
        // is decided by attachToParent on the next line, and parent must be non-null whenever that
        // flag is true.
        View rootView = inflater.inflate(R.layout.fragment_enable_biometric, parent, false);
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

            id = R.id.layoutProgress;
            // Looked up as a plain View with no cast, because it is handed to
            // ProgressOverlayBinding.bind instead of being stored directly.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // The nested binding is built before the text views are checked, so it is created even
            // when a later lookup then fails.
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

            id = R.id.tvSkip;
            TextView tvSkip = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed, and the root is then cast to
            // ConstraintLayout. Example: if only tvSkip were missing, id would hold R.id.tvSkip
            // and the message would name it.
            return new SignUpBinding4((ConstraintLayout) rootView, buttonSignUp, binding_layoutProgress, tvSignUpDesc, tvSignUpHeader, tvSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
