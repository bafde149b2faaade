/*
 * Turns a root view holding expiry date widgets into an object with typed fields for a calendar
 * icon, a label, a value text and an inner ConstraintLayout. bind checks the four ids in order and
 * throws NullPointerException naming the first one absent. Otherwise it passes them, with the root
 * cast to ConstraintLayout, to the constructor. The root is stored in a private field.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class ExpiryDateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintExpiryDate;

  @NonNull
  public final AppCompatImageView imageCalender;

  @NonNull
  public final AppCompatTextView labelExpiryDate;

  @NonNull
  public final AppCompatTextView txvExpiryDateValue;

  /**
   * Unlike most constructors in this package, rootView is the fourth parameter, after the three
   * views, and constraintExpiryDate comes last. bind follows this order, and any other caller must
   * too.
   */
  public ExpiryDateBinding(@NonNull AppCompatImageView imageCalender,
      @NonNull AppCompatTextView labelExpiryDate, @NonNull AppCompatTextView txvExpiryDateValue,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintExpiryDate) {
    this.rootView = rootView;
    this.constraintExpiryDate = constraintExpiryDate;
    this.imageCalender = imageCalender;
    this.labelExpiryDate = labelExpiryDate;
    this.txvExpiryDateValue = txvExpiryDateValue;
  }

  /**
   * Binds the views of an already inflated expiry_date layout under rootView.
   */
  @NonNull
  public static ExpiryDateBinding bind(@NonNull View rootView) {
    // Left unassigned. Each break follows an assignment, so the failure path always reads a set
    // id.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.imageCalender;
      AppCompatImageView imageCalender = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imageCalender == null) {
        break missingId;
      }

      id = R.id.labelExpiryDate;
      AppCompatTextView labelExpiryDate = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (labelExpiryDate == null) {
        break missingId;
      }

      id = R.id.txvExpiryDateValue;
      AppCompatTextView txvExpiryDateValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvExpiryDateValue == null) {
        break missingId;
      }

      // The id is constraint_expiry_date while the field is constraintExpiryDate. It is checked
      // last, so a layout missing both this and labelExpiryDate reports labelExpiryDate.
      id = R.id.constraint_expiry_date;
      ConstraintLayout constraintExpiryDate = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintExpiryDate == null) {
        break missingId;
      }

      // Casting rootView requires the bound root to be a ConstraintLayout. Another view type
      // throws ClassCastException here, after all four lookups have passed.
      return new ExpiryDateBinding(imageCalender, labelExpiryDate, txvExpiryDateValue, (ConstraintLayout) rootView, constraintExpiryDate);
    }
    // For example, if txvExpiryDateValue is missing, the first two lookups pass, id is
    // R.id.txvExpiryDateValue, and the message ends with :id/txvExpiryDateValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
