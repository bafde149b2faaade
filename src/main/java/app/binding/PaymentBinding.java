package app.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomAmountEditText;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;

/**
 * Holds the payment screen's views. The root is a ScrollView, so getRoot() returns that type
 * rather than a ConstraintLayout.
 */
public final class PaymentBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomMaterialButton btnPayNow;

    @NonNull
    public final CustomMaterialButton btnTransferFundsExternally;

    @NonNull
    public final CustomAmountEditText edAmount;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout layoutKeyBoard;

    /**
     * A nested binding rather than a View. Its views are reached through its own fields.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProcessing;

    @NonNull
    public final ConstraintLayout mainCard;

    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatTextView tvHeaderDesc;

    /**
     * Several parameters share a type: the two buttons, layoutKeyBoard and mainCard, and tvHeader
     * and tvHeaderDesc. Swapping either member of a pair compiles and wires the wrong view.
     */
    public PaymentBinding(@NonNull ScrollView rootView,
            @NonNull CustomMaterialButton btnPayNow,
            @NonNull CustomMaterialButton btnTransferFundsExternally,
            @NonNull CustomAmountEditText edAmount, @NonNull AppCompatImageView ivBack,
            @NonNull ConstraintLayout layoutKeyBoard,
            @NonNull ProgressOverlayBinding layoutProcessing,
            @NonNull ConstraintLayout mainCard,
            @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvHeaderDesc) {
        this.rootView = rootView;
        this.btnPayNow = btnPayNow;
        this.btnTransferFundsExternally = btnTransferFundsExternally;
        this.edAmount = edAmount;
        this.ivBack = ivBack;
        this.layoutKeyBoard = layoutKeyBoard;
        this.layoutProcessing = layoutProcessing;
        this.mainCard = mainCard;
        this.numbericSetPasscode = numbericSetPasscode;
        this.tvHeader = tvHeader;
        this.tvHeaderDesc = tvHeaderDesc;
    }

    @NonNull
    public final ScrollView getRoot() {
        return rootView;
    }

}
