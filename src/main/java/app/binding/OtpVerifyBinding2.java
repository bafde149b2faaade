/*
 * Binds an OTP entry screen: the code field, the confirm and back controls, the resend texts and a
 * progress overlay, all reached through final fields. The root is a ScrollView rather than a
 * ConstraintLayout, so getRoot returns that type and callers placing it get a scrolling container.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class OtpVerifyBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonConfirm;

  @NonNull
  public final CustomEditText edOTP;

  @NonNull
  public final ImageView imgBack;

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
   * Nothing is checked or copied here. The fields point at the same view objects the caller
   * passed, so changes made through either reach the same views.
   */
  public OtpVerifyBinding2(@NonNull ScrollView rootView,
      @NonNull CustomMaterialButton buttonConfirm, @NonNull CustomEditText edOTP,
      @NonNull ImageView imgBack, @NonNull ProgressOverlayBinding progressBar,
      @NonNull TextView txvLabel, @NonNull TextView txvResendOtp, @NonNull TextView txvResendOtpIn,
      @NonNull TextView txvTimmer) {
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
  public final ScrollView getRoot() {
    return rootView;
  }
}
