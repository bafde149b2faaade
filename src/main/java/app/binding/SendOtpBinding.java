package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomCountryEditText;

/**
 * The root here is a ScrollView, not a ConstraintLayout, so getRootView returns ScrollView.
 */
public final class SendOtpBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonSendOtp;

  @NonNull
  public final CustomCountryEditText edCountryEdittext;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView txvLabel;

  /**
   * rootView comes first, then the rest in alphabetical order. Every parameter has a different
   * type, so a misordered call fails to compile.
   */
  public SendOtpBinding(@NonNull ScrollView rootView,
      @NonNull CustomMaterialButton buttonSendOtp,
      @NonNull CustomCountryEditText edCountryEdittext, @NonNull ImageView imgBack,
      @NonNull ProgressOverlayBinding progressBar, @NonNull TextView txvLabel) {
    this.rootView = rootView;
    this.buttonSendOtp = buttonSendOtp;
    this.edCountryEdittext = edCountryEdittext;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.txvLabel = txvLabel;
  }

  @NonNull
  public final ScrollView getRootView() {
    return rootView;
  }
}
