/*
 * Holds direct references to the views of the account details screen, so callers read them as
 * fields instead of searching the tree. The static inflate builds the layout without a parent and
 * looks up each required child by id in a fixed order. If every lookup succeeds, it hands the
 * results to the constructor; the first id that cannot be found ends the search and is thrown as a
 * NullPointerException that names it. An instance never changes after construction, and the root
 * it exposes is the view the caller must attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

/**
 * Every field is final and set once by the constructor. A binding therefore shows the tree as it
 * was at inflate time and is not refreshed if views are later replaced.
 */
public final class AccountDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnShareDetails;

  @NonNull
  public final ConstraintLayout clAccountDetails;

  @NonNull
  public final CardView cvYesBankDetails;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CircularImageView imgYesBank;

  @NonNull
  public final TextView txvAccountNumber;

  @NonNull
  public final TextView txvAccountType;

  @NonNull
  public final TextView txvBranchName;

  @NonNull
  public final TextView txvCustId;

  @NonNull
  public final TextView txvIfscCode;

  @NonNull
  public final TextView txvLabelAccountDetails;

  @NonNull
  public final TextView txvLabelAccountNumber;

  @NonNull
  public final TextView txvLabelAccountType;

  @NonNull
  public final TextView txvLabelBranchName;

  @NonNull
  public final TextView txvLabelCustId;

  @NonNull
  public final TextView txvLabelIfscCode;

  @NonNull
  public final TextView txvLabelYesBank;

  @NonNull
  public final View viewAccountNumber;

  @NonNull
  public final View viewAccountType;

  @NonNull
  public final View viewCustId;

  @NonNull
  public final View viewIfscCode;

  public AccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnShareDetails, @NonNull ConstraintLayout clAccountDetails,
      @NonNull CardView cvYesBankDetails, @NonNull ImageView imgBack,
      @NonNull CircularImageView imgYesBank, @NonNull TextView txvAccountNumber,
      @NonNull TextView txvAccountType, @NonNull TextView txvBranchName,
      @NonNull TextView txvCustId, @NonNull TextView txvIfscCode,
      @NonNull TextView txvLabelAccountDetails, @NonNull TextView txvLabelAccountNumber,
      @NonNull TextView txvLabelAccountType, @NonNull TextView txvLabelBranchName,
      @NonNull TextView txvLabelCustId, @NonNull TextView txvLabelIfscCode,
      @NonNull TextView txvLabelYesBank, @NonNull View viewAccountNumber,
      @NonNull View viewAccountType, @NonNull View viewCustId, @NonNull View viewIfscCode) {
    this.rootView = rootView;
    this.btnShareDetails = btnShareDetails;
    this.clAccountDetails = clAccountDetails;
    this.cvYesBankDetails = cvYesBankDetails;
    this.imgBack = imgBack;
    this.imgYesBank = imgYesBank;
    this.txvAccountNumber = txvAccountNumber;
    this.txvAccountType = txvAccountType;
    this.txvBranchName = txvBranchName;
    this.txvCustId = txvCustId;
    this.txvIfscCode = txvIfscCode;
    this.txvLabelAccountDetails = txvLabelAccountDetails;
    this.txvLabelAccountNumber = txvLabelAccountNumber;
    this.txvLabelAccountType = txvLabelAccountType;
    this.txvLabelBranchName = txvLabelBranchName;
    this.txvLabelCustId = txvLabelCustId;
    this.txvLabelIfscCode = txvLabelIfscCode;
    this.txvLabelYesBank = txvLabelYesBank;
    this.viewAccountNumber = viewAccountNumber;
    this.viewAccountType = viewAccountType;
    this.viewCustId = viewCustId;
    this.viewIfscCode = viewIfscCode;
  }

  /**
   * Returns the root that inflate produced. Because inflate attached it to no parent, this is the
   * view a caller adds to a window or container.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_account_details with no parent and binds its views.
   */
  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root is not added to any container and gets
    // no layout params from one; only the caller decides where it lives.
    View rootView = inflater.inflate(R.layout.activity_account_details, null, false);
    // Declared outside the labeled block so its value survives a break and can be turned into a
    // resource name below.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.btnShareDetails;
      // The cast assumes the layout declares this id with a compatible class. If the layout uses
      // another class, a ClassCastException is thrown here instead of the missing-view error.
      CustomMaterialButton btnShareDetails = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnShareDetails == null) {
        break missingId;
      }

      id = R.id.clAccountDetails;
      ConstraintLayout clAccountDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clAccountDetails == null) {
        break missingId;
      }

      id = R.id.cvYesBankDetails;
      CardView cvYesBankDetails = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvYesBankDetails == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgYesBank;
      CircularImageView imgYesBank = (CircularImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgYesBank == null) {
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

      id = R.id.txvBranchName;
      TextView txvBranchName = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvBranchName == null) {
        break missingId;
      }

      id = R.id.txvCustId;
      TextView txvCustId = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvCustId == null) {
        break missingId;
      }

      id = R.id.txvIfscCode;
      TextView txvIfscCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvIfscCode == null) {
        break missingId;
      }

      id = R.id.txvLabelAccountDetails;
      TextView txvLabelAccountDetails = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelAccountDetails == null) {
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

      id = R.id.txvLabelBranchName;
      TextView txvLabelBranchName = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelBranchName == null) {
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

      id = R.id.txvLabelYesBank;
      TextView txvLabelYesBank = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelYesBank == null) {
        break missingId;
      }

      id = R.id.viewAccountNumber;
      // Plain View lookups need no cast, so any view class carrying these four ids is accepted.
      View viewAccountNumber = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewAccountNumber == null) {
        break missingId;
      }

      id = R.id.viewAccountType;
      View viewAccountType = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewAccountType == null) {
        break missingId;
      }

      id = R.id.viewCustId;
      View viewCustId = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewCustId == null) {
        break missingId;
      }

      id = R.id.viewIfscCode;
      View viewIfscCode = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewIfscCode == null) {
        break missingId;
      }

      // Reached only when all 21 child lookups have succeeded. The root itself is cast to
      // ConstraintLayout, so a layout whose top element is another class fails here even though
      // every child was found.
      return new AccountDetailsBinding((ConstraintLayout) rootView, btnShareDetails, clAccountDetails, cvYesBankDetails, imgBack, imgYesBank, txvAccountNumber, txvAccountType, txvBranchName, txvCustId, txvIfscCode, txvLabelAccountDetails, txvLabelAccountNumber, txvLabelAccountType, txvLabelBranchName, txvLabelCustId, txvLabelIfscCode, txvLabelYesBank, viewAccountNumber, viewAccountType, viewCustId, viewIfscCode);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name; for
    // example, a missing imgBack yields a name ending in id/imgBack. If the id is unknown to the
    // resources, it throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The ids are checked in alphabetical order of their names. With both imgBack and txvCustId
    // absent, the message names only imgBack because it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
