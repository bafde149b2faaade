package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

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
     * This is a nested binding, not a view. ProgressOverlayBinding has no getRoot, so its
     * FrameLayout is reached through progressBar.progressOverlay.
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
}
