/*
 * Binds the activity_confirm_otp layout to typed fields. inflate builds the view tree with no
 * parent, then looks up eight required children in order inside one labeled block. The first null
 * result breaks out, and the method then throws NullPointerException naming that id. The child
 * under R.id.progressBar is wrapped in a ProgressOverlayBinding, which checks for its own inner
 * view. The constructor only stores what inflate found.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.R;

public final class OtpVerificationBinding3 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonConfirm;

    @NonNull
    public final CustomEditText edOTP;

    @NonNull
    public final ImageView imgBack;

    /**
     * A nested binding, not a view. It wraps the child with id R.id.progressBar, and
     * ProgressOverlayBinding.bind then checks that child for its own progress_bar view.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final TextView txvLabel;

    @NonNull
    public final TextView txvResendOtp;

    @NonNull
    public final TextView txvResendOtpIn;

    @NonNull
    public final TextView txvTimmer;

    public OtpVerificationBinding3(
        @NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton buttonConfirm,
        @NonNull CustomEditText edOTP,
        @NonNull ImageView imgBack,
        @NonNull ProgressOverlayBinding progressBar,
        @NonNull TextView txvLabel,
        @NonNull TextView txvResendOtp,
        @NonNull TextView txvResendOtpIn,
        @NonNull TextView txvTimmer
    ) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.edOTP = edOTP;
        this.imgBack = imgBack;
        this.progressBar = progressBar;
        this.txvLabel = txvLabel;
        this.txvResendOtp = txvResendOtp;
        this.txvResendOtpIn = txvResendOtpIn;
        this.txvTimmer = txvTimmer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_confirm_otp with no parent and binds its views.
     */
    @NonNull
    public static OtpVerificationBinding3 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places getRoot() in the hierarchy itself.
        View rootView = inflater.inflate(R.layout.activity_confirm_otp, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.buttonConfirm;
            CustomMaterialButton buttonConfirm = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.edOTP;
            CustomEditText edOTP = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edOTP == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Binding happens before txvLabel is searched. If the overlay lacks its progress_bar
            // child, bind throws with that inner id and the later lookups never run. The found
            // view must also be a FrameLayout, or bind's cast fails.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.txvLabel;
            TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabel == null) {
                break missingId;
            }

            id = R.id.txvResendOtp;
            TextView txvResendOtp = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvResendOtp == null) {
                break missingId;
            }

            id = R.id.txvResendOtpIn;
            TextView txvResendOtpIn = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvResendOtpIn == null) {
                break missingId;
            }

            id = R.id.txvTimmer;
            TextView txvTimmer = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTimmer == null) {
                break missingId;
            }

            // rootView is cast only at this point, so a root that is not a ConstraintLayout fails
            // with ClassCastException after every lookup has passed.
            return new OtpVerificationBinding3((ConstraintLayout) rootView, buttonConfirm, edOTP, imgBack, binding_progressBar, txvLabel, txvResendOtp, txvResendOtpIn, txvTimmer);
        }
        // Only a break reaches here. For example, if edOTP and txvTimmer are both absent, the
        // message names edOTP, because the first break wins.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
