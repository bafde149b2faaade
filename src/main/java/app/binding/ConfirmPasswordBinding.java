package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds the views of the confirm password screen, whose root is a ScrollView.
 */
public final class ConfirmPasswordBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonConfirmPassword;

  @NonNull
  public final CustomEditText edConfirmPassword;

  /**
   * Holds a ProgressOverlayBinding object rather than a platform widget. Reach the overlay through
   * that type's members.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView txvConfirmResetPasswordDesc;

  public ConfirmPasswordBinding(@NonNull ScrollView rootView,
      @NonNull CustomMaterialButton buttonConfirmPassword,
      @NonNull CustomEditText edConfirmPassword, @NonNull ProgressOverlayBinding progressBar,
      @NonNull TextView txvConfirmResetPasswordDesc) {
    this.rootView = rootView;
    this.buttonConfirmPassword = buttonConfirmPassword;
    this.edConfirmPassword = edConfirmPassword;
    this.progressBar = progressBar;
    this.txvConfirmResetPasswordDesc = txvConfirmResetPasswordDesc;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
