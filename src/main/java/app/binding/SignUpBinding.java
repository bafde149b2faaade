/*
 * Groups the sign-up screen's views under a ScrollView root: a sign-up button, a full-name field
 * of the custom edit text type and four text views. All of them are fixed by the constructor.
 */
package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class SignUpBinding {
  /**
   * Read through getRoot, not getRootView as in the other bindings here. Callers written against
   * those must use this name instead.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonSignUp;

  @NonNull
  public final CustomEditText edFullName;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  public SignUpBinding(@NonNull ScrollView rootView, @NonNull CustomMaterialButton buttonSignUp,
      @NonNull CustomEditText edFullName, @NonNull TextView tvAccount, @NonNull TextView tvSign,
      @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.edFullName = edFullName;
    this.tvAccount = tvAccount;
    this.tvSign = tvSign;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
  }

  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }
}
