package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * View holder for the bank details layout. Four details each have a container, a label and a
 * value, for example clIfscCode, txvLabelIfscCode and txvIfscCode.
 */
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
   * A separate field from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvYesBankDetails;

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
   * Eleven TextView parameters sit together in alphabetical order. A label and its value, such as
   * txvLabelAccountNumber and txvAccountNumber, can be swapped without a compile error, and the
   * value would then show in the label view.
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

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
