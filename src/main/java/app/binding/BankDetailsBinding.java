/*
 * Holds the views of a bottom-panel layout that shows account details, and can build itself from
 * that layout. inflate creates the tree, adds it to a parent when asked, then finds twenty
 * required children by id in a fixed order. When every child is present, they go with the root to
 * the constructor. Otherwise the first absent id is turned into its resource name and thrown in a
 * NullPointerException. Each detail row groups a ConstraintLayout with a label TextView and a
 * value TextView, for example clIfscCode with txvLabelIfscCode and txvIfscCode.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class BankDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnOkay;

  @NonNull
  public final ConstraintLayout clAccountNumber;

  @NonNull
  public final ConstraintLayout clAccountType;

  @NonNull
  public final ConstraintLayout clCustId;

  @NonNull
  public final ConstraintLayout clIfscCode;

  /**
   * A child found under R.id.constraintLayout, distinct from the root held in rootView despite the
   * generic name.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvYesBankDetails;

  /**
   * Looked up under R.id.im_close. It is the only id in this class whose resource name differs
   * from its field name, so searching the layout for imClose will not find it.
   */
  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imgSpeaker;

  @NonNull
  public final TextView txvAccountNumber;

  @NonNull
  public final TextView txvAccountType;

  @NonNull
  public final TextView txvCustId;

  @NonNull
  public final TextView txvDesc;

  @NonNull
  public final TextView txvIfscCode;

  @NonNull
  public final TextView txvLabelAccountNumber;

  @NonNull
  public final TextView txvLabelAccountType;

  @NonNull
  public final TextView txvLabelCustId;

  @NonNull
  public final TextView txvLabelIfscCode;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvYesBankDetailsTitle;

  /**
   * Stores the root and twenty children in parameter order without checks. Many neighbours share a
   * type (five ConstraintLayouts in a row, eleven TextViews), so the compiler cannot catch swapped
   * arguments; inflate is the path that keeps the order right.
   */
  public BankDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnOkay, @NonNull ConstraintLayout clAccountNumber,
      @NonNull ConstraintLayout clAccountType, @NonNull ConstraintLayout clCustId,
      @NonNull ConstraintLayout clIfscCode, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cvYesBankDetails, @NonNull ImageView imClose,
      @NonNull ImageView imgSpeaker, @NonNull TextView txvAccountNumber,
      @NonNull TextView txvAccountType, @NonNull TextView txvCustId, @NonNull TextView txvDesc,
      @NonNull TextView txvIfscCode, @NonNull TextView txvLabelAccountNumber,
      @NonNull TextView txvLabelAccountType, @NonNull TextView txvLabelCustId,
      @NonNull TextView txvLabelIfscCode, @NonNull TextView txvTitle,
      @NonNull TextView txvYesBankDetailsTitle) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.clAccountNumber = clAccountNumber;
    this.clAccountType = clAccountType;
    this.clCustId = clCustId;
    this.clIfscCode = clIfscCode;
    this.constraintLayout = constraintLayout;
    this.cvYesBankDetails = cvYesBankDetails;
    this.imClose = imClose;
    this.imgSpeaker = imgSpeaker;
    this.txvAccountNumber = txvAccountNumber;
    this.txvAccountType = txvAccountType;
    this.txvCustId = txvCustId;
    this.txvDesc = txvDesc;
    this.txvIfscCode = txvIfscCode;
    this.txvLabelAccountNumber = txvLabelAccountNumber;
    this.txvLabelAccountType = txvLabelAccountType;
    this.txvLabelCustId = txvLabelCustId;
    this.txvLabelIfscCode = txvLabelIfscCode;
    this.txvTitle = txvTitle;
    this.txvYesBankDetailsTitle = txvYesBankDetailsTitle;
  }

  /**
   * Returns the root that inflate cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_transfer_funds_externally_bottom against parent, adds it to parent when attachToParent is
   * true, and binds its views.
   */
  @NonNull
  public static BankDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // Passing parent with false lets the root's layout parameters be resolved against that parent
    // without attaching it; the explicit addView below does the attaching. Because adding happens
    // before the child lookups, a missing-view exception leaves the root already inside parent.
    View rootView = inflater.inflate(R.layout.fragment_transfer_funds_externally_bottom, parent, false);
    // When attachToParent is false, the caller must add the returned root to a container itself.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btnOkay;
      // The cast assumes a CustomMaterialButton under this id. A different widget type fails with
      // ClassCastException instead of the missing-view message.
      CustomMaterialButton btnOkay = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.clAccountNumber;
      ConstraintLayout clAccountNumber = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clAccountNumber == null) {
        break missingId;
      }

      id = R.id.clAccountType;
      ConstraintLayout clAccountType = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clAccountType == null) {
        break missingId;
      }

      id = R.id.clCustId;
      ConstraintLayout clCustId = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clCustId == null) {
        break missingId;
      }

      id = R.id.clIfscCode;
      ConstraintLayout clIfscCode = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clIfscCode == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cvYesBankDetails;
      CardView cvYesBankDetails = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvYesBankDetails == null) {
        break missingId;
      }

      // Example: if im_close were absent, the seven earlier checks pass, id is set to
      // R.id.im_close, the lookup returns null, and the exception message names that resource.
      id = R.id.im_close;
      ImageView imClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.imgSpeaker;
      ImageView imgSpeaker = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = R.id.txvAccountNumber;
      TextView txvAccountNumber = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvAccountNumber == null) {
        break missingId;
      }

      id = R.id.txvAccountType;
      TextView txvAccountType = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvAccountType == null) {
        break missingId;
      }

      id = R.id.txvCustId;
      TextView txvCustId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvCustId == null) {
        break missingId;
      }

      id = R.id.txvDesc;
      TextView txvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvDesc == null) {
        break missingId;
      }

      id = R.id.txvIfscCode;
      TextView txvIfscCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvIfscCode == null) {
        break missingId;
      }

      id = R.id.txvLabelAccountNumber;
      TextView txvLabelAccountNumber = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelAccountNumber == null) {
        break missingId;
      }

      id = R.id.txvLabelAccountType;
      TextView txvLabelAccountType = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelAccountType == null) {
        break missingId;
      }

      id = R.id.txvLabelCustId;
      TextView txvLabelCustId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelCustId == null) {
        break missingId;
      }

      id = R.id.txvLabelIfscCode;
      TextView txvLabelIfscCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelIfscCode == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.txvYesBankDetailsTitle;
      TextView txvYesBankDetailsTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvYesBankDetailsTitle == null) {
        break missingId;
      }

      // Reached only once all twenty lookups are non-null. The top element of the layout must be a
      // ConstraintLayout for the root cast to succeed.
      return new BankDetailsBinding((ConstraintLayout) rootView, btnOkay, clAccountNumber, clAccountType, clCustId, clIfscCode, constraintLayout, cvYesBankDetails, imClose, imgSpeaker, txvAccountNumber, txvAccountType, txvCustId, txvDesc, txvIfscCode, txvLabelAccountNumber, txvLabelAccountType, txvLabelCustId, txvLabelIfscCode, txvTitle, txvYesBankDetailsTitle);
    }
    // Converts the failing numeric id into its full resource name for the message; an id unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
