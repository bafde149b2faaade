/*
 * Holds the views of a trade order screen: two CustomTradesEditText inputs, order value and amount
 * payable texts, an invite section, fee areas and a review shimmer. Three of its fields are nested
 * binding objects, so their inner views are reached through those objects. There is no inflate or
 * bind method here; callers construct it with every view already found, and getRoot returns the
 * root ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomTradesEditText;
import com.google.android.material.card.MaterialCardView;

public final class TradeOrderBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clConversion;

    @NonNull
    public final ConstraintLayout clDollar;

    @NonNull
    public final ConstraintLayout clRupee;

    @NonNull
    public final ConstraintLayout constInviteBreakDown;

    @NonNull
    public final ConstraintLayout constraintFee1;

    @NonNull
    public final ConstraintLayout constraintFee2;

    @NonNull
    public final ConstraintLayout constraintMarketMain;

    @NonNull
    public final MaterialCardView cvDollar;

    @NonNull
    public final MaterialCardView cvFeesBreakDown;

    @NonNull
    public final MaterialCardView cvInputSwitch;

    @NonNull
    public final MaterialCardView cvInvite;

    @NonNull
    public final MaterialCardView cvMain;

    /**
     * Declared as ConstraintLayout despite the cv prefix that the MaterialCardView fields share,
     * so MaterialCardView methods cannot be called on it without a cast.
     */
    @NonNull
    public final ConstraintLayout cvReview;

    @NonNull
    public final MaterialCardView cvRupee;

    /**
     * Both input fields are CustomTradesEditText, so the views passed in must be that class or a
     * subclass.
     */
    @NonNull
    public final CustomTradesEditText edQty;

    @NonNull
    public final CustomTradesEditText edRupees;

    @NonNull
    public final AppCompatImageView imgConvertPriceQty;

    @NonNull
    public final AppCompatImageView imgInviteBreakDown;

    /**
     * A plain View with no narrower type, like view and view2 below, so only View methods apply to
     * it without a cast.
     */
    @NonNull
    public final View imgMarketDivider1;

    @NonNull
    public final ConstraintLayout inviteHeading;

    /**
     * layoutFees, layoutPtp and shimmerReview are binding objects for included layouts, not Views;
     * their own fields give access to the views inside.
     */
    @NonNull
    public final FeesDetailsBinding layoutFees;

    @NonNull
    public final PtpFeesBinding layoutPtp;

    @NonNull
    public final ShimmerBinding6 shimmerReview;

    @NonNull
    public final AppCompatTextView tvInviteTitle;

    @NonNull
    public final AppCompatTextView tvTimeValidityTitle;

    @NonNull
    public final AppCompatTextView tvTimeValidityValue;

    @NonNull
    public final AppCompatTextView txvAmountPayable;

    @NonNull
    public final AppCompatTextView txvAmountPayableValue;

    @NonNull
    public final AppCompatTextView txvDollarAmount;

    @NonNull
    public final AppCompatTextView txvInviteUserName;

    @NonNull
    public final AppCompatTextView txvOrderType;

    @NonNull
    public final AppCompatTextView txvOrderValue;

    @NonNull
    public final AppCompatTextView txvOrderValueLabel;

    @NonNull
    public final View view;

    @NonNull
    public final View view2;

    public TradeOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clConversion, @NonNull ConstraintLayout clDollar,
            @NonNull ConstraintLayout clRupee, @NonNull ConstraintLayout constInviteBreakDown,
            @NonNull ConstraintLayout constraintFee1, @NonNull ConstraintLayout constraintFee2,
            @NonNull ConstraintLayout constraintMarketMain, @NonNull MaterialCardView cvDollar,
            @NonNull MaterialCardView cvFeesBreakDown, @NonNull MaterialCardView cvInputSwitch,
            @NonNull MaterialCardView cvInvite, @NonNull MaterialCardView cvMain,
            @NonNull ConstraintLayout cvReview, @NonNull MaterialCardView cvRupee,
            @NonNull CustomTradesEditText edQty, @NonNull CustomTradesEditText edRupees,
            @NonNull AppCompatImageView imgConvertPriceQty,
            @NonNull AppCompatImageView imgInviteBreakDown, @NonNull View imgMarketDivider1,
            @NonNull ConstraintLayout inviteHeading, @NonNull FeesDetailsBinding layoutFees,
            @NonNull PtpFeesBinding layoutPtp, @NonNull ShimmerBinding6 shimmerReview,
            @NonNull AppCompatTextView tvInviteTitle, @NonNull AppCompatTextView tvTimeValidityTitle,
            @NonNull AppCompatTextView tvTimeValidityValue, @NonNull AppCompatTextView txvAmountPayable,
            @NonNull AppCompatTextView txvAmountPayableValue,
            @NonNull AppCompatTextView txvDollarAmount, @NonNull AppCompatTextView txvInviteUserName,
            @NonNull AppCompatTextView txvOrderType, @NonNull AppCompatTextView txvOrderValue,
            @NonNull AppCompatTextView txvOrderValueLabel, @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.clConversion = clConversion;
        this.clDollar = clDollar;
        this.clRupee = clRupee;
        this.constInviteBreakDown = constInviteBreakDown;
        this.constraintFee1 = constraintFee1;
        this.constraintFee2 = constraintFee2;
        this.constraintMarketMain = constraintMarketMain;
        this.cvDollar = cvDollar;
        this.cvFeesBreakDown = cvFeesBreakDown;
        this.cvInputSwitch = cvInputSwitch;
        this.cvInvite = cvInvite;
        this.cvMain = cvMain;
        this.cvReview = cvReview;
        this.cvRupee = cvRupee;
        this.edQty = edQty;
        this.edRupees = edRupees;
        this.imgConvertPriceQty = imgConvertPriceQty;
        this.imgInviteBreakDown = imgInviteBreakDown;
        this.imgMarketDivider1 = imgMarketDivider1;
        this.inviteHeading = inviteHeading;
        this.layoutFees = layoutFees;
        this.layoutPtp = layoutPtp;
        this.shimmerReview = shimmerReview;
        this.tvInviteTitle = tvInviteTitle;
        this.tvTimeValidityTitle = tvTimeValidityTitle;
        this.tvTimeValidityValue = tvTimeValidityValue;
        this.txvAmountPayable = txvAmountPayable;
        this.txvAmountPayableValue = txvAmountPayableValue;
        this.txvDollarAmount = txvDollarAmount;
        this.txvInviteUserName = txvInviteUserName;
        this.txvOrderType = txvOrderType;
        this.txvOrderValue = txvOrderValue;
        this.txvOrderValueLabel = txvOrderValueLabel;
        this.view = view;
        this.view2 = view2;
    }

    /**
     * Returns the constructor's rootView. The getter is named getRoot here, while the other
     * bindings in this package with a root getter name it getRootView.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
