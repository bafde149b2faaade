/*
 * Inflates a screen whose root is a ScrollView holding a send button, a CustomCountryEditText, a
 * back image, a label and a nested progress overlay binding, and exposes them as fields. inflate
 * may add the new root to a parent, then checks the five ids in order. It throws
 * NullPointerException naming the first id that is absent. getRoot returns the ScrollView, while
 * most other bindings in this package return a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomCountryEditText;
import com.talvaren.android.R;

public final class SendOtpBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonSendOtp;

  @NonNull
  public final CustomCountryEditText edCountryEdittext;

  @NonNull
  public final ImageView imgBack;

  /**
   * Nested binding built by ProgressOverlayBinding.bind from the view with id progressBar.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final TextView txvLabel;

  /**
   * The root is typed ScrollView. If the layout's top element changes type, this parameter, the
   * field, getRoot and the cast in inflate must change together.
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
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_forgot_password_error_email against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static SendOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Passing false means the inflater only uses parent for layout params. Any add to parent
    // happens on the next lines.
    View rootView = inflater.inflate(R.layout.fragment_forgot_password_error_email, parent, false);
    // Requires a non-null parent when attachToParent is true. The view is added before the
    // lookups, so a missing id still leaves it attached when inflate throws.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Left unassigned. It is always set before any break, so the failure path reads a valid id.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.buttonSendOtp;
      CustomMaterialButton buttonSendOtp = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonSendOtp == null) {
        break missingId;
      }

      id = R.id.edCountryEdittext;
      CustomCountryEditText edCountryEdittext = (CustomCountryEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edCountryEdittext == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after the null check, so bind always receives the found view.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.txvLabel;
      TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabel == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top-level element to be a ScrollView, or
      // ClassCastException is thrown here.
      return new SendOtpBinding((ScrollView) rootView, buttonSendOtp, edCountryEdittext, imgBack, binding_progressBar, txvLabel);
    }
    // For example, if edCountryEdittext is missing, only buttonSendOtp was found, id is
    // R.id.edCountryEdittext, and the message ends with :id/edCountryEdittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
