/*
 * Holds references to the views of a screen with a ConstraintLayout root: a custom button, a
 * checkbox, card and constraint containers, images, text views, a scroll view, and three nested
 * binding objects for a progress overlay and two shimmer blocks. The constructor only copies each
 * argument into the public final field of the same name, and getRoot returns the root. Nothing
 * here inflates, looks up or checks views, so whoever creates an instance supplies every
 * reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ReviewTransferBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is public and final: callers read it straight off the holder and can't point it at
   * another view after construction, though the view itself can still be changed.
   */
  @NonNull
  public final CustomMaterialButton btnTransfer;

  @NonNull
  public final MaterialCheckBox cbTermAndCondi;

  @NonNull
  public final ConstraintLayout clChildViewStatement;

  @NonNull
  public final ConstraintLayout clExchangeRate;

  @NonNull
  public final ConstraintLayout clFlag;

  @NonNull
  public final ConstraintLayout clTransferAmount;

  @NonNull
  public final ConstraintLayout clViewStatement;

  @NonNull
  public final ConstraintLayout clViewStatementChild;

  @NonNull
  public final ConstraintLayout constraintPdfSuccess;

  /**
   * cvBottom, cvEditPdf, cvFirst, mcViewStatement and mcViewStatementError are MaterialCardView,
   * while imgNote below is a plain CardView, so card styling methods differ between them.
   */
  @NonNull
  public final MaterialCardView cvBottom;

  @NonNull
  public final MaterialCardView cvEditPdf;

  @NonNull
  public final MaterialCardView cvFirst;

  @NonNull
  public final ConstraintLayout feesDetails;

  @NonNull
  public final ImageView flagIndia;

  @NonNull
  public final ImageView flagUS;

  @NonNull
  public final AppCompatImageView imagPdfSuccess;

  @NonNull
  public final AppCompatImageView imgDropDown;

  @NonNull
  public final AppCompatImageView imgEditPdf;

  /**
   * Typed as a CardView rather than an image view, so only CardView and View methods are available
   * on it.
   */
  @NonNull
  public final CardView imgNote;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView lablePoweredBy;

  @NonNull
  public final ConstraintLayout layoutDepositAmount;

  @NonNull
  public final ConstraintLayout layoutDepositAmountInUsd;

  @NonNull
  public final ConstraintLayout layoutExchangeAmountInUsd;

  @NonNull
  public final ConstraintLayout layoutExchangeInfo;

  @NonNull
  public final ConstraintLayout layoutTcsHoldAmount;

  @NonNull
  public final ConstraintLayout layoutTransferAmount;

  @NonNull
  public final ConstraintLayout layoutYesBankBalance;

  @NonNull
  public final LinearLayout llPoweredBy;

  @NonNull
  public final MaterialCardView mcViewStatement;

  @NonNull
  public final MaterialCardView mcViewStatementError;

  /**
   * Holds a ProgressOverlayBinding object, not a view; its own fields and root come from that
   * class.
   */
  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final TextView rupee;

  /**
   * The two shimmer fields use different binding classes, ShimmerBinding and ShimmerCardsBinding,
   * so each exposes only the members of its own class.
   */
  @NonNull
  public final ShimmerBinding shimmerReviewTransferLrs;

  @NonNull
  public final ShimmerCardsBinding shimmerReviewTransferYesBank;

  @NonNull
  public final ScrollView svTop;

  /**
   * Text fields come in pairs such as tvDepositAmount and tvDepositAmountValue; they are
   * independent views, and nothing here keeps their contents in step.
   */
  @NonNull
  public final AppCompatTextView tvDepositAmount;

  @NonNull
  public final AppCompatTextView tvDepositAmountInUsd;

  @NonNull
  public final AppCompatTextView tvDepositAmountInUsdValue;

  @NonNull
  public final AppCompatTextView tvDepositAmountValue;

  @NonNull
  public final AppCompatTextView tvDescriptionReadMore;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvExchangeAmountInUsd;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvHeaderDesc;

  @NonNull
  public final AppCompatTextView tvTcsHoldAmount;

  @NonNull
  public final AppCompatTextView tvTcsHoldAmountValue;

  @NonNull
  public final AppCompatTextView tvTransferAmount;

  @NonNull
  public final AppCompatTextView tvTransferAmountValue;

  @NonNull
  public final AppCompatTextView tvYesBankBalance;

  @NonNull
  public final AppCompatTextView tvYesBankBalanceValue;

  @NonNull
  public final AppCompatTextView txvBankStatement;

  @NonNull
  public final AppCompatTextView txvBankStatementError;

  @NonNull
  public final TextView txvNote;

  @NonNull
  public final AppCompatTextView txvPdfFileName;

  @NonNull
  public final TextView txvRateUsd;

  @NonNull
  public final TextView txvTc;

  /**
   * A plain View stored apart from rootView; the private rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final View view;

  public ReviewTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnTransfer, @NonNull MaterialCheckBox cbTermAndCondi,
      @NonNull ConstraintLayout clChildViewStatement, @NonNull ConstraintLayout clExchangeRate,
      @NonNull ConstraintLayout clFlag, @NonNull ConstraintLayout clTransferAmount,
      @NonNull ConstraintLayout clViewStatement, @NonNull ConstraintLayout clViewStatementChild,
      @NonNull ConstraintLayout constraintPdfSuccess, @NonNull MaterialCardView cvBottom,
      @NonNull MaterialCardView cvEditPdf, @NonNull MaterialCardView cvFirst,
      @NonNull ConstraintLayout feesDetails, @NonNull ImageView flagIndia,
      @NonNull ImageView flagUS, @NonNull AppCompatImageView imagPdfSuccess,
      @NonNull AppCompatImageView imgDropDown, @NonNull AppCompatImageView imgEditPdf,
      @NonNull CardView imgNote, @NonNull AppCompatImageView ivBack,
      @NonNull TextView lablePoweredBy, @NonNull ConstraintLayout layoutDepositAmount,
      @NonNull ConstraintLayout layoutDepositAmountInUsd,
      @NonNull ConstraintLayout layoutExchangeAmountInUsd,
      @NonNull ConstraintLayout layoutExchangeInfo, @NonNull ConstraintLayout layoutTcsHoldAmount,
      @NonNull ConstraintLayout layoutTransferAmount,
      @NonNull ConstraintLayout layoutYesBankBalance, @NonNull LinearLayout llPoweredBy,
      @NonNull MaterialCardView mcViewStatement, @NonNull MaterialCardView mcViewStatementError,
      @NonNull ProgressOverlayBinding progressOverlay, @NonNull TextView rupee,
      @NonNull ShimmerBinding shimmerReviewTransferLrs,
      @NonNull ShimmerCardsBinding shimmerReviewTransferYesBank, @NonNull ScrollView svTop,
      @NonNull AppCompatTextView tvDepositAmount, @NonNull AppCompatTextView tvDepositAmountInUsd,
      @NonNull AppCompatTextView tvDepositAmountInUsdValue,
      @NonNull AppCompatTextView tvDepositAmountValue,
      @NonNull AppCompatTextView tvDescriptionReadMore, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvExchangeAmountInUsd, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvHeaderDesc, @NonNull AppCompatTextView tvTcsHoldAmount,
      @NonNull AppCompatTextView tvTcsHoldAmountValue, @NonNull AppCompatTextView tvTransferAmount,
      @NonNull AppCompatTextView tvTransferAmountValue, @NonNull AppCompatTextView tvYesBankBalance,
      @NonNull AppCompatTextView tvYesBankBalanceValue,
      @NonNull AppCompatTextView txvBankStatement, @NonNull AppCompatTextView txvBankStatementError,
      @NonNull TextView txvNote, @NonNull AppCompatTextView txvPdfFileName,
      @NonNull TextView txvRateUsd, @NonNull TextView txvTc, @NonNull View view) {
    // rootView is the only argument kept private; the 58 others become public fields.
    this.rootView = rootView;
    this.btnTransfer = btnTransfer;
    this.cbTermAndCondi = cbTermAndCondi;
    this.clChildViewStatement = clChildViewStatement;
    this.clExchangeRate = clExchangeRate;
    this.clFlag = clFlag;
    this.clTransferAmount = clTransferAmount;
    this.clViewStatement = clViewStatement;
    this.clViewStatementChild = clViewStatementChild;
    this.constraintPdfSuccess = constraintPdfSuccess;
    this.cvBottom = cvBottom;
    this.cvEditPdf = cvEditPdf;
    this.cvFirst = cvFirst;
    this.feesDetails = feesDetails;
    this.flagIndia = flagIndia;
    this.flagUS = flagUS;
    this.imagPdfSuccess = imagPdfSuccess;
    this.imgDropDown = imgDropDown;
    this.imgEditPdf = imgEditPdf;
    this.imgNote = imgNote;
    this.ivBack = ivBack;
    this.lablePoweredBy = lablePoweredBy;
    this.layoutDepositAmount = layoutDepositAmount;
    this.layoutDepositAmountInUsd = layoutDepositAmountInUsd;
    this.layoutExchangeAmountInUsd = layoutExchangeAmountInUsd;
    this.layoutExchangeInfo = layoutExchangeInfo;
    this.layoutTcsHoldAmount = layoutTcsHoldAmount;
    this.layoutTransferAmount = layoutTransferAmount;
    this.layoutYesBankBalance = layoutYesBankBalance;
    this.llPoweredBy = llPoweredBy;
    this.mcViewStatement = mcViewStatement;
    this.mcViewStatementError = mcViewStatementError;
    // Stores the nested binding as given; this class never reads its root or fields.
    this.progressOverlay = progressOverlay;
    this.rupee = rupee;
    this.shimmerReviewTransferLrs = shimmerReviewTransferLrs;
    this.shimmerReviewTransferYesBank = shimmerReviewTransferYesBank;
    this.svTop = svTop;
    this.tvDepositAmount = tvDepositAmount;
    this.tvDepositAmountInUsd = tvDepositAmountInUsd;
    this.tvDepositAmountInUsdValue = tvDepositAmountInUsdValue;
    this.tvDepositAmountValue = tvDepositAmountValue;
    this.tvDescriptionReadMore = tvDescriptionReadMore;
    this.tvError = tvError;
    this.tvExchangeAmountInUsd = tvExchangeAmountInUsd;
    this.tvHeader = tvHeader;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvTcsHoldAmount = tvTcsHoldAmount;
    this.tvTcsHoldAmountValue = tvTcsHoldAmountValue;
    this.tvTransferAmount = tvTransferAmount;
    this.tvTransferAmountValue = tvTransferAmountValue;
    this.tvYesBankBalance = tvYesBankBalance;
    this.tvYesBankBalanceValue = tvYesBankBalanceValue;
    this.txvBankStatement = txvBankStatement;
    this.txvBankStatementError = txvBankStatementError;
    this.txvNote = txvNote;
    this.txvPdfFileName = txvPdfFileName;
    this.txvRateUsd = txvRateUsd;
    this.txvTc = txvTc;
    this.view = view;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

}
