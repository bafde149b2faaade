/*
 * Holds typed references to a one-time-code verification screen rooted in a ScrollView: a code
 * input, a confirm button, a back icon, several text views and a nested progress-overlay binding.
 * The constructor stores each once, and getRootView returns the scroll view.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Binding for the OTP verification layout.
 */
public final class OtpVerificationBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomMaterialButton buttonConfirm;

    @NonNull
    public final CustomEditText edOTP;

    @NonNull
    public final ImageView imgBack;

    /**
     * A nested binding rather than a view: the overlay's own views are reached through it, not
     * through this class.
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

    /**
     * Stores references without checks. The caller must resolve every view, including building the
     * ProgressOverlayBinding, before calling.
     */
    public OtpVerificationBinding(@NonNull ScrollView rootView,
            @NonNull CustomMaterialButton buttonConfirm, @NonNull CustomEditText edOTP,
            @NonNull ImageView imgBack, @NonNull ProgressOverlayBinding progressBar,
            @NonNull TextView txvLabel, @NonNull TextView txvResendOtp,
            @NonNull TextView txvResendOtpIn, @NonNull TextView txvTimmer) {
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
    public final ScrollView getRootView() {
        return rootView;
    }

}
