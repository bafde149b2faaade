package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds every view of the account details layout as a final field. Values are fixed at
 * construction, and there is no bind method to find them.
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

  /**
   * The view* fields are typed as plain View, so any View subclass can be passed for them.
   */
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
   * Returns the outer ConstraintLayout, not the nested clAccountDetails.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

}
