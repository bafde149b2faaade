package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Groups the views of the buying-power screen. getRoot() hands back the ConstraintLayout passed
 * first to the constructor, and everything else is reached through the public final fields.
 */
public final class BuyingPowerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final CustomMaterialButton btnAddFunds;

    @NonNull
    public final CustomMaterialButton btnRegister;

    @NonNull
    public final CustomMaterialButton btnRetry;

    @NonNull
    public final MaterialCardView cardDollar;

    @NonNull
    public final MaterialCardView cardRupees;

    @NonNull
    public final ConstraintLayout clAccountDetails;

    @NonNull
    public final ConstraintLayout clAmtDetails;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout clYesBank;

    @NonNull
    public final CardView cvRefer;

    @NonNull
    public final MaterialCardView cvRegister;

    @NonNull
    public final MaterialCardView cvRetry;

    @NonNull
    public final MaterialCardView cvTradeAccountPending;

    @NonNull
    public final FrameLayout frameToggle;

    @NonNull
    public final ImageView imgAccountDetails;

    @NonNull
    public final ImageView imgAccountLink;

    @NonNull
    public final ImageView imgAddFunds;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBuyingPower;

    @NonNull
    public final ImageView imgCorner;

    @NonNull
    public final ImageView imgNextAccountDetails;

    @NonNull
    public final ImageView imgNextAddFunds;

    @NonNull
    public final ImageView imgNextWithdraw;

    @NonNull
    public final ImageView imgRetry;

    /**
     * Declared as AppCompatImageView while the neighbouring image fields are plain ImageView, so
     * the caller must pass that subtype. The AppCompatTextView fields among the TextView ones work
     * the same way.
     */
    @NonNull
    public final AppCompatImageView imgTradeAccountPending;

    @NonNull
    public final ImageView imgWithdraw;

    @NonNull
    public final ImageView ivAmountHeld;

    @NonNull
    public final ImageView ivCashInTransit;

    @NonNull
    public final ImageView ivCashInUs;

    /**
     * Despite the ll prefix, this field and llWithdraw are ConstraintLayout. Only
     * llLabelBuyingPowerBal is a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout llAddFunds;

    @NonNull
    public final LinearLayout llLabelBuyingPowerBal;

    @NonNull
    public final ConstraintLayout llWithdraw;

    /**
     * This field and the next hold nested binding objects rather than views. Their views are
     * reached through each binding's own fields.
     */
    @NonNull
    public final ShimmerLoadingBinding2 shimmerBuyingPowerBal;

    @NonNull
    public final ShimmerTopPicksBinding7 shimmerBuyingPowerList;

    @NonNull
    public final TextView txvAccountDetails;

    @NonNull
    public final TextView txvAddFunds;

    @NonNull
    public final AppCompatTextView txvAmountHeld;

    @NonNull
    public final AppCompatTextView txvBuyingPowerBal;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvDollar;

    @NonNull
    public final TextView txvLabelAmountHeld;

    @NonNull
    public final TextView txvLabelBuyingPowerBal;

    /**
     * The lower-case c in txvLabelcashInTransit, txvLabelcashInUS, txvcashInTransit and
     * txvcashInUS is part of the name, and references must match it exactly.
     */
    @NonNull
    public final TextView txvLabelcashInTransit;

    @NonNull
    public final TextView txvLabelcashInUS;

    @NonNull
    public final TextView txvRetry;

    @NonNull
    public final TextView txvRetryDesc;

    @NonNull
    public final TextView txvRupees;

    @NonNull
    public final TextView txvTitle;

    @NonNull
    public final AppCompatTextView txvTradeAccountPending;

    @NonNull
    public final AppCompatTextView txvTradeAccountPendingDesc;

    @NonNull
    public final TextView txvWithdraw;

    @NonNull
    public final AppCompatTextView txvcashInTransit;

    @NonNull
    public final AppCompatTextView txvcashInUS;

    @NonNull
    public final View viewAddFunds;

    @NonNull
    public final View viewWithdraw;

    /**
     * Parameters follow field declaration order. Fourteen are ImageView, thirteen are TextView and
     * five are MaterialCardView, so a swap between two of the same type compiles silently and
     * binds the wrong view.
     */
    public BuyingPowerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull CustomMaterialButton btnAddFunds,
            @NonNull CustomMaterialButton btnRegister, @NonNull CustomMaterialButton btnRetry,
            @NonNull MaterialCardView cardDollar, @NonNull MaterialCardView cardRupees,
            @NonNull ConstraintLayout clAccountDetails, @NonNull ConstraintLayout clAmtDetails,
            @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clYesBank,
            @NonNull CardView cvRefer, @NonNull MaterialCardView cvRegister,
            @NonNull MaterialCardView cvRetry, @NonNull MaterialCardView cvTradeAccountPending,
            @NonNull FrameLayout frameToggle, @NonNull ImageView imgAccountDetails,
            @NonNull ImageView imgAccountLink, @NonNull ImageView imgAddFunds,
            @NonNull ImageView imgBack, @NonNull ImageView imgBuyingPower,
            @NonNull ImageView imgCorner, @NonNull ImageView imgNextAccountDetails,
            @NonNull ImageView imgNextAddFunds, @NonNull ImageView imgNextWithdraw,
            @NonNull ImageView imgRetry, @NonNull AppCompatImageView imgTradeAccountPending,
            @NonNull ImageView imgWithdraw, @NonNull ImageView ivAmountHeld,
            @NonNull ImageView ivCashInTransit, @NonNull ImageView ivCashInUs,
            @NonNull ConstraintLayout llAddFunds, @NonNull LinearLayout llLabelBuyingPowerBal,
            @NonNull ConstraintLayout llWithdraw,
            @NonNull ShimmerLoadingBinding2 shimmerBuyingPowerBal,
            @NonNull ShimmerTopPicksBinding7 shimmerBuyingPowerList,
            @NonNull TextView txvAccountDetails, @NonNull TextView txvAddFunds,
            @NonNull AppCompatTextView txvAmountHeld,
            @NonNull AppCompatTextView txvBuyingPowerBal, @NonNull TextView txvDesc,
            @NonNull TextView txvDollar, @NonNull TextView txvLabelAmountHeld,
            @NonNull TextView txvLabelBuyingPowerBal, @NonNull TextView txvLabelcashInTransit,
            @NonNull TextView txvLabelcashInUS, @NonNull TextView txvRetry,
            @NonNull TextView txvRetryDesc, @NonNull TextView txvRupees, @NonNull TextView txvTitle,
            @NonNull AppCompatTextView txvTradeAccountPending,
            @NonNull AppCompatTextView txvTradeAccountPendingDesc, @NonNull TextView txvWithdraw,
            @NonNull AppCompatTextView txvcashInTransit,
            @NonNull AppCompatTextView txvcashInUS, @NonNull View viewAddFunds,
            @NonNull View viewWithdraw) {
        // Plain assignments with no checks. The two nested bindings are stored as already-built
        // objects, so their views are whatever they held when passed in.
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnAddFunds = btnAddFunds;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.cardDollar = cardDollar;
        this.cardRupees = cardRupees;
        this.clAccountDetails = clAccountDetails;
        this.clAmtDetails = clAmtDetails;
        this.clTop = clTop;
        this.clYesBank = clYesBank;
        this.cvRefer = cvRefer;
        this.cvRegister = cvRegister;
        this.cvRetry = cvRetry;
        this.cvTradeAccountPending = cvTradeAccountPending;
        this.frameToggle = frameToggle;
        this.imgAccountDetails = imgAccountDetails;
        this.imgAccountLink = imgAccountLink;
        this.imgAddFunds = imgAddFunds;
        this.imgBack = imgBack;
        this.imgBuyingPower = imgBuyingPower;
        this.imgCorner = imgCorner;
        this.imgNextAccountDetails = imgNextAccountDetails;
        this.imgNextAddFunds = imgNextAddFunds;
        this.imgNextWithdraw = imgNextWithdraw;
        this.imgRetry = imgRetry;
        this.imgTradeAccountPending = imgTradeAccountPending;
        this.imgWithdraw = imgWithdraw;
        this.ivAmountHeld = ivAmountHeld;
        this.ivCashInTransit = ivCashInTransit;
        this.ivCashInUs = ivCashInUs;
        this.llAddFunds = llAddFunds;
        this.llLabelBuyingPowerBal = llLabelBuyingPowerBal;
        this.llWithdraw = llWithdraw;
        this.shimmerBuyingPowerBal = shimmerBuyingPowerBal;
        this.shimmerBuyingPowerList = shimmerBuyingPowerList;
        this.txvAccountDetails = txvAccountDetails;
        this.txvAddFunds = txvAddFunds;
        this.txvAmountHeld = txvAmountHeld;
        this.txvBuyingPowerBal = txvBuyingPowerBal;
        this.txvDesc = txvDesc;
        this.txvDollar = txvDollar;
        this.txvLabelAmountHeld = txvLabelAmountHeld;
        this.txvLabelBuyingPowerBal = txvLabelBuyingPowerBal;
        this.txvLabelcashInTransit = txvLabelcashInTransit;
        this.txvLabelcashInUS = txvLabelcashInUS;
        this.txvRetry = txvRetry;
        this.txvRetryDesc = txvRetryDesc;
        this.txvRupees = txvRupees;
        this.txvTitle = txvTitle;
        this.txvTradeAccountPending = txvTradeAccountPending;
        this.txvTradeAccountPendingDesc = txvTradeAccountPendingDesc;
        this.txvWithdraw = txvWithdraw;
        this.txvcashInTransit = txvcashInTransit;
        this.txvcashInUS = txvcashInUS;
        this.viewAddFunds = viewAddFunds;
        this.viewWithdraw = viewWithdraw;
    }

    /**
     * Returns the same instance on every call: the layout passed as the first constructor
     * argument.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
