/*
 * Drives a trading dashboard screen. It binds the inflated layout, starts repository requests for
 * cash balance, holdings, invites, the transaction reward status, news and content categories, and
 * fills each section as results come back. Each repository request passes the fragment itself as
 * ApiCallback: onError2 switches on the endpoint string to cast the payload and update views, and
 * onComplete switches on the same strings to put a section into its empty or zeroed state.
 * Portfolio figures are shared fields written by updatePortfolioValues or
 * updatePortfolioFromViewModel and read by the day/total radio group. The dashboard requests wait
 * for a conversion rate, because every USD amount is multiplied by ratesUSD before display, and
 * chart series are built on a single-thread executor and handed back to the UI thread for
 * plotting.
 */
package com.talvaren.android.activity.protrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.SocialActivityPagerAdapter;
import com.talvaren.android.activity.fractions.invested_user.ReceivedInvitesFragment;
import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioViewModel;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.protrade.proTradeViewAll.WatchListFragment;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BankConfirmationDialog;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DateStringComparator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvitesResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.login.widget.LoginButton;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wallet.BalanceResponse;
import app.category.CategoryResponse;
import app.market.model.SearchHit;
import app.market.model.ApiResult;
import compat.ColorUtils;
import app.content.model.ContentListResponse;
import app.pojo.toppicks.InstrumentListResponse;
import app.portfolio2.PortfolioResponse;
import app.pojo.mqtt.QuoteData;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import socialaccount.ApiStatusResponse;
import buylimit.BuyLimitResponse;
import socialaccount.SocialAccountResponse;
import app.model.ApiResponse;
import socialaccount.SocialAccountResponse;

/**
 * Implements five callback interfaces so the repository, the AppUtils conversion-rate lookup,
 * UserConfigManager, TopPicksManager and WatchListManager can all report back to the same
 * instance. Most helpers below are static and take the fragment as an explicit argument; the click
 * lambdas in onCreateView call them with this.
 */
public class ProTradeDashboardFragment2 extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback,
        UserConfigManager.UserConfigListener, TopPicksManager.TopPicksListener, WatchListManager.WatchListListener {

    private static final String TAG = "ProTradeDashboar";

    // Constants
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Public, static and not assigned in this class, so ReceivedInvitesFragment receives whatever
     * the field holds when onCreateView runs. An int field that is never assigned holds 0.
     */
    public static int HORIZONTAL;

    // Instance references
    protected Context context;
    /**
     * Overwritten by each onCreateView, so getInstance returns the fragment whose view was created
     * most recently, or null before any view exists.
     */
    private static ProTradeDashboardFragment2 instance;
    private FilterBottomSheet bottomSheetFragmentRemove = new FilterBottomSheet();

    // Lists and data collections
    private ArrayList<NewsItem> newsList, researchPerspectiveList, whyProTradeList;
    /**
     * Static, so every instance shares them. onCreateView rebinds them to the current invite tab
     * views, and the invite-tracker branch of onError2 writes the counts into them.
     */
    public static AppCompatTextView tvCountSend, tvCountReceived, txvViewMoreInvite;
    private ArrayList<StatusImageInfo> arrayListStackItem = new ArrayList<>();
    /**
     * Holds the invite, holdings and dashboard-refresh observers subscribed in onCreateView. It is
     * disposed only in onDestroy.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * Points handed to ChartHelper for portfolioLineChart. The intraday branch of onError2
     * rebuilds it with x values 0, 1, 2 and so on, in sorted date order.
     */
    ArrayList<Entry> chartValues = new ArrayList<>();
    /**
     * Date-keyed series filled by AppUtils.updateIntradayData and reduced by
     * AppUtils.computeWeightedTotals. Its keys, once sorted with DateStringComparator, set the
     * chart's x order.
     */
    HashMap<String, HoldingMap> timeSymbolSeriesMap = new HashMap<>();
    HashMap<String, HoldingMap> timeSymbolSeriesMapProDay, timeSymbolSeriesMapProWeek;

    private PahoMqttClient pahoMqttClient;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    QuoteData mqttMessageResponse;
    /**
     * Maps each company symbol to the first RIC in its supported list. Its values are sent to
     * getIntradayCache, and its keys are passed to computeWeightedTotals.
     */
    HashMap<String, String> supportedCompanyList = new HashMap<>();
    /**
     * Instrument ids from the last holdings response, in the order of getInstrumentDetails, with
     * null or empty ids left out. updatePortfolioValues uses a held id's position in this list as
     * the index for its instrument-details lookup.
     */
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    /**
     * Single thread, so intraday chart builds run one at a time in arrival order. It is shut down
     * in onDestroy; after that, execute throws RejectedExecutionException, and the outer catch of
     * onError2 hands that to onComplete, which shows the empty-chart state.
     */
    ExecutorService service = Executors.newSingleThreadExecutor();
    /**
     * Period choices indexed by selectedPosition. plotPortfolioChart and the intraday branch read
     * getPeriodString() at that index, so the list must hold an entry at selectedPosition before
     * either runs.
     */
    private List<PeriodOption> periodList = new ArrayList<>();

    private RecyclerView recyclerProTradeNews, recyclerResearchPerspectives, recyclerWhyProTrade, recyclerMonthWise;
    RecyclerView recyclerStackImage;
    private NewsAdapter proTradeNewsAdapter, proTradeResearchAdapter, proTradewhyAdapter;
    StackImageAdapter newStackViewAdapter;
    private PeriodAdapter periodAdapter;

    private Button viewAllSocialActivity;

    private StackView stackViewProTrade;
    private TabLayout tabLayoutViewAll, tabLayoutViewAllInvite;
    private TabLayout tabLayoutBottomSheetSocial;
    private WrappingViewPagerDashboard viewPagerBottomSheetSocial;

    io.reactivex.observers.DisposableObserver<Integer> invitesObserver;
    io.reactivex.observers.DisposableObserver<ProPortfolioViewModel> holdingsViewModelDisposableObserver;
    io.reactivex.observers.DisposableObserver<Boolean> dashboardObserver;

    holdings.GetHoldingsResponse getHoldingsV2Response;
    private BalanceResponse cashBalanceResponse;
    PortfolioResponse performanceChartResponse;

    private LineChart portfolioLineChart;

    // Views
    private View shimmerDashboardView, layoutDashboardView, shimmerNews, shimmerResearch, headerTotal, headerDay;
    private View layoutChartView, layoutTransactionCounter;
    AppCompatTextView txvUpPrice, txvUpPercentage;
    private AppCompatTextView txvOneDayPerformance;
    private View viewLineCurrent;

    private ConstraintLayout con_layout_BuyingPower, con_layout_CashInHand, con_layout_CashInTransit, constraintViewInvestment, constraintPortfolio,
            clResearchPerspectives,
            constraintNoDataNullCommon, constraintNoDataNullNews, constraintNoDataNullResearch,
            constraintNoDataNullWhyTrade, constraintOverViewBottomChartInner;

    AppCompatImageView backButton, imgArrow, imgUpArrow, imgShare, imgLineFour, imgLineFive;
    private AppCompatImageView divider_transaction_counter;

    private CardView cardSocial;

    private LinearLayout llCurrentValue, llPricePercentage;

    private RelativeLayout dashBg;

    private AppCompatImageView imgResearchInfo, infoBuyingPower, infoCashInHand, infoCashInTransit;
    private AppCompatTextView txvManage;
    private AppCompatTextView txvNetChange, txvPercentChange, tvNote, tvCurrentValueOfPortfolio,
            txvNewsLoading, txvResearchLoading, txvWhyProLoading, txvPortfolio, txvShowMore;
    AppCompatTextView txvCurrentInvestedPrice, txvCurrentValuePrice;

    AppCompatButton btnAddCash;
    private AppCompatTextView txvViewAllNews, txvViewAllResearch, txvTimeAt;
    AppCompatTextView txvBuyingPowerValue, txvCashInHandValue, txvCashInTransitValue;
    LinearLayout llPortfolio;

    // Buttons
    private AppCompatButton btnReloadNews, btnReloadResearch, btnReloadCommon, btnReloadWhyTrade;

    private ImageView three_dot, imgFacebook, imgTwitter;

    ConstraintLayout backButtonLayout, layout_news, layout_research, layout_who;
    AppCompatTextView backButtonTitle;

    private RadioGroup rgDashboard;

    private TextView tv_transaction_title, tv_invest_now, tv_market_holiday_label2;

    /**
     * Color returned by ChartHelper for the last plot. It falls back to err_color when computing
     * the change throws.
     */
    int colorGraph;

    /**
     * Set in fetchDashboardData to one week ago and today, and only once a conversion rate is
     * available; both stay empty strings until then.
     */
    String from_date = "", to_date = "";

    /**
     * Gate for intraday chart payloads. It is true from onCreate and cleared in onResume and after
     * each plot; the intraday branch of onError2 ignores payloads while it is false.
     */
    private boolean isPlotStarted = false;

    /**
     * Index into periodList. Position 0 requests the 1D intraday series and any other position
     * requests 1W; positions above 1 also switch plotPortfolioChart to the quote-based change.
     */
    private int selectedPosition = 0;
    // Pagination variables
    private int pageNumberResearch = 1;
    /**
     * Page counters for the research and how-to carousels. Both start at 1, are sent as the page
     * number to postCmsEntry, and are exposed through the static accessors to the scroll listeners
     * created in onCreateView.
     */
    private int pageNumberWhyPro = 1;
    private String id, mParam1, mParam2, researchPerspectiveId, whyProTradeId;
    /**
     * Page size sent with every postCmsEntry request from this class.
     */
    private int pageSize = 10;
    private int previousTotalWhyPro = 0;
    private int previousTotalResearch = 0;
    private boolean loading = true;
    /**
     * Next-page token from the last news response's meta. It keeps its old value when a response
     * has no next value.
     */
    private String newsNextPage = "";
    /**
     * Multiplier applied to every USD amount before it is shown after the rupee symbol. It stays
     * 0.0 until fetchDashboardData receives a non-null rate, so any amount converted before then
     * comes out as zero.
     */
    private double ratesUSD = 0.0;
    private View rootView;

    /**
     * Initial tab of the watchlist/top-picks TabLayout, read from the 'trade' argument. It must be
     * 0 or 1, because only two tabs exist and getTabAt(tabpos).select() is called on the result.
     */
    int tabpos;

    String latestHoldingDate = "";

    /**
     * Each info sheet keeps its own instance, so the isAdded check in its show method stops a
     * second copy of the same sheet while one is already up.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet();
    BankConfirmationDialog buyingPowerDetailsBottomSheetFragment = new BankConfirmationDialog();

    /**
     * Set from the 'feature_type' argument. The value 'flutter', in any case, shows the
     * back-button header with its title.
     */
    String isFlutter = "";

    protected RestRepository repository;

    /**
     * Last non-empty tracker id found among sent invites that have an instrument with both a name
     * and a URL.
     */
    private String trackingId = "";
    /**
     * mine decides which invite list is requested next and how the invite response is counted.
     * isTwitterSend picks the branch taken in the social-accounts response. The two login flags
     * are passed to SocialActivityPagerAdapter.
     */
    private boolean isTwitter = false, isTwitterSend = false, isTwitterLogin = false, isFacebookLogin = false, mine = false;
    protected LoginButton loginButton;
    private com.facebook.CallbackManager callbackManager;
    private View socialTobLayout;
    private Context mContext;

    /**
     * RICs streamed for the dashboard. They are subscribed on a successful connection broadcast,
     * or after holdings load while the market is open. They are unsubscribed in onDestroy and
     * compared against each incoming data topic.
     */
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();

    /**
     * Portfolio figures shared by the radio-group listener and both update methods. The change and
     * percent pairs are what updateStockChangeViews shows for the day view or the total view.
     */
    double totalInvested = 0, currentValue = 0, portFolioNetChange = 0, portFolioNetChangePercent = 0, portFolioDayChange = 0, portFolioDayChangePercent = 0;
    /**
     * Trend resource id from ChartHelper.getTrendIconRes, starting at err_color.
     */
    int dayColor = R.color.err_color;

    /**
     * Stores the given context, but onCreate replaces it with requireContext(), so the value only
     * matters to code that runs before onCreate.
     */
    public ProTradeDashboardFragment2(Context context){
        this.context = context;
    }

    /**
     * No-argument form the framework uses to recreate the fragment. The context field is filled in
     * by onCreate.
     */
    public ProTradeDashboardFragment2() {
        context = context;
    }

    public static ProTradeDashboardFragment2 getInstance() {
        return instance;
    }

    // Accessors used by the dashboard's listener classes
    public static FilterBottomSheet getBottomSheetFragmentRemove(ProTradeDashboardFragment2 fragment) {
        return fragment.bottomSheetFragmentRemove;
    }

    public static ArrayList getDashboardStreamingRics(ProTradeDashboardFragment2 fragment) {
        return fragment.dashboardStreamingRics;
    }

    public static View getHeaderDay(ProTradeDashboardFragment2 fragment) {
        return fragment.headerDay;
    }

    public static View getHeaderTotal(ProTradeDashboardFragment2 fragment) {
        return fragment.headerTotal;
    }

    public static String getId(ProTradeDashboardFragment2 fragment) {
        return fragment.id;
    }

    public static LinearLayout getLlCurrentValue(ProTradeDashboardFragment2 fragment) {
        return fragment.llCurrentValue;
    }

    public static boolean isLoading(ProTradeDashboardFragment2 fragment) {
        return fragment.loading;
    }

    public static ArrayList getNewsList(ProTradeDashboardFragment2 fragment) {
        return fragment.newsList;
    }

    public static String getNewsNextPage(ProTradeDashboardFragment2 fragment) {
        return fragment.newsNextPage;
    }

    public static int getPageNumberResearch(ProTradeDashboardFragment2 fragment) {
        return fragment.pageNumberResearch;
    }

    public static int getPageNumberWhyPro(ProTradeDashboardFragment2 fragment) {
        return fragment.pageNumberWhyPro;
    }

    public static List getPeriodList(ProTradeDashboardFragment2 fragment) {
        return fragment.periodList;
    }

    public static LineChart getPortfolioLineChart(ProTradeDashboardFragment2 fragment) {
        return fragment.portfolioLineChart;
    }

    public static int getPreviousTotalResearch(ProTradeDashboardFragment2 fragment) {
        return fragment.previousTotalResearch;
    }

    public static int getPreviousTotalWhyPro(ProTradeDashboardFragment2 fragment) {
        return fragment.previousTotalWhyPro;
    }

    public static ArrayList getResearchPerspectiveList(ProTradeDashboardFragment2 fragment) {
        return fragment.researchPerspectiveList;
    }

    public static View getRootView(ProTradeDashboardFragment2 fragment) {
        return fragment.rootView;
    }

    public static int getSelectedPosition(ProTradeDashboardFragment2 fragment) {
        return fragment.selectedPosition;
    }

    public static TabLayout getTabLayoutViewAllInvite(ProTradeDashboardFragment2 fragment) {
        return fragment.tabLayoutViewAllInvite;
    }

    public static AppCompatTextView getTvNote(ProTradeDashboardFragment2 fragment) {
        return fragment.tvNote;
    }

    public static AppCompatTextView getTxvOneDayPerformance(ProTradeDashboardFragment2 fragment) {
        return fragment.txvOneDayPerformance;
    }

    public static AppCompatTextView getTxvShowMore(ProTradeDashboardFragment2 fragment) {
        return fragment.txvShowMore;
    }

    public static View getViewLineCurrent(ProTradeDashboardFragment2 fragment) {
        return fragment.viewLineCurrent;
    }

    public static void setId(ProTradeDashboardFragment2 fragment, String id) {
        fragment.id = id;
    }

    public static void setLoading(ProTradeDashboardFragment2 fragment, boolean addLoading) {
        fragment.loading = addLoading;
    }

    public static void setPageNumberResearch(ProTradeDashboardFragment2 fragment, int pageNumberInvites) {
        fragment.pageNumberResearch = pageNumberInvites;
    }

    public static void setPageNumberWhyPro(ProTradeDashboardFragment2 fragment, int pageNumberInvites) {
        fragment.pageNumberWhyPro = pageNumberInvites;
    }

    public static void setPreviousTotalResearch(ProTradeDashboardFragment2 fragment, int researchPreviousTotal) {
        fragment.previousTotalResearch = researchPreviousTotal;
    }

    public static void setPreviousTotalWhyPro(ProTradeDashboardFragment2 fragment, int whyProTradePreviousTotal) {
        fragment.previousTotalWhyPro = whyProTradePreviousTotal;
    }

    /* ================= LIFECYCLE ================= */

    @Override public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the repository, the context and the four lists already
        // exist when the adapters are built around them.
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        context = requireContext();

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // The containsKey checks leave tabpos and isFlutter at their field defaults when the
            // arguments lack those keys.
            if(getArguments().containsKey("trade")){
                tabpos = getArguments().getInt("trade", 0);
            }
            if(getArguments().containsKey("feature_type")){
                isFlutter = getArguments().getString("feature_type");
            }
        }
        // These list instances are handed to the adapters in onCreateView and later filled in
        // place. Replacing them after onCreateView would leave the adapters showing the old lists.
        newsList = new ArrayList<>();
        researchPerspectiveList = new ArrayList<>();
        whyProTradeList = new ArrayList<>();
        arrayListStackItem = new ArrayList<>();

        // Both maps are read from the shared ApplicationData instance.
        timeSymbolSeriesMapProDay = ApplicationData.instance.getTimeSymbolSeriesMapProDay();
        timeSymbolSeriesMapProWeek = ApplicationData.instance.getTimeSymbolSeriesMapProWeek();

        isPlotStarted = true;
    }

    /**
     * Builds every section in one pass: it finds views, wires click handlers and adapters,
     * attaches the two child fragments, subscribes the RxJava streams and starts the first
     * requests. The requests are started near the end, after every view they update has been
     * looked up.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        rootView = inflater.inflate(
                R.layout.fragment_pro_trade_invested_user_dashboard,
                null,
                false
        );

        androidx.datastore.preferences.b_2.logScreenOpen("TadesDashboard");

        instance = this;

        // Set once, from the first onCreateView. It is used by the toast paths in onComplete,
        // which also check isAdded.
        if(mContext == null){
            mContext = getActivity() != null ? getActivity() : getContext();
        }

        AppDateUtils.applyStatusBarColor(getActivity(), R.color.bg_F6F6F9);

        backButton = rootView.findViewById(R.id.imgBack);
        backButtonLayout = rootView.findViewById(R.id.back_button_layout);
        backButtonTitle = rootView.findViewById(R.id.back_title_txt);

        layoutTransactionCounter = rootView.findViewById(R.id.layoutTransactionCounter);
        divider_transaction_counter = rootView.findViewById(R.id.divider_transaction_counter);
        tv_transaction_title = rootView.findViewById(R.id.tv_transaction_title);
        tv_invest_now = rootView.findViewById(R.id.tv_invest_now);
        tv_market_holiday_label2 = rootView.findViewById(R.id.tv_market_holiday_label2);
        tv_invest_now.setVisibility(View.GONE);
        constraintViewInvestment = rootView.findViewById(R.id.constraintViewInvestment);
        recyclerProTradeNews = rootView.findViewById(R.id.recyclerNews);
        recyclerResearchPerspectives = rootView.findViewById(R.id.recyclerResearchPerspectives);
        recyclerWhyProTrade = rootView.findViewById(R.id.recyclerWhyComponent);
        stackViewProTrade = rootView.findViewById(R.id.stackViewProTrade);
        recyclerMonthWise = rootView.findViewById(R.id.recyclerMonthWise);
        portfolioLineChart = rootView.findViewById(R.id.portfolioLineChart);
        tvCurrentValueOfPortfolio = rootView.findViewById(R.id.tvCurrentValueOfPortfolio);
        // Shows the loading text until a plot replaces it or resetPortfolioChart swaps in the
        // no-data text.
        if(isAdded() && getActivity() != null)
            portfolioLineChart.setNoDataText(requireActivity().getResources().getString(R.string.loading));

        shimmerDashboardView = rootView.findViewById(R.id.shimmerDashboardView);
        layoutDashboardView = rootView.findViewById(R.id.layoutDashboardView);

        // Initialize Views
        imgUpArrow = rootView.findViewById(R.id.imgUpArrow);
        imgArrow = rootView.findViewById(R.id.imgArrow);
        txvNetChange = rootView.findViewById(R.id.txvNetChange);
        txvPercentChange = rootView.findViewById(R.id.txvPercentChange);
        txvCurrentInvestedPrice = rootView.findViewById(R.id.txvCurrentInvestedPrice);
        txvCurrentValuePrice = rootView.findViewById(R.id.txvCurrentValuePrice);
        dashBg = rootView.findViewById(R.id.dashBg);
        headerTotal = rootView.findViewById(R.id.header_total);
        headerDay = rootView.findViewById(R.id.header_day);

        llPricePercentage = rootView.findViewById(R.id.llPricePercentage);
        txvUpPrice = rootView.findViewById(R.id.txvUpPrice);
        txvUpPercentage = rootView.findViewById(R.id.txvUpPercentage);
        txvShowMore = rootView.findViewById(R.id.txvShowMore);
        // Opens ViewAllBottomSheet on whichever of the two tabs is selected when the link is
        // tapped.
        txvShowMore.setOnClickListener(v -> showTopPicksViewAll(this));

        backButton.setOnClickListener(new BackClickListener(this));

        txvViewAllNews = rootView.findViewById(R.id.txvViewAllNews);
        txvViewAllNews.setOnClickListener(new InvestedNewsClickListener(this));

        txvViewAllResearch = rootView.findViewById(R.id.txvViewAllResearch);
        txvViewAllResearch.setOnClickListener(new InvestedResearchClickListener(this));

        txvOneDayPerformance = rootView.findViewById(R.id.txvOneDayPerformance);
        txvPortfolio = rootView.findViewById(R.id.txvPortfolio);
        constraintViewInvestment.setOnClickListener(new InvestedPortfolioClickListener(this));
        constraintPortfolio = rootView.findViewById(R.id.constraintPortfolio);
        constraintPortfolio.setOnClickListener(v -> portfolio(this));
        clResearchPerspectives = rootView.findViewById(R.id.con_layout_ResearchPerspectives);
        imgResearchInfo = rootView.findViewById(R.id.img_research_info);
        // The info icon is hidden, yet the whole research header row still opens the info sheet.
        imgResearchInfo.setVisibility(View.GONE);
        clResearchPerspectives.setOnClickListener(v -> showResearchInfo(this));

        infoBuyingPower = rootView.findViewById(R.id.infoBuyingPower);
        infoCashInHand = rootView.findViewById(R.id.infoCashInHand);
        infoCashInTransit = rootView.findViewById(R.id.infoCashInTransit);
        con_layout_BuyingPower = rootView.findViewById(R.id.con_layout_BuyingPower);
        con_layout_CashInHand = rootView.findViewById(R.id.con_layout_CashInHand);
        con_layout_CashInTransit = rootView.findViewById(R.id.con_layout_CashInTransit);
        // The cash-in-transit row is hidden, but its value label and click handler are still set
        // up for the balance handlers.
        con_layout_CashInTransit.setVisibility(View.GONE);
        con_layout_BuyingPower.setOnClickListener(v -> showBuyingPowerDetails(this));
        con_layout_CashInHand.setOnClickListener(v -> showCashInHandInfo(this));
        con_layout_CashInTransit.setOnClickListener(v -> showCashInTransitInfo(this));

        recyclerStackImage = rootView.findViewById(R.id.recyclerStackImage);
        txvNewsLoading = rootView.findViewById(R.id.txv_news_loading);
        txvResearchLoading = rootView.findViewById(R.id.txv_research_loading);
        txvWhyProLoading = rootView.findViewById(R.id.txv_why_pro_loading);
        shimmerNews = rootView.findViewById(R.id.shimmerNews);
        layout_news = rootView.findViewById(R.id.layout_news);
        imgLineFour = rootView.findViewById(R.id.imgLineFour);

        shimmerResearch = rootView.findViewById(R.id.shimmerResearch);
        layout_research = rootView.findViewById(R.id.layout_research);
        imgLineFive = rootView.findViewById(R.id.imgLineFive);
        layout_who = rootView.findViewById(R.id.layout_who);

        btnAddCash = rootView.findViewById(R.id.btnAddCash);
        txvTimeAt = rootView.findViewById(R.id.txvTimeAt);
        txvBuyingPowerValue = rootView.findViewById(R.id.txvBuyingPowerValue);
        txvCashInHandValue = rootView.findViewById(R.id.txvCashInHandValue);
        txvCashInTransitValue = rootView.findViewById(R.id.txvCashInTransitValue);

        llPortfolio = rootView.findViewById(R.id.ll_portfolio);
        llPortfolio.setOnClickListener(new PortfolioCardClickListener(this));

        btnAddCash.setOnClickListener(new AddFundsClickListener(this));

        imgShare = rootView.findViewById(R.id.imgShare);
        constraintOverViewBottomChartInner = rootView.findViewById(R.id.constraintOverViewBottomChartInner);
        imgShare.setOnClickListener(new PlaceholderClickListener(this));

        constraintNoDataNullCommon = rootView.findViewById(R.id.constraint_common_no_data_null);

        constraintNoDataNullNews = rootView.findViewById(R.id.constraint_no_data_null_news);
        btnReloadNews = rootView.findViewById(R.id.btn_reload_news_list);
        // Reloads only the news carousel, showing the recycler again before the request.
        btnReloadNews.setOnClickListener(v -> {
            fetchNews(this);
        });

        constraintNoDataNullResearch = rootView.findViewById(R.id.constraint_no_data_null_research);
        btnReloadResearch = rootView.findViewById(R.id.btn_reload_research_list);
        // Both reload buttons re-request the categories. That refills both carousels through
        // handleCategories and populateContent.
        btnReloadResearch.setOnClickListener(v -> {
            fetchResearchAndWhyPro(this);
        });

        constraintNoDataNullWhyTrade = rootView.findViewById(R.id.constraint_no_data_null_why_trade);
        btnReloadWhyTrade = rootView.findViewById(R.id.btn_reload_why_trade);
        btnReloadWhyTrade.setOnClickListener(v -> {
            fetchResearchAndWhyPro(this);
        });

        tabLayoutViewAll = rootView.findViewById(R.id.tabLayoutViewAll);
        // Watchlist is tab 0 and top picks is tab 1. The tab selection listener,
        // showTopPicksViewAll and the tabpos selection all depend on that order.
        tabLayoutViewAll.addTab(tabLayoutViewAll.newTab().setText(getString(R.string.watchlist)));
        tabLayoutViewAll.addTab(tabLayoutViewAll.newTab().setText(getString(R.string.top_picks)));

        // The child container starts with the watchlist fragment, whatever tabpos says.
        WatchListFragment watchListFragment = new WatchListFragment(getString(R.string.watchlist), 0);
        watchListFragment.onStackListListener = new ProTradeStackListener(this);

        FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.containerLayout, watchListFragment);
        ft.setReorderingAllowed(true);
        ft.commit();

        // Custom TextViews replace the default tab labels. The first tab starts bold in the active
        // color and the other starts normal in the inactive color.
        int tabCount = tabLayoutViewAll.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayoutViewAll.getTabAt(i);
            if (tab != null) {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                TextView customView = new TextView(activity);
                tab.setCustomView(customView);
                // Reads back the params the tab gave the custom view when it was attached, then
                // makes them wrap content.
                ViewGroup.LayoutParams params = customView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                customView.setText(tab.getText());

                if(i == 0){
                    customView.setTypeface(null, Typeface.BOLD);
                    customView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_181636));
                    customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else{
                    customView.setTypeface(null, Typeface.NORMAL);
                    customView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_A3A2AF));
                    customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
        }

        tabLayoutViewAll.addOnTabSelectedListener(new TradeTabSelectedListener(this));

        int color = ColorUtils.getColor(requireActivity(), R.color.bg_0461E5);
        int color1 = ColorUtils.getColor(requireActivity(), R.color.text_181636);
        // Tints the tab 0 icon with the blue active color and the tab 1 icon with the dark text
        // color.
        for (int i = 0; i < tabLayoutViewAll.getTabCount(); i++) {
                tabLayoutViewAll.getTabAt(0).setIcon(R.drawable.ic_view_all_watchlist_tab_logo);
                tabLayoutViewAll.getTabAt(0).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                tabLayoutViewAll.getTabAt(1).setIcon(R.drawable.ic_view_all_top_picks_tab_logo);
                tabLayoutViewAll.getTabAt(1).getIcon().setColorFilter(color1, PorterDuff.Mode.SRC_IN);
        }
        tabLayoutViewAll.getTabAt(tabpos).select();

        // Each carousel adapter wraps a list created in onCreate. The handlers add to that same
        // list and then call notifyDataSetChanged.
        proTradeNewsAdapter = new NewsAdapter(getActivity(), newsList);
        recyclerProTradeNews.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper settles each fling on a single card, which is what the dot indicator
        // below counts.
        androidx.recyclerview.widget.PagerSnapHelper happierProSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        happierProSnapHelper.attachToRecyclerView(recyclerProTradeNews);
        recyclerProTradeNews.setAdapter(proTradeNewsAdapter);

        ScrollingPagerIndicator scrollingPagerIndicatorV = rootView.findViewById(R.id.newsIndicator);
        scrollingPagerIndicatorV.attachToRecyclerView(recyclerProTradeNews);
        scrollingPagerIndicatorV.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        scrollingPagerIndicatorV.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        scrollingPagerIndicatorV.setPadding(1, 0, 0, 0);
        // At most three dots are visible at a time for the news cards.
        scrollingPagerIndicatorV.setVisibleDotCount(3);

        proTradeResearchAdapter = new NewsAdapter(getActivity(), researchPerspectiveList);
        LinearLayoutManager llmResearchPerspectives = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerResearchPerspectives.setLayoutManager(llmResearchPerspectives);
        androidx.recyclerview.widget.PagerSnapHelper happierProSnapHelper1 = new androidx.recyclerview.widget.PagerSnapHelper();
        happierProSnapHelper1.attachToRecyclerView(recyclerResearchPerspectives);
        recyclerResearchPerspectives.setAdapter(proTradeResearchAdapter);

        ScrollingPagerIndicator scrollingPagerIndicatorPerspectives = rootView.findViewById(R.id.researchIndicator);
        scrollingPagerIndicatorPerspectives.attachToRecyclerView(recyclerResearchPerspectives);
        scrollingPagerIndicatorPerspectives.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        scrollingPagerIndicatorPerspectives.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        scrollingPagerIndicatorPerspectives.setPadding(1, 0, 0, 0);
        scrollingPagerIndicatorPerspectives.setVisibleDotCount(3);

        // The layout manager is handed to the listener together with the fragment. The fragment's
        // page, previous-total and loading fields are reachable through the static accessors.
        recyclerResearchPerspectives.addOnScrollListener(new ResearchScrollListener(this, llmResearchPerspectives));

        proTradewhyAdapter = new NewsAdapter(getActivity(), whyProTradeList);
        LinearLayoutManager llmWhyProTrade = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerWhyProTrade.setLayoutManager(llmWhyProTrade);
        androidx.recyclerview.widget.PagerSnapHelper happierProSnapHelper2 = new androidx.recyclerview.widget.PagerSnapHelper();
        happierProSnapHelper2.attachToRecyclerView(recyclerWhyProTrade);
        recyclerWhyProTrade.setAdapter(proTradewhyAdapter);

        ScrollingPagerIndicator scrollingPagerIndicatorWhyProTrade = rootView.findViewById(R.id.whyComponentIndicator);
        scrollingPagerIndicatorWhyProTrade.attachToRecyclerView(recyclerWhyProTrade);
        scrollingPagerIndicatorWhyProTrade.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        scrollingPagerIndicatorWhyProTrade.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        scrollingPagerIndicatorWhyProTrade.setPadding(1, 0, 0, 0);
        scrollingPagerIndicatorWhyProTrade.setVisibleDotCount(3);

        recyclerWhyProTrade.addOnScrollListener(new WhyProScrollListener(this, llmWhyProTrade));

        // Shows the small stack images filled by setArrayListStackItem. Fixed size is off because
        // the item count changes with each list.
        newStackViewAdapter = new StackImageAdapter(requireActivity(), arrayListStackItem);
        recyclerStackImage.setHasFixedSize(false);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        recyclerStackImage.addItemDecoration(spaceItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerStackImage.setLayoutManager(layoutManager);
        recyclerStackImage.setAdapter(newStackViewAdapter);

        try {
            // A failure while building the span is only logged, and the label keeps the text from
            // the layout.
            AppUtils.setClickableSpan(tv_market_holiday_label2, getString(R.string.transaction_reward_counter_desc), getString(R.string.transaction_reward_counter_desc_terms), new TermsClickableSpan(this));
        }
        catch (Exception e){
            e.printStackTrace();
        }

        /*-- Social condition start*/
        imgFacebook = rootView.findViewById(R.id.imgFacebook);
        imgTwitter = rootView.findViewById(R.id.imgTwitter);

        // The same CallbackManager is registered with loginButton further down, so login results
        // reach FacebookLoginCallback.
        callbackManager = new com.facebook.internal.CallbackManagerImpl();
        loginButton = rootView.findViewById(R.id.login_button);
        socialTobLayout = rootView.findViewById(R.id.socialTobLayout);
        cardSocial = rootView.findViewById(R.id.cardSocial);
        viewAllSocialActivity = rootView.findViewById(R.id.viewAll);
        three_dot = rootView.findViewById(R.id.three_dot_tab);
        txvManage = rootView.findViewById(R.id.txvManage);

        llCurrentValue = rootView.findViewById(R.id.llCurrentValue);
        tvNote = rootView.findViewById(R.id.tvNote);

        viewLineCurrent = rootView.findViewById(R.id.viewLineCurrent);

        tabLayoutBottomSheetSocial = rootView.findViewById(R.id.tabLayoutBottomSheet);
        viewPagerBottomSheetSocial = rootView.findViewById(R.id.viewPagerBottomSheet);

        imgFacebook.setOnClickListener(new SocialMediaClickListener2(this));

        imgTwitter.setOnClickListener(new EmptyClickListener(this));

        three_dot.setOnClickListener(new MoreInfoClickListener2(this));

        txvManage.setOnClickListener(new ManageSettingsClickListener2(this));
        /*-- Social condition end*/

        txvViewMoreInvite = rootView.findViewById(R.id.txvViewMoreInvite);

        tabLayoutViewAllInvite = rootView.findViewById(R.id.tabLayout);

        // Two tabs share the counter layout: tab 0 counts received invites and tab 1 invites
        // available. This matches tvCountReceived and tvCountSend below.
        tabLayoutViewAllInvite.addTab(tabLayoutViewAllInvite.newTab());
        tabLayoutViewAllInvite.addTab(tabLayoutViewAllInvite.newTab());

        tabLayoutViewAllInvite.getTabAt(0).setCustomView(R.layout.layout_custom_tab_counter);
        tabLayoutViewAllInvite.getTabAt(1).setCustomView(R.layout.layout_custom_tab_counter);

        AppCompatTextView tabTilteFirst = tabLayoutViewAllInvite.getTabAt(0).getCustomView().findViewById(R.id.tvTabTitle);
        tabTilteFirst.setText(getString(R.string.invites_received));
        AppCompatTextView tabTilteSecond = tabLayoutViewAllInvite.getTabAt(1).getCustomView().findViewById(R.id.tvTabTitle);
        tabTilteSecond.setText(getString(R.string.invites_available));

        tvCountSend = tabLayoutViewAllInvite.getTabAt(1).getCustomView().findViewById(R.id.tvCount);
        tvCountReceived = tabLayoutViewAllInvite.getTabAt(0).getCustomView().findViewById(R.id.tvCount);

        // The available count shows 0 until the second invite-tracker response arrives.
        tvCountSend.setText("0");

        AppCompatImageView ivTabIcon0 = tabLayoutViewAllInvite.getTabAt(0).getCustomView().findViewById(R.id.ivTabIcon);
        AppCompatImageView ivTabIcon1 = tabLayoutViewAllInvite.getTabAt(1).getCustomView().findViewById(R.id.ivTabIcon);

        FragmentManager fmInvite = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction ftInvite = fmInvite.beginTransaction();
        // Only the received-invites list is attached at start. The tab listener is given the title
        // and icon views it recolors.
        ftInvite.replace(R.id.containerLayoutInvite, new ReceivedInvitesFragment(HORIZONTAL));
        ftInvite.setReorderingAllowed(true);
        ftInvite.commit();

        int textColorActive = ColorUtils.getColor(requireActivity(), R.color.text_181636);
        int textColorInActive = ColorUtils.getColor(requireActivity(), R.color.text_A3A2AF);
        int color11 = ColorUtils.getColor(requireActivity(), R.color.bg_0461E5);
        // The initial look marks tab 0 as selected, matching the fragment just attached.
        tabTilteFirst.setTextColor(textColorActive);
        ivTabIcon0.setImageResource(R.drawable.ic_invites_received_selected);
        tabTilteSecond.setTextColor(textColorInActive);
        ivTabIcon1.setImageResource(R.drawable.ic_invites_sent_unselected);

        tabLayoutViewAllInvite.addOnTabSelectedListener(new InviteTabSelectedListener(this, tabTilteFirst, textColorActive, ivTabIcon0,
                tabTilteSecond, textColorInActive, ivTabIcon1));

        for (int i = 0; i < tabLayoutViewAllInvite.getTabCount(); i++) {
                ivTabIcon0.setImageResource(R.drawable.ic_invites_received_selected);
                ivTabIcon1.setImageResource(R.drawable.ic_invites_sent_unselected);
        }

        txvViewMoreInvite.setOnClickListener(new InvitesClickListener(this));

        // The result returns through onUserConfigLoaded or onUserConfigError, and both end in
        // refreshSocialLogin.
        UserConfigManager.getInstance().loadUserConfig(this);

        // Null means no rate is known yet; fetchDashboardData then waits for
        // onConversionRateReceived.
        fetchDashboardData(null);

        ArrayList<String> namesToFilter = new ArrayList<>();
        namesToFilter.add("pro");
        // News and categories do not depend on the conversion rate, so they start here whether or
        // not a rate exists.
        repository.getNewsHeadlines(this, null, namesToFilter, null, null);
        repository.getCategories(this);

        try {
            // A failure in setPermissions is logged, and the login callback is still registered
            // below.
            List<String> permissionNeeds = Arrays.asList("public_profile", "email", "user_friends", "user_photos");
            loginButton.setPermissions(permissionNeeds);
        } catch (Exception e){
            e.printStackTrace();
        }
        loginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));

        try {
            // Each observer is kept both in its field and in compositeDisposable. If a stream
            // lookup throws, the remaining subscriptions in the same try block are skipped; the
            // dashboard stream has its own block.
            io.reactivex.Observable invitesObservable = DataStreamHolder.getInstance().getInviteCountStream();
            TvCountObserver invitesCountObserver = new TvCountObserver(this);
            invitesObserver = invitesCountObserver;
            invitesObservable.subscribe(invitesCountObserver);
            compositeDisposable.add(invitesCountObserver);

            io.reactivex.Observable holdingsObservable = DataStreamHolder.getInstance().getHoldingsDataStream();
            PortfolioObserver holdingsObserver = new PortfolioObserver(this);
            holdingsViewModelDisposableObserver = holdingsObserver;
            holdingsObservable.subscribe(holdingsObserver);
            compositeDisposable.add(holdingsObserver);
        } catch (Exception e){
            e.toString();
        }

        try {
            io.reactivex.Observable dashboardObservable = DataStreamHolder.getInstance().getUpdateDashboardStream();
            HoldingsRefreshObserver dashboardRefreshObserver = new HoldingsRefreshObserver(this);
            dashboardObserver = dashboardRefreshObserver;
            dashboardObservable.subscribe(dashboardRefreshObserver);
            compositeDisposable.add(dashboardRefreshObserver);
        } catch (Exception e){
            e.toString();
        }

        rgDashboard = rootView.findViewById(R.id.rg_dashboard);
        // Swaps which header is visible and redraws the change views from the stored day or total
        // figures, without making a new request.
        rgDashboard.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.rb_day) {

                headerTotal.setVisibility(View.INVISIBLE);
                headerDay.setVisibility(View.VISIBLE);
                AppUtils.updateStockChangeViews(context, rootView, portFolioDayChange, portFolioDayChangePercent);
            } else {

                headerTotal.setVisibility(View.VISIBLE);
                headerDay.setVisibility(View.INVISIBLE);
                AppUtils.updateStockChangeViews(context, rootView, portFolioNetChange, portFolioNetChangePercent);
            }
        });

        // Only the 'flutter' mode shows the back header and sets its title.
        if(isFlutter.equalsIgnoreCase("flutter")){
            backButtonLayout.setVisibility(View.VISIBLE);
            backButtonTitle.setText(getResources().getString(R.string.us_stocks));
        } else{
            backButtonLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Cash-in-transit info sheet. The Bundle returned by l_2.showSheetAndNewArgs is filled with
     * the header, content, icon, colors and button text, then set as the sheet's arguments.
     */
    public static void showCashInTransitInfo(ProTradeDashboardFragment2 fragment) {

        androidx.datastore.preferences.b_2.logInfoClick("TradeDashboard", "CashInTransit");

        // Skipped while this sheet is already added, so repeated taps do not stack copies.
        if(!fragment.bottomSheetFragmentThird.isAdded()){

            fragment.bottomSheetFragmentThird.setCancelable(true);

            FilterBottomSheet sheet = fragment.bottomSheetFragmentThird;
            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
            Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragmentThird, sheet,
                    supportFragmentManager, "viewType", "display_message");
            args.putString("header", fragment.getResources().getString(R.string.cash_in_transit));
            args.putString("content", fragment.getResources().getString(R.string.cash_in_transit_info_content_new));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", fragment.getResources().getString(R.string.okay));

            fragment.bottomSheetFragmentThird.setArguments(args);
        }
    }

    /**
     * Same sheet pattern as cash in transit, using the cash-in-hand texts and its own sheet
     * instance.
     */
    public static void showCashInHandInfo(ProTradeDashboardFragment2 fragment) {

        androidx.datastore.preferences.b_2.logInfoClick("TradeDashboard", "CashInHand");

        if(!fragment.bottomSheetFragmentSecond.isAdded()){

            fragment.bottomSheetFragmentSecond.setCancelable(true);

            FilterBottomSheet sheet = fragment.bottomSheetFragmentSecond;
            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
            Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragmentSecond, sheet,
                    supportFragmentManager, "viewType", "display_message");
            args.putString("header", fragment.getResources().getString(R.string.cash_in_hand));
            args.putString("content", fragment.getResources().getString(R.string.cash_in_hand_desc));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", fragment.getResources().getString(R.string.okay));

            fragment.bottomSheetFragmentSecond.setArguments(args);
        }
    }

    /**
     * Shows the buying-power breakdown with three converted amounts. Nothing happens until a
     * cash-balance payload has been stored in cashBalanceResponse.
     */
    public static void showBuyingPowerDetails(ProTradeDashboardFragment2 fragment) {

        androidx.datastore.preferences.b_2.logInfoClick("TradeDashboard", "BuyingPower");

        try{
            if(fragment.cashBalanceResponse != null && !fragment.buyingPowerDetailsBottomSheetFragment.isAdded()){

                fragment.buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                fragment.buyingPowerDetailsBottomSheetFragment.show(fragment.requireActivity().getSupportFragmentManager(), fragment.buyingPowerDetailsBottomSheetFragment.getTag());

                Bundle args = new Bundle();

                // Each amount string is parsed and multiplied by ratesUSD; for example, '120.5' at
                // a rate of 83 becomes 10001.5 before formatting. A null or non-numeric string
                // throws, and the catch only logs it.
                args.putString("cash_in_us", NumberFormatUtils.formatPlainDecimal(Double.parseDouble(fragment.cashBalanceResponse.getData().getTotalCashBalance()) * fragment.ratesUSD));
                args.putString("cash_in_transit", NumberFormatUtils.formatPlainDecimal(Double.parseDouble(fragment.cashBalanceResponse.getData().getTotalCashInTransit()) * fragment.ratesUSD));
                args.putString("held_amount", NumberFormatUtils.formatPlainDecimal(Double.parseDouble(fragment.cashBalanceResponse.getData().getTotalCashOnHold()) * fragment.ratesUSD));
                fragment.buyingPowerDetailsBottomSheetFragment.setArguments(args);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same sheet pattern with the portfolio texts. It uses requireActivity, which throws when the
     * fragment is detached instead of returning null.
     */
    public static void portfolio(ProTradeDashboardFragment2 fragment) {

        androidx.datastore.preferences.b_2.logInfoClick("TradeDashboard", "Portfolio");

        if(!fragment.bottomSheetFragment.isAdded()){

            fragment.bottomSheetFragment.setCancelable(true);

            FilterBottomSheet sheet = fragment.bottomSheetFragment;
            FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
            Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragment, sheet,
                    supportFragmentManager, "viewType", "display_message");
            args.putString("header", fragment.getResources().getString(R.string.portfolio));
            args.putString("content", fragment.getResources().getString(R.string.portfolio_label_info_content));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", fragment.requireActivity().getResources().getString(R.string.okay));
            fragment.bottomSheetFragment.setArguments(args);
        }
    }

    /**
     * Same sheet pattern with the research-perspectives texts and the fourth sheet instance.
     */
    public static void showResearchInfo(ProTradeDashboardFragment2 fragment) {

        androidx.datastore.preferences.b_2.logInfoClick("TradesDashboard", "Research");

        if(!fragment.bottomSheetFragmentFourth.isAdded()){

            fragment.bottomSheetFragmentFourth.setCancelable(true);

            FilterBottomSheet sheet = fragment.bottomSheetFragmentFourth;
            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
            Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragmentFourth, sheet,
                    supportFragmentManager, "viewType", "display_message");
            args.putString("header", fragment.getResources().getString(R.string.research_perspectives));
            args.putString("content", fragment.getResources().getString(R.string.research_perspectives_info_content));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", fragment.getResources().getString(R.string.okay));

            fragment.bottomSheetFragmentFourth.setArguments(args);
        }
    }

    /**
     * The sheet opens on the tab currently selected in tabLayoutViewAll, so 0 opens the watchlist
     * and 1 opens top picks.
     */
    public static void showTopPicksViewAll(ProTradeDashboardFragment2 fragment) {

        androidx.datastore.preferences.b_2.logViewAllClick("TradeDashboard", "TopPicks");

        new ViewAllBottomSheet(fragment.context, fragment.tabLayoutViewAll.getSelectedTabPosition(), "ProTrade")
                .show(fragment.requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Replaces arrayListMoreInfo with a new one-item list on each call, so callers always get just
     * the manage-settings entry.
     */
    public static ArrayList buildMoreInfoList(ProTradeDashboardFragment2 fragment) {
        (fragment.arrayListMoreInfo = new ArrayList<>())
                .add(new MoreInfoModel(R.drawable.ic_setting_indigo, fragment.getString(R.string.manage_settings)));
        return fragment.arrayListMoreInfo;
    }

    /**
     * Clears isTwitterSend first, so the social-accounts response takes the Facebook branch of
     * onError2.
     */
    public static void fetchUserSocialData(ProTradeDashboardFragment2 fragment, String token) {

        fragment.isTwitterSend = false;
        fragment.repository.getSocialAccounts(fragment, token);
    }

    /**
     * Applies totals pushed through the holdings stream. The day-change figures stay as
     * updatePortfolioValues last set them, so the day view keeps showing those.
     */
    public static void updatePortfolioFromViewModel(ProTradeDashboardFragment2 fragment, ProPortfolioViewModel response) {
        try{
            // A zero in either value counts as no data. This also keeps the percent division below
            // from dividing by zero.
            if(response.getCurrentValuePro() != 0 && response.getTotalInvestedPro() != 0){
                fragment.totalInvested = response.getTotalInvestedPro();
                fragment.currentValue = response.getCurrentValuePro();

                fragment.tvCurrentValueOfPortfolio.setText(fragment.requireContext().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(fragment.totalInvested));

                fragment.txvCurrentInvestedPrice.setText(fragment.requireContext().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(fragment.totalInvested));
                fragment.txvCurrentValuePrice.setText(fragment.requireContext().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(fragment.currentValue));

                // Example: current 11000 and invested 10000 give a change of 1000 and 1000 * 100 /
                // 10000 = 10 percent.
                fragment.portFolioNetChange = AppUtils.subtractPrecise(fragment.currentValue, fragment.totalInvested);
                fragment.portFolioNetChangePercent = (fragment.portFolioNetChange * 100) / fragment.totalInvested;

                fragment.requireActivity();
                fragment.dayColor = ChartHelper.getTrendIconRes(fragment.currentValue, fragment.totalInvested);
                // Follows the radio selection, so an update never flips the view between day and
                // total.
                if(fragment.rgDashboard.getCheckedRadioButtonId() == R.id.rb_day) {
                    AppUtils.updateStockChangeViews(fragment.context, fragment.rootView, fragment.portFolioDayChange, fragment.portFolioDayChangePercent);
                } else {
                    AppUtils.updateStockChangeViews(fragment.context, fragment.rootView, fragment.portFolioNetChange, fragment.portFolioNetChangePercent);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks AppUtils for the rate, with this fragment as the callback. A null result starts nothing
     * here; the rate then comes back through onConversionRateReceived, which calls this method
     * again.
     */
    public void fetchDashboardData(Double conversionRate) {
        Double rates = new AppUtils().requestConversionRate(conversionRate, ProTradeDashboardFragment2.this);
        if (rates != null){
            // ratesUSD is set before any request goes out, so every handler that converts amounts
            // for this round uses this rate.
            ratesUSD = rates;

            repository.getCashBalance(ProTradeDashboardFragment2.this, "pro");

            from_date = AppUtils.getDateOneWeekAgo();
            to_date = AppUtils.getTodayDate();

            // mine is false on the first call, so the received list is counted first. That
            // response flips mine and asks for the sent list.
            repository.getCashbackInvites(ProTradeDashboardFragment2.this, mine, true, 100);

            ArrayList<String> categories = new ArrayList<>();
            categories.add("pro");

            // Holdings are requested for the 'pro' category only.
            repository.getHoldings(ProTradeDashboardFragment2.this, categories);

            // The endpoint string passed here is the same one that onError2 and onComplete switch
            // on.
            repository.executeRequest("v1/get-fifth-transaction-status/", ProTradeDashboardFragment2.this,
                    repository.apiInterfaceProOrders.getFifthTransactionStatus(ApplicationData.instance.getAccessToken()));
        }
    }

    /**
     * Research and how-to pages use the same postCmsEntry call, each with its own category id and
     * page counter.
     */
    public static void fetchResearchPerspectives(ProTradeDashboardFragment2 fragment) {

        fragment.repository.postCmsEntry(fragment.pageNumberResearch, fragment.pageSize, fragment, fragment.researchPerspectiveId, "pro");
    }

    public static void fetchWhyProTrade(ProTradeDashboardFragment2 fragment) {

        fragment.repository.postCmsEntry(fragment.pageNumberWhyPro, fragment.pageSize, fragment, fragment.whyProTradeId, "pro");
    }

    /**
     * Puts the chart into its empty state: pending labels, cleared data and the no-data text.
     */
    public static void resetPortfolioChart(ProTradeDashboardFragment2 fragment) {
        fragment.showInvestmentsPending();
        fragment.portfolioLineChart.clear();
        fragment.portfolioLineChart.invalidate();
        if(fragment.isAdded() && fragment.getActivity() != null)
            fragment.portfolioLineChart.setNoDataText(fragment.requireActivity().getResources().getString(R.string.no_data_available));
        fragment.txvOneDayPerformance.setText("");
    }

    /**
     * Posts the pending state to the UI thread, so it can be called from the chart executor or
     * from a response handler. It does nothing once the fragment has no activity.
     */
    public void showInvestmentsPending() {
        try {
            if (getActivity() != null) {
                com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvNote.setVisibility(View.VISIBLE);
                        tvNote.setText("Investments Pending");
                        txvUpPrice.setText("\u20B9" + "0.00");
                        txvUpPrice.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_000000));
                        txvUpPercentage.setVisibility(View.GONE);
                        imgUpArrow.setVisibility(View.GONE);
                        txvOneDayPerformance.setText("");
                        llCurrentValue.setVisibility(View.GONE);
                        viewLineCurrent.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second half of the rate handshake started in fetchDashboardData.
     */
    @Override
    public void onConversionRateReceived(Double conversionRate) {
        fetchDashboardData(conversionRate);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        androidx.datastore.preferences.b_2.logScreenExit("TadesDashboard");
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests user config again only when returning from DAHBOARD_NAVIGATION with
        // Activity.RESULT_CANCELED.
        if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED && repository != null) {
            UserConfigManager.getInstance().loadUserConfig(this);
        }
    }

    /**
     * More than three items are required because setArrayListStackItem skips the first three. With
     * three or fewer there is nothing left to stack, so the row and its show-more link are hidden.
     */
    @Override
    public void onWatchListLoaded(InstrumentListResponse instrumentListResponse) {

        if(instrumentListResponse != null){
            if(instrumentListResponse.getData() != null && instrumentListResponse.getData().size() > 3){
                setArrayListStackItem(instrumentListResponse);
                txvShowMore.setVisibility(View.VISIBLE);
                recyclerStackImage.setVisibility(View.VISIBLE);
            } else{
                txvShowMore.setVisibility(View.GONE);
                recyclerStackImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same three-item rule as onWatchListLoaded, applied to top picks.
     */
    @Override
    public void onTopPicksLoaded(InstrumentListResponse instrumentListResponse) {

        if(instrumentListResponse != null){
            if(instrumentListResponse.getData() != null && instrumentListResponse.getData().size() > 3){
                setArrayListStackItem(instrumentListResponse);
                txvShowMore.setVisibility(View.VISIBLE);
                recyclerStackImage.setVisibility(View.VISIBLE);
            } else{
                txvShowMore.setVisibility(View.GONE);
                recyclerStackImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWatchListEmpty() {
    }

    /**
     * An empty top-picks result asks TopPicksManager to load again, with this fragment as
     * listener.
     */
    @Override
    public void onTopPicksEmpty() {
        TopPicksManager.getInstance().loadTopPicks(this);
    }

    /**
     * A config failure still refreshes the social section from the locally stored flags.
     */
    @Override
    public void onUserConfigError() {
        refreshSocialLogin();
    }

    /**
     * Shows the news recycler and the loading text again, then requests the 'pro' headlines. New
     * items are appended by populateNews.
     */
    public static void fetchNews(ProTradeDashboardFragment2 fragment) {
        ViewUtils.showRecyclerHideLayout(fragment.recyclerProTradeNews, fragment.constraintNoDataNullNews);
        ArrayList<String> namesToFilter = new ArrayList<>();
        namesToFilter.add("pro");
        fragment.txvNewsLoading.setVisibility(View.VISIBLE);
        fragment.repository.getNewsHeadlines(fragment, null, namesToFilter, null, null);

    }

    /**
     * Shows both content recyclers and their loading texts, then re-requests the categories that
     * lead to the content requests.
     */
    public static void fetchResearchAndWhyPro(ProTradeDashboardFragment2 fragment) {
        ViewUtils.toggleListPairs(fragment.constraintNoDataNullResearch, fragment.recyclerResearchPerspectives,
                fragment.constraintNoDataNullWhyTrade, fragment.recyclerWhyProTrade);
        fragment.txvResearchLoading.setVisibility(View.VISIBLE);
        fragment.txvWhyProLoading.setVisibility(View.VISIBLE);
        fragment.repository.getCategories(fragment);
    }

    /**
     * Appends one NewsItem per response item and does not clear newsList first, so every load adds
     * to the carousel.
     */
    public void populateNews(NewsResponse newsResponse) {

        // getData().getItems() must be non-null. A null throws, and the outer catch of onError2
        // routes the failure to onComplete.
        for (int i = 0; i < newsResponse.getData().getItems().size(); i++) {
            NewsItem newsItem = new NewsItem();
            newsItem.setViewType(0);

            // Each field is copied only when it is non-null and non-empty, otherwise the NewsItem
            // default stays. An item without meta still adds a blank card.
            if (unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem() != null) {
                if (unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta() != null) {

                    if (unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getTitle() != null &&
                            !unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getTitle().isEmpty()) {
                        newsItem.setNewsTitle(unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getTitle());
                    }

                    if (unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getImageUrl() != null &&
                            !unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getImageUrl().isEmpty()) {
                        newsItem.setImageUrl(unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getImageUrl());
                    }

                    if (unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getSource() != null &&
                            !unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getSource().isEmpty()) {
                        newsItem.setSource(unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getSource());
                    }
                }
            }

            // The description slot receives the versionCreated value from the item meta.
            if (unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem() != null &&
                    unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta() != null &&
                    unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getVersionCreated() != null &&
                    !unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getVersionCreated().isEmpty()) {
                newsItem.setNewsDescription(unnamed.BundleUtil.getItemAt(newsResponse, i).getNewsItem().getItemMeta().getVersionCreated());
            }

            newsList.add(newsItem);
        }
        txvNewsLoading.setVisibility(View.GONE);
        // An empty list hides the whole news section and its divider instead of showing an empty
        // carousel.
        if(newsList.size() == 0) {
            layout_news.setVisibility(View.GONE);
            imgLineFour.setVisibility(View.GONE);
        }
        else {
            layout_news.setVisibility(View.VISIBLE);
            imgLineFour.setVisibility(View.VISIBLE);
            proTradeNewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks for a category named 'Research & Perspectives', in any case, and requests its posts.
     * Other categories cause no request.
     */
    public void handleCategories(CategoryResponse getCategoryData) {
        if (getCategoryData != null && getCategoryData.getData() != null) {
            for (int i = 0; i < getCategoryData.getData().size(); i++) {

                if (getCategoryData.getData().get(i).getCategoryName() != null && !getCategoryData.getData().get(i).getCategoryName().isEmpty()) {
                    getCategoryData.getData().get(i).getCategoryName();
                }

                if (getCategoryData.getData().get(i).getId() != null && !getCategoryData.getData().get(i).getId().isEmpty()) {
                    getCategoryData.getData().get(i).getId();
                }
                if (getCategoryData.getData().get(i).getCategoryName() != null && !getCategoryData.getData().get(i).getCategoryName().isEmpty()) {
                    if (getCategoryData.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {

                        if (getCategoryData.getData().get(i).getId() != null && !getCategoryData.getData().get(i).getId().isEmpty()) {
                            researchPerspectiveId = getCategoryData.getData().get(i).getId();
                        }

                        // Runs once per matching category, so duplicate matches send duplicate
                        // requests. When the id is missing, the previously stored
                        // researchPerspectiveId is sent.
                        repository.postCmsEntry(pageNumberResearch, pageSize, ProTradeDashboardFragment2.this, researchPerspectiveId, "pro");

                    }
                }
            }
        }

    }

    /**
     * Sorts each post into research or how-to by its category text. One response can fill both
     * lists, and items are appended without clearing.
     */
    public void populateContent(ContentListResponse getContentData) {

        if(getContentData != null && getContentData.getData() != null) {
            for (int i = 0; i < getContentData.getData().size(); i++) {
            if (getContentData.getData().get(i).getCategory() != null && !getContentData.getData().get(i).getCategory().isEmpty()) {
                if (getContentData.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                    // Research cards use the eight-argument NewsItem constructor: header, image,
                    // date, category, post id, link, short description and view type 0.
                    researchPerspectiveList.add(new NewsItem(
                            getContentData.getData().get(i).getHeaderText(),
                            getContentData.getData().get(i).getImage(),
                            getContentData.getData().get(i).getUpdatedDate(),
                            getContentData.getData().get(i).getCategory(),
                            getContentData.getData().get(i).getPostId(),
                            getContentData.getData().get(i).getExternalLink(),
                            getContentData.getData().get(i).getShortDescription(), 0

                    ));
                }

                // How-to items use the four-argument constructor with id, author, title and body.
                if (getContentData.getData().get(i).getCategory().equalsIgnoreCase("How to guide")) {
                    whyProTradeList.add(new NewsItem(
                            getContentData.getData().get(i).getId(),
                            getContentData.getData().get(i).getAuthor(),
                            getContentData.getData().get(i).getTitle(),
                            getContentData.getData().get(i).getPostBody()
                    ));
                }
            }
        }
        }

        // Hides both loading labels even when a list stays empty, then hides each section that has
        // no items.
        txvResearchLoading.setVisibility(View.GONE);
        txvWhyProLoading.setVisibility(View.GONE);

        if(researchPerspectiveList.size() == 0) {
            layout_research.setVisibility(View.GONE);
            imgLineFive.setVisibility(View.GONE);
        }
        else {
            layout_research.setVisibility(View.VISIBLE);
            imgLineFive.setVisibility(View.VISIBLE);
            proTradeResearchAdapter.notifyDataSetChanged();
        }

        if(whyProTradeList.size() == 0)
            layout_who.setVisibility(View.GONE);
        else {
            layout_who.setVisibility(View.VISIBLE);
            proTradewhyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes all portfolio figures from a holdings response: a live or closing value per held
     * instrument, converted with ratesUSD, plus the invested and reported totals. isMQ picks the
     * reported current value (true) or the per-instrument sum (false).
     */
    public void updatePortfolioValues(holdings.GetHoldingsResponse getHoldingsV2Response, Boolean isMQ){

        if (getHoldingsV2Response != null && getHoldingsV2Response.getData() != null) {
            // The accumulators stay 0 when there is no pro portfolio or no individual orders, and
            // the guarded divisions below turn that into 0 percent.
            double portfolioValue = 0, invested = 0, Dayportfolio1 = 0, reportedValue = 0;
            holdings.ProPortfolio proPortfolio = getHoldingsV2Response.getData().getPro();
            if (proPortfolio != null) {
                if(getHoldingsV2Response.getData().getPro().getIndividualOrders() != null && getHoldingsV2Response.getData().getPro().getIndividualOrders().size() > 0) {
                    for (int i = 0; i < getHoldingsV2Response.getData().getPro().getIndividualOrders().size(); i++) {
                        for (int j = 0; j < getHoldingsV2Response.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().size(); j++) {

                            String appreciateId = getHoldingsV2Response.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getInstrumentAppreciateId();
                            int index = -1;
                            // Linear search. Ids not found in arrayInividualAppreciateIds are
                            // skipped, so they add nothing to either sum.
                            for (int k = 0; k < arrayInividualAppreciateIds.size(); k++) {
                                if (appreciateId.equals(arrayInividualAppreciateIds.get(k))) {
                                    index = k;
                                    break;
                                }
                            }
                            if(index >= 0){

                                double quantity = getHoldingsV2Response.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity();
                                // With the market open, the last streamed price is preferred.
                                // Otherwise previous closes are used for both today's value and
                                // the earlier baseline.
                                if(((holdings.InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(getHoldingsV2Response, index)).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {

                                    QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(((holdings.InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(getHoldingsV2Response, index)).getDetails().getRic());
                                    // A missing snapshot or a zero last price falls back to the
                                    // CFLAST quote in the holdings response. Example: 10 shares
                                    // with a streamed last of 12.5 and CFCLOSE 12 add 125 to the
                                    // value and 120 to the baseline.
                                    if(quoteSnapshot != null && quoteSnapshot.getCfLast() != null && quoteSnapshot.getCfLast().doubleValue() != 0){
                                        portfolioValue = portfolioValue + quoteSnapshot.getCfLast() * quantity;
                                        Dayportfolio1 = Dayportfolio1 + ((holdings.InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(getHoldingsV2Response, index)).getDetails().getQuotes().getValues().getCFCLOSE() * quantity;

                                    } else{
                                        portfolioValue = portfolioValue + ((holdings.InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(getHoldingsV2Response, index)).getDetails().getQuotes().getValues().getCFLAST() * quantity;
                                        Dayportfolio1 = Dayportfolio1 + ((holdings.InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(getHoldingsV2Response, index)).getDetails().getQuotes().getValues().getCFCLOSE() * quantity;
                                    }
                                }
                                else{
                                    // Closed market: PREVCLOSE1 sets the value and PREVCLOSE2 the
                                    // baseline, so the day change compares the last two closes.
                                    portfolioValue = portfolioValue + ((holdings.InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(getHoldingsV2Response, index)).getDetails().getQuotes().getValues().getPREVCLOSE1() * quantity;
                                    Dayportfolio1 = Dayportfolio1 + ((holdings.InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(getHoldingsV2Response, index)).getDetails().getQuotes().getValues().getPREVCLOSE2() * quantity;
                                }
                            }
                        }
                    }
                    // Conversion is applied once, to the sums: 125 and 120 at a rate of 83 become
                    // 10375 and 9960.
                    if (portfolioValue != 0 )
                        portfolioValue = portfolioValue * ratesUSD;
                    if (Dayportfolio1 != 0 )
                        Dayportfolio1 = Dayportfolio1 * ratesUSD;
                }
                // The invested total comes from the response, not from the per-instrument loop.
                if (getHoldingsV2Response.getData().getPro().getTotalInvestedUsd() != 0 )
                    invested = getHoldingsV2Response.getData().getPro().getTotalInvestedUsd() * ratesUSD;
                if (getHoldingsV2Response.getData().getPro().getCurrentValueHighPrecision() != 0 )
                    reportedValue = getHoldingsV2Response.getData().getPro().getCurrentValue() * ratesUSD;
            }

            totalInvested = invested;
            // The holdings branch of onError2 passes true, so that path shows the reported value
            // as the current value.
            if(isMQ)
                currentValue = reportedValue;
            else
                currentValue = portfolioValue;

            // Example: invested 9000 and current 10375 give 1375 and 1375 * 100 / 9000 ≈ 15.28
            // percent. Invested 0 gives 0 percent instead of a division by zero.
            portFolioNetChange = AppUtils.subtractPrecise(currentValue, totalInvested);
            portFolioNetChangePercent = totalInvested != 0 ? (portFolioNetChange * 100) / totalInvested : 0;

            // The day change always uses the loop sums, whatever isMQ is: 10375 minus 9960 is 415,
            // and 415 * 100 / 9960 ≈ 4.17 percent.
            portFolioDayChange = AppUtils.subtractPrecise(portfolioValue, Dayportfolio1);
            portFolioDayChangePercent = Dayportfolio1 != 0 ? (portFolioDayChange * 100) / Dayportfolio1 : 0;

            tvCurrentValueOfPortfolio.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvested));
            txvCurrentInvestedPrice.setText(requireContext().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvested));
            txvCurrentValuePrice.setText(requireContext().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentValue));

            requireActivity();
            // The trend resource compares today's value against the baseline, not against the
            // invested total.
            dayColor = ChartHelper.getTrendIconRes(portfolioValue, Dayportfolio1);
            if(rgDashboard.getCheckedRadioButtonId() == R.id.rb_day) {
                AppUtils.updateStockChangeViews(context, rootView, portFolioDayChange, portFolioDayChangePercent);
            } else {
                AppUtils.updateStockChangeViews(context, rootView, portFolioNetChange, portFolioNetChangePercent);
            }
        }
    }

    /**
     * Rebuilds the stack list from the items after the first three, keeping only those with a
     * non-empty image.
     */
    public void setArrayListStackItem(InstrumentListResponse response) {
        if(arrayListStackItem != null && arrayListStackItem.size() > 0){
            arrayListStackItem.clear();
        }
        for (int i = 0; i < response.getData().size(); i++) {
            // Example: five items that all have images give two stack entries, from positions 3
            // and 4.
            if(i > 2) {
                if (response.getData().get(i).getImage() != null && !response.getData().get(i).getImage().isEmpty()) {
                    arrayListStackItem.add(new StatusImageInfo(response.getData().get(i).getImage()));
                }
            }
        }
        newStackViewAdapter.notifyDataSetChanged();
    }

    /**
     * Decides the social section from stored flags. When getFlagValue('facebook') is false, the
     * social tabs show. Otherwise the Facebook session is logged out and the connect card shows
     * instead.
     */
    public void refreshSocialLogin() {
        try {
            isTwitterLogin = false;
            isFacebookLogin = false;
            isTwitterLogin = !AppUtils.getFlagValue("twitter");
            isFacebookLogin = !AppUtils.getFlagValue("facebook");
            if(isFacebookLogin) {
                cardSocial.setVisibility(View.GONE);
                three_dot.setVisibility(View.GONE);
                socialTobLayout.setVisibility(View.VISIBLE);
                setupSocialTabs(isTwitterLogin, isFacebookLogin);
            } else{
                com.facebook.login.LoginManager.getInstance().logOut();
                cardSocial.setVisibility(View.VISIBLE);
                three_dot.setVisibility(View.GONE);
                socialTobLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupSocialTabs(boolean isLoginTwitter, boolean isLoginFacebook) {
        // A page limit of 2 keeps both social pages alive while switching between them.
        viewPagerBottomSheetSocial.setOffscreenPageLimit(2);
        viewPagerBottomSheetSocial.setAdapter(new SocialActivityPagerAdapter(getChildFragmentManager(), isLoginTwitter, isLoginFacebook));
        tabLayoutBottomSheetSocial.setupWithViewPager(viewPagerBottomSheetSocial);

        if(getActivity() != null){
            int textColorActive = ColorUtils.getColor(getActivity(), R.color.text_0461E5);
            int textColorActiveLocationTab = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);

            // Tints tab 0 with the active color and tab 1 with the bottom-sheet color. Both tabs
            // must exist, and the adapter's page count decides that.
            for (int i = 0; i < tabLayoutBottomSheetSocial.getTabCount(); i++) {
                    tabLayoutBottomSheetSocial.getTabAt(0).setIcon(R.drawable.ic_friend_social);
                    tabLayoutBottomSheetSocial.getTabAt(0).getIcon().setColorFilter(textColorActive, PorterDuff.Mode.SRC_IN);
                    tabLayoutBottomSheetSocial.getTabAt(1).setIcon(R.drawable.ic_your_social);
                    tabLayoutBottomSheetSocial.getTabAt(1).getIcon().setColorFilter(textColorActiveLocationTab, PorterDuff.Mode.SRC_IN);
            }
        }

        // A selected tab's icon turns blue and an unselected one returns to the bottom-sheet
        // color; reselection changes nothing.
        tabLayoutBottomSheetSocial.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(getActivity() != null){
                    int textColorActive = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                    if(tab != null && tab.getIcon() != null) {
                        tab.getIcon().setColorFilter(textColorActive, PorterDuff.Mode.SRC_IN);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(getActivity() != null){

                    int textColorActiveLocationTab = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                    tab.getIcon().setColorFilter(textColorActiveLocationTab, PorterDuff.Mode.SRC_IN);
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override public void onResume() {

        super.onResume();

        // Both receivers are registered here and unregistered in onPause. Every registration added here
        // needs a matching unregister there, or the receiver outlives the view.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        androidx.appcompat.app.l_2.registerReceiver("mqttconnection", LocalBroadcastManager.getInstance(requireActivity()), broadcastConnectionStatus);

        // From here on, the intraday branch of onError2 skips payloads until the flag is true
        // again.
        isPlotStarted = false;

    }

    /**
     * Mirrors onResume, so both broadcasts are handled only while the fragment is resumed.
     */
    @Override public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * Colors the change labels and draws the chart from chartValues, passing the period string at
     * selectedPosition to setupIntradayLineChart, then clears the plot gate.
     */
    public static void plotPortfolioChart(ProTradeDashboardFragment2 fragment) {
        try {
            // Positions above 1 derive the change from performanceChartResponse. Positions 0 and 1
            // derive it from the plotted points and the stored invested and current values.
            if(fragment.selectedPosition > 1) {
                fragment.colorGraph = ChartHelper.applyQuoteChange(
                        fragment.requireActivity(), fragment.txvUpPrice, fragment.txvUpPercentage, fragment.imgUpArrow, fragment.ratesUSD, fragment.performanceChartResponse
                );
            } else {
                fragment.colorGraph = ChartHelper.applyRangeChange(
                        fragment.requireActivity(), fragment.chartValues, fragment.txvUpPrice, fragment.txvUpPercentage, fragment.imgUpArrow, fragment.ratesUSD, fragment.totalInvested, fragment.currentValue
                );
            }

        } catch (Exception e) {
            // A failure while computing the change still lets the chart draw, in the error color.
            fragment.colorGraph = R.color.err_color;
            e.getMessage();
        }


        if(fragment.getActivity() != null){
            ChartHelper.setupIntradayLineChart(fragment.getActivity(),
                    fragment.portfolioLineChart,
                    fragment.chartValues,
                    fragment.colorGraph,
                    fragment.ratesUSD,
                    fragment.periodList.get(fragment.selectedPosition).getPeriodString());
        }

        fragment.portfolioLineChart.invalidate();
        // Cleared so later intraday payloads are skipped until the flag is set again.
        fragment.isPlotStarted = false;
    }

    /**
     * Clears the old points, then requests the 1D series for position 0 or the 1W series
     * otherwise, for every RIC among the map's values.
     */
    public void fetchIntradayChart(HashMap<String, String> company_list) {

        if (chartValues != null && chartValues.size() > 0) {
            chartValues.clear();
        }
        // The array is built from the map's values, so it holds RICs rather than symbols.
        ArrayList<String> test = new ArrayList<>(company_list.values());
        String[] companyId = test.toArray(new String[company_list.size()]);

        if (selectedPosition == 0) {
            repository.getIntradayCache(ProTradeDashboardFragment2.this, "1D", companyId);
        } else {
            repository.getIntradayCache(ProTradeDashboardFragment2.this, "1W", companyId);
        }

    }

    /**
     * Forwards MQTT data broadcasts to onMqttData only when the payload passes isValidJson. It is
     * registered in onResume and unregistered in onPause.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String topic = intent.getStringExtra("topic");
                String message = intent.getStringExtra("newData");

                if (PahoMqttClient.isValidJson(message)) {
                    onMqttData(ProTradeDashboardFragment2.this, topic, message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses the quote. When the topic is one of the dashboard RICs and the quote carries a last
     * price, it sets the dashboard-update flag in DataStreamHolder. The JSON check repeats the
     * receiver's, so direct callers get the same filtering.
     */
    public static void onMqttData(ProTradeDashboardFragment2 fragment, String topic, String message){
        if (PahoMqttClient.isValidJson(message)) {
            try{
                fragment.mqttMessageResponse = new com.google.gson.Gson().fromJson(message, QuoteData.class);
                System.out.println("dashboardStreamingRics goal = " + topic);

                // There is no break after a match, so a RIC listed twice sets the flag twice.
                for(int i = 0; i < fragment.dashboardStreamingRics.size(); i++){
                    if (topic != null && topic.equals(fragment.dashboardStreamingRics.get(i))) {
                        if (fragment.mqttMessageResponse.getCfLast() != null) {
                            DataStreamHolder.getInstance().setUpdateDashboard(Boolean.TRUE);
                        }
                    }
                }

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Last status string from the connection broadcast. It is null when the extra is missing,
     * which makes equalsIgnoreCase throw into the receiver's catch.
     */
    String connectionStatus = "";
    /**
     * On a 'success' status, subscribes again to every dashboard RIC, as long as the list is not
     * empty.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                connectionStatus = intent.getStringExtra("connection");
                if(connectionStatus.equalsIgnoreCase("success")) {
                    if (getDashboardStreamingRics(ProTradeDashboardFragment2.this).size() > 0) {
                        AppUtils.subscribeToTopics(getDashboardStreamingRics(ProTradeDashboardFragment2.this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Releases what onCreateView set up: the RxJava observers, the executor and the topic
     * subscriptions, and then unregisters both receivers.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TadesDashboard");

        compositeDisposable.dispose();
        service.shutdown();

        try {
            // Unsubscribing runs only when pahoMqttClient is set. An MqttException is logged and
            // teardown continues.
            if (pahoMqttClient != null)
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, dashboardStreamingRics);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * Puts the section for the given url into its empty or zero state. The message is shown as a
     * toast only for the social-accounts and cash-balance urls.
     */
    @Override
    public void onComplete(String message, String url) {
        try {
            switch (url){
                // The toast needs a context and an attached fragment.
                case "v1/user-social-accounts/":
                    if (mContext != null && isAdded()) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v2/news/get_headlines/":
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    ViewUtils.hideRecyclerAndTextShowLayout(recyclerProTradeNews, constraintNoDataNullNews, txvNewsLoading);
                    break;
                case "v1/category/":
                    ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading,
                            constraintNoDataNullWhyTrade, recyclerWhyProTrade, txvWhyProLoading);
                    break;
                // 'v2/card_rate/' takes the same path as the research posts.
                case "v2/card_rate/":
                case "v1/post/":
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading,
                            constraintNoDataNullWhyTrade, recyclerWhyProTrade, txvWhyProLoading);
                    break;
                // All three cash labels fall back to zero rupees.
                case "v3/get-cash-balance/":
                    if (mContext != null && isAdded()) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                    txvBuyingPowerValue.setText("₹0.00");
                    txvCashInHandValue.setText("₹0.00");
                    txvCashInTransitValue.setText("₹0.00");
                    break;
                // Hides the chart area and shows the common no-data layout.
                case "v3/intraday_cache/":
                    ViewUtils.hideFirstShowSecond(constraintOverViewBottomChartInner, constraintNoDataNullCommon);
                    break;
                case "v2/rkd/company/":
                    showInvestmentsPending();
                    break;
                // Stops the shimmer and shows the dashboard layout even though no holdings
                // arrived.
                case "v2/get-holdings":
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                    break;
                // Hides the reward counter and its divider.
                case "v1/get-fifth-transaction-status/":
                    layoutTransactionCounter.setVisibility(View.GONE);
                    divider_transaction_counter.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Dispatches each API response by its endpoint
    @Override
    public void onError2(Object object, String url) {
        // Any exception here, including a wrong cast or a null field, is logged and handed to
        // onComplete with the exception message and the same url, so that section falls back to
        // its empty state.
        try {
            switch (url) {
                case "v3/intraday_cache/":
                    // The payload is used only when it is present and isPlotStarted is true;
                    // otherwise the chart is left as it is.
                    if (object != null && isPlotStarted) {
                        IntradayCacheResponseV3 interDayResponse = (IntradayCacheResponseV3) object;
                        if (interDayResponse.getMapData() != null) {
                            // The series is built into a local list on the single-thread
                            // executor; the UI thread puts it into chartValues just before the
                            // plot, so chartValues is only touched on the UI thread.
                            service.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The first UI post clears the old points and shows
                                                // the loading text while the background work
                                                // continues.
                                                chartValues.clear();
                                                portfolioLineChart.clear();
                                                if (isAdded() && getActivity() != null) {
                                                    portfolioLineChart.setNoDataText(requireActivity().getResources().getString(R.string.loading));
                                                }
                                            }
                                        });


                                        // Both lists copy the symbol keys; only the first is used,
                                        // as the argument to computeWeightedTotals.
                                        ArrayList<String> companyListTickerName = new ArrayList<>(supportedCompanyList.keySet());
                                        ArrayList<String> companyListTicker = new ArrayList<>(supportedCompanyList.keySet());
                                        // Merges the response into timeSymbolSeriesMap for the
                                        // current period string. computeWeightedTotals then gives
                                        // one value per date key.
                                        AppUtils.updateIntradayData(interDayResponse, supportedCompanyList,
                                                periodList.get(selectedPosition).getPeriodString(), timeSymbolSeriesMap);
                                        HashMap<String, Float> averagedMap = AppUtils.computeWeightedTotals(timeSymbolSeriesMap, companyListTickerName);
                                        ArrayList<String> list = new ArrayList<>(timeSymbolSeriesMap.keySet());
                                        // Keys are date strings, sorted with DateStringComparator
                                        // so that x follows time order.
                                        Collections.sort(list, new DateStringComparator());
                                        int count = 0;
                                        final ArrayList<Entry> points = new ArrayList<>();
                                        // x counts only keys that have a value, so gaps close up:
                                        // for keys A, B and C with no value for B, the points are
                                        // (0, A) and (1, C).
                                        for (String key : list) {
                                            if (averagedMap.get(key) != null) {
                                                float value = averagedMap.get(key);
                                                points.add(new Entry(count, value, key));
                                                count++;
                                            }
                                        }
                                        // The finished list replaces chartValues on the UI thread.
                                        // An empty result resets the chart instead of plotting.
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                chartValues.clear();
                                                chartValues.addAll(points);
                                                if (chartValues.size() > 0) {
                                                    plotPortfolioChart(ProTradeDashboardFragment2.this);
                                                } else {
                                                    resetPortfolioChart(ProTradeDashboardFragment2.this);
                                                }
                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Any failure while building resets the chart on the UI
                                        // thread instead of leaving the loading text up.
                                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(() -> resetPortfolioChart(ProTradeDashboardFragment2.this));
                                    }
                                }
                            });
                        } else {
                            // Without map data, the chart area gives way to the common no-data
                            // layout.
                            ViewUtils.hideFirstShowSecond(constraintOverViewBottomChartInner, constraintNoDataNullCommon);
                        }
                    }
                    break;

                case "v2/rkd/company/":
                    if (object != null) {
                        ApiResult companyListResponse = (ApiResult) object;
                        // Needs a true status and a non-null chain down to the hit list. A false
                        // status leaves the map unchanged and requests nothing.
                        if (companyListResponse.getStatus() && companyListResponse.getData() != null && companyListResponse.getData().getHits() != null && companyListResponse.getData().getHits().getHits() != null) {
                            for (SearchHit entry : companyListResponse.getData().getHits().getHits()) {
                                if (entry.getSource().getSupportedRicList() != null) {
                                    // Only the first supported RIC is kept per symbol, and a later
                                    // hit with the same symbol overwrites the earlier entry.
                                    if (entry.getSource().getSupportedRicList().size() > 0)
                                        supportedCompanyList.put(entry.getSource().getSymbol(), entry.getSource().getSupportedRicList().get(0));
                                }
                            }
                            // The intraday request covers every company collected so far,
                            // including entries from earlier responses.
                            fetchIntradayChart(supportedCompanyList);
                        }
                    } else {
                        showInvestmentsPending();
                    }
                    break;

                case "v3/get-cash-balance/":
                    if (object != null) {
                        // Stored so showBuyingPowerDetails can read the balance fields later.
                        cashBalanceResponse = (BalanceResponse) object;
                        if (cashBalanceResponse.getData() != null) {
                            String onboardingActivity = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;
                            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                            // Banner updates run only when the new home dashboard flag is off. The
                            // host must then be a CommonOnBoardingActivity, because a different
                            // host makes the cast throw into the outer catch.
                            if (!remoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){

                                // The banner shows only when buying power is 0 and cash in transit
                                // parses to 0, such as '0.00'. A null transit value hides it.
                                if(cashBalanceResponse.getData() != null
                                        && cashBalanceResponse.getData().getBuyingPower() == 0
                                        && cashBalanceResponse.getData().getTotalCashInTransit() != null
                                        && Double.parseDouble(cashBalanceResponse.getData().getTotalCashInTransit()) == 0){
                                    ((CommonOnBoardingActivity) requireActivity()).updateBuyingPowerBanner(true);
                                } else {
                                    ((CommonOnBoardingActivity) requireActivity()).updateBuyingPowerBanner(false);
                                }
                            }

                            // Values are formatted with ratesUSD, which fetchDashboardData set
                            // before it requested the balance.
                            ViewUtils.setFormattedValues3(requireActivity(), cashBalanceResponse, txvBuyingPowerValue, txvCashInHandValue, txvCashInTransitValue, ratesUSD);
                        }
                    }else {
                        // A missing payload resets only buying power; the other two labels keep
                        // their current text.
                        txvBuyingPowerValue.setText(getActivity().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(0.0));
                    }
                    break;
                // Top-picks and watchlist payloads follow the same three-item rule as
                // onWatchListLoaded.
                case "v3/top_picks/":
                    if (object != null) {
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) object;
                        if(instrumentListResponse.getData() != null && instrumentListResponse.getData().size() > 3){
                            setArrayListStackItem(instrumentListResponse);
                            txvShowMore.setVisibility(View.VISIBLE);
                            recyclerStackImage.setVisibility(View.VISIBLE);
                        } else{
                            txvShowMore.setVisibility(View.GONE);
                            recyclerStackImage.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "v2/watchlist/":
                    if (object != null) {
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) object;
                        if(instrumentListResponse.getData() != null && instrumentListResponse.getData().size() > 3){
                            setArrayListStackItem(instrumentListResponse);
                            txvShowMore.setVisibility(View.VISIBLE);
                            recyclerStackImage.setVisibility(View.VISIBLE);
                        } else{
                            txvShowMore.setVisibility(View.GONE);
                            recyclerStackImage.setVisibility(View.GONE);
                        }
                    }
                    break;
                // The shimmer is stopped first, so the news layout shows even when the payload is
                // null.
                case "v2/news/get_headlines/":
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    if (object != null) {
                        NewsResponse newsResponse = (NewsResponse) object;
                        if (newsResponse.getData() != null) {
                            // newsNextPage keeps its old value when meta or next is missing.
                            if (newsResponse.getData().getMeta() != null && newsResponse.getData().getMeta().getNext() != null)
                                newsNextPage = newsResponse.getData().getMeta().getNext();
                            populateNews(newsResponse);
                        }
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(recyclerProTradeNews, constraintNoDataNullNews, txvNewsLoading);
                    }

                    break;

                // A null payload puts both content carousels into their no-data state.
                case "v1/category/":
                    if (object != null) {
                        CategoryResponse getCategoryDataList = (CategoryResponse) object;
                        if (getCategoryDataList.getData() != null) {
                            handleCategories(getCategoryDataList);
                        }
                    } else{
                        ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading,
                                constraintNoDataNullWhyTrade, recyclerWhyProTrade, txvWhyProLoading);
                    }
                    break;
                case "v1/post/":
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    if (object != null) {
                        ContentListResponse getContentDataList = (ContentListResponse) object;
                        if (getContentDataList.getData() != null) {
                            populateContent(getContentDataList);
                        }
                    } else{
                        ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading,
                                constraintNoDataNullWhyTrade, recyclerWhyProTrade, txvWhyProLoading);
                    }

                    break;
                // Order for holdings: collect the instrument ids, subscribe to streaming while the
                // market is open, then compute the values with isMQ true.
                case "v2/get-holdings":
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                    if (object != null) {
                            getHoldingsV2Response = (holdings.GetHoldingsResponse) object;
                            if (getHoldingsV2Response.getData() != null) {
                                if (getHoldingsV2Response.getData().getInstrumentDetails().size() > 0) {
                                    // The id list is cleared only when the response has instrument
                                    // details, so an empty detail list keeps the previous ids.
                                    arrayInividualAppreciateIds.clear();
                                for (int i = 0; i < getHoldingsV2Response.getData().getInstrumentDetails().size(); i++) {
                            if(getHoldingsV2Response.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId() != null &&
                                    !getHoldingsV2Response.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId().isEmpty()) {
                                arrayInividualAppreciateIds.add(getHoldingsV2Response.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId());
                            }
                        }
                    }

                                // Market status comes from ApplicationData. Subscription happens
                                // only for 'market_open' and only with at least one RIC.
                                if (ApplicationData.instance.getMarketCloseResponse() != null && ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                                    if (ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus() != null &&
                                            ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus().equals("market_open")){
                                        try {
                                            if(dashboardStreamingRics.size() > 0){
                                                AppUtils.subscribeToTopics(dashboardStreamingRics);
                                            }
                                        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // TRUE makes the net change use the response's reported current
                                // value.
                                updatePortfolioValues(getHoldingsV2Response, Boolean.TRUE);


                            }
                }
                    break;

                // isTwitterSend decides which login flag gets set. Both branches hide the connect
                // card, the three-dot menu and the manage link, and rebuild the social tabs.
                case "v1/user-social-accounts/":

                    if (isTwitterSend){

                        isTwitter = false;
                        SocialAccountResponse getUserSocialResponse =
                                (SocialAccountResponse) object;

                        cardSocial.setVisibility(View.GONE);
                        socialTobLayout.setVisibility(View.VISIBLE);
                        three_dot.setVisibility(View.GONE);
                        txvManage.setVisibility(View.GONE);
                        isTwitterLogin = true;
                        setupSocialTabs(isTwitterLogin, isFacebookLogin);

                    } else{
                        // The Facebook path also refreshes the user config through
                        // fetchUserConfigSilently, with no listener.
                        UserConfigManager.getInstance().fetchUserConfigSilently();
                        SocialAccountResponse getUserSocialResponse =
                                (SocialAccountResponse) object;

                        cardSocial.setVisibility(View.GONE);
                        socialTobLayout.setVisibility(View.VISIBLE);
                        three_dot.setVisibility(View.GONE);
                        txvManage.setVisibility(View.GONE);
                        isFacebookLogin = true;
                        setupSocialTabs(isTwitterLogin, isFacebookLogin);
                    }


                    break;

                // A successful Facebook channel update shows its message in a snackbar and reloads
                // the user config, which ends in refreshSocialLogin.
                case "v1/user-social-accounts/mine/channel-provider/facebook/":

                    if (object != null) {
                        ApiStatusResponse getUserSocialResponse =
                                (ApiStatusResponse) object;

                        if (getUserSocialResponse.isSuccess()) {
                            AppUtils.showSnackbar(requireActivity().findViewById(android.R.id.content), getUserSocialResponse.getMessage());
                            UserConfigManager.getInstance().loadUserConfig(this);
                        }
                    }
                    break;

                // The payload is cast before the null check; casting a null object gives null,
                // which hides the counter.
                case "v1/get-fifth-transaction-status/":
                    BuyLimitResponse getFifthTransactionStatusResponse = (BuyLimitResponse) object;
                    if (getFifthTransactionStatusResponse != null && getFifthTransactionStatusResponse.getStatus() && getFifthTransactionStatusResponse.getData() != null) {
                        if (getFifthTransactionStatusResponse.getData().getIs5thBuyTransactionPending()) {
                            layoutTransactionCounter.setVisibility(View.VISIBLE);
                            divider_transaction_counter.setVisibility(View.VISIBLE);
                            // The title string receives the remaining-buys count as text, so 2
                            // becomes '2'.
                            tv_transaction_title.setText(getString(R.string.transaction_reward_counter_title, "" + getFifthTransactionStatusResponse.getData().getBuysUntil5()));
                        } else {
                            layoutTransactionCounter.setVisibility(View.GONE);
                            divider_transaction_counter.setVisibility(View.GONE);
                        }
                    } else {
                        layoutTransactionCounter.setVisibility(View.GONE);
                        divider_transaction_counter.setVisibility(View.GONE);
                    }
                    break;

                // Two-step count driven by mine. The first response (mine false) counts every
                // received entry, sets mine true and requests the sent list. The second response
                // (mine true) counts entries whose association is not accepted and sets mine back
                // to false.
                case "user-social-invite/v2/user-invite-trackers/":

                    boolean isSend = mine;
                    if (object != null) {
                        if(isSend){

                            mine = false;
                            CashbackInvitesResponse getCashbackInviteResponse = (CashbackInvitesResponse) object;
                            int count = 0;
                            if(getCashbackInviteResponse.getData() != null)
                            {
                                for (int i = 0; i < getCashbackInviteResponse.getData().size(); i++) {

                                    // Example: three sent invites with one accepted give a count
                                    // of 2.
                                    if (!getCashbackInviteResponse.getData().get(i).getAssociation().isAccepted()) {
                                        count++;
                                    }
                                    if (getCashbackInviteResponse.getData().get(i).getInstruments() != null) {
                                        for (int j = 0; j < getCashbackInviteResponse.getData().get(i).getInstruments().size(); j++) {
                                            if (getCashbackInviteResponse.getData().get(i).getInstruments().get(j).getName() != null) {
                                                if (getCashbackInviteResponse.getData().get(i).getInstruments().get(j).getUrl() != null) {
                                                    // trackingId ends up as the last qualifying tracker
                                                    // id in list order.
                                                    if (getCashbackInviteResponse.getData().get(i).getTrackerUuid() != null && !getCashbackInviteResponse.getData().get(i).getTrackerUuid().isEmpty()) {
                                                        trackingId = getCashbackInviteResponse.getData().get(i).getTrackerUuid();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            tvCountSend.setText(count + "");

                        } else{

                            mine = true;
                            CashbackInvitesResponse getCashbackInviteResponse = (CashbackInvitesResponse) object;
                            int count = 0;
                            if (getCashbackInviteResponse.getData() != null) {
                                for (int i = 0; i < getCashbackInviteResponse.getData().size(); i++) {
                                    count++;
                                }
                                tvCountReceived.setText(count + "");
                                // The second request is sent only when the received data is
                                // non-null; otherwise mine stays true for the next invite
                                // response.
                                repository.getCashbackInvites(ProTradeDashboardFragment2.this, mine, false, 100);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Reuses onComplete, so a failed parse shows the same empty or zero state as a failed
            // request for that url.
            e.printStackTrace();
            onComplete(e.getMessage(), url);
        }
    }

    /**
     * Every config result, success or not, reaches refreshSocialLogin unless requireActivity
     * throws first because the fragment is detached.
     */
    @Override
    public void onUserConfigLoaded(ApiResponse response) {

        try {
            if(response != null && response.isSuccess() && response.getData() != null
                    && ApplicationData.instance.getMarketCloseResponse() != null
                    && ApplicationData.instance.getMarketCloseResponse().getData() != null){
                requireActivity();
            }

            refreshSocialLogin();

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
