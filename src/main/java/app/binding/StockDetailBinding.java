/*
 * Inflates the stock detail layout and gathers typed references to its views and its included
 * sub-layouts into one immutable holder. The static inflate method inflates the layout without a
 * parent, then looks up each required id in a fixed order inside a labeled block. Each plain view
 * is cast to its expected class, while each include is wrapped by its own binding class's bind
 * method. When every lookup succeeds, all results go to the constructor, which only copies them
 * into final fields. The first id whose lookup returns null ends the block and becomes the message
 * of a NullPointerException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.NonSwipeableViewPager;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

/**
 * Instances come either from inflate below or from the public constructor with every view
 * supplied; nothing is reassigned afterwards, and this class sets no listener, visibility or other
 * view state.
 */
public final class StockDetailBinding {
    /**
     * Private root; inflate casts the inflated root to ConstraintLayout only at the final return,
     * after all child lookups, so a root of another class fails with ClassCastException there
     * rather than with the missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Like every view field, this holds a reference to the object found in the inflated tree;
     * assigning it copies the reference, not the view.
     */
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Both buttons share the CustomMaterialButton type, so the constructor and inflate keep them
     * apart only by argument position.
     */
    @NonNull
    public final CustomMaterialButton btnBuy;
    @NonNull
    public final CustomMaterialButton btnSell;
    /**
     * Two card fields with separate ids; each is looked up on its own, so the layout must contain
     * both for inflate to succeed.
     */
    @NonNull
    public final CardView cardStockDescription;
    @NonNull
    public final CardView cardStockDescription1;
    /**
     * First of nineteen ConstraintLayout fields besides the root; because they share one type,
     * swapping two of them in the constructor call would still compile and silently bind the wrong
     * containers.
     */
    @NonNull
    public final ConstraintLayout cl;
    @NonNull
    public final ConstraintLayout cl1;
    @NonNull
    public final ConstraintLayout clBuySell;
    @NonNull
    public final ConstraintLayout clBuySellSub;
    @NonNull
    public final ConstraintLayout clChart;
    @NonNull
    public final ConstraintLayout clChartInner;
    @NonNull
    public final ConstraintLayout clStockDetails;
    @NonNull
    public final ConstraintLayout clStockDetailsCard;
    @NonNull
    public final ConstraintLayout clStockDetailsTabs;
    @NonNull
    public final ConstraintLayout clStockType;
    @NonNull
    public final ConstraintLayout clStockTypeFav;
    /**
     * Filled from R.id.collapsing_toolbar, whose snake-case id differs from this field name, so
     * renaming either side needs the matching change in inflate.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Holds a TopPicksEmptyBinding, not a view; inflate builds it by passing the view found under
     * R.id.commonNoDataLayout to TopPicksEmptyBinding.bind, so the included layout's own views are
     * reached through this object.
     */
    @NonNull
    public final TopPicksEmptyBinding commonNoDataLayout;
    @NonNull
    public final ConstraintLayout constraintChart;
    /**
     * Filled from R.id.constraint_no_data_null_chart; field and id differ in naming style, as with
     * constraintOverviewBottomChartInner below.
     */
    @NonNull
    public final ConstraintLayout constraintNoDataNullChart;
    @NonNull
    public final ConstraintLayout constraintOverviewBottomChart;
    @NonNull
    public final ConstraintLayout constraintOverviewBottomChartInner;
    @NonNull
    public final ConstraintLayout constraintParent;
    @NonNull
    public final ConstraintLayout constraintPtp;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Five MaterialCardView fields follow; like the ConstraintLayout group they are told apart
     * only by position in the constructor.
     */
    @NonNull
    public final MaterialCardView cvChart;
    @NonNull
    public final MaterialCardView cvInActiveStock;
    @NonNull
    public final MaterialCardView cvInstrumentStatus;
    @NonNull
    public final MaterialCardView cvOrderType;
    @NonNull
    public final MaterialCardView cvStockDetails;
    @NonNull
    public final FrameLayout flutterContainer;
    @NonNull
    public final HorizontalScrollView horizontalScroll;
    /**
     * Seven AppCompatImageView fields follow; imgNews and imgNews1 come from separate ids and both
     * must exist.
     */
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final AppCompatImageView imgFavourite;
    @NonNull
    public final AppCompatImageView imgFullView;
    @NonNull
    public final AppCompatImageView imgNews;
    @NonNull
    public final AppCompatImageView imgNews1;
    @NonNull
    public final AppCompatImageView imgSymbol;
    @NonNull
    public final AppCompatImageView imgUpArrow;
    @NonNull
    public final ConstraintLayout layoutMain;
    /**
     * Chart view from the com.github.mikephil.charting library; the cast in inflate requires the
     * found view to be a LineChart or a subclass of it.
     */
    @NonNull
    public final LineChart lineChart;
    /**
     * Five LinearLayout fields; inflate casts each lookup to LinearLayout, so a layout that used a
     * ConstraintLayout under one of these ids would fail the cast even though both are ViewGroups.
     */
    @NonNull
    public final LinearLayout llChart;
    @NonNull
    public final LinearLayout llStockDetails;
    @NonNull
    public final LinearLayout llStockType;
    @NonNull
    public final LinearLayout llStockTypeStatus;
    @NonNull
    public final LinearLayout llToolbar;
    /**
     * Five radio buttons are kept as separate fields next to rgStockDetails; this class sets no
     * checked state or listener on them or on the group.
     */
    @NonNull
    public final RadioButton rbActivity;
    @NonNull
    public final RadioButton rbEvents;
    @NonNull
    public final RadioButton rbNews;
    @NonNull
    public final RadioButton rbOverview;
    @NonNull
    public final RadioButton rbResearch;
    /**
     * Stored with no adapter or layout manager set here; a RecyclerView without a layout manager
     * lays out no items, so code using it must attach both.
     */
    @NonNull
    public final RecyclerView recyclerMonthWise;
    @NonNull
    public final RadioGroup rgStockDetails;
    /**
     * Six shimmer fields hold nested bindings whose class numerals do not follow the field order:
     * this one is ShimmerTopPicksBinding6 while shimmerStockDetailsCard is ShimmerTopPicksBinding,
     * so match them by type, not by suffix.
     */
    @NonNull
    public final ShimmerTopPicksBinding6 shimmerBuySell;
    /**
     * The only shimmer field of class ShimmerPlaceholderBinding2; the other five use
     * ShimmerTopPicksBinding variants.
     */
    @NonNull
    public final ShimmerPlaceholderBinding2 shimmerChartInner;
    @NonNull
    public final ShimmerTopPicksBinding2 shimmerStockChart;
    @NonNull
    public final ShimmerTopPicksBinding shimmerStockDetailsCard;
    @NonNull
    public final ShimmerTopPicksBinding4 shimmerStockDetailsTabs;
    @NonNull
    public final ShimmerTopPicksBinding3 shimmerStockTypeFav;
    /**
     * A SwitchCompat with no listener attached by this class; its checked state is whatever the
     * layout or later code sets.
     */
    @NonNull
    public final SwitchCompat switchChart;
    /**
     * First of sixteen AppCompatTextView fields; inflate requires each found view to be an
     * AppCompatTextView, and the constructor separates them only by position.
     */
    @NonNull
    public final AppCompatTextView txvCandleChart;
    @NonNull
    public final AppCompatTextView txvCurrently;
    @NonNull
    public final AppCompatTextView txvInActiveSymbolType;
    @NonNull
    public final AppCompatTextView txvInstrumentStatusDescription;
    @NonNull
    public final AppCompatTextView txvLineChart;
    @NonNull
    public final AppCompatTextView txvOverViewPercentage;
    @NonNull
    public final AppCompatTextView txvOverViewPrice;
    @NonNull
    public final AppCompatTextView txvPtpDesc;
    @NonNull
    public final AppCompatTextView txvPtpTitle;
    @NonNull
    public final AppCompatTextView txvSymbolDesc;
    @NonNull
    public final AppCompatTextView txvSymbolDescToolbar;
    @NonNull
    public final AppCompatTextView txvSymbolHighLowValue;
    @NonNull
    public final AppCompatTextView txvSymbolName;
    @NonNull
    public final AppCompatTextView txvSymbolNameToolbar;
    @NonNull
    public final AppCompatTextView txvSymbolType;
    @NonNull
    public final AppCompatTextView txvSymbolValue;
    /**
     * Typed as plain View, so inflate does no cast for it or for viewNews, viewOverview and
     * viewResearch; any view class with the id is accepted.
     */
    @NonNull
    public final View viewEvents;
    @NonNull
    public final View viewNews;
    @NonNull
    public final View viewOverview;
    /**
     * A ViewPager2 found under R.id.view_pager, distinct from vpMaps, which is a
     * NonSwipeableViewPager under its own id.
     */
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View viewResearch;
    /**
     * Last field, and the last id inflate checks; reaching the return means every earlier lookup
     * found its view.
     */
    @NonNull
    public final NonSwipeableViewPager vpMaps;

    public StockDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CustomMaterialButton btnBuy, @NonNull CustomMaterialButton btnSell,
            @NonNull CardView cardStockDescription, @NonNull CardView cardStockDescription1,
            @NonNull ConstraintLayout cl, @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout clBuySell, @NonNull ConstraintLayout clBuySellSub,
            @NonNull ConstraintLayout clChart, @NonNull ConstraintLayout clChartInner,
            @NonNull ConstraintLayout clStockDetails, @NonNull ConstraintLayout clStockDetailsCard,
            @NonNull ConstraintLayout clStockDetailsTabs, @NonNull ConstraintLayout clStockType,
            @NonNull ConstraintLayout clStockTypeFav,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull TopPicksEmptyBinding commonNoDataLayout,
            @NonNull ConstraintLayout constraintChart,
            @NonNull ConstraintLayout constraintNoDataNullChart,
            @NonNull ConstraintLayout constraintOverviewBottomChart,
            @NonNull ConstraintLayout constraintOverviewBottomChartInner,
            @NonNull ConstraintLayout constraintParent, @NonNull ConstraintLayout constraintPtp,
            @NonNull ConstraintLayout container, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull MaterialCardView cvChart, @NonNull MaterialCardView cvInActiveStock,
            @NonNull MaterialCardView cvInstrumentStatus, @NonNull MaterialCardView cvOrderType,
            @NonNull MaterialCardView cvStockDetails, @NonNull FrameLayout flutterContainer,
            @NonNull HorizontalScrollView horizontalScroll, @NonNull AppCompatImageView imgBack,
            @NonNull AppCompatImageView imgFavourite, @NonNull AppCompatImageView imgFullView,
            @NonNull AppCompatImageView imgNews, @NonNull AppCompatImageView imgNews1,
            @NonNull AppCompatImageView imgSymbol, @NonNull AppCompatImageView imgUpArrow,
            @NonNull ConstraintLayout layoutMain, @NonNull LineChart lineChart,
            @NonNull LinearLayout llChart, @NonNull LinearLayout llStockDetails,
            @NonNull LinearLayout llStockType, @NonNull LinearLayout llStockTypeStatus,
            @NonNull LinearLayout llToolbar, @NonNull RadioButton rbActivity,
            @NonNull RadioButton rbEvents, @NonNull RadioButton rbNews,
            @NonNull RadioButton rbOverview, @NonNull RadioButton rbResearch,
            @NonNull RecyclerView recyclerMonthWise, @NonNull RadioGroup rgStockDetails,
            @NonNull ShimmerTopPicksBinding6 shimmerBuySell,
            @NonNull ShimmerPlaceholderBinding2 shimmerChartInner,
            @NonNull ShimmerTopPicksBinding2 shimmerStockChart,
            @NonNull ShimmerTopPicksBinding shimmerStockDetailsCard,
            @NonNull ShimmerTopPicksBinding4 shimmerStockDetailsTabs,
            @NonNull ShimmerTopPicksBinding3 shimmerStockTypeFav,
            @NonNull SwitchCompat switchChart, @NonNull AppCompatTextView txvCandleChart,
            @NonNull AppCompatTextView txvCurrently,
            @NonNull AppCompatTextView txvInActiveSymbolType,
            @NonNull AppCompatTextView txvInstrumentStatusDescription,
            @NonNull AppCompatTextView txvLineChart,
            @NonNull AppCompatTextView txvOverViewPercentage,
            @NonNull AppCompatTextView txvOverViewPrice,
            @NonNull AppCompatTextView txvPtpDesc,
            @NonNull AppCompatTextView txvPtpTitle,
            @NonNull AppCompatTextView txvSymbolDesc,
            @NonNull AppCompatTextView txvSymbolDescToolbar,
            @NonNull AppCompatTextView txvSymbolHighLowValue,
            @NonNull AppCompatTextView txvSymbolName,
            @NonNull AppCompatTextView txvSymbolNameToolbar,
            @NonNull AppCompatTextView txvSymbolType,
            @NonNull AppCompatTextView txvSymbolValue, @NonNull View viewEvents,
            @NonNull View viewNews, @NonNull View viewOverview, @NonNull ViewPager2 viewPager,
            @NonNull View viewResearch, @NonNull NonSwipeableViewPager vpMaps) {
        // The root goes into the only private field; callers reach it through getRoot.
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnBuy = btnBuy;
        this.btnSell = btnSell;
        this.cardStockDescription = cardStockDescription;
        this.cardStockDescription1 = cardStockDescription1;
        this.cl = cl;
        this.cl1 = cl1;
        this.clBuySell = clBuySell;
        this.clBuySellSub = clBuySellSub;
        this.clChart = clChart;
        this.clChartInner = clChartInner;
        this.clStockDetails = clStockDetails;
        this.clStockDetailsCard = clStockDetailsCard;
        this.clStockDetailsTabs = clStockDetailsTabs;
        this.clStockType = clStockType;
        this.clStockTypeFav = clStockTypeFav;
        this.collapsingToolbar = collapsingToolbar;
        // Stores the nested binding object, not the include's root view; its own fields give the
        // inner views.
        this.commonNoDataLayout = commonNoDataLayout;
        this.constraintChart = constraintChart;
        this.constraintNoDataNullChart = constraintNoDataNullChart;
        this.constraintOverviewBottomChart = constraintOverviewBottomChart;
        this.constraintOverviewBottomChartInner = constraintOverviewBottomChartInner;
        this.constraintParent = constraintParent;
        this.constraintPtp = constraintPtp;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.cvChart = cvChart;
        this.cvInActiveStock = cvInActiveStock;
        this.cvInstrumentStatus = cvInstrumentStatus;
        this.cvOrderType = cvOrderType;
        this.cvStockDetails = cvStockDetails;
        this.flutterContainer = flutterContainer;
        this.horizontalScroll = horizontalScroll;
        this.imgBack = imgBack;
        this.imgFavourite = imgFavourite;
        this.imgFullView = imgFullView;
        this.imgNews = imgNews;
        this.imgNews1 = imgNews1;
        this.imgSymbol = imgSymbol;
        this.imgUpArrow = imgUpArrow;
        this.layoutMain = layoutMain;
        this.lineChart = lineChart;
        this.llChart = llChart;
        this.llStockDetails = llStockDetails;
        this.llStockType = llStockType;
        this.llStockTypeStatus = llStockTypeStatus;
        this.llToolbar = llToolbar;
        this.rbActivity = rbActivity;
        this.rbEvents = rbEvents;
        this.rbNews = rbNews;
        this.rbOverview = rbOverview;
        this.rbResearch = rbResearch;
        this.recyclerMonthWise = recyclerMonthWise;
        this.rgStockDetails = rgStockDetails;
        // The six shimmer assignments likewise store nested binding objects created in inflate by
        // each class's bind method.
        this.shimmerBuySell = shimmerBuySell;
        this.shimmerChartInner = shimmerChartInner;
        this.shimmerStockChart = shimmerStockChart;
        this.shimmerStockDetailsCard = shimmerStockDetailsCard;
        this.shimmerStockDetailsTabs = shimmerStockDetailsTabs;
        this.shimmerStockTypeFav = shimmerStockTypeFav;
        this.switchChart = switchChart;
        this.txvCandleChart = txvCandleChart;
        this.txvCurrently = txvCurrently;
        this.txvInActiveSymbolType = txvInActiveSymbolType;
        this.txvInstrumentStatusDescription = txvInstrumentStatusDescription;
        this.txvLineChart = txvLineChart;
        this.txvOverViewPercentage = txvOverViewPercentage;
        this.txvOverViewPrice = txvOverViewPrice;
        this.txvPtpDesc = txvPtpDesc;
        this.txvPtpTitle = txvPtpTitle;
        this.txvSymbolDesc = txvSymbolDesc;
        this.txvSymbolDescToolbar = txvSymbolDescToolbar;
        this.txvSymbolHighLowValue = txvSymbolHighLowValue;
        this.txvSymbolName = txvSymbolName;
        this.txvSymbolNameToolbar = txvSymbolNameToolbar;
        this.txvSymbolType = txvSymbolType;
        this.txvSymbolValue = txvSymbolValue;
        this.viewEvents = viewEvents;
        this.viewNews = viewNews;
        this.viewOverview = viewOverview;
        this.viewPager = viewPager;
        this.viewResearch = viewResearch;
        // vpMaps is the last parameter, matching its place as the final argument in inflate's
        // constructor call.
        this.vpMaps = vpMaps;
    }

    /**
     * Returns the root passed to the constructor; after inflate this is the detached inflated
     * root, so the caller has to attach it, for example with setContentView, before it is
     * displayed.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_stock_details with no parent and binds its views.
     */
    @NonNull
    public static StockDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout_ attributes get no LayoutParams from the XML
        // and the view is not attached; the false flag has no effect without a parent.
        View rootView = inflater.inflate(R.layout.activity_stock_details, null, false);
        // Declared outside the labeled block so its last value survives a break and can name the
        // missing view after the block.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // Lookups run in this fixed order, mostly alphabetical by field name; if btnSell and
            // vpMaps were both absent, the break at btnSell would fire first and only btnSell
            // would be reported.
            id = R.id.appBar;
            // A non-null view of another class makes this cast throw ClassCastException, which is
            // not caught and skips the missing-view message; the same holds for every cast lookup
            // below.
            AppBarLayout appBar = (AppBarLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            // Null means the id gave no view; breaking jumps past the return to the error path
            // with id still holding R.id.appBar.
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btnBuy;
            // Buy and sell buttons are looked up one after the other with separate ids; a layout
            // with only one of them still fails.
            CustomMaterialButton btnBuy = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.btnSell;
            CustomMaterialButton btnSell = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnSell == null) {
                break missingId;
            }

            id = R.id.cardStockDescription;
            CardView cardStockDescription = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardStockDescription == null) {
                break missingId;
            }

            // cardStockDescription1 has its own id, so finding cardStockDescription above does not
            // satisfy this check.
            id = R.id.cardStockDescription1;
            CardView cardStockDescription1 = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardStockDescription1 == null) {
                break missingId;
            }

            id = R.id.cl;
            ConstraintLayout cl = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.cl1;
            ConstraintLayout cl1 = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            // clBuySell and clBuySellSub are separate required ids; the inner one is not reached
            // through the outer one but looked up again from rootView.
            id = R.id.clBuySell;
            ConstraintLayout clBuySell = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clBuySell == null) {
                break missingId;
            }

            id = R.id.clBuySellSub;
            ConstraintLayout clBuySellSub = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clBuySellSub == null) {
                break missingId;
            }

            id = R.id.clChart;
            ConstraintLayout clChart = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clChart == null) {
                break missingId;
            }

            id = R.id.clChartInner;
            ConstraintLayout clChartInner = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clChartInner == null) {
                break missingId;
            }

            // clStockDetails, clStockDetailsCard and clStockDetailsTabs are three independent
            // lookups; finding one of them implies nothing about the others.
            id = R.id.clStockDetails;
            ConstraintLayout clStockDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStockDetails == null) {
                break missingId;
            }

            id = R.id.clStockDetailsCard;
            ConstraintLayout clStockDetailsCard = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStockDetailsCard == null) {
                break missingId;
            }

            id = R.id.clStockDetailsTabs;
            ConstraintLayout clStockDetailsTabs = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStockDetailsTabs == null) {
                break missingId;
            }

            id = R.id.clStockType;
            ConstraintLayout clStockType = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStockType == null) {
                break missingId;
            }

            id = R.id.clStockTypeFav;
            ConstraintLayout clStockTypeFav = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStockTypeFav == null) {
                break missingId;
            }

            // The id R.id.collapsing_toolbar is snake case while the field is collapsingToolbar,
            // so a text search for one name will not find the other.
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.commonNoDataLayout;
            // Fetched as a plain View with no cast, because only TopPicksEmptyBinding.bind needs
            // it and the raw view is never stored.
            View commonNoDataLayout = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (commonNoDataLayout == null) {
                break missingId;
            }
            // bind runs only after the null check, so it never receives null. It runs before the
            // later lookups, so if one of them fails the nested binding built here is dropped
            // along with the rest; any exception from bind propagates out of inflate.
            TopPicksEmptyBinding binding_commonNoDataLayout = TopPicksEmptyBinding.bind(commonNoDataLayout);

            id = R.id.constraintChart;
            ConstraintLayout constraintChart = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintChart == null) {
                break missingId;
            }

            // Snake-case id for the camel-case field constraintNoDataNullChart; the same mismatch
            // appears for constraint_overview_bottom_chart_inner and view_pager.
            id = R.id.constraint_no_data_null_chart;
            ConstraintLayout constraintNoDataNullChart = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintNoDataNullChart == null) {
                break missingId;
            }

            id = R.id.constraintOverviewBottomChart;
            ConstraintLayout constraintOverviewBottomChart = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintOverviewBottomChart == null) {
                break missingId;
            }

            // Inner and outer overview chart containers have separate ids, and both are required.
            id = R.id.constraint_overview_bottom_chart_inner;
            ConstraintLayout constraintOverviewBottomChartInner = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintOverviewBottomChartInner == null) {
                break missingId;
            }

            // constraintParent is a required child like the rest; the root itself is never looked
            // up by id, only cast at the return.
            id = R.id.constraintParent;
            ConstraintLayout constraintParent = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintParent == null) {
                break missingId;
            }

            id = R.id.constraintPtp;
            ConstraintLayout constraintPtp = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintPtp == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // These five lookups cast to MaterialCardView, while the two description cards above
            // cast to CardView; MaterialCardView extends CardView, so it would pass those casts,
            // but a plain CardView here fails this one.
            id = R.id.cvChart;
            MaterialCardView cvChart = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvChart == null) {
                break missingId;
            }

            // cvInActiveStock and cvInstrumentStatus are required even though this class never
            // shows or hides them; inflate fails if either id is absent.
            id = R.id.cvInActiveStock;
            MaterialCardView cvInActiveStock = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvInActiveStock == null) {
                break missingId;
            }

            id = R.id.cvInstrumentStatus;
            MaterialCardView cvInstrumentStatus = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvInstrumentStatus == null) {
                break missingId;
            }

            id = R.id.cvOrderType;
            MaterialCardView cvOrderType = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvOrderType == null) {
                break missingId;
            }

            id = R.id.cvStockDetails;
            MaterialCardView cvStockDetails = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvStockDetails == null) {
                break missingId;
            }

            // Cast to FrameLayout, so any FrameLayout subclass passes; a view of an unrelated
            // class under this id throws ClassCastException.
            id = R.id.flutterContainer;
            FrameLayout flutterContainer = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (flutterContainer == null) {
                break missingId;
            }

            id = R.id.horizontalScroll;
            HorizontalScrollView horizontalScroll = (HorizontalScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            // The seven image lookups all cast to AppCompatImageView, so an ImageView that is not
            // that subclass fails the cast.
            id = R.id.imgBack;
            AppCompatImageView imgBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgFavourite;
            AppCompatImageView imgFavourite = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgFavourite == null) {
                break missingId;
            }

            id = R.id.imgFullView;
            AppCompatImageView imgFullView = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgFullView == null) {
                break missingId;
            }

            // imgNews and imgNews1 are checked one after the other; if the layout keeps only one,
            // the break reports the missing one.
            id = R.id.imgNews;
            AppCompatImageView imgNews = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNews == null) {
                break missingId;
            }

            id = R.id.imgNews1;
            AppCompatImageView imgNews1 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgNews1 == null) {
                break missingId;
            }

            id = R.id.imgSymbol;
            AppCompatImageView imgSymbol = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgSymbol == null) {
                break missingId;
            }

            id = R.id.imgUpArrow;
            AppCompatImageView imgUpArrow = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgUpArrow == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            ConstraintLayout layoutMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // Requires a LineChart or a subclass; a different chart class from the same library
            // under this id would fail the cast.
            id = R.id.lineChart;
            LineChart lineChart = (LineChart) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.llChart;
            LinearLayout llChart = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llChart == null) {
                break missingId;
            }

            id = R.id.llStockDetails;
            LinearLayout llStockDetails = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llStockDetails == null) {
                break missingId;
            }

            id = R.id.llStockType;
            LinearLayout llStockType = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llStockType == null) {
                break missingId;
            }

            id = R.id.llStockTypeStatus;
            LinearLayout llStockTypeStatus = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llStockTypeStatus == null) {
                break missingId;
            }

            id = R.id.llToolbar;
            LinearLayout llToolbar = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            // The five RadioButton lookups run in field order activity, events, news, overview,
            // research, independent of their order in the layout; the first absent one is the one
            // reported.
            id = R.id.rbActivity;
            RadioButton rbActivity = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbActivity == null) {
                break missingId;
            }

            id = R.id.rbEvents;
            RadioButton rbEvents = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbEvents == null) {
                break missingId;
            }

            id = R.id.rbNews;
            RadioButton rbNews = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbNews == null) {
                break missingId;
            }

            id = R.id.rbOverview;
            RadioButton rbOverview = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbOverview == null) {
                break missingId;
            }

            id = R.id.rbResearch;
            RadioButton rbResearch = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbResearch == null) {
                break missingId;
            }

            // RecyclerView cast; only absence or a wrong class can fail here, since no adapter or
            // layout manager is involved in the lookup.
            id = R.id.recyclerMonthWise;
            RecyclerView recyclerMonthWise = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (recyclerMonthWise == null) {
                break missingId;
            }

            // The RadioGroup is looked up after all its radio buttons; finding the buttons does
            // not depend on finding the group, since each lookup starts again from rootView.
            id = R.id.rgStockDetails;
            RadioGroup rgStockDetails = (RadioGroup) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rgStockDetails == null) {
                break missingId;
            }

            // Like commonNoDataLayout, each shimmer include is found as a plain View and handed to
            // its binding class's bind only after its null check.
            id = R.id.shimmerBuySell;
            View shimmerBuySell = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerBuySell == null) {
                break missingId;
            }
            // The raw view is not kept; only the returned binding goes to the constructor, in the
            // slot for shimmerBuySell.
            ShimmerTopPicksBinding6 binding_shimmerBuySell = ShimmerTopPicksBinding6.bind(shimmerBuySell);

            id = R.id.shimmerChartInner;
            View shimmerChartInner = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerChartInner == null) {
                break missingId;
            }
            ShimmerPlaceholderBinding2 binding_shimmerChartInner = ShimmerPlaceholderBinding2.bind(shimmerChartInner);

            id = R.id.shimmerStockChart;
            View shimmerStockChart = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerStockChart == null) {
                break missingId;
            }
            ShimmerTopPicksBinding2 binding_shimmerStockChart = ShimmerTopPicksBinding2.bind(shimmerStockChart);

            id = R.id.shimmerStockDetailsCard;
            View shimmerStockDetailsCard = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerStockDetailsCard == null) {
                break missingId;
            }
            // The un-numbered ShimmerTopPicksBinding goes with shimmerStockDetailsCard, which is
            // the fourth shimmer lookup, not the first.
            ShimmerTopPicksBinding binding_shimmerStockDetailsCard = ShimmerTopPicksBinding.bind(shimmerStockDetailsCard);

            id = R.id.shimmerStockDetailsTabs;
            View shimmerStockDetailsTabs = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerStockDetailsTabs == null) {
                break missingId;
            }
            ShimmerTopPicksBinding4 binding_shimmerStockDetailsTabs = ShimmerTopPicksBinding4.bind(shimmerStockDetailsTabs);

            id = R.id.shimmerStockTypeFav;
            View shimmerStockTypeFav = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerStockTypeFav == null) {
                break missingId;
            }
            // After this line every nested binding has been built; the remaining lookups are plain
            // views.
            ShimmerTopPicksBinding3 binding_shimmerStockTypeFav = ShimmerTopPicksBinding3.bind(shimmerStockTypeFav);

            // SwitchCompat cast; a plain android.widget.Switch under this id would throw
            // ClassCastException, since SwitchCompat does not extend it.
            id = R.id.switchChart;
            SwitchCompat switchChart = (SwitchCompat) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (switchChart == null) {
                break missingId;
            }

            // Each of the sixteen text lookups casts to AppCompatTextView; under any of these ids,
            // a view that is not an AppCompatTextView or subclass fails the cast rather than the
            // null check.
            id = R.id.txvCandleChart;
            AppCompatTextView txvCandleChart = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvCandleChart == null) {
                break missingId;
            }

            id = R.id.txvCurrently;
            AppCompatTextView txvCurrently = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvCurrently == null) {
                break missingId;
            }

            id = R.id.txvInActiveSymbolType;
            AppCompatTextView txvInActiveSymbolType = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvInActiveSymbolType == null) {
                break missingId;
            }

            id = R.id.txvInstrumentStatusDescription;
            AppCompatTextView txvInstrumentStatusDescription = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvInstrumentStatusDescription == null) {
                break missingId;
            }

            id = R.id.txvLineChart;
            AppCompatTextView txvLineChart = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLineChart == null) {
                break missingId;
            }

            id = R.id.txvOverViewPercentage;
            AppCompatTextView txvOverViewPercentage = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvOverViewPercentage == null) {
                break missingId;
            }

            id = R.id.txvOverViewPrice;
            AppCompatTextView txvOverViewPrice = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvOverViewPrice == null) {
                break missingId;
            }

            id = R.id.txvPtpDesc;
            AppCompatTextView txvPtpDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvPtpDesc == null) {
                break missingId;
            }

            id = R.id.txvPtpTitle;
            AppCompatTextView txvPtpTitle = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvPtpTitle == null) {
                break missingId;
            }

            id = R.id.txvSymbolDesc;
            AppCompatTextView txvSymbolDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSymbolDesc == null) {
                break missingId;
            }

            // The Toolbar-suffixed symbol description and name have their own ids, so both the
            // plain and the Toolbar-suffixed text views must be present.
            id = R.id.txvSymbolDescToolbar;
            AppCompatTextView txvSymbolDescToolbar = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSymbolDescToolbar == null) {
                break missingId;
            }

            id = R.id.txvSymbolHighLowValue;
            AppCompatTextView txvSymbolHighLowValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSymbolHighLowValue == null) {
                break missingId;
            }

            id = R.id.txvSymbolName;
            AppCompatTextView txvSymbolName = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSymbolName == null) {
                break missingId;
            }

            id = R.id.txvSymbolNameToolbar;
            AppCompatTextView txvSymbolNameToolbar = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSymbolNameToolbar == null) {
                break missingId;
            }

            id = R.id.txvSymbolType;
            AppCompatTextView txvSymbolType = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSymbolType == null) {
                break missingId;
            }

            // txvSymbolValue is the last text lookup; the lookups after it use plain View,
            // ViewPager2 and NonSwipeableViewPager.
            id = R.id.txvSymbolValue;
            AppCompatTextView txvSymbolValue = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSymbolValue == null) {
                break missingId;
            }

            // Plain View lookup with no cast, like viewNews, viewOverview and viewResearch; only
            // absence can fail it.
            id = R.id.viewEvents;
            View viewEvents = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewEvents == null) {
                break missingId;
            }

            id = R.id.viewNews;
            View viewNews = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewNews == null) {
                break missingId;
            }

            id = R.id.viewOverview;
            View viewOverview = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewOverview == null) {
                break missingId;
            }

            // ViewPager2 is a final class, so the cast succeeds only for an actual ViewPager2
            // under R.id.view_pager.
            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewResearch;
            View viewResearch = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewResearch == null) {
                break missingId;
            }

            // NonSwipeableViewPager cast; this is the last check, so a non-null view here leads
            // straight to the return.
            id = R.id.vpMaps;
            NonSwipeableViewPager vpMaps = (NonSwipeableViewPager) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (vpMaps == null) {
                break missingId;
            }

            // The inflated root is cast to ConstraintLayout only here; arguments must follow the
            // constructor's parameter order, and nested includes pass their binding objects in
            // place of the raw views.
            return new StockDetailBinding((ConstraintLayout) rootView, appBar, btnBuy, btnSell, cardStockDescription, cardStockDescription1, cl, cl1, clBuySell, clBuySellSub, clChart, clChartInner, clStockDetails, clStockDetailsCard, clStockDetailsTabs, clStockType, clStockTypeFav, collapsingToolbar, binding_commonNoDataLayout, constraintChart, constraintNoDataNullChart, constraintOverviewBottomChart, constraintOverviewBottomChartInner, constraintParent, constraintPtp, container, coordinatorLayout, cvChart, cvInActiveStock, cvInstrumentStatus, cvOrderType, cvStockDetails, flutterContainer, horizontalScroll, imgBack, imgFavourite, imgFullView, imgNews, imgNews1, imgSymbol, imgUpArrow, layoutMain, lineChart, llChart, llStockDetails, llStockType, llStockTypeStatus, llToolbar, rbActivity, rbEvents, rbNews, rbOverview, rbResearch, recyclerMonthWise, rgStockDetails, binding_shimmerBuySell, binding_shimmerChartInner, binding_shimmerStockChart, binding_shimmerStockDetailsCard, binding_shimmerStockDetailsTabs, binding_shimmerStockTypeFav, switchChart, txvCandleChart, txvCurrently, txvInActiveSymbolType, txvInstrumentStatusDescription, txvLineChart, txvOverViewPercentage, txvOverViewPrice, txvPtpDesc, txvPtpTitle, txvSymbolDesc, txvSymbolDescToolbar, txvSymbolHighLowValue, txvSymbolName, txvSymbolNameToolbar, txvSymbolType, txvSymbolValue, viewEvents, viewNews, viewOverview, viewPager, viewResearch, vpMaps);
        }
        // Reached only through a break; getResourceName turns the int id into a readable name of
        // the form package:type/entry, for example ending in id/btnSell when that view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing required view is reported this way as a NullPointerException, never as a
        // null return, so callers of inflate need not null-check its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
