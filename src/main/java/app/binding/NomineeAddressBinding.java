/*
 * Gathers the input fields of a nominee address and contact form into one object of final
 * references, together with its proceed button, checkbox and progress overlay. Callers read or
 * validate the entered text through the CustomEditText fields and react to the button. The
 * constructor just stores what it is handed, and getRoot returns the ConstraintLayout at the top
 * of that tree.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class NomineeAddressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton buttonProceed;

  /**
   * The three address lines are separate views, and any joining of their text into one address is
   * left to the caller.
   */
  @NonNull
  public final CustomEditText edAddressLine1;

  @NonNull
  public final CustomEditText edAddressLine2;

  @NonNull
  public final CustomEditText edAddressLine3;

  @NonNull
  public final CustomEditText edCity;

  @NonNull
  public final CustomEditText edCountry;

  @NonNull
  public final CustomEditText edNomineeEmailID;

  @NonNull
  public final CustomEditText edNomineeMobileNumber;

  /**
   * Held apart from the mobile-number field, so the form keeps two distinct phone inputs.
   */
  @NonNull
  public final CustomEditText edNomineePhoneNumber;

  @NonNull
  public final CustomEditText edPinCode;

  @NonNull
  public final CustomEditText edState;

  @NonNull
  public final ProgressOverlayBinding layoutProgress;

  /**
   * The caller reads this checkbox's checked state; nothing in this class reacts to it.
   */
  @NonNull
  public final MaterialCheckBox nomineeAddressCheckBox;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  /**
   * Takes sixteen references and fills sixteen fields with no validation, so a caller must pass
   * them in exactly this order.
   */
  public NomineeAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton buttonProceed, @NonNull CustomEditText edAddressLine1,
      @NonNull CustomEditText edAddressLine2, @NonNull CustomEditText edAddressLine3,
      @NonNull CustomEditText edCity, @NonNull CustomEditText edCountry,
      @NonNull CustomEditText edNomineeEmailID, @NonNull CustomEditText edNomineeMobileNumber,
      @NonNull CustomEditText edNomineePhoneNumber, @NonNull CustomEditText edPinCode,
      @NonNull CustomEditText edState, @NonNull ProgressOverlayBinding layoutProgress,
      @NonNull MaterialCheckBox nomineeAddressCheckBox, @NonNull TextView tvSignUpDesc,
      @NonNull TextView tvSignUpHeader) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.edAddressLine1 = edAddressLine1;
    this.edAddressLine2 = edAddressLine2;
    this.edAddressLine3 = edAddressLine3;
    this.edCity = edCity;
    this.edCountry = edCountry;
    this.edNomineeEmailID = edNomineeEmailID;
    this.edNomineeMobileNumber = edNomineeMobileNumber;
    this.edNomineePhoneNumber = edNomineePhoneNumber;
    this.edPinCode = edPinCode;
    this.edState = edState;
    this.layoutProgress = layoutProgress;
    this.nomineeAddressCheckBox = nomineeAddressCheckBox;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
