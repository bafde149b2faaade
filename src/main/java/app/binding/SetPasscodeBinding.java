/*
 * Binds the passcode setup screen. Inflate builds the layout without a parent, looks up a card, a
 * numeric keyboard, a passcode view and three text views by id, and passes them to the
 * constructor. The first absent id stops the lookups and is thrown as a NullPointerException
 * carrying its resource name; otherwise getRoot returns the root for the caller to attach.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class SetPasscodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardEditText;

  @NonNull
  public final CustomNumericKeyBoard numbericSetPasscode;

  @NonNull
  public final CustomPassCode passcodeSet;

  @NonNull
  public final TextView tvPassCode;

  @NonNull
  public final TextView tvSignUpDesc;

  @NonNull
  public final TextView tvSignUpHeader;

  /**
   * Positional arguments; the three trailing TextViews share a type, so their order must match the
   * call in inflate.
   */
  public SetPasscodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardEditText,
      @NonNull CustomNumericKeyBoard numbericSetPasscode,
      @NonNull CustomPassCode passcodeSet, @NonNull TextView tvPassCode,
      @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader) {
    this.rootView = rootView;
    this.cardEditText = cardEditText;
    this.numbericSetPasscode = numbericSetPasscode;
    this.passcodeSet = passcodeSet;
    this.tvPassCode = tvPassCode;
    this.tvSignUpDesc = tvSignUpDesc;
    this.tvSignUpHeader = tvSignUpHeader;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_set_passcode with no parent and binds its views.
   */
  @NonNull
  public static SetPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root is returned detached and gets no layout
    // params from a container.
    View rootView = inflater.inflate(R.layout.activity_set_passcode, null, false);
    // Declared before the labeled block so it still holds the failing id after a break.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.cardEditText;
      // If the layout uses a class other than MaterialCardView for this id, the cast throws
      // ClassCastException rather than the missing-view error.
      MaterialCardView cardEditText = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardEditText == null) {
        break missingId;
      }

      id = R.id.numbericSetPasscode;
      // The keyboard and passcode views use custom classes. The layout must declare these classes
      // or their subclasses for the casts to pass.
      CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (numbericSetPasscode == null) {
        break missingId;
      }

      id = R.id.passcodeSet;
      CustomPassCode passcodeSet = (CustomPassCode) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (passcodeSet == null) {
        break missingId;
      }

      id = R.id.tvPassCode;
      TextView tvPassCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPassCode == null) {
        break missingId;
      }

      id = R.id.tvSignUpDesc;
      TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSignUpDesc == null) {
        break missingId;
      }

      id = R.id.tvSignUpHeader;
      TextView tvSignUpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSignUpHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new SetPasscodeBinding((ConstraintLayout) rootView, cardEditText, numbericSetPasscode, passcodeSet, tvPassCode, tvSignUpDesc, tvSignUpHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tvSignUpDesc passes the first four lookups and breaks with id
    // set to tvSignUpDesc, so the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
