package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one reference per view of the Yes Bank account layout, plus three nested shimmer bindings.
 * Every field is final and set once in the constructor, so an instance never changes which views
 * it points to. To point at other views, build a new instance.
 */
public final class YesBankAccountBinding {
    /**
     * Private, so callers reach the outermost layout only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnRegister;

    @NonNull
    public final CustomMaterialButton btnRetry;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout clAccountDetails;

    @NonNull
    public final ConstraintLayout clAddFunds;

    @NonNull
    public final ConstraintLayout clPoweredBy;

    @NonNull
    public final ConstraintLayout clSetMpin;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout clTransactions;

    @NonNull
    public final ConstraintLayout clYesBank;

    @NonNull
    public final MaterialCardView cvRegister;

    @NonNull
    public final MaterialCardView cvRetry;

    @NonNull
    public final CardView cvYesBankList;

    @NonNull
    public final ImageView imgAccountDetails;

    @NonNull
    public final ImageView imgAccountLink;

    @NonNull
    public final ImageView imgAddFunds;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgNextAccountDetails;

    @NonNull
    public final ImageView imgNextAddFunds;

    @NonNull
    public final ImageView imgNextSetMpin;

    @NonNull
    public final ImageView imgNextTransactions;

    @NonNull
    public final ImageView imgRetry;

    @NonNull
    public final ImageView imgRightCorner;

    @NonNull
    public final ImageView imgSetMpin;

    @NonNull
    public final ImageView imgTransactions;

    @NonNull
    public final ImageView imgYesBank;

    @NonNull
    public final TextView lablePoweredBy;

    @NonNull
    public final LinearLayout llHoldBalance;

    @NonNull
    public final LinearLayout llLabelYesBankBal;

    @NonNull
    public final LinearLayout llNetBalance;

    @NonNull
    public final LinearLayout llPoweredBy;

    /**
     * The three shimmer fields are binding objects, not views. Their views are reached through
     * each binding's own fields.
     */
    @NonNull
    public final ShimmerBinding5 shimmerPowerByLayout;

    @NonNull
    public final ShimmerThreeCardsBinding shimmerYesBankBal;

    @NonNull
    public final ShimmerTopPicksBinding5 shimmerYesBankList;

    @NonNull
    public final TextView txvAccountDetails;

    @NonNull
    public final TextView txvAddFunds;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvHoldBalance;

    @NonNull
    public final TextView txvLabelHoldBalance;

    @NonNull
    public final TextView txvLabelNetBalance;

    @NonNull
    public final TextView txvLabelYesBankBal;

    @NonNull
    public final TextView txvNetBalance;

    @NonNull
    public final TextView txvRetry;

    @NonNull
    public final TextView txvRetryDesc;

    @NonNull
    public final TextView txvSetMpin;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final TextView txvTransactions;

    @NonNull
    public final TextView txvYesBankBal;

    /**
     * These three are typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewAddFunds;

    @NonNull
    public final View viewSetMpin;

    @NonNull
    public final View viewTransactions;

    /**
     * Takes 52 views in alphabetical name order, matching the field order. Many parameters share a
     * type (8 ConstraintLayouts, 13 consecutive ImageViews, 15 TextViews). Swapping two of the
     * same type still compiles but ties a field to the wrong view, so keep new parameters in this
     * order and check each position.
     */
    public YesBankAccountBinding(@NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton btnRegister, @NonNull CustomMaterialButton btnRetry,
        @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clAccountDetails,
        @NonNull ConstraintLayout clAddFunds, @NonNull ConstraintLayout clPoweredBy,
        @NonNull ConstraintLayout clSetMpin, @NonNull ConstraintLayout clTop,
        @NonNull ConstraintLayout clTransactions, @NonNull ConstraintLayout clYesBank,
        @NonNull MaterialCardView cvRegister, @NonNull MaterialCardView cvRetry,
        @NonNull CardView cvYesBankList, @NonNull ImageView imgAccountDetails,
        @NonNull ImageView imgAccountLink, @NonNull ImageView imgAddFunds,
        @NonNull ImageView imgBack, @NonNull ImageView imgNextAccountDetails,
        @NonNull ImageView imgNextAddFunds, @NonNull ImageView imgNextSetMpin,
        @NonNull ImageView imgNextTransactions, @NonNull ImageView imgRetry,
        @NonNull ImageView imgRightCorner, @NonNull ImageView imgSetMpin,
        @NonNull ImageView imgTransactions, @NonNull ImageView imgYesBank,
        @NonNull TextView lablePoweredBy, @NonNull LinearLayout llHoldBalance,
        @NonNull LinearLayout llLabelYesBankBal, @NonNull LinearLayout llNetBalance,
        @NonNull LinearLayout llPoweredBy, @NonNull ShimmerBinding5 shimmerPowerByLayout,
        @NonNull ShimmerThreeCardsBinding shimmerYesBankBal,
        @NonNull ShimmerTopPicksBinding5 shimmerYesBankList, @NonNull TextView txvAccountDetails,
        @NonNull TextView txvAddFunds, @NonNull TextView txvDesc, @NonNull TextView txvHoldBalance,
        @NonNull TextView txvLabelHoldBalance, @NonNull TextView txvLabelNetBalance,
        @NonNull TextView txvLabelYesBankBal, @NonNull TextView txvNetBalance,
        @NonNull TextView txvRetry, @NonNull TextView txvRetryDesc, @NonNull TextView txvSetMpin,
        @NonNull TextView txvTitle, @NonNull TextView txvTransactions,
        @NonNull TextView txvYesBankBal, @NonNull View viewAddFunds, @NonNull View viewSetMpin,
        @NonNull View viewTransactions) {
        // Plain assignments with no null checks. @NonNull on the parameters is only an annotation
        // and does not reject a null argument at run time.
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.cl1 = cl1;
        this.clAccountDetails = clAccountDetails;
        this.clAddFunds = clAddFunds;
        this.clPoweredBy = clPoweredBy;
        this.clSetMpin = clSetMpin;
        this.clTop = clTop;
        this.clTransactions = clTransactions;
        this.clYesBank = clYesBank;
        this.cvRegister = cvRegister;
        this.cvRetry = cvRetry;
        this.cvYesBankList = cvYesBankList;
        this.imgAccountDetails = imgAccountDetails;
        this.imgAccountLink = imgAccountLink;
        this.imgAddFunds = imgAddFunds;
        this.imgBack = imgBack;
        this.imgNextAccountDetails = imgNextAccountDetails;
        this.imgNextAddFunds = imgNextAddFunds;
        this.imgNextSetMpin = imgNextSetMpin;
        this.imgNextTransactions = imgNextTransactions;
        this.imgRetry = imgRetry;
        this.imgRightCorner = imgRightCorner;
        this.imgSetMpin = imgSetMpin;
        this.imgTransactions = imgTransactions;
        this.imgYesBank = imgYesBank;
        this.lablePoweredBy = lablePoweredBy;
        this.llHoldBalance = llHoldBalance;
        this.llLabelYesBankBal = llLabelYesBankBal;
        this.llNetBalance = llNetBalance;
        this.llPoweredBy = llPoweredBy;
        this.shimmerPowerByLayout = shimmerPowerByLayout;
        this.shimmerYesBankBal = shimmerYesBankBal;
        this.shimmerYesBankList = shimmerYesBankList;
        this.txvAccountDetails = txvAccountDetails;
        this.txvAddFunds = txvAddFunds;
        this.txvDesc = txvDesc;
        this.txvHoldBalance = txvHoldBalance;
        this.txvLabelHoldBalance = txvLabelHoldBalance;
        this.txvLabelNetBalance = txvLabelNetBalance;
        this.txvLabelYesBankBal = txvLabelYesBankBal;
        this.txvNetBalance = txvNetBalance;
        this.txvRetry = txvRetry;
        this.txvRetryDesc = txvRetryDesc;
        this.txvSetMpin = txvSetMpin;
        this.txvTitle = txvTitle;
        this.txvTransactions = txvTransactions;
        this.txvYesBankBal = txvYesBankBal;
        this.viewAddFunds = viewAddFunds;
        this.viewSetMpin = viewSetMpin;
        this.viewTransactions = viewTransactions;
    }

    /**
     * Returns the rootView given to the constructor, which is distinct from the cl* layout fields.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
