/*
 * Drives the goals dashboard for a user who holds goal investments: portfolio totals converted by
 * a fetched rate, cash and buying power, a linked bank balance, a target value, news and research
 * carousels, an easy-savings card and tabbed child goal lists. onCreateView binds the views, wires
 * a shared click listener and fires the REST calls. Results return through onError2 when there is
 * data and onComplete on failure, and both switch on the endpoint tag. The bank balance passes
 * through permission checks and partner SDK activities whose results meet in
 * handleSimBindingSuccess or handleSimBindingFailure, with sdk_request and two flags carrying
 * state.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BankConfirmationDialog;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.CustomPager;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.goal.CashTransactionAdapter;
import com.talvaren.android.data_controls.goal.GoalRecommendationsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.goal_dashboard.target_value.TargetValueResponse;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendationResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.melvebex.DecipherInfoLiteActivity;

import casa.CasaBalanceResponse;
import casa.DecipherInfoResponse;
import app.category.Category;
import app.category.CategoryResponse;
import app.content.model.ContentItem;
import app.content.model.ContentListResponse;
import holdings.GetHoldingsResponse;
import holdings.PortfolioSummary;
import holdings.HoldingItem;
import holdings.InstrumentDetails;
import orders.OrderPage;
import apipayload.DeviceTokenRequest;
import app.payment3.PaymentDetails;
import app.portfolio2.PortfolioResponse;
import app.pojo.mqtt.QuoteData;
import app.model.savings.SavingsResponse;
import app.invest.card.CardResponse;
import app.model.ApiResponse;
import app.wallet.BalanceResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements four callbacks. ApiCallback delivers each REST result by tag to onError2 or
 * onComplete. ConversionRateCallback hands a late exchange rate to loadTargetValues.
 * UserConfigListener answers the config check started in onActivityResult. MpinCloseListener
 * re-requests the bank balance once the MPIN sheet closes. Field initializers below create the
 * bottom sheets, receivers and permission launcher once per fragment object, so these survive view
 * recreation while the view references are rebound in each onCreateView.
 */
public class InvestedUserDashboardFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener, MpinScreenLauncher.MpinCloseListener {

    private static final String TAG = "com.talvaren.android.activity.goal.invested_user.b";
    /**
     * Hosting activity, set in onCreateView and read by the Glide loads and the buying-power label
     * in onError2. onDestroy nulls it only while instance still points at this fragment, so an
     * older dashboard's teardown leaves a newer one's value in place.
     */
    public static FragmentActivity context;
    /**
     * Newest fragment whose view was built. onDestroy clears it together with the other static
     * fields, but only if it is still this object.
     */
    protected static InvestedUserDashboardFragment instance;
    /**
     * Glide request builder for SVG images, rebuilt before each of the two image loads in the
     * goal-category response, so the second load replaces the builder used by the first.
     */
    public static com.bumptech.glide.RequestBuilder<PictureDrawable> requestBuilder;
    /**
     * Tab strip and pager shared through static fields; both are bound in onCreateView and nulled
     * together in onDestroy.
     */
    public static TabLayout tabLayoutBottomSheet;
    public static CustomPager viewPagerBottomSheet;
    protected NewsAdapter adapter;
    AppCompatImageView backButton;
    ConstraintLayout backButtonLayout;
    AppCompatTextView backButtonTitle;
    protected MaterialButton btnActivateNowIntroEasySavings;
    AppCompatButton btnAddCash;
    protected MaterialButton btnAddFundsEasySavings;
    AppCompatButton btnLinkAccount;
    protected AppCompatButton btnReloadCommon;
    protected AppCompatButton btnReloadNews;
    protected AppCompatButton btnReloadResearch;
    protected AppCompatButton btnReloadWhyTrade;
    CardView cardTransactionsDetails;
    double cashAvailableForTrade, cashAvailableForWithdrawal;
    /**
     * Latest cash-balance response. showBuyingPowerDetails shows nothing while this is null, which
     * holds until the first v3/get-cash-balance/ success arrives.
     */
    BalanceResponse cashBalanceResponse;
    View cashEmptyView;
    int colorGraph;
    protected ConstraintLayout con_layout_BuyingPower;
    protected ConstraintLayout con_layout_CashInHand, con_layout_CashInTransit;
    protected ConstraintLayout con_layout_ResearchPerspectives;
    protected ConstraintLayout constraintGoalChartInner;
    ConstraintLayout constraintGoldSip;
    protected ConstraintLayout constraintNewGoal;
    protected ConstraintLayout constraintNoDataNullCommon;
    protected ConstraintLayout constraintNoDataNullNews;
    protected ConstraintLayout constraintNoDataNullResearch;
    protected ConstraintLayout constraintNoDataNullWhyTrade;
    protected ConstraintLayout constraintTargetValue;
    protected ConstraintLayout constraintViewInvestment;
    protected String currentTimeZone;
    CardView cvGoldSip;
    protected CardView cvTotalSavings;
    protected RelativeLayout dashBg;
    /**
     * The same object that onCreateView subscribes to the dashboard stream and adds to
     * compositeDisposable; onDestroyView needs this reference to remove it again.
     */
    io.reactivex.observers.DisposableObserver<Boolean> dashboardObserver;
    protected ActivityResultLauncher<Intent> decipherInfoLiteLauncher;
    AppCompatImageView divider3;
    AppCompatImageView divider4, divider5;
    protected AppCompatImageView dividerEasySavings;
    protected String expectedEasySavingsAmount;
    String expectedReturn;
    ConstraintLayout form;
    protected FrameLayout frameCompleteKyc;
    /**
     * Last holdings response. Its instrument-detail order defines the indexes stored in
     * arrayInividualAppreciateIds and dashboardStreamingRics.
     */
    GetHoldingsResponse getHoldingsV2Response;
    protected String goalId;
    String goldSipHelperText;
    String goldSipId;
    String goldSipSubCategoryName;
    protected Group groupMoreOnGoals;
    protected View headerDay, headerTotal;
    AppCompatImageView imgArrow;
    AppCompatImageView imgBackgroundGoldSip;
    protected AppCompatImageView imgInfoEasySavings;
    AppCompatImageView imgShare;
    AppCompatImageView imgUpArrow;
    protected AppCompatImageView img_research_info;
    protected AppCompatImageView infoCashInHand, infoCashInTransit;
    /**
     * Set when the bank-balance path must fetch a device token first. handleSimBindingSuccess
     * clears it and then calls requestCasaBalance with the new token, so the token step continues
     * into a balance request only when this flag is true.
     */
    boolean isFromCasaBalance;
    AppCompatImageView ivActiveRoundGoldSip;
    AppCompatImageView ivInfoGoalPortfolio;
    protected boolean kycStatus;
    protected ConstraintLayout layoutAddFunds;
    FrameLayout layoutChartView;
    protected View layoutDashboardView;
    protected View layoutEasySavingsData;
    protected View layoutIntroducingEasySavings;
    protected ConstraintLayout layoutRemaining, layoutSuccessful;
    ConstraintLayout layout_news, layout_research, layout_who;
    LinearLayout llCashPortfolio;
    protected LinearLayout llCurrentValue;
    LinearLayout llPortfolio;
    protected LinearLayout llPricePercentage;
    LinearLayout llTarget;
    protected String monthlyEasySavingsSave;
    protected info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    QuoteData mqttMessageResponse;
    ScrollingPagerIndicator newsIndicatorPro;
    protected ArrayList<NewsItem> newsList;
    DebouncedClickListener onSingleClickListener;
    protected PahoMqttClient pahoMqttClient;
    LinearLayout parentCashPortfolio;
    PortfolioResponse performanceChartResponse;
    protected PeriodAdapter periodAdapter;
    protected List<PeriodOption> periodList;
    protected LinearProgressIndicator piRemaining;
    String portfolioId;
    LineChart portfolioLineChart;
    protected NewsAdapter proTradeNewsAdapter;
    protected NewsAdapter proTradeResearchAdapter;
    protected Double progressPercentage;
    protected GoalRecommendationsAdapter recommendationsAdapter;
    protected RecyclerView recyclerMonthWise;
    protected RecyclerView recyclerNews;
    protected RecyclerView recyclerResearchPerspectives;
    protected RecyclerView recyclerTransactionHistory;
    protected RecyclerView recyclerWhyComponent;
    protected RestRepository repository;
    ScrollingPagerIndicator researchIndicatorPro;
    protected String researchPerspectiveId;
    protected ArrayList<NewsItem> researchPerspectiveList;
    protected RadioGroup rgDashboard;
    protected View rootView;
    RecyclerView.OnScrollListener scrollListener;
    /**
     * Value returned by the last partner SDK launch in launchSendOutwardSms or launchGetToken.
     * Each cancel handler passes it to SdkErrorReporter, so a cancel is reported with whichever
     * launch happened last.
     */
    JsonObject sdk_request;
    protected ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    protected View shimmerDashboardView, shimmerMoreOnGoals, shimmerNews, shimmerResearch;
    protected int tabpos;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedGoalDay;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedGoalWeek;
    protected ActivityResultLauncher<Intent> tokenActivityLauncher;
    protected CashTransactionAdapter transactionHistoryAdapter;
    OrderPage transactionResponse;
    AppCompatTextView tvCurrentValueOfPortfolio;
    protected AppCompatTextView tvEasySavingsSuccessful;
    protected TextView tvGoalCalculatorButtonText;
    protected AppCompatTextView tvGoalCalculatorDescription, tvGoalCalculatorHeader, tvGoalCalculatorTitle;
    AppCompatTextView tvGoalPortfolio;
    AppCompatTextView tvGoldSip, tvGoldSipHint;
    protected AppCompatTextView tvIntroEasySavings;
    protected AppCompatTextView tvIntroEasySavingsDesc;
    protected AppCompatTextView tvIntroEasySavingsRemaining, tvIntroEasySavingsValue;
    AppCompatTextView tvMoreOnGoalsTitle;
    AppCompatTextView tvNote;
    protected AppCompatTextView tvRemainingAmount, tvSavings, tvSavingsMonth;
    AppCompatTextView txvBuyingPowerValue;
    AppCompatTextView txvCashInHand, txvCashInHandValue, txvCashInTransit, txvCashInTransitValue;
    AppCompatTextView txvCashPortfolioValue;
    AppCompatTextView txvCurrentInvestedPrice, txvCurrentValuePrice;
    protected AppCompatTextView txvEasySavings;
    protected AppCompatTextView txvNetChange;
    protected AppCompatTextView txvNewsLoading;
    protected AppCompatTextView txvOneDayPerformance;
    protected AppCompatTextView txvPercentChange;
    protected AppCompatTextView txvResearchLoading;
    AppCompatTextView txvTargetValuePrice, txvTimeAt, txvUpPercentage, txvUpPrice;
    protected AppCompatTextView txvViewAllNews;
    AppCompatTextView txvViewAllResearch;
    protected AppCompatTextView txvViewAllTransactions;
    protected AppCompatTextView txvWhyComponent;
    protected AppCompatTextView txvWhyProLoading;
    protected ApiResponse userConfigResponse;
    View viewLine, viewLineCurrent;
    protected ArrayList<NewsItem> whyInvestList;
    ScrollingPagerIndicator whyProIndicator;
    ArrayList<Entry> chartValues = new ArrayList<>();
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();
    HashMap<String, HoldingMap> timeSymbolSeriesMap = new HashMap<>();
    /**
     * Each info sheet is a single reused instance. This is what lets the show methods guard with
     * isAdded: while a sheet is on screen, a second tap returns early instead of adding the same
     * fragment twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    BankConfirmationDialog buyingPowerDetailsBottomSheetFragment = new BankConfirmationDialog();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet();
    ExecutorService service = Executors.newSingleThreadExecutor();
    /**
     * Filled by loadTargetValues with a one-week window once a rate is available. Both stay empty
     * strings until then.
     */
    String from_date = "", to_date = "";
    boolean apiCalled = false;
    String initHoldingDate = "", latestHoldingDate = "";
    HashMap<String, String> supportedCompanyList = new HashMap<>();
    HashMap<String, ArrayList<Object>> timeSeriesMap = new HashMap<>();
    int kycStep = 0, backKycStep = 0;
    protected int selectedPosition = 0;
    protected boolean loading = true;
    protected int previousTotalResearch = 0;
    /**
     * Research paging starts at page 1 with a page size of 10; handleResearchCategories sends both
     * values to postCmsEntry. newsNextPage keeps the last next-page token taken from a news
     * response.
     */
    protected int pageNumberResearch = 1;
    protected int pageSize = 10;
    protected String newsNextPage = "";
    protected ArrayList<String> arrayOrderStatus = new ArrayList<>();
    protected ArrayList<String> arrayTransactionType = new ArrayList<>();
    protected ArrayList<String> arraySymbols = new ArrayList<>();
    protected ArrayList<String> arrayOrderType = new ArrayList<>();
    protected ArrayList<String> arrayPaymentType = new ArrayList<>();
    protected ArrayList<String> arrayGoalId = new ArrayList<>();
    /**
     * Multiplier applied to every USD amount before display, set only in loadTargetValues. It
     * stays 0 until a rate arrives, so any balance handled earlier shows as 0. Example: a cash
     * balance of "120.50" at a rate of 83.0 becomes 10001.5 before NumberFormatUtils formats it.
     */
    protected double ratesUSD = 0;
    /**
     * Set true at the end of onCreateView's initial calls and set back to false in onResume.
     */
    protected boolean isPlotStarted = false;
    /**
     * Portfolio totals in the converted currency, all derived in updatePortfolioTotals from the
     * latest holdings response and kept as fields after each run.
     */
    double totalInvestedGoalAll = 0.0;
    double currentValueGoalAll = 0.0;
    double portFolioNetChange = 0.0;
    double portFolioNetChangePercent = 0.0;
    double portFolioDayChange = 0.0;
    double portFolioDayChangePercent = 0.0;
    /**
     * Replaced on each totals run by the int that ChartHelper.getTrendIconRes returns for invested
     * versus current value.
     */
    int dayColor = R.color.err_color;
    protected boolean isGoalDeepLink = false;
    protected String isFlutter = "";
    /**
     * Instrument ids in the same order as the holdings response's instrument details.
     * updatePortfolioTotals finds a goal holding's id here and reads the instrument details at
     * that same index, so this list and the response must come from one holdings result.
     */
    protected ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    /**
     * Quote topics for every held instrument, filled alongside arrayInividualAppreciateIds. The
     * list is used to subscribe when the market is open or after a reconnect, to match incoming
     * quotes in onMqttMessage, and to unsubscribe in onDestroy.
     */
    protected ArrayList<String> dashboardStreamingRics = new ArrayList<>();
    protected boolean goalSetup = false;
    FilterBottomSheet bottomSheetFragmentGoal = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentCash = new FilterBottomSheet();
    /**
     * Holds the dashboard stream subscription. After onDestroy disposes it, any disposable later
     * added to it is disposed at once.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    FilterBottomSheet bottomSheetFragmentEasySavings = new FilterBottomSheet();
    int easySavingsPercentage = 0;
    int easySavingsAppreciatePercentage = 0;
    Double remainingEasySavings = 0.0;
    /**
     * Receives quote broadcasts with action mqttData while the fragment is resumed. The topic and
     * payload come as the string extras topic and newData. Payloads that fail
     * PahoMqttClient.isValidJson are dropped, and any exception during handling is printed instead
     * of escaping the receiver.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String topic = intent.getStringExtra("topic");
                String newData = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(newData)) {
                    onMqttMessage(topic, newData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Last value of the connection extra seen by broadcastConnectionStatus.
     */
    String connectionStatus = "";

    /**
     * Returns the last fragment whose view was built, or null before any or once it is destroyed.
     */
    public static InvestedUserDashboardFragment getInstance() {
        return instance;
    }

    /**
     * Fetches the repository, copies the cached user config, creates the three content lists and
     * reads the launch arguments, then registers the three SDK result launchers. Registration
     * belongs here rather than in a click path because AndroidX allows registerForActivityResult
     * only before the fragment reaches the started state. Each launcher routes to its own handler
     * below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null)
                userConfigResponse = ApplicationData.instance.getUserConfigResponse();

            // The lists are created once here, and the adapters built in onCreateView wrap these
            // same objects. The populate methods therefore add to them and only need
            // notifyDataSetChanged.
            newsList = new ArrayList<>();
            whyInvestList = new ArrayList<>();
            researchPerspectiveList = new ArrayList<>();

            // Absent keys keep the defaults: goalId null, both flags false, tabpos 0, and
            // isFlutter an empty string, which fails the flutter check in onCreateView.
            if (getArguments() != null) {
                if (getArguments().containsKey("goal_id")) {
                    goalId = getArguments().getString("goal_id");
                }

                if (getArguments().containsKey("goal_dl")) {
                    isGoalDeepLink = getArguments().getBoolean("goal_dl", false);
                }
                if (getArguments().containsKey("goalSetup")) {
                    goalSetup = getArguments().getBoolean("goalSetup", false);
                }
                if (getArguments().containsKey("goals")) {
                    // tabpos picks the initial tab in onCreateView and must be 0, 1 or 2, because
                    // exactly three tabs are built; getTabAt returns null for any other index.
                    tabpos = getArguments().getInt("goals", 0);
                }

                if (getArguments().containsKey("feature_type")) {
                    isFlutter = getArguments().getString("feature_type");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each launcher has its own handler, so a result knows which SDK step finished without
        // needing a request code. The three handlers differ only in the screen key and the step
        // number passed to SdkErrorReporter.
        tokenActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTokenActivityResult);
        sendOutWardSMSLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSendOutwardSmsResult);
        decipherInfoLiteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDecipherInfoLiteResult);
    }

    /**
     * Token step result. RESULT_OK goes to handleSimBindingSuccess under the key
     * launchTokenActivity. RESULT_CANCELED is reported as step 1 and then handled as a failure.
     * Any other result code is ignored.
     */
    private void onTokenActivityResult(ActivityResult result) {
        try {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                handleSimBindingSuccess(data, "launchTokenActivity");
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 1);
                handleSimBindingFailure(data, "launchTokenActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Outward SMS step result, handled like the token result but with the key
     * launchSendOutwardSMSActivity and step 2 in the failure report.
     */
    private void onSendOutwardSmsResult(ActivityResult result) {
        try {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                handleSimBindingSuccess(data, "launchSendOutwardSMSActivity");
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 2);
                handleSimBindingFailure(data, "launchSendOutwardSMSActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decipher step result, using the key launchDecipherInfoLite and step 3. On success
     * handleSimBindingSuccess shows the bank balance taken from the returned result.
     */
    private void onDecipherInfoLiteResult(ActivityResult result) {
        try {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                handleSimBindingSuccess(data, "launchDecipherInfoLite");
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 3);
                handleSimBindingFailure(data, "launchDecipherInfoLite");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry to SIM binding. With the phone-state and send-SMS permissions it opens the SIM binding
     * sheet. With phone state but no SMS permission it asks through requestPermissionLauncher, and
     * the callback returns here once everything is granted, because isFromOutWardSMS is false on
     * this path. Without phone state it shows a PermissionBottomSheet whose grant calls this
     * method again.
     */
    public void startSimBinding() {

        if (PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())) {
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions(), requestPermissionLauncher);
            } else {
                SimBindingScreens.showSimBindingSheetForFragment(this, null);
            }
        } else {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(onPermissionListenerOuthFlow);
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Binds all views, builds the three tabs and the first child fragment, attaches the carousels
     * and listeners, then starts the rate, dashboard, news, category and goal-category requests
     * and subscribes to the dashboard update stream. The static context and instance are set
     * before any request starts, because callbacks arriving later read them. Results are handled
     * asynchronously in onError2 and onComplete, in whatever order they arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_goal_dashboard_invested_user, container, false);
        androidx.datastore.preferences.b_2.logScreenOpen("Goals.GoalDashboard");
        // Published before the requests below start, since onError2 reads the static context for
        // the Glide loads and the buying-power label.
        context = getActivity();
        instance = this;
        backButton = rootView.findViewById(R.id.imgBack);
        backButtonLayout = rootView.findViewById(R.id.back_button_layout);
        backButtonTitle = rootView.findViewById(R.id.back_title_txt);

        shimmerDashboardView = rootView.findViewById(R.id.shimmerDashboardView);
        shimmerMoreOnGoals = rootView.findViewById(R.id.shimmerMoreOnGoals);
        shimmerNews = rootView.findViewById(R.id.shimmerNews);
        shimmerResearch = rootView.findViewById(R.id.shimmerResearch);
        layoutDashboardView = rootView.findViewById(R.id.layoutDashboardView);
        groupMoreOnGoals = rootView.findViewById(R.id.groupMoreOnGoals);
        form = rootView.findViewById(R.id.form);
        tvGoalPortfolio = rootView.findViewById(R.id.tvGoalPortfolio);
        recyclerNews = rootView.findViewById(R.id.recyclerNews);
        recyclerResearchPerspectives = rootView.findViewById(R.id.recyclerResearchPerspectives);
        recyclerMonthWise = rootView.findViewById(R.id.recyclerMonthWise);
        recyclerWhyComponent = rootView.findViewById(R.id.recyclerWhyComponent);
        txvOneDayPerformance = rootView.findViewById(R.id.txvOneDayPerformance);
        whyProIndicator = rootView.findViewById(R.id.whyComponentIndicator);
        newsIndicatorPro = rootView.findViewById(R.id.newsIndicator);
        researchIndicatorPro = rootView.findViewById(R.id.researchIndicator);
        txvOneDayPerformance.setVisibility(View.GONE);
        txvWhyComponent = rootView.findViewById(R.id.txvWhyComponent);
        tvGoalCalculatorHeader = rootView.findViewById(R.id.textview_13);
        tvGoalCalculatorTitle = rootView.findViewById(R.id.textview_14);
        tvGoalCalculatorDescription = rootView.findViewById(R.id.textview_15);

        tvGoalCalculatorButtonText = rootView.findViewById(R.id.learn_more);
        layoutChartView = rootView.findViewById(R.id.layoutChartView);
        cardTransactionsDetails = rootView.findViewById(R.id.cardTransactionsDetails);
        frameCompleteKyc = rootView.findViewById(R.id.frameCompleteKyc);
        txvViewAllTransactions = rootView.findViewById(R.id.txvViewAllTransactions);
        txvTimeAt = rootView.findViewById(R.id.txvTimeAt);
        tvCurrentValueOfPortfolio = rootView.findViewById(R.id.tvCurrentValueOfPortfolio);
        tvNote = rootView.findViewById(R.id.tvNote);

        viewPagerBottomSheet = (CustomPager) rootView.findViewById(R.id.viewPagerBottomSheet);

        portfolioLineChart = rootView.findViewById(R.id.portfolioLineChart);
        // The loading placeholder is set only while the fragment is attached, because
        // requireActivity throws when there is no host.
        if (isAdded() && getActivity() != null) {
            portfolioLineChart.setNoDataText(requireActivity().getResources().getString(R.string.loading));
        }
        recyclerTransactionHistory = rootView.findViewById(R.id.recyclerTransactionHistory);
        constraintNewGoal = rootView.findViewById(R.id.constraintNewGoal);
        constraintViewInvestment = rootView.findViewById(R.id.constraintViewInvestment);
        img_research_info = rootView.findViewById(R.id.img_research_info);
        txvNewsLoading = rootView.findViewById(R.id.txv_news_loading);
        txvResearchLoading = rootView.findViewById(R.id.txv_research_loading);
        txvWhyProLoading = rootView.findViewById(R.id.txv_why_pro_loading);

        layout_news = rootView.findViewById(R.id.layout_news);
        divider5 = rootView.findViewById(R.id.divider5);
        layout_research = rootView.findViewById(R.id.layout_research);
        layout_who = rootView.findViewById(R.id.layout_who);
        divider4 = rootView.findViewById(R.id.divider4);
        imgShare = rootView.findViewById(R.id.imgShare);
        txvCurrentInvestedPrice = rootView.findViewById(R.id.txvCurrentInvestedPrice);
        txvCurrentValuePrice = rootView.findViewById(R.id.txvCurrentValuePrice);
        txvBuyingPowerValue = rootView.findViewById(R.id.txvBuyingPowerValue);
        llTarget = rootView.findViewById(R.id.ll_target);
        llTarget.setVisibility(View.VISIBLE);


        constraintNoDataNullNews = rootView.findViewById(R.id.constraint_no_data_null_news);
        btnReloadNews = rootView.findViewById(R.id.btn_reload_news_list);
        constraintNoDataNullResearch = rootView.findViewById(R.id.constraint_no_data_null_research);
        btnReloadResearch = rootView.findViewById(R.id.btn_reload_research_list);
        constraintNoDataNullWhyTrade = rootView.findViewById(R.id.constraint_no_data_null_why_trade);
        btnReloadWhyTrade = rootView.findViewById(R.id.btn_reload_why_trade);
        constraintNoDataNullCommon = rootView.findViewById(R.id.constraint_common_no_data_null);
        constraintGoalChartInner = rootView.findViewById(R.id.include_layout_portfolio);
        con_layout_BuyingPower = rootView.findViewById(R.id.con_layout_BuyingPower);
        llPortfolio = rootView.findViewById(R.id.ll_portfolio);
        btnAddCash = rootView.findViewById(R.id.btnAddCash);
        con_layout_CashInHand = rootView.findViewById(R.id.con_layout_CashInHand);
        con_layout_CashInTransit = rootView.findViewById(R.id.con_layout_CashInTransit);
        constraintTargetValue = rootView.findViewById(R.id.constraintTargetValue);

        infoCashInHand = rootView.findViewById(R.id.infoCashInHand);
        infoCashInTransit = rootView.findViewById(R.id.infoCashInTransit);
        txvCashInTransitValue = rootView.findViewById(R.id.txvCashInTransitValue);
        txvCashInTransit = rootView.findViewById(R.id.txvCashInTransit);
        txvCashInHandValue = rootView.findViewById(R.id.txvCashInHandValue);
        txvCashInHand = rootView.findViewById(R.id.txvCashInHand);
        viewLine = rootView.findViewById(R.id.viewLine);
        viewLineCurrent = rootView.findViewById(R.id.viewLineCurrent);
        llCurrentValue = rootView.findViewById(R.id.llCurrentValue);

        // The cash-in-hand and in-transit rows start hidden. The cash-balance response still
        // writes their values, so showing the rows later displays the last amounts received.
        infoCashInHand.setVisibility(View.GONE);
        infoCashInTransit.setVisibility(View.GONE);
        txvCashInTransitValue.setVisibility(View.GONE);
        txvCashInTransit.setVisibility(View.GONE);
        txvCashInHandValue.setVisibility(View.GONE);
        txvCashInHand.setVisibility(View.GONE);
        // The device time-zone id is read once per view creation.
        currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
        cvGoldSip = rootView.findViewById(R.id.cvGoldSip);
        constraintGoldSip = rootView.findViewById(R.id.constraintGoldSip);
        ivActiveRoundGoldSip = rootView.findViewById(R.id.ivActiveRoundGoldSip);
        imgBackgroundGoldSip = rootView.findViewById(R.id.imgBackgroundGoldSip);
        tvGoldSip = rootView.findViewById(R.id.tvGoldSip);
        tvGoldSipHint = rootView.findViewById(R.id.tvGoldSipHint);
        parentCashPortfolio = rootView.findViewById(R.id.parentCashPortfolio);
        cashEmptyView = rootView.findViewById(R.id.cash_empty_view);
        divider3 = rootView.findViewById(R.id.divider2);
        tvMoreOnGoalsTitle = rootView.findViewById(R.id.tvMoreOnGoalsTitle);

        //layouts for cash portfolio
        btnLinkAccount = rootView.findViewById(R.id.btnLinkAccount);
        txvCashPortfolioValue = rootView.findViewById(R.id.txvCashPortfolioValue);
        cvTotalSavings = rootView.findViewById(R.id.cvTotalSavings);
        ivInfoGoalPortfolio = rootView.findViewById(R.id.infoGoalPortfolio);
        llCashPortfolio = rootView.findViewById(R.id.llCashPortfolio);

        //layouts for Easy Savings
        dividerEasySavings = rootView.findViewById(R.id.dividerEasySavings);
        tvIntroEasySavingsRemaining = rootView.findViewById(R.id.tvIntroEasySavingsRemaining);
        tvIntroEasySavingsDesc = rootView.findViewById(R.id.tvIntroEasySavingsDesc);
        tvIntroEasySavingsValue = rootView.findViewById(R.id.tvIntroEasySavingsValue);
        btnActivateNowIntroEasySavings = rootView.findViewById(R.id.btnActivateNowIntroEasySavings);
        layoutIntroducingEasySavings = rootView.findViewById(R.id.layoutIntroducingEasySavings);
        layoutEasySavingsData = rootView.findViewById(R.id.layoutEasySavingsData);
        txvEasySavings = rootView.findViewById(R.id.txvEasySavings);
        imgInfoEasySavings = rootView.findViewById(R.id.imgInfoEasySavings);
        tvIntroEasySavings = rootView.findViewById(R.id.tvIntroEasySavings);
        tvSavings = rootView.findViewById(R.id.tvSavings);
        tvRemainingAmount = rootView.findViewById(R.id.tvRemainingAmount);
        tvSavingsMonth = rootView.findViewById(R.id.tvSavingsMonth);
        piRemaining = rootView.findViewById(R.id.piRemaining);
        btnAddFundsEasySavings = rootView.findViewById(R.id.btnAddFundsEasySavings);
        layoutRemaining = rootView.findViewById(R.id.layoutRemaining);
        layoutSuccessful = rootView.findViewById(R.id.layoutSuccessful);
        tvEasySavingsSuccessful = rootView.findViewById(R.id.tvEasySavingsSuccessful);
        layoutAddFunds = rootView.findViewById(R.id.layoutAddFunds);
        divider3.setVisibility(View.VISIBLE);

        tabLayoutBottomSheet = rootView.findViewById(R.id.tabLayoutBottomSheet);

        // Tab order is fixed as Active, History, Draft, matching positions 0, 1 and 2 in the
        // tabLayout listener's switch.
        TabLayout.Tab activeTab = tabLayoutBottomSheet.newTab();
        activeTab.setText(getString(R.string.active));
        tabLayoutBottomSheet.addTab(activeTab);
        TabLayout.Tab invested = tabLayoutBottomSheet.newTab();
        invested.setText(getString(R.string.history));
        tabLayoutBottomSheet.addTab(invested);
        TabLayout.Tab draft = tabLayoutBottomSheet.newTab();
        draft.setText(getString(R.string.draft));
        tabLayoutBottomSheet.addTab(draft);

        // Active is committed directly because the first tab added to a TabLayout is selected
        // automatically, before the listener is attached. No selection callback would otherwise
        // create this fragment.
        FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.containerLayout, new ActiveAllGoalsFragment(0));
        transaction.setReorderingAllowed(true);
        transaction.commit();

        // The listener is attached only after the initial commit. When tabpos is 0, the select
        // call below hits the already selected tab and reaches onTabReselected, which does
        // nothing, so the Active fragment committed above stays. Other positions go through
        // onTabSelected and replace it.
        tabLayoutBottomSheet.addOnTabSelectedListener(tabLayout);
        // The first tab starts with the selected tint and the other two with the dark tint; the
        // listener retints icons as the selection changes.
        int colorIndia = ContextCompat.getColor(requireActivity(), R.color.bg_0461E5);
        int colorUS = ContextCompat.getColor(requireActivity(), R.color.text_181636);

        for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {
            tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_view_all_watchlist_tab_logo);
            tabLayoutBottomSheet.getTabAt(0).getIcon().setColorFilter(colorIndia, PorterDuff.Mode.SRC_IN);
            tabLayoutBottomSheet.getTabAt(1).setIcon(R.drawable.ic_timer_selceted);
            tabLayoutBottomSheet.getTabAt(1).getIcon().setColorFilter(colorUS, PorterDuff.Mode.SRC_IN);
            tabLayoutBottomSheet.getTabAt(2).setIcon(R.drawable.ic_draft_icon);
            tabLayoutBottomSheet.getTabAt(2).getIcon().setColorFilter(colorUS, PorterDuff.Mode.SRC_IN);
        }
        TabLayout.Tab tabk = tabLayoutBottomSheet.getTabAt(tabpos);
        tabk.select();


        txvViewAllNews = rootView.findViewById(R.id.txvViewAllNews);
        txvViewAllResearch = rootView.findViewById(R.id.txvViewAllResearch);
        imgUpArrow = rootView.findViewById(R.id.imgUpArrow);
        imgArrow = rootView.findViewById(R.id.imgArrow);
        txvNetChange = rootView.findViewById(R.id.txvNetChange);
        txvPercentChange = rootView.findViewById(R.id.txvPercentChange);
        dashBg = rootView.findViewById(R.id.dashBg);
        headerTotal = rootView.findViewById(R.id.header_total);
        headerDay = rootView.findViewById(R.id.header_day);
        llPricePercentage = rootView.findViewById(R.id.llPricePercentage);
        txvUpPrice = rootView.findViewById(R.id.txvUpPrice);
        txvUpPercentage = rootView.findViewById(R.id.txvUpPercentage);
        txvTargetValuePrice = rootView.findViewById(R.id.txvTargetValuePrice);
        img_research_info.setVisibility(View.GONE);
        con_layout_ResearchPerspectives = rootView.findViewById(R.id.con_layout_ResearchPerspectives);
        tvGoalCalculatorHeader.setText(getString(R.string.goal_calculator));
        tvGoalCalculatorTitle.setText(getString(R.string.goal_calculator_title));
        tvGoalCalculatorDescription.setText(getString(R.string.goal_calculator_desc));
        tvGoalCalculatorButtonText.setText(getString(R.string.goal_calculator_lowe_case));
        txvWhyComponent.setText(getString(R.string.why_invest_us));

        newsList.clear();
        // This adapter wraps newsList itself, so populateNews adds items to that list and then
        // notifies the adapter.
        proTradeNewsAdapter = new NewsAdapter(getActivity(), newsList);

        recyclerNews.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // attachToRecyclerView throws IllegalStateException when the RecyclerView already has an
        // OnFlingListener. The exception is caught so view setup continues without page snapping.
        SnapHelper snapHelper = new PagerSnapHelper();
        try {
            snapHelper.attachToRecyclerView(recyclerNews);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        recyclerNews.setAdapter(proTradeNewsAdapter);

        newsIndicatorPro.attachToRecyclerView(recyclerNews);
        newsIndicatorPro.setDotColor(ContextCompat.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        newsIndicatorPro.setSelectedDotColor(ContextCompat.getColor(getActivity(), R.color.three_dot_indicator_active));
        newsIndicatorPro.setPadding(1, 0, 0, 0);
        // Both carousels show at most three dots and use the same active and inactive dot colors.
        newsIndicatorPro.setVisibleDotCount(3);

        proTradeResearchAdapter = new NewsAdapter(getActivity(), researchPerspectiveList);

        LinearLayoutManager researchLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerResearchPerspectives.setLayoutManager(researchLayoutManager);
        SnapHelper snapHelper1 = new PagerSnapHelper();
        try {
            snapHelper1.attachToRecyclerView(recyclerResearchPerspectives);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        recyclerResearchPerspectives.setAdapter(proTradeResearchAdapter);

        researchIndicatorPro.attachToRecyclerView(recyclerResearchPerspectives);
        researchIndicatorPro.setDotColor(ContextCompat.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        researchIndicatorPro.setSelectedDotColor(ContextCompat.getColor(getActivity(), R.color.three_dot_indicator_active));
        researchIndicatorPro.setPadding(1, 0, 0, 0);
        researchIndicatorPro.setVisibleDotCount(3);

        // Paging listener built from this fragment and the research layout manager, and added to
        // the research carousel only.
        scrollListener = new ResearchScrollListener(this, researchLayoutManager);

        recyclerResearchPerspectives.addOnScrollListener(scrollListener);

        // The why-invest section and its divider start hidden here.
        recyclerWhyComponent.setVisibility(View.GONE);
        txvWhyComponent.setVisibility(View.GONE);
        txvWhyProLoading.setVisibility(View.GONE);
        divider4.setVisibility(View.GONE);

        rgDashboard = rootView.findViewById(R.id.rg_dashboard);
        // The radio group's selection also decides, in updatePortfolioTotals, whether the day
        // change or the overall net change is shown.
        rgDashboard.setOnCheckedChangeListener(new PortfolioPeriodCheckListener(this));

        // One debounced listener instance serves every button and card below, so all of these
        // clicks go through DashboardClickListener; the back button has its own BackClickListener.
        onSingleClickListener = new DashboardClickListener(this);
        btnReloadNews.setOnClickListener(onSingleClickListener);
        btnReloadResearch.setOnClickListener(onSingleClickListener);
        btnReloadWhyTrade.setOnClickListener(onSingleClickListener);
        imgShare.setOnClickListener(onSingleClickListener);
        con_layout_BuyingPower.setOnClickListener(onSingleClickListener);
        llPortfolio.setOnClickListener(onSingleClickListener);
        btnAddCash.setOnClickListener(onSingleClickListener);
        ivInfoGoalPortfolio.setOnClickListener(onSingleClickListener);
        llCashPortfolio.setOnClickListener(onSingleClickListener);
        cvTotalSavings.setOnClickListener(onSingleClickListener);
        btnLinkAccount.setOnClickListener(onSingleClickListener);

        imgInfoEasySavings.setOnClickListener(onSingleClickListener);
        btnActivateNowIntroEasySavings.setOnClickListener(onSingleClickListener);
        btnAddFundsEasySavings.setOnClickListener(onSingleClickListener);

        tvGoalCalculatorButtonText.setOnClickListener(onSingleClickListener);
        txvViewAllTransactions.setOnClickListener(onSingleClickListener);
        txvViewAllNews.setOnClickListener(onSingleClickListener);
        txvViewAllResearch.setOnClickListener(onSingleClickListener);
        con_layout_CashInHand.setOnClickListener(onSingleClickListener);
        con_layout_CashInTransit.setOnClickListener(onSingleClickListener);
        constraintTargetValue.setOnClickListener(onSingleClickListener);
        constraintViewInvestment.setOnClickListener(onSingleClickListener);
        constraintNewGoal.setOnClickListener(onSingleClickListener);
        cvGoldSip.setOnClickListener(onSingleClickListener);
        con_layout_ResearchPerspectives.setOnClickListener(onSingleClickListener);
        backButton.setOnClickListener(new BackClickListener(this));

        // Passing null makes loadTargetValues ask AppUtils for the rate. The cash-balance and
        // target-value requests run only once a rate comes back, either right here or later
        // through onConversionRateReceived.
        loadTargetValues(null);

        String userId = ApplicationData.instance.getAccessToken();
        // Local list that shadows the goalId field; it carries the news category goal, the same
        // filter that loadNews sends.
        ArrayList<String> goalId = new ArrayList<>();
        goalId.add("goal");

        // These four requests run independently and each result comes back tagged to onError2 or
        // onComplete, so the sections fill in no fixed order.
        repository.loadDashboardData(this);
        repository.getNewsHeadlines(this, null, goalId, null, null);
        repository.getCategories(this);
        repository.getGoalCategoriesV2(this);

        isPlotStarted = true;

        timeSymbolSeriesMapCachedGoalDay = ApplicationData.instance.getTimeSymbolSeriesMapGoalDay();
        timeSymbolSeriesMapCachedGoalWeek = ApplicationData.instance.getTimeSymbolSeriesMapGoalWeek();

        // The back header is shown only when feature_type equals flutter, ignoring case.
        if (isFlutter.equalsIgnoreCase("flutter")) {
            backButtonLayout.setVisibility(View.VISIBLE);
            backButtonTitle.setText(getResources().getString(R.string.goals));
        } else {
            backButtonLayout.setVisibility(View.GONE);
        }

        // With goalSetup, the new-goal card is clicked from code just before the view is returned,
        // which runs the shared click listener exactly as a tap would.
        if (goalSetup) {
            constraintNewGoal.performClick();
        }

        try {
            // The observer is kept in dashboardObserver so that onDestroyView can remove it. An
            // exception while subscribing is swallowed, which leaves this view without a
            // subscription.
            io.reactivex.Observable updateDashboardStream = DataStreamHolder.getInstance().getUpdateDashboardStream();
            HoldingsV2Observer holdingsObserver = new HoldingsV2Observer(this);
            dashboardObserver = holdingsObserver;
            updateDashboardStream.subscribe(holdingsObserver);
            // onDestroyView removes it from compositeDisposable, which ties the subscription's
            // lifetime to this view.
            compositeDisposable.add(holdingsObserver);
        } catch (Exception e) {
            e.toString();
        }
        return rootView;
    }

    /**
     * Created in a field initializer, which runs at construction and so meets the rule that
     * launchers are registered before the fragment starts. All permission flows share this
     * launcher, and onPermissionsResult decides where to continue.
     */
    protected final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionsResult);

    /**
     * The loop ANDs every grant value, so the flow continues only when each requested permission
     * came back true; an empty result map also passes. When isFromOutWardSMS is set, it is cleared
     * and the flow returns to checkSmsPermissionsAndLaunch. Every other request, including those
     * from checkPermissionsAndGetToken and checkPermissionsAndBind, continues in startSimBinding.
     * A denial does nothing.
     */
    private void onPermissionsResult(Map<String, Boolean> isGranted) {
        try {
            isGranted.toString();
            boolean isAllDenied = true;
            for (Boolean bol : isGranted.values())
                isAllDenied = isAllDenied && bol;

            if (isAllDenied) {
                if (isFromOutWardSMS) {
                    isFromOutWardSMS = false;
                    checkSmsPermissionsAndLaunch();
                } else
                    startSimBinding();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the quote receiver and the connection-status receiver each time the fragment
     * becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The two receivers registered here are unregistered in onPause.
        IntentFilter intentFilter = new IntentFilter("mqttData");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, intentFilter);

        l_2.registerReceiver("mqttconnection", LocalBroadcastManager.getInstance(requireActivity()), broadcastConnectionStatus);

        // Reset on each resume, after the receivers are in place.
        isPlotStarted = false;
    }

    /**
     * While the fragment is paused neither receiver is registered. Quotes and connection events
     * broadcast in that time never reach this fragment, and nothing replays them on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }


    /**
     * Outward SMS step, which needs the phone-state and send-SMS permissions. A missing SMS
     * permission sets isFromOutWardSMS before asking, so onPermissionsResult comes back here. With
     * both permissions, a non-cancelable sim_binding sheet opens and passes the chosen slot to
     * launchSendOutwardSms. Without phone state, a PermissionBottomSheet retries this method on
     * grant.
     */
    public void checkSmsPermissionsAndLaunch() {
        if (PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())) {
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                isFromOutWardSMS = true;
                PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions(), requestPermissionLauncher);
                return;
            }
            FilterBottomSheet simBindingSheet = new FilterBottomSheet();
            if (simBindingSheet.isAdded()) {
                return;
            }
            simBindingSheet.setCancelable(false);
            // CommonCalls.showSheetWithArgs returns the bundle that is then filled and set as the
            // sheet's arguments. Header, content and button text stay empty for this view type.
            Bundle bundle = unnamed.CommonCalls.showSheetWithArgs(simBindingSheet, requireActivity().getSupportFragmentManager(), "viewType", "sim_binding");
            bundle.putString("header", "");
            bundle.putString("content", "");
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", "");
            simBindingSheet.setArguments(bundle);
            // The sheet reports the chosen SIM slot
            simBindingSheet.setOnSimSelectedListener(this::launchSendOutwardSms);
        } else {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(onPermissionListenerOutWord);
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getChildFragmentManager(), "");
        }
    }
    /**
     * Marks that the pending SMS permission request came from checkSmsPermissionsAndLaunch;
     * onPermissionsResult clears it once all permissions are granted.
     */
    boolean isFromOutWardSMS = false;

    /**
     * A grant retries the outward SMS step; closing the sheet ends the flow silently.
     */
    PermissionBottomSheet.PermissionListener onPermissionListenerOutWord = new PermissionBottomSheet.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            checkSmsPermissionsAndLaunch();
        }

        @Override
        public void onCloseRequested() {
        }
    };

    /**
     * A grant retries the token step; closing the sheet ends the flow silently.
     */
    PermissionBottomSheet.PermissionListener onPermissionListenerToken = new PermissionBottomSheet.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            checkPermissionsAndGetToken();
        }

        @Override
        public void onCloseRequested() {
        }
    };

    /**
     * A grant restarts SIM binding from startSimBinding; closing the sheet does nothing.
     */
    PermissionBottomSheet.PermissionListener onPermissionListenerOuthFlow = new PermissionBottomSheet.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            startSimBinding();
        }

        @Override
        public void onCloseRequested() {
        }
    };


    /**
     * Continues the chain after a successful SDK screen. After the token step, the device token is
     * saved through ApplicationData and, if isFromCasaBalance is set, the bank balance is
     * requested with it. After the SMS step, a status toast is shown and the token step starts.
     * After the decipher step, the returned balance replaces the link button. A null intent or any
     * exception shows the SIM binding failure screen with an empty code.
     */
    public void handleSimBindingSuccess(Intent data, String screen) {
        try {
            if (data != null) {
                Bundle extras = data.getExtras();
                SimBindingScreens.logBundle(extras);
                if (screen.equals("launchTokenActivity")) {
                    String result = data.getStringExtra("result");
                    String status_code = data.getStringExtra("status_code");
                    String device_token = data.getStringExtra("device_token");
                    String ypp_reference_number = data.getStringExtra("ypp_reference_number");
                    // Saved before the balance request, so later calls that read getOauthToken,
                    // such as onMpinClosed and the request-code paths in onActivityResult, see the
                    // new token.
                    ApplicationData.instance.saveOAuthToken(device_token);
                    if (isFromCasaBalance) {
                        // Cleared before the request, so a repeated token success does not fetch
                        // the balance twice.
                        isFromCasaBalance = false;
                        requestCasaBalance(device_token);
                    }
                } else if (screen.equals("launchSendOutwardSMSActivity")) {
                    String result = data.getStringExtra("result");
                    String status_code = data.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, requireContext());
                    checkPermissionsAndGetToken();
                } else if (screen.equals("launchDecipherInfoLite")) {
                    String result = data.getStringExtra("result");
                    // Gson returns null for a null result, which leaves the bank row unchanged. A
                    // non-numeric balance throws in Double.valueOf and reaches the catch below,
                    // which shows the failure screen.
                    DecipherInfoResponse decipherInfoResponse = new com.google.gson.Gson().fromJson(result, DecipherInfoResponse.class);
                    if (decipherInfoResponse != null) {
                        btnLinkAccount.setVisibility(View.GONE);
                        txvCashPortfolioValue.setVisibility(View.VISIBLE);
                        txvCashPortfolioValue.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatAmount(Double.valueOf(decipherInfoResponse.getBalance()))));
                    }
                }


            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    /**
     * Runs after a cancelled SDK screen. For the token step, the status DB009 restarts at the
     * outward SMS step, and any other status goes to the failure screen, as does every status from
     * the other two steps. A missing token-step status_code makes equalsIgnoreCase throw, and the
     * catch shows the failure screen with an empty code.
     */
    public void handleSimBindingFailure(Intent data, String screen) {
        try {
            if (data != null) {
                Bundle extras = data.getExtras();
                SimBindingScreens.logBundle(extras);
                if (screen.equals("launchTokenActivity")) {
                    String error_msg = data.getStringExtra("error_msg");
                    String status_code = data.getStringExtra("status_code");
                    if (status_code.equalsIgnoreCase("DB009")) {
                        checkSmsPermissionsAndLaunch();
                    } else {
                        SimBindingScreens.showSimBindingFailure(requireActivity(), status_code);
                    }

                } else if (screen.equals("launchSendOutwardSMSActivity")) {
                    String status_code = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(requireActivity(), status_code);
                } else if (screen.equals("launchDecipherInfoLite")) {
                    String status_code = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(requireActivity(), status_code);
                }


            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    /**
     * Starts the partner outward SMS activity for the chosen SIM slot, which travels as a string
     * extra alongside the partner keys, the service name and the string false for the progress
     * dialog. Helper calls add the partner-reference and mobile-number keys. The launch goes
     * through sendOutWardSMSLauncher, so the result arrives in onSendOutwardSmsResult.
     */
    public void launchSendOutwardSms(int simSlot) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, requireContext());
        Intent intent = new Intent(requireActivity(), SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        String partnerRefNumberKey = OAuthConstants.OAUTH_PARTNER_REF_NUMBER;
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), intent, partnerRefNumberKey);
        String mobileNumberKey = OAuthConstants.OAUTH_MOBILE_NUMBER;
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, mobileNumberKey);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(sendOutWardSMSLauncher, intent);
    }

    /**
     * Token step. With both permission groups it launches the token activity. A missing SMS
     * permission sets isFromCasaBalance before asking, so a later token success goes on to fetch
     * the bank balance. Missing phone state shows a PermissionBottomSheet that retries this method
     * on grant.
     */
    public void checkPermissionsAndGetToken() {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                    && PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())) {
                if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                    isFromCasaBalance = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions(), requestPermissionLauncher);
                } else {
                    launchGetToken();
                }
            } else {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(onPermissionListenerToken);
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The partner reference number is the current time in milliseconds written as a decimal
     * string. Launching through tokenActivityLauncher makes the result arrive in
     * onTokenActivityResult.
     */
    public void launchGetToken() {
        String ypp_reference_number = "" + System.currentTimeMillis();

        Intent intent = new Intent(requireActivity(), GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, ypp_reference_number);
        String mobileNumberKey = OAuthConstants.OAUTH_MOBILE_NUMBER;
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, mobileNumberKey);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(tokenActivityLauncher, intent);
    }

    /**
     * Handles screens started through the older request-code API. Code 28 with RESULT_OK goes to
     * MPIN binding when isNTBFlow is true, and otherwise fetches the bank balance with the saved
     * token. AppUtils.DAHBOARD_NAVIGATION with RESULT_CANCELED rechecks the user config and terms.
     * Code 2812 with RESULT_OK refreshes cash after a delay. Code 33 with RESULT_OK and isNTBFlow
     * fetches the bank balance.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    checkPermissionsAndBind(true);
                } else {
                    requestCasaBalance(ApplicationData.instance.getOauthToken());
                }
            } else if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED) {
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            } else if (requestCode == 2812 && resultCode == Activity.RESULT_OK) {
                // The no-argument Handler uses the calling thread's looper, here the main thread,
                // and runs the cash-balance refresh 1500 ms later.
                new Handler().postDelayed(runnableActivityResult, 1500L);
            } else if (requestCode == 33 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isNTBFlow", false)) {
                requestCasaBalance(ApplicationData.instance.getOauthToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the cash balance with the type pro; the result arrives in onError2 under
     * v3/get-cash-balance/.
     */
    Runnable runnableActivityResult = () -> repository.getCashBalance(InvestedUserDashboardFragment.this, "pro");

    /**
     * AppUtils.requestConversionRate receives the passed rate and this callback and returns either
     * a rate or null. Only a non-null rate stores ratesUSD and fires the cash-balance and
     * target-value requests. With null, nothing is requested until onConversionRateReceived feeds
     * a rate back into this method.
     */
    public void loadTargetValues(Double getRates) {
        try {
            AppUtils appUtils = new AppUtils();
            Double rates = appUtils.requestConversionRate(getRates, this);
            if (rates != null) {
                // Stored before the cash request, so the response handler multiplies by the new
                // rate.
                ratesUSD = rates;
                repository.getCashBalance(this, "pro");
                // One-week window ending today, kept in from_date and to_date.
                from_date = AppUtils.getDateOneWeekAgo();
                to_date = AppUtils.getTodayDate();
                repository.executeRequest("v1/current/target/values/", this, repository.apiInterfaceCreateGoal.getCurrentTargetValues(ApplicationData.instance.getAccessToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loop with loadTargetValues by passing the delivered rate back in as getRates.
     */
    @Override
    public void onConversionRateReceived(Double rates) {
        loadTargetValues(rates);
    }

    /**
     * message is the quote topic. Each list entry equal to it, with a non-null last price in the
     * payload, pushes TRUE to the dashboard stream, so a topic held twice pushes twice. Example:
     * with topics A and B, a quote on B that carries a last price pushes one TRUE, while the same
     * quote without a last price pushes nothing.
     */
    public void onMqttMessage(String message, String newData) {
        if (PahoMqttClient.isValidJson(newData)) {
            try {
                mqttMessageResponse = new com.google.gson.Gson().fromJson(newData, QuoteData.class);
                System.out.println("dashboardStreamingRics goal = " + message);
                for (int i = 0; i < dashboardStreamingRics.size(); i++) {
                    if (message != null && message.equals(dashboardStreamingRics.get(i)) && mqttMessageResponse.getCfLast() != null) {
                        DataStreamHolder.getInstance().setUpdateDashboard(Boolean.TRUE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The info methods below share one pattern: return if the reused sheet is already added, make
     * it cancelable, then fill the returned bundle with header, content, icon, colors and button
     * text and set it as the arguments.
     */
    public void showGoalPortfolioInfo() {
        if (bottomSheetFragmentGoal.isAdded()) {
            return;
        }
        bottomSheetFragmentGoal.setCancelable(true);
        Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentGoal, bottomSheetFragmentGoal, getActivity().getSupportFragmentManager(), "viewType", "display_message");
        bundle.putString("header", getResources().getString(R.string.what_is_goals_portfolio));
        bundle.putString("content", getResources().getString(R.string.what_is_goals_portfolio_content));
        bundle.putInt("icon", R.drawable.cancel_goal_success);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentGoal.setArguments(bundle);
    }

    /**
     * Explains the cash portfolio using the same sheet layout as the goal portfolio info.
     */
    public void showCashPortfolioInfo() {
        if (bottomSheetFragmentCash.isAdded()) {
            return;
        }
        bottomSheetFragmentCash.setCancelable(true);
        Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentCash, bottomSheetFragmentCash, getActivity().getSupportFragmentManager(), "viewType", "display_message");
        bundle.putString("header", getResources().getString(R.string.what_is_cash_portfolio));
        bundle.putString("content", getResources().getString(R.string.what_is_cash_portfolio_content));
        bundle.putInt("icon", R.drawable.goal_pause_success);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentCash.setArguments(bundle);
    }

    /**
     * Shows cash, in-transit and held amounts from the last cash balance, each parsed from its
     * string and multiplied by ratesUSD. Example: a cash balance of "250.00" at a rate of 83.0
     * becomes 20750.0 before formatting. The arguments are set after show, and any null or
     * unparsable amount throws into the catch.
     */
    public void showBuyingPowerDetails() {
        try {

            if (cashBalanceResponse != null) {
                if (buyingPowerDetailsBottomSheetFragment.isAdded()) {
                    return;
                }
                buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                buyingPowerDetailsBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), buyingPowerDetailsBottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("cash_in_us", NumberFormatUtils.formatDecimal(Double.parseDouble(cashBalanceResponse.getData().getTotalCashBalance()) * ratesUSD));
                bundle.putString("cash_in_transit", NumberFormatUtils.formatPlainDecimal(Double.parseDouble(cashBalanceResponse.getData().getTotalCashInTransit()) * ratesUSD));
                bundle.putString("held_amount", NumberFormatUtils.formatPlainDecimal(Double.parseDouble(cashBalanceResponse.getData().getTotalCashOnHold()) * ratesUSD));
                buyingPowerDetailsBottomSheetFragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cash-in-hand info sheet, guarded by its own reused instance.
     */
    public void showCashInHandInfo() {
        if (bottomSheetFragmentThird.isAdded()) {
            return;
        }
        bottomSheetFragmentThird.setCancelable(true);
        Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentThird, bottomSheetFragmentThird, getActivity().getSupportFragmentManager(), "viewType", "display_message");
        bundle.putString("header", getResources().getString(R.string.cash_in_hand));
        bundle.putString("content", getResources().getString(R.string.buying_power_info_2));
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentThird.setArguments(bundle);
    }

    /**
     * Cash-in-transit info sheet.
     */
    public void showCashInTransitInfo() {
        if (bottomSheetFragmentFourth.isAdded()) {
            return;
        }
        bottomSheetFragmentFourth.setCancelable(true);
        Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentFourth, bottomSheetFragmentFourth, getActivity().getSupportFragmentManager(), "viewType", "display_message");
        bundle.putString("header", getResources().getString(R.string.cash_in_transit));
        bundle.putString("content", getResources().getString(R.string.cash_in_transit_info_content_new_2));
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentFourth.setArguments(bundle);
    }

    /**
     * Target value info sheet, opened from the target value card.
     */
    public void showTargetValueInfo() {
        if (bottomSheetFragmentFourth.isAdded()) {
            return;
        }
        bottomSheetFragmentFourth.setCancelable(true);
        Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentFourth, bottomSheetFragmentFourth, getActivity().getSupportFragmentManager(), "viewType", "display_message");
        bundle.putString("header", getResources().getString(R.string.target_value));
        bundle.putString("content", getResources().getString(R.string.target_value_info_text));
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentFourth.setArguments(bundle);
    }

    /**
     * Research perspectives info sheet.
     */
    public void showResearchInfo() {
        if (bottomSheetFragmentSecond.isAdded()) {
            return;
        }
        bottomSheetFragmentSecond.setCancelable(true);
        Bundle bundle = l_2.showSheetAndNewArgs(bottomSheetFragmentSecond, bottomSheetFragmentSecond, getActivity().getSupportFragmentManager(), "viewType", "display_message");
        bundle.putString("header", getResources().getString(R.string.research_perspectives));
        bundle.putString("content", getResources().getString(R.string.research_perspectives_info));
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentSecond.setArguments(bundle);
    }

    /**
     * Runs whether or not the MPIN step succeeded, and re-requests the bank balance with the saved
     * OAuth token.
     */
    @Override
    public void onMpinClosed(boolean isSuccess) {
        requestCasaBalance(ApplicationData.instance.getOauthToken());
    }

    @Override
    public void onUserConfigLoaded(ApiResponse response) {
        try {
            if (response != null && response.getStatus() && response.getData() != null
                    && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                requireActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reload for the news section: it shows the list and loading label again and requests
     * headlines in the category goal. populateNews appends without clearing newsList, so the
     * returned items are added after those already held.
     */
    public void loadNews() {
        try {
            ViewUtils.showRecyclerHideLayout(recyclerNews, constraintNoDataNullNews);
            newsIndicatorPro.setVisibility(View.VISIBLE);
            ArrayList<String> category = new ArrayList<>();
            category.add("goal");
            txvNewsLoading.setVisibility(View.VISIBLE);
            repository.getNewsHeadlines(this, null, category, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reload for research and reviews: it resets both no-data layouts and indicators and requests
     * categories again. That leads through handleResearchCategories to a new post request, and
     * populateResearchLists then appends to both lists.
     */
    public void loadResearchAndWhyInvest() {
        ViewUtils.toggleListPairs(constraintNoDataNullResearch, recyclerResearchPerspectives, constraintNoDataNullWhyTrade, recyclerWhyComponent);
        whyProIndicator.setVisibility(View.VISIBLE);
        researchIndicatorPro.setVisibility(View.VISIBLE);
        txvResearchLoading.setVisibility(View.VISIBLE);
        txvWhyProLoading.setVisibility(View.VISIBLE);
        repository.getCategories(this);
    }


    /**
     * Refreshes the target value and the dashboard data. If starting the dashboard refresh fails,
     * the error is printed, and the target request has already been sent.
     */
    public void reloadTargetData() {
        repository.executeRequest("v1/current/target/values/", this, repository.apiInterfaceCreateGoal.getCurrentTargetValues(ApplicationData.instance.getAccessToken()));
        try {
            repository.refreshDashboardData(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MPIN binding. With both permission groups it opens the set-MPIN sheet with this fragment as
     * close listener, which leads to onMpinClosed. A missing SMS permission is requested through
     * the shared launcher. Missing phone state shows a PermissionBottomSheet that retries with the
     * same isNTBFlow value.
     */
    public void checkPermissionsAndBind(boolean isNTBFlow) {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())) {
                if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions(), requestPermissionLauncher);
                    return;
                }
                MpinScreenLauncher.showSetMpinSheet(getActivity(), isNTBFlow, this);
            } else {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkPermissionsAndBind(isNTBFlow);
                    }

                    @Override
                    public void onCloseRequested() {
                    }
                });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getActivity().getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the linked bank balance unless DashboardNavigator.isSimBound is true, in which case
     * nothing happens. When isMpinSetOrRestricted is true, the request is built from an empty
     * string. Otherwise a non-empty key is used, and an empty key starts the token step with
     * isFromCasaBalance set so the new token comes back here. key must not be null, because
     * isEmpty is called on it.
     */
    public void requestCasaBalance(String key) {

        if (DashboardNavigator.isSimBound()) {
            return;
        }

        if (DashboardNavigator.isMpinSetOrRestricted()) {
            DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest("");
            repository.getCasaBalance(deviceTokenRequest, InvestedUserDashboardFragment.this);
        } else {
            if (!key.isEmpty()) {
                DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest(key);
                repository.getCasaBalance(deviceTokenRequest, InvestedUserDashboardFragment.this);
            } else {
                isFromCasaBalance = true;
                checkPermissionsAndGetToken();
            }
        }
    }

    /**
     * Starts the decipher activity with the partner reference number and encrypted payload from
     * the balance response, the saved OAuth token and the customer id from the cached user config.
     * The payload travels as a one-key JSON string. JSONObject.put can throw JSONException, which
     * passes to the caller, and the result arrives in onDecipherInfoLiteResult.
     */
    public void launchDecipherInfoLite(CasaBalanceResponse casaBalanceResponse) throws JSONException {
        Intent intent = new Intent(requireActivity(), DecipherInfoLiteActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, casaBalanceResponse.getData().getPartnerRefNumber());
        intent.putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, ApplicationData.instance.getOauthToken());
        String mobileNumberKey = OAuthConstants.OAUTH_MOBILE_NUMBER;
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, mobileNumberKey);
        intent.putExtra(OAuthConstants.OAUTH_PURPOSE, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        JSONObject encryptionJson = new JSONObject();
        encryptionJson.put(OAuthConstants.OAUTH_ENCRYPTED_PAYLOAD, casaBalanceResponse.getData().getEncryptedPayload());
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION, encryptionJson.toString());
        intent.putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, ApplicationData.instance.getUserConfigResponse().getData().getCustomerId());
        decipherInfoLiteLauncher.launch(intent);
    }


    /**
     * Turns each headline into a NewsItem with view type 0, copying title, description, image and
     * story id only when present; a headline without content is still added. The data object must
     * be non-null, which the v2/news/get_headlines/ case checks first. Afterwards the section
     * hides when the whole accumulated list is empty; otherwise it is shown and the adapter
     * notified.
     */
    public void populateNews(NewsResponse responseNewsMain) {
        if (responseNewsMain.getData().getItems() != null && responseNewsMain.getData().getItems().size() > 0) {
            for (int i = 0; i < responseNewsMain.getData().getItems().size(); i++) {
                NewsItem newsItem = new NewsItem();
                newsItem.setViewType(0);
                if (((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem() != null
                        && ((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem().getContent() != null) {
                    if (((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem().getContent().getTitle() != null)
                        newsItem.setNewsTitle(((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem().getContent().getTitle());
                    if (((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem().getContent().getDescription() != null)
                        newsItem.setNewsDescription(((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem().getContent().getDescription());
                    if (((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem().getContent().getImageUrl() != null)
                        newsItem.setImageUrl(((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getNewsItem().getContent().getImageUrl());
                }
                if (((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getStoryId() != null)
                    newsItem.setPostId(((NewsResponse.NewsStory) unnamed.CommonCalls.getHeadlineAt(responseNewsMain, i)).getStoryId());
                newsList.add(newsItem);
            }
        }
        txvNewsLoading.setVisibility(View.GONE);
        if (newsList.size() == 0) {
            layout_news.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
        } else {
            layout_news.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
            proTradeNewsAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onUserConfigError() {

    }

    /**
     * Finds the research category either by the name Research & Perspectives, ignoring case, or by
     * a fixed id, and requests the first page of posts for each match. Two matching categories
     * send two requests, and the last id is kept. When the name matches but the id is null, the
     * earlier researchPerspectiveId is sent.
     */
    public void handleResearchCategories(CategoryResponse content) {
        if (content.getData() != null)
            for (int i = 0; i < content.getData().size(); i++) {
                Category category = content.getData().get(i);
                if (category != null && category.getCategoryName() != null && category.getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                    if (category.getId() != null)
                        researchPerspectiveId = category.getId();
                    // On this first call postCmsEntry receives page 1, page size 10 and the
                    // category goal.
                    repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "goal");
                } else if (category != null && category.getId() != null && category.getId().equalsIgnoreCase("88e11a97-7f88-4abb-8fba-ee4f8977ec72")) {
                    researchPerspectiveId = category.getId();
                    repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "goal");
                }
            }
    }

    /**
     * Sorts posts by category into the research list and the reviews list, appending to both.
     * Items with a null category or any other category are skipped. The loading labels hide in
     * every case, and the research section shows only when its list holds something.
     */
    public void populateResearchLists(ContentListResponse contentListResponse) {
        if (contentListResponse.getData() != null) {
            if (contentListResponse.getData().size() > 0) {
                for (int i = 0; i < contentListResponse.getData().size(); i++) {
                    ContentItem contentItem = contentListResponse.getData().get(i);
                    if (contentItem != null && contentItem.getCategory() != null) {
                        if (contentItem.getCategory().equalsIgnoreCase("Research & Perspectives"))
                            researchPerspectiveList.add(new NewsItem(contentItem.getTitle(), contentItem.getDescription(), contentItem.getImage(), contentItem.getCreatedDate(), contentItem.getExternalLink(), contentItem.getExternalLink(), contentItem.getPostId(), 0));
                        if (contentItem.getCategory().equalsIgnoreCase("Reviews"))
                            whyInvestList.add(new NewsItem(contentItem.getPostId(), contentItem.getAuthor(), contentItem.getPostBody(), contentItem.getAuthorDesignation()));
                    }
                }
            }
        }
        txvResearchLoading.setVisibility(View.GONE);
        txvWhyProLoading.setVisibility(View.GONE);

        if (researchPerspectiveList.size() == 0)
            layout_research.setVisibility(View.GONE);
        else {
            layout_research.setVisibility(View.VISIBLE);
            proTradeResearchAdapter.notifyDataSetChanged();
        }
        if (whyInvestList.size() == 0) {
            layout_who.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
        } else {
            layout_who.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }

    /**
     * Sums goal holdings at live and previous-close prices, converts them with ratesUSD and
     * derives the net and day changes. Example at rate 80: invested 1000 USD and current 1100 give
     * 80000 and 88000, a net change of 8000 or 10 percent. One holding of 2 units at a live 55
     * against a close of 50 gives 8800 against 8000, a day change of 800 or 10 percent.
     */
    public void updatePortfolioTotals(GetHoldingsResponse response, Boolean isDay) {
        // totalAtInvested is the live value of all goal holdings, portfolioPrevClose its value at the previous close
        double totalCurrentValue = 0d, totalInvested = 0d, portfolioPrevClose = 0d;
        double totalAtInvested = 0d;
        if (response != null && response.getData() != null && response.getData().getGoal() != null) {
            if (response.getData().getGoal().getGroupedPortfolio() != null && response.getData().getGoal().getGroupedPortfolio().size() > 0) {
                for (int j = 0; j < response.getData().getGoal().getGroupedPortfolio().size(); j++) {
                    for (int i = 0; i < ((PortfolioSummary) l_2.getGroupedPortfolio(response, j)).getPortfolioDetails().size(); i++) {
                        // Three nested levels, grouped portfolio, portfolio detail and goal
                        // detail; each goal detail is one holding with its own quantity.
                        for (int k = 0; k < ((PortfolioSummary) l_2.getGroupedPortfolio(response, j)).getPortfolioDetails().get(i).getGoalDetails().size(); k++) {
                            HoldingItem goalInstrument = ((PortfolioSummary) l_2.getGroupedPortfolio(response, j)).getPortfolioDetails().get(i).getGoalDetails().get(k);
                            String instrumentId = goalInstrument.getInstrumentAppreciateId();
                            // A goal holding whose id is not in arrayInividualAppreciateIds keeps
                            // index -1 and adds nothing to either sum.
                            int indexInvestment = -1;
                            for (int z = 0; z < arrayInividualAppreciateIds.size(); z++) {
                                if (instrumentId.equals(arrayInividualAppreciateIds.get(z))) {
                                    indexInvestment = z;
                                    break;
                                }
                            }
                            if (indexInvestment >= 0) {
                                InstrumentDetails holding = (InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, indexInvestment);
                                // With the market open, the price is the streamed last trade when
                                // it exists and is non-zero, otherwise the response's CF_LAST, and
                                // both are set against CF_CLOSE. When the market is closed,
                                // PREVCLOSE1 is used as the price and PREVCLOSE2 as the reference
                                // close.
                                if (holding.getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                    QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(holding.getDetails().getRic());

                                    double lastTradePrice;
                                    if (quoteSnapshot != null && quoteSnapshot.getCfLast() != null && quoteSnapshot.getCfLast().doubleValue() != 0.0) {
                                        lastTradePrice = quoteSnapshot.getCfLast();
                                        totalAtInvested += goalInstrument.getDetails().getQuantity() * lastTradePrice;
                                        portfolioPrevClose += goalInstrument.getDetails().getQuantity() * holding.getDetails().getQuotes().getValues().getCFCLOSE();
                                    } else {
                                        lastTradePrice = holding.getDetails().getQuotes().getValues().getCFLAST();
                                        totalAtInvested += goalInstrument.getDetails().getQuantity() * lastTradePrice;
                                        portfolioPrevClose += goalInstrument.getDetails().getQuantity() * holding.getDetails().getQuotes().getValues().getCFCLOSE();
                                    }
                                } else {
                                    double lastTradePrice = holding.getDetails().getQuotes().getValues().getPREVCLOSE1();
                                    totalAtInvested += goalInstrument.getDetails().getQuantity() * lastTradePrice;
                                    portfolioPrevClose += goalInstrument.getDetails().getQuantity() * holding.getDetails().getQuotes().getValues().getPREVCLOSE2();
                                }
                            }
                        }
                    }
                }
                if (totalAtInvested != 0)
                    totalAtInvested = (totalAtInvested * ratesUSD);
                if (portfolioPrevClose != 0)
                    portfolioPrevClose = (portfolioPrevClose * ratesUSD);
            }


            // Read even when there is no grouped portfolio, so the invested and current totals
            // still show. A response without goal data leaves every total at 0.
            totalInvested = response.getData().getGoal().getTotalInvestedUsd();
            totalInvested = totalInvested * ratesUSD;
            totalCurrentValue = response.getData().getGoal().getCurrentValue();
            totalCurrentValue = totalCurrentValue * ratesUSD;
        }
        totalInvestedGoalAll = totalInvested;

        // isDay true takes the current value from the response; false uses the live sum computed
        // above.
        if (isDay) {
            currentValueGoalAll = totalCurrentValue;
        } else {
            currentValueGoalAll = totalAtInvested;
        }

        portFolioNetChange = AppUtils.subtractPrecise(currentValueGoalAll, totalInvestedGoalAll);
        // The percent is guarded against a zero base: a net change of 8000 on 80000 invested gives
        // 10.0, while 0 invested gives 0.0 instead of dividing.
        portFolioNetChangePercent = totalInvestedGoalAll != 0 ? (portFolioNetChange * 100.0) / totalInvestedGoalAll : 0.0;

        portFolioDayChange = AppUtils.subtractPrecise(totalAtInvested, portfolioPrevClose);
        portFolioDayChangePercent = portfolioPrevClose != 0 ? (portFolioDayChange * 100.0) / portfolioPrevClose : 0.0;
        tvCurrentValueOfPortfolio.setText(String.format("%s%s", requireActivity().getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(Double.valueOf(totalInvestedGoalAll))));
        txvCurrentInvestedPrice.setText(String.format("%s%s", requireActivity().getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(Double.valueOf(totalInvestedGoalAll))));
        txvCurrentValuePrice.setText(String.format("%s%s", requireActivity().getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(Double.valueOf(currentValueGoalAll))));
        requireActivity();
        // Recomputed on every totals run from invested versus current value.
        dayColor = ChartHelper.getTrendIconRes(totalInvestedGoalAll, currentValueGoalAll);
        // The checked period button chooses which pair is shown: rb_day shows the day change, and
        // any other choice shows the overall net change.
        if (rgDashboard.getCheckedRadioButtonId() == R.id.rb_day) {
            AppUtils.updateStockChangeViews(context, rootView, portFolioDayChange, portFolioDayChangePercent);
        } else {
            AppUtils.updateStockChangeViews(context, rootView, portFolioNetChange, portFolioNetChangePercent);
        }
    }

    // Handles successful API responses by endpoint
    @Override
    public void onError2(Object object, String tag) {
        try {
            // Each case casts object to the response type for its tag. A wrong type or a null
            // nested field throws and is caught at the end, leaving the views as they were at that
            // point.
            switch (tag) {
                case "v2/list/goal/category/":
                    // The shimmer hides before the data check, so an empty list still clears the
                    // loading state.
                    ViewUtils.toggleViewPair(shimmerMoreOnGoals, groupMoreOnGoals, false);
                    if (object != null && ((GoalRecommendationResponse) object).getData() != null && ((GoalRecommendationResponse) object).getData().size() > 0) {
                        GoalRecommendationResponse recommendationResponse = (GoalRecommendationResponse) object;
                        try {
                            for (int i = 0; i < recommendationResponse.getData().size(); i++) {
                                GoalRecommendation recommendation = recommendationResponse.getData().get(i);
                                // The first recommendation with subcategory
                                // focussed_portfolio_flow shows the card, stores its id, portfolio
                                // id and expected return, loads both SVG images and stops the
                                // loop.
                                if (recommendation.getSubCategory().equals("focussed_portfolio_flow")) {
                                    constraintGoldSip.setVisibility(View.VISIBLE);
                                    goldSipSubCategoryName = recommendation.getSubCategory();
                                    goldSipHelperText = recommendation.getHelperText();
                                    goldSipId = recommendation.getId();
                                    portfolioId = recommendation.getGoalCategoryMetadata().getPortfolioId();
                                    expectedReturn = recommendation.getGoalCategoryMetadata().getExpectedReturn();
                                    String iconUrl = recommendation.getIconUrl();
                                    // Glide loads the icon URL as a PictureDrawable with a
                                    // cross-fade and an SVG listener, using the static context set
                                    // in onCreateView.
                                    requestBuilder = com.bumptech.glide.Glide.with(context).as(PictureDrawable.class)
                                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).listener(new svg.SvgLayerListener());
                                    requestBuilder.load(Uri.parse(iconUrl)).into(ivActiveRoundGoldSip);
                                    String backgroundUrl = recommendation.getIconBackgroundUrl();
                                    requestBuilder = com.bumptech.glide.Glide.with(context).as(PictureDrawable.class)
                                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).listener(new svg.SvgLayerListener());
                                    requestBuilder.load(Uri.parse(backgroundUrl)).into(imgBackgroundGoldSip);
                                    tvGoldSip.setText(recommendation.getHelperText());
                                    tvGoldSipHint.setText(recommendation.getDescription());
                                    break;
                                }
                                constraintGoldSip.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "v2/get-holdings":
                    // Holdings response: hides the shimmer, rebuilds the id and topic lists,
                    // subscribes to quotes when the user config says market_open, and recomputes
                    // totals with isDay true.
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                    if (object != null) {
                        getHoldingsV2Response = (GetHoldingsResponse) object;
                        if (isAdded() && getActivity() != null) {
                            // Both lists are cleared and refilled in instrument-detail order only
                            // when there is at least one instrument; an empty or missing list
                            // keeps the previous ids and topics.
                            if (getHoldingsV2Response.getData() != null && getHoldingsV2Response.getData().getInstrumentDetails().size() > 0) {
                                arrayInividualAppreciateIds.clear();
                                dashboardStreamingRics.clear();
                                for (int i = 0; i < getHoldingsV2Response.getData().getInstrumentDetails().size(); i++) {
                                    arrayInividualAppreciateIds.add(getHoldingsV2Response.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId());
                                    dashboardStreamingRics.add(getHoldingsV2Response.getData().getInstrumentDetails().get(i).getDetails().getRic());
                                }
                            }

                            // Topics are subscribed only while the market is open;
                            // broadcastConnectionStatus subscribes again after each successful
                            // connection event.
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                                try {
                                    if (dashboardStreamingRics.size() > 0)
                                        AppUtils.subscribeToTopics(dashboardStreamingRics);
                                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                                    e.printStackTrace();
                                }
                            }
                            updatePortfolioTotals(getHoldingsV2Response, Boolean.TRUE);

                        }
                    }
                    break;

                case "v3/get-cash-balance/":
                    if (object != null) {
                        // Stored before formatting so that showBuyingPowerDetails can read it
                        // later. Each amount is a string, parsed as a double and multiplied by
                        // ratesUSD.
                        cashBalanceResponse = (BalanceResponse) object;
                        if (cashBalanceResponse.getData() != null && cashBalanceResponse.getData().getTotalCashBalance() != null) {
                            txvCashInHandValue.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatDecimal(Double.parseDouble(cashBalanceResponse.getData().getTotalCashBalance()) * ratesUSD)));
                            txvCashInHandValue.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatDecimal(Double.parseDouble(cashBalanceResponse.getData().getTotalCashBalance()) * ratesUSD)));
                        }

                        if (cashBalanceResponse.getData() != null && cashBalanceResponse.getData().getTotalCashInTransit() != null) {
                            txvCashInTransitValue.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatPlainDecimal(Double.parseDouble(cashBalanceResponse.getData().getTotalCashInTransit()) * ratesUSD)));
                        }


                        // Buying power comes from ViewUtils.computeScaledValue over the whole
                        // response and the rate, and uses the static context for the rupee symbol.
                        txvBuyingPowerValue.setText(context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatPlainDecimal(ViewUtils.computeScaledValue(cashBalanceResponse, ratesUSD)));
                    }
                    break;

                case "v2/news/get_headlines/":
                    // Headlines: the shimmer hides first, and a null object shows the no-data
                    // layout and hides the indicator.
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    if (object != null) {
                        NewsResponse responseObject = (NewsResponse) object;
                        // Headlines are appended whenever the response carries data; the next-page
                        // token is stored only when present.
                        if (responseObject.getData() != null) {
                            // The next-page token changes only when the response carries one, so a
                            // missing meta keeps the earlier token.
                            if (responseObject.getData().getMeta() != null && responseObject.getData().getMeta().getNext() != null)
                                newsNextPage = responseObject.getData().getMeta().getNext();
                            populateNews(responseObject);
                        }
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(recyclerNews, constraintNoDataNullNews, txvNewsLoading);
                        newsIndicatorPro.setVisibility(View.GONE);
                    }
                    break;

                // Categories lead to handleResearchCategories; a null object shows the no-data
                // layouts for both research and reviews.
                case "v1/category/":
                    if (object != null) {
                        handleResearchCategories((CategoryResponse) object);
                    } else {
                        ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                        whyProIndicator.setVisibility(View.GONE);
                        researchIndicatorPro.setVisibility(View.GONE);
                    }
                    break;

                // Posts fill both lists through populateResearchLists, and the research shimmer
                // hides either way.
                case "v1/post/":
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    if (object != null) {
                        populateResearchLists((ContentListResponse) object);
                    } else {
                        ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                        whyProIndicator.setVisibility(View.GONE);
                        researchIndicatorPro.setVisibility(View.GONE);
                    }
                    break;

                case "v1/current/target/values/":
                    if (object != null) {
                        TargetValueResponse targetValueResponse = (TargetValueResponse) object;
                        // The target value is wrapped in a BigDecimal and formatted compactly
                        // after a rupee sign.
                        txvTargetValuePrice.setText("₹" + NumberFormatUtils.formatCompactDecimal(new BigDecimal(targetValueResponse.getData().getTargetValue())));
                    }
                    break;

                // Bank balance. Visibility defaults to the value row, then switches back to the
                // link button on a success that must be deciphered, so the button stays until the
                // decipher step succeeds; a plain balance is shown directly. Error code 10022, or
                // a failed or null response, shows 00.00. Code 10020 changes nothing.
                // AppUtils.ERROR_NEW_DEVICE_TOKEN restarts with an empty key, and
                // AppUtils.ERROR_FRESH_SIM_BINDING starts SIM binding.
                case "v3/get_casa_balance/": {
                    btnLinkAccount.setVisibility(View.GONE);
                    txvCashPortfolioValue.setVisibility(View.VISIBLE);
                    CasaBalanceResponse balance = (CasaBalanceResponse) object;
                    if (balance != null && balance.isStatus()) {
                        if (balance.getData() != null && balance.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            btnLinkAccount.setVisibility(View.VISIBLE);
                            txvCashPortfolioValue.setVisibility(View.GONE);
                            if (balance.getData().isEncrypted()) {
                                launchDecipherInfoLite(balance);
                            } else {
                                btnLinkAccount.setVisibility(View.GONE);
                                txvCashPortfolioValue.setVisibility(View.VISIBLE);
                                txvCashPortfolioValue.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatAmount(Double.valueOf(balance.getData().getBalance()))));
                            }
                        } else if (balance.getErrorStatus().getErrorCode().equalsIgnoreCase("10022")) {
                            txvCashPortfolioValue.setText("00.00");
                        } else if (balance.getErrorStatus().getErrorCode().equalsIgnoreCase("10020")) {
                            // nothing to update for this status
                        } else {
                            if (balance.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                                // The empty key makes requestCasaBalance take the token path,
                                // unless the SIM is bound or the MPIN check passes.
                                requestCasaBalance("");
                            } else if (balance.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                                startSimBinding();
                            }
                        }
                    } else {
                        txvCashPortfolioValue.setText("00.00");
                    }
                    break;
                }

                // Easy-savings status. With the config on and no investment, the intro card is
                // filled and shown. With the config on and an investment, the meta request
                // follows. With the config off, the whole section hides. A failed or non-success
                // response goes to AppUtils.handleErrorCode and also hides the section.
                case "v1/easy_savings/easy_savings_invested/": {
                    CardResponse response = (CardResponse) object;
                    if (response != null && response.getData() != null && response.getStatus() && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null && response.getErrorStatus().getErrorCode().equals(AppUtils.SUCCESS_CODE)) {
                        if (response.getData().getConfigStatus() && !response.getData().getHasInvested()) {

                            txvEasySavings.setVisibility(View.GONE);
                            layoutEasySavingsData.setVisibility(View.GONE);
                            layoutIntroducingEasySavings.setVisibility(View.VISIBLE);
                            // Static flag on NewAddFundsActivity, updated from this response in
                            // both configured branches.
                            NewAddFundsActivity.isInvested = response.getData().getHasInvested();

                            if (response.getData().getIntroDetails() != null) {
                                if (response.getData().getIntroDetails().getTitle() != null)
                                    tvIntroEasySavings.setText(response.getData().getIntroDetails().getTitle());
                                if (response.getData().getIntroDetails().getDescription() != null)
                                    tvIntroEasySavingsDesc.setText(response.getData().getIntroDetails().getDescription());
                                if (response.getData().getIntroDetails().getSavingsPercentage() != null && response.getData().getIntroDetails().getSavingsPercentage().getValue() != null) {
                                    // intValue truncates, so a savings percentage of 12.7 shows as
                                    // 12%.
                                    tvIntroEasySavingsValue.setText(response.getData().getIntroDetails().getSavingsPercentage().getValue().intValue() + "%");
                                    easySavingsPercentage = response.getData().getIntroDetails().getSavingsPercentage().getValue().intValue();
                                }
                                if (response.getData().getIntroDetails().getAppreciatePercentage() != null && response.getData().getIntroDetails().getAppreciatePercentage().getValue() != null)
                                    easySavingsAppreciatePercentage = response.getData().getIntroDetails().getAppreciatePercentage().getValue().intValue();
                            }
                        } else if (response.getData().getConfigStatus() && response.getData().getHasInvested()) {
                            // The data card is shown only when the meta response arrives under
                            // v1/easy_savings/easy_savings_meta/.
                            repository.getEasySavingsMeta(this);
                            NewAddFundsActivity.isInvested = response.getData().getHasInvested();
                        } else {
                            txvEasySavings.setVisibility(View.GONE);
                            layoutEasySavingsData.setVisibility(View.GONE);
                            layoutIntroducingEasySavings.setVisibility(View.GONE);
                            dividerEasySavings.setVisibility(View.GONE);
                        }
                    } else {
                        if (response != null && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null)
                            AppUtils.handleErrorCode(requireActivity(), response.getErrorStatus().getErrorCode(), 0, response.getMessage());
                        else
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        txvEasySavings.setVisibility(View.GONE);
                        layoutEasySavingsData.setVisibility(View.GONE);
                        layoutIntroducingEasySavings.setVisibility(View.GONE);
                        dividerEasySavings.setVisibility(View.GONE);
                    }
                    break;
                }

                // Invested easy savings: shows the data card, picks the remaining or the
                // successful layout by monthly status, fills in the amounts, and computes the
                // remaining amount and progress from monthly saved against expected.
                case "v1/easy_savings/easy_savings_meta/": {
                    SavingsResponse responseEasySavings = (SavingsResponse) object;
                    if (responseEasySavings != null && responseEasySavings.getData() != null && responseEasySavings.getStatus() && responseEasySavings.getErrorStatus() != null && responseEasySavings.getErrorStatus().getErrorCode() != null && responseEasySavings.getErrorStatus().getErrorCode().equals(AppUtils.SUCCESS_CODE)) {
                        txvEasySavings.setVisibility(View.VISIBLE);
                        layoutEasySavingsData.setVisibility(View.VISIBLE);
                        layoutIntroducingEasySavings.setVisibility(View.GONE);

                        // INVISIBLE keeps the hidden layout's space, so the card height stays the
                        // same whether the month is pending or complete.
                        if (responseEasySavings.getData().getMonthlyStatus() != null && responseEasySavings.getData().getMonthlyStatus().equalsIgnoreCase("pending")) {
                            layoutRemaining.setVisibility(View.VISIBLE);
                            layoutSuccessful.setVisibility(View.INVISIBLE);
                            tvIntroEasySavingsRemaining.setVisibility(View.VISIBLE);
                        } else {
                            layoutSuccessful.setVisibility(View.VISIBLE);
                            layoutRemaining.setVisibility(View.INVISIBLE);
                            tvIntroEasySavingsRemaining.setVisibility(View.GONE);
                        }

                        // The progress bar and the add-funds row follow esStatus together.
                        if (!responseEasySavings.getData().isEsStatus()) {
                            piRemaining.setVisibility(View.GONE);
                            layoutAddFunds.setVisibility(View.GONE);
                        } else {
                            piRemaining.setVisibility(View.VISIBLE);
                            layoutAddFunds.setVisibility(View.VISIBLE);
                        }

                        // The saved and expected strings are stored in fields with a rupee sign,
                        // apart from the text views filled below.
                        if (responseEasySavings.getData().getMonthlySaved() != null)
                            monthlyEasySavingsSave = "₹" + AppUtils.formatCurrencyWithDecimals(responseEasySavings.getData().getMonthlySaved().toString());

                        if (responseEasySavings.getData().getExpectedAmount() != null)
                            expectedEasySavingsAmount = "₹" + AppUtils.formatCurrencyWithDecimals(responseEasySavings.getData().getExpectedAmount().toString());

                        // The remaining amount never goes below zero: expected 5000 and saved 3200
                        // give 1800, while saved 5200 gives 0.
                        if (responseEasySavings.getData().getMonthlySaved() != null && responseEasySavings.getData().getExpectedAmount() != null) {
                            if ((responseEasySavings.getData().getExpectedAmount() - responseEasySavings.getData().getMonthlySaved()) < 0) {
                                remainingEasySavings = 0.0;
                            } else {
                                remainingEasySavings = responseEasySavings.getData().getExpectedAmount() - responseEasySavings.getData().getMonthlySaved();
                            }

                        }

                        if (responseEasySavings.getData().getTotalSaved() != null)
                            tvSavings.setText("₹" + AppUtils.formatCurrencyWithDecimals(responseEasySavings.getData().getTotalSaved().toString()));

                        if (responseEasySavings.getData().getTimeRemaining() != null)
                            tvIntroEasySavingsRemaining.setText(responseEasySavings.getData().getTimeRemaining().toUpperCase());

                        if (responseEasySavings.getData().getMonthlySaved() != null)
                            tvSavingsMonth.setText("₹" + AppUtils.formatCurrencyWithDecimals(responseEasySavings.getData().getMonthlySaved().toString()));

                        if (responseEasySavings.getData().getMonthlyRemaining() != null) {
                            // For a pending month the remaining amount and the message are shown;
                            // otherwise the message alone.
                            if (responseEasySavings.getData().getMonthlyStatus() != null && responseEasySavings.getData().getMonthlyStatus().equalsIgnoreCase("pending"))
                                tvRemainingAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals(responseEasySavings.getData().getMonthlyRemaining()) + " " + responseEasySavings.getMessage());
                            else
                                tvEasySavingsSuccessful.setText(responseEasySavings.getMessage());

                        }

                        if (responseEasySavings.getData().getMonthlySaved() != null && responseEasySavings.getData().getExpectedAmount() != null) {
                            // Progress is saved times 100 divided by expected, so 3200 of 5000
                            // gives 64.0 and setProgress receives 64. An expected amount of 0
                            // gives Infinity, which intValue turns into Integer.MAX_VALUE.
                            progressPercentage = (responseEasySavings.getData().getMonthlySaved() * 100.0) / responseEasySavings.getData().getExpectedAmount();
                            piRemaining.setProgress(progressPercentage.intValue());
                        }

                    } else {
                        if (responseEasySavings != null && responseEasySavings.getErrorStatus() != null && responseEasySavings.getErrorStatus().getErrorCode() != null)
                            AppUtils.handleErrorCode(requireActivity(), responseEasySavings.getErrorStatus().getErrorCode(), 0, responseEasySavings.getMessage());
                        else
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");

                        txvEasySavings.setVisibility(View.GONE);
                        layoutEasySavingsData.setVisibility(View.GONE);
                        layoutIntroducingEasySavings.setVisibility(View.GONE);
                        dividerEasySavings.setVisibility(View.GONE);
                    }
                    break;
                }

                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Handles failed API calls by endpoint
    @Override
    public void onComplete(String message, String tag) {
        try {
            // Toasts are shown only while attached, since a failure can arrive after the view is
            // gone.
            switch (tag) {
                case "v2/list/goal/category/":
                    // The shimmer is hidden here too, so a failed goal-category request does not
                    // leave the skeleton on screen.
                    ViewUtils.toggleViewPair(shimmerMoreOnGoals, groupMoreOnGoals, false);

                    if (getActivity() != null && isAdded())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    break;

                case "v3/order/list/":
                case "v1/list/goal/category/":
                    if (getActivity() != null && isAdded())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    break;

                // A news failure shows the no-data layout with its reload button and hides the
                // indicator.
                case "v2/news/get_headlines/":
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    if (getActivity() != null && isAdded())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                    ViewUtils.hideRecyclerAndTextShowLayout(recyclerNews, constraintNoDataNullNews, txvNewsLoading);
                    newsIndicatorPro.setVisibility(View.GONE);
                    break;

                // Category and post failures both switch research and reviews to their no-data
                // layouts.
                case "v1/category/":
                    if (getActivity() != null && isAdded())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                    ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                    whyProIndicator.setVisibility(View.GONE);
                    researchIndicatorPro.setVisibility(View.GONE);
                    break;

                case "v1/post/":
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    if (getActivity() != null && isAdded())
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                    whyProIndicator.setVisibility(View.GONE);
                    researchIndicatorPro.setVisibility(View.GONE);
                    break;

                // A cash failure shows zero amounts, and buying power keeps its earlier text.
                case "v3/get-cash-balance/":
                    txvCashInHandValue.setText("₹0.00");
                    txvCashInTransitValue.setText("₹0.00");
                    break;

                case "v1/current/target/values/":
                    txvTargetValuePrice.setText("₹0.00");
                    break;

                // A failed bank request shows the link button instead of a value.
                case "v3/get_casa_balance/":
                    txvCashPortfolioValue.setVisibility(View.GONE);
                    btnLinkAccount.setVisibility(View.VISIBLE);
                    break;

                case "v2/get-holdings":
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                    break;

                // Either easy-savings failure hides the whole section without a toast.
                case "v1/easy_savings/easy_savings_invested/":
                case "v1/easy_savings/easy_savings_meta/":
                    layoutIntroducingEasySavings.setVisibility(View.GONE);
                    layoutEasySavingsData.setVisibility(View.GONE);
                    txvEasySavings.setVisibility(View.GONE);
                    dividerEasySavings.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CompositeDisposable.remove also disposes the observer, so the stream stops calling into
     * views being torn down; the container itself stays usable for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        androidx.datastore.preferences.b_2.logScreenExit("Goals.GoalDashboard");
        if (dashboardObserver != null) {
            compositeDisposable.remove(dashboardObserver);
        }

    }

    /**
     * Static fields are cleared only when instance is still this fragment, because a newer
     * dashboard may already have replaced them. Disposing compositeDisposable here is final for
     * this object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
            context = null;
            requestBuilder = null;
            tabLayoutBottomSheet = null;
            viewPagerBottomSheet = null;
        }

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

    Runnable runnable = () -> {
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setText("Investments Pending");
        txvUpPrice.setText("₹0.00");
        txvUpPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_000000));
        txvUpPercentage.setVisibility(View.GONE);
        imgUpArrow.setVisibility(View.GONE);
        txvOneDayPerformance.setText("");
        llCurrentValue.setVisibility(View.GONE);
        viewLineCurrent.setVisibility(View.GONE);
    };

    Runnable runnable1 = () -> {
        tvNote.setVisibility(View.GONE);
        txvUpPercentage.setVisibility(View.VISIBLE);
        imgUpArrow.setVisibility(View.GONE);
        llCurrentValue.setVisibility(View.VISIBLE);
        viewLineCurrent.setVisibility(View.VISIBLE);
    };


    /**
     * Listens for connection events. On success it subscribes all held topics again, so a
     * reconnect restores streaming without needing a new holdings response. A missing connection
     * extra throws, and the exception is printed.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success") && dashboardStreamingRics.size() > 0) {
                    AppUtils.subscribeToTopics(dashboardStreamingRics);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Selecting a tab gives its icon the selected tint, replaces the child container with a new
     * Active, History or Draft fragment chosen by position, and logs the choice. Reselecting does
     * nothing, and unselecting gives the icon the unselected tint.
     */
    TabLayout.OnTabSelectedListener tabLayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                int colorUS = ContextCompat.getColor(getActivity(), R.color.bg_0461E5);
                tab.getIcon().setColorFilter(colorUS, PorterDuff.Mode.SRC_IN);
                Fragment fragment = null;
                switch (tab.getPosition()) {
                    case 0:
                        fragment = new ActiveAllGoalsFragment(0);
                        androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalDashboard", "Active");
                        break;
                    case 1:
                        fragment = new InvestedGoalHistoryFragment(0);
                        androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalDashboard", "History");
                        break;
                    case 2:
                        fragment = new DraftGoalFragment(0);
                        androidx.datastore.preferences.b_2.logTabSelectionClick("Goals.GoalDashboard", "Draft");
                        break;
                }
                FragmentManager fm = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                // replace is used without addToBackStack, so the container holds one child at a
                // time and Back does not step through the tabs.
                transaction.replace(R.id.containerLayout, fragment);
                transaction.setReorderingAllowed(true);
                transaction.commit();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Resets a tab's icon to the unselected tint when another tab takes over.
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            try {
                int color = ContextCompat.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
