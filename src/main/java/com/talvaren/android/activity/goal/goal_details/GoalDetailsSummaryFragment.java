/*
 * Shows one investment goal's summary screen as an Android fragment: labels built from the
 * GoalDetails given to a constructor, portfolio value and change figures, a reserve cash figure,
 * an intraday chart and a paged list of cash transactions. onCreateView binds the views, fills the
 * goal labels, starts the holdings and balance requests and the first order-list page, then
 * subscribes a holdings observer to the DataStreamHolder dashboard stream. REST replies arrive
 * through onError2 with a parsed object or onComplete with a message string, and both switch on
 * the endpoint string the request was sent with. Paging state (page, loading, transactionResponse,
 * dateWiseResponseList) and the computed totals are shared between those callbacks, the scroll
 * listener, the radio group and the static helpers that take the fragment as an argument. MQTT
 * broadcasts are received only between onResume and onPause and turn quotes on matching topics
 * into dashboard refresh events.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.OneTimePaymentConfirmActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.goal.invested_user.ActiveAllGoalsFragment;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.activity.goal.resume_goal.ResumeGoalFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DateStringComparator;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonObject;

import filter.FilterRequest;
import filter.OrderFilters;
import app.portfolio4.PortfolioSummaryResponse;
import holdings.GetHoldingsResponse;
import app.market.model.ApiResult;
import app.market.model.SearchHit;
import app.pojo.mqtt.QuoteData;
import orders.OrderPage;
import app.payment3.PaymentDetails;
import app.portfolio2.PortfolioResponse;
import schedule.PaymentScheduleResponse;
import app.wallet.BalanceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoalDetailsSummaryFragment extends Fragment implements ApiCallback {

    int value = 0;
    /**
     * Static, so every instance shares it; bindViews replaces it with an inflater for the current
     * activity each time a view is built.
     */
    public static LayoutInflater mInflater;
    /**
     * Static and shared across instances: updateHoldingsValues writes the rupee current value here
     * as text, and plotChart overwrites it with the performance reply's holding value times
     * ratesUSD when that value is present.
     */
    public static String currentValue;
    /**
     * Static; written only by the four-argument constructor, so it keeps the last value any
     * instance was given.
     */
    public static String currentValuePriceString;
    GetHoldingsResponse getHoldingsV2Response;
    /**
     * Filled from the unfulfilled-schedule reply with the id of the last payment date that has
     * one; it keeps its previous value when none has an id, and getPaymentScheduleId exposes it.
     */
    private String paymentScheduleId;
    PaymentScheduleResponse unfulfilledScheduleResponse;
    private RecyclerView recyclerMonthWise;
    private LinearLayout llPricePercentage;
    private LinearLayout llCurrentValue;
    private CashTransactionsAdapter cashDataAdapter;
    BalanceResponse cashBalanceResponse;
    String endTimeDate;
    String getTimeDate;
    String createdTime;
    AppCompatTextView tvNote;
    /**
     * Maps each time label to per-symbol holding series; AppUtils.updateIntradayData merges into
     * it on the executor thread, and its sorted keys become the chart's x order.
     */
    HashMap<String, HoldingMap> timeSymbolSeriesMap = new HashMap<>();
    /**
     * Written by the list's scroll listener from layoutManager just before it decides whether to
     * ask for another page.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    private PeriodAdapter periodAdapter;
    /**
     * The intraday handler and plotChart index this list with selectedPosition, so it must hold
     * more than selectedPosition entries before either runs; an index error is caught there,
     * ending in the no-data chart or in a chart left unconfigured.
     */
    private List<PeriodOption> periodList = new ArrayList<>();
    /**
     * Chosen period index: 0 makes fetchIntradayData ask for "1D" and any other value for "1W";
     * plotChart switches to the quote-based change only when it is above 1.
     */
    private int selectedPosition = 0;
    /**
     * One worker thread, so intraday replies are merged into timeSymbolSeriesMap one at a time, in
     * the order they were queued.
     */
    ExecutorService service = Executors.newSingleThreadExecutor();
    /**
     * Maps each symbol to the first supported RIC from a company search reply; entries are added
     * or overwritten but not removed anywhere in this class, so later requests include earlier
     * symbols.
     */
    HashMap<String, String> supportedCompanyList = new HashMap<>();
    HashMap<String, ArrayList<Object>> timeSeriesMap = new HashMap<>();
    RestRepository repository;
    AppCompatTextView tvCurrentValueOfPortfolio;
    private FrameLayout progressBarPagination;
    LinearLayoutManager layoutManager;
    private AppCompatImageView imgShare;
    MaterialCardView cvPending;
    AppCompatTextView txnTitlePendingCard;
    AppCompatTextView txnContentPendingCard;
    AppCompatImageView ivClosePendingCard;

    private AppCompatTextView txvOneDayPerformance;
    private AppCompatTextView txvNetChange;
    private AppCompatTextView txvPercentChange;
    LinearLayout tagsParent;
    /**
     * Rupee totals: the invested amount and current value after multiplying by ratesUSD;
     * currentValueUSD keeps the current value before conversion.
     */
    Double totalInvestedGoal = 0.00;
    Double currentValueGoal = 0.00;
    Double currentValueUSD = 0.00;
    double currentValueINR;
    /**
     * Net change compares current value with the invested amount; day change compares the live
     * price sum with the previous-close sum. The radio group shows one pair or the other without
     * recomputing them.
     */
    double portFolioNetChange = 0, portFolioNetChangePercent = 0,portFolioDayChange = 0, portFolioDayChangePercent = 0;
    /**
     * Overwritten in updateHoldingsValues with the resource id ChartHelper picks from invested
     * versus current value.
     */
    int dayColor = R.color.err_color;
    /**
     * Cleared on every resume and again at the end of each plotChart run.
     */
    private boolean isPlotStarted = false;
    LinearLayout llTarget;
    ConstraintLayout clTarget;
    private AppCompatTextView txvTimeAt;
    TextView tvGoalCalculatorButtonText;

    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayPaymentType = new ArrayList<>();
    private ArrayList<String> arrayGoalId = new ArrayList<>();
    private RadioGroup rgDashboard;
    View rootView;
    /**
     * Rows for the transaction adapter; the order-list handler appends to it page by page, and
     * only refreshTransactions clears it when it restarts at page 1.
     */
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();
    /**
     * Multiplier that turns the USD amounts in holdings, balance and chart data into the rupee
     * figures shown. The parameterised constructors set it; with the no-argument constructor it
     * stays 0, so every converted amount comes out as 0.
     */
    private double ratesUSD = 0;
    private static final String TAG = "GoalDetailsSummaryFragm";
    private PahoMqttClient pahoMqttClient;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentDepositFunds = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentExtendMenu = new FilterBottomSheet();
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    /**
     * Chart points; the intraday handler swaps in a new set on the UI thread, and plotChart and
     * ChartHelper read them from here.
     */
    ArrayList<Entry> chartValues = new ArrayList<>();
    /**
     * plotChart reads this for the holding value and, when selectedPosition is above 1, for the
     * quote change.
     */
    PortfolioResponse performanceChartResponse;
    private LineChart portfolioLineChart;
    AppCompatButton btnDepositFunds;
    private CardView cardTransactions, cardTransactionsUnpause;
    AppCompatTextView txvSip;
    private AppCompatTextView tvUnPause, tvPayNow, tvPayNow2;
    private AppCompatTextView txvSipStartDateValue;
    View viewLineCurrent;
    private View headerTotal, headerDay;
    private AppCompatTextView txvTargetValuePrice;
    private ConstraintLayout constBuyingPower;
    AppCompatTextView txvSipStartDate;
    private ConstraintLayout learnmore;
    AppCompatTextView txvStepUp;
    private AppCompatTextView txvStepUpValue;
    private AppCompatTextView tvSkippedSip;
    private AppCompatTextView tvcompleted;
    private AppCompatTextView txvStepUpStartDate;
    private AppCompatTextView txvStepUpStartValue;
    private AppCompatTextView txvViewAllTransactions;
    private AppCompatTextView txvViewAllSubTransactions;
    private AppCompatTextView txvViewAllSubTransactionsUnpause;
    private AppCompatTextView txvReservePrice;
    AppCompatTextView txvEndDate;
    private AppCompatTextView txvEndValue;
    AppCompatTextView txvGoalSetupOn;
    private AppCompatTextView txvGoalSetupOnValue;
    private AppCompatTextView txvEndsInValue;
    private RelativeLayout dashBg;
    AppCompatTextView txvEndsIn;
    private View dashLine;
    private CardView cardTransactionsDetails;
    private ConstraintLayout constraint_no_active_goals;
    private RecyclerView recyclerActiveStockParent;
    AppCompatTextView txvAvailableData;
    private View cashEmptyView;
    private AppCompatButton btn_reload_common;
    private AppCompatTextView txvSipTransactionsUnpause;
    private AppCompatTextView txvSipTransactions;
    private AppCompatTextView txvSipValue;
    private AppCompatTextView txvRedeemFunds;
    private AppCompatTextView txvBtnSipPauseUnpause;
    AppCompatTextView txvSipPauseUnpause;
    private AppCompatTextView tvGoalCalculatorTitle, tvGoalCalculatorHeader, tvGoalCalculatorDescription;
    private ConstraintLayout constraintGoalChartSummaryInner;
    private String currentTimeZone;
    AppCompatTextView txvUpPrice, txvUpPercentage,txvBuyingPowerValue;
    AppCompatTextView txvCurrentValuePrice, txvCurrentInvestedPrice;
    AppCompatImageView imgUpArrow, imgArrow;
    /**
     * onActivityResult resets these to a range running from one week ago to today.
     */
    String from_date = "", to_date = "";
    boolean apiCalled = false;
    String initHoldingDate = "", latestHoldingDate = "";
    GoalDetails data;
    /**
     * Static copy of the latest goal-category holdings reply, readable without a fragment
     * reference; each new reply replaces it for all instances.
     */
    public static PortfolioSummaryResponse goalHoldingsResponse2;
    /**
     * Formatted invested total shown for one-time-payment goals. Only updateHoldingsValues called
     * with refreshPortfolio false fills it, so until then it stays empty and the label shows "-".
     */
    String totalInvested = "", goalCompletedValue = "";
    boolean oneTimeDepositClick = false,isReinvestCall = false;
    String goalId, finalCalculation,endDate;
    AppCompatButton tvUnPause2;
    PortfolioSummaryResponse goalHoldingsResponse;
    OrderPage transactionResponse;
    /**
     * Set when a Skipped SIP tag or an unfulfilled amount is found and cleared for a paused goal;
     * bindGoalDetails applies these in that order, so the paused state wins.
     */
    boolean isPayNow = false;
    /**
     * Page of the order list to request next; at 1 no paging key is sent.
     */
    private int page = 1;
    /**
     * True while another page may be requested. The scroll listener sets it false before asking,
     * and each non-null order-list reply, or an onComplete for that endpoint, sets it true again,
     * so scrolling asks for one page at a time.
     */
    private boolean loading = true;
    public static String tag;
    private String goalTag;
    /**
     * Holdings observer subscribed in onCreateView; kept so onDestroyView can remove and dispose
     * just this subscription.
     */
    io.reactivex.observers.DisposableObserver<Boolean> dashboardObserver;
    private boolean isCancelApi = false;
    int cancelApiCount = 0;
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private ArrayList<MoreInfoModel> extendMenuList = new ArrayList<>();
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    /**
     * Topics whose MQTT quotes trigger a dashboard refresh; they are subscribed when the market is
     * open or the connection reports success, and passed to the unsubscribe call in onDestroy.
     */
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();
    /**
     * Holds the dashboard subscription; onDestroyView removes the observer from it and onDestroy
     * disposes the whole container.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    int colorGraph;
    private Context mContext;
    DebouncedClickListener onSingleClickListener;
    /**
     * Last quote parsed by handleMqttMessage; only its CF last value is checked before a refresh
     * is published.
     */
    QuoteData mqttMessageResponse;

    /**
     * Handles "mqttData" broadcasts that carry the topic and the raw message; text that fails
     * PahoMqttClient.isValidJson is dropped before any parsing.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String topic = intent.getStringExtra("topic");
                String newData = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(newData)) {
                    handleMqttMessage(GoalDetailsSummaryFragment.this, topic, newData);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    String connectionStatus = "";
    /**
     * Handles "mqttconnection" broadcasts: a "success" status resubscribes every dashboard topic
     * when there are any. A broadcast without a "connection" extra leaves connectionStatus null,
     * throws inside the try and is only logged.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")
                        && getDashboardStreamingRics(GoalDetailsSummaryFragment.this).size() > 0) {
                    AppUtils.subscribeToTopics(getDashboardStreamingRics(GoalDetailsSummaryFragment.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set once a cash-balance reply has been handled, whether it held a balance, held none or
     * failed to parse; until then a tap on either reserve label opens nothing.
     */
    boolean reserveAmountLoaded = false;

    /**
     * Leaves data and goalTag null. bindViews and bindGoalDetails read both, so a usable screen
     * needs one of the other constructors.
     */
    public GoalDetailsSummaryFragment() {
    }

    /**
     * Stores the goal to render and the multiplier used for every converted amount; bindViews
     * later compares goalTag with "CANCELLED" and "REDEEMED".
     */
    public GoalDetailsSummaryFragment(GoalDetails data, double ratesUSD, String tag) {
        this.value = value;
        this.data = data;
        this.ratesUSD = ratesUSD;
        // The static tag holds the value passed to the most recently constructed fragment;
        // goalTag keeps this fragment's own.
        GoalDetailsSummaryFragment.tag = tag;
        this.goalTag = tag;
    }

    /**
     * Same as the three-argument form, and it also replaces the static currentValuePriceString
     * that every instance shares.
     */
    public GoalDetailsSummaryFragment(GoalDetails data, String currentValuePriceString, double ratesUSD, String tag) {
        this.value = value;
        this.data = data;
        GoalDetailsSummaryFragment.currentValuePriceString = currentValuePriceString;
        this.ratesUSD = ratesUSD;
        GoalDetailsSummaryFragment.tag = tag;
        this.goalTag = tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. bindViews must run first because it finds every view, fills the goal
     * labels, sets goalId and starts the holdings and balance requests; the click listener and
     * refreshTransactions then use those views and goalId. The dashboard observer is subscribed
     * last and tracked in compositeDisposable. Each step sits inside try blocks, so a failure
     * leaves the screen partly set up instead of crashing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_goal_details_summary, container, false);
        repository = RestRepository.getInstance();
        // Captured once, from the activity when one is attached, and kept for later views; static
        // helpers read it through getFragmentContext.
        if (mContext == null) {
            mContext = getActivity() != null ? getActivity() : getContext();
        }
        try {
            bindViews();

            // One GoalDetailsClickListener built with this fragment serves every button that
            // setClickListeners wires up.
            try {
                onSingleClickListener = new GoalDetailsClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setClickListeners();

            refreshTransactions();
            try {
                // The observer is built with this fragment and added to compositeDisposable so
                // that onDestroyView and onDestroy can end the subscription.
                io.reactivex.Observable dashboardObservable = DataStreamHolder.getInstance().getDashboardObservable();
                GoalDetailsHoldingsV2Observer observer = new GoalDetailsHoldingsV2Observer(this);
                dashboardObserver = observer;
                dashboardObservable.subscribe(observer);
                compositeDisposable.add(observer);
            } catch (Exception e) {
                e.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // CompositeDisposable.remove also disposes the observer, so refresh events stop reaching a
        // view that is gone; the next onCreateView subscribes a new one.
        super.onDestroyView();
        if (dashboardObserver != null) {
            compositeDisposable.remove(dashboardObserver);
        }
    }

    @Override
    public void onDestroy() {
        // After dispose, the container immediately disposes anything added to it later. The
        // receivers were already unregistered in onPause, and LocalBroadcastManager ignores a
        // receiver it no longer holds.
        super.onDestroy();
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, dashboardStreamingRics);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * Restarts the transaction list: it drops the collected rows, goes back to page 1 so no paging
     * key is sent, hides the list behind the progress overlay and requests the first page. The
     * reply lands in onError2 or onComplete under "v3/order/list/". Any exception, such as views
     * not yet bound, is only logged.
     */
    public void refreshTransactions() {
        try {
            dateWiseResponseList.clear();
            page = 1;
            recyclerActiveStockParent.setVisibility(View.GONE);
            progressBarPagination.setVisibility(View.VISIBLE);
            repository.getOrderList(this, buildTransactionRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every button shares the single debounced listener, which has to tell them apart by the
     * clicked view.
     */
    public void setClickListeners() {
        try {
            tvUnPause.setOnClickListener(onSingleClickListener);
            tvUnPause2.setOnClickListener(onSingleClickListener);
            tvPayNow.setOnClickListener(onSingleClickListener);
            tvPayNow2.setOnClickListener(onSingleClickListener);
            tvGoalCalculatorButtonText.setOnClickListener(onSingleClickListener);
            txvViewAllTransactions.setOnClickListener(onSingleClickListener);
            txvViewAllSubTransactions.setOnClickListener(onSingleClickListener);
            txvViewAllSubTransactionsUnpause.setOnClickListener(onSingleClickListener);
            txvBtnSipPauseUnpause.setOnClickListener(onSingleClickListener);
            txvRedeemFunds.setOnClickListener(onSingleClickListener);
            btnDepositFunds.setOnClickListener(onSingleClickListener);
            ivClosePendingCard.setOnClickListener(onSingleClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the order-list filter as JSON: product ["goal"], transaction type ["cash"], the goal
     * id list and the device time zone, plus the previous reply's offset on later pages.
     * bindGoalDetails sets goalId, so this must run after bindViews. Any exception yields null,
     * and getOrderList then receives that null.
     */
    public JsonObject buildTransactionRequest() {
        try {
            FilterRequest request = new FilterRequest();
            ArrayList<String> categories = new ArrayList<>();
            categories.add("goal");
            arrayGoalId.add(goalId);
            OrderFilters filters = new OrderFilters();
            arrayTransactionType = new ArrayList<>();
            arrayTransactionType.add("cash");
            filters.setTransactionType(arrayTransactionType);
            filters.setGoalId(arrayGoalId);
            request.setProduct(categories);
            request.setTimezone(currentTimeZone);
            request.setFilters(filters);
            // next pages continue from the cursor of the last response
            if (page > 1 && transactionResponse.getPagingKey() != null) {
                FilterRequest.PagingKey pagination = new FilterRequest.PagingKey();
                pagination.setOffset(transactionResponse.getPagingKey().getOffset());
                request.setPagingKey(pagination);
            }
            // Gson turns the request object into a tree; a plain class with fields serialises to a
            // JSON object, which is why the cast holds.
            return (JsonObject) new com.google.gson.Gson().toJsonTree(request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finds the views and gives them their first state: redeem greyed and not clickable, the list
     * hidden behind a loading text, the target row, empty view and buying-power section hidden. It
     * then fills the goal labels and starts the holdings requests. Everything inside the try
     * depends on data and goalTag being set. The scroll listener and radio group are attached
     * after the catch, so they are set even when an earlier step throws.
     */
    public void bindViews() {
        try {
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            recyclerMonthWise = rootView.findViewById(R.id.recyclerMonthWise);
            txvOneDayPerformance = rootView.findViewById(R.id.txvOneDayPerformance);
            portfolioLineChart = rootView.findViewById(R.id.portfolioLineChart);
            tvGoalCalculatorHeader = rootView.findViewById(R.id.textview_13);
            tvGoalCalculatorTitle = rootView.findViewById(R.id.textview_14);
            tvGoalCalculatorDescription = rootView.findViewById(R.id.textview_15);
            tvGoalCalculatorButtonText = rootView.findViewById(R.id.learn_more);
            recyclerActiveStockParent = rootView.findViewById(R.id.recyclerActiveStockParent);
            txvViewAllTransactions = rootView.findViewById(R.id.txvViewAllTransactions);
            txvViewAllSubTransactions = rootView.findViewById(R.id.txvViewAllSubTransactions);
            txvViewAllSubTransactionsUnpause = rootView.findViewById(R.id.txvViewAllSubTransactionsUnpause);
            txvRedeemFunds = rootView.findViewById(R.id.txvRedeemFunds);
            // Redeem starts disabled; updateHoldingsValues enables it only when the goal's current
            // value is above zero.
            txvRedeemFunds.setTextColor(compat.ColorUtils.getColor(requireActivity(), R.color.pale));
            txvRedeemFunds.setClickable(false);
            txvSipPauseUnpause = rootView.findViewById(R.id.txvSipPauseUnpause);
            txvGoalSetupOnValue = rootView.findViewById(R.id.txvGoalSetupOnValue);
            txvSipValue = rootView.findViewById(R.id.txvSipValue);
            txvSipStartDateValue = rootView.findViewById(R.id.txvSipStartDateValue);
            txvEndsInValue = rootView.findViewById(R.id.txvEndsInValue);
            txvStepUpValue = rootView.findViewById(R.id.txvStepUpValue);
            txvStepUpStartValue = rootView.findViewById(R.id.txvStepUpStartValue);
            txvStepUpStartDate = rootView.findViewById(R.id.txvStepUpStartDate);
            txvTargetValuePrice = rootView.findViewById(R.id.txvTargetValuePriceNew);
            txvReservePrice = rootView.findViewById(R.id.txvReservePrice);
            tvSkippedSip = rootView.findViewById(R.id.tvSkippedSip);
            txvEndValue = rootView.findViewById(R.id.txvEndValue);
            txvEndsIn = rootView.findViewById(R.id.txvEndsIn);
            txvGoalSetupOn = rootView.findViewById(R.id.txvGoalSetupOn);
            mInflater = LayoutInflater.from(requireActivity());
            tagsParent = rootView.findViewById(R.id.tagsParent);
            tvPayNow = rootView.findViewById(R.id.tvPayNow);
            tvPayNow2 = rootView.findViewById(R.id.tvPayNow2);
            tvUnPause = rootView.findViewById(R.id.tvUnPause);
            tvUnPause2 = rootView.findViewById(R.id.tvUnPause2);
            tvcompleted = rootView.findViewById(R.id.tvcompleted);
            txvTimeAt = rootView.findViewById(R.id.txvTimeAt);
            imgUpArrow = rootView.findViewById(R.id.imgUpArrow);
            imgArrow = rootView.findViewById(R.id.imgArrow);
            txvUpPrice = rootView.findViewById(R.id.txvUpPrice);
            imgArrow = rootView.findViewById(R.id.imgArrow);
            llPricePercentage = rootView.findViewById(R.id.llPricePercentage);
            txvNetChange = rootView.findViewById(R.id.txvNetChange);
            txvPercentChange = rootView.findViewById(R.id.txvPercentChange);
            dashBg = rootView.findViewById(R.id.dashBg);
            headerTotal = rootView.findViewById(R.id.header_total);
            headerDay = rootView.findViewById(R.id.header_day);
            txvUpPrice = rootView.findViewById(R.id.txvUpPrice);
            txvUpPercentage = rootView.findViewById(R.id.txvUpPercentage);
            tvNote = rootView.findViewById(R.id.tvNote);
            txvUpPercentage = rootView.findViewById(R.id.txvUpPercentage);
            txvCurrentValuePrice = rootView.findViewById(R.id.txvCurrentValuePrice);
            txvCurrentInvestedPrice = rootView.findViewById(R.id.txvCurrentInvestedPrice);
            txvBuyingPowerValue = rootView.findViewById(R.id.txvBuyingPowerValue);
            llTarget = rootView.findViewById(R.id.ll_target);
            llTarget.setVisibility(View.GONE);
            clTarget = rootView.findViewById(R.id.cl_target);
            clTarget.setVisibility(View.VISIBLE);
            cashEmptyView = rootView.findViewById(R.id.cash_empty_view);
            cashEmptyView.setVisibility(View.GONE);
            constBuyingPower = rootView.findViewById(R.id.cl_buying_power);
            constBuyingPower.setVisibility(View.GONE);
            dashLine = rootView.findViewById(R.id.dash_line);
            txvSipTransactionsUnpause = rootView.findViewById(R.id.txvSipTransactionsUnpause);
            txvSip = rootView.findViewById(R.id.txvSip);
            txvSip = rootView.findViewById(R.id.txvSip);
            txvSipStartDate = rootView.findViewById(R.id.txvSipStartDate);
            txvStepUp = rootView.findViewById(R.id.txvStepUp);
            txvEndDate = rootView.findViewById(R.id.txvEndDate);
            txvSipTransactions = rootView.findViewById(R.id.txvSipTransactions);
            cardTransactionsUnpause = rootView.findViewById(R.id.cardTransactionsUnpause);
            cardTransactions = rootView.findViewById(R.id.cardTransactions);
            txvBtnSipPauseUnpause = rootView.findViewById(R.id.txvBtnSipPauseUnpause);
            btnDepositFunds = rootView.findViewById(R.id.btnDepositFunds);
            txvAvailableData = rootView.findViewById(R.id.txvAvailableData);
            tvCurrentValueOfPortfolio = rootView.findViewById(R.id.tvCurrentValueOfPortfolio);
            // The loading text stays until the first order-list reply replaces it with the list or
            // a no-data message.
            txvAvailableData.setText(requireActivity().getResources().getString(R.string.loading));
            txvAvailableData.setVisibility(View.VISIBLE);
            recyclerActiveStockParent.setVisibility(View.GONE);
            learnmore = rootView.findViewById(R.id.learnmore);
            // currentTimeZone stays null when AppDateUtils has none, and that null is what the
            // order request then carries.
            if (AppDateUtils.getDeviceTimeZoneId() != null) {
                currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
            }
            tvcompleted.setVisibility(View.GONE);
            tvSkippedSip.setVisibility(View.GONE);
            tvPayNow.setVisibility(View.GONE);
            tvPayNow2.setVisibility(View.GONE);
            tvUnPause.setVisibility(View.GONE);
            imgShare = rootView.findViewById(R.id.imgShare);
            ivClosePendingCard = rootView.findViewById(R.id.ivClosePendingCard);
            txnTitlePendingCard = rootView.findViewById(R.id.txnTitlePendingCard);
            txnContentPendingCard = rootView.findViewById(R.id.txnContentPendingCard);
            cvPending = rootView.findViewById(R.id.cvPending);
            viewLineCurrent = rootView.findViewById(R.id.viewLineCurrent);
            llCurrentValue = rootView.findViewById(R.id.llCurrentValue);
            cardTransactionsDetails = rootView.findViewById(R.id.cardTransactionsDetails);
            constraint_no_active_goals = rootView.findViewById(R.id.constraint_no_active_goals);
            btn_reload_common = rootView.findViewById(R.id.btn_reload_common);
            btn_reload_common.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    showTransactionDetails(GoalDetailsSummaryFragment.this);
                }
            });
            constraintGoalChartSummaryInner = rootView.findViewById(R.id.constraintOverViewBottomChartInner);
            imgShare.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                }
            });
            // Status "CANCELLED" hides the goal calculator section; the tag this fragment was
            // built with separately decides the deposit and redeem buttons.
            if (data.getStatus() != null && data.getStatus().equals("CANCELLED")) {
                learnmore.setVisibility(View.GONE);
            } else {
                learnmore.setVisibility(View.VISIBLE);
            }
            // CANCELLED and REDEEMED tags both hide deposit and redeem, and any other tag shows
            // them; bindGoalDetails, which runs next, makes deposit invisible again for a PAUSED
            // goal.
            if (goalTag.equals("CANCELLED")) {
                btnDepositFunds.setVisibility(View.GONE);
                txvRedeemFunds.setVisibility(View.GONE);
            } else if (goalTag.equals("REDEEMED")) {
                btnDepositFunds.setVisibility(View.GONE);
                txvRedeemFunds.setVisibility(View.GONE);
            } else {
                btnDepositFunds.setVisibility(View.VISIBLE);
                txvRedeemFunds.setVisibility(View.VISIBLE);
            }
            // bindGoalDetails runs before the first transaction request, so goalId is already set
            // when buildTransactionRequest reads it.
            bindGoalDetails();
            fetchHoldings(data.getGoalCategory(), data.getId());
            ((AppCompatTextView) rootView.findViewById(R.id.txvCurrentInvested1)).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (reserveAmountLoaded) {
                        showReserveDetailsSheet(GoalDetailsSummaryFragment.this);
                    }
                }
            });
            txvReservePrice.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (reserveAmountLoaded) {
                        showReserveDetailsSheet(GoalDetailsSummaryFragment.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // loads the next page once the list is scrolled to the bottom
        recyclerActiveStockParent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                try {
                    // canScrollVertically(1) returns false once the list cannot scroll any further
                    // down.
                    if (!view.canScrollVertically(1)) {
                        // setupTransactionList creates layoutManager; until the first page is
                        // shown it is null, and the resulting exception is caught and logged.
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        // loading blocks a second request while one is pending, and a reply
                        // without a paging key is the last page.
                        if (loading && transactionResponse.getPagingKey() != null) {
                            // Example: 6 visible rows starting at position 4 of 10 gives 6 + 4 >=
                            // 10, so the next page is requested.
                            if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                loading = false;
                                // page is raised before loadNextPage because
                                // buildTransactionRequest sends the paging key only when page is
                                // above 1.
                                page = page + 1;
                                progressBarPagination.setVisibility(View.VISIBLE);
                                loadNextPage(GoalDetailsSummaryFragment.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rgDashboard = rootView.findViewById(R.id.rg_dashboard);
        // Switching tabs only redraws from the stored day or net figures and sends no request, so
        // the values are whatever the last updateHoldingsValues left.
        rgDashboard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_day) {
                    headerTotal.setVisibility(View.INVISIBLE);
                    headerDay.setVisibility(View.VISIBLE);
                    AppUtils.updateStockChangeViews(mContext, rootView, portFolioDayChange, portFolioDayChangePercent);
                } else {
                    headerTotal.setVisibility(View.VISIBLE);
                    headerDay.setVisibility(View.INVISIBLE);
                    AppUtils.updateStockChangeViews(mContext, rootView, portFolioNetChange, portFolioNetChangePercent);
                }
            }
        });
    }

    /**
     * Starts three independent requests with the current access token; each reply arrives in
     * onError2 under the endpoint string given as the first argument. The goal-category reply is
     * only stored, the get-holdings reply recomputes the values and the cash-balance reply fills
     * the reserve label.
     */
    public void fetchHoldings(String goalCategoryId, String goalId) {
        repository.executeRequest("v2/goal-category-holdings/", this,
                repository.apiInterfaceFraction.getGoalCategoryHoldings(ApplicationData.instance.getAccessToken(), goalCategoryId, goalId, true));
        ArrayList<String> categories = new ArrayList<>();
        categories.add("goal");
        repository.executeRequest("v2/get-holdings", this,
                repository.apiInterfaceProOrders.getGoalHoldings(ApplicationData.instance.getAccessToken(), goalId, categories, true, true));
        repository.executeRequest("v3/get-cash-balance/", this,
                repository.apiInterfaceProOrders.getGoalCashBalance(ApplicationData.instance.getAccessToken(), "goal", goalId));
    }

    /**
     * Requests intraday data for the RICs held as values in the given symbol map: "1D" when
     * selectedPosition is 0 and "1W" otherwise. Example: a map of two symbols yields a two-element
     * RIC array. Old chart points are dropped before the request goes out.
     */
    public void fetchIntradayData(HashMap<String, String> companies) {
        try {
            if (chartValues != null && chartValues.size() > 0) {
                chartValues.clear();
            }
            String[] rics = new ArrayList<>(companies.values()).toArray(new String[companies.size()]);
            if (selectedPosition == 0) {
                repository.getIntradayCache(this, "1D", rics);
            } else {
                repository.getIntradayCache(this, "1W", rics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both receivers are registered on every resume and unregistered on every pause.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver,
                new IntentFilter("mqttData"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastConnectionStatus,
                new IntentFilter("mqttconnection"));

        isPlotStarted = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }


    /**
     * Receives parsed reply objects and switches on the endpoint string. Each case casts the
     * object to the type that endpoint returns; a cast or null error falls to the outer catch,
     * which only logs it. onComplete receives the string-message outcome for the same endpoints.
     */
    @Override
    public void onError2(Object response, String from) {
        try {
            switch (from) {
                // With isReinvestCall set, opens the reinvest setup screen for the returned goal,
                // passing an empty screen name for "sip" goals and "OneTimePayment" otherwise;
                // without it, shows the resume sheet for goalId.
                case "v1/goal/get/create/update/":
                    if (response != null) {
                        if (isReinvestCall) {
                            if (((GoalSetupResponse) response).getData() != null && getActivity() != null) {

                                if (((GoalSetupResponse) response).getData().getTallaDexType() != null && ((GoalSetupResponse) response).getData().getTallaDexType().equals("sip")) {

                                    startActivity(new Intent(getActivity(), GoalSetupReinvestActivity.class).putExtra("screen", "")
                                            .putExtra("reinvest", true)
                                            .putExtra("response_data", ((GoalSetupResponse) response).getData())
                                            .putExtra("isFromBYO", false)

                                    );

                                } else {
                                    startActivity(new Intent(getActivity(), GoalSetupReinvestActivity.class).putExtra("screen", "OneTimePayment")
                                            .putExtra("reinvest", true)
                                            .putExtra("response_data", ((GoalSetupResponse) response).getData())
                                            .putExtra("isFromBYO", false)

                                    );
                                }
                            }
                        } else {
                            ResumeGoalFragment bottomSheet = new ResumeGoalFragment();
                            bottomSheet.setCancelable(true);
                            Bundle bundle = new Bundle();
                            bundle.putString("GoalID", goalId);
                            bottomSheet.setArguments(bundle);
                            bottomSheet.show(getParentFragmentManager(), bottomSheet.getTag());
                        }

                    }
                    break;
                // Keeps the id of the last payment date that has one, then opens the one-time
                // payment screen for the unfulfilled amount with that schedule id. Example: ids a,
                // null, c give c. Nothing opens when the reply has no payment dates.
                case "v1/create/unfulfilled_schedule/":
                    if (response != null) {
                        unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
                        if (unfulfilledScheduleResponse.getData() != null) {
                            if (unfulfilledScheduleResponse.getData().getPaymentDates() != null && unfulfilledScheduleResponse.getData().getPaymentDates().size() > 0) {
                                for (int x = 0; x < unfulfilledScheduleResponse.getData().getPaymentDates().size(); x++) {
                                    if (unfulfilledScheduleResponse.getData().getPaymentDates().get(x).getId() != null) {
                                        paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates()
                                                .get(x).getId();

                                    }
                                }
                                Intent intent = new Intent(requireActivity(), OneTimePaymentConfirmActivity.class);
                                if (Double.valueOf(data.getUnfulfilledSip()) != null) {
                                    intent.putExtra("OneTimePayment", String.valueOf(data.getUnfulfilledSip()));
                                }
                                intent.putExtra("PaymentType", "One time payment");
                                if (data.getId() != null) {
                                    intent.putExtra("GoalId", data.getId());
                                }
                                intent.putExtra("UnpaidPayment", true);
                                intent.putExtra("PaymentScheduleId", paymentScheduleId);
                                if (data.getGoalCategory() != null) {
                                    intent.putExtra("GoalCategoryId", data.getGoalCategory());
                                }
                                if (data.getGoalName() != null) {
                                    intent.putExtra("GoalName", data.getGoalName());
                                }
                                requireActivity().startActivity(intent);
                            }
                        }
                    }
                    break;
                // Shows the list area, turns each day group's orders into adapter rows appended
                // after earlier pages, re-enables paging and rebuilds the adapter. A null reply
                // instead hides the details card and shows the empty layout.
                case "v3/order/list/":
                    recyclerActiveStockParent.setVisibility(View.VISIBLE);
                    txvAvailableData.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);

                    if (response != null) {
                        transactionResponse = (OrderPage) response;

                        if (transactionResponse.getData() != null && transactionResponse.getData().size() > 0) {
                            for (int x = 0; x < transactionResponse.getData().size(); x++) {

                                // A group without a date gets "", which still takes part in the
                                // header comparison below.
                                String date;
                                if (transactionResponse.getData().get(x).getDate() != null) {
                                    date = transactionResponse.getData().get(x).getDate();
                                } else {
                                    date = "";
                                }
                                if (transactionResponse.getData().get(x).getOrders() != null && transactionResponse.getData().get(x).getOrders().size() > 0) {
                                    for (int y = 0; y < transactionResponse.getData().get(x).getOrders().size(); y++) {
                                        PaymentDetails info = new PaymentDetails();
                                        // only the first order of a new day carries the date header
                                        if (y == 0) {
                                            if (dateWiseResponseList.size() > 0) {
                                                // Compares this day's date with the group_date of
                                                // the last row already collected, so a day split
                                                // across two pages shows its header only once.
                                                if (date.equals(dateWiseResponseList.get(dateWiseResponseList.size() - 1).getGroup_date())) {
                                                    info.setDate("");
                                                } else {
                                                    info.setDate(date);
                                                }
                                            } else {
                                                info.setDate(date);
                                            }
                                        } else {
                                            info.setDate("");
                                        }
                                        // A remittance object takes precedence: its amount is used
                                        // and the order's own amount is ignored, even when the
                                        // order has one.
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getRemittanceObject() != null) {
                                            if (Double.valueOf(transactionResponse.getData().get(x).getOrders().get(y).getRemittanceObject().getAmount()) != null) {
                                                info.setAmount(String.valueOf(transactionResponse.getData().get(x).getOrders().get(y).getRemittanceObject().getAmount()));
                                            }
                                        } else if (transactionResponse.getData().get(x).getOrders().get(y).getAmount() != null) {
                                            info.setAmount(transactionResponse.getData().get(x).getOrders().get(y).getAmount());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getGoalName() != null) {
                                            info.setGoal_name(transactionResponse.getData().get(x).getOrders().get(y).getGoalName());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getOrderSubType() != null) {
                                            info.setOrder_sub_type(transactionResponse.getData().get(x).getOrders().get(y).getOrderSubType());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getRemittanceObject() != null
                                                && transactionResponse.getData().get(x).getOrders().get(y).getRemittanceObject().getRawData() != null) {
                                            info.setRemittanceObjectRaw(transactionResponse.getData().get(x).getOrders().get(y).getRemittanceObject().getRawData());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getDepositAmount() != null) {
                                            info.setDepositAmount(transactionResponse.getData().get(x).getOrders().get(y).getDepositAmount());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getReserveAmountInInr() != null) {
                                            info.setReserveAmountInInr(transactionResponse.getData().get(x).getOrders().get(y).getReserveAmountInInr());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getInvestedAmountInInr() != null) {
                                            info.setInvestedAmountInInr(transactionResponse.getData().get(x).getOrders().get(y).getInvestedAmountInInr());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getModifiedAt() != null) {
                                            info.setModified_at(transactionResponse.getData().get(x).getOrders().get(y).getModifiedAt());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getPaymentType() != null) {
                                            info.setPayment_type(transactionResponse.getData().get(x).getOrders().get(y).getPaymentType());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getStatusDetails() != null) {
                                            info.setStatusDetails(transactionResponse.getData().get(x).getOrders().get(y).getStatusDetails());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getOrderType() != null) {
                                            info.setOrder_type(transactionResponse.getData().get(x).getOrders().get(y).getOrderType());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getPaymentSourceName() != null) {
                                            info.setPayment_source_name(transactionResponse.getData().get(x).getOrders().get(y).getPaymentSourceName());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getOrderId() != null) {
                                            info.setOrder_id(transactionResponse.getData().get(x).getOrders().get(y).getOrderId());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getProduct() != null) {
                                            info.setProduct(transactionResponse.getData().get(x).getOrders().get(y).getProduct());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getAmountObject() != null) {
                                            info.setAmountObject(transactionResponse.getData().get(x).getOrders().get(y).getAmountObject());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getOrderNumber() != null) {
                                            info.setOrderNumber(transactionResponse.getData().get(x).getOrders().get(y).getOrderNumber());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getOrderSubType() != null) {
                                            info.setOrderSubType(transactionResponse.getData().get(x).getOrders().get(y).getOrderSubType());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getConversionRateUsdToInr() != null) {
                                            info.setConversionRateUsdToInr(transactionResponse.getData().get(x).getOrders().get(y).getConversionRateUsdToInr());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getUpiComponent() != null) {
                                            info.setUpiComponent(transactionResponse.getData().get(x).getOrders().get(y).getUpiComponent());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getGroupDate() != null) {
                                            info.setGroup_date(transactionResponse.getData().get(x).getOrders().get(y).getGroupDate());
                                        }
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getWithdrawalDestinationAccountNumber() != null) {
                                            info.setWithdrawalDestinationAccountNumber(transactionResponse.getData().get(x).getOrders().get(y)
                                                    .getWithdrawalDestinationAccountNumber()
                                            );
                                        }
                                        // The source id is the order number when there is one,
                                        // otherwise the first eight characters of the order id. An
                                        // order id shorter than eight characters throws; the outer
                                        // catch then drops the rest of the reply, keeping rows
                                        // already added, skipping the list rebuild and leaving
                                        // loading unchanged.
                                        if (transactionResponse.getData().get(x).getOrders().get(y).getOrderNumber() != null) {
                                            info.setPayment_source_id(transactionResponse.getData().get(x).getOrders().get(y).getOrderNumber());
                                        } else {
                                            if (transactionResponse.getData().get(x).getOrders().get(y).getOrderId() != null) {
                                                info.setPayment_source_id(transactionResponse.getData().get(x).getOrders().get(y).getOrderId().substring(0, 8));
                                            }
                                        }
                                        dateWiseResponseList.add(info);
                                    }
                                }


                            }
                        }
                        // Set before setupTransactionList so that a reply bringing no new rows
                        // still lets the next scroll try again.
                        loading = true;
                        setupTransactionList();
                    } else {
                        // The empty layout's reload button calls showTransactionDetails, which
                        // shows the card again and restarts from page 1.
                        ViewUtils.hideCardShowLayout(cardTransactionsDetails, constraint_no_active_goals);
                    }

                    break;
                // Maps each hit's symbol to its first supported RIC, skipping hits without one,
                // then requests intraday data for the whole map, symbols from earlier replies
                // included.
                case "v2/rkd/company/":
                    if (response != null) {
                        ApiResult companyResponse = (ApiResult) response;
                        if (companyResponse.isSuccess()) {
                            for (SearchHit hit : companyResponse.getData().getHits().getItems()) {
                                if (hit.getSource().getSupportedRicList() != null && hit.getSource().getSupportedRicList().size() > 0) {
                                    supportedCompanyList.put(hit.getSource().getSymbol(), hit.getSource().getSupportedRicList().get(0));
                                }
                            }
                            fetchIntradayData(supportedCompanyList);
                        }
                    }
                    break;
                // Chart building runs on the single-thread executor, and every view change is
                // posted back with runOnUiThread. The worker merges the reply into
                // timeSymbolSeriesMap, totals the weighted value per time, sorts the times with
                // DateStringComparator and numbers the points in that order.
                case "v3/intraday_cache/":
                    if (response != null) {
                        IntradayCacheResponseV3 interDayResponse = (IntradayCacheResponseV3) response;
                        if (interDayResponse.getData() != null) {
                            new HashMap<>();
                            service.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Clears the old line and shows a loading text while
                                                // the worker computes; the text is set only while
                                                // the fragment is attached.
                                                chartValues.clear();
                                                portfolioLineChart.clear();
                                                if (isAdded() && getActivity() != null) {
                                                    portfolioLineChart.setNoDataText(requireActivity().getResources().getString(R.string.loading));
                                                }
                                            }
                                        });
                                        ArrayList<String> symbols = new ArrayList<>(supportedCompanyList.keySet());
                                        new ArrayList<>(supportedCompanyList.keySet());
                                        HashMap<String, HoldingMap> seriesMap = timeSymbolSeriesMap;
                                        // updateIntradayData fills the shared map in place for the
                                        // selected period's label, and the same map object is then
                                        // stored back.
                                        AppUtils.updateIntradayData(interDayResponse, supportedCompanyList,
                                                periodList.get(selectedPosition).getPeriod(), seriesMap);
                                        timeSymbolSeriesMap = seriesMap;
                                        HashMap valueByTime = AppUtils.computeWeightedTotals(timeSymbolSeriesMap, symbols);
                                        ArrayList<String> times = new ArrayList<>(timeSymbolSeriesMap.keySet());
                                        Collections.sort(times, new DateStringComparator());
                                        Iterator<String> iterator = times.iterator();
                                        final ArrayList<Entry> newValues = new ArrayList<>();
                                        // x values count only the times that have a total.
                                        // Example: times t1, t2, t3 with no total for t2 give
                                        // points (0, t1) and (1, t3), each labelled with its time
                                        // string.
                                        int index = 0;
                                        while (iterator.hasNext()) {
                                            String time = iterator.next();
                                            if (valueByTime.get(time) != null) {
                                                // The totals map must hold Float values; any other
                                                // type throws here, and the catch below shows the
                                                // no-data state.
                                                float floatValue = (Float) valueByTime.get(time);
                                                newValues.add(new Entry(index, floatValue, time));
                                                index++;
                                            }
                                        }
                                        // The new points replace chartValues in one UI-thread
                                        // step, and only then is the chart plotted, or marked as
                                        // having no data when the list is empty.
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                chartValues.clear();
                                                chartValues.addAll(newValues);
                                                if (chartValues.size() > 0) {
                                                    plotChart(GoalDetailsSummaryFragment.this);
                                                } else {
                                                    showNoChartData(GoalDetailsSummaryFragment.this);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showNoChartData(GoalDetailsSummaryFragment.this);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                    break;
                // Rebuilds the instrument id list in the reply's instrument-details order, which
                // updateHoldingsValues relies on to find each holding's quote by index; with no
                // instrument details the previous ids remain. Topics are subscribed only while the
                // market status is "market_open", and then values are recomputed from the server's
                // current value (refreshPortfolio true).
                case "v2/get-holdings":
                    if (response != null) {
                        getHoldingsV2Response = (GetHoldingsResponse) response;
                        if (isAdded() && getActivity() != null) {
                            if (getHoldingsV2Response.getData() != null && getHoldingsV2Response.getData().getInstrumentDetails().size() > 0) {
                                arrayInividualAppreciateIds.clear();
                                for (int x = 0; x < getHoldingsV2Response.getData().getInstrumentDetails().size(); x++) {
                                    arrayInividualAppreciateIds.add(getHoldingsV2Response.getData().getInstrumentDetails().get(x).getInstrumentAppreciateId());
                                }
                            }
                            if (ApplicationData.instance.getMarketCloseResponse() != null &&
                                    ApplicationData.instance.getMarketCloseResponse().getData() != null && ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus() != null &&
                                    ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus().equals("market_open")) {
                                try {
                                    if (dashboardStreamingRics.size() > 0) {
                                        AppUtils.subscribeToTopics(dashboardStreamingRics);


                                    }
                                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                                    e.printStackTrace();
                                }

                            }
                            updateHoldingsValues(getHoldingsV2Response, true);
                        }
                    }
                    break;
                // Stored in the instance field and in the static copy; no view changes here.
                case "v2/goal-category-holdings/":
                    goalHoldingsResponse = (PortfolioSummaryResponse) response;
                    goalHoldingsResponse2 = (PortfolioSummaryResponse) response;
                    break;
                case "v3/get-cash-balance/":
                    updateReserveAmount(response);
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Shows the goal's cash balance converted with ratesUSD and prefixed with the rupee sign.
     * Example: a balance of "12.5" with ratesUSD 80 is formatted from 1000.0. A reply without a
     * balance, or one whose balance does not parse as a number, shows zero, and all three paths
     * mark the reserve as loaded. A null reply changes nothing.
     */
    public void updateReserveAmount(Object response) {
        if (response != null) {
            try {
                cashBalanceResponse = (BalanceResponse) response;
                if (cashBalanceResponse.getData() != null && cashBalanceResponse.getData().getTotalCashBalance() != null) {
                    reserveAmountLoaded = true;
                    txvReservePrice.setText(String.format("\u20B9%s", AppUtils.formatCurrency(String.valueOf(
                            Double.parseDouble(cashBalanceResponse.getData().getTotalCashBalance()) * ratesUSD
                    ))));
                } else {
                    reserveAmountLoaded = true;
                    txvReservePrice.setText(String.format("\u20B9%s", AppUtils.formatCurrency("0")));
                }

            } catch (Exception e) {
                reserveAmountLoaded = true;
                txvReservePrice.setText(String.format("\u20B9%s", AppUtils.formatCurrency("0")));
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives a string outcome for an endpoint instead of a parsed object. The company search
     * posts GoalDetailsPendingInvestmentsRunnable, the order list shows its no-data state and
     * re-enables paging, and the goal and unfulfilled-schedule endpoints show the string as a
     * toast while attached. For every endpoint the one-day performance text is cleared afterwards.
     */
    @Override
    public void onComplete(String response, String from) {
        try {
            switch (from) {
                case "v2/rkd/company/":
                    try {
                        if (getActivity() != null) {
                            com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new GoalDetailsPendingInvestmentsRunnable(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v3/order/list/":
                    recyclerActiveStockParent.setVisibility(View.GONE);
                    txvAvailableData.setVisibility(View.VISIBLE);
                    txvAvailableData.setText(requireActivity().getResources().getString(R.string.no_data_available));
                    loading = true;
                    ViewUtils.hideCardShowLayout(cardTransactionsDetails, constraint_no_active_goals);

                    break;
                case "v1/goal/get/create/update/":
                case "v1/create/unfulfilled_schedule/":
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
                    }


                    break;
            }
            if (txvOneDayPerformance != null) {
                txvOneDayPerformance.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For request code 2223 with RESULT_OK, refreshes the goal details sheet's first tab, reloads
     * active goals when that screen's static layout exists and marks a GoalSuccess host as paid.
     * Whatever the result, the transaction list restarts from page 1 and the date range is reset
     * to the past week.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Objects.toString(data);

        if (requestCode == 2223 && resultCode
                == Activity.RESULT_OK) {
            String errorMessage = data != null && data.hasExtra("message") ?
                    data.getStringExtra("message") : "";
            String scheduleId = data != null && data.hasExtra("paymentScheduleId") ?
                    data.getStringExtra("paymentScheduleId") : "";
            String paymentAmount = data != null && data.hasExtra("paymentAmount") ?
                    data.getStringExtra("paymentAmount") : "";
            GoalDetailsBottomSheet.getInstance().refreshIfFirstTab();
            if (ActiveAllGoalsFragment.activeGoalsLayout != null) {
                ActiveAllGoalsFragment activeAllGoalsFragment = new ActiveAllGoalsFragment();
                activeAllGoalsFragment.bindViews();
                activeAllGoalsFragment.fetchGoalCategories(0);
            }
            if (getActivity() instanceof GoalSuccess) {
                GoalSuccess.markOneTimePaid();
            }
        }
        refreshTransactions();
        from_date = AppUtils.getDateOneWeekAgo();
        to_date = AppUtils.getTodayDate();
    }

    /**
     * Fills the goal labels from data in a fixed order in which later steps override earlier ones:
     * payment type labels, goalId, step-up date, setup date, amount, target date, step-up rate,
     * target value, calculator text, tags and pending card, paused state, and last the schedule
     * text. Any exception, such as an unparsable date or colour, skips every later step and is
     * only logged.
     */
    public void bindGoalDetails() {
        try {

            tvGoalCalculatorHeader.setVisibility(View.GONE);
            // One-time-payment goals relabel the amount row and hide the SIP start and step-up
            // rows; all other types show them.
            if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")) {
                txvSip.setText("Invested amount");
                txvSipStartDateValue.setVisibility(View.GONE);
                txvSipStartDate.setVisibility(View.GONE);
                txvStepUp.setVisibility(View.GONE);
                txvStepUpValue.setVisibility(View.GONE);
                txvEndDate.setText("Target date");
                txvEndDate.setVisibility(View.VISIBLE);
                txvEndValue.setVisibility(View.VISIBLE);
                txvGoalSetupOn.setText("Setup date");
            } else {
                txvSipStartDateValue.setVisibility(View.VISIBLE);
                txvSipStartDate.setVisibility(View.VISIBLE);
                txvStepUp.setVisibility(View.VISIBLE);
                txvStepUpValue.setVisibility(View.VISIBLE);
                txvEndDate.setVisibility(View.VISIBLE);
                txvEndValue.setVisibility(View.VISIBLE);
                txvEndDate.setText("Target date");
                txvGoalSetupOn.setText("Setup date");
            }

            if (data.getId() != null) {
                goalId = data.getId();
            }

            // A next step-up date in yyyy-MM-dd form is shown as dd MMM, yyyy; without one the row
            // is hidden.
            if (data.getNextStepUpDate() != null) {
                txvEndsIn.setVisibility(View.VISIBLE);
                txvEndsInValue.setVisibility(View.VISIBLE);
                txvEndsIn.setText("Stepup start date");
                txvEndsInValue.setText(AppUtils.convertDateFormat(data.getNextStepUpDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
            } else {
                txvEndsIn.setVisibility(View.GONE);
                txvEndsInValue.setVisibility(View.GONE);
            }

            if (data.getTags() != null) {
                for (int i = 0; i < data.getTags().size(); i++) {
                }
            }
            if (data.getStatus() != null) {
                goalCompletedValue = data.getStatus();

            }

            if (data.getCreatedAt() != null) {
                // Everything from the first dot on is dropped before the UTC timestamp is
                // formatted.
                txvGoalSetupOnValue.setText(AppUtils.formatUtcDate(data.getCreatedAt().split("\\.")[0], "dd MMM, yyyy"));
                String temp = data.getCreatedAt().split("\\.")[0];
                AppUtils.formatUtcDate(data.getCreatedAt().split("\\.")[0], "MMM dd, yyyy");
                AppUtils.convertDateFormat(data.getCreatedAt().split("\\.")[0], "yyyy-MM-dd HH:mm:ss", "MMM yyyy");
            }

            String date = "";
            // On the first bind totalInvested is still empty, so "-" shows; updateHoldingsValues
            // repeats this step after it fills the figure.
            if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")) {
                if (totalInvested != null && !totalInvested.equals("")) {
                    txvSipValue.setText(String.valueOf("\u20B9" + AppUtils.formatIndianNumber(totalInvested)));
                } else {
                    txvSipValue.setText("-");
                }
            } else {
                // Other types show the monthly payment with the rupee sign, Indian digit grouping
                // and "/month", or "-" when there is none.
                if (data.getMonthlyPayment() != null) {
                    txvSipValue.setText(String.valueOf("\u20B9" + AppUtils.formatIndianNumber(data.getMonthlyPayment().toString()) + "/month"));
                } else {
                    txvSipValue.setText("-");
                }
            }

            // The end date's first space-separated part is read as month-day-year joined by "-":
            // part 0 is the month, 1 the day and 2 the year, rebuilt by DateUtils and shown as dd
            // MMM, yyyy. A non-numeric part throws and ends the method.
            if (data.getEndDate() != null) {
                String endDateRaw = data.getEndDate().split(" ")[0];
                String month_name = endDateRaw.split("-")[0];
                String day = endDateRaw.split("-")[1];
                String year = endDateRaw.split("-")[2];
                String endDateFinal = DateUtils.formatMonthDayYear(Integer.parseInt(month_name), Integer.parseInt(day), Integer.parseInt(year));
                txvEndValue.setText(AppUtils.convertDateFormat(endDateFinal, "MMM dd, yyyy", "dd MMM, yyyy"));
            } else {
                txvEndValue.setText("-");
            }

            if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")) {
                txvStepUpStartDate.setVisibility(View.GONE);
                txvStepUpStartValue.setVisibility(View.GONE);
            } else {
                // A non-zero step-up shows the value's text followed by "% /Year"; zero or none
                // hides both step-up labels.
                if (data.getStepup() != null && data.getStepup() != 0) {
                    txvStepUpValue.setText(data.getStepup().toString().trim() + "% /Year");
                    txvStepUpStartDate.setVisibility(View.GONE);
                    txvStepUpStartValue.setVisibility(View.GONE);
                } else {
                    txvStepUp.setVisibility(View.GONE);
                    txvStepUpValue.setVisibility(View.GONE);
                    txvStepUpValue.setText(R.string.not_enabled);
                    txvStepUpStartDate.setVisibility(View.GONE);
                    txvStepUpStartValue.setVisibility(View.GONE);
                }
            }

            if (data.getTargetValue() != null) {
                txvTargetValuePrice.setText("\u20B9" + AppUtils.formatCurrency(data.getTargetValue().toString()));
            } else {
                txvTargetValuePrice.setText("\u20B9" + AppUtils.formatCurrency("0"));

            }
            tvGoalCalculatorTitle.setText(getString(R.string.goal_calculator_title));
            tvGoalCalculatorDescription.setText(getString(R.string.goal_calculator_desc));
            tvGoalCalculatorButtonText.setText(getString(R.string.goal_calculator_lowe_case));
            boolean cancelled = false;


            // A Skipped SIP tag counts only when the goal has more than one tag; it marks a
            // pending payment, hides the second unpause button and shows the transactions card.
            if (data.getTags() != null) {
                for (int x = data.getTags().size() - 1; x >= 0; x--) {
                    if (data.getTags().size() > 1 && data.getTags().get(x).getTitle() != null && data.getTags().get(x).getTitle().equals("Skipped SIP")) {
                        isPayNow = true;
                        tvUnPause2.setVisibility(View.GONE);
                        cardTransactions.setVisibility(View.VISIBLE);
                    }
                }

            }
            // A positive unfulfilled amount shows the pending card with the formatted amount in
            // its title and details; a paused goal hides the card again further down.
            if (data.getUnfulfilledSip() > 0) {
                isPayNow = true;
                cvPending.setVisibility(View.VISIBLE);

                String amountFormattedValue = "\u20B9 " + AppUtils.formatCurrency(String.valueOf(data.getUnfulfilledSip()));
                txnTitlePendingCard.setText(
                        getContext().getResources().getString(R.string.pending_amount_goal_skipped_title,
                                amountFormattedValue));
                txnContentPendingCard.setText(
                        getContext().getResources().getString(R.string.pending_amount_goal_skipped_details_new,
                                AppUtils.formatCurrency(String.valueOf(data.getUnfulfilledSip()))));
            }

            // This loop and the next one expect every tag's title, type and light colour to be
            // non-null; a null tag list is skipped. A goal counts as cancelled only with a tag
            // titled "Cancelled" of type "goal_status".
            for (int x = (data.getTags() != null ? data.getTags().size() : 0) - 1; x >= 0; x--) {
                if (data.getTags().get(x).getTitle().equals("Cancelled") && data.getTags().get(x).getTagType().equals("goal_status")) {
                    cancelled = true;
                }
            }

            // Cleared first so that binding again does not stack duplicate chips.
            tagsParent.removeAllViews();
            // Chips are added from the last tag to the first, so they appear in reverse list
            // order.
            for (int x = (data.getTags() != null ? data.getTags().size() : 0) - 1; x >= 0; x--) {
                LayoutInflater inflater = LayoutInflater.from(requireActivity());
                // This local rootView shadows the fragment's field and holds a single inflated
                // chip.
                View rootView = inflater.inflate(R.layout.raw_goal_tags, tagsParent, false);
                AppCompatTextView tvRawTag = rootView.findViewById(R.id.tvRawTag);


                if (data.getTags().get(x).getTitle() != null) {
                    tvRawTag.setText(data.getTags().get(x).getTitle());
                }
                // Dark mode uses the dark colour code and light mode the light one; a code that
                // Color.parseColor cannot read throws and ends the method.
                if (DarkModeUtils.isDarkModeEnabled(requireActivity())) {
                    if (data.getTags().get(x).getDarkColorCode() != null) {
                        int colorCode = Color.parseColor(data.getTags().get(x).getDarkColorCode());
                        tvRawTag.setBackgroundTintList(ColorStateList.valueOf(colorCode));
                    }
                } else {
                    if (data.getTags().get(x).getColorCode() != null) {
                        int colorCode = Color.parseColor(data.getTags().get(x).getColorCode());
                        tvRawTag.setBackgroundTintList(ColorStateList.valueOf(colorCode));
                    }
                }


                // Text colour depends only on the light colour code, whatever the mode: two of the
                // listed codes get their own colours and every other code gets primary black.
                if (data.getTags().get(x).getColorCode().equals("#E3FFFA")) {
                    tvRawTag.setTextColor(compat.ColorUtils.getColor(requireActivity(), R.color.activity_track_process_text));
                } else if (data.getTags().get(x).getColorCode().equals("#FFE3E3")) {
                    tvRawTag.setTextColor(compat.ColorUtils.getColor(requireActivity(), R.color.text_EA3636));
                } else if (data.getTags().get(x).getColorCode().equals("#E1ECFC")) {
                    tvRawTag.setTextColor(compat.ColorUtils.getColor(requireActivity(), R.color.primary_black));
                } else {
                    tvRawTag.setTextColor(compat.ColorUtils.getColor(requireActivity(), R.color.primary_black));
                }

                // A tag whose title contains "ended" relabels the deposit button to extend the
                // goal.
                if (data.getTags().get(x).getTitle() != null) {
                    if (data.getTags().get(x).getTitle().contains("ended")) {
                        btnDepositFunds.setText(getResources().getString(R.string.extend_goal));
                    }
                }

                // a cancelled goal hides its "completed" tags
                if (cancelled == false) {
                    tagsParent.addView(rootView);
                } else {
                    if (!data.getTags().get(x).getTitle().contains("completed")) {
                        tagsParent.addView(rootView);
                    }
                }
            }


            // PAUSED overrides what the tag and pending steps set: deposit turns invisible,
            // pay-now and the pending card go, the unpause button and the paused card show, and
            // the paused-till date is shown as dd MMM. The regular transactions card hidden here
            // is shown again below when the goal has a payment frequency.
            if (data.getStatus() != null) {
                if (data.getStatus().equals("PAUSED")) {

                    btnDepositFunds.setVisibility(View.INVISIBLE);
                    tvPayNow2.setVisibility(View.GONE);
                    isPayNow = false;
                    cvPending.setVisibility(View.GONE);
                    tvUnPause2.setVisibility(View.VISIBLE);
                    if (data.getPausedTill() != null) {
                        txvSipPauseUnpause.setText("Paused till " + AppUtils.convertDateFormat(data.getPausedTill(), "yyyy-MM-dd", "dd MMM"));
                    }
                    cardTransactions.setVisibility(View.GONE);
                    cardTransactionsUnpause.setVisibility(View.VISIBLE);
                }
            }

            if (data.getEndDate() != null) {
                // Keeps only the part before the first space, the same form the end-date label
                // above parses.
                endDate = data.getEndDate().split(" ")[0];

            }

            // With a payment frequency the transactions card shows the SIP schedule; without one
            // the card is hidden.
            if (data.getPaymentFrequency() != null) {
                cardTransactions.setVisibility(View.VISIBLE);
                if (data.getPaymentFrequency().equals("twice_per_month")) {

                    // Twice-monthly goals use the last two payment dates, e.g. dates d1, d2, d3
                    // give "d2 & d3"; fewer than two dates throws and ends the method.
                    String date1 = data.getPaymentDates().get(data.getPaymentDates().size() - 2).getDate();
                    String date2 = data.getPaymentDates().get(data.getPaymentDates().size() - 1).getDate();
                    String date1Details = AppUtils.formatPaymentDay(date1);
                    String date2Details = AppUtils.formatPaymentDay(date2);
                    txvSipStartDateValue.setText(date1Details + " & " + date2Details + " " + getResources().getString(R.string.sip_every_month));
                    if (data.getMonthlyPayment() != null) {
                        txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20B9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + date1Details + " & " + date2Details + " " + getResources().getString(R.string.sip_every_month));

                        txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20B9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month));

                    } else {
                        txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20B9 0/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + date1Details + " & " + date2Details + " " +
                                "" + getResources().getString(R.string.sip_every_month));

                        txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20B9 0/" + getResources().getString(R.string.sip_month));

                    }
                } else {
                    // Other frequencies use the last payment date, or "-" when there are none; a
                    // missing monthly payment shows as 0.
                    if (data.getPaymentDates().size() > 0) {
                        date = data.getPaymentDates().get(data.getPaymentDates().size() - 1).getDate();
                        date = AppUtils.formatPaymentDay(date);
                        txvSipStartDateValue.setText(date + " " + getResources().getString(R.string.sip_every_month));
                    } else {
                        txvSipStartDateValue.setText("-");
                    }
                    if (data.getMonthlyPayment() != null) {
                        txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20B9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + date + " " + getResources().getString(R.string.sip_every_month));
                        txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20B9 " + AppUtils.formatIndianNumber(String.valueOf(data.getMonthlyPayment())) + "/" + getResources().getString(R.string.sip_month));
                    } else {
                        txvSipTransactions.setText(getResources().getString(R.string.sip_of) + " \u20B9 0/" + getResources().getString(R.string.sip_month) + getResources().getString(R.string.sip_schedule) + " " + date + " " + getResources().getString(R.string.sip_every_month));
                        txvSipTransactionsUnpause.setText(getResources().getString(R.string.sip_of) + " \u20B9 0/" + getResources().getString(R.string.sip_month));
                    }
                }
            } else {
                cardTransactions.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the goal's value figures from a holdings reply. Each holding under grouped
     * portfolio, portfolio details and goal details is matched by instrument id to an index in
     * arrayInividualAppreciateIds, which must list the reply's instrument details in order, and
     * its quantity is priced from that instrument's quotes. refreshPortfolio true takes the
     * current value from the server's goal total; false uses the summed prices instead. Net and
     * day changes are then derived and shown for the selected tab, and the amount labels are
     * rewritten even for a null reply.
     */
    public void updateHoldingsValues(GetHoldingsResponse getHoldingsResponse, Boolean refreshPortfolio) {
        if (getHoldingsResponse != null &&
                getHoldingsResponse.getData() != null) {
            // last traded price x quantity and previous close x quantity, summed over the goal's holdings
            double sumLtpQty = 0, prevCloseQty = 0;
            if (getHoldingsResponse.getData().getGoal() != null) {
                if (getHoldingsResponse.getData().getGoal().getGroupedPortfolio() != null && getHoldingsResponse.getData().getGoal().getGroupedPortfolio().size() > 0) {
                    for (int i = 0; i < getHoldingsResponse.getData().getGoal().getGroupedPortfolio().size(); i++) {
                        for (int j = 0; j < getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().size(); j++) {
                            for (int k = 0; k < getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j)
                                    .getGoalDetails().size(); k++) {
                                String ric = getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j)
                                        .getGoalDetails().get(k).getInstrumentAppreciateId();

                                // Linear search for the instrument's position; a holding whose id
                                // is not in the list keeps -1 and adds nothing to either sum.
                                int index = -1;
                                for (int m = 0; m < arrayInividualAppreciateIds.size(); m++) {
                                    if (ric.equals(arrayInividualAppreciateIds.get(m))) {
                                        index = m;
                                        break;
                                    }
                                }
                                if (index >= 0) {
                                    // Open market: the price is the cached last traded value when
                                    // LastTradedValues holds a non-zero one, otherwise the reply's
                                    // CF_LAST, measured against CF_CLOSE. Closed market:
                                    // PREVCLOSE1 measured against PREVCLOSE2.
                                    if (getHoldingsResponse.getData().getInstrumentDetails().get(index).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                        QuoteSnapshot lastTradedInstrument = LastTradedValues.getLastTradedValue(getHoldingsResponse.getData().getInstrumentDetails().get(index).
                                                getDetails().getRic());
                                        if (lastTradedInstrument != null && lastTradedInstrument.getCfLast() != null
                                                && lastTradedInstrument.getCfLast() != 0) {
                                            sumLtpQty = sumLtpQty + getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j)
                                                    .getGoalDetails().get(k).getDetails().getQuantity() * lastTradedInstrument.getCfLast();
                                        } else {
                                            sumLtpQty = sumLtpQty + getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j)
                                                    .getGoalDetails().get(k).getDetails().getQuantity()
                                                    * getHoldingsResponse.getData().getInstrumentDetails().get(index).getDetails().getQuotes().getValues().getCFLAST();
                                        }
                                        prevCloseQty = prevCloseQty + getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j)
                                                .getGoalDetails().get(k).getDetails().getQuantity()
                                                * getHoldingsResponse.getData().getInstrumentDetails().get(index).getDetails().getQuotes().getValues().getCFCLOSE();
                                    } else {
                                        sumLtpQty = sumLtpQty + getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j)
                                                .getGoalDetails().get(k).getDetails().getQuantity()
                                                * getHoldingsResponse.getData().getInstrumentDetails().get(index).getDetails().getQuotes().getValues().getPREVCLOSE1();
                                        prevCloseQty = prevCloseQty + getHoldingsResponse.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j)
                                                .getGoalDetails().get(k).getDetails().getQuantity()
                                                * getHoldingsResponse.getData().getInstrumentDetails().get(index).getDetails().getQuotes().getValues().getPREVCLOSE2();
                                    }

                                }

                            }
                        }
                    }
                    if (sumLtpQty != 0) {
                        // Both sums are converted to rupees with ratesUSD. Example: 2 units at a
                        // last price of 10 and a close of 9 with ratesUSD 80 give 1600 and 1440.
                        sumLtpQty = sumLtpQty * ratesUSD;
                    }
                    if (prevCloseQty != 0) {
                        prevCloseQty = prevCloseQty * ratesUSD;
                    }
                }

                // When the reply has no goal, this block is skipped, the totals keep their
                // previous values and both sums stay 0.
                totalInvestedGoal = getHoldingsResponse.getData().getGoal().getTotalInvested() * ratesUSD;
                if (refreshPortfolio) {
                    currentValueGoal = getHoldingsResponse.getData().getGoal().getCurrentValue() * ratesUSD;
                    currentValueUSD = getHoldingsResponse.getData().getGoal().getCurrentValue();
                } else {
                    // Only this path fills totalInvested, which one-time-payment goals show in the
                    // amount label at the end of the method.
                    totalInvested = AppUtils.formatTwoDecimals(totalInvestedGoal);
                    currentValueGoal = sumLtpQty;
                    // Converts the rupee price sum back to USD so currentValueUSD means the same
                    // on both paths.
                    currentValueUSD = sumLtpQty / ratesUSD;
                }
                // Despite the INR name, this holds the USD current value rounded to two decimals;
                // here only its sign is used, to enable or disable redeem.
                currentValueINR = Double.parseDouble(AppUtils.formatTwoDecimals(currentValueUSD));
                currentValue = "" + currentValueGoal;

                if (currentValueINR <= 0) {
                    txvRedeemFunds.setTextColor(compat.ColorUtils.getColor(requireActivity(), R.color.pale));
                    txvRedeemFunds.setClickable(false);
                } else {
                    txvRedeemFunds.setTextColor(compat.ColorUtils.getColor(requireActivity(), R.color.bg_0461E5));
                    txvRedeemFunds.setClickable(true);
                }
            }
            System.out.println("sumLtpQty = " + sumLtpQty);
            System.out.println("prevCloseQty = " + prevCloseQty);

            // Example: invested 1000 and current 1100 give a net change of 100 and 10%; with the
            // sums above, the day change is 160 and 160 * 100 / 1440 gives about 11.11%. A zero
            // invested amount or previous-close sum gives 0% instead of a division by zero.
            portFolioNetChange = AppUtils.subtractPrecise(currentValueGoal, totalInvestedGoal);
            portFolioNetChangePercent = totalInvestedGoal != 0 ? (portFolioNetChange * 100) / totalInvestedGoal : 0;
            portFolioDayChange = AppUtils.subtractPrecise(sumLtpQty, prevCloseQty);
            portFolioDayChangePercent = prevCloseQty != 0 ? (portFolioDayChange * 100) / prevCloseQty : 0;
            requireActivity();
            // The trend icon follows invested versus current value, not the day change.
            dayColor = ChartHelper.getTrendIconRes(totalInvestedGoal, currentValueGoal);

            if (rgDashboard.getCheckedRadioButtonId() == R.id.rb_day) {
                AppUtils.updateStockChangeViews(mContext, rootView, portFolioDayChange, portFolioDayChangePercent);
            } else {
                AppUtils.updateStockChangeViews(mContext, rootView, portFolioNetChange, portFolioNetChangePercent);
            }

        }
        // These labels are written even when the reply or its data is null, using whatever totals
        // were last computed (0 at first).
        tvCurrentValueOfPortfolio.setText(String.format("%s%s", requireActivity().getResources().getString(R.string.rupee_symbol),
                NumberFormatUtils.formatAmount(totalInvestedGoal)));
        txvCurrentInvestedPrice.setText(String.format("%s%s", requireActivity().getResources().getString(R.string.rupee_symbol),
                NumberFormatUtils.formatAmount(totalInvestedGoal)));
        txvCurrentValuePrice.setText(String.format("%s%s", requireActivity().getResources().getString(R.string.rupee_symbol),
                NumberFormatUtils.formatAmount(currentValueGoal)));

        // Repeats the amount label for one-time goals so that a newly computed totalInvested
        // shows.
        if (data.getTallaDexType() != null && data.getTallaDexType().equals("one_time_payment")) {
            if (totalInvested != null && !totalInvested.equals("")) {
                txvSipValue.setText(String.valueOf("\u20B9" + AppUtils.formatIndianNumber(totalInvested)));
            } else {
                txvSipValue.setText("-");
            }
        }
    }

    /**
     * Builds a new adapter over all collected rows and a new layout manager on every call, so each
     * page redisplays the full list; the scroll listener reads that layout manager. With no rows
     * it shows the no-data text instead.
     */
    public void setupTransactionList() {
        try {
            if (this.dateWiseResponseList.size() > 0) {
                recyclerActiveStockParent.setVisibility(View.VISIBLE);
                txvAvailableData.setVisibility(View.GONE);
                cashDataAdapter = new CashTransactionsAdapter(getActivity(), dateWiseResponseList);
                RecyclerView transactionsList = recyclerActiveStockParent;
                try {
                    transactionsList.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    transactionsList.setLayoutManager(layoutManager);
                    recyclerActiveStockParent.setNestedScrollingEnabled(true);
                    transactionsList.setAdapter(cashDataAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                recyclerActiveStockParent.setVisibility(View.GONE);
                txvAvailableData.setVisibility(View.VISIBLE);
                txvAvailableData.setText(requireActivity().getResources().getString(R.string.no_data_available));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors like this one hand another class the fragment's private state through an
     * instance passed in; they return the live objects, not copies.
     */
    public static FrameLayout getProgressBarPagination(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.progressBarPagination;
    }

    public static double getRatesUSD(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.ratesUSD;
    }

    public static int getSelectedPosition(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.selectedPosition;
    }

    public static AppCompatTextView getTvCompleted(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.tvcompleted;
    }

    public static AppCompatTextView getTxvOneDayPerformance(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.txvOneDayPerformance;
    }

    public static AppCompatTextView getTxvSipTransactions(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.txvSipTransactions;
    }

    /**
     * Blocks scroll paging until the next order-list reply or onComplete sets loading true again.
     */
    public static void disableLoading(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        goalDetailsSummaryFragment.loading = false;
    }

    /**
     * The next buildTransactionRequest sends a paging key only for pages above 1, and then reads
     * transactionResponse, which must already be set.
     */
    public static void setPage(GoalDetailsSummaryFragment goalDetailsSummaryFragment, int page) {
        goalDetailsSummaryFragment.page = page;
    }

    /**
     * Posts GoalDetailsPendingInvestmentsRunnable while an activity is attached, then empties the
     * chart and shows the no-data text; getString throws once the fragment is detached, and that
     * step is only logged.
     */
    public static void showNoChartData(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        try {
            if (goalDetailsSummaryFragment.getActivity() != null) {
                com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new GoalDetailsPendingInvestmentsRunnable(goalDetailsSummaryFragment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            goalDetailsSummaryFragment.portfolioLineChart.clear();
            goalDetailsSummaryFragment.portfolioLineChart.invalidate();
            goalDetailsSummaryFragment.portfolioLineChart.setNoDataText(goalDetailsSummaryFragment.getString(R.string.no_data_available));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the static currentValue from the performance reply when it has a holding value and
     * writes the invested label. It then picks the change source: for selectedPosition above 1 the
     * performance reply's quote change, otherwise the range change from chartValues and the
     * invested and current totals. The colour ChartHelper returns is used to draw chartValues for
     * the selected period, and isPlotStarted is cleared even when a step throws.
     */
    public static void plotChart(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        try {
            PortfolioResponse performanceChartResponse = goalDetailsSummaryFragment.performanceChartResponse;
            if (performanceChartResponse != null && performanceChartResponse.getData() != null
                    && goalDetailsSummaryFragment.performanceChartResponse.getLatestData().getHoldingValue() != null) {
                currentValue = String.valueOf(Double.parseDouble(goalDetailsSummaryFragment.performanceChartResponse.getLatestData().getHoldingValue())
                        * goalDetailsSummaryFragment.ratesUSD);
            }
            goalDetailsSummaryFragment.tvCurrentValueOfPortfolio.setText(goalDetailsSummaryFragment.requireContext().getResources().getString(R.string.rupee_symbol)
                    + NumberFormatUtils.formatAmount(goalDetailsSummaryFragment.totalInvestedGoal));
            if (goalDetailsSummaryFragment.selectedPosition > 1) {
                goalDetailsSummaryFragment.colorGraph = ChartHelper.applyQuoteChange(goalDetailsSummaryFragment.requireActivity(),
                        goalDetailsSummaryFragment.txvUpPrice, goalDetailsSummaryFragment.txvUpPercentage,
                        goalDetailsSummaryFragment.imgUpArrow, goalDetailsSummaryFragment.ratesUSD,
                        goalDetailsSummaryFragment.performanceChartResponse);
            } else {
                goalDetailsSummaryFragment.colorGraph = ChartHelper.applyRangeChange(goalDetailsSummaryFragment.requireActivity(),
                        goalDetailsSummaryFragment.chartValues, goalDetailsSummaryFragment.txvUpPrice,
                        goalDetailsSummaryFragment.txvUpPercentage, goalDetailsSummaryFragment.imgUpArrow,
                        goalDetailsSummaryFragment.ratesUSD, goalDetailsSummaryFragment.totalInvestedGoal,
                        goalDetailsSummaryFragment.currentValueGoal);
            }
            if (goalDetailsSummaryFragment.getActivity() != null) {
                ChartHelper.setupIntradayLineChart(goalDetailsSummaryFragment.getActivity(), goalDetailsSummaryFragment.portfolioLineChart,
                        goalDetailsSummaryFragment.chartValues, goalDetailsSummaryFragment.colorGraph,
                        goalDetailsSummaryFragment.ratesUSD,
                        goalDetailsSummaryFragment.periodList.get(goalDetailsSummaryFragment.selectedPosition).getPeriod());
            }
            goalDetailsSummaryFragment.portfolioLineChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        goalDetailsSummaryFragment.isPlotStarted = false;
    }

    /**
     * Parses the quote and publishes a dashboard refresh through DataStreamHolder when the topic
     * is one of dashboardStreamingRics and the quote has a CF last value; a topic listed twice
     * publishes twice.
     */
    public static void handleMqttMessage(GoalDetailsSummaryFragment goalDetailsSummaryFragment, String topic, String message) {
        if (PahoMqttClient.isValidJson(message)) {
            try {
                goalDetailsSummaryFragment.mqttMessageResponse = new com.google.gson.Gson().fromJson(message, QuoteData.class);
                System.out.println("dashboardStreamingRics goal = " + topic);
                for (int i = 0; i < goalDetailsSummaryFragment.dashboardStreamingRics.size(); i++) {
                    if (topic != null && topic.equals(goalDetailsSummaryFragment.dashboardStreamingRics.get(i))
                            && goalDetailsSummaryFragment.mqttMessageResponse.getCfLast() != null) {
                        DataStreamHolder.getInstance().publishDashboardRefresh(Boolean.TRUE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the page now held in page; the scroll listener raises it first so that the request
     * carries the stored paging offset.
     */
    public static void loadNextPage(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        goalDetailsSummaryFragment.progressBarPagination.setVisibility(View.VISIBLE);
        goalDetailsSummaryFragment.repository.getOrderList(goalDetailsSummaryFragment, goalDetailsSummaryFragment.buildTransactionRequest());
    }

    /**
     * Replaces the fragment's list with two entries, partial withdraw and withdraw-and-end; if the
     * activity is gone an exception is logged and the list returned may hold fewer.
     */
    public static ArrayList buildMoreInfoList(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        goalDetailsSummaryFragment.arrayListMoreInfo = new ArrayList<>();
        try {
            goalDetailsSummaryFragment.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_partially_withdraw,
                    goalDetailsSummaryFragment.requireActivity().getString(R.string.partially_withdraw)));
            goalDetailsSummaryFragment.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_withdraw_end,
                    goalDetailsSummaryFragment.requireActivity().getString(R.string.withdraw_end)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goalDetailsSummaryFragment.arrayListMoreInfo;
    }

    /**
     * Used by the reload button: shows the transactions card, hides the empty layout and restarts
     * the list from page 1.
     */
    public static void showTransactionDetails(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        View detailsCard = goalDetailsSummaryFragment.cardTransactionsDetails;
        View noGoalsView = goalDetailsSummaryFragment.constraint_no_active_goals;
        detailsCard.setVisibility(View.VISIBLE);
        noGoalsView.setVisibility(View.GONE);
        goalDetailsSummaryFragment.refreshTransactions();
    }

    /**
     * Opens a new reserve-details sheet in the child fragment manager and passes it the reserve
     * label's current text.
     */
    public static void showReserveDetailsSheet(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        try {
            FilterBottomSheet bottomSheet = new FilterBottomSheet();
            if (bottomSheet.isAdded() == false) {
                bottomSheet.setCancelable(true);
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "goal_reserve_details");
                bundle.putString("reserve_amt", goalDetailsSummaryFragment.txvReservePrice.getText().toString());
                bottomSheet.setArguments(bundle);
                bottomSheet.show(goalDetailsSummaryFragment.getChildFragmentManager(), bottomSheet.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live topic list, so a caller that changes it also changes what handleMqttMessage
     * matches and what gets subscribed.
     */
    public static ArrayList getDashboardStreamingRics(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.dashboardStreamingRics;
    }

    public static View getHeaderDay(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.headerDay;
    }

    public static View getHeaderTotal(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.headerTotal;
    }

    public static LinearLayout getLlCurrentValue(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.llCurrentValue;
    }

    /**
     * True while scroll paging may request another page.
     */
    public static boolean isLoading(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.loading;
    }

    public static Context getFragmentContext(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.mContext;
    }

    public static ArrayList getMoreInfoModelArrayList(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.moreInfoModelArrayList;
    }

    public static int getPage(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.page;
    }

    public static String getPaymentScheduleId(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.paymentScheduleId;
    }

    /**
     * Live list that plotChart and the intraday handler index with selectedPosition.
     */
    public static List getPeriodList(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.periodList;
    }

    public static LineChart getPortfolioLineChart(GoalDetailsSummaryFragment goalDetailsSummaryFragment) {
        return goalDetailsSummaryFragment.portfolioLineChart;
    }

}
