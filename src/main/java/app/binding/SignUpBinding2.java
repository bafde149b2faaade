/*
 * Binds the views of a country sign-up layout whose root is a ScrollView: a sign-up button, a
 * country edit text, a terms checkbox, three text views and an included progress layout. bind does
 * not inflate; it takes a view that was already inflated and looks up each required id in turn. It
 * then either builds the binding through the constructor or throws, naming the first absent id.
 * The progress layout is held as a ProgressOverlayBinding rather than a raw view.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomCountryEditText;
import com.talvaren.android.R;

public final class SignUpBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonSignUp;

  @NonNull
  public final CustomCountryEditText edCountryEdittext;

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
   * Stores the views as given. bind passes them in exactly this order, and two of the text views
   * share a type, so the order matters.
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

  /**
   * Binds the views of an already inflated fragment_sign_up_country layout under rootView.
   */
  @NonNull
  public static SignUpBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can still read the last id
    // that was tried.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.buttonSignUp;
      CustomMaterialButton buttonSignUp = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.edCountryEdittext;
      CustomCountryEditText edCountryEdittext = (CustomCountryEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edCountryEdittext == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Fetched as a plain View and wrapped below, since the field holds a ProgressOverlayBinding,
      // not the view.
      View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

      id = R.id.termsCheckBox;
      // The checkbox in the layout must be an AppCompatCheckBox or a subclass; otherwise the cast
      // throws ClassCastException before the null check runs.
      AppCompatCheckBox termsCheckBox = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.tvSignUpCountryHeader;
      TextView tvSignUpCountryHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSignUpCountryHeader == null) {
        break missingId;
      }

      id = R.id.tvSignUpDesc;
      TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSignUpDesc == null) {
        break missingId;
      }

      id = R.id.tvTc;
      TextView tvTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTc == null) {
        break missingId;
      }

      // The cast means the view passed to bind must itself be the ScrollView root, not a parent of
      // it. Passing anything else throws ClassCastException.
      return new SignUpBinding2((ScrollView) rootView, buttonSignUp, edCountryEdittext, binding_layoutProgress, termsCheckBox, tvSignUpCountryHeader, tvSignUpDesc, tvTc);
    }
    // For example, if tvSignUpDesc is absent, the break leaves id at R.id.tvSignUpDesc and the
    // message ends in id/tvSignUpDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
