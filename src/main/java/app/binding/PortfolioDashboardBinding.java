/*
 * Holds references to a ConstraintLayout root and twenty-eight views of a portfolio dashboard
 * layout: containers, guidelines, radio controls and text views. It does no inflation or lookup;
 * the constructor only stores what it is given, so whoever builds it must supply every view in
 * parameter order. All fields are final, so once set they never change.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class PortfolioDashboardBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout buyingPowerConstraint;
    /**
     * Typed only as View, so callers get just View methods on it without a cast; headerDay and
     * headerTotal below are typed the same way.
     */
    @NonNull
    public final View cashEmptyView;
    @NonNull
    public final ConstraintLayout clBuyingPower;
    @NonNull
    public final ConstraintLayout clInvested;
    @NonNull
    public final ConstraintLayout conLayoutBuyingPower;
    @NonNull
    public final ConstraintLayout constraintOverViewBottomChartInner;
    @NonNull
    public final ConstraintLayout constraintQtyHolding;
    @NonNull
    public final RelativeLayout dashBg;
    /**
     * Guideline is a ConstraintLayout helper that other views are constrained to; holding it lets
     * code move that anchor at run time, shifting every view tied to it.
     */
    @NonNull
    public final Guideline guidelineBuyingPowerValues;
    @NonNull
    public final Guideline guidelinePortfolioValues;
    @NonNull
    public final View headerDay;
    @NonNull
    public final View headerTotal;
    @NonNull
    public final AppCompatImageView imgArrow;
    @NonNull
    public final LinearLayout llPortfolio;
    @NonNull
    public final LinearLayout llPricePercentage;
    /**
     * rbDay and rbTotal are held separately from rgDashboard, so code can reach each RadioButton
     * directly as well as the RadioGroup.
     */
    @NonNull
    public final RadioButton rbDay;
    @NonNull
    public final RadioButton rbTotal;
    @NonNull
    public final RadioGroup rgDashboard;
    @NonNull
    public final AppCompatTextView txvBuyingPower;
    @NonNull
    public final AppCompatTextView txvBuyingPowerValue;
    @NonNull
    public final AppCompatTextView txvCurrentInvested;
    @NonNull
    public final AppCompatTextView txvCurrentInvestedPrice;
    @NonNull
    public final AppCompatTextView txvCurrentValue;
    @NonNull
    public final AppCompatTextView txvCurrentValuePrice;
    @NonNull
    public final AppCompatTextView txvNetChange;
    @NonNull
    public final AppCompatTextView txvPercentChange;
    @NonNull
    public final AppCompatTextView txvQtyHolding;
    @NonNull
    public final AppCompatTextView txvQtyHoldingValue;
    /**
     * Takes the root first and then the views in field order; seven ConstraintLayout and ten
     * AppCompatTextView parameters share types, so arguments in the wrong order still compile and
     * only show up as wrong views at run time.
     */
    public PortfolioDashboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout buyingPowerConstraint, @NonNull View cashEmptyView,
            @NonNull ConstraintLayout clBuyingPower,
            @NonNull ConstraintLayout clInvested, @NonNull ConstraintLayout conLayoutBuyingPower,
            @NonNull ConstraintLayout constraintOverViewBottomChartInner,
            @NonNull ConstraintLayout constraintQtyHolding, @NonNull RelativeLayout dashBg,
            @NonNull Guideline guidelineBuyingPowerValues, @NonNull Guideline guidelinePortfolioValues,
            @NonNull View headerDay,
            @NonNull View headerTotal, @NonNull AppCompatImageView imgArrow, @NonNull LinearLayout llPortfolio,
            @NonNull LinearLayout llPricePercentage, @NonNull RadioButton rbDay, @NonNull RadioButton rbTotal,
            @NonNull RadioGroup rgDashboard, @NonNull AppCompatTextView txvBuyingPower,
            @NonNull AppCompatTextView txvBuyingPowerValue, @NonNull AppCompatTextView txvCurrentInvested,
            @NonNull AppCompatTextView txvCurrentInvestedPrice, @NonNull AppCompatTextView txvCurrentValue,
            @NonNull AppCompatTextView txvCurrentValuePrice, @NonNull AppCompatTextView txvNetChange,
            @NonNull AppCompatTextView txvPercentChange, @NonNull AppCompatTextView txvQtyHolding,
            @NonNull AppCompatTextView txvQtyHoldingValue) {
        // Each argument is stored as given with no checks, so the @NonNull promise rests on the
        // caller.
        this.rootView = rootView;
        this.buyingPowerConstraint = buyingPowerConstraint;
        this.cashEmptyView = cashEmptyView;
        this.clBuyingPower = clBuyingPower;
        this.clInvested = clInvested;
        this.conLayoutBuyingPower = conLayoutBuyingPower;
        this.constraintOverViewBottomChartInner = constraintOverViewBottomChartInner;
        this.constraintQtyHolding = constraintQtyHolding;
        this.dashBg = dashBg;
        this.guidelineBuyingPowerValues = guidelineBuyingPowerValues;
        this.guidelinePortfolioValues = guidelinePortfolioValues;
        this.headerDay = headerDay;
        this.headerTotal = headerTotal;
        this.imgArrow = imgArrow;
        this.llPortfolio = llPortfolio;
        this.llPricePercentage = llPricePercentage;
        this.rbDay = rbDay;
        this.rbTotal = rbTotal;
        this.rgDashboard = rgDashboard;
        this.txvBuyingPower = txvBuyingPower;
        this.txvBuyingPowerValue = txvBuyingPowerValue;
        this.txvCurrentInvested = txvCurrentInvested;
        this.txvCurrentInvestedPrice = txvCurrentInvestedPrice;
        this.txvCurrentValue = txvCurrentValue;
        this.txvCurrentValuePrice = txvCurrentValuePrice;
        this.txvNetChange = txvNetChange;
        this.txvPercentChange = txvPercentChange;
        this.txvQtyHolding = txvQtyHolding;
        this.txvQtyHoldingValue = txvQtyHoldingValue;
    }

}
