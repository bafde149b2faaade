package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds the OTP verification screen. The root is a ScrollView, so getRootView returns that type
 * rather than a ConstraintLayout.
 */
public final class OtpVerifyBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonConfirm;

  @NonNull
  public final CustomEditText edOTP;

  /**
   * progressBar holds another binding, not a view. The overlay's own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView txvPanVerify;

  @NonNull
  public final TextView txvPanVerifyDesc;

  @NonNull
  public final TextView txvResendOtp;

  @NonNull
  public final TextView txvResendOtpIn;

  @NonNull
  public final TextView txvTimmer;

  /**
   * Five TextViews are passed positionally. Swapping any two still compiles but puts the text in
   * the wrong place.
   */
  public OtpVerifyBinding(@NonNull ScrollView rootView,
      @NonNull CustomMaterialButton buttonConfirm, @NonNull CustomEditText edOTP,
      @NonNull ProgressOverlayBinding progressBar, @NonNull TextView txvPanVerify,
      @NonNull TextView txvPanVerifyDesc, @NonNull TextView txvResendOtp,
      @NonNull TextView txvResendOtpIn, @NonNull TextView txvTimmer) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.edOTP = edOTP;
    this.progressBar = progressBar;
    this.txvPanVerify = txvPanVerify;
    this.txvPanVerifyDesc = txvPanVerifyDesc;
    this.txvResendOtp = txvResendOtp;
    this.txvResendOtpIn = txvResendOtpIn;
    this.txvTimmer = txvTimmer;
  }

  @NonNull
  public final ScrollView getRootView() {
    return rootView;
  }

}
