/*
 * Holds fixed references to the views of an account balance screen, so callers reach each view
 * through a named field instead of repeated lookups. The class has no inflate or bind method, so
 * whoever builds it must already have found every view and pass them all to the constructor in the
 * declared order. After that the references never change, and getRootView hands back the top
 * ConstraintLayout that contains them.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class AccountBalanceBinding {
    /**
     * Kept private, so callers reach the root only through getRootView, while every child view is
     * a public final field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only button field; it is typed CustomMaterialButton, so the view passed in must be that
     * class or a subclass, not a plain button.
     */
    @NonNull
    public final CustomMaterialButton btnOkay;

    @NonNull
    public final ConstraintLayout clHeading1;

    @NonNull
    public final ConstraintLayout clHeading2;

    @NonNull
    public final ConstraintLayout clParentLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView image1;

    /**
     * The three content LinearLayouts are bound only as containers; a child view inside them that
     * has no field of its own must be found by the caller.
     */
    @NonNull
    public final LinearLayout llContentBuyingPowerInfo;

    @NonNull
    public final LinearLayout llContentTemporaryHoldInfo;

    @NonNull
    public final LinearLayout llContentYesBankInfo;

    @NonNull
    public final LinearLayout llParentLayout;

    /**
     * Most balance TextViews come in pairs: a value field and a field of the same name ending in
     * Desc. txvDesc, txvTitle and the two heading TextViews stand alone.
     */
    @NonNull
    public final TextView txvAccountBalance;

    @NonNull
    public final TextView txvAccountBalanceDesc;

    @NonNull
    public final TextView txvAmountHeld;

    @NonNull
    public final TextView txvAmountHeldDesc;

    @NonNull
    public final TextView txvBuyingPower;

    @NonNull
    public final TextView txvBuyingPowerDesc;

    @NonNull
    public final TextView txvCashInTransit;

    @NonNull
    public final TextView txvCashInTransitDesc;

    @NonNull
    public final TextView txvCashInUS;

    @NonNull
    public final TextView txvCashInUSDesc;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvHeading1;

    @NonNull
    public final TextView txvHeading2;

    @NonNull
    public final TextView txvHoldBalance;

    @NonNull
    public final TextView txvHoldBalanceDesc;

    @NonNull
    public final TextView txvNetBalance;

    @NonNull
    public final TextView txvNetBalanceDesc;

    @NonNull
    public final TextView txvTitle;

    public AccountBalanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnOkay, @NonNull ConstraintLayout clHeading1,
            @NonNull ConstraintLayout clHeading2, @NonNull ConstraintLayout clParentLayout,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imClose,
            @NonNull ImageView image, @NonNull ImageView image1,
            @NonNull LinearLayout llContentBuyingPowerInfo,
            @NonNull LinearLayout llContentTemporaryHoldInfo,
            @NonNull LinearLayout llContentYesBankInfo, @NonNull LinearLayout llParentLayout,
            @NonNull TextView txvAccountBalance, @NonNull TextView txvAccountBalanceDesc,
            @NonNull TextView txvAmountHeld, @NonNull TextView txvAmountHeldDesc,
            @NonNull TextView txvBuyingPower, @NonNull TextView txvBuyingPowerDesc,
            @NonNull TextView txvCashInTransit, @NonNull TextView txvCashInTransitDesc,
            @NonNull TextView txvCashInUS, @NonNull TextView txvCashInUSDesc,
            @NonNull TextView txvDesc, @NonNull TextView txvHeading1, @NonNull TextView txvHeading2,
            @NonNull TextView txvHoldBalance, @NonNull TextView txvHoldBalanceDesc,
            @NonNull TextView txvNetBalance, @NonNull TextView txvNetBalanceDesc,
            @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.btnOkay = btnOkay;
        this.clHeading1 = clHeading1;
        this.clHeading2 = clHeading2;
        this.clParentLayout = clParentLayout;
        this.constraintLayout = constraintLayout;
        this.imClose = imClose;
        this.image = image;
        this.image1 = image1;
        this.llContentBuyingPowerInfo = llContentBuyingPowerInfo;
        this.llContentTemporaryHoldInfo = llContentTemporaryHoldInfo;
        this.llContentYesBankInfo = llContentYesBankInfo;
        this.llParentLayout = llParentLayout;
        this.txvAccountBalance = txvAccountBalance;
        this.txvAccountBalanceDesc = txvAccountBalanceDesc;
        this.txvAmountHeld = txvAmountHeld;
        this.txvAmountHeldDesc = txvAmountHeldDesc;
        this.txvBuyingPower = txvBuyingPower;
        this.txvBuyingPowerDesc = txvBuyingPowerDesc;
        this.txvCashInTransit = txvCashInTransit;
        this.txvCashInTransitDesc = txvCashInTransitDesc;
        this.txvCashInUS = txvCashInUS;
        this.txvCashInUSDesc = txvCashInUSDesc;
        this.txvDesc = txvDesc;
        this.txvHeading1 = txvHeading1;
        this.txvHeading2 = txvHeading2;
        this.txvHoldBalance = txvHoldBalance;
        this.txvHoldBalanceDesc = txvHoldBalanceDesc;
        this.txvNetBalance = txvNetBalance;
        this.txvNetBalanceDesc = txvNetBalanceDesc;
        this.txvTitle = txvTitle;
    }

    /**
     * Returns the object passed as rootView; this class names the getter getRootView, while
     * TradeOrderBinding names it getRoot.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
