/*
 * Inflates activity_processing_upi_payment without a parent and binds its image, two AppCompat
 * texts and an inner ConstraintLayout into one holder. inflate runs four ID lookups in a fixed
 * order and builds the object only when each returns non-null; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class UpiProcessingBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final AppCompatImageView ivProcessingUPIPayment;

  @NonNull

  public final ConstraintLayout layoutProcessingUpiPayment;

  @NonNull

  public final AppCompatTextView tvDescription;

  @NonNull

  public final AppCompatTextView tvTitle;

  /**
   * Unlike the field order, rootView is the fourth parameter, after the image and the two texts.
   * rootView and layoutProcessingUpiPayment share a type, so swapping them would still compile;
   * callers must match this order.
   */
  public UpiProcessingBinding(@NonNull AppCompatImageView ivProcessingUPIPayment,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutProcessingUpiPayment) {
    this.rootView = rootView;
    this.ivProcessingUPIPayment = ivProcessingUPIPayment;
    this.layoutProcessingUpiPayment = layoutProcessingUpiPayment;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_processing_upi_payment with no parent and binds its views.
   */
  @NonNull
  public static UpiProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root from its layout_
    // attributes, and the caller gets a detached view to set as content or add elsewhere.
    View rootView = inflater.inflate(R.layout.activity_processing_upi_payment, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.ivProcessingUPIPayment;
      AppCompatImageView ivProcessingUPIPayment = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (ivProcessingUPIPayment == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layoutProcessingUpiPayment;
      ConstraintLayout layoutProcessingUpiPayment = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutProcessingUpiPayment == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all four lookups succeed; a top view
      // of another type fails here with ClassCastException.
      return new UpiProcessingBinding(ivProcessingUPIPayment, tvDescription, tvTitle, (ConstraintLayout) rootView, layoutProcessingUpiPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
