package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomCountryEditText;

/**
 * Holds the sign-up screen views. The root is a ScrollView, returned by getRoot.
 */
public final class SignUpBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonSignUp;

  @NonNull
  public final CustomCountryEditText edCountryEdittext;

  /**
   * Holds a ProgressOverlayBinding object rather than a platform widget. Its own members give the
   * overlay.
   */
  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  @NonNull
  public final TextView tvSignUpCountryHeader;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvTc;

  /**
   * The last three parameters are all TextViews, so their order must match the fields because a
   * swap still compiles. No argument is checked for null.
   */
  public SignUpBinding2(@NonNull ScrollView rootView,
      @NonNull CustomMaterialButton buttonSignUp,
      @NonNull CustomCountryEditText edCountryEdittext,
      @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull AppCompatCheckBox termsCheckBox,
      @NonNull TextView tvSignUpCountryHeader, @NonNull TextView tvSignUpDesc,
      @NonNull TextView tvTc) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.edCountryEdittext = edCountryEdittext;
    this.layoutProgress = layoutProgress;
    this.termsCheckBox = termsCheckBox;
    this.tvSignUpCountryHeader = tvSignUpCountryHeader;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvTc = tvTc;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
