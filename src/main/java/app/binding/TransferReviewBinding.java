/*
 * Inflates a transfer review screen and gathers its child views and three nested bindings into one
 * typed holder. inflate creates the tree, then looks up each required view by ID in a fixed order
 * inside a labeled block. A null lookup breaks out, and the method throws with that ID, so a
 * holder is returned only when every lookup succeeded. Three included sub-layouts are wrapped by
 * their own bind methods before they are stored, so callers reach them through
 * ProgressOverlayBinding, ShimmerBinding and ShimmerCardsBinding objects rather than as raw views.
 * The root stays private behind getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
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
import com.talvaren.android.R;

public final class TransferReviewBinding {

    /**
     * rootView is private, so the root is reached only through getRoot. It is the same object
     * inflate created, cast to ConstraintLayout.
     */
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

    /**
     * The card fields use the fully qualified MaterialCardView name because that class is not
     * imported. It is a different class from the androidx CardView used for imgNote.
     */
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

    /**
     * llPoweredBy is the only LinearLayout field and is matched by the ll_powered_by ID during
     * inflate.
     */
    @NonNull
    public final LinearLayout llPoweredBy;

    @NonNull
    public final com.google.android.material.card.MaterialCardView mcViewStatement;

    @NonNull
    public final com.google.android.material.card.MaterialCardView mcViewStatementError;

    /**
     * progressOverlay is stored as a nested binding built from the included view, not as the view
     * itself. The two shimmer fields below follow the same pattern with their own binding types.
     */
    @NonNull
    public final ProgressOverlayBinding progressOverlay;

    @NonNull
    public final TextView rupee;

    @NonNull
    public final ShimmerBinding shimmerReviewTransferLrs;

    @NonNull
    public final ShimmerCardsBinding shimmerReviewTransferYesBank;

    @NonNull
    public final ScrollView svTop;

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
     * The field name matches its layout ID, view. It is typed as plain View, so any view class
     * under that ID satisfies the lookup without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Arguments bind by position to the fields of the same name. More than a dozen are
     * ConstraintLayout and more than a dozen are AppCompatTextView, so reordering parameters here,
     * or arguments in inflate, still compiles but binds the wrong views. Keep the two lists in the
     * same order.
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
        // These are plain reference assignments in parameter order. No argument is checked, so the
        // holder shares the caller's view objects, and a null passed directly to this constructor
        // is stored unchanged.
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

    @NonNull
    public final ConstraintLayout getRoot() {
        // Returns the tree root produced by inflate, which contains every view the public fields
        // refer to.
        return rootView;
    }

    /**
     * Inflates R.layout.activity_review_transfer_details_new with no parent and binds its views.
     */
    @NonNull
    public static TransferReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, inflate does not apply the root element's XML layout parameters.
        // attachToRoot is false, so the tree comes back detached for the caller to attach.
        // Malformed layout XML makes inflate throw before any lookup runs.
        View rootView = inflater.inflate(R.layout.activity_review_transfer_details_new, null, false);
        // id is declared outside the labeled block so the value it holds at a break is still in
        // scope on the error path. It needs no initializer because every break happens after an
        // assignment, which satisfies Java's definite-assignment rule.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // Every step follows one pattern: set id, look up, then break on null. The cast runs
            // before the null check; a null passes the cast, but a view of the wrong class fails
            // there with ClassCastException rather than with the missing-view message.
            id = R.id.btnTransfer;
            CustomMaterialButton btnTransfer = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnTransfer == null) {
                break missingId;
            }

            id = R.id.cbTermAndCondi;
            MaterialCheckBox cbTermAndCondi = (MaterialCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cbTermAndCondi == null) {
                break missingId;
            }

            id = R.id.clChildViewStatement;
            ConstraintLayout clChildViewStatement = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clChildViewStatement == null) {
                break missingId;
            }

            id = R.id.clExchangeRate;
            ConstraintLayout clExchangeRate = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clExchangeRate == null) {
                break missingId;
            }

            id = R.id.clFlag;
            ConstraintLayout clFlag = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clFlag == null) {
                break missingId;
            }

            id = R.id.clTransferAmount;
            ConstraintLayout clTransferAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clTransferAmount == null) {
                break missingId;
            }

            id = R.id.clViewStatement;
            ConstraintLayout clViewStatement = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clViewStatement == null) {
                break missingId;
            }

            id = R.id.clViewStatementChild;
            ConstraintLayout clViewStatementChild = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clViewStatementChild == null) {
                break missingId;
            }

            // Some IDs use snake case while their fields use camel case; for example,
            // constraint_pdf_success feeds constraintPdfSuccess. On failure, the message shows the
            // snake-case resource name.
            id = R.id.constraint_pdf_success;
            ConstraintLayout constraintPdfSuccess = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintPdfSuccess == null) {
                break missingId;
            }

            id = R.id.cvBottom;
            com.google.android.material.card.MaterialCardView cvBottom = (com.google.android.material.card.MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvBottom == null) {
                break missingId;
            }

            id = R.id.cvEditPdf;
            com.google.android.material.card.MaterialCardView cvEditPdf = (com.google.android.material.card.MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvEditPdf == null) {
                break missingId;
            }

            id = R.id.cvFirst;
            com.google.android.material.card.MaterialCardView cvFirst = (com.google.android.material.card.MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvFirst == null) {
                break missingId;
            }

            id = R.id.feesDetails;
            ConstraintLayout feesDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (feesDetails == null) {
                break missingId;
            }

            // flagIndia and flagUS are cast to plain ImageView rather than AppCompatImageView, so
            // the layout may declare either class under these IDs.
            id = R.id.flagIndia;
            ImageView flagIndia = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (flagIndia == null) {
                break missingId;
            }

            id = R.id.flagUS;
            ImageView flagUS = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (flagUS == null) {
                break missingId;
            }

            id = R.id.imagPdfSuccess;
            AppCompatImageView imagPdfSuccess = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imagPdfSuccess == null) {
                break missingId;
            }

            id = R.id.imgDropDown;
            AppCompatImageView imgDropDown = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgDropDown == null) {
                break missingId;
            }

            id = R.id.imgEditPdf;
            AppCompatImageView imgEditPdf = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgEditPdf == null) {
                break missingId;
            }

            // imgNote is cast to CardView, so the layout must declare a CardView or a subclass
            // under this ID. As a trace, if imgNote is absent, the lookups for btnTransfer through
            // imgEditPdf succeed, id becomes R.id.imgNote, and the null result breaks out. ivBack
            // and every later view are then never looked up.
            id = R.id.imgNote;
            CardView imgNote = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNote == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Each R.id name must exist in the layout resources or this line fails to compile, so
            // renaming an ID in XML means renaming it here as well.
            id = R.id.lable_powered_by;
            TextView lablePoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (lablePoweredBy == null) {
                break missingId;
            }

            id = R.id.layoutDepositAmount;
            ConstraintLayout layoutDepositAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutDepositAmount == null) {
                break missingId;
            }

            id = R.id.layoutDepositAmountInUsd;
            ConstraintLayout layoutDepositAmountInUsd = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutDepositAmountInUsd == null) {
                break missingId;
            }

            id = R.id.layoutExchangeAmountInUsd;
            ConstraintLayout layoutExchangeAmountInUsd = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutExchangeAmountInUsd == null) {
                break missingId;
            }

            id = R.id.layoutExchangeInfo;
            ConstraintLayout layoutExchangeInfo = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutExchangeInfo == null) {
                break missingId;
            }

            id = R.id.layoutTcsHoldAmount;
            ConstraintLayout layoutTcsHoldAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutTcsHoldAmount == null) {
                break missingId;
            }

            id = R.id.layoutTransferAmount;
            ConstraintLayout layoutTransferAmount = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutTransferAmount == null) {
                break missingId;
            }

            id = R.id.layoutYesBankBalance;
            ConstraintLayout layoutYesBankBalance = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutYesBankBalance == null) {
                break missingId;
            }

            id = R.id.ll_powered_by;
            LinearLayout llPoweredBy = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llPoweredBy == null) {
                break missingId;
            }

            // mcViewStatement and mcViewStatementError are both required. Views shown in
            // alternation must still both be declared in the layout, because any absent ID aborts
            // the whole inflate.
            id = R.id.mcViewStatement;
            com.google.android.material.card.MaterialCardView mcViewStatement = (com.google.android.material.card.MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (mcViewStatement == null) {
                break missingId;
            }

            id = R.id.mcViewStatementError;
            com.google.android.material.card.MaterialCardView mcViewStatementError = (com.google.android.material.card.MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (mcViewStatementError == null) {
                break missingId;
            }

            // For an included layout, the lookup result stays a plain View with no cast. It is
            // checked for null before it is wrapped.
            id = R.id.progress_overlay;
            View progressOverlay = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressOverlay == null) {
                break missingId;
            }
            // ProgressOverlayBinding.bind runs on the found view before the later lookups.
            // Anything it throws leaves inflate at this point, and no later view is looked up.
            ProgressOverlayBinding binding_progressOverlay = ProgressOverlayBinding.bind(progressOverlay);

            id = R.id.rupee;
            TextView rupee = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rupee == null) {
                break missingId;
            }

            id = R.id.shimmerReviewTransferLrs;
            View shimmerReviewTransferLrs = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerReviewTransferLrs == null) {
                break missingId;
            }
            // The view found under shimmerReviewTransferLrs becomes a ShimmerBinding, and only
            // that binding is kept.
            ShimmerBinding binding_shimmerReviewTransferLrs = ShimmerBinding.bind(shimmerReviewTransferLrs);

            id = R.id.shimmerReviewTransferYesBank;
            View shimmerReviewTransferYesBank = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerReviewTransferYesBank == null) {
                break missingId;
            }
            // The included view under shimmerReviewTransferYesBank is wrapped as a
            // ShimmerCardsBinding, a different binding type from the one above, so the two
            // includes may have different inner views.
            ShimmerCardsBinding binding_shimmerReviewTransferYesBank = ShimmerCardsBinding.bind(shimmerReviewTransferYesBank);

            // svTop is the only ScrollView field. The cast fails if the layout uses another
            // scrolling class under this ID.
            id = R.id.svTop;
            ScrollView svTop = (ScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (svTop == null) {
                break missingId;
            }

            // The amount rows come in pairs named X and XValue, such as tvDepositAmount and
            // tvDepositAmountValue, and all of them are AppCompatTextView. A swap between two
            // members of a pair is invisible to the compiler.
            id = R.id.tvDepositAmount;
            AppCompatTextView tvDepositAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDepositAmount == null) {
                break missingId;
            }

            id = R.id.tvDepositAmountInUsd;
            AppCompatTextView tvDepositAmountInUsd = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDepositAmountInUsd == null) {
                break missingId;
            }

            id = R.id.tvDepositAmountInUsdValue;
            AppCompatTextView tvDepositAmountInUsdValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDepositAmountInUsdValue == null) {
                break missingId;
            }

            id = R.id.tvDepositAmountValue;
            AppCompatTextView tvDepositAmountValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDepositAmountValue == null) {
                break missingId;
            }

            id = R.id.tvDescriptionReadMore;
            AppCompatTextView tvDescriptionReadMore = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDescriptionReadMore == null) {
                break missingId;
            }

            id = R.id.tvError;
            AppCompatTextView tvError = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvExchangeAmountInUsd;
            AppCompatTextView tvExchangeAmountInUsd = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvExchangeAmountInUsd == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvHeaderDesc;
            AppCompatTextView tvHeaderDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHeaderDesc == null) {
                break missingId;
            }

            id = R.id.tvTcsHoldAmount;
            AppCompatTextView tvTcsHoldAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTcsHoldAmount == null) {
                break missingId;
            }

            id = R.id.tvTcsHoldAmountValue;
            AppCompatTextView tvTcsHoldAmountValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTcsHoldAmountValue == null) {
                break missingId;
            }

            id = R.id.tvTransferAmount;
            AppCompatTextView tvTransferAmount = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTransferAmount == null) {
                break missingId;
            }

            id = R.id.tvTransferAmountValue;
            AppCompatTextView tvTransferAmountValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTransferAmountValue == null) {
                break missingId;
            }

            id = R.id.tvYesBankBalance;
            AppCompatTextView tvYesBankBalance = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvYesBankBalance == null) {
                break missingId;
            }

            id = R.id.tvYesBankBalanceValue;
            AppCompatTextView tvYesBankBalanceValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvYesBankBalanceValue == null) {
                break missingId;
            }

            id = R.id.txvBankStatement;
            AppCompatTextView txvBankStatement = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvBankStatement == null) {
                break missingId;
            }

            id = R.id.txvBankStatementError;
            AppCompatTextView txvBankStatementError = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvBankStatementError == null) {
                break missingId;
            }

            id = R.id.txvNote;
            TextView txvNote = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvNote == null) {
                break missingId;
            }

            id = R.id.txv_pdf_file_name;
            AppCompatTextView txvPdfFileName = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvPdfFileName == null) {
                break missingId;
            }

            // txvRateUsd, txvNote and txvTc are plain TextView, while most of their neighbours are
            // AppCompatTextView. Each cast must match a class the layout declares for its ID.
            id = R.id.txvRateUsd;
            TextView txvRateUsd = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvRateUsd == null) {
                break missingId;
            }

            id = R.id.txv_tc;
            TextView txvTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTc == null) {
                break missingId;
            }

            // This is the last lookup. Once it passes, every looked-up local is non-null when the
            // constructor is called.
            id = R.id.view;
            View view = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The argument order must mirror the constructor's parameter list. The root is cast to
            // ConstraintLayout only here, so a layout whose root is another class fails after all
            // lookups have succeeded.
            return new TransferReviewBinding((ConstraintLayout) rootView, btnTransfer, cbTermAndCondi, clChildViewStatement, clExchangeRate, clFlag, clTransferAmount, clViewStatement, clViewStatementChild, constraintPdfSuccess, cvBottom, cvEditPdf, cvFirst, feesDetails, flagIndia, flagUS, imagPdfSuccess, imgDropDown, imgEditPdf, imgNote, ivBack, lablePoweredBy, layoutDepositAmount, layoutDepositAmountInUsd, layoutExchangeAmountInUsd, layoutExchangeInfo, layoutTcsHoldAmount, layoutTransferAmount, layoutYesBankBalance, llPoweredBy, mcViewStatement, mcViewStatementError, binding_progressOverlay, rupee, binding_shimmerReviewTransferLrs, binding_shimmerReviewTransferYesBank, svTop, tvDepositAmount, tvDepositAmountInUsd, tvDepositAmountInUsdValue, tvDepositAmountValue, tvDescriptionReadMore, tvError, tvExchangeAmountInUsd, tvHeader, tvHeaderDesc, tvTcsHoldAmount, tvTcsHoldAmountValue, tvTransferAmount, tvTransferAmountValue, tvYesBankBalance, tvYesBankBalanceValue, txvBankStatement, txvBankStatementError, txvNote, txvPdfFileName, txvRateUsd, txvTc, view);
        }
        // This is reached only through a break. The local String shares the label's name,
        // missingId, which Java allows because labels and variables live in separate namespaces.
        // getResourceName turns id into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no try block. The message names a
        // single ID even when several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
