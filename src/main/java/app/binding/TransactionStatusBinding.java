/*
 * Inflates one layout and wraps its views in one object, so a screen reaches them through final
 * fields instead of repeated lookups. inflate creates the view tree, looks up each required view
 * by id in a fixed order, and either returns a binding with every field filled or throws, naming
 * the first id it could not find. The constructor only stores references, and getRoot returns the
 * inflated top ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

/**
 * Every field must have a matching lookup in inflate and a constructor parameter in the same
 * position. Adding a view means changing all three together.
 */
public final class TransactionStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnGoTo;

  /**
   * clBottom and mainCL are inner ConstraintLayouts found by id; they are separate from rootView,
   * which is the layout's own root.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The four rows are held as LinearLayout, and the cast in inflate requires each id to be
   * declared as a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llFailureReason;

  @NonNull
  public final LinearLayout llTransferAmount;

  @NonNull
  public final LinearLayout llUpiEstDate;

  @NonNull
  public final LinearLayout llUpiTranscationId;

  @NonNull
  public final ConstraintLayout mainCL;

  @NonNull
  public final TextView txvEstDate;

  @NonNull
  public final TextView txvFailureReason;

  @NonNull
  public final TextView txvGoToDashboard;

  @NonNull
  public final TextView txvLabelEstDate;

  @NonNull
  public final TextView txvLabelFailureReason;

  @NonNull
  public final TextView txvLabelTranscationId;

  @NonNull
  public final TextView txvLabelTransferAmount;

  /**
   * This is the only field typed as AppCompatTextView, so that id must inflate to that class or a
   * subclass; a plain TextView there makes inflate throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txvOrderHistory;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvSubmitTicket;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvTranscationId;

  @NonNull
  public final TextView txvTransferAmount;

  /**
   * Typed as plain View and looked up without a cast, so any view type with this id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Stores each argument in the field of the same name and checks nothing; many parameters are
   * TextViews, so swapped arguments compile but wire the wrong view.
   */
  public TransactionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnGoTo, @NonNull ConstraintLayout clBottom,
      @NonNull CardView cvDetails, @NonNull ImageView imgIcon,
      @NonNull LinearLayout llFailureReason, @NonNull LinearLayout llTransferAmount,
      @NonNull LinearLayout llUpiEstDate, @NonNull LinearLayout llUpiTranscationId,
      @NonNull ConstraintLayout mainCL, @NonNull TextView txvEstDate,
      @NonNull TextView txvFailureReason, @NonNull TextView txvGoToDashboard,
      @NonNull TextView txvLabelEstDate, @NonNull TextView txvLabelFailureReason,
      @NonNull TextView txvLabelTranscationId, @NonNull TextView txvLabelTransferAmount,
      @NonNull AppCompatTextView txvOrderHistory, @NonNull TextView txvSubTitle,
      @NonNull TextView txvSubmitTicket, @NonNull TextView txvTitle,
      @NonNull TextView txvTranscationId, @NonNull TextView txvTransferAmount,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnGoTo = btnGoTo;
    this.clBottom = clBottom;
    this.cvDetails = cvDetails;
    this.imgIcon = imgIcon;
    this.llFailureReason = llFailureReason;
    this.llTransferAmount = llTransferAmount;
    this.llUpiEstDate = llUpiEstDate;
    this.llUpiTranscationId = llUpiTranscationId;
    this.mainCL = mainCL;
    this.txvEstDate = txvEstDate;
    this.txvFailureReason = txvFailureReason;
    this.txvGoToDashboard = txvGoToDashboard;
    this.txvLabelEstDate = txvLabelEstDate;
    this.txvLabelFailureReason = txvLabelFailureReason;
    this.txvLabelTranscationId = txvLabelTranscationId;
    this.txvLabelTransferAmount = txvLabelTransferAmount;
    this.txvOrderHistory = txvOrderHistory;
    this.txvSubTitle = txvSubTitle;
    this.txvSubmitTicket = txvSubmitTicket;
    this.txvTitle = txvTitle;
    this.txvTranscationId = txvTranscationId;
    this.txvTransferAmount = txvTransferAmount;
    this.view = view;
  }

  /**
   * Returns the inflated root, the same object inflate cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_payment_lrs_result with no parent and binds its views.
   */
  @NonNull
  public static TransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no parent LayoutParams, and the
    // returned tree is attached to nothing; the caller must place it.
    View rootView = inflater.inflate(R.layout.activity_payment_lrs_result, null, false);
    // Declared outside the labelled block so the throw after the block can still read it.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // Lookups run in field order, and each null check breaks out before the next lookup, so
      // views after the first missing one are never looked up.
      id = R.id.btnGoTo;
      // The cast throws ClassCastException when the id exists with an incompatible type. A null
      // result passes the cast, so the null check still decides the missing case.
      CustomMaterialButton btnGoTo = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnGoTo == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cvDetails;
      CardView cvDetails = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.llFailureReason;
      LinearLayout llFailureReason = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llFailureReason == null) {
        break missingId;
      }

      id = R.id.llTransferAmount;
      LinearLayout llTransferAmount = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llTransferAmount == null) {
        break missingId;
      }

      id = R.id.llUpiEstDate;
      LinearLayout llUpiEstDate = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llUpiEstDate == null) {
        break missingId;
      }

      id = R.id.llUpiTranscationId;
      LinearLayout llUpiTranscationId = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llUpiTranscationId == null) {
        break missingId;
      }

      id = R.id.mainCL;
      ConstraintLayout mainCL = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (mainCL == null) {
        break missingId;
      }

      id = R.id.txvEstDate;
      TextView txvEstDate = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvEstDate == null) {
        break missingId;
      }

      id = R.id.txvFailureReason;
      TextView txvFailureReason = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvFailureReason == null) {
        break missingId;
      }

      id = R.id.txvGoToDashboard;
      TextView txvGoToDashboard = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvGoToDashboard == null) {
        break missingId;
      }

      id = R.id.txvLabelEstDate;
      TextView txvLabelEstDate = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelEstDate == null) {
        break missingId;
      }

      id = R.id.txvLabelFailureReason;
      TextView txvLabelFailureReason = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelFailureReason == null) {
        break missingId;
      }

      id = R.id.txvLabelTranscationId;
      TextView txvLabelTranscationId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelTranscationId == null) {
        break missingId;
      }

      // The resource id is txv_label_transfer_amount while the field is txvLabelTransferAmount, so
      // a missing view here is reported as id/txv_label_transfer_amount.
      id = R.id.txv_label_transfer_amount;
      TextView txvLabelTransferAmount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelTransferAmount == null) {
        break missingId;
      }

      id = R.id.txvOrderHistory;
      AppCompatTextView txvOrderHistory = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvOrderHistory == null) {
        break missingId;
      }

      id = R.id.txvSubTitle;
      TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubTitle == null) {
        break missingId;
      }

      id = R.id.txvSubmitTicket;
      TextView txvSubmitTicket = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubmitTicket == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.txvTranscationId;
      TextView txvTranscationId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTranscationId == null) {
        break missingId;
      }

      id = R.id.txvTransferAmount;
      TextView txvTransferAmount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTransferAmount == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast, matching the plain View field, so only absence can fail this lookup.
      View view = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The root is cast to ConstraintLayout
      // only here, so a root of another type fails after all children were found.
      return new TransactionStatusBinding((ConstraintLayout) rootView, btnGoTo, clBottom, cvDetails, imgIcon, llFailureReason, llTransferAmount, llUpiEstDate, llUpiTranscationId, mainCL, txvEstDate, txvFailureReason, txvGoToDashboard, txvLabelEstDate, txvLabelFailureReason, txvLabelTranscationId, txvLabelTransferAmount, txvOrderHistory, txvSubTitle, txvSubmitTicket, txvTitle, txvTranscationId, txvTransferAmount, view);
    }
    // getResourceName yields package:type/entry, for example <package>:id/txvTitle when txvTitle
    // is missing. It throws Resources.NotFoundException if id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a thrown exception rather than a null return, so callers never get a binding with
    // an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
