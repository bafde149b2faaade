/*
 * Shows the repayment state of one grant and lets the user open a transfer screen for it.
 * onCreateView inflates the layout, looks up the views, then asks RestRepository for the grant
 * details with the access token and grantId. Replies come back through the ApiCallback methods,
 * which switch on the request tag. A successful grant reply reaches bindRepaymentDetails, which
 * fills the amount and date cards, shows the pending card and adds Scheduled and History tabs that
 * swap a child RepaymentScheduledFragment. Other tags handle holdings, company search and intraday
 * chart data, whose points are computed on a single background thread and drawn on the UI thread.
 */
package com.talvaren.android.activity.rg_repayment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.invested_user.ActiveAllGoalsFragment;
import com.talvaren.android.activity.goal.reinvest.GoalSetupReinvestActivity;
import com.talvaren.android.activity.goal.resume_goal.ResumeGoalFragment;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DateStringComparator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile.RepaymentDetailsResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.market.model.ApiResult;
import app.market.model.SearchHit;
import app.payment3.PaymentDetails;
import app.portfolio2.PortfolioResponse;
import app.portfolio4.PortfolioSummaryResponse;
import holdings.GetHoldingsResponse;
import holdings.InstrumentDetails;
import orders.OrderPage;
import schedule.PaymentScheduleResponse;
import compat.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements ApiCallback so the repository can hand replies back to this fragment. Each request is
 * sent with a tag string, and both onError2 and onComplete switch on that same string to decide
 * what the reply means.
 */
public class RepaymentDetailsFragment extends Fragment implements ApiCallback {
    private static final String TAG = "GoalDetailsSummaryFragm";
    View rootView;
    MaterialCardView cvPending;
    int value = 0;
    private String currentTimeZone;
    private ImageView backButton;
    /**
     * Filled by AppUtils.updateIntradayData with the series for the selected period. Its keys are
     * later sorted with DateStringComparator and become the x order of the chart, so the key
     * format must suit that comparator.
     */
    HashMap<String, HoldingMap> timeSymbolSeriesMap = new HashMap<>();
    private NestedScrollView nestedScrollView;
    private LineChart portfolioLineChart;
    private PeriodAdapter periodAdapter;
    /**
     * Indexed with selectedPosition to get the period string that is passed to updateIntradayData
     * and to the chart setup. An index past its end throws, and the surrounding catch blocks
     * absorb the exception.
     */
    private List<PeriodOption> periodList = new ArrayList<>();
    /**
     * Chooses both the request and the drawing. A value of 0 asks for the "1D" cache and any other
     * value asks for "1W". A value above 1 colours the chart with applyQuoteChange, while 0 or 1
     * use applyRangeChange over the plotted points.
     */
    private int selectedPosition = 0;
    private WrappingViewPagerDashboard viewPagerBottomSheetSocial;
    private TabLayout tabLayoutBottomSheetSocial;
    /**
     * Has a single worker thread, so intraday jobs run one at a time in the order they are
     * submitted. They never run on the UI thread, and any view work inside them is posted back to
     * the main thread.
     */
    ExecutorService service = Executors.newSingleThreadExecutor();
    TextView tvGoalCalculatorButtonText;
    /**
     * Maps each symbol to the first supported RIC from the company search reply. The values are
     * sent in the intraday request, and the keys are used as the instrument ids when the weighted
     * totals are computed.
     */
    HashMap<String, String> supportedCompanyList = new HashMap<>();
    HashMap<String, ArrayList<Object>> timeSeriesMap = new HashMap<>();
    private ArrayList<MoreInfoModel> moreInfoModelArrayList = new ArrayList<>();
    private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    private ArrayList<MoreInfoModel> extendMenuList = new ArrayList<>();
    /**
     * totalInvestedGoal is shown as the portfolio value and passed, with currentValueGoal, to
     * applyRangeChange when the chart header is coloured.
     */
    Double totalInvestedGoal = 0.00, currentValueGoal = 0.00, currentValueUSD = 0.00;
    double portFolioNetChange = 0.00, portFolioNetChangePercent = 0.00, portFolioDayChange = 0.00, portFolioDayChangePercent = 0.00;
    int dayColor = R.color.err_color, colorGraph;
    /**
     * Cleared in onResume and at the end of every updatePortfolioChart call, whether or not
     * drawing succeeded.
     */
    private boolean isPlotStarted = false;
    private AppCompatTextView tvGoalCalculatorHeader;
    private AppCompatTextView tvGoalCalculatorTitle;
    private AppCompatTextView tvGoalCalculatorDescription;
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayPaymentType = new ArrayList<>();
    private ArrayList<String> arrayGoalId = new ArrayList<>();
    private AppCompatTextView txvViewAllTransactions;
    PortfolioResponse performanceChartResponse;
    private AppCompatTextView txvViewAllSubTransactions;
    private AppCompatTextView txvViewAllSubTransactionsUnpause;
    private AppCompatTextView txvOneDayPerformance;
    private AppCompatTextView txvSipTransactions;
    private AppCompatTextView txvSipTransactionsUnpause;
    private AppCompatTextView tvcompleted;
    private CardView cardTransactions, cardTransactionsUnpause;
    private ConstraintLayout constraint_no_active_goals;
    AppCompatTextView txvSipPauseUnpause;
    private AppCompatTextView txvRedeemFunds;
    private AppCompatTextView tvSkippedSip;
    private AppCompatTextView tvUnPause;
    AppCompatButton tvUnPause2;
    private AppCompatTextView tvPayNow;
    AppCompatButton btnAddCash;
    private AppCompatTextView tvPayNow2;
    private AppCompatTextView txvTimeAt;
    private AppCompatTextView txvNetChange;
    private AppCompatTextView txvPercentChange;
    private AppCompatTextView txvEndValue;
    AppCompatTextView txvEndsIn;
    AppCompatTextView txvGoalSetupOn;
    LinearLayout tagsParent;
    private AppCompatTextView txvBtnSipPauseUnpause;
    AppCompatImageView ivClosePendingCard;
    AppCompatTextView txnTitlePendingCard;
    AppCompatTextView txnContentPendingCard;
    LinearLayoutManager layoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    LinearLayout llTarget;
    View layoutDashboardView;
    GetHoldingsResponse getHoldingsV2Response;

    AppCompatTextView tvCurrentValueOfPortfolio;
    String from_date = "", to_date = "";
    boolean apiCalled = false;
    String initHoldingDate = "", latestHoldingDate = "";
    AppCompatTextView tvNote, txvUpPrice, txvUpPercentage, txvCurrentValuePrice, txvCurrentInvestedPrice, txvPercentagePaid, txvRemaining, txvNextRepaymentAmount;
    AppCompatTextView txvEndDate, txvDisbursalDateValue, txvDefermentPeriodValue, txvMonthlyRepaymentValue, txvMaturityValue;
    AppCompatImageView imgUpArrow, imgArrow;
    private AppCompatImageView imgShare;
    ProgressBar ivProgress;
    private View headerTotal, headerDay, dashLine;
    View viewLineCurrent;
    private RelativeLayout dashBg;
    String totalInvested = "", goalCompletedValue = "";

    AppCompatButton btnDepositFunds;
    boolean oneTimeDepositClick = false, isReinvestCall = false, isPayNow = false;
    AppCompatTextView txvSip;
    AppCompatTextView txvSipStartDate;
    AppCompatTextView txvStepUp;
    private ConstraintLayout learnmore;
    private CardView cardTransactionsDetails;
    private LinearLayout llCurrentValue;
    private ConstraintLayout constBuyingPower;
    private ConstraintLayout constraintGoalChartSummaryInner;
    AppCompatTextView txvBuyingPowerValue;
    private int page = 1;
    private boolean loading = true;
    /**
     * Static, so it is shared by every instance of this fragment. initViews overwrites it, so it
     * holds the inflater of whichever instance ran initViews most recently.
     */
    public static LayoutInflater mInflater;
    private boolean isCancelApi = false;
    public static String tag;
    private FrameLayout progressBarPagination;
    /**
     * Static copy of the goal-category holdings reply. Other code can read it without holding an
     * instance, and each new reply replaces it.
     */
    public static PortfolioSummaryResponse goalHoldingsResponse2;
    int cancelApiCount = 0;
    RestRepository repository;
    String goalId;

    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();
    /**
     * Listens for local "mqttData" broadcasts and reads the topic and newData extras. Any
     * exception while reading them is printed rather than thrown, so a malformed broadcast cannot
     * crash the receiver.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            try {
                final String response = intent.getStringExtra("topic");
                String newJson = intent.getStringExtra("newData");
                PahoMqttClient.isValidJson(newJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    String connectionStatus = "";
    /**
     * On a "connection" extra equal to "success", ignoring case, it resubscribes to the streaming
     * RICs if any are held. If the extra is missing, equalsIgnoreCase is called on null and the
     * catch below absorbs the NullPointerException.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")) {
                    if (dashboardStreamingRics.size() > 0) {
                        AppUtils.subscribeToTopics(dashboardStreamingRics);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private String paymentScheduleId;
    /**
     * Static, so the last computed value is visible across instances. updatePortfolioChart stores
     * the holding value times ratesUSD as a string. For example, a holding value of "100" and a
     * rate of 2.5 give "250.0".
     */
    public static String currentValue, currentValuePriceString;
    PortfolioSummaryResponse goalHoldingsResponse;
    DebouncedClickListener onSingleClickListener;
    String finalCalculation;
    String createdTime, endTimeDate, endDate, getTimeDate;
    OrderPage transactionResponse;
    PaymentScheduleResponse unfulfilledScheduleResponse;
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();
    private double ratesUSD = 0.00;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet(), bottomSheetFragmentDepositFunds = new FilterBottomSheet(),
            bottomSheetFragmentExtendMenu = new FilterBottomSheet();
    private AppCompatButton btn_reload_common;
    /**
     * Both lists are replaced by the ones in the grant reply inside bindRepaymentDetails. The tab
     * listener reads them at selection time, so a tab always receives the lists from the last
     * successful bind.
     */
    public List<RepaymentDetailsResponse.HistoricalRepayment> historicalRepayments = new ArrayList<>();
    public List<RepaymentDetailsResponse.ScheduledRepayment> scheduledRepayments = new ArrayList<>();
    private CashTransactionsAdapter cashDataAdapter;
    /**
     * Filled on the executor thread in the intraday path and read on the UI thread by the chart
     * helpers. It is cleared before each new fetch and again in the first UI post of each intraday
     * job.
     */
    ArrayList<Entry> chartValues= new ArrayList<>();

    /**
     * The system recreates fragments through the no-argument constructor. In that case the values
     * come only from the saved arguments, which onCreate reads back.
     */
    public RepaymentDetailsFragment() {
        super();
    }

    /**
     * grantId and isOnTrack are set here and kept in the arguments, so a fragment the system
     * recreates with the no-argument constructor reads them back in onCreate. grantId picks the
     * grant for the details request and the transfer screen. isOnTrack decides whether the header
     * is drawn in the red style.
     */
    public RepaymentDetailsFragment(String grantId, boolean status) {
        this.grantId = grantId;
        this.isOnTrack = status;
        Bundle args = new Bundle();
        args.putString("grantId", grantId);
        args.putBoolean("isOnTrack", status);
        setArguments(args);
    }

    /**
     * Assigned by the two-argument constructor and again in onCreate from the arguments. After
     * recreation the arguments are the only source of these values.
     */
    String grantId;
    boolean isOnTrack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, grantId stays null and isOnTrack stays false. A false isOnTrack makes
        // bindRepaymentDetails draw the red header style.
        if (getArguments() != null) {
            grantId = getArguments().getString("grantId");
            isOnTrack = getArguments().getBoolean("isOnTrack");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_rg_repayment_details, container, false);
        repository = RestRepository.getInstance();
        try {
            // The views are looked up before the request is sent, so the reply handler finds the
            // view fields already set when it binds data into them.
            initViews();
            MixpanelEvents.trackPageNavigation(requireActivity(), "Screen_viewed",
                    requireActivity().getClass().getSimpleName(), "individualRepayment", "rgRepayment");

            // The first argument is the tag that onError2 matches to route the parsed reply to
            // bindRepaymentDetails. The last argument is the call built from the stored access
            // token and this fragment's grantId.
            repository.executeRequest("v1/grant_user_details/", this,
                    repository.apiInterfaceRepayment.getGrantUserDetails(ApplicationData.instance.getAccessToken(), grantId));
        } catch (Exception e) {
            // A failure here is only printed, and the inflated view is still returned. The screen
            // then shows with the dashboard hidden, because only a successful bind makes it
            // visible.
            e.printStackTrace();
        }
        return rootView;
    }

    public void initViews() {
        // All lookups share one try block. A missing id or a failed cast stops the lookups that
        // follow, which leaves those fields null, and later code that touches them throws into its
        // own catch blocks.
        try {
            backButton = (ImageView) rootView.findViewById(R.id.back);
            dashBg = (RelativeLayout) rootView.findViewById(R.id.dashBg);
            layoutDashboardView = rootView.findViewById(R.id.layoutDashboardView);
            // Hidden until bindRepaymentDetails runs after a successful grant reply, so the user
            // never sees empty placeholder values.
            layoutDashboardView.setVisibility(View.GONE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pops the back stack of the fragment manager that holds this fragment at
                    // once. That only removes this screen if it was added to that back stack.
                    getFragmentManager().popBackStackImmediate();
                }
            });
            progressBarPagination = (FrameLayout) rootView.findViewById(R.id.progress_overlay_pagination);
            btnAddCash = (AppCompatButton) rootView.findViewById(R.id.btnAddCash);
            txvOneDayPerformance = (AppCompatTextView) rootView.findViewById(R.id.txvOneDayPerformance);
            portfolioLineChart = (LineChart) rootView.findViewById(R.id.portfolioLineChart);
            tvGoalCalculatorHeader = (AppCompatTextView) rootView.findViewById(R.id.textview_13);
            tvGoalCalculatorTitle = (AppCompatTextView) rootView.findViewById(R.id.textview_14);
            tvGoalCalculatorDescription = (AppCompatTextView) rootView.findViewById(R.id.textview_15);
            tvGoalCalculatorButtonText = (TextView) rootView.findViewById(R.id.learn_more);
            txvViewAllTransactions = (AppCompatTextView) rootView.findViewById(R.id.txvViewAllTransactions);
            txvViewAllSubTransactions = (AppCompatTextView) rootView.findViewById(R.id.txvViewAllSubTransactions);
            txvViewAllSubTransactionsUnpause = (AppCompatTextView) rootView.findViewById(R.id.txvViewAllSubTransactionsUnpause);
            txvRedeemFunds = (AppCompatTextView) rootView.findViewById(R.id.txvRedeemFunds);
            txvSipPauseUnpause = (AppCompatTextView) rootView.findViewById(R.id.txvSipPauseUnpause);
            txnTitlePendingCard = (AppCompatTextView) rootView.findViewById(R.id.txnTitlePendingCard);
            txnContentPendingCard = (AppCompatTextView) rootView.findViewById(R.id.txnContentPendingCard);
            nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nsv);
            tvSkippedSip = (AppCompatTextView) rootView.findViewById(R.id.tvSkippedSip);
            txvEndValue = (AppCompatTextView) rootView.findViewById(R.id.txvEndValue);
            txvEndsIn = (AppCompatTextView) rootView.findViewById(R.id.txvEndsIn);
            txvGoalSetupOn = (AppCompatTextView) rootView.findViewById(R.id.txvGoalSetupOn);
            // Stored in the static field, so it is replaced each time any instance runs initViews.
            mInflater = LayoutInflater.from(requireActivity());
            tagsParent = (LinearLayout) rootView.findViewById(R.id.tagsParent);
            tvPayNow = (AppCompatTextView) rootView.findViewById(R.id.tvPayNow);
            tvPayNow2 = (AppCompatTextView) rootView.findViewById(R.id.tvPayNow2);
            tvUnPause = (AppCompatTextView) rootView.findViewById(R.id.tvUnPause);
            tvUnPause2 = (AppCompatButton) rootView.findViewById(R.id.tvUnPause2);
            tvcompleted = (AppCompatTextView) rootView.findViewById(R.id.tvcompleted);
            txvTimeAt = (AppCompatTextView) rootView.findViewById(R.id.txvTimeAt);
            imgUpArrow = (AppCompatImageView) rootView.findViewById(R.id.imgUpArrow);
            imgArrow = (AppCompatImageView) rootView.findViewById(R.id.imgArrow);
            txvUpPrice = (AppCompatTextView) rootView.findViewById(R.id.txvUpPrice);
            imgArrow = (AppCompatImageView) rootView.findViewById(R.id.imgArrow);
            txvNetChange = (AppCompatTextView) rootView.findViewById(R.id.txvNetChange);
            txvPercentChange = (AppCompatTextView) rootView.findViewById(R.id.txvPercentChange);
            headerTotal = rootView.findViewById(R.id.header_total);
            headerDay = rootView.findViewById(R.id.header_day);
            txvUpPrice = (AppCompatTextView) rootView.findViewById(R.id.txvUpPrice);
            txvUpPercentage = (AppCompatTextView) rootView.findViewById(R.id.txvUpPercentage);
            tvNote = (AppCompatTextView) rootView.findViewById(R.id.tvNote);
            txvUpPercentage = (AppCompatTextView) rootView.findViewById(R.id.txvUpPercentage);
            txvCurrentValuePrice = (AppCompatTextView) rootView.findViewById(R.id.txvCurrentValuePrice);
            txvCurrentInvestedPrice = (AppCompatTextView) rootView.findViewById(R.id.txvCurrentInvestedPrice);
            txvBuyingPowerValue = (AppCompatTextView) rootView.findViewById(R.id.txvBuyingPowerValue);
            txvPercentagePaid = (AppCompatTextView) rootView.findViewById(R.id.txvPercentagePaid);
            txvRemaining = (AppCompatTextView) rootView.findViewById(R.id.txvRemaining);
            txvNextRepaymentAmount = (AppCompatTextView) rootView.findViewById(R.id.txvNextRepaymentAmount);
            dashLine = rootView.findViewById(R.id.dash_line);
            ivProgress = (ProgressBar) rootView.findViewById(R.id.ivProgress);
            txvSipTransactionsUnpause = (AppCompatTextView) rootView.findViewById(R.id.txvSipTransactionsUnpause);
            tabLayoutBottomSheetSocial = (TabLayout) rootView.findViewById(R.id.tabLayoutBottomSheet);
            viewPagerBottomSheetSocial = (WrappingViewPagerDashboard) rootView.findViewById(R.id.viewPagerBottomSheet);
            txvDisbursalDateValue = (AppCompatTextView) rootView.findViewById(R.id.txvDisbursalDateValue);
            txvDefermentPeriodValue = (AppCompatTextView) rootView.findViewById(R.id.txvDefermentPeriodValue);
            txvMonthlyRepaymentValue = (AppCompatTextView) rootView.findViewById(R.id.txvMonthlyRepaymentValue);
            txvMaturityValue = (AppCompatTextView) rootView.findViewById(R.id.txvMaturityValue);
            txvSip = (AppCompatTextView) rootView.findViewById(R.id.txvSip);
            txvSipStartDate = (AppCompatTextView) rootView.findViewById(R.id.txvSipStartDate);
            txvStepUp = (AppCompatTextView) rootView.findViewById(R.id.txvStepUp);
            txvEndDate = (AppCompatTextView) rootView.findViewById(R.id.txvEndDate);
            txvSipTransactions = (AppCompatTextView) rootView.findViewById(R.id.txvSipTransactions);
            cardTransactionsUnpause = (CardView) rootView.findViewById(R.id.cardTransactionsUnpause);
            cardTransactions = (CardView) rootView.findViewById(R.id.cardTransactions);
            txvBtnSipPauseUnpause = (AppCompatTextView) rootView.findViewById(R.id.txvBtnSipPauseUnpause);
            btnDepositFunds = (AppCompatButton) rootView.findViewById(R.id.btnDepositFunds);
            tvCurrentValueOfPortfolio = (AppCompatTextView) rootView.findViewById(R.id.tvCurrentValueOfPortfolio);
            learnmore = (ConstraintLayout) rootView.findViewById(R.id.learnmore);
            // If the device zone id is null, currentTimeZone keeps its earlier value, which is
            // null for a new instance.
            if (AppDateUtils.getDeviceTimeZoneId() != null) {
                currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
            }
            // These status labels start hidden, and no shown path makes them visible again.
            tvcompleted.setVisibility(View.GONE);
            tvSkippedSip.setVisibility(View.GONE);
            tvPayNow.setVisibility(View.GONE);
            tvPayNow2.setVisibility(View.GONE);
            tvUnPause.setVisibility(View.GONE);
            imgShare = (AppCompatImageView) rootView.findViewById(R.id.imgShare);
            ivClosePendingCard = (AppCompatImageView) rootView.findViewById(R.id.ivClosePendingCard);
            // The listener reads cvPending when the icon is clicked, not when the listener is
            // created. It therefore works even though cvPending is assigned a few lines below.
            ivClosePendingCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    cvPending.setVisibility(View.GONE);
                }
            });
            cvPending = (MaterialCardView) rootView.findViewById(R.id.cvPending);
            viewLineCurrent = rootView.findViewById(R.id.viewLineCurrent);
            llCurrentValue = (LinearLayout) rootView.findViewById(R.id.llCurrentValue);
            cardTransactionsDetails = (CardView) rootView.findViewById(R.id.cardTransactionsDetails);
            constraint_no_active_goals = (ConstraintLayout) rootView.findViewById(R.id.constraint_no_active_goals);
            constraintGoalChartSummaryInner = (ConstraintLayout) rootView.findViewById(R.id.constraintOverViewBottomChartInner);
            imgShare.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds two tabs: position 0 is "Scheduled" and position 1 is "History". It then shows the
     * scheduled list in containerLayout and attaches a listener that swaps the child fragment on
     * each selection. It must run after both repayment lists are set, because the first child is
     * built from scheduledRepayments straight away.
     */
    public void setupRepaymentTabs() {
        // Add tabs
        TabLayout.Tab scheduledTab = tabLayoutBottomSheetSocial.newTab();
        scheduledTab.setText("Scheduled");
        tabLayoutBottomSheetSocial.addTab(scheduledTab);
        TabLayout.Tab historyTab = tabLayoutBottomSheetSocial.newTab();
        historyTab.setText("History");
        tabLayoutBottomSheetSocial.addTab(historyTab);

        // Set default fragment
        FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // RepaymentScheduledFragment is given exactly one list and null for the other. The
        // scheduled view passes the scheduled list first, and the history view passes null then
        // the historical list.
        transaction.replace(R.id.containerLayout, new RepaymentScheduledFragment(scheduledRepayments, null));
        // Allows the fragment manager to reorder and merge the operations in this transaction when
        // it executes them.
        transaction.setReorderingAllowed(true);
        transaction.commit();
        if (getActivity() != null) {
            // Selected icons are tinted with bg_0461E5 and unselected ones with
            // bottom_sheet_selected_tab. The first tab added to an empty TabLayout becomes
            // selected, so tab 0 starts with the selected tint.
            int colorPrimary = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
            int colorAccent = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
            for (int i = 0; i < tabLayoutBottomSheetSocial.getTabCount(); i++) {
                tabLayoutBottomSheetSocial.getTabAt(0).setIcon(R.drawable.ic_investment);
                tabLayoutBottomSheetSocial.getTabAt(0).getIcon().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN);
                tabLayoutBottomSheetSocial.getTabAt(1).setIcon(R.drawable.ic_history);
                tabLayoutBottomSheetSocial.getTabAt(1).getIcon().setColorFilter(colorAccent, PorterDuff.Mode.SRC_IN);
            }
        }

        // Add a tab selection listener
        tabLayoutBottomSheetSocial.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Applies the selected tint to the newly chosen tab. onTabUnselected restores the
                // other colour on the tab that lost selection.
                if (getActivity() != null) {
                    int colorPrimary = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                    if (tab != null) {
                        if (tab.getIcon() != null) {
                            tab.getIcon().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
                int position = tab.getPosition();
                Fragment selectedFragment = null;

                // Only positions 0 and 1 build a fragment. Any other position leaves
                // selectedFragment null, so no transaction is run.
                switch (position) {
                    case 0:
                        // Replace the fragment with Tab 1 fragment
                        selectedFragment = new RepaymentScheduledFragment(scheduledRepayments, null);
                        break;
                    case 1:
                        // Replace the fragment with Tab 2 fragment
                        selectedFragment = new RepaymentScheduledFragment(null, historicalRepayments);
                        break;
                }

                // Replace the current fragment
                if (selectedFragment != null) {
                    // Uses the child fragment manager, so the list fragments belong to this
                    // fragment and are removed together with it.
                    FragmentManager manager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.containerLayout, selectedFragment);
                    transaction.setReorderingAllowed(true);
                    transaction.commit();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected tint on the tab that lost selection, but only while the
                // fragment is attached to an activity.
                if (getActivity() != null) {
                    int colorAccent = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                    tab.getIcon().setColorFilter(colorAccent, PorterDuff.Mode.SRC_IN);
                }
            }
        });
    }


    public void bindRepaymentDetails(RepaymentDetailsResponse.RepaymentDetails data) {
        // The whole bind runs in one try block. If a getter or view call throws partway, the
        // earlier views keep their new text, and the later steps are skipped. Those later steps
        // include the visibility of the dashboard, the tabs and the click listeners.
        try {
            // Current invested amount
            txvCurrentInvestedPrice.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol),
                    NumberFormatUtils.formatAmount(data.getTotalRepaid())));

            // Current value
            txvCurrentValuePrice.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol),
                    NumberFormatUtils.formatAmount(data.getGrantAmount())));

            // Payment progress
            txvPercentagePaid.setText(String.format("%d%% Paid", data.getPercentagePaid()));
            ivProgress.setProgress(data.getPercentagePaid());

            // The formatted amount is joined with " remaining" before formatting, so the text
            // reads as the symbol, then the amount, then " remaining".
            txvRemaining.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol),
                    NumberFormatUtils.formatAmount(data.getRemainingRepayment()) + " remaining"));

            // Next repayment amount
            txvNextRepaymentAmount.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol),
                    NumberFormatUtils.formatAmount(data.getNextRepaymentAmount())));
            // Converts a date from the yyyy-MM-dd pattern to the dd MMM, yyyy pattern through
            // AppUtils.convertDateFormat.
            txvDisbursalDateValue.setText(AppUtils.convertDateFormat(data.getCreatedAt(), "yyyy-MM-dd", "dd MMM, yyyy"));

            // Pending Amount
            if (data.getTotalMissedAmount() != 0) {
                cvPending.setVisibility(View.VISIBLE);
                txnTitlePendingCard.setText(getResources().getString(R.string.pending_amount_goal_skipped_title,
                        NumberFormatUtils.formatAmount(data.getTotalMissedAmount())));
                txnContentPendingCard.setText(getResources().getString(R.string.pending_amount_goal_skipped_details_rg,
                        NumberFormatUtils.formatAmount(data.getTotalMissedAmount())));
            } else {
                cvPending.setVisibility(View.GONE);
            }
            // Without a grant object, the deferment text keeps whatever the layout set.
            if(data.getGrant() != null) {
                // Only values above 1 use the plural month string. For example, 3 gives "3" plus
                // rg_payment_months, while 1 or 0 take the singular rg_payment_month.
                if(data.getGrant().getCoolOffPeriod()>1) {
                    txvDefermentPeriodValue.setText(String.format ("%s %s", data.getGrant().getCoolOffPeriod(), getResources().getString(R.string.rg_payment_months)));
                } else {
                    txvDefermentPeriodValue.setText(String.format ("%s %s", data.getGrant().getCoolOffPeriod(), getResources().getString(R.string.rg_payment_month)));
                }
            }
            txvMonthlyRepaymentValue.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol),
                    NumberFormatUtils.formatAmount(data.getMonthlyRepaymentAmount())));
            txvMaturityValue.setText(AppUtils.convertDateFormat(data.getMaturityDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
            // These lists are replaced before setupRepaymentTabs runs, so the default Scheduled
            // tab is built from the fresh reply.
            historicalRepayments = data.getHistoricalRepayments();
            scheduledRepayments = data.getScheduledRepayments();
            // The null check comes first because isPaymentEnabled returns a boxed Boolean, and
            // unboxing null would throw. A null value is treated as disabled.
            if(data.isPaymentEnabled()!=null && data.isPaymentEnabled()) {
                btnAddCash.setVisibility(View.VISIBLE);
            } else {
                btnAddCash.setVisibility(View.GONE);
            }
            // This is the only place that reveals the dashboard hidden in initViews.
            layoutDashboardView.setVisibility(View.VISIBLE);
            // Only the off-track case changes the styles: it sets a red background, a red progress
            // bar and a white track. On-track grants keep the styles from the layout.
            if(!isOnTrack) {
                dashBg.setBackground(ColorUtils.getDrawable(requireContext(), R.drawable.dashboard_bg_red));
                ivProgress.setProgressTintList(ColorStateList.valueOf(Color.RED));
                ivProgress.setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            }

            // Deposit
            btnAddCash.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Opens the transfer screen for this grantId inside container_rg. It passes
                    // the id given to the constructor and kept in the arguments, not anything read
                    // from the reply.
                    FragmentManager manager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.container_rg, new TransferMoneyFragment(grantId));
                    transaction.setReorderingAllowed(true);
                    // The transfer screen goes on the child back stack, so back returns to this
                    // view instead of closing the whole screen.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });

            // Runs after the lists above are assigned, which the default tab depends on.
            setupRepaymentTabs();

            // See all transaction
            txvViewAllTransactions.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    RgRepaymentBottomSheet bottomSheet = null;
                    try {
                        // Passes the current tab position (0 for Scheduled, 1 for History) and
                        // grantId. TabLayout returns -1 when no tab is selected.
                        bottomSheet = RgRepaymentBottomSheet.newInstance(getContext(), tabLayoutBottomSheetSocial.getSelectedTabPosition(),grantId);
                        // Shown through the activity's fragment manager rather than the child
                        // manager, so the sheet is not tied to this fragment's view.
                        bottomSheet.show(requireActivity().getSupportFragmentManager(), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register for broadcasts on BroadcastReceiver
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        androidx.appcompat.app.l_2.registerReceiver("mqttconnection", LocalBroadcastManager.getInstance(requireActivity()), broadcastConnectionStatus);
        // Resets the plotting flag each time the screen returns to the foreground.
        isPlotStarted = false;
    }

    @Override
    public void onError2(Object data, String tag) {
        try {
            switch (tag) {
                case "v2/goal-category-holdings/":
                    goalHoldingsResponse = ((PortfolioSummaryResponse) data);
                    // The same object is kept in the instance field and in the static field, so
                    // other code can read the holdings without this instance.
                    goalHoldingsResponse2 = ((PortfolioSummaryResponse) data);
                    break;
                case "v2/get-holdings":
                    if (data != null) {
                        getHoldingsV2Response = (GetHoldingsResponse) data;

                        if (isAdded() && getActivity() != null) {
                            // The id list is cleared and refilled only when the reply has
                            // instruments. A reply with none leaves the ids from the previous
                            // reply in place.
                            if (getHoldingsV2Response.getData() != null && getHoldingsV2Response.getData().getInstrumentDetails().size() > 0) {
                                arrayInividualAppreciateIds.clear();
                                for (int i = 0; i < getHoldingsV2Response.getData().getInstrumentDetails().size(); i++) {
                                    arrayInividualAppreciateIds.add(getHoldingsV2Response.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId());
                                }
                            }
                            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                                if (ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                                    if (ApplicationData.instance.getMarketCloseResponse().getData().getStatus() != null) {
                                        // The subscription only happens when the market status
                                        // equals exactly "market_open", a case-sensitive match
                                        // reached through a chain of null checks.
                                        if (ApplicationData.instance.getMarketCloseResponse().getData().getStatus().equals("market_open")) {
                                            try {
                                                if (dashboardStreamingRics.size() > 0) {
                                                    AppUtils.subscribeToTopics(dashboardStreamingRics);
                                                }
                                            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "v3/intraday_cache/":
                    if (data != null) {
                        IntradayCacheResponseV3 interDayResponse = (IntradayCacheResponseV3) data;
                        if (interDayResponse.getMapData() != null) {
                            // Reshaping the series and computing the totals run on the
                            // single-thread executor. Each change to a view is posted with
                            // runOnUiThread.
                            service.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The first post clears the old points and the chart and
                                        // shows the loading text, but only while the fragment is
                                        // attached.
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                chartValues.clear();
                                                portfolioLineChart.clear();

                                                if (isAdded() && getActivity() != null) {
                                                    portfolioLineChart.setNoDataText(requireActivity().getResources().getString(R.string.loading));
                                                }
                                            }
                                        });
                                        // The list is a snapshot of the symbols in
                                        // supportedCompanyList, which computeWeightedTotals uses
                                        // as the instruments to combine.
                                        ArrayList<String> instrumentIdList =
                                                new ArrayList<>(supportedCompanyList.keySet());
                                        ArrayList<String> appreciateIdList =
                                                new ArrayList<>(supportedCompanyList.keySet());
                                        // Writes the series for the selected period into
                                        // timeSymbolSeriesMap. The map is then read under the
                                        // final name below.
                                        AppUtils.updateIntradayData(interDayResponse, supportedCompanyList,
                                                periodList.get(selectedPosition).getPeriodString(), timeSymbolSeriesMap);
                                        HashMap<String, HoldingMap> finalBidTimeSymbolSeriesMap = timeSymbolSeriesMap;

                                        // Returns one float total per series key. Keys without a
                                        // total map to null and are skipped in the loop below.
                                        HashMap<String, Float> avgBidValueMap = AppUtils.computeWeightedTotals(finalBidTimeSymbolSeriesMap, instrumentIdList);
                                        ArrayList<String> orderedKeys = new ArrayList<>(finalBidTimeSymbolSeriesMap.keySet());
                                        // After sorting, position in the list gives the x value of
                                        // each point.
                                        Collections.sort(orderedKeys, new DateStringComparator());
                                        int count = 0;

                                        // The x index only advances when a point is added, so the
                                        // x values stay contiguous. For example, sorted keys A, B
                                        // and C with no total for B give x=0 for A and x=1 for C.
                                        for (String key : orderedKeys) {
                                            if (avgBidValueMap.get(key) != null) {
                                                float bidValue = avgBidValueMap.get(key);
                                                // The key is stored as the Entry data, so each point
                                                // keeps the series key it came from.
                                                chartValues.add(new Entry(count, bidValue, key));
                                                count = count + 1;
                                            }
                                        }
                                        // The second post draws the chart when at least one point
                                        // was built. Otherwise it shows the no-data state.
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (chartValues.size() > 0) {
                                                    updatePortfolioChart();
                                                } else {
                                                    showNoDataChart();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                    }

                                }
                            });
                        }
                    }
                    break;
                // A checkout reply resets the date window to the span from getDateOneWeekAgo to
                // getTodayDate.
                case "v1/order/checkout/":
                    if (data != null) {
                        from_date = AppUtils.getDateOneWeekAgo();
                        to_date = AppUtils.getTodayDate();
                    }
                    break;
                case "v1/goal/get/create/update/":
                    if (data != null) {
                        GoalSetupResponse goalSetupResponse = (GoalSetupResponse) data;
                        // isReinvestCall chooses the path. When it is true, the reinvest setup
                        // screen opens. Otherwise the resume-goal sheet opens for goalId.
                        if (isReinvestCall) {
                            if (goalSetupResponse.getData() != null) {
                                if (getActivity() != null) {
                                    // A type equal to "sip" opens the reinvest screen with an
                                    // empty "screen" extra. Every other type, null included, opens
                                    // it with "OneTimePayment".
                                    if (goalSetupResponse.getData().getTallaDexType() != null
                                            && goalSetupResponse.getData().getTallaDexType().equals("sip")) {
                                        startActivity(new Intent(
                                                        getActivity(),
                                                        GoalSetupReinvestActivity.class
                                                )
                                                        .putExtra("screen", "")
                                                        .putExtra("reinvest", true)
                                                        .putExtra("response_data", goalSetupResponse.getData())
                                                        .putExtra("isFromBYO", false)
                                        );
                                    } else {
                                        startActivity(new Intent(
                                                        getActivity(),
                                                        GoalSetupReinvestActivity.class
                                                )
                                                        .putExtra("screen", "OneTimePayment")
                                                        .putExtra("reinvest", true)
                                                        .putExtra("response_data", goalSetupResponse.getData())
                                                        .putExtra("isFromBYO", false)
                                        );
                                    }
                                }
                            }
                        } else {
                            // The sheet receives goalId under the "GoalID" key and is shown
                            // through the parent fragment manager.
                            ResumeGoalFragment resumeGoalFragment = new ResumeGoalFragment();
                            resumeGoalFragment.setCancelable(true);
                            Bundle bundle = new Bundle();
                            bundle.putString("GoalID", goalId);
                            resumeGoalFragment.setArguments(bundle);
                            resumeGoalFragment.show(getParentFragmentManager(), resumeGoalFragment.getTag());
                        }
                    }
                    break;
                case "v2/rkd/company/":
                    if (data != null) {
                        ApiResult apiResult = (ApiResult) data;
                        // A false status skips the whole reply, so supportedCompanyList and the
                        // chart are left untouched.
                        if (apiResult.getStatus()) {
                            // Only hits with a non-empty RIC list are kept, and only their first
                            // RIC is used. A symbol seen again overwrites the earlier entry, so
                            // the later hit wins.
                            for (SearchHit searchHit : apiResult.getData().getHits().getHits()) {
                                if (searchHit.getSource().getSupportedRicList() != null && searchHit.getSource().getSupportedRicList().size() > 0) {
                                    supportedCompanyList.put(searchHit.getSource().getSymbol(), searchHit.getSource().getSupportedRicList().get(0));
                                }
                            }
                            // The map is never cleared on this path, so each fetch covers every
                            // symbol gathered from all company replies so far.
                            fetchTimeSeriesData(supportedCompanyList);
                        }
                    }
                    break;
                case "v1/grant_user_details/":
                    if (data != null) {
                        RepaymentDetailsResponse repaymentResponse = (RepaymentDetailsResponse) data;
                        // Binding needs data, an error status and an error code equal to
                        // SUCCESS_CODE, ignoring case. A null error code throws here, and the
                        // outer catch absorbs the exception, so nothing is bound.
                        if (repaymentResponse.getData() != null && repaymentResponse.getErrorStatus() != null &&
                                repaymentResponse.getErrorStatus().getErrorCode().
                                        equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            RepaymentDetailsResponse.RepaymentDetails details = repaymentResponse.getData();
                            if (details != null) {
                                bindRepaymentDetails(details);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(String data, String tag) {
        try {
            switch (tag) {
                case "v2/rkd/company/":
                    try {
                        // Posts PendingStateRunnable with this fragment to the UI thread, but only
                        // while an activity is attached.
                        if (getActivity() != null) {
                            com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new PendingStateRunnable(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v1/goal/get/create/update/":
                    // The toast needs a live context. isAdded together with a non-null context
                    // means the fragment is still attached when the message arrives.
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v1/create/unfulfilled_schedule/":
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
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
     * Static accessor that returns a field of the given instance. The accessors below follow the
     * same pattern for the streaming RICs, the period list, the selected position, the chart, the
     * tab layout and the current-value row.
     */
    public static AppCompatTextView getTxvOneDayPerformance(RepaymentDetailsFragment repaymentDetailsFragment1) {
        return repaymentDetailsFragment1.txvOneDayPerformance;
    }

    /**
     * Runs on the UI thread from the intraday path. It posts PendingStateRunnable, then clears the
     * chart, redraws it and sets the no-data text shown for an empty chart.
     */
    private void showNoDataChart() {
        try {
            if (getActivity() != null) {
                com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new PendingStateRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        portfolioLineChart.clear();
        portfolioLineChart.invalidate();
        portfolioLineChart.setNoDataText(getString(R.string.no_data_available));
    }

    private void updatePortfolioChart() {
        try {
            // currentValue is only recomputed when the reply and its holding value exist. A
            // holding value that is not a number makes parseDouble throw, and the catch then skips
            // the rest of the drawing.
            if (performanceChartResponse != null && performanceChartResponse.getLatestData() != null &&
                    performanceChartResponse.getLatestData().getHoldingValue() != null) {
                currentValue = String.valueOf(Double.parseDouble(performanceChartResponse.getLatestData().getHoldingValue()) * ratesUSD);
            }
            tvCurrentValueOfPortfolio.setText(requireContext().getResources().getString(R.string.rupee_symbol) +
                    NumberFormatUtils.formatAmount(totalInvestedGoal));
            // Positions above 1 take their change figures from performanceChartResponse. Positions
            // 0 and 1 derive them from the first and last plotted points and the goal values.
            // Either helper returns the colour used for the line.
            if (selectedPosition > 1) {
                colorGraph = ChartHelper.applyQuoteChange(
                        requireActivity(),
                        txvUpPrice,
                        txvUpPercentage,
                        imgUpArrow,
                        ratesUSD,
                        performanceChartResponse
                );
            } else {
                colorGraph = ChartHelper.applyRangeChange(
                        requireActivity(),
                        chartValues,
                        txvUpPrice,
                        txvUpPercentage,
                        imgUpArrow,
                        ratesUSD,
                        totalInvestedGoal,
                        currentValueGoal
                );
            }

            if (getActivity() != null) {
                // Builds the line from chartValues with the chosen colour, the rate and the period
                // string for selectedPosition.
                ChartHelper.setupIntradayLineChart(
                        getActivity(),
                        portfolioLineChart,
                        chartValues,
                        colorGraph,
                        ratesUSD,
                        periodList.get(selectedPosition).getPeriodString()
                );
            }
            portfolioLineChart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line sits outside the try block, so the flag is cleared even when drawing fails.
        isPlotStarted = false;
    }

    public void fetchTimeSeriesData(HashMap<String, String> goalSymbols) {
        // Clear any existing chart data
        if (chartValues != null && chartValues.size() > 0) {
            chartValues.clear();
        }

        // Get the list of RICs from the values of the 'goalSymbols' HashMap
        String[] rics = new ArrayList<>(goalSymbols.values()).toArray(new String[goalSymbols.size()]);
        // Only the first period position asks for the one-day cache. Every other position asks for
        // one week, and the reply comes back to this fragment as the callback.
        if (selectedPosition == 0) {
            repository.getIntradayCache(this, "1D", rics);
        } else {
            repository.getIntradayCache(this, "1W", rics);
        }
    }

    public static ArrayList getDashboardStreamingRics(RepaymentDetailsFragment repaymentDetailsFragment) {
        return repaymentDetailsFragment.dashboardStreamingRics;
    }

    public static List getPeriodList(RepaymentDetailsFragment repaymentDetailsFragment) {
        return repaymentDetailsFragment.periodList;
    }

    public static int getSelectedPosition(RepaymentDetailsFragment repaymentDetailsFragment) {
        return repaymentDetailsFragment.selectedPosition;
    }

    public static LineChart getPortfolioLineChart(RepaymentDetailsFragment repaymentDetailsFragment) {
        return repaymentDetailsFragment.portfolioLineChart;
    }

    public static TabLayout getTabLayoutBottomSheetSocial(RepaymentDetailsFragment repaymentDetailsFragment) {
        return repaymentDetailsFragment.tabLayoutBottomSheetSocial;
    }

    public static LinearLayout getLlCurrentValue(RepaymentDetailsFragment repaymentDetailsFragment1) {
        return repaymentDetailsFragment1.llCurrentValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both receivers registered in onResume, so broadcasts no longer reach a destroyed
        // fragment.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2223 triggers the refreshes below. Every other
        // result only resets the date window at the end.
        if (requestCode == 2223 &&
                resultCode == Activity.RESULT_OK) {
            // These locals shadow the fields of the same name, so the field paymentScheduleId is
            // left unchanged. Each extra stays null when it is absent.
            String message = null,
                    paymentScheduleId = null, paymentAmount = null;
            if (data != null) {
                if (data.hasExtra("message")) {
                    message = data.getStringExtra("message");
                }

                if (data.hasExtra("paymentScheduleId")) {
                    paymentScheduleId = data.getStringExtra("paymentScheduleId");
                }

                if (data.hasExtra("paymentAmount")) {
                    paymentAmount = data.getStringExtra("paymentAmount");
                }
            }
            // Asks the shared GoalDetailsBottomSheet instance from getInstance to refresh itself
            // through refreshIfFirstTab.
            GoalDetailsBottomSheet.getInstance().refreshIfFirstTab();

            // Only when the static activeGoalsLayout is set, a new ActiveAllGoalsFragment is
            // created, binds its views and fetches categories starting from 0.
            if (ActiveAllGoalsFragment.activeGoalsLayout != null) {
                ActiveAllGoalsFragment activeAllGoalsFragment = new ActiveAllGoalsFragment();
                activeAllGoalsFragment.bindViews();
                activeAllGoalsFragment.fetchGoalCategories(0);
            }

            // Marks the one-time payment as paid when the hosting activity is GoalSuccess.
            if (getActivity() instanceof GoalSuccess) {
                GoalSuccess.markOneTimePaid();
            }
        }

        // Runs for every result, whatever the request or result code. It sets the window to the
        // span from one week ago to today.
        from_date = AppUtils.getDateOneWeekAgo();
        to_date = AppUtils.getTodayDate();
    }

}
