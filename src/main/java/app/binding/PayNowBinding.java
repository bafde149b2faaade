package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomAmountEditText;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds fixed, non-null references to every view of the pay-now screen. All fields are final and
 * set once in the constructor, so a view cannot be replaced after binding.
 */
public final class PayNowBinding {
    @NonNull
    public final CustomMaterialButton btnPayNow;
    @NonNull
    public final CustomMaterialButton btnRegister;
    @NonNull
    public final CustomMaterialButton btnRetry;
    @NonNull
    public final CustomMaterialButton btnTransferFundsExternally;
    @NonNull
    public final MaterialCardView cvRegister;
    @NonNull
    public final MaterialCardView cvRetry;
    @NonNull
    public final CustomAmountEditText edAmount;
    @NonNull
    public final ImageView imgAccountLink;
    @NonNull
    public final ImageView imgCorner;
    @NonNull
    public final ImageView imgRetry;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final ConstraintLayout layoutKeyBoard;
    /**
     * layoutProcessing and shimmerView are nested bindings for included layouts, not views. Reach
     * their views through those objects rather than expecting a View here.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProcessing;
    @NonNull
    public final ConstraintLayout mainCard;
    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;
    @NonNull
    public final ShimmerLoadingBinding shimmerView;
    @NonNull
    public final AppCompatTextView tvHeader;
    @NonNull
    public final AppCompatTextView tvHeaderDesc;
    @NonNull
    public final AppCompatTextView tvYesBankBalance;
    @NonNull
    public final TextView txvDesc;
    @NonNull
    public final TextView txvRetry;
    @NonNull
    public final TextView txvRetryDesc;
    @NonNull
    public final TextView txvTitle;
    @NonNull
    private final ScrollView rootView;

    /**
     * Parameters are passed by position: rootView first, then the fields in alphabetical order.
     * Several parameters share a type (four buttons, seven text views, three image views), so
     * swapping two of them still compiles but binds the wrong views.
     */
    public PayNowBinding(@NonNull ScrollView rootView, @NonNull CustomMaterialButton btnPayNow,
                         @NonNull CustomMaterialButton btnRegister, @NonNull CustomMaterialButton btnRetry,
                         @NonNull CustomMaterialButton btnTransferFundsExternally,
                         @NonNull MaterialCardView cvRegister, @NonNull MaterialCardView cvRetry,
                         @NonNull CustomAmountEditText edAmount, @NonNull ImageView imgAccountLink,
                         @NonNull ImageView imgCorner, @NonNull ImageView imgRetry,
                         @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutKeyBoard,
                         @NonNull ProgressOverlayBinding layoutProcessing, @NonNull ConstraintLayout mainCard,
                         @NonNull CustomNumericKeyBoard numbericSetPasscode,
                         @NonNull ShimmerLoadingBinding shimmerView, @NonNull AppCompatTextView tvHeader,
                         @NonNull AppCompatTextView tvHeaderDesc,
                         @NonNull AppCompatTextView tvYesBankBalance, @NonNull TextView txvDesc,
                         @NonNull TextView txvRetry, @NonNull TextView txvRetryDesc,
                         @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.btnPayNow = btnPayNow;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.btnTransferFundsExternally = btnTransferFundsExternally;
        this.cvRegister = cvRegister;
        this.cvRetry = cvRetry;
        this.edAmount = edAmount;
        this.imgAccountLink = imgAccountLink;
        this.imgCorner = imgCorner;
        this.imgRetry = imgRetry;
        this.ivBack = ivBack;
        this.layoutKeyBoard = layoutKeyBoard;
        this.layoutProcessing = layoutProcessing;
        this.mainCard = mainCard;
        this.numbericSetPasscode = numbericSetPasscode;
        this.shimmerView = shimmerView;
        this.tvHeader = tvHeader;
        this.tvHeaderDesc = tvHeaderDesc;
        this.tvYesBankBalance = tvYesBankBalance;
        this.txvDesc = txvDesc;
        this.txvRetry = txvRetry;
        this.txvRetryDesc = txvRetryDesc;
        this.txvTitle = txvTitle;
    }

    /**
     * Returns the ScrollView that wraps the whole screen. This is the view to hand to the host as
     * its content.
     */
    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }
}
