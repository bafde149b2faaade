/*
 * Binds a layout whose root is a ScrollView. inflate builds the tree, attaches it to a parent when
 * asked, and hands it to bind, which can also be called on its own for a tree inflated elsewhere.
 * bind looks up seven views and one child that it wraps in a ProgressOverlayBinding, in a fixed
 * order. It returns a complete instance or throws, naming the first missing id. getRoot and
 * getRootView return the same ScrollView.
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

public final class OtpVerifyBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomMaterialButton buttonConfirm;

  @NonNull
  public final CustomEditText edOTP;

  /**
   * A nested ProgressOverlayBinding built from the progressBar view, kept in place of the view
   * itself.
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

  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_kyc_otp (the Aadhaar OTP step of KYC) and binds its views.
   */
  @NonNull
  public static OtpVerifyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the root from
    // parent while this method controls attaching; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_kyc_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that already contains these ids; the root must be a ScrollView for the final
   * cast to succeed.
   */
  @NonNull
  public static OtpVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      CustomMaterialButton buttonConfirm = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }
      id = R.id.edOTP;
      CustomEditText edOTP = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edOTP == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // Taken as a plain View because only its presence is checked here;
      // ProgressOverlayBinding.bind then wraps it, and anything that call throws escapes this
      // method before txvPanVerify is looked up.
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);
      id = R.id.txvPanVerify;
      TextView txvPanVerify = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPanVerify == null) {
        break missingId;
      }
      id = R.id.txvPanVerifyDesc;
      TextView txvPanVerifyDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPanVerifyDesc == null) {
        break missingId;
      }
      id = R.id.txvResendOtp;
      TextView txvResendOtp = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvResendOtp == null) {
        break missingId;
      }
      id = R.id.txvResendOtpIn;
      TextView txvResendOtpIn = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvResendOtpIn == null) {
        break missingId;
      }
      id = R.id.txvTimmer;
      TextView txvTimmer = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTimmer == null) {
        break missingId;
      }
      // The root cast comes last, so a root of another class throws ClassCastException even when
      // all child views exist.
      return new OtpVerifyBinding((ScrollView) rootView, buttonConfirm, edOTP, binding_progressBar, txvPanVerify, txvPanVerifyDesc, txvResendOtp, txvResendOtpIn, txvTimmer);
    }
    // Example: buttonConfirm, edOTP and progressBar are found but txvPanVerify is missing, so id
    // still equals R.id.txvPanVerify and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
