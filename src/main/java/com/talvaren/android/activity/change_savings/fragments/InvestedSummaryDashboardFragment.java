/*
 * Drives a savings dashboard screen. onCreateView binds the views, builds adapters over the
 * fragment's own lists and sends requests for holdings, news, investment config and content
 * categories, each with this fragment as the callback. Parsed replies come back through onError2,
 * which branches on the request path, while onComplete(String, String) puts the matching section
 * into its zero or no-data state. A company-search reply leads to loadChartForCompanies; its
 * intraday reply is averaged on a single-thread executor and plotted back on the UI thread, and
 * isPlotStarted gates that chain. MQTT broadcasts received between onResume and onPause become
 * DataStreamHolder posts for the observer subscribed in onCreateView, and static helpers expose
 * private state to separate listener classes.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.support.FAQSupportActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DateStringComparator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.carousal.CarousalPointDetails;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.RecentActivityAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.SettingsAdapter;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse3;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionGroup;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SettingsItem;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback4.VoidListener;
import app.category.CategoryResponse;
import compat.ColorUtils;
import app.content.model.ContentItem;
import app.content.model.ContentListResponse;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.BundleUtil;
import holdings.GetHoldingsResponse;
import holdings.GroupedPortfolio;
import holdings.InstrumentDetails;
import app.listener.CompletionListener;
import app.portfolio2.PortfolioResponse;
import app.pojo.mqtt.QuoteData;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import app.market.model.ApiResult;
import app.market.model.SearchHit;
import app.model.ApiResponse;

/**
 * Serves as the callback for every repository request it sends, for the user-config check and for
 * currency conversion, so replies from many endpoints land in the same few methods and are told
 * apart only by their path string.
 */
public class InvestedSummaryDashboardFragment extends Fragment implements CompletionListener, ApiCallback, VoidListener, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener {
    /**
     * Index of the first period: selectedPosition starts here, and loadChartForCompanies asks for
     * "1D" intraday data only at this index and "1W" at any other.
     */
    public static final int DEFAULT_INDEX = 0;


    /**
     * Request code that onRequestPermissionsResult must see before it warns the user about a
     * denied permission.
     */
    private static final int PERMISSIONS_REQUEST_READ_MESSAGES = 100;
    /**
     * Read from the "param1" argument in onCreate and used once by the investment-config reply,
     * which clears it and, when SMS read access is off, clicks the settings entry for the user.
     */
    private boolean mParam1;
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = SaveChangesDashboardFragment.class.getName();

    private AppCompatTextView txvNetChange, txvPercentChange;
    private TabLayout tabLayout;

    private AppCompatTextView txv_how_works, txv_your_settings;
    private View view;
    private CardView chartPortfolio, cvRecentActivity;
    private View shimmerDashboardView;
    private Group recentGroup;
    private RadioGroup rgDashboard;

    private ConstraintLayout layoutDashboardView;
    private AppCompatTextView txvCashInHandValue, txvCurrentInvestedPrice, txvCurrentValuePrice, txvOneDayPerformance;
    private TextView tvViewAllTransactions;
    private ConstraintLayout constraintNoDataNullNews;
    private AppCompatButton btnReloadNews;
    private AppCompatButton btnReloadResearch;
    private ConstraintLayout constraint_no_data_null_research;
    AppCompatImageView imgArrow;
    private AppCompatTextView txvTimeAt;
    private ConstraintLayout con_layout_CashAccumulated, con_layout_ChangeTransit, co_layout_PendingInvestment;
    private AppCompatImageView infoCashAccumulated, infoChangeTransit, infoPendingInvestment;
    private AppCompatTextView tvViewInvestment, tvCashAccumulatedValue, tvChangeTransitValue, tvPendingInvestmentValue, tvNoDataRecentActivity, learn_more;



    AppCompatTextView txvUpPrice, txvUpPercentage;

    private AppCompatTextView txvViewAllResearch;
    private AppCompatTextView txvViewAllNews;
    private View shimmerResearch;
    private View shimmerNews;

    private Context mContext;

    private RecentActivityAdapter recentActivityAdapter;
    private RecyclerView recyclerRecentActivities, recyclerMonthWise;
    private RecyclerView settingsRecyclerView;
    LinearLayout llCurrentLayout;
    private PahoMqttClient pahoMqttClient;

    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;

    private View form_learnmore;
    private ArrayList<TransactionGroup> transactionsItemArrayList;

    /**
     * Single worker thread, so intraday replies are averaged one at a time in arrival order and
     * never run at the same moment against timeSymbolSeriesMap.
     */
    ExecutorService service = Executors.newSingleThreadExecutor();

    ConstraintLayout layout_news, layout_research, layout_who;

    AppCompatImageView imgLineFour, imgLineFive;

    private RestRepository repository;


    /**
     * Raised by loadChartForCompanies and cleared by onResume and at the end of plotChart; an
     * intraday reply is processed only while it is true, so a reply that arrives after a resume or
     * after a plot is dropped.
     */
    private boolean isPlotStarted = false;
    /**
     * Period options indexed by selectedPosition; plotChart and the intraday worker both read the
     * period string at that index, so the list must hold an entry there before any chart is drawn.
     */
    private List<PeriodOption> periodList = new ArrayList<>();

    private SettingsAdapter allsettingsDashboardRecyclerAdapter;

    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedChangeSavingsWeek;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedChangeSavingsDay;
    /**
     * Keyed by time string and filled by AppUtils.updateIntradayData from each intraday reply;
     * nothing in this class clears it, so a later reply merges into the series built from earlier
     * ones.
     */
    HashMap<String, HoldingMap> timeSymbolSeriesMap = new HashMap<>();
    /**
     * Chosen period: DEFAULT_INDEX requests daily data and any other value weekly data, and values
     * above 1 make plotChart take its change figures from performanceChartResponse instead of the
     * plotted points.
     */
    private int selectedPosition = DEFAULT_INDEX;

    private RecyclerView savechangesNewsRecyclerView;
    /**
     * The three adapters wrap arrayListNews, arrayListResearchAndPerspective and whyInvestList by
     * reference, so the code appends to those lists and then calls notifyDataSetChanged rather
     * than handing the adapters new lists.
     */
    private NewsAdapter adapter, proTradeNewsAdapter, proTradeResearchAdapter;
    private PeriodAdapter periodAdapter;
    private RecyclerView savechangesResearchRecyclerView;
    private RecyclerView recyclerWhyComponent;
    private AppCompatTextView txvWhyComponent;
    private AppCompatTextView txvWhyProLoading;
    AppCompatTextView txv_news_loading, txv_research_loading;
    ArrayList<NewsItem> arrayListNews = new ArrayList<>();
    ArrayList<NewsItem> arrayListResearchAndPerspective = new ArrayList<>();
    /**
     * Page sent for both research and where-we-invest posts by handleCategories and
     * loadResearchPosts; other classes move it through setPageNumberResearch.
     */
    private int pageNumberResearch = 1;
    private int pageSize = 10;// default page size
    /**
     * Paging flag that starts true; in this class only the static setLoading changes it, and
     * isLoading reads it.
     */
    private boolean loading = true;                // whether we are still loading
    private int previousTotalResearch = 0;        // total count till last loaded
    private int previousTotalWhyFraction = 0;        // total count till last loaded
    private int pageNumberWhyFraction = 1;                                // this will store the last loaded page number
    /**
     * Category ids found by name in the category reply; they stay empty until handleCategories
     * matches "Research & Perspectives", "Reviews" or "Where we invest", and the paging loaders
     * send whatever value is stored.
     */
    private String researchPerspectiveId = "";
    private String whyInvestUsId = "";
    private String whereWeInvest = "";
    private ArrayList<NewsItem> whyInvestList;
    private ArrayList<ContentItem> whereWeInvestArrayList = new ArrayList<>();
    private ConstraintLayout clResearchPerspectives;
    private AppCompatImageView img_research_info;
    /**
     * Next-page token copied from the news reply's metadata and read through getNewsNextPage.
     */
    private String newsNextPage = "";

    AppCompatImageView imgUpArrow;

    /**
     * Each info sheet has its own instance, so the isAdded check in its show helper only stops
     * that same sheet from being shown twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();

    LineChart reportingChart;
    /**
     * Points for the portfolio line chart; rebuilt on the UI thread from the intraday worker's
     * result and read by plotChart and ChartHelper.
     */
    ArrayList<Entry> chartValues = new ArrayList<>();
    private AppCompatImageView imgShare;
    int colorGraph;
    String from_date = "";
    String to_date = "";
    ArrayList<CarousalPointDetails> carousalPointDetails;


    /**
     * Last holdings reply, kept in the field after updateHoldings has used it.
     */
    GetHoldingsResponse changeSavingsHoldingsResponse;
    private ConstraintLayout constraintChartShare;

    boolean apiCalled = false;
    private RelativeLayout dashBg;

    private LinearLayout llPricePercentage;

    private CardView cvInvestedCardTop;


    /* for ratesUSD conversion */
    private double ratesUSD = 0;


    private ImageView ivDropDownToBe;


    /**
     * Expand state of the dropdown, read and written only through isDropDown and setDropDown.
     */
    private boolean isDropDown = false;

    private View headerTotal, headerDay;

    String initHoldingDate = "";
    String latestHoldingDate = "";

    private ConstraintLayout constBuyingPower;

    private View dashLine;

    private TextView whereWeInvestTitle, whereWeInvestDesc;

    /**
     * Maps each instrument symbol to the first RIC in its supported list and is rebuilt on every
     * company-search reply; its values are the RICs sent to the intraday request and its keys the
     * symbols passed to AppUtils.computeWeightedTotals.
     */
    HashMap<String, String> supportedCompanyList = new HashMap<>();

    HashMap<String, ArrayList<Object>> timeSeriesMap = new HashMap<>();


    int kycStep = 0, backKycStep = 0;


    private AppCompatTextView setup_save_changes_tv;
    /**
     * SMS read access flag copied from the latest investment-config reply.
     */
    boolean sms_read_access;


    QuoteData mqttMessageResponse;
    private PortfolioResponse performanceChartResponse;

    /**
     * Display-currency totals after ratesUSD conversion, written by updateHoldings; plotChart
     * passes the invested and current values on to ChartHelper for the range change.
     */
    double totalInvestedChangeSavings = 0.0;
    double currentValueChangeSavings = 0.0;
    double portFolioNetChange = 0.0;
    double portFolioNetChangePercent = 0.0;
    double portFolioDayChange = 0.0;
    double portFolioDayChangePercent = 0.0;
    int dayColor = R.color.err_color;


    /**
     * Instrument ids in the same order as the holdings reply's instrument details, so a position
     * found in this list is also the index into that list inside updateHoldings.
     */
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    /**
     * Topics subscribed when the market is open or when the MQTT connection reports success, and
     * unsubscribed in onDestroy; both subscribe paths skip an empty list.
     */
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();

    /**
     * Holds the DataStreamHolder observer so that disposing it in onDestroy ends the subscription
     * made in onCreateView.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    io.reactivex.observers.DisposableObserver<Boolean> dashboardObserver;


    public InvestedSummaryDashboardFragment() {
        // Required empty public constructor
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        androidx.datastore.preferences.b_2.logScreenExit("ChangeSavingsDashboard");
    }

    /**
     * Receives a rate delivered later and routes it through updateUsdRate, the same path
     * onCreateView starts with null.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        updateUsdRate(rate);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Warns only for this fragment's request code and only when the first result is a denial;
        // an empty result array, as Android delivers for a cancelled request, shows nothing.
        if (requestCode == PERMISSIONS_REQUEST_READ_MESSAGES && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), getString(R.string.allow_permission), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {
            // Checks both the delivered config and the global copy in ApplicationData; any
            // exception in the check is printed and ignored, and a config error is ignored as
            // well.
            if (userConfigResponse != null && userConfigResponse.isSuccess() && userConfigResponse.getData() != null
                    && ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                requireActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUserConfigError() {

    }


    @Override
    public void onResume() {
        // Both receivers registered here are removed in onPause. Clearing isPlotStarted drops any
        // intraday response still in flight.
        super.onResume();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        isPlotStarted = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }


    /**
     * Clears the chart and its one-day text; the no-data message is only set while attached,
     * because requireActivity throws IllegalStateException otherwise.
     */
    private void showEmptyChart() {
        this.reportingChart.clear();
        this.reportingChart.invalidate();
        if (isAdded() && getActivity() != null)
            this.reportingChart.setNoDataText(requireActivity().getResources().getString(R.string.no_data_available));
        this.txvOneDayPerformance.setText("");
    }

    @Override
    public void onEvent() {
    }

    /**
     * Dispatches each parsed reply by request path. The holdings, news, post, category and company
     * paths must match exactly, the others ignore case, and an exception from a cast or a missing
     * field in any branch is printed and swallowed, leaving the screen as it was.
     */
    @Override
    public void onError2(Object errorData, String url) {
        try {
            // A true status with at least one transaction is grouped into the list; every other
            // case, including a null reply, shows the no-data text and hides both the list and the
            // view-all link.
            if (url.equalsIgnoreCase("v1/transaction_history")) {
                TransactionsResponse transactionsResponse = (TransactionsResponse) errorData;
                if (transactionsResponse != null) {
                    if (transactionsResponse.getStatus()) {
                        if (transactionsResponse.getData() != null && transactionsResponse.getData().getTransactions() != null
                                && transactionsResponse.getData().getTransactions().size() > 0) {
                            addTransactions(transactionsResponse.getData().getTransactions());
                        } else {
                            tvNoDataRecentActivity.setText(getString(R.string.no_data_found));
                            tvNoDataRecentActivity.setVisibility(View.VISIBLE);
                            tvViewAllTransactions.setVisibility(View.GONE);
                            recyclerRecentActivities.setVisibility(View.GONE);
                        }
                    } else {
                        tvNoDataRecentActivity.setText(getString(R.string.no_data_found));
                        tvNoDataRecentActivity.setVisibility(View.VISIBLE);
                        tvViewAllTransactions.setVisibility(View.GONE);
                        recyclerRecentActivities.setVisibility(View.GONE);
                    }
                } else {
                    tvNoDataRecentActivity.setText(getString(R.string.no_data_found));
                    tvNoDataRecentActivity.setVisibility(View.VISIBLE);
                    tvViewAllTransactions.setVisibility(View.GONE);
                    recyclerRecentActivities.setVisibility(View.GONE);
                }
            } else if (url.equals("v2/get-holdings")) {
                ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);

                if (errorData != null) {
                    changeSavingsHoldingsResponse = ((GetHoldingsResponse) errorData);
                    if (changeSavingsHoldingsResponse.getData() != null) {
                        if (changeSavingsHoldingsResponse.getData().getInstrumentDetails().size() > 0) {
                            // Ids are rebuilt only when the reply lists instruments, so an empty
                            // instrument list keeps the ids from the previous reply.
                            arrayInividualAppreciateIds.clear();
                            for (int i = 0; i < changeSavingsHoldingsResponse.getData().getInstrumentDetails().size(); i++) {
                                arrayInividualAppreciateIds.add(changeSavingsHoldingsResponse.getData()
                                        .getInstrumentDetails().get(i).getInstrumentAppreciateId());
                            }
                        }

                        // Streaming topics are subscribed only when the global user config reports
                        // "market_open"; a failed subscribe is printed and the holdings are still
                        // shown below.
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                                && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null
                                && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                            try {
                                if (dashboardStreamingRics.size() > 0) {
                                    AppUtils.subscribeToTopics(dashboardStreamingRics);
                                }
                            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                                e.printStackTrace();
                            }
                        }

                        // Passing true makes updateHoldings take the current value from the
                        // reply's own figure rather than from the summed live prices.
                        updateHoldings(changeSavingsHoldingsResponse, true);
                    }

                }
            } else if (url.equals("v2/news/get_headlines/")) {
                ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                NewsResponse newsResponse = (NewsResponse) errorData;
                if (newsResponse != null) {
                    if (newsResponse.getStatus() && newsResponse.getData() != null && newsResponse.getData().getItems() != null) {
                        // The next-page token is stored before the headlines are appended, so a
                        // later paging request can continue from this reply.
                        newsNextPage = newsResponse.getData().getMeta().getNext();
                        addNewsItems(newsResponse);
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(savechangesNewsRecyclerView, constraintNoDataNullNews, txv_news_loading);

                    }
                } else {
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesNewsRecyclerView, constraintNoDataNullNews, txv_news_loading);
                }

            } else if (url.equals("v1/post/")) {
                ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                ContentListResponse response = (ContentListResponse) errorData;
                if (response != null) {
                    if (response.isStatus()) {
                        handleResearchPosts(response);
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);

                    }
                } else {
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);
                }
            } else if (url.equalsIgnoreCase("v2/change_investment_config")) {
                com.talvaren.android.response_pojoUtility.api_response_pojo.PortfolioResponse response = (com.talvaren.android.response_pojoUtility.api_response_pojo.PortfolioResponse) errorData;
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                        // A null kycApproved counts as not approved and hides the setup text.
                        boolean kycStatusApproved = response.getData().getKycApproved() != null && response.getData().getKycApproved();
                        if (kycStatusApproved) {
                            setup_save_changes_tv.setVisibility(View.VISIBLE);
                        } else {
                            setup_save_changes_tv.setVisibility(View.GONE);
                        }
                        sms_read_access = response.getData().isSmsReadAccess();
                        // mParam1 is cleared before the access check, so the settings entry is
                        // clicked automatically at most once per onCreate, and only when SMS read
                        // access is off.
                        if (mParam1) {
                            mParam1 = false;
                            if (!sms_read_access) {
                                txv_your_settings.performClick();
                            }
                        }
                    }

                }
            } else if (url.equals("v1/category/")) {
                CategoryResponse response = (CategoryResponse) errorData;
                if (response != null) {
                    if (response.isStatus() && response.getData() != null) {
                        // A true status with data lets handleCategories request posts for each
                        // recognised category; anything else shows the research no-data state.
                        handleCategories(response);
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);
                    }
                } else {
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);
                }

            } else if (url.equals("v2/rkd/company/")) {


                if (errorData != null) {
                    ApiResult rkdInstrumentsResponse = (ApiResult) errorData;
                    if (rkdInstrumentsResponse.getStatus()) {


                        List<SearchHit> instruments = rkdInstrumentsResponse.getData().getHits().getHits();


                        // Rebuilt from scratch on each reply; hits without a symbol or a first
                        // supported RIC are skipped, and a symbol seen twice keeps the RIC from
                        // its later hit.
                        supportedCompanyList.clear();
                        for (SearchHit instrumentHit : instruments) {
                            if (instrumentHit.getSource().getSupportedRicList() != null
                                    && instrumentHit.getSource().getSupportedRicList().size() > 0
                                    && instrumentHit.getSource().getSymbol() != null
                                    && instrumentHit.getSource().getSupportedRicList().get(0) != null) {
                                supportedCompanyList.put(instrumentHit.getSource().getSymbol(),
                                        instrumentHit.getSource().getSupportedRicList().get(0));
                            }
                        }


                        // The intraday request starts even when no company qualified, with an
                        // empty RIC array.
                        loadChartForCompanies(supportedCompanyList);

                    }
                }
            } else if (url.equalsIgnoreCase("v3/intraday_cache/")) {

                // Replies that arrive while isPlotStarted is false, for example after onResume
                // reset it, are ignored without touching the chart.
                if (errorData != null && isPlotStarted) {
                    IntradayCacheResponseV3 interDayResponse = ((IntradayCacheResponseV3) errorData);
                    if (interDayResponse.getMapData() != null) {
                        // Build the averaged portfolio series off the main thread
                        service.execute(() -> {

                            try {


                                // Clears the old points and shows the loading text on the UI
                                // thread before the worker rebuilds the series, since chartValues
                                // and the chart are only touched from the UI thread.
                                com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(() -> {
                                    chartValues.clear();
                                    this.reportingChart.clear();
                                    if (isAdded() && getActivity() != null) {
                                        this.reportingChart.setNoDataText(requireActivity().getResources().getString(R.string.loading));
                                    }
                                });
                                // Snapshot of the symbol keys, taken on the worker and passed to
                                // the weighting step.
                                List<String> symbols = new ArrayList<>(supportedCompanyList.keySet());
                                new ArrayList<>(supportedCompanyList.keySet());

                                HashMap<String, HoldingMap> seriesMap = timeSymbolSeriesMap;
                                // The period string comes from periodList at selectedPosition; an
                                // index out of range throws here and the catch shows the empty
                                // chart.
                                AppUtils.updateIntradayData(
                                        interDayResponse,
                                        supportedCompanyList,
                                        periodList.get(selectedPosition).getPeriodString(),
                                        seriesMap
                                );


                                timeSymbolSeriesMap = seriesMap;

                                // Produces one total per time key; the Float cast in the loop
                                // below relies on that type, and any other type lands in the catch
                                // and clears the chart.
                                HashMap finalAveragePortfolioPrices = AppUtils.computeWeightedTotals(timeSymbolSeriesMap, symbols);

                                ArrayList<String> timeList = new ArrayList<>(timeSymbolSeriesMap.keySet());
                                // Sorting with DateStringComparator makes the x positions follow
                                // time order rather than the hash map's iteration order.
                                Collections.sort(timeList, new DateStringComparator());


                                // X values are consecutive indexes over the times that have a
                                // total, so gaps close up: with sorted times t1, t2, t3 and totals
                                // only at t1 and t3, the entries are (0, total at t1) and (1,
                                // total at t3), each carrying its time string as entry data.
                                int positionX = 0;
                                ArrayList<Entry> points = new ArrayList<>();

                                for (String time : timeList) {
                                    if (finalAveragePortfolioPrices.get(time) != null) {
                                        float averagePrice = (Float) finalAveragePortfolioPrices.get(time);
                                        points.add(new Entry(positionX, averagePrice, time));
                                        positionX++;
                                    }
                                }

                                // The finished points replace chartValues on the UI thread; an
                                // empty result shows the no-data chart instead of plotting.
                                com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(() -> {
                                    chartValues.clear();
                                    chartValues.addAll(points);
                                    if (chartValues.size() > 0) {
                                        plotChart();
                                    } else {
                                        showEmptyChart();
                                    }
                                });
                            } catch (Exception e) {
                                com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(this::showEmptyChart);
                                e.getStackTrace()[DEFAULT_INDEX].getLineNumber();
                            }


                        });
                    }
                }
            } else if (url.equalsIgnoreCase("v2/transaction_history")) {
                ErrorResponse3 errorResponse = (ErrorResponse3) errorData;

                if (errorResponse != null) {
                    if (errorResponse.getStatus()) {
                        // Only an error code of "00000" on a true status sends the follow-up v1
                        // transaction-history request; any other code leaves the recent-activity
                        // list unchanged.
                        if (errorResponse.getErrorStatus() != null) {
                            if (errorResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                                repository.executeRequest("v1/transaction_history", this,
                                        repository.apiInterfaceChangeSavings.getTransactionHistory(ApplicationData.instance.getAccessToken(), 1, 3, 0));
                            }
                        }
                    }
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears chartValues, raises isPlotStarted so the reply will be accepted, and requests
     * intraday data for the map's RIC values in its iteration order, as "1D" at DEFAULT_INDEX or
     * "1W" for any other period.
     */
    public void loadChartForCompanies(HashMap<String, String> companies) {

        if (chartValues != null && chartValues.size() > 0) {
            chartValues.clear();
        }
        String[] companyArray = new ArrayList<>(companies.values()).toArray(new String[companies.size()]);
        isPlotStarted = true;

        if (selectedPosition == DEFAULT_INDEX) {
            repository.getIntradayCache(this, "1D", companyArray);
        } else {
            repository.getIntradayCache(this, "1W", companyArray);
        }

    }


    /**
     * Stores a rate only when AppUtils.requestConversionRate yields one, and only then sets the
     * one-week date range; a null result leaves ratesUSD as it was, which is 0 before any rate
     * arrives and makes every converted total 0.
     */
    public void updateUsdRate(Double rate) {
        Double ratesData = new AppUtils().requestConversionRate(rate, this);
        if (ratesData != null) {
            ratesUSD = ratesData;
            from_date = AppUtils.getDateOneWeekAgo();
            to_date = AppUtils.getTodayDate();
        }
    }


    /**
     * Groups transactions by their formatted UTC day into transactionsItemArrayList, which is
     * never cleared, so a later call extends groups built earlier. Example: transactions on day A,
     * day A and day B give group A holding the first two and group B holding the third.
     */
    public void addTransactions(List<TransactionsResponse.Transaction> transactions) {
        // An alias, not a copy, so groups are added to the field itself and the same list reaches
        // the adapter.
        ArrayList<TransactionGroup> transactionGroups =
                transactionsItemArrayList;
        boolean isDateAlreadyExist = false;
        for (int i = 0; i < transactions.size(); i++) {
            TransactionGroup settingsItem = new TransactionGroup();
            settingsItem.setHeader(AppUtils
                    .formatDayMonthYearUtc(transactions.get(i)
                            .getTransactionDatetime()));
            ArrayList<TransactionsResponse.Transaction> transactionsInner = new ArrayList<>();
            transactionsInner.add(transactions.get(i));
            settingsItem.setTransactionsItems(transactionsInner);

            // Headers are compared trimmed and without regard to case; a matching group receives
            // the transaction and the freshly built single-item group is discarded.
            if (transactionGroups.size() > 0) {
                for (int j = 0; j < transactionGroups.size(); j++) {
                    if (transactionGroups.get(j).getHeader().trim().toLowerCase()
                            .equalsIgnoreCase(AppUtils
                                    .formatDayMonthYearUtc(transactions.get(i)
                                            .getTransactionDatetime()).trim().toLowerCase())) {
                        transactionGroups.get(j).getTransactionsItems().add(transactions.get(i));

                        isDateAlreadyExist = true;
                        break;
                    }
                }
            }

            if (!isDateAlreadyExist) {
                transactionGroups.add(settingsItem);
            } else {
                // Reset after each match so the next transaction is checked afresh.
                isDateAlreadyExist = false;
            }
        }
        // The list shows whenever any group exists, including groups left from earlier calls.
        if (transactionGroups.size() > 0) {
            tvNoDataRecentActivity.setVisibility(View.GONE);
            recyclerRecentActivities.setVisibility(View.VISIBLE);
        } else {
            tvNoDataRecentActivity.setText(getString(R.string.no_data_found));
            tvNoDataRecentActivity.setVisibility(View.VISIBLE);
            tvViewAllTransactions.setVisibility(View.GONE);
            recyclerRecentActivities.setVisibility(View.GONE);
        }
        recentActivityAdapter.setTransactionGroups(transactionGroups);

    }

    /**
     * Puts the section named by the path into its zero or no-data state: the v1
     * transaction-history path is ignored, the v2 one falls back to requesting v1, and any
     * unlisted path, such as the intraday, company-search or config paths, clears the one-day text
     * and sets the chart's no-data message.
     */
    @Override
    public void onComplete(String objectJSON, String pathURL) {
        try {
            if (!pathURL.equalsIgnoreCase("v1/transaction_history")) {
                if (pathURL.equals("v1/change_saving_summary")) {
                    txvCurrentValuePrice.setText(getString(R.string.rupee_symbol) + "0.00");
                    txvCashInHandValue.setText(getString(R.string.rupee_symbol) + "0.00");
                    txvCurrentInvestedPrice.setText(getString(R.string.rupee_symbol) + "0.00");
                    tvCashAccumulatedValue.setText(getString(R.string.rupee_symbol) + "0.00");
                    tvChangeTransitValue.setText(getString(R.string.rupee_symbol) + "0.00");
                    tvPendingInvestmentValue.setText(getString(R.string.rupee_symbol) + "0.00");
                } else if (pathURL.equalsIgnoreCase("v2/transaction_history")) {
                    repository.executeRequest("v1/transaction_history", this,
                            repository.apiInterfaceChangeSavings.getTransactionHistory(ApplicationData.instance.getAccessToken(), 1, 3, 0));
                } else if (pathURL.equals("v2/get-holdings")) {
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);

                } else if (pathURL.equals("v2/news/get_headlines/")) {
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesNewsRecyclerView, constraintNoDataNullNews, txv_news_loading);

                } else if (pathURL.equals("v1/category/")) {
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);

                } else if (pathURL.equals("v1/post/")) {
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    ViewUtils.hideRecyclerAndTextShowLayout(savechangesResearchRecyclerView, constraint_no_data_null_research, txv_research_loading);

                } else {
                    this.txvOneDayPerformance.setText("");
                    this.reportingChart.setNoDataText(getString(R.string.no_data_available));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Matches category names without regard to case and requests a page for each match; research
     * and where-we-invest both send pageNumberResearch while reviews send pageNumberWhyFraction,
     * and a name listed twice sends two requests.
     */
    public void handleCategories(CategoryResponse responseObject) {
        for (int i = 0; i < responseObject.getData().size(); i++) {
            if (responseObject.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                researchPerspectiveId = responseObject.getData().get(i).getId();
                repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "change_saving");
            }
            if (responseObject.getData().get(i).getCategoryName().equalsIgnoreCase("Where we invest")) {
                whereWeInvest = responseObject.getData().get(i).getId();
                repository.postCmsEntry(pageNumberResearch, pageSize, this, whereWeInvest, "change_saving");
            }
            if (responseObject.getData().get(i).getCategoryName().equalsIgnoreCase("Reviews")) {
                whyInvestUsId = responseObject.getData().get(i).getId();
                repository.postCmsEntry(pageNumberWhyFraction, pageSize, this, whyInvestUsId, "change_saving");
            }
        }
    }

    /**
     * Sorts each post into a list by category name and appends without clearing, so every paging
     * reply extends the lists the adapters already show.
     */
    public void handleResearchPosts(ContentListResponse responseObject) {

        for (int i = 0; i < responseObject.getData().size(); i++) {
            if (responseObject.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                arrayListResearchAndPerspective.add(new NewsItem(responseObject.getData().get(i).getTitle(),
                        responseObject.getData().get(i).getImage(),
                        responseObject.getData().get(i).getExternalLink(),
                        responseObject.getData().get(i).getCreatedDate(),
                        responseObject.getData().get(i).getSlug(),
                        responseObject.getData().get(i).getId(),
                        responseObject.getData().get(i).getDescription(), 0));
            }

            if (responseObject.getData().get(i).getCategory().equalsIgnoreCase("Reviews")) {
                this.whyInvestList.add(new NewsItem(responseObject.getData().get(i).getDescription(),
                        responseObject.getData().get(i).getAuthor(),
                        responseObject.getData().get(i).getAuthorImageUrl(),
                        responseObject.getData().get(i).getAuthorDesignation()));
            }
            if (responseObject.getData().get(i).getCategory().equalsIgnoreCase("Where we invest")) {

                // For where-we-invest posts the title and description always come from element 0
                // of this reply, not from the matching post, and the description gets a trailing
                // full stop.
                whereWeInvestArrayList.add(responseObject.getData().get(i));

                whereWeInvestTitle.setText(responseObject.getData().get(0).getTitle());
                whereWeInvestDesc.setText(responseObject.getData().get(0).getDescription() + ".");
            }
        }
        // Both the research and the reviews checks set imgLineFive; the reviews check runs second,
        // so with research posts present but no reviews the line ends hidden.
        if (arrayListResearchAndPerspective.size() == 0) {
            layout_research.setVisibility(View.GONE);
            imgLineFive.setVisibility(View.GONE);
        } else {
            txv_research_loading.setVisibility(View.GONE);
            layout_research.setVisibility(View.VISIBLE);
            imgLineFive.setVisibility(View.VISIBLE);
            proTradeResearchAdapter.notifyDataSetChanged();
        }
        // The reviews loading text is hidden after any posts reply, even one that carries no
        // reviews.
        txvWhyProLoading.setVisibility(View.GONE);

        if (whyInvestList.size() == 0) {
            layout_who.setVisibility(View.GONE);
            imgLineFive.setVisibility(View.GONE);
        } else {
            layout_who.setVisibility(View.VISIBLE);
            imgLineFive.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Computes two changes: the net change of the current value against the total invested, and
     * the day change of summed current prices against summed base prices. Each portfolio row is
     * matched to its instrument by id through arrayInividualAppreciateIds, and rows without a
     * match add nothing.
     */
    public void updateHoldings(GetHoldingsResponse response, Boolean isCash) {
        if (response.getData().getChangeSavings() != null) {
            List<GroupedPortfolio> groups = response.getData().getChangeSavings().getGroupedPortfolio();
            double currentTotalValue = 0.0d;
            double investedTotalValue;

            /* live values calculation start*/
            if (groups != null && response.getData().getChangeSavings().getGroupedPortfolio().size() > 0) {
                double liveCurrentTotal = 0.0d;
                double liveBaseTotal = 0.0d;
                for (int groupIndex = 0; groupIndex < response.getData().getChangeSavings().getGroupedPortfolio().size(); groupIndex++) {
                    for (int portFolioIndex = 0; portFolioIndex < response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().size(); portFolioIndex++) {

                        String appreciateId = response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().get(portFolioIndex).getInstrumentAppreciateId();
                        int index = -1;

                        for (int i = 0; i < arrayInividualAppreciateIds.size(); i++) {
                            if (appreciateId.equals(arrayInividualAppreciateIds.get(i))) {
                                index = i;
                                break;
                            }
                        }

                        // Price choice per row: with the market open, the current price is the
                        // live getCfLast value or else the reply's getCFLAST, with getCFCLOSE as
                        // base; with it closed, getPREVCLOSE1 is the current price and
                        // getPREVCLOSE2 the base.
                        if (index >= 0) {
                            double basePrice;
                            double quantity;
                            if (((InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, index)).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {

                                QuoteSnapshot quoteLiveSnapshot13 = LastTradedValues
                                        .getLastTradedValue(((InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, index)).getDetails().getRic());

                                // A missing or zero live price counts as no live price and falls
                                // back to the reply's getCFLAST.
                                if (quoteLiveSnapshot13 != null && quoteLiveSnapshot13.getCfLast() != null && quoteLiveSnapshot13.getCfLast() != 0.0d) {
                                    liveCurrentTotal += (quoteLiveSnapshot13.getCfLast() * response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().get(portFolioIndex).getDetails().getQuantity());
                                    basePrice = ((InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, index)).getDetails().getQuotes().getValues().getCFCLOSE();
                                    quantity = response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().get(portFolioIndex).getDetails().getQuantity();
                                } else {
                                    /* add normal values in place of live */
                                    liveCurrentTotal += (((InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, index)).getDetails().getQuotes().getValues().getCFLAST() * response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().get(portFolioIndex).getDetails().getQuantity());
                                    basePrice = ((InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, index)).getDetails().getQuotes().getValues().getCFCLOSE();
                                    quantity = response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().get(portFolioIndex).getDetails().getQuantity();
                                }
                            } else {
                                liveCurrentTotal += (((InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, index)).getDetails().getQuotes().getValues().getPREVCLOSE1() * response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().get(portFolioIndex).getDetails().getQuantity());
                                basePrice = ((InstrumentDetails) androidx.appcompat.widget.k_2.getInstrumentDetails(response, index)).getDetails().getQuotes().getValues().getPREVCLOSE2();
                                quantity = response.getData().getChangeSavings().getGroupedPortfolio().get(groupIndex).getPortfolioDetails().get(portFolioIndex).getDetails().getQuantity();
                            }
                            // Example: quantity 2 at current 10 and base 9 plus quantity 1 at
                            // current 5 and base 6 give totals 25 and 24; at ratesUSD 80 they
                            // become 2000 and 1920, a day change of 80, about 4.17 percent.
                            liveBaseTotal += quantity * basePrice;


                        }
                    }
                }

                // Convert non-zero totals with the USD rate
                currentTotalValue = (liveCurrentTotal != 0 ? (liveCurrentTotal * ratesUSD) : liveCurrentTotal);
                investedTotalValue = (liveBaseTotal != 0 ? (liveBaseTotal * ratesUSD) : liveBaseTotal);

            } else {
                // With no grouped portfolio both day totals stay 0, so the day change and its
                // percent are 0.
                investedTotalValue = 0.0d;
            }
            /* live values calculation end*/

            if (response.isStatus() && response.getData() != null && response.getData().getChangeSavings() != null && response.getData().getChangeSavings().getGroupedPortfolio() != null) {
                // Example: 100 invested and 110 current in the reply at rate 80 show 8000 and
                // 8800, a net change of 800 and 10 percent; with isCash false the summed live
                // total replaces the reply's current value.
                totalInvestedChangeSavings = (response.getData().getChangeSavings().getTotalInvestedUsd() * ratesUSD);
                currentValueChangeSavings = isCash ? (response.getData().getChangeSavings().getCurrentValue() * ratesUSD) : currentTotalValue;
                txvCurrentInvestedPrice.setText(getActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedChangeSavings));
                txvCurrentValuePrice.setText(getActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentValueChangeSavings));
            } else {
                // On a failed status the two totals keep their previous values, and the net change
                // below is computed from those.
                txvCurrentValuePrice.setText("₹0.0");
                txvCurrentInvestedPrice.setText("₹0.0");
            }
            portFolioNetChange = AppUtils.subtractPrecise(currentValueChangeSavings, totalInvestedChangeSavings);
            // Zero invested gives 0 percent rather than a division by zero; the day percent below
            // follows the same rule.
            portFolioNetChangePercent = totalInvestedChangeSavings != 0 ? portFolioNetChange * 100 / totalInvestedChangeSavings : 0;

            portFolioDayChange = AppUtils.subtractPrecise(currentTotalValue, investedTotalValue);
            portFolioDayChangePercent = investedTotalValue != 0 ? portFolioDayChange * 100 / investedTotalValue : 0;

            // requireActivity throws IllegalStateException when the fragment is detached, so the
            // color and the change views are only updated while attached.
            requireActivity();
            dayColor = ChartHelper.getTrendIconRes(totalInvestedChangeSavings, currentValueChangeSavings);

            // The checked radio button picks which pair of figures is shown: rb_day shows the day
            // change, anything else the net change.
            if (rgDashboard.getCheckedRadioButtonId() == R.id.rb_day) {
                AppUtils.updateStockChangeViews(mContext, view, portFolioDayChange, portFolioDayChangePercent);
            } else {
                AppUtils.updateStockChangeViews(mContext, view, portFolioNetChange, portFolioNetChangePercent);
            }
        }
    }

    @Override
    public void onComplete() {
        // Logs the FAQ section event first, then opens the FAQ screen.
        MixpanelEvents.trackSectionStatus(getActivity(), "read FAQs", "InvestedSummaryDashboardFragment", true);
        startActivity(new Intent(getActivity(), FAQSupportActivity.class));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dashboard navigation re-runs the user-config check when the repository
        // exists; request and result codes both equal to 2812 reload the investment config,
        // refreshing the setup text and the SMS flag.
        if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED) {
            if (this.repository != null) {
                UserConfigManager.getInstance().checkUserConfigAndTerms(InvestedSummaryDashboardFragment.this);
            }

        } else if (requestCode == 2812 && resultCode == 2812) {
            repository.getSavingsByUrl("v2/change_investment_config", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the repository handle and the transaction and reviews lists before onCreateView,
        // which builds an adapter over whyInvestList, and before any reply appends to either list.
        super.onCreate(savedInstanceState);
        this.repository = RestRepository.getInstance();
        this.transactionsItemArrayList = new ArrayList<>();

        this.whyInvestList = new ArrayList<>();

        if (getArguments() != null) {
            mParam1 = getArguments().getBoolean(ARG_PARAM1, false);
        }
    }

    /* for chart  */
    private void plotChart() {

        // Picks the change figures: periods above index 1 read them from performanceChartResponse,
        // others derive them from chartValues and the invested and current totals; any failure
        // falls back to err_color for the line.
        try {
            if (this.selectedPosition > 1) {
                this.colorGraph = ChartHelper.applyQuoteChange(
                        requireActivity(),
                        this.txvUpPrice,
                        this.txvUpPercentage,
                        this.imgUpArrow,
                        this.ratesUSD,
                        this.performanceChartResponse
                );
            } else {
                this.colorGraph = ChartHelper.applyRangeChange(
                        requireActivity(),
                        this.chartValues,
                        this.txvUpPrice,
                        this.txvUpPercentage,
                        this.imgUpArrow,
                        this.ratesUSD,
                        this.totalInvestedChangeSavings,
                        this.currentValueChangeSavings
                );
            }
        } catch (Exception e) {
            this.colorGraph = R.color.err_color;
            e.getMessage();

        }
        // The chart is set up only while an activity exists; the period string at selectedPosition
        // is read here outside the try, so periodList needs an entry at that index.
        if (getActivity() != null) {
            ChartHelper.setupIntradayLineChart(
                    getActivity(),
                    this.reportingChart,
                    this.chartValues,
                    this.colorGraph,
                    this.ratesUSD,
                    this.periodList.get(this.selectedPosition).getPeriodString()
            );
        }



        if (this.reportingChart != null) {
            if (!this.reportingChart.isEmpty()) {

                this.reportingChart.invalidate();
            }
        }

        // After this, a further intraday reply is ignored until loadChartForCompanies runs again.
        this.isPlotStarted = false;


    }

    /* for chart  */


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in view because updateHoldings and getRootView reach child views
        // through it.
        View root = inflater.inflate(R.layout.fragment_invested_summary_dashboard, container, false);
        view = root;
        androidx.datastore.preferences.b_2.logScreenOpen("ChangeSavingsDashboard");
        // Set only once, falling back to getContext when no activity is attached.
        if (this.mContext == null) {
            this.mContext = getActivity() != null ? getActivity() : getContext();
        }


        txv_how_works = root.findViewById(R.id.txv_how_works);
        txv_your_settings = root.findViewById(R.id.txv_your_settings);
        tabLayout = root.findViewById(R.id.tabLayout);
        recentGroup = root.findViewById(R.id.recentGroup);
        shimmerDashboardView = root.findViewById(R.id.shimmerDashboardView);
        layoutDashboardView = root.findViewById(R.id.layoutDashboardView);
        chartPortfolio = root.findViewById(R.id.chartPortfolio);
        cvRecentActivity = root.findViewById(R.id.cvRecentActivity);
        form_learnmore = root.findViewById(R.id.learnmore);


        con_layout_CashAccumulated = root.findViewById(R.id.con_layout_CashAccumulated);
        con_layout_ChangeTransit = root.findViewById(R.id.con_layout_ChangeTransit);
        co_layout_PendingInvestment = root.findViewById(R.id.co_layout_PendingInvestment);
        llCurrentLayout = root.findViewById(R.id.llCurrentValue);
        llCurrentLayout.setVisibility(View.GONE);

        txv_news_loading = root.findViewById(R.id.txv_news_loading);
        txv_research_loading = root.findViewById(R.id.txv_research_loading);
        constraintNoDataNullNews = root.findViewById(R.id.constraint_no_data_null_news);
        btnReloadNews = root.findViewById(R.id.btn_reload_news_list);
        // Each listener class receives the fragment itself and acts on it from outside.
        btnReloadNews.setOnClickListener(new NewsClickListener2(this));

        infoCashAccumulated = root.findViewById(R.id.infoCashAccumulated);
        con_layout_CashAccumulated.setOnClickListener(new AccumulatedInfoClickListener(this));
        infoChangeTransit = root.findViewById(R.id.infoChangeTransit);
        con_layout_ChangeTransit.setOnClickListener(new TransitInfoClickListener(this));
        infoPendingInvestment = root.findViewById(R.id.infoPendingInvestment);
        co_layout_PendingInvestment.setOnClickListener(new PendingInvestmentInfoClickListener(this));

        txvCashInHandValue = root.findViewById(R.id.txvCashInHandValue);
        txvCurrentValuePrice = root.findViewById(R.id.txvCurrentValuePrice);
        txvCurrentInvestedPrice = root.findViewById(R.id.txvCurrentInvestedPrice);
        tvNoDataRecentActivity = root.findViewById(R.id.tvNoDataRecentActivity);

        tvNoDataRecentActivity.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.SmsPermissionClickListener(this));

        learn_more = root.findViewById(R.id.learn_more);
        learn_more.setOnClickListener(new LearnMoreClickListener2(this));

        tvViewAllTransactions = root.findViewById(R.id.tvViewAll3);
        tvViewAllTransactions.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.AllTransactionsClickListener(this));
        constraint_no_data_null_research = root.findViewById(R.id.constraint_no_data_null_research);
        btnReloadResearch = root.findViewById(R.id.btn_reload_research_list);
        btnReloadResearch.setOnClickListener(new NewsRefreshClickListener(this));
        shimmerResearch = root.findViewById(R.id.shimmerResearch);
        txvViewAllResearch = root.findViewById(R.id.txvViewAllResearch);
        txvViewAllResearch.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.InvestedResearchClickListener(this));
        shimmerNews = root.findViewById(R.id.shimmerNews);
        txvViewAllNews = root.findViewById(R.id.txvViewAllNews);
        txvViewAllNews.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.InvestedNewsClickListener(this));

        cvInvestedCardTop = root.findViewById(R.id.cvInvestedCardTop);

        ivDropDownToBe = root.findViewById(R.id.ivDropDownToBe);
        ivDropDownToBe.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.ExpandToggleClickListener(this));

        // view already holds root, so these lookups search the same hierarchy.
        whereWeInvestTitle = view.findViewById(R.id.textview_14);
        whereWeInvestDesc = view.findViewById(R.id.textview_15);


        savechangesNewsRecyclerView = root.findViewById(R.id.recyclerNews);
        savechangesResearchRecyclerView = root.findViewById(R.id.recyclerResearchPerspectives);

        recyclerWhyComponent = root.findViewById(R.id.recyclerWhyComponent);
        txvWhyComponent = root.findViewById(R.id.txvWhyComponent);
        txvWhyProLoading = root.findViewById(R.id.txv_why_pro_loading);

        this.settingsRecyclerView = view.findViewById(R.id.settings_recyclerview);
        this.reportingChart = root.findViewById(R.id.portfolioLineChart);
        this.recyclerMonthWise = root.findViewById(R.id.recyclerMonthWise);
        this.txvOneDayPerformance = root.findViewById(R.id.txvOneDayPerformance);
        this.tvViewInvestment = view.findViewById(R.id.tvViewInvestment);
        this.tvCashAccumulatedValue = root.findViewById(R.id.tvCashAccumulatedValue);
        this.tvChangeTransitValue = root.findViewById(R.id.tvChangeTransitValue);
        this.tvPendingInvestmentValue = root.findViewById(R.id.tvPendingInvestmentValue);

        this.layout_news = root.findViewById(R.id.layout_news);
        this.imgLineFour = root.findViewById(R.id.imgLineFour);

        this.layout_research = root.findViewById(R.id.layout_research);
        this.imgLineFive = root.findViewById(R.id.imgLineFive);
        this.layout_who = root.findViewById(R.id.layout_who);
        this.imgUpArrow = root.findViewById(R.id.imgUpArrow);
        this.imgArrow = root.findViewById(R.id.imgArrow);

        this.txvUpPrice = root.findViewById(R.id.txvUpPrice);
        this.txvUpPercentage = root.findViewById(R.id.txvUpPercentage);


        /* other controls */
        this.txv_how_works.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.HowItWorksClickListener(this));
        this.txv_your_settings.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.SettingsClickListener(this));
        this.tvViewInvestment.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.PortfolioClickListener(this));
        this.setup_save_changes_tv = root.findViewById(R.id.txv_confirm);
        this.setup_save_changes_tv.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.DashboardEmptyClickListener(this));
        this.txvTimeAt = root.findViewById(R.id.txvTimeAt);
        this.clResearchPerspectives = root.findViewById(R.id.con_layout_ResearchPerspectives);
        this.img_research_info = root.findViewById(R.id.img_research_info);
        this.img_research_info.setVisibility(View.GONE);
        this.clResearchPerspectives.setOnClickListener(new com.talvaren.android.activity.all_transactions.SwitchClickListener(this, 1));
        this.constraintChartShare = root.findViewById(R.id.constraint_chart_share);
        this.imgShare = root.findViewById(R.id.imgShare);
        this.imgShare.setOnClickListener(new com.talvaren.android.activity.change_savings.fragments.DashboardPlaceholderClickListener(this));
        this.dashBg = root.findViewById(R.id.dashBg);


        llPricePercentage = root.findViewById(R.id.llPricePercentage);
        headerTotal = root.findViewById(R.id.header_total);
        headerDay = root.findViewById(R.id.header_day);

        constBuyingPower = root.findViewById(R.id.cl_buying_power);
        dashLine = root.findViewById(R.id.dash_line);
        // The buying-power block and its dashed line start hidden on this screen.
        constBuyingPower.setVisibility(View.GONE);
        dashLine.setVisibility(View.GONE);

        this.txvNetChange = root.findViewById(R.id.txvNetChange);
        this.txvPercentChange = root.findViewById(R.id.txvPercentChange);

        // Two tabs are added, then each gets a TextView custom view, with the first styled as
        // selected; the listener attached after the loop handles later selections.
        TabLayout.Tab tab1 = this.tabLayout.newTab();
        tab1.setText(getResources().getString(R.string.savings_potential));
        this.tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = this.tabLayout.newTab();
        tab2.setText(getResources().getString(R.string.saved));
        this.tabLayout.addTab(tab2);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            TabLayout.Tab tabLayoutTab = tabLayout.getTabAt(i);

            if (tabLayoutTab != null) {

                Context context = getActivity();

                TextView textView = new TextView(context);
                tabLayoutTab.setCustomView(textView);


                // Size the custom tab view to its content
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // wrap_content is set on the params the custom view holds after setCustomView.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                // Set the tab title
                textView.setText(tabLayoutTab.getText());

                // The first tab starts out styled as selected
                if (i == 0) {
                    // Selected tab text color
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_181636));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    // Non-selected tab text color
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_A3A2AF));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        }


        // The savings-potential child fills the container first, matching the first tab being
        // styled as selected.
        showChildFragment(new SavingsPotentialFragment());
        // Attach the TabSelectedListener to the TabLayout
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));


        /*Recent Activity*/
        this.recyclerRecentActivities = view.findViewById(R.id.recycleRecentActivity);
        this.recyclerRecentActivities.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; addTransactions hands it the grouped list later.
        recentActivityAdapter = new RecentActivityAdapter(getActivity(), RecentActivityAdapter.TRANSACTION_HISTORY, false);
        recyclerRecentActivities.setAdapter(recentActivityAdapter);
        /*Recent Activity*/

        /*NEWS*/
        proTradeNewsAdapter = new NewsAdapter(getActivity(), arrayListNews);
        // Horizontal card list: PagerSnapHelper snaps one card at a time and the indicator below
        // shows at most three dots.
        savechangesNewsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(savechangesNewsRecyclerView);
        savechangesNewsRecyclerView.setAdapter(proTradeNewsAdapter);
        /*NEWS*/

        /*NEWS Indicator*/
        ScrollingPagerIndicator indicatorNews = root.findViewById(R.id.newsIndicator);
        indicatorNews.attachToRecyclerView(savechangesNewsRecyclerView);
        indicatorNews.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        indicatorNews.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        indicatorNews.setPadding(1, 0, 0, 0);         //items paddings
        indicatorNews.setVisibleDotCount(3);
        /*NEWS Indicator*/

        /*Research Perspectives*/
        proTradeResearchAdapter = new NewsAdapter(getActivity(), arrayListResearchAndPerspective);
        // manager2 is passed to the endless scroll listener so it can read this list's positions.
        LinearLayoutManager manager2 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        savechangesResearchRecyclerView.setLayoutManager(manager2);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(savechangesResearchRecyclerView);
        savechangesResearchRecyclerView.setAdapter(proTradeResearchAdapter);
        /*Research Perspectives*/

        /*Research Perspectives Indicator*/
        ScrollingPagerIndicator indicatorResearch = root.findViewById(R.id.researchIndicator);
        indicatorResearch.attachToRecyclerView(savechangesResearchRecyclerView);
        indicatorResearch.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        indicatorResearch.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        indicatorResearch.setPadding(1, 0, 0, 0);         //items paddings
        indicatorResearch.setVisibleDotCount(3);
        /*Research Perspectives Indicator*/

        // Loads further research pages while scrolling
        this.savechangesResearchRecyclerView.addOnScrollListener(new EndlessScrollListener(this, manager2));

        /*Why Invest US Adapter*/
        txvWhyComponent.setText(getString(R.string.why_invest_us));
        adapter = new NewsAdapter(getActivity(), this.whyInvestList);
        // manager3 is passed to the reviews scroll listener for the same reason.
        LinearLayoutManager manager3 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerWhyComponent.setLayoutManager(manager3);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerWhyComponent);

        recyclerWhyComponent.setAdapter(adapter);
        /*Why Invest US Adapter*/

        /*Why Invest US Adapter Indicator*/
        ScrollingPagerIndicator indicatorComponent = root.findViewById(R.id.whyComponentIndicator);
        indicatorComponent.attachToRecyclerView(recyclerWhyComponent);
        if (getActivity() != null) {
            indicatorComponent.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            indicatorComponent.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        }
        indicatorComponent.setPadding(1, 0, 0, 0);         //items paddings
        indicatorComponent.setVisibleDotCount(3);
        /*Why Invest US Adapter Indicator*/

        // Loads further review pages while scrolling
        recyclerWhyComponent.addOnScrollListener(new EndlessScrollLoadListener(this, manager3));


        // The settings list holds one default SettingsItem.
        ArrayList<SettingsItem> settingsItems = new ArrayList<>();
        settingsItems.add(new SettingsItem());


        allsettingsDashboardRecyclerAdapter = new SettingsAdapter(settingsItems, getActivity(), this);
        LinearLayoutManager manager7 = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        settingsRecyclerView.setLayoutManager(manager7);
        settingsRecyclerView.setAdapter(allsettingsDashboardRecyclerAdapter);


        // The "change_savings" tag filters both the holdings request and the news request.
        final ArrayList<String> appreciateIdsChange = new ArrayList<>();
        appreciateIdsChange.add("change_savings");
        // Starts the conversion-rate lookup; until a rate is stored, every converted total is 0.
        updateUsdRate(null);

        // Four requests go out here with this fragment as callback; their replies land in onError2
        // or onComplete and use the views bound above.
        repository.getHoldings(this, appreciateIdsChange);
        repository.getNewsHeadlines(this, null, appreciateIdsChange, null, null);
        repository.getSavingsByUrl("v2/change_investment_config", this);
        repository.getCategories(this);

        rgDashboard = view.findViewById(R.id.rg_dashboard);

        // updateHoldings reads rgDashboard's checked id when it picks day or net figures.
        rgDashboard.setOnCheckedChangeListener(new com.talvaren.android.activity.change_savings.fragments.DayNetToggleListener(this));


        try {
            io.reactivex.disposables.CompositeDisposable disposable = compositeDisposable;


            io.reactivex.Observable observer = DataStreamHolder.getInstance().getObservable();

            // The observer receives the TRUE values that handleMqttData posts to DataStreamHolder.
            com.talvaren.android.activity.change_savings.fragments.ChangeSavingsHoldingsObserver dashboardObserverTemp = new com.talvaren.android.activity.change_savings.fragments.ChangeSavingsHoldingsObserver(this);
            this.dashboardObserver = dashboardObserverTemp;

            // The observer is also added to compositeDisposable so z1 disposes it. A failure while
            // subscribing is swallowed, and the screen then gets no updates from DataStreamHolder.
            observer.subscribe(dashboardObserverTemp);

            disposable.add(dashboardObserverTemp);

        } catch (Exception e) {
            e.toString();
        }


        return root;
    }

    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the topic and payload extras and forwards only valid JSON; handleMqttData
            // checks the payload again.
            try {
                String sourceTopic = intent.getStringExtra("topic");
                String message = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(message)) {
                    handleMqttData(sourceTopic, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses the quote. When the topic is a dashboard RIC and the payload is non-null, it posts
     * TRUE to DataStreamHolder so its observers refresh; a RIC listed twice posts twice.
     */
    private void handleMqttData(String goal, String message) {
        if (PahoMqttClient.isValidJson(message)) {
            try {
                // The parsed quote is kept in mqttMessageResponse; a payload without a last price
                // posts nothing.
                mqttMessageResponse = new com.google.gson.Gson().fromJson(message, QuoteData.class);

                System.out.println("dashboardStreamingRics goal = " + goal);
                for (int i = 0; i < dashboardStreamingRics.size(); i++) {
                    if (goal != null && goal.equals(dashboardStreamingRics.get(i)) && mqttMessageResponse.getCfLast() != null) {
                        DataStreamHolder.getInstance().postUpdate(Boolean.TRUE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the last connection status received.
     */
    String connectionStatus = "";
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra leaves this null, and the equalsIgnoreCase call then throws into
                // the catch below.
                connectionStatus = intent.getStringExtra("connection");
                // Subscribes to the dashboard topics again on each "success" connection report.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("ChangeSavingsDashboard");
        // Disposing ends the DataStreamHolder subscription; topics are unsubscribed only when
        // pahoMqttClient is set, and both receivers are unregistered here as well as in onPause.
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, dashboardStreamingRics);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    }


    /**
     * Shows the point-details sheet unless it is already added; the returned bundle gets the
     * header, the content and the carousalPointDetails list and then becomes the sheet's
     * arguments.
     */
    public static void showPointDetailsSheet(InvestedSummaryDashboardFragment myFragment, String title, String message) {

        if (!myFragment.bottomSheetFragment.isAdded()) {

            myFragment.bottomSheetFragment.setCancelable(true);

            FilterBottomSheet sheet = myFragment.bottomSheetFragment;
            FragmentManager fragmentManager = myFragment.requireActivity().getSupportFragmentManager();
            Bundle data = androidx.appcompat.app.l_2.showSheetAndNewArgs(myFragment.bottomSheetFragment, sheet,
                    fragmentManager, "viewType", "point_details");
            data.putString("header", title);
            data.putString("content", message);

            data.putParcelableArrayList("list", myFragment.carousalPointDetails);
            myFragment.bottomSheetFragment.setArguments(data);

        }
    }

    /**
     * Shows the second sheet as a message with the app icon, fixed colors and an okay button,
     * unless that sheet is already added.
     */
    public static void showSecondMessageSheet(InvestedSummaryDashboardFragment myFragment, String title, String message) {

        if (!myFragment.bottomSheetFragmentSecond.isAdded()) {

            myFragment.bottomSheetFragmentSecond.setCancelable(true);

            FilterBottomSheet sheet = myFragment.bottomSheetFragmentSecond;
            FragmentManager fragmentManager = myFragment.getActivity().getSupportFragmentManager();
            Bundle data = androidx.appcompat.app.l_2.showSheetAndNewArgs(myFragment.bottomSheetFragmentSecond, sheet,
                    fragmentManager, "viewType", "display_message");
            data.putString("header", title);
            data.putString("content", message);
            data.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            data.putInt("headerColor", R.color.adhar_text);
            data.putInt("contentColor", R.color.text_55555A);
            data.putString("button_text", myFragment.getResources().getString(R.string.okay));
            myFragment.bottomSheetFragmentSecond.setArguments(data);

        }
    }

    /**
     * Logs the info click, then shows the research explanation from string resources in the third
     * sheet.
     */
    public static void showResearchInfoSheet(InvestedSummaryDashboardFragment myFragment) {
        androidx.datastore.preferences.b_2.logInfoClick("ChangeSavingsDashboard", "Research");
        if (!myFragment.bottomSheetFragmentThird.isAdded()) {

            myFragment.bottomSheetFragmentThird.setCancelable(true);

            FilterBottomSheet sheet = myFragment.bottomSheetFragmentThird;
            FragmentManager fragmentManager = myFragment.getActivity().getSupportFragmentManager();
            Bundle data = androidx.appcompat.app.l_2.showSheetAndNewArgs(myFragment.bottomSheetFragmentThird, sheet,
                    fragmentManager, "viewType", "display_message");
            data.putString("header", myFragment.getResources().getString(R.string.research_perspectives));
            data.putString("content", myFragment.getResources().getString(R.string.research_perspectives_info));
            data.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            data.putInt("headerColor", R.color.adhar_text);
            data.putInt("contentColor", R.color.text_55555A);
            data.putString("button_text", myFragment.getResources().getString(R.string.okay));
            myFragment.bottomSheetFragmentThird.setArguments(data);

        }
    }


    /**
     * Paging setters and getters for the research and reviews lists, used by classes outside this
     * one.
     */
    public static void setPreviousTotalResearch(InvestedSummaryDashboardFragment myFragment, int previousTotalCount) {
        myFragment.previousTotalResearch = previousTotalCount;
    }

    public static void setPageNumberResearch(InvestedSummaryDashboardFragment myFragment, int pageNumber) {
        myFragment.pageNumberResearch = pageNumber;
    }

    /**
     * Requests the stored research page with researchPerspectiveId; the reply returns to onError2
     * under "v1/post/" and handleResearchPosts appends it.
     */
    public static void loadResearchPosts(InvestedSummaryDashboardFragment myFragment) {
        myFragment.repository.postCmsEntry(myFragment.pageNumberResearch,
                myFragment.pageSize, myFragment, myFragment.researchPerspectiveId, "change_saving");
    }

    public static boolean isLoading(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.loading;
    }

    public static int getPreviousTotalResearch(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.previousTotalResearch;
    }

    /*for whyFraction*/
    public static void setPreviousTotalWhyFraction(InvestedSummaryDashboardFragment myFragment, int previousTotalCount) {
        myFragment.previousTotalWhyFraction = previousTotalCount;
    }

    public static void setPageNumberWhyFraction(InvestedSummaryDashboardFragment myFragment, int pageNumber) {
        myFragment.pageNumberWhyFraction = pageNumber;
    }

    public static int getPageNumberWhyFraction(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.pageNumberWhyFraction;
    }

    public static void setLoading(InvestedSummaryDashboardFragment myFragment, boolean loadStatus) {
        myFragment.loading = loadStatus;
    }

    /**
     * Requests the stored reviews page with whyInvestUsId; its reply is appended to whyInvestList
     * by handleResearchPosts.
     */
    public static void loadWhyInvestUs(InvestedSummaryDashboardFragment myFragment) {
        myFragment.repository.postCmsEntry(myFragment.pageNumberWhyFraction,
                myFragment.pageSize, myFragment, myFragment.whyInvestUsId, "change_saving");
    }

    public static int getPreviousTotalWhyFraction(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.previousTotalWhyFraction;
    }
    /*for whyFraction*/

    public static void setDropDown(InvestedSummaryDashboardFragment myFragment, boolean isDropDownDatas) {
        myFragment.isDropDown = isDropDownDatas;
    }

    /*for News*/
    public static void loadNews(InvestedSummaryDashboardFragment myFragment) {
        // Shows the list and hides the no-data layout before requesting headlines again; the reply
        // appends to arrayListNews.
        ViewUtils.showRecyclerHideLayout(myFragment.savechangesNewsRecyclerView, myFragment.constraintNoDataNullNews);
        ArrayList<String> tags = new ArrayList<>();
        tags.add("change_savings");
        myFragment.txv_news_loading.setVisibility(View.VISIBLE);
        myFragment.repository.getNewsHeadlines(myFragment, null, tags, null, null);
    }

    public static void loadResearchCategories(InvestedSummaryDashboardFragment myFragment) {
        // Fetches categories again rather than posts, so handleCategories re-requests each
        // recognised category at its stored page.
        ViewUtils.showRecyclerHideLayout(myFragment.savechangesResearchRecyclerView, myFragment.constraint_no_data_null_research);
        myFragment.txv_research_loading.setVisibility(View.VISIBLE);
        myFragment.repository.getCategories(myFragment);
    }

    /*for News*/


    public static String getNewsNextPage(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.newsNextPage;
    }

    public static Context getMContext(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.mContext;
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List getPeriodList(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.periodList;
    }

    /**
     * Static form of the instance showEmptyChart for callers outside this class.
     */
    public static void showEmptyChart(InvestedSummaryDashboardFragment myFragment) {
        myFragment.reportingChart.clear();
        myFragment.reportingChart.invalidate();
        if (myFragment.isAdded() && myFragment.getActivity() != null)
            myFragment.reportingChart.setNoDataText(myFragment.requireActivity().getResources().getString(R.string.no_data_available));
        myFragment.txvOneDayPerformance.setText("");
    }

    public static int getSelectedPosition(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.selectedPosition;
    }

    public static ArrayList<ContentItem> getWhereWeInvestArrayList(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.whereWeInvestArrayList;
    }

    public static AppCompatTextView getTvNoDataRecentActivity(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.tvNoDataRecentActivity;
    }

    public static CardView getCvInvestedCardTop(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.cvInvestedCardTop;
    }

    /**
     * Returns the live list, so additions through it change which topics are subscribed and which
     * MQTT messages post updates.
     */
    public static ArrayList getDashboardStreamingRics(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.dashboardStreamingRics;
    }

    public static View getRootView(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.view;
    }

    public static View getHeaderDay(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.headerDay;
    }

    public static View getHeaderTotal(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.headerTotal;
    }

    public static boolean isDropDown(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.isDropDown;
    }

    public static ImageView getIvDropDownToBe(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.ivDropDownToBe;
    }

    public static void plotChart(InvestedSummaryDashboardFragment myFragment) {
        myFragment.plotChart();
    }

    public static int getPageNumberResearch(InvestedSummaryDashboardFragment myFragment) {
        return myFragment.pageNumberResearch;
    }

    /**
     * Registered in a field initializer because a fragment must call registerForActivityResult
     * before it passes the created state; a granted result triggers no action.
     */
    private final androidx.activity.result.ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // No follow-up action once the permission is granted
                if (isGranted) {
                }
            });


    public static void handleMqttData(
            InvestedSummaryDashboardFragment myFragment, String topic, String data) {
        myFragment.handleMqttData(topic, data);
    }

    /**
     * Replaces whatever fragment sits in containerLayout; commit schedules the transaction instead
     * of running it at once and throws if the host state is already saved.
     */
    public void showChildFragment(Fragment fragment) {
        FragmentManager fm;
        fm = getChildFragmentManager();
        @SuppressLint("CommitTransaction") androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.containerLayout, fragment);
        ft.commit();
    }


    /**
     * Appends one NewsItem per headline to arrayListNews; the description setter runs twice, and
     * the value kept is the second one, from getVersionCreated.
     */
    public void addNewsItems(NewsResponse responseObject) {
        for (int i = 0; i < responseObject.getData().getItems().size(); i++) {
            NewsItem newsItem = new NewsItem();
            newsItem.setViewType(0);
            newsItem.setNewsTitle(((NewsResponse.NewsStory) BundleUtil.headlineAt(responseObject, i)).getNewsItem().getItemMeta().getTitle());
            newsItem.setNewsDescription(responseObject.getData().getItems().get(i).getNewsItem().getItemMeta().getDescription());
            newsItem.setImageUrl(responseObject.getData().getItems().get(i).getNewsItem().getItemMeta().getImageUrl());
            newsItem.setNewsDescription(responseObject.getData().getItems().get(i).getNewsItem().getItemMeta().getVersionCreated());

            arrayListNews.add(newsItem);
        }

        // An empty list after the append hides the news section and its divider; otherwise the
        // loading text is hidden and the adapter is refreshed.
        if (arrayListNews.size() == 0) {
            layout_news.setVisibility(View.GONE);
            imgLineFour.setVisibility(View.GONE);
        } else {
            txv_news_loading.setVisibility(View.GONE);
            layout_news.setVisibility(View.VISIBLE);
            imgLineFour.setVisibility(View.VISIBLE);
            proTradeNewsAdapter.notifyDataSetChanged();
        }

    }


}
