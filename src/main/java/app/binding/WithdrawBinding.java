/*
 * Holds typed references to the views of a withdrawal screen; the constructor stores them once in
 * final fields and they are never reassigned. Two groups of views arrive as nested bindings,
 * ProgressOverlayBinding and ShimmerSkeletonBinding, rather than raw views, and getRoot returns
 * the ConstraintLayout at the top of the tree. Nothing here inflates or searches a layout, so the
 * caller must supply every view from one tree.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomAmountEditText;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

public final class WithdrawBinding {

    /**
     * Returned by getRoot. The constructor does not check that the other views sit under this
     * root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnTransferFundsExternally;

    @NonNull
    public final CustomMaterialButton btnWithdraw;

    /**
     * cbWithdrawAll and txvWithdrawAll are separate views, and nothing in this class links the
     * checkbox to that text.
     */
    @NonNull
    public final AppCompatCheckBox cbWithdrawAll;

    @NonNull
    public final ConstraintLayout clAvailableAmount;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final CustomAmountEditText edAmount;

    @NonNull
    public final AppCompatImageView imgAvailableInfo;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout layoutKeyBoard;

    @NonNull
    public final ConstraintLayout mainCard;

    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    /**
     * A nested binding named progressBar here, but layoutProgress or layoutProcessing in other
     * bindings of the same type, so shared helper code cannot rely on one field name.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    /**
     * A nested binding; the shimmer skeleton's own views are reached through its fields.
     */
    @NonNull
    public final ShimmerSkeletonBinding shimmerWithdraw;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatTextView tvHeaderDesc;

    @NonNull
    public final AppCompatTextView txvAvailableAmount;

    @NonNull
    public final AppCompatTextView txvWithdrawAll;

    /**
     * Takes the nested bindings, not their root views, so callers must bind those groups before
     * constructing this class. Arguments follow field order.
     */
    public WithdrawBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnTransferFundsExternally,
            @NonNull CustomMaterialButton btnWithdraw,
            @NonNull AppCompatCheckBox cbWithdrawAll,
            @NonNull ConstraintLayout clAvailableAmount, @NonNull ConstraintLayout clMain,
            @NonNull CustomAmountEditText edAmount, @NonNull AppCompatImageView imgAvailableInfo,
            @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutKeyBoard,
            @NonNull ConstraintLayout mainCard,
            @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull ProgressOverlayBinding progressBar,
            @NonNull ShimmerSkeletonBinding shimmerWithdraw,
            @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvHeaderDesc,
            @NonNull AppCompatTextView txvAvailableAmount,
            @NonNull AppCompatTextView txvWithdrawAll) {
        this.rootView = rootView;
        this.btnTransferFundsExternally = btnTransferFundsExternally;
        this.btnWithdraw = btnWithdraw;
        this.cbWithdrawAll = cbWithdrawAll;
        this.clAvailableAmount = clAvailableAmount;
        this.clMain = clMain;
        this.edAmount = edAmount;
        this.imgAvailableInfo = imgAvailableInfo;
        this.ivBack = ivBack;
        this.layoutKeyBoard = layoutKeyBoard;
        this.mainCard = mainCard;
        this.numbericSetPasscode = numbericSetPasscode;
        this.progressBar = progressBar;
        this.shimmerWithdraw = shimmerWithdraw;
        this.tvHeader = tvHeader;
        this.tvHeaderDesc = tvHeaderDesc;
        this.txvAvailableAmount = txvAvailableAmount;
        this.txvWithdrawAll = txvWithdrawAll;
    }

    /**
     * Returns the stored rootView, so every call yields the same instance.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
