/*
 * Binds an already inflated view tree whose root is a ScrollView. It finds a button, a custom edit
 * field, a progress child and three text views by id, wraps the progress child in a
 * ProgressOverlayBinding, and returns them through the constructor. No inflation or attaching
 * happens here, so the caller owns the root and must supply one built from the matching layout.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.R;

public final class OtpVerificationBinding2 {
    @NonNull
    public final CustomMaterialButton buttonSignUp;
    @NonNull
    public final CustomEditText edOTP;
    /**
     * A nested binding over the progress child rather than the child view itself.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;
    @NonNull
    public final TextView otp;
    @NonNull
    public final TextView tvSignUpDesc;
    @NonNull
    public final TextView tvSignUpHeader;
    @NonNull
    private final ScrollView rootView;

    /**
     * Stores its arguments unchecked; bind passes them in this exact order, which must stay in
     * step with the fields.
     */
    public OtpVerificationBinding2(@NonNull ScrollView rootView,
                                   @NonNull CustomMaterialButton buttonSignUp,
                                   @NonNull CustomEditText edOTP, @NonNull ProgressOverlayBinding layoutProgress,
                                   @NonNull TextView otp, @NonNull TextView tvSignUpDesc,
                                   @NonNull TextView tvSignUpHeader) {
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.edOTP = edOTP;
        this.layoutProgress = layoutProgress;
        this.otp = otp;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public final ScrollView getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an already inflated fragment_confirm_o_t_p layout under rootView.
     */
    @NonNull
    public static OtpVerificationBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.buttonSignUp;
            // Lookups are cast to the custom view classes imported above; a view of another class
            // under one of these ids fails with ClassCastException instead of the missing-view
            // exception.
            CustomMaterialButton buttonSignUp = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonSignUp == null) {
                break missingId;
            }

            id = R.id.edOTP;
            CustomEditText edOTP = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edOTP == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so a missing progress child is
            // reported under the layoutProgress id.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.otp;
            TextView otp = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (otp == null) {
                break missingId;
            }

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

            // The cast of rootView to ScrollView comes after all lookups, so a wrong root type is
            // detected only once every child has been found.
            return new OtpVerificationBinding2((ScrollView) rootView, buttonSignUp, edOTP, binding_layoutProgress, otp, tvSignUpDesc, tvSignUpHeader);
        }
        // The message carries the package-qualified name of the failing id; for example, it ends
        // in id/otp when the otp view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
