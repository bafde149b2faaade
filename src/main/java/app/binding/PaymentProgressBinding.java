/*
 * Represents a two-step payment status screen: a card, an image group and a title for each step,
 * plus timer, warning, title and UPI id texts. The static inflate builds the layout without a
 * parent and looks up the ten child views in a fixed order. It then either wraps them with the
 * root in a new binding or throws for the first one it cannot find, and the caller attaches
 * getRoot itself.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class PaymentProgressBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The step-one and step-two groups are parallel sets of card, image layout and title, so callers
   * update them in pairs.
   */
  @NonNull
  public final CardView cvStepOne;

  @NonNull
  public final CardView cvStepTwo;

  @NonNull
  public final LinearLayout llStepOneImg;

  @NonNull
  public final LinearLayout llStepTwoImg;

  /**
   * No timer runs in this class; it only gives access to the TextView.
   */
  @NonNull
  public final TextView txvPaymentTimer;

  @NonNull
  public final TextView txvPleaseDontPressBack;

  @NonNull
  public final TextView txvStepOneTitle;

  @NonNull
  public final TextView txvStepTwoTitle;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvUpiId;

  /**
   * inflate calls this only after all ten lookups return views, so bindings built there never hold
   * null.
   */
  public PaymentProgressBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvStepOne,
      @NonNull CardView cvStepTwo, @NonNull LinearLayout llStepOneImg,
      @NonNull LinearLayout llStepTwoImg, @NonNull TextView txvPaymentTimer,
      @NonNull TextView txvPleaseDontPressBack, @NonNull TextView txvStepOneTitle,
      @NonNull TextView txvStepTwoTitle, @NonNull TextView txvTitle, @NonNull TextView txvUpiId) {
    this.rootView = rootView;
    this.cvStepOne = cvStepOne;
    this.cvStepTwo = cvStepTwo;
    this.llStepOneImg = llStepOneImg;
    this.llStepTwoImg = llStepTwoImg;
    this.txvPaymentTimer = txvPaymentTimer;
    this.txvPleaseDontPressBack = txvPleaseDontPressBack;
    this.txvStepOneTitle = txvStepOneTitle;
    this.txvStepTwoTitle = txvStepTwoTitle;
    this.txvTitle = txvTitle;
    this.txvUpiId = txvUpiId;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_payment_upi_status with no parent and binds its views.
   */
  @NonNull
  public static PaymentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent with attachToRoot false gives a detached tree, so the root
    // element's layout parameters from XML are not resolved against any parent.
    View rootView = inflater.inflate(R.layout.activity_payment_upi_status, null, false);
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // Lookups run in field order. If both step cards were missing, the exception would name
      // cvStepOne, because it is checked first.
      id = R.id.cvStepOne;
      CardView cvStepOne = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvStepOne == null) {
        break missingId;
      }

      id = R.id.cvStepTwo;
      CardView cvStepTwo = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvStepTwo == null) {
        break missingId;
      }

      id = R.id.llStepOneImg;
      LinearLayout llStepOneImg = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llStepOneImg == null) {
        break missingId;
      }

      id = R.id.llStepTwoImg;
      LinearLayout llStepTwoImg = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llStepTwoImg == null) {
        break missingId;
      }

      id = R.id.txvPaymentTimer;
      TextView txvPaymentTimer = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPaymentTimer == null) {
        break missingId;
      }

      id = R.id.txvPleaseDontPressBack;
      TextView txvPleaseDontPressBack = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvPleaseDontPressBack == null) {
        break missingId;
      }

      id = R.id.txvStepOneTitle;
      TextView txvStepOneTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvStepOneTitle == null) {
        break missingId;
      }

      id = R.id.txvStepTwoTitle;
      TextView txvStepTwoTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvStepTwoTitle == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.txvUpiId;
      TextView txvUpiId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvUpiId == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new PaymentProgressBinding((ConstraintLayout) rootView, cvStepOne, cvStepTwo, llStepOneImg, llStepTwoImg, txvPaymentTimer, txvPleaseDontPressBack, txvStepOneTitle, txvStepTwoTitle, txvTitle, txvUpiId);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException carrying that name, so callers
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
