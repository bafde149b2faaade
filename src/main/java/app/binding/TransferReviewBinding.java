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
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds every view of the transfer-review layout. The root is private and reached only through
 * getRoot().
 */
public final class TransferReviewBinding {

    @NonNull
    private final ConstraintLayout rootView;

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

    @NonNull
    public final com.google.android.material.card.MaterialCardView cvBottom;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cvEditPdf;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cvFirst;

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
     * imgNote is a CardView despite its img prefix, so it cannot take an image drawable directly.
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
    public final com.google.android.material.card.MaterialCardView mcViewStatement;

    @NonNull
    public final com.google.android.material.card.MaterialCardView mcViewStatementError;

    /**
     * progressOverlay and the two shimmer fields are bindings of included layouts, not views.
     * Their children are reached through them.
     */
    @NonNull
    public final ProgressOverlayBinding progressOverlay;

    @NonNull
    public final TextView rupee;

    /**
     * The two shimmer placeholders use different binding types, ShimmerBinding and
     * ShimmerCardsBinding, so they are not interchangeable.
     */
    @NonNull
    public final ShimmerBinding shimmerReviewTransferLrs;

    @NonNull
    public final ShimmerCardsBinding shimmerReviewTransferYesBank;

    @NonNull
    public final ScrollView svTop;

    @NonNull
    public final AppCompatTextView tvDepositAmount;

    /**
     * Amounts come as label/value pairs whose names differ only by the Value suffix, for example
     * tvDepositAmountInUsd and tvDepositAmountInUsdValue. Check the suffix before writing to one.
     */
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

    @NonNull
    public final View view;

    /**
     * Takes 59 positional arguments, 18 of them AppCompatTextViews and 16 ConstraintLayouts.
     * Swapping two of the same type still compiles and silently binds the wrong view.
     */
    public TransferReviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnTransfer, @NonNull MaterialCheckBox cbTermAndCondi,
            @NonNull ConstraintLayout clChildViewStatement, @NonNull ConstraintLayout clExchangeRate,
            @NonNull ConstraintLayout clFlag, @NonNull ConstraintLayout clTransferAmount,
            @NonNull ConstraintLayout clViewStatement, @NonNull ConstraintLayout clViewStatementChild,
            @NonNull ConstraintLayout constraintPdfSuccess,
            @NonNull com.google.android.material.card.MaterialCardView cvBottom,
            @NonNull com.google.android.material.card.MaterialCardView cvEditPdf,
            @NonNull com.google.android.material.card.MaterialCardView cvFirst,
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
            @NonNull com.google.android.material.card.MaterialCardView mcViewStatement,
            @NonNull com.google.android.material.card.MaterialCardView mcViewStatementError,
            @NonNull ProgressOverlayBinding progressOverlay, @NonNull TextView rupee,
            @NonNull ShimmerBinding shimmerReviewTransferLrs,
            @NonNull ShimmerCardsBinding shimmerReviewTransferYesBank,
            @NonNull ScrollView svTop, @NonNull AppCompatTextView tvDepositAmount,
            @NonNull AppCompatTextView tvDepositAmountInUsd,
            @NonNull AppCompatTextView tvDepositAmountInUsdValue,
            @NonNull AppCompatTextView tvDepositAmountValue,
            @NonNull AppCompatTextView tvDescriptionReadMore, @NonNull AppCompatTextView tvError,
            @NonNull AppCompatTextView tvExchangeAmountInUsd,
            @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvHeaderDesc,
            @NonNull AppCompatTextView tvTcsHoldAmount,
            @NonNull AppCompatTextView tvTcsHoldAmountValue,
            @NonNull AppCompatTextView tvTransferAmount,
            @NonNull AppCompatTextView tvTransferAmountValue,
            @NonNull AppCompatTextView tvYesBankBalance,
            @NonNull AppCompatTextView tvYesBankBalanceValue,
            @NonNull AppCompatTextView txvBankStatement,
            @NonNull AppCompatTextView txvBankStatementError, @NonNull TextView txvNote,
            @NonNull AppCompatTextView txvPdfFileName, @NonNull TextView txvRateUsd,
            @NonNull TextView txvTc, @NonNull View view) {
        // Assignment only. @NonNull is not enforced here, so a null argument is kept and fails on
        // first use.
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

    /**
     * Returns the private rootView, which is distinct from the other ConstraintLayout fields such
     * as clFlag or feesDetails.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
