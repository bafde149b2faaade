package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds fixed, non-null references to the OTP entry screen views. layoutProgress is a nested
 * binding for an included layout, not a view.
 */
public final class OtpVerificationBinding2 {
    @NonNull
    public final CustomMaterialButton buttonSignUp;
    @NonNull
    public final CustomEditText edOTP;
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
     * Arguments are positional. The three TextViews are adjacent and share a type, so their order
     * must match the fields.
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
    public final ScrollView getRootView() {
        return rootView;
    }
}
