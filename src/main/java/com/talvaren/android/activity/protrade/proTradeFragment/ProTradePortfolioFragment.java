/*
 * Shows one stock's Pro portfolio card (invested value, current value, average cost, held
 * quantity, day or total change, all in rupees) together with a short list of that symbol's
 * orders. onCreate reads the stock details from the arguments bundle, and onCreateView builds the
 * view binding by hand, requests the order list and asks for a conversion rate before requesting
 * holdings. Results come back through the ApiCallback methods, keyed by request tag: onError2
 * receives the parsed response and routes it to populateTransactionHistory or
 * updatePortfolioSummary, while onComplete receives a message and hides the loaders. The state
 * these steps share is ratesUSD, which must be set before holdings are summed; the appreciate-id
 * list built from the holdings response; and the order-row list that the adapter displays.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.data_controls.protradeAdapter.TransactionHistoryAdapter;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderStatus;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.PortfolioDashboardBinding;
import app.binding.ShimmerPlaceholderBinding3;
import app.binding.ShimmerTopPicksBinding8;
import app.binding.TrackActivityBinding;
import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;
import holdings.GetHoldingsResponse;
import orders.OrderPage;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements both callback interfaces so that the repository can hand results back to this
 * instance and AppUtils can deliver a conversion rate later.
 */
public class ProTradePortfolioFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * Assembled by hand in onCreateView and null before that; every later screen update goes
     * through it.
     */
    protected TrackActivityBinding binding;
    protected TransactionHistoryAdapter activityStockTrackAdapter;
    /**
     * Created empty in onCreate and filled by populateTransactionHistory. The adapter holds this
     * same list instance, so rows appended here show after a notify call.
     */
    protected ArrayList<TradeOrder> arrayTransactionHistoryChild;

    /**
     * Replaced with a fresh list on every buildOrderListBody call and sent as the order-type
     * filter.
     */
    protected ArrayList<String> arrayOrderType = new ArrayList<>();
    /**
     * Replaced on every buildOrderListBody call and sent as the transaction-type filter, which
     * holds buy and sell.
     */
    protected ArrayList<String> arrayTransactionType = new ArrayList<>();

    protected String productType;


    protected double stockPrice;

    protected String stockType;

    protected String streamingRic;


    /**
     * Set from the first portfolio detail in updatePortfolioSummary; when it is true, a minus
     * symbol is appended to the quantity text.
     */
    private boolean isHeldQty;

    protected double instrumentPrice;

    protected String portfolioSymbolName;

    /**
     * Shared repository singleton that onCreate fetches; both network requests pass this fragment
     * as their callback.
     */
    private RestRepository repository;

    private ArrayList<String> arrayOrderStatus = new ArrayList<>();

    /**
     * Holds exactly one entry, the portfolio symbol from the arguments, and is sent as the symbol
     * list of the holdings request.
     */
    private ArrayList<String> arraySymbol = new ArrayList<>();

    /**
     * Device time zone id, stored in onCreateView before any request body is built and copied into
     * the order-list request.
     */
    private String currentTimeZone;

    double currentValueInr;
    double investedInr;

    /**
     * Passed unchanged as the price argument of every TradeOrder row.
     */
    protected double priceUSD = 0.0;
    /**
     * Conversion rate applied to every USD total in updatePortfolioSummary; it stays 0 until
     * loadDataWithRates receives a non-null rate.
     */
    protected double ratesUSD = 0d;
    protected double finalSettledAmount = 0.0;
    protected double filledCount = 0.0;

    protected String appreciateID = "";
    protected String ricSymbol= "";
    protected String stockDescription= "";
    protected String stockTagInfo = "";
    protected String stockPercentage = "";
    protected String stockImage = "";
    protected String marketStatus = "";
    protected String moduleName = "";
    protected String ric = "";
    /**
     * Last order-list response, kept so that buildOrderListBody can read its paging key.
     */
    protected OrderPage proPortfolioOpenTradesResponse = null;
    private int page = 1;
    /**
     * Compared with each order's orderStatus in the 14/15/16/29 status group; a match relabels the
     * row "Partially Filled".
     */
    private String orderStatusId = "26b997e5-793f-4929-bfc8-ecbf1a092c8a";
    /**
     * Single-entry product list, the module name from the arguments, sent with the holdings
     * request.
     */
    private ArrayList<String> productArray = new ArrayList<>();

    private String priceDifference= "";

    /**
     * Summary values written by updatePortfolioSummary. They are fields, so a call that skips the
     * calculation leaves the previous values on screen.
     */
    double totalInvested = 0.00, currentValue = 0.00;
    double portFolioNetChange = 0.0;
    double portFolioNetChangePercent = 0.0;
    double portFolioDayChange = 0.0;
    double portFolioDayChangePercent = 0.0;


    private double averageCostBasis = 0.0, quantityPerSymbol = 0.0;
    private double totalInvestedValue = 0.0;
    /**
     * Appreciate ids of the holdings' instrument details, in response order;
     * updatePortfolioSummary uses an id's position here as its index into those details.
     */
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    private FragmentActivity fragmentActivity;

    /**
     * Keeps the activity passed in. Fragments that Android re-creates go through the no-argument
     * constructor instead, and then this field stays null.
     */
    public ProTradePortfolioFragment(FragmentActivity activity) {
        this.fragmentActivity = activity;
    }

    /**
     * Public no-argument constructor, which Android needs to re-instantiate the fragment; the
     * stock details travel in the arguments bundle.
     */
    public ProTradePortfolioFragment() {
    }


    /**
     * Precondition: an arguments bundle must be set before the fragment is created, because
     * getArguments() returning null would throw at the first getString here, outside any try
     * block.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so that both requests issued from onCreateView find the repository ready.
        repository = RestRepository.getInstance();

        Bundle bundle = getArguments();

        portfolioSymbolName = bundle.getString("portfolioSymbolName");

        appreciateID = bundle.getString("appreciateId");
        ricSymbol = bundle.getString("ricSymbolName");
        // A missing price defaults to 0 instead of throwing.
        stockPrice = bundle.getDouble("currentStockPrice", 0d);
        stockDescription = bundle.getString("newsFilterName");
        stockTagInfo = bundle.getString("stockTagInfo");
        stockPercentage = bundle.getString("stockPercentage");
        stockImage = bundle.getString("stockImage");
        marketStatus = bundle.getString("marketStatus");
        moduleName = bundle.getString("moduleName");
        ric = bundle.getString("ricSymbol");
        streamingRic = bundle.getString("streamingRic");
        stockType = bundle.getString("stockType");
        // A new empty list per creation; onCreateView also clears it before requesting, because
        // populateTransactionHistory only appends.
        arrayTransactionHistoryChild = new ArrayList<>();

        // Clearing before adding keeps exactly one symbol and one module in the holdings request
        // lists.
        arraySymbol.clear();
        productArray.clear();
        arraySymbol.add(portfolioSymbolName);
        productArray.add(moduleName);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as onCreateView requires; the fragment
        // manager attaches the returned root itself.
        View view = inflater.inflate(R.layout.fragment_activity_bottom_sheet_new, container, false);

        // Every view is resolved before any listener or request is set up, so a layout lacking one
        // of these ids throws out of onCreateView before any network call starts.
        CustomMaterialButton btnBuyNowActivity = (CustomMaterialButton) findRequiredView(view, R.id.btnBuyNowActivity);
        CustomMaterialButton btnReloadActivity = (CustomMaterialButton) findRequiredView(view, R.id.btn_reload_activity);
        LinearLayout constraintNoActivityData = (LinearLayout) findRequiredView(view, R.id.constraintNoActivityData);
        ConstraintLayout constraintNoDataNullActivity = (ConstraintLayout) findRequiredView(view, R.id.constraint_no_data_null_activity);
        LinearLayout constraintStockProgress = (LinearLayout) findRequiredView(view, R.id.constraintStockProgress);
        AppCompatImageView imgNoStock = (AppCompatImageView) findRequiredView(view, R.id.imgNoStock);
        AppCompatImageView imgNoTopPicksActivity = (AppCompatImageView) findRequiredView(view, R.id.img_no_top_picks_activity);

        // The shimmer layout's own root is cast to ShimmerFrameLayout, so that include must have a
        // shimmer frame as its root; its card is looked up only under that root.
        View layoutPAndLShimmer = findRequiredView(view, R.id.layout_p_and_l_shimmer);
        CardView viewShimPL1 = (CardView) findRequiredView(layoutPAndLShimmer, R.id.viewShimPL1);
        ShimmerPlaceholderBinding3 pAndLShimmerBinding = new ShimmerPlaceholderBinding3((ShimmerFrameLayout) layoutPAndLShimmer, viewShimPL1);

        // Lookups for the portfolio card are scoped to its include, so an id repeated elsewhere in
        // the screen does not resolve to the wrong view.
        View layoutStockPortfolio = findRequiredView(view, R.id.layout_stock_portfolio);
        ConstraintLayout buyingPowerConstraint = (ConstraintLayout) findRequiredView(layoutStockPortfolio, R.id.buying_power_constraint);
        View cashEmptyView = findRequiredView(layoutStockPortfolio, R.id.cash_empty_view);
        ConstraintLayout clBuyingPower = (ConstraintLayout) findRequiredView(layoutStockPortfolio, R.id.cl_buying_power);
        ConstraintLayout clInvested = (ConstraintLayout) findRequiredView(layoutStockPortfolio, R.id.cl_invested);
        ConstraintLayout conLayoutBuyingPower = (ConstraintLayout) findRequiredView(layoutStockPortfolio, R.id.con_layout_BuyingPower);
        // The card's include root must be a ConstraintLayout; it is passed to the dashboard
        // binding in two argument slots.
        ConstraintLayout portfolioRoot = (ConstraintLayout) layoutStockPortfolio;
        ConstraintLayout constraintQtyHolding = (ConstraintLayout) findRequiredView(layoutStockPortfolio, R.id.constraint_qty_holding);
        RelativeLayout dashBg = (RelativeLayout) findRequiredView(layoutStockPortfolio, R.id.dashBg);
        Guideline guidelineBuyingPowerValues = (Guideline) findRequiredView(layoutStockPortfolio, R.id.guidelineBuyingPowerValues);
        Guideline guidelinePortfolioValues = (Guideline) findRequiredView(layoutStockPortfolio, R.id.guidelinePortfolioValues);
        View headerDay = findRequiredView(layoutStockPortfolio, R.id.header_day);
        View headerTotal = findRequiredView(layoutStockPortfolio, R.id.header_total);
        AppCompatImageView imgArrow = (AppCompatImageView) findRequiredView(layoutStockPortfolio, R.id.imgArrow);
        LinearLayout llPortfolio = (LinearLayout) findRequiredView(layoutStockPortfolio, R.id.ll_portfolio);
        LinearLayout llPricePercentage = (LinearLayout) findRequiredView(layoutStockPortfolio, R.id.llPricePercentage);
        RadioButton rbDay = (RadioButton) findRequiredView(layoutStockPortfolio, R.id.rb_day);
        RadioButton rbTotal = (RadioButton) findRequiredView(layoutStockPortfolio, R.id.rb_total);
        RadioGroup rgDashboard = (RadioGroup) findRequiredView(layoutStockPortfolio, R.id.rg_dashboard);
        AppCompatTextView txvBuyingPower = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvBuyingPower);
        AppCompatTextView txvBuyingPowerValue = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvBuyingPowerValue);
        AppCompatTextView txvCurrentInvested = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvCurrentInvested);
        AppCompatTextView txvCurrentInvestedPrice = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvCurrentInvestedPrice);
        AppCompatTextView txvCurrentValue = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvCurrentValue);
        AppCompatTextView txvCurrentValuePrice = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvCurrentValuePrice);
        AppCompatTextView txvNetChange = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvNetChange);
        AppCompatTextView txvPercentChange = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txvPercentChange);
        AppCompatTextView txvQtyHolding = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txv_qty_holding);
        AppCompatTextView txvQtyHoldingValue = (AppCompatTextView) findRequiredView(layoutStockPortfolio, R.id.txv_qty_holding_value);
        // Wraps the portfolio card views in one object, reached later as
        // binding.layoutStockPortfolio for the summary texts and the day/total radio group.
        PortfolioDashboardBinding portfolioDashboardBinding = new PortfolioDashboardBinding(portfolioRoot, buyingPowerConstraint, cashEmptyView,
                clBuyingPower, clInvested, conLayoutBuyingPower, portfolioRoot,
                constraintQtyHolding, dashBg, guidelineBuyingPowerValues, guidelinePortfolioValues,
                headerDay, headerTotal, imgArrow, llPortfolio, llPricePercentage,
                rbDay, rbTotal, rgDashboard, txvBuyingPower,
                txvBuyingPowerValue, txvCurrentInvested, txvCurrentInvestedPrice, txvCurrentValue, txvCurrentValuePrice,
                txvNetChange, txvPercentChange, txvQtyHolding, txvQtyHoldingValue);

        View layoutTransactionHistoryShimmer = findRequiredView(view, R.id.layout_transaction_history_shimmer);
        // The history shimmer is bound through the binding class's own bind method, unlike the
        // other hand-built bindings.
        ShimmerTopPicksBinding8 transactionHistoryShimmerBinding = ShimmerTopPicksBinding8.bind(layoutTransactionHistoryShimmer);
        LinearLayout linearCommonNoDataActivity = (LinearLayout) findRequiredView(view, R.id.linear_common_no_data_activity);
        NestedScrollView nsScroll = (NestedScrollView) findRequiredView(view, R.id.nsScroll);
        RecyclerView recyclerViewActivityTrack = (RecyclerView) findRequiredView(view, R.id.recyclerViewActivityTrack);
        AppCompatTextView tv = (AppCompatTextView) findRequiredView(view, R.id.tv);
        AppCompatTextView tvViewAll = (AppCompatTextView) findRequiredView(view, R.id.tvViewAll);
        AppCompatTextView txvLabelTopPicksLoadingActivity = (AppCompatTextView) findRequiredView(view, R.id.txv_label_top_picks_loading_activity);
        AppCompatTextView txvNoStockActivity = (AppCompatTextView) findRequiredView(view, R.id.txvNoStockActivity);

        // Casting the inflated root to ConstraintLayout requires the layout's top-level element to
        // be one; binding.getRoot() is what the method returns.
        binding = new TrackActivityBinding((ConstraintLayout) view,
                btnBuyNowActivity, btnReloadActivity, constraintNoActivityData, constraintNoDataNullActivity,
                constraintStockProgress, imgNoStock, imgNoTopPicksActivity, pAndLShimmerBinding, portfolioDashboardBinding, transactionHistoryShimmerBinding,
                linearCommonNoDataActivity, nsScroll, recyclerViewActivityTrack, tv,
                tvViewAll, txvLabelTopPicksLoadingActivity, txvNoStockActivity);

        // Any exception while wiring listeners is only printed, and the method still goes on to
        // issue both data requests below.
        try {
            // Must run before any request body is built, because buildOrderListBody copies
            // currentTimeZone into the request.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();

            // The returned body is turned into a string and not kept; the call still replaces
            // arrayTransactionType and arrayOrderType with fresh lists.
            Objects.toString(buildOrderListBody());
            binding.btnBuyNowActivity.setOnClickListener(new BuyNowClickListener(this));
            // The adapter must exist before any order response arrives, because
            // populateTransactionHistory ends by notifying it.
            setupActivityAdapter();
            binding.btnReloadActivity.setOnClickListener(new LoadNewsClickListener(this));
            // Listens for the day/total toggle on the card; updatePortfolioSummary reads the same
            // radio group to choose which change to show.
            binding.layoutStockPortfolio.rgDashboard.setOnCheckedChangeListener(new PortfolioChangeListener(this));
            binding.tvViewAll.setOnClickListener(new HistoryClickListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // populateTransactionHistory appends without clearing, so a re-created view would
        // otherwise show each order twice.
        if (arrayTransactionHistoryChild != null && arrayTransactionHistoryChild.size() > 0)
            arrayTransactionHistoryChild.clear();

        // The shimmer stays visible until either callback for the "v3/order/list/" tag hides it.
        binding.layoutTransactionHistoryShimmer.getRootView().setVisibility(View.VISIBLE);
        // A second body is built here, now with the time zone set; the result comes back to
        // onError2 or onComplete under the "v3/order/list/" tag.
        repository.getOrderList(this, buildOrderListBody());

        // Starts with no rate, so holdings load here only if AppUtils returns a rate at once;
        // otherwise the rate callback triggers the load.
        loadDataWithRates(null);
        return binding.getRoot();
    }

    // Looks up a child view and fails with the resource name when the layout lacks it.
    private static View findRequiredView(View root, int id) {
        // Searches the given root's hierarchy, so passing an include's root limits the search to
        // that include.
        View child = androidx.datastore.preferences.b_2.findChildViewById(root, id);
        if (child == null) {
            // Resolves the numeric id to its full resource name only on failure, so the message
            // names the missing view.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }



    /**
     * Receives the parsed response object for each finished request and dispatches on the request
     * tag; tags not listed here are ignored. A response of an unexpected class throws
     * ClassCastException, which the outer catch prints.
     */
    @Override
    public final void onError2(Object response, String requestTag) {
        try {
            switch (requestTag) {
                case "v3/order/list/":
                    // Hidden first, so the shimmer goes away whichever branch below runs.
                    binding.layoutTransactionHistoryShimmer.getRootView().setVisibility(View.GONE);

                    if (response != null) {
                        try {
                            // Kept in a field so that the next buildOrderListBody call can read
                            // its paging key.
                            proPortfolioOpenTradesResponse = (OrderPage) response;

                            if (proPortfolioOpenTradesResponse.getStatus() && proPortfolioOpenTradesResponse.getData() != null) {
                                // A successful page with data groups produces rows; an empty group
                                // list switches straight to the no-activity message.
                                if (proPortfolioOpenTradesResponse.getData().size() > 0) {
                                    populateTransactionHistory(proPortfolioOpenTradesResponse);
                                } else {
                                    binding.constraintStockProgress.setVisibility(View.GONE);
                                    binding.constraintNoActivityData.setVisibility(View.VISIBLE);

                                }
                            } else {
                                // A false status or null data shows the null-data container
                                // instead of the list.
                                ViewUtils.hideLinearShowConstraint(binding.constraintStockProgress, binding.constraintNoDataNullActivity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    } else {
                        ViewUtils.hideLinearShowConstraint(binding.constraintStockProgress, binding.constraintNoDataNullActivity);
                    }

                    // "View all" appears only when more than three rows exist, matching the
                    // adapter's "topThree" mode: four rows show it, three hide it.
                    binding.tvViewAll.setVisibility(arrayTransactionHistoryChild != null
                            && arrayTransactionHistoryChild.size() > 3 ? View.VISIBLE : View.GONE);


                    // Runs after the branches above and decides the final visibility from the row
                    // count; once populateTransactionHistory has added rows, the list and header
                    // show and the no-activity message hides.
                    if (arrayTransactionHistoryChild.size() > 0) {
                        binding.constraintStockProgress.setVisibility(View.VISIBLE);
                        binding.layoutStockPortfolio.constraintOverViewBottomChartInner.setVisibility(View.VISIBLE);
                        binding.tv.setVisibility(View.VISIBLE);
                        binding.constraintNoActivityData.setVisibility(View.GONE);
                    } else {
                        binding.layoutStockPortfolio.constraintOverViewBottomChartInner.setVisibility(View.GONE);
                        binding.tv.setVisibility(View.GONE);
                        binding.constraintStockProgress.setVisibility(View.GONE);
                        binding.constraintNoActivityData.setVisibility(View.VISIBLE);
                    }

                    break;
                case "v2/get-holdings":
                    // Hidden before parsing, so a failure in the summary still removes the loader.
                    binding.layoutPAndLShimmer.getRoot().setVisibility(View.GONE);

                    if (response != null) {
                        GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) response;
                        if (getHoldingsResponse.getData() != null) {
                            // Only non-null, non-empty ids are collected, in the order of the
                            // instrument details. The list is rebuilt only when details exist.
                            if (getHoldingsResponse.getData().getInstrumentDetails().size() > 0) {
                                arrayInividualAppreciateIds.clear();

                                for (int i = 0; i < getHoldingsResponse.getData().getInstrumentDetails().size(); i++) {
                                    if (getHoldingsResponse.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId() != null &&
                                            !getHoldingsResponse.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId().isEmpty()) {
                                        arrayInividualAppreciateIds.add(getHoldingsResponse.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId());
                                    }
                                }
                            }
                            // Runs whether or not instrument details were present; with no ids, no
                            // holding matches in the summary loop and only the server totals feed
                            // the card.
                            updatePortfolioSummary(getHoldingsResponse);
                        }
                    }

                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives a message instead of a parsed object and switches the matching section to its empty
     * or failure state, showing the message as a toast.
     */
    @Override
    public final void onComplete(String message, String requestTag) {
        try {
            switch (requestTag) {
                case "v3/order/list/":
                    // Shows the null-data container and hides the list container, the reverse of
                    // what requestTransactionHistory sets.
                    ViewUtils.hideLinearShowConstraint(binding.constraintStockProgress, binding.constraintNoDataNullActivity);
                    binding.layoutTransactionHistoryShimmer.getRootView().setVisibility(View.GONE);
                    // A toast needs an attached activity; getActivity() is null and isAdded()
                    // false once the fragment has been detached.
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v2/get-holdings":
                    binding.layoutPAndLShimmer.getRoot().setVisibility(View.GONE);
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        // The chart area and the price-percentage row are hidden only while the
                        // fragment is attached, inside the same check as the toast.
                        binding.layoutStockPortfolio.constraintOverViewBottomChartInner.setVisibility(View.GONE);
                        binding.layoutStockPortfolio.llPricePercentage.setVisibility(View.GONE);
                    }

                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rate delivery from AppUtils; each call re-enters loadDataWithRates, so every non-null rate
     * received starts another holdings request.
     */
    @Override
    public final void onConversionRateReceived(Double rate) {
        loadDataWithRates(rate);
    }


    /**
     * Builds the JSON body for the order-list request, filtered to the "pro" product, the
     * portfolio symbol, buy and sell, and eight order types including the corporate-action types
     * that populateTransactionHistory handles. Each call also replaces the two filter-list fields.
     */
    public final JsonObject buildOrderListBody() {
        try {
            OrderListRequest proOrdersListRequest = new OrderListRequest();

            ArrayList<String> arrayProduct = new ArrayList<>();
            arrayProduct.add("pro");

            OrderFilters filterDetail = new OrderFilters();
            arrayTransactionType = new ArrayList<>();
            arrayTransactionType.add("buy");
            arrayTransactionType.add("sell");
            filterDetail.setTransactionType(arrayTransactionType);
            // The symbol comes from the arguments bundle read in onCreate, so this must not run
            // before onCreate.
            filterDetail.setSymbol(portfolioSymbolName);
            // The four corporate-action types are requested here so that their rows reach the
            // branches that use filled count and executed price.
            arrayOrderType = new ArrayList<>();
            arrayOrderType.add("market");
            arrayOrderType.add("limit");
            arrayOrderType.add("stop");
            arrayOrderType.add("MIT");
            arrayOrderType.add("MERGER_ACQUISITION");
            arrayOrderType.add("STOCK_SPLIT");
            arrayOrderType.add("SPINOFF");
            arrayOrderType.add("SYMBOL_CHANGE");

            filterDetail.setOrderType(arrayOrderType);

            proOrdersListRequest.setProduct(arrayProduct);
            // Gson omits null fields by default, so a null time zone leaves the key out of the
            // body instead of sending null.
            proOrdersListRequest.setTimezone(currentTimeZone);

            // Only pages after the first carry the paging key of the previous response.
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page>1) {
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                proOrdersListRequest.setPagingKey(pagingKey);
            }

            proOrdersListRequest.setFilters(filterDetail);

            // toJsonTree returns a JsonElement; a bean such as this request serializes to a JSON
            // object, which makes the cast hold.
            return (JsonObject) new Gson().toJsonTree(proOrdersListRequest);


        } catch (Exception exception) {
            return androidx.activity.b_2.printStackTraceAndNewJson(exception);
        }

    }

    /**
     * Stores a rate and starts the holdings request only when AppUtils yields a non-null value;
     * otherwise nothing happens here until onConversionRateReceived calls again with a rate.
     */
    public final void loadDataWithRates(Double rates) {
        Double rateValue = new AppUtils().requestConversionRate(rates, this);
        if (rateValue != null) {
            // Set before the request is issued, because updatePortfolioSummary multiplies every
            // USD total by this field.
            ratesUSD = rateValue;
            // Shown only when a request is actually sent; onError2 and onComplete both hide it for
            // the "v2/get-holdings" tag.
            binding.layoutPAndLShimmer.getRoot().setVisibility(View.VISIBLE);
            // Sends the single-entry module and symbol lists from onCreate; the response returns
            // under the "v2/get-holdings" tag.
            repository.getHoldingsWithPaging(this, productArray, arraySymbol);
        }
    }



    /**
     * Connects the recycler view to an adapter in "topThree" mode over the shared row list, with a
     * vertical linear layout. Any failure is printed and leaves the list without an adapter.
     */
    public final void setupActivityAdapter() {
        try {
            activityStockTrackAdapter = new TransactionHistoryAdapter(getActivity(), "topThree", arrayTransactionHistoryChild);
            binding.recyclerViewActivityTrack.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerViewActivityTrack.setAdapter(activityStockTrackAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Issues the order-list request again, switching the screen back to the loading state first;
     * the result arrives through the same callbacks as the first request.
     */
    public final void requestTransactionHistory() {
        try {
            // Shows the list container and hides the null-data container before the shimmer
            // appears.
            ViewUtils.showLinearHideConstraint(binding.constraintStockProgress, binding.constraintNoDataNullActivity);
            binding.layoutTransactionHistoryShimmer.getRootView().setVisibility(View.VISIBLE);
            repository.getOrderList(this, buildOrderListBody());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Turns every order in every data group of the page into a TradeOrder row: it picks an INR
     * multiplier per order, derives quantity, amount and price by status group and order type,
     * appends the rows and notifies the adapter once. Orders whose status code is in neither group
     * add no row.
     */
    public final void populateTransactionHistory(OrderPage orderPage) {

        // These values carry over from one order to the next.
        double quantity = 0.0, amountInr = 0.0, priceInr = 0.0;
        // Starts at 0, which matches no case below, so orders before the first one with status
        // details produce no row.
        int responseCode = 0;
        // The initial "0.0" means that an order whose multiplier cannot be found, coming before
        // any order that set one, gets INR values of 0.
        String stopPriceStr = "0.0";
        String statusLabel = "";
        String symbolName = "";

        try {
            // A null page or null data list adds nothing and skips the adapter notify.
            if (orderPage != null && orderPage.getData() != null) {
                for (int i = 0; i < orderPage.getData().size(); i++) {
                    for (int j = 0; j < orderPage.getData().get(i).getOrders().size(); j++) {
                        // Each order has its own try, so a parse failure or missing field drops
                        // only that order and the loop continues.
                        try {
                            // Stop, MIT and limit orders, and market orders carrying a stop-price
                            // object, take the multiplier from the stop-price object. Other orders
                            // take the card USD-to-INR rate string, for example "80", when it is
                            // present.
                            if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("stop") || orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("mit") || orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("limit") || (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("market") && orderPage.getData().get(i).getOrders().get(j).getStopPriceObject() != null)) {
                                stopPriceStr = orderPage.getData().get(i).getOrders().get(j).getStopPriceObject().getStopPrice();
                            } else {
                                // When the card rate is null the multiplier is not updated, so the
                                // previous value is used.
                                if (orderPage.getData().get(i).getOrders().get(j).getCardRateUsdToInr() != null)
                                    stopPriceStr = orderPage.getData().get(i).getOrders().get(j).getCardRateUsdToInr();
                            }
                            // Fee strings are parsed when present; a non-numeric value throws
                            // NumberFormatException, which the per-order catch absorbs, dropping
                            // that order.
                            double appliedFee = 0.0, estimatedFee = 0.0;

                            if (orderPage.getData().get(i).getOrders().get(j).getAppliedFee() != null && orderPage.getData().get(i).getOrders().get(j).getAppliedFee().getTotalFee() != null && orderPage.getData().get(i).getOrders().get(j).getAppliedFee().getTotalFee().getValue() != null)
                                appliedFee = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getAppliedFee().getTotalFee().getValue());

                            if (orderPage.getData().get(i).getOrders().get(j).getEstimatedFee() != null && orderPage.getData().get(i).getOrders().get(j).getEstimatedFee().getTotalFee() != null && orderPage.getData().get(i).getOrders().get(j).getEstimatedFee().getTotalFee().getValue() != null)
                                estimatedFee = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getEstimatedFee().getTotalFee().getValue());

                            // The symbol is replaced only when the order carries an instrument
                            // with a symbol.
                            if (orderPage.getData().get(i).getOrders().get(j).getInstrument() != null && orderPage.getData().get(i).getOrders().get(j).getInstrument().getSymbol() != null) {
                                symbolName = orderPage.getData().get(i).getOrders().get(j).getInstrument().getSymbol();
                            }

                            // Status details supply the code that chooses the switch branch and
                            // the row's display label; the label is replaced only when display
                            // text is present.
                            ProOrderStatus proOrderStatus = orderPage.getData().get(i).getOrders().get(j).getStatusDetails();

                            if (proOrderStatus != null) {
                                responseCode = orderPage.getData().get(i).getOrders().get(j).getStatusDetails().getStatusCode();
                                if (orderPage.getData().get(i).getOrders().get(j).getStatusDetails().getDisplayText() != null) {
                                    statusLabel = orderPage.getData().get(i).getOrders().get(j).getStatusDetails().getDisplayText();
                                }
                            }

                            // Codes 1, 2, 6, 7 and 8 form one group and 14, 15, 16 and 29 the
                            // other; any other code falls through and adds no row.
                            switch (responseCode) {
                                case 6:
                                case 1:
                                case 2:
                                case 7:
                                case 8:
                                    // Market orders in this group take the quantity from the
                                    // limit-price string and both INR values from requested amount
                                    // times the multiplier, for example "250" with a multiplier of
                                    // 80 gives 20000 for each.
                                    if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType() != null && orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            // The null check is made on getRequestedAmount()
                                            // before the requested-amount object is read.
                                            if (orderPage.getData().get(i).getOrders().get(j).getRequestedAmount() == null || orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() == null)
                                                amountInr = 0.0;
                                            else
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(stopPriceStr);
                                        } else if (orderPage.getData().get(i).getOrders().get(j).getRequestedAmount() == null || orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() == null) {
                                            amountInr = 0.0;
                                        } else {
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(stopPriceStr);
                                        }

                                        // Unlike the amount checks above, this test looks at the
                                        // requested-amount object itself before reading its value.
                                        if (orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType() != null && orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            // All three inputs must be non-null, otherwise the
                                            // amount is 0.
                                            if (orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject() == null || orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() == null || orderPage.getData().get(i).getOrders().get(j).getLimitPrice() == null)
                                                amountInr = 0.0;
                                            else
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                        } else {
                                            if (orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject() == null || orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() == null || orderPage.getData().get(i).getOrders().get(j).getLimitPrice() == null)
                                                amountInr = 0.0;
                                            else
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                        }
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getStopPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getStopPriceObject().getStopPrice() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getStopPriceObject().getStopPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;

                                        // getTransactionType() is not null-checked here, unlike
                                        // the market and limit branches; a null value throws and
                                        // drops the order.
                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            if (orderPage.getData().get(i).getOrders().get(j).getStopPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getStopPriceObject().getStopPrice() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getStopPriceObject().getStopPrice()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        } else {
                                            if (orderPage.getData().get(i).getOrders().get(j).getStopPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getStopPriceObject().getStopPrice() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getStopPriceObject().getStopPrice()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        }
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice());
                                        else
                                            quantity = 0.0;

                                        // With no MIT price object or price, the row's price is 0.
                                        if (orderPage.getData().get(i).getOrders().get(j).getMitPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            if (orderPage.getData().get(i).getOrders().get(j).getMitPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        } else {
                                            if (orderPage.getData().get(i).getOrders().get(j).getMitPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        }
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("MERGER_ACQUISITION") || orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SYMBOL_CHANGE") || orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("STOCK_SPLIT") || orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SPINOFF")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getFilledCount() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFilledCount());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice() != null)
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            amountInr = 0.0;
                                    }

                                    // The type text joins transaction and order type in upper
                                    // case, so "sell" and "mit" give "SELL-MIT". A null
                                    // transaction type throws here and the per-order catch drops
                                    // the row.
                                    arrayTransactionHistoryChild.add(new TradeOrder(statusLabel,
                                            orderPage.getData().get(i).getOrders().get(j).getOrderDate(),
                                            orderPage.getData().get(i).getOrders().get(j).getOrderTime(),
                                            priceUSD,
                                            orderPage.getData().get(i).getOrders().get(j).getTransactionType().toUpperCase() + "-" + orderPage.getData().get(i).getOrders().get(j).getOrderType().toUpperCase(),
                                            quantity, amountInr, priceInr, responseCode,
                                            orderPage.getData().get(i).getOrders().get(j).getOrderId(),
                                            symbolName,
                                            orderPage.getData().get(i).getOrders().get(j).getOrderNumber(),
                                            orderPage.getData().get(i).getOrders().get(j).getExecutedAt(),
                                            orderPage.getData().get(i).getOrders().get(j).getFilledCount()));
                                    break;
                                // The second status group uses filled and settled values, and
                                // codes 14, 15 and 29 receive extra overrides after the order-type
                                // branch.
                                case 15:
                                case 14:
                                case 16:
                                case 29:
                                    // Overrides the display text from the status details only when
                                    // the order's status equals the stored id.
                                    if (orderPage.getData().get(i).getOrders().get(j).getOrderStatus().equals(orderStatusId)) {
                                        statusLabel = "Partially Filled";
                                    }

                                    // Market orders here: quantity from the filled count, amount
                                    // from final settled amount, price from executed price. Filled
                                    // "3", settled "450", executed "150" and a multiplier of 80
                                    // give 3, 36000 and 12000.
                                    if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getFilledCount() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFilledCount());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() == null || orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() == null)
                                                amountInr = 0.0;
                                            else
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                        } else if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() == null || orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() == null) {
                                            amountInr = 0.0;
                                        } else {
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                        }

                                        if (orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getFilledCount() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFilledCount());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() == null || orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() == null)
                                                amountInr = 0.0;
                                            else
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                        } else {
                                            if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() == null || orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() == null)
                                                amountInr = 0.0;
                                            else
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                        }
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        } else {
                                            if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        }
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            priceInr = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                            if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        } else {
                                            if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null && orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                                amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice()) * Double.parseDouble(stopPriceStr);
                                            else
                                                amountInr = 0.0;
                                        }
                                    } else if (orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("MERGER_ACQUISITION") || orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SYMBOL_CHANGE") || orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("STOCK_SPLIT") || orderPage.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SPINOFF")) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getFilledCount() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFilledCount());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject() != null && orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice() != null)
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(stopPriceStr);
                                        else
                                            amountInr = 0.0;
                                    }

                                    // Runs after the order-type branch and replaces its quantity
                                    // and amount for codes 14 and 15, while the price stays.
                                    // Quantity prefers the limit-price string, then the filled
                                    // count; if both are null the earlier value remains. Only the
                                    // exact text "0" counts as a zero settled amount, so "0.00"
                                    // would still be parsed and used.
                                    if (responseCode == 15 || responseCode == 14) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getLimitPrice() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getLimitPrice());
                                        else if (orderPage.getData().get(i).getOrders().get(j).getFilledCount() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFilledCount());

                                        // Filled amount wins when it is set and non-zero, else the requested amount is used.
                                        if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null && !orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount().equalsIgnoreCase("0"))
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                        else if (orderPage.getData().get(i).getOrders().get(j).getRequestedAmount() != null && orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() != null)
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(stopPriceStr);
                                    }

                                    // Code 29 replaces quantity, amount and price. The price
                                    // prefers a filled price other than "0", else the requested
                                    // amount: filled "0", requested "500" and a multiplier of 80
                                    // give 40000.
                                    if (responseCode == 29) {
                                        if (orderPage.getData().get(i).getOrders().get(j).getFilledCount() != null)
                                            quantity = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFilledCount());
                                        else
                                            quantity = 0.0;

                                        if (orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null && !orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount().equalsIgnoreCase("0"))
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount()) * Double.parseDouble(stopPriceStr);
                                        else if (orderPage.getData().get(i).getOrders().get(j).getRequestedAmount() != null && orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() != null)
                                            amountInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(stopPriceStr);

                                        if (orderPage.getData().get(i).getOrders().get(j).getFilledPrice() != null && !orderPage.getData().get(i).getOrders().get(j).getFilledPrice().equalsIgnoreCase("0"))
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getFilledPrice()) * Double.parseDouble(stopPriceStr);
                                        else if (orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject() != null && orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() != null)
                                            priceInr = Double.parseDouble(orderPage.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(stopPriceStr);
                                    }

                                    // Built the same way as the row in the first group, from the
                                    // values left by the branches above.
                                    arrayTransactionHistoryChild.add(new TradeOrder(statusLabel,
                                            orderPage.getData().get(i).getOrders().get(j).getOrderDate(),
                                            orderPage.getData().get(i).getOrders().get(j).getOrderTime(),
                                            priceUSD,
                                            orderPage.getData().get(i).getOrders().get(j).getTransactionType().toUpperCase() + "-" + orderPage.getData().get(i).getOrders().get(j).getOrderType().toUpperCase(),
                                            quantity, amountInr, priceInr, responseCode,
                                            orderPage.getData().get(i).getOrders().get(j).getOrderId(),
                                            symbolName,
                                            orderPage.getData().get(i).getOrders().get(j).getOrderNumber(),
                                            orderPage.getData().get(i).getOrders().get(j).getExecutedAt(),
                                            orderPage.getData().get(i).getOrders().get(j).getFilledCount()));
                                    break;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }

                // One notify after all orders are appended; the adapter reads the same list
                // instance given in setupActivityAdapter.
                activityStockTrackAdapter.notifyDataSetChanged();



            }

        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }

    /**
     * Sums the value of each held position at two prices, converts the sums and the server totals
     * to rupees with ratesUSD, derives total and day change, and writes the card texts. It depends
     * on arrayInividualAppreciateIds being rebuilt from the same response first.
     */
    public final void updatePortfolioSummary(GetHoldingsResponse getHoldingsResponse) {
        try {
            if (getHoldingsResponse != null && getHoldingsResponse.getData() != null) {
                if (getHoldingsResponse.getData().getPro() != null) {
                    // currentPrice and quantityHeld are assigned in every matched branch before
                    // securitiesValue uses them.
                    double marketPriceTotal = 0.0, lastTradedTotal = 0.0, invested = 0.0, securitiesValue = 0.0, currentPrice, quantityHeld;

                    // With no individual orders both sums stay 0, so the day change and its
                    // percent below are computed from zeros.
                    if (getHoldingsResponse.getData().getPro().getIndividualOrders() != null && getHoldingsResponse.getData().getPro().getIndividualOrders().size() > 0) {
                        for (int i = 0; i < getHoldingsResponse.getData().getPro().getIndividualOrders().size(); i++) {
                            // The quantity used for each detail of a holding is read from that
                            // same portfolio detail, entry j.
                            for (int j = 0; j < getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().size(); j++) {
                                // The local appreciateID here hides the field of the same name.
                                String appreciateID = getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getInstrumentAppreciateId();

                                // -1 marks a detail whose instrument id is not in the collected
                                // list; the search stops at the first match.
                                int akInstrument = -1;
                                for (int k = 0; k < arrayInividualAppreciateIds.size(); k++) {
                                    if (appreciateID.equals(arrayInividualAppreciateIds.get(k))) {
                                        akInstrument = k;
                                        break;
                                    }
                                }

                                // Details without a matching instrument add nothing to either sum.
                                if (akInstrument >= 0) {
                                    // Uses each instrument's own market status, while the choice
                                    // of currentValue below uses the fragment's marketStatus
                                    // argument.
                                    if (getHoldingsResponse.getData().getInstrumentDetails().get(akInstrument).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                        // Live quote looked up from the last-traded cache by the
                                        // instrument's streaming RIC.
                                        QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(getHoldingsResponse.getData().getInstrumentDetails().get(akInstrument).getDetails().getStreamingRic());

                                        // A missing or zero live price falls back to the CFLAST
                                        // value in the response.
                                        if (quoteSnapshot != null && quoteSnapshot.getCfLast() != null && quoteSnapshot.getCfLast() != 0) {
                                            currentPrice = quoteSnapshot.getCfLast();
                                            lastTradedTotal = lastTradedTotal + (currentPrice * getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                            // currentPrice is reused: the last price has already
                                            // fed lastTradedTotal, and the close now feeds
                                            // securitiesValue. For 2 shares at 150 last and 145
                                            // close, the sums grow by 300 and 290.
                                            currentPrice = getHoldingsResponse.getData().getInstrumentDetails().get(akInstrument).getDetails().getQuotes().getValues().getCFCLOSE();
                                            quantityHeld = getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity();
                                        } else {
                                            currentPrice = getHoldingsResponse.getData().getInstrumentDetails().get(akInstrument).getDetails().getQuotes().getValues().getCFLAST();
                                            lastTradedTotal = lastTradedTotal + (currentPrice * getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                            currentPrice = getHoldingsResponse.getData().getInstrumentDetails().get(akInstrument).getDetails().getQuotes().getValues().getCFCLOSE();
                                            quantityHeld = getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity();
                                        }
                                    } else {
                                        // When the instrument's market is not open, PREVCLOSE1
                                        // feeds the last-traded sum and PREVCLOSE2 the reference
                                        // sum.
                                        currentPrice = getHoldingsResponse.getData().getInstrumentDetails().get(akInstrument).getDetails().getQuotes().getValues().getPREVCLOSE1();
                                        lastTradedTotal = lastTradedTotal + (currentPrice * getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                        currentPrice = getHoldingsResponse.getData().getInstrumentDetails().get(akInstrument).getDetails().getQuotes().getValues().getPREVCLOSE2();
                                        quantityHeld = getHoldingsResponse.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity();
                                    }

                                    securitiesValue = securitiesValue + (currentPrice * quantityHeld);

                                }
                            }
                        }

                        // Converts both sums to rupees: at a rate of 80, 300 and 290 become 24000
                        // and 23200.
                        if (lastTradedTotal != 0)
                            lastTradedTotal = lastTradedTotal * ratesUSD;
                        if (securitiesValue != 0)
                            securitiesValue = securitiesValue * ratesUSD;
                    }


                    // The server's invested total is converted only when non-zero, otherwise it
                    // stays 0.
                    if (getHoldingsResponse.getData().getPro().getTotalInvestedUsd() != 0)
                        invested = getHoldingsResponse.getData().getPro().getTotalInvestedUsd() * ratesUSD;
                    // The guard reads the high-precision value, but the converted figure comes
                    // from getCurrentValue().
                    if (getHoldingsResponse.getData().getPro().getCurrentValueHighPrecision() != 0)
                        marketPriceTotal = getHoldingsResponse.getData().getPro().getCurrentValue() * ratesUSD;

                    totalInvested = invested;



                    // With the argument status "market_open" the server's current value is shown,
                    // otherwise the sum of last prices; a null marketStatus throws here and the
                    // outer catch skips the screen update.
                    currentValue = marketStatus.equalsIgnoreCase("market_open") ? marketPriceTotal : lastTradedTotal;


                    // Total change: invested 20000 and current 24000 give 4000, and the percent
                    // below gives 20.
                    portFolioNetChange = AppUtils.subtractPrecise(currentValue, totalInvested);
                    portFolioNetChangePercent = portFolioNetChange * 100 / totalInvested;


                    portFolioDayChange = AppUtils.subtractPrecise(lastTradedTotal, securitiesValue);
                    // Day change from the example above: 24000 - 23200 = 800, and 800 * 100 /
                    // 23200 ≈ 3.45 percent. A zero reference sum gives NaN or infinity, because
                    // double division does not throw.
                    portFolioDayChangePercent = portFolioDayChange * 100 / securitiesValue;


                }

                // Rupee symbol from resources followed by the formatted amount; requireContext()
                // throws if the fragment is detached.
                binding.layoutStockPortfolio.txvCurrentInvestedPrice.setText(requireContext().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvested));
                binding.layoutStockPortfolio.txvCurrentValuePrice.setText(requireContext().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentValue));
                StringBuilder stringBuilder = new StringBuilder();
                // Reads the average cost of the first portfolio detail of the first order; empty
                // lists throw here, and the catch leaves the remaining texts unchanged.
                stringBuilder.append(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getInrAverageCostBasis()));
                binding.layoutStockPortfolio.txvBuyingPowerValue.setText(stringBuilder);


                // Hold flag and quantity also come from that first portfolio detail.
                isHeldQty = getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().isQuantityOnHold();
                StringBuilder stringBuilderQtyHolding = new StringBuilder();
                // Formatted quantity without the held part plus a space, for example "12 ", with a
                // minus symbol appended when a hold exists.
                stringBuilderQtyHolding.append(NumberFormatUtils.formatPlainDecimal(getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQtyWithoutHold()) + " ");

                // The minus symbol is added only while an activity is attached.
                if (isHeldQty && getActivity()!=null) {
                    if (getActivity().getResources()!=null) {
                        stringBuilderQtyHolding.append(getActivity().getResources().getString(R.string.minus_symbol));
                    }
                }
                binding.layoutStockPortfolio.txvQtyHoldingValue.setText(stringBuilderQtyHolding);


                // The radio group's checked id decides whether the day change or the total change
                // is shown.
                if (binding.layoutStockPortfolio.rgDashboard.getCheckedRadioButtonId() == R.id.rb_day)
                    AppUtils.updateStockPortfolioChange(requireActivity(), binding, portFolioDayChange, portFolioDayChangePercent);
                else
                    AppUtils.updateStockPortfolioChange(requireActivity(), binding, portFolioNetChange, portFolioNetChangePercent);


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
