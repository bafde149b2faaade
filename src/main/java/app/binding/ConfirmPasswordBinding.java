/*
 * Inflates a password-confirmation layout whose root is a ScrollView and finds its button, edit
 * text, progress overlay and description text. The progress overlay is wrapped in its own
 * ProgressOverlayBinding rather than kept as a raw view. inflate is the factory; the constructor
 * only stores what it is given. A lookup that returns null ends in an exception naming the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class ConfirmPasswordBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonConfirmPassword;

  @NonNull
  public final CustomEditText edConfirmPassword;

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

  /**
   * Inflates R.layout.fragment_confirm_reset_password and binds its views.
   */
  @NonNull
  public static ConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters. The view
    // is attached only by the explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id it was
    // looking for, so one throw at the end can report it.
    missingId: {
      id = R.id.buttonConfirmPassword;
      CustomMaterialButton buttonConfirmPassword = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (buttonConfirmPassword == null) {
        break missingId;
      }
      id = R.id.edConfirmPassword;
      CustomEditText edConfirmPassword = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (edConfirmPassword == null) {
        break missingId;
      }
      id = R.id.progressBar;
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }
      // The bind call comes after the null check, so ProgressOverlayBinding.bind only receives a
      // view that was found.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);
      id = R.id.txvConfirmResetPasswordDesc;
      TextView txvConfirmResetPasswordDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (txvConfirmResetPasswordDesc == null) {
        break missingId;
      }
      // The root is cast to ScrollView, so the layout's top element must be a ScrollView or this
      // line throws ClassCastException.
      return new ConfirmPasswordBinding((ScrollView) root, buttonConfirmPassword, edConfirmPassword, binding_progressBar, txvConfirmResetPasswordDesc);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
