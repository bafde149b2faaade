/*
 * Holds direct references to two review controls, a checkbox, a radio group with two radio
 * buttons, cards, image and text views, two scroll containers, a view pager, and four nested
 * shimmer bindings. This class has only a constructor and getRoot, so whatever creates it must
 * find every view and nested binding itself and pass them in parameter order. The fields are
 * public and final: callers read them directly but cannot replace a view after construction.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.google.android.material.card.MaterialCardView;
import com.ncorti.slidetoact.SlideToActView;

public final class SellOrderReviewBinding {
    /**
     * Private and returned only by getRoot. No field is required to be the same object as this
     * root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnReviewOrder;

    /**
     * A SlideToActView held alongside btnReviewOrder. Both review controls are stored at once, and
     * the binding does not choose between them.
     */
    @NonNull
    public final SlideToActView btnSlideReviewOrder;

    @NonNull
    public final AppCompatCheckBox cbSellAllUnits;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout clFractionPro;

    @NonNull
    public final ConstraintLayout clFractionProMain;

    @NonNull
    public final ConstraintLayout clHoldingsDetails;

    @NonNull
    public final ConstraintLayout clLiveMarket;

    @NonNull
    public final ConstraintLayout clMarket;

    @NonNull
    public final ConstraintLayout clSell;

    @NonNull
    public final ConstraintLayout clStockDetails;

    @NonNull
    public final ConstraintLayout constraintButton;

    @NonNull
    public final MaterialCardView cvBottomCard;

    @NonNull
    public final MaterialCardView cvStockDetails;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView imgMarket;

    @NonNull
    public final AppCompatImageView imgSymbol;

    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final ConstraintLayout layoutOrderDetailsMain;

    @NonNull
    public final LinearLayout llCloseMarketLabel;

    /**
     * Typed ConstraintLayout despite the ll prefix, while llCloseMarketLabel really is a
     * LinearLayout. Use the declared type, not the prefix, when casting or adding layout params.
     */
    @NonNull
    public final ConstraintLayout llCurrentHolding;

    /**
     * Also a ConstraintLayout, like llCurrentHolding above.
     */
    @NonNull
    public final ConstraintLayout llSellAllUnits;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * The two RadioButton fields are stored apart from rgFractionPro, and the constructor does not
     * check that they sit inside that group.
     */
    @NonNull
    public final RadioButton rbFraction;

    @NonNull
    public final RadioButton rbPro;

    @NonNull
    public final RadioGroup rgFractionPro;

    /**
     * A HorizontalScrollView, distinct from the NestedScrollView in nestedScrollView. The types,
     * not the names, tell which one scrolls which way.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Each of the four shimmer fields holds a nested binding of a different class, so callers
     * reach a placeholder's inner views through it and not through this class.
     * ShimmerCardsBinding2, for example, exposes three CardViews and a shimmer root.
     */
    @NonNull
    public final ShimmerBinding3 shimmerFractionProDetails;

    @NonNull
    public final ShimmerCardsBinding2 shimmerHoldingsDetails;

    @NonNull
    public final ShimmerBinding4 shimmerMarket;

    @NonNull
    public final ShimmerLayoutBinding shimmerStockDetails;

    @NonNull
    public final AppCompatTextView tvError;

    /**
     * The only plain TextView among the text fields; the others are AppCompatTextView. A helper
     * typed for AppCompatTextView cannot take this one without changing its parameter type.
     */
    @NonNull
    public final TextView txvCloseMarketLabel;

    @NonNull
    public final AppCompatTextView txvClosePrice;

    @NonNull
    public final AppCompatTextView txvClosePriceValue;

    @NonNull
    public final AppCompatTextView txvCurrentHolding;

    @NonNull
    public final AppCompatTextView txvCurrentHoldingLabel;

    @NonNull
    public final AppCompatTextView txvMarket;

    @NonNull
    public final AppCompatTextView txvOpenPrice;

    @NonNull
    public final AppCompatTextView txvOpenPriceValue;

    @NonNull
    public final AppCompatTextView txvSellAllUnits;

    @NonNull
    public final AppCompatTextView txvSellAllUnitsLabel;

    @NonNull
    public final AppCompatTextView txvSymbolDesc;

    @NonNull
    public final AppCompatTextView txvSymbolHighLowValue;

    @NonNull
    public final AppCompatTextView txvSymbolName;

    @NonNull
    public final AppCompatTextView txvSymbolValue;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final WrappingViewPagerDashboard viewPagerSelectOrderType;

    public SellOrderReviewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton btnReviewOrder,
        @NonNull SlideToActView btnSlideReviewOrder,
        @NonNull AppCompatCheckBox cbSellAllUnits,
        @NonNull ConstraintLayout cl1,
        @NonNull ConstraintLayout cl2,
        @NonNull ConstraintLayout clFractionPro,
        @NonNull ConstraintLayout clFractionProMain,
        @NonNull ConstraintLayout clHoldingsDetails,
        @NonNull ConstraintLayout clLiveMarket,
        @NonNull ConstraintLayout clMarket,
        @NonNull ConstraintLayout clSell,
        @NonNull ConstraintLayout clStockDetails,
        @NonNull ConstraintLayout constraintButton,
        @NonNull MaterialCardView cvBottomCard,
        @NonNull MaterialCardView cvStockDetails,
        @NonNull AppCompatImageView imgBack,
        @NonNull AppCompatImageView imgMarket,
        @NonNull AppCompatImageView imgSymbol,
        @NonNull ConstraintLayout layoutMain,
        @NonNull ConstraintLayout layoutOrderDetailsMain,
        @NonNull LinearLayout llCloseMarketLabel,
        @NonNull ConstraintLayout llCurrentHolding,
        @NonNull ConstraintLayout llSellAllUnits,
        @NonNull NestedScrollView nestedScrollView,
        @NonNull RadioButton rbFraction,
        @NonNull RadioButton rbPro,
        @NonNull RadioGroup rgFractionPro,
        @NonNull HorizontalScrollView scrollView,
        @NonNull ShimmerBinding3 shimmerFractionProDetails,
        @NonNull ShimmerCardsBinding2 shimmerHoldingsDetails,
        @NonNull ShimmerBinding4 shimmerMarket,
        @NonNull ShimmerLayoutBinding shimmerStockDetails,
        @NonNull AppCompatTextView tvError,
        @NonNull TextView txvCloseMarketLabel,
        @NonNull AppCompatTextView txvClosePrice,
        @NonNull AppCompatTextView txvClosePriceValue,
        @NonNull AppCompatTextView txvCurrentHolding,
        @NonNull AppCompatTextView txvCurrentHoldingLabel,
        @NonNull AppCompatTextView txvMarket,
        @NonNull AppCompatTextView txvOpenPrice,
        @NonNull AppCompatTextView txvOpenPriceValue,
        @NonNull AppCompatTextView txvSellAllUnits,
        @NonNull AppCompatTextView txvSellAllUnitsLabel,
        @NonNull AppCompatTextView txvSymbolDesc,
        @NonNull AppCompatTextView txvSymbolHighLowValue,
        @NonNull AppCompatTextView txvSymbolName,
        @NonNull AppCompatTextView txvSymbolValue,
        @NonNull View view,
        @NonNull WrappingViewPagerDashboard viewPagerSelectOrderType
    ) {
        this.rootView = rootView;
        this.btnReviewOrder = btnReviewOrder;
        this.btnSlideReviewOrder = btnSlideReviewOrder;
        this.cbSellAllUnits = cbSellAllUnits;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.clFractionPro = clFractionPro;
        this.clFractionProMain = clFractionProMain;
        this.clHoldingsDetails = clHoldingsDetails;
        this.clLiveMarket = clLiveMarket;
        this.clMarket = clMarket;
        this.clSell = clSell;
        this.clStockDetails = clStockDetails;
        this.constraintButton = constraintButton;
        this.cvBottomCard = cvBottomCard;
        this.cvStockDetails = cvStockDetails;
        this.imgBack = imgBack;
        this.imgMarket = imgMarket;
        this.imgSymbol = imgSymbol;
        this.layoutMain = layoutMain;
        this.layoutOrderDetailsMain = layoutOrderDetailsMain;
        this.llCloseMarketLabel = llCloseMarketLabel;
        this.llCurrentHolding = llCurrentHolding;
        this.llSellAllUnits = llSellAllUnits;
        this.nestedScrollView = nestedScrollView;
        this.rbFraction = rbFraction;
        this.rbPro = rbPro;
        this.rgFractionPro = rgFractionPro;
        this.scrollView = scrollView;
        this.shimmerFractionProDetails = shimmerFractionProDetails;
        this.shimmerHoldingsDetails = shimmerHoldingsDetails;
        this.shimmerMarket = shimmerMarket;
        this.shimmerStockDetails = shimmerStockDetails;
        this.tvError = tvError;
        this.txvCloseMarketLabel = txvCloseMarketLabel;
        this.txvClosePrice = txvClosePrice;
        this.txvClosePriceValue = txvClosePriceValue;
        this.txvCurrentHolding = txvCurrentHolding;
        this.txvCurrentHoldingLabel = txvCurrentHoldingLabel;
        this.txvMarket = txvMarket;
        this.txvOpenPrice = txvOpenPrice;
        this.txvOpenPriceValue = txvOpenPriceValue;
        this.txvSellAllUnits = txvSellAllUnits;
        this.txvSellAllUnitsLabel = txvSellAllUnitsLabel;
        this.txvSymbolDesc = txvSymbolDesc;
        this.txvSymbolHighLowValue = txvSymbolHighLowValue;
        this.txvSymbolName = txvSymbolName;
        this.txvSymbolValue = txvSymbolValue;
        this.view = view;
        this.viewPagerSelectOrderType = viewPagerSelectOrderType;
    }

    /**
     * Returns the root given to the constructor. Because rootView is private, this is the only way
     * outside code reaches it.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
