package com.talvaren.android.activity.dashboard;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.data_controls.byo.DashboardPicksAdapter;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.HoldingMap.HoldingSnapshot;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.microsoft.appcenter.utils.HandlerUtils;

import app.wallet.BalanceResponse;
import app.category.CategoryResponse;
import app.content.model.ContentListResponse;
import app.market.model.ApiResult;
import app.invest.card.CardResponse;
import app.model.savings.SavingsResponse;
import app.pojo.toppicks.InstrumentListResponse;
import app.callback2.Lifecycle;
import app.callback4.CodeTextListener;
import app.callback4.IntListener;
import app.callback4.CountListener;
import app.callback4.RefreshListener;
import cards.CardsResponse;
import holdings.GetHoldingsResponse;
import holdings.HoldingItem;
import buylimit.BuyLimitResponse;
import compat.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hosts the dashboard sections and receives their API responses, watchlist changes and config
 * callbacks. Each response only updates views and the state kept in the fields below.
 */
public class DashboardFragment extends Fragment implements
        ApiCallback, IntListener, CountListener, CommonOnBoardingActivity.OnBoardingItemListener,
        RefreshListener, CodeTextListener, AppUtils.ConversionRateCallback,
        UserConfigManager.UserConfigListener,
        TopPicksManager.TopPicksListener, Lifecycle {
    GetHoldingsResponse getHoldingsV2Response;
    double ratesUSD;
    AppCompatTextView tvCurrentValueOfPortfolio;
    private ConstraintLayout constraintTopPicksLayout;
    ConstraintLayout constraintNews;
    public static final int DEFAULT_INDEX;
    private static DashboardFragment instance;
    private ConstraintLayout layoutAddFunds;
    private AppCompatTextView tvSavings;
    private LinearLayout llPricePercentage;
    private AppCompatTextView tvSavingsMonth;
    private AppCompatTextView tvIntroEasySavingsValue;
    private AppCompatTextView tvIntroEasySavingsDesc;
    private AppCompatTextView tvIntroEasySavings;
    private ConstraintLayout layoutSuccessful;
    private AppCompatTextView tvEasySavingsSuccessful;
    private ConstraintLayout layoutRemaining;
    private LinearProgressIndicator piRemaining;
    private AppCompatTextView tvRemainingAmount;
    private AppCompatTextView tvIntroEasySavingsRemaining;
    private RelativeLayout dashBg;
    private RecyclerView recyclerDashboardTopPicks;
    private View shimmerNews;
    private View shimmerResearch;
    ConstraintLayout constraintResearch;
    private View layoutIntroducingEasySavings;
    private View layoutEasySavingsData;
    private View layoutTransactionCounter;
    private AppCompatImageView divider_transaction_counter;
    private TextView tv_transaction_title;
    private AppCompatImageView imgLineEasyIntroSavings;
    private AppCompatImageView imgLineTopPicks;
    private RecyclerView recyclerWhyInvites;
    private Double progressPercentage;
    private String monthlyEasySavingsSave;
    private String expectedEasySavingsAmount;
    private RecyclerView recyclerResearchPerspectives;
    DashboardPicksAdapter dashboardTopPicksAdapter;
    ArrayList<StockCard> arrayListTopPicks = new ArrayList<>();
    /**
     * Row in arrayListTopPicks whose watchlist state is being toggled. It stays -1 until a toggle
     * starts, and the add/remove response reads it as an index.
     */
    int addRemovePosition = -1;
    /**
     * Favourite icon the row showed when the toggle was requested. The add/remove response flips
     * the row to the other icon.
     */
    int imageFav;
    /**
     * Symbol to first RIC, filled from v2/rkd/company/ responses. It is not cleared there, so
     * entries build up across responses and a later hit replaces an earlier one for the same
     * symbol.
     */
    HashMap<String, String> supportedCompanyList = new HashMap<>();
    InstrumentListResponse topProPicksResponse2;
    RestRepository repository;
    /**
     * A single thread, so intraday responses are aggregated one at a time in arrival order and
     * never overlap.
     */
    ExecutorService service = Executors.newSingleThreadExecutor();
    ArrayList<String> streamingRic = new ArrayList<>();
    /**
     * These three maps are keyed by time label. Each value holds per-symbol snapshots whose
     * quantity times close are summed into the chart.
     */
    HashMap<String, HoldingMap> timeSymbolSeriesMapPro = new HashMap<>();
    HashMap<String, HoldingMap> timeSymbolSeriesMapGoal = new HashMap<>();
    HashMap<String, HoldingMap> timeSymbolSeriesMapchangeSavings = new HashMap<>();
    private BalanceResponse cashBalanceResponse;
    private AppCompatTextView txvCashInHandValue;
    private AppCompatTextView txvCashInTransitValue;
    private AppCompatTextView txvBuyingPowerValue;
    ArrayList<Entry> chartValues = new ArrayList<>();
    private AppCompatTextView txvNetChange;
    int easySavingsPercentage = 0;
    int easySavingsAppreciatePercentage = 0;
    private RecyclerView recyclerInvestedModuleList;
    private boolean loading = true;
    private RecyclerView recyclerDashboardNews;
    private String newsNextPage = "";
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();
    private AppCompatTextView txvEasySavings;
    private View shimmerTopPicks;
    private View shimmerSmallInvestmentReturns;
    private View layoutDashboardView;
    private View shimmerDashboardView;
    private ConstraintLayout constraintNoDataNullResearch;
    private ConstraintLayout constraintNoDataNullNews;
    private ConstraintLayout constraintNoDataNullSmallInvestment;
    private ConstraintLayout constraintLayoutNoDataNullInvestedList;
    private ConstraintLayout constraintLayoutNoDataNullTopPicks;
    private AppCompatTextView tvIntroEasySavingsRemaining;
    View mRoot;
    Context context;
    private boolean isPlotStarted = false;
    private AppCompatTextView txv_news_loading;
    private AppCompatTextView txv_res_loading;
    private AppCompatTextView txvTopProPicksLoading;
    private AppCompatTextView txvWhyInvitesLoading;
    /**
     * Never negative: the meta response sets it to max(expected - monthly, 0).
     */
    Double remainingEasySavings = 0.0;
    private ConstraintLayout constraintSmallInvest;
    private RecyclerView recyclerSmallInvest;

    // Dispatches each API response to its section by the endpoint it came from.
    @Override
    public void onApiResponse(Object response, String endPoint) {
        // Any exception from a cast, a null payload or a bad index is printed and dropped. The
        // section then keeps whatever it showed before.
        try {
            char c;
            // A two-step string switch. Each case constant must equal the String.hashCode() of the
            // literal it compares, and the equals() check guards against hash collisions. If
            // equals() fails, control falls through the remaining checks to default, so an unknown
            // endpoint ends with c = 65535 and nothing happens.
            switch (endPoint.hashCode()) {
                case -1764057888:
                    if (endPoint.equals("v1/watchlist/addremove/")) {
                        c = 6;
                        break;
                    }
                case -1753572124:
                    if (endPoint.equals("v3/get-cash-balance/")) {
                        c = 9;
                        break;
                    }
                case -1654141651:
                    if (endPoint.equals("v1/get-fifth-transaction-status/")) {
                        c = 11;
                        break;
                    }
                case -1564356871:
                    if (endPoint.equals("v3/top_picks/")) {
                        c = 5;
                        break;
                    }
                case -875478182:
                    if (endPoint.equals("v2/get-holdings")) {
                        c = 10;
                        break;
                    }
                case -583859059:
                    if (endPoint.equals("v1/published_dynamic_banners/")) {
                        c = 12;
                        break;
                    }
                case -298030020:
                    if (endPoint.equals("v3/intraday_cache/")) {
                        c = 8;
                        break;
                    }
                case 451114167:
                    if (endPoint.equals("v1/easy_savings/easy_savings_invested/")) {
                        c = 0;
                        break;
                    }
                case 682739238:
                    if (endPoint.equals("v1/easy_savings/easy_savings_meta/")) {
                        c = 1;
                        break;
                    }
                case 1115232349:
                    if (endPoint.equals("v1/category/")) {
                        c = 3;
                        break;
                    }
                case 1483622139:
                    if (endPoint.equals("v1/post/")) {
                        c = 2;
                        break;
                    }
                case 1986811426:
                    if (endPoint.equals("v2/news/get_headlines/")) {
                        c = 4;
                        break;
                    }
                case 2092289097:
                    if (endPoint.equals("v2/rkd/company/")) {
                        c = 7;
                        break;
                    }
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                // Easy-savings card state. Enabled but not invested shows the intro. A disabled
                // feature hides the whole block. Enabled and invested requests the meta, which
                // comes back as case 1.
                case 0:
                    CardResponse cardResponse = (CardResponse) response;
                    // A failed or null response hides the block. A successful one with null data
                    // changes nothing.
                    if (cardResponse != null && cardResponse.getStatus()) {
                        if (cardResponse.getData() != null) {
                            if (cardResponse.getData().isEasySavingsEnabled() && !cardResponse.getData().isInvested()) {
                                this.txvEasySavings.setVisibility(View.GONE);
                                this.layoutEasySavingsData.setVisibility(View.GONE);
                                this.layoutIntroducingEasySavings.setVisibility(View.VISIBLE);
                                this.imgLineEasyIntroSavings.setVisibility(View.VISIBLE);
                                this.imgLineTopPicks.setVisibility(View.VISIBLE);
                                // This static is shared with the add-funds screen. The disabled
                                // branch below leaves it untouched.
                                NewAddFundsActivity.isInvested = cardResponse.getData().isInvested();
                                if (cardResponse.getData().getIntroDetails() != null) {
                                    if (cardResponse.getData().getIntroDetails().getTitle() != null) {
                                        this.tvIntroEasySavings.setText(cardResponse.getData().getIntroDetails().getTitle());
                                    }
                                    if (cardResponse.getData().getIntroDetails().getDescription() != null) {
                                        this.tvIntroEasySavingsDesc.setText(cardResponse.getData().getIntroDetails().getDescription());
                                    }
                                    if (!(cardResponse.getData().getIntroDetails().getSavingsPercentage() == null || cardResponse.getData().getIntroDetails().getSavingsPercentage().getValue() == null)) {
                                        // intValue() truncates, so 12.7 is stored and shown as 12
                                        // ("12%").
                                        this.easySavingsPercentage = cardResponse.getData().getIntroDetails().getSavingsPercentage().getValue().intValue();
                                        this.tvIntroEasySavingsValue.setText(cardResponse.getData().getIntroDetails().getSavingsPercentage().getValue().intValue() + "%");
                                    }
                                    if (!(cardResponse.getData().getIntroDetails().getAppreciatePercentage() == null || cardResponse.getData().getIntroDetails().getAppreciatePercentage().getValue() == null)) {
                                        this.easySavingsAppreciatePercentage = cardResponse.getData().getIntroDetails().getAppreciatePercentage().getValue().intValue();
                                    }
                                }
                            } else if (!cardResponse.getData().isEasySavingsEnabled() || !cardResponse.getData().isInvested()) {
                                this.txvEasySavings.setVisibility(View.GONE);
                                this.layoutEasySavingsData.setVisibility(View.GONE);
                                this.layoutIntroducingEasySavings.setVisibility(View.GONE);
                                this.imgLineEasyIntroSavings.setVisibility(View.GONE);
                                this.imgLineTopPicks.setVisibility(View.GONE);
                            } else {
                                NewAddFundsActivity.isInvested = cardResponse.getData().isInvested();
                                this.repository.getEasySavingsMeta(this);
                            }
                        }
                    } else {
                        this.txvEasySavings.setVisibility(View.GONE);
                        this.layoutEasySavingsData.setVisibility(View.GONE);
                        this.layoutIntroducingEasySavings.setVisibility(View.GONE);
                        this.imgLineEasyIntroSavings.setVisibility(View.GONE);
                        this.imgLineTopPicks.setVisibility(View.GONE);
                    }
                    return;
                case 1:
                    SavingsResponse savingsResponse = (SavingsResponse) response;
                    if (savingsResponse == null || !savingsResponse.getStatus()) {
                        this.txvEasySavings.setVisibility(View.GONE);
                        this.layoutEasySavingsData.setVisibility(View.GONE);
                        this.layoutIntroducingEasySavings.setVisibility(View.GONE);
                        this.imgLineEasyIntroSavings.setVisibility(View.GONE);
                        this.imgLineTopPicks.setVisibility(View.GONE);
                        return;
                    }
                    if (savingsResponse.getData() != null) {
                        this.txvEasySavings.setVisibility(View.VISIBLE);
                        this.layoutEasySavingsData.setVisibility(View.VISIBLE);
                        this.layoutIntroducingEasySavings.setVisibility(View.GONE);
                        // Only a "pending" status (any case) shows the remaining-amount layout. A
                        // null or other status counts as successful. INVISIBLE keeps the hidden
                        // layout's space, so the pair can swap without shifting the views around
                        // them.
                        if (savingsResponse.getData().getSavingsStatus() == null || !savingsResponse.getData().getSavingsStatus().equalsIgnoreCase("pending")) {
                            this.layoutSuccessful.setVisibility(View.VISIBLE);
                            this.layoutRemaining.setVisibility(View.INVISIBLE);
                            this.tvIntroEasySavingsRemaining.setVisibility(View.GONE);
                        } else {
                            this.layoutRemaining.setVisibility(View.VISIBLE);
                            this.layoutSuccessful.setVisibility(View.INVISIBLE);
                            this.tvIntroEasySavingsRemaining.setVisibility(View.VISIBLE);
                        }
                        if (!savingsResponse.getData().isAddFundsEnabled()) {
                            this.piRemaining.setVisibility(View.GONE);
                            this.layoutAddFunds.setVisibility(View.GONE);
                        } else {
                            this.piRemaining.setVisibility(View.VISIBLE);
                            this.layoutAddFunds.setVisibility(View.VISIBLE);
                        }
                        if (savingsResponse.getData().getMonthlySaving() != null) {
                            this.monthlyEasySavingsSave = "\u20b9" + AppUtils.formatAmount(savingsResponse.getData().getMonthlySaving().toString());
                        }
                        if (savingsResponse.getData().getExpectedAmount() != null) {
                            this.expectedEasySavingsAmount = "\u20b9" + AppUtils.formatAmount(savingsResponse.getData().getExpectedAmount().toString());
                        }
                        if (!(savingsResponse.getData().getMonthlySaving() == null || savingsResponse.getData().getExpectedAmount() == null)) {
                            // Clamped at zero: expected 5000 and monthly 6000 give 0, not -1000.
                            if (savingsResponse.getData().getExpectedAmount() - savingsResponse.getData().getMonthlySaving() < 0.0d) {
                                this.remainingEasySavings = Double.valueOf(0.0d);
                            } else {
                                this.remainingEasySavings = Double.valueOf(savingsResponse.getData().getExpectedAmount() - savingsResponse.getData().getMonthlySaving());
                            }
                        }
                        if (savingsResponse.getData().getTotalSavings() != null) {
                            this.tvSavings.setText("\u20b9" + AppUtils.formatAmount(savingsResponse.getData().getTotalSavings().toString()));
                        }
                        if (savingsResponse.getData().getStatusLabel() != null) {
                            this.tvIntroEasySavingsRemaining.setText(savingsResponse.getData().getStatusLabel().toUpperCase());
                        }
                        if (savingsResponse.getData().getMonthlySaving() != null) {
                            this.tvSavingsMonth.setText("\u20b9" + AppUtils.formatAmount(savingsResponse.getData().getMonthlySaving().toString()));
                        }
                        // The message text goes to only one of the two layouts, and only when a
                        // remaining amount is present. For pending it becomes "₹<remaining>
                        // <message>".
                        if (savingsResponse.getData().getRemainingAmount() != null) {
                            if (savingsResponse.getData().getSavingsStatus() == null || !savingsResponse.getData().getSavingsStatus().equalsIgnoreCase("pending")) {
                                this.tvEasySavingsSuccessful.setText(savingsResponse.getMessage());
                            } else {
                                this.tvRemainingAmount.setText("\u20b9" + AppUtils.formatAmount(savingsResponse.getData().getRemainingAmount()) + " " + savingsResponse.getMessage());
                            }
                        }
                        if (!(savingsResponse.getData().getMonthlySaving() == null || savingsResponse.getData().getExpectedAmount() == null)) {
                            // Progress is the monthly share of the expected amount: 1500 of 6000
                            // gives 25. The division is in double, so an expected amount of zero
                            // does not throw.
                            Double valueOf = Double.valueOf((savingsResponse.getData().getMonthlySaving() * 100.0d) / savingsResponse.getData().getExpectedAmount());
                            this.progressPercentage = valueOf;
                            this.piRemaining.setProgress(valueOf.intValue());
                            return;
                        }
                        return;
                    }
                    return;
                case 2:
                    // Shimmers stop before the null check, so loading ends whether or not content
                    // arrived.
                    ViewUtils.toggleViewPair(this.shimmerSmallInvestmentReturns, this.constraintSmallInvest, false);
                    ViewUtils.toggleViewPair(this.shimmerResearch, this.constraintResearch, false);
                    if (response != null) {
                        this.txvWhyInvitesLoading.setVisibility(View.GONE);
                        this.txv_res_loading.setVisibility(View.GONE);
                        this.recyclerResearchPerspectives.setVisibility(View.VISIBLE);
                        this.recyclerWhyInvites.setVisibility(View.VISIBLE);
                        populateDashboardSections((ContentListResponse) response);
                        return;
                    }
                    // A null content or category response shows the no-data layouts for both
                    // research and small investments.
                    ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerResearchPerspectives, this.constraintNoDataNullResearch, this.txv_res_loading);
                    ViewUtils.hideRecyclerShowLayout(this.recyclerSmallInvest, this.constraintNoDataNullSmallInvestment);
                    return;
                case 3:
                    if (response != null) {
                        handleModuleList((CategoryResponse) response);
                        return;
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerResearchPerspectives, this.constraintNoDataNullResearch, this.txv_res_loading);
                        ViewUtils.hideRecyclerShowLayout(this.recyclerSmallInvest, this.constraintNoDataNullSmallInvestment);
                        return;
                    }
                case 4:
                    ViewUtils.toggleViewPair(this.shimmerNews, this.constraintNews, false);
                    if (response != null) {
                        this.txv_news_loading.setVisibility(View.GONE);
                        this.recyclerDashboardNews.setVisibility(View.VISIBLE);
                        NewsResponse newsResponse = (NewsResponse) response;
                        // The next-page cursor moves only on a non-empty page. An empty or failed
                        // page keeps the previous cursor, and the list is left unchanged.
                        if (newsResponse.getStatus() && newsResponse.getData().getHeadlines() != null && newsResponse.getData().getHeadlines().size() > 0) {
                            this.newsNextPage = newsResponse.getData().getPagination().getNextPage();
                            loadNews(newsResponse);
                        }
                        return;
                    }
                    ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerDashboardNews, this.constraintNoDataNullNews, this.txv_news_loading);
                    return;
                case 5:
                    if (response != null) {
                        this.txvTopProPicksLoading.setVisibility(View.GONE);
                        ViewUtils.toggleViewPair(this.shimmerTopPicks, this.constraintTopPicksLayout, false);
                        this.recyclerDashboardTopPicks.setVisibility(View.VISIBLE);
                        // Kept so the top-picks list can be rebuilt from the last response.
                        this.topProPicksResponse2 = (InstrumentListResponse) response;
                        updateTopPicks((InstrumentListResponse) response);
                        return;
                    }
                    ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerDashboardTopPicks, this.constraintLayoutNoDataNullTopPicks, this.txvTopProPicksLoading);
                    return;
                case 6:
                    if (response != null) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        // imageFav is the icon before the request, so a favourite row turns to the
                        // plain shape and any other row becomes a favourite. addRemovePosition
                        // must point into arrayListTopPicks; -1 throws here and lands in the outer
                        // catch.
                        if (this.imageFav == R.drawable.ic_watchlist_favourite) {
                            this.arrayListTopPicks.get(this.addRemovePosition).setFav(R.drawable.ic_shape_favourite);
                        } else {
                            this.arrayListTopPicks.get(this.addRemovePosition).setFav(R.drawable.ic_watchlist_favourite);
                        }
                        this.dashboardTopPicksAdapter.j();
                        Toast.makeText(b2(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // The shared watchlist is refreshed after the local toggle so other
                        // screens pick up the change.
                        WatchListManager.getInstance().refreshWatchListSilently();
                        return;
                    }
                    return;
                case 7:
                    if (response != null) {
                        ApiResult result = (ApiResult) response;
                        if (result.getStatus()) {
                            // Only hits with at least one RIC are mapped, and only their first RIC
                            // is used.
                            for (int i = 0; i < result.getData().getHits().getHitList().size(); i++) {
                                if (result.getData().getHits().getHitList().get(i).getSource().getRics() != null && result.getData().getHits().getHitList().get(i).getSource().getRics().size() > 0) {
                                    this.supportedCompanyList.put(result.getData().getHits().getHitList().get(i).getSource().getSymbol(), (String) result.getData().getHits().getHitList().get(i).getSource().getRics().get(0));
                                }
                            }
                            fetchChartData(this.supportedCompanyList);
                            return;
                        }
                        return;
                    }
                    return;
                case 8:
                    // Intraday data is ignored until plotting has started.
                    if (response != null && this.isPlotStarted) {
                        IntradayCacheResponseV3 interDayResponse = (IntradayCacheResponseV3) response;
                        if (interDayResponse.getMapData() != null) {
                            HashMap<String, Float> newTimeValueMap = new HashMap<>();
                            ArrayList<String> timeList = new ArrayList<>();
                            // Aggregation runs on the single-thread executor. Only the chart
                            // updates are posted back to the UI thread.
                            this.service.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Queues a reset of the chart values and the chart itself.
                                        // The loading text is set only when l1() holds.
                                        HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DashboardFragment.this.chartValues.clear();
                                                DashboardFragment.getPortfolioLineChart(DashboardFragment.this).j();
                                                if (DashboardFragment.this.l1()) {
                                                    DashboardFragment.getPortfolioLineChart(DashboardFragment.this).setNoDataText(DashboardFragment.this.b2().getResources().getString(R.string.loading));
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ArrayList<String> singleInstrumenations = new ArrayList<>(DashboardFragment.this.supportedCompanyList.keySet());
                                    ArrayList<String> singleInstrumenationKeys = new ArrayList<>(DashboardFragment.this.supportedCompanyList.keySet());
                                    // Time keys are taken from timeSymbolSeriesMapPro before the
                                    // three updates below. Any time key those updates add is not
                                    // plotted in this pass, and times found only in the goal or
                                    // savings maps are never plotted. DateComparator orders them
                                    // for the x axis.
                                    ArrayList<String> symbolList2 = new ArrayList<>(DashboardFragment.this.timeSymbolSeriesMapPro.keySet());
                                    Collections.sort(symbolList2, new DateComparator());
                                    int i = DashboardFragment.DEFAULT_INDEX;
                                    // All three series maps are updated from the same response,
                                    // the same symbol-to-RIC map and the currently selected
                                    // period.
                                    AppUtils.updateIntradayData(interDayResponse, DashboardFragment.this.supportedCompanyList, ((PeriodOption) DashboardFragment.getPeriodList(DashboardFragment.this).get(DashboardFragment.getSelectedPosition(DashboardFragment.this))).getPeriodString(), DashboardFragment.this.timeSymbolSeriesMapPro);
                                    AppUtils.updateIntradayData(interDayResponse, DashboardFragment.this.supportedCompanyList, ((PeriodOption) DashboardFragment.getPeriodList(DashboardFragment.this).get(DashboardFragment.getSelectedPosition(DashboardFragment.this))).getPeriodString(), DashboardFragment.this.timeSymbolSeriesMapGoal);
                                    AppUtils.updateIntradayData(interDayResponse, DashboardFragment.this.supportedCompanyList, ((PeriodOption) DashboardFragment.getPeriodList(DashboardFragment.this).get(DashboardFragment.getSelectedPosition(DashboardFragment.this))).getPeriodString(), DashboardFragment.this.timeSymbolSeriesMapchangeSavings);
                                    Iterator it = symbolList2.iterator();
                                    while (it.hasNext()) {
                                        String time = (String) it.next();
                                        // Each time's value is the sum of quantity times close
                                        // over every supported symbol in all three series maps.
                                        // For example, pro A with qty 2 at 100 plus goal A with
                                        // qty 1 at 100 gives 300 at that time. Symbols with no
                                        // snapshot add nothing.
                                        HoldingMap holdingMap = DashboardFragment.this.timeSymbolSeriesMapPro.get(time);
                                        if (holdingMap != null) {
                                            Map<String, HoldingSnapshot> timeValueMap = holdingMap.getSymbolTimeHoldingMap();
                                            Iterator it2 = singleInstrumenationKeys.iterator();
                                            while (it2.hasNext()) {
                                                HoldingSnapshot holdingSnapshot = timeValueMap.get((String) it2.next());
                                                if (holdingSnapshot != null) {
                                                    double singleInstrumentationValue = holdingSnapshot.getClose();
                                                    float value = (float) (holdingSnapshot.getQuantity() * singleInstrumentationValue);
                                                    // Stored values are never null, so a key that is
                                                    // present always takes the add branch.
                                                    if (!newTimeValueMap.containsKey(time)) {
                                                        newTimeValueMap.put(time, Float.valueOf(value));
                                                    } else if (newTimeValueMap.get(time) != null) {
                                                        newTimeValueMap.put(time, Float.valueOf(newTimeValueMap.get(time).floatValue() + value));
                                                    }
                                                }
                                            }
                                        }
                                        HoldingMap holdingMapGoal = DashboardFragment.this.timeSymbolSeriesMapGoal.get(time);
                                        if (holdingMapGoal != null) {
                                            Map<String, HoldingSnapshot> timeValueMap2 = holdingMapGoal.getSymbolTimeHoldingMap();
                                            Iterator it3 = singleInstrumenationKeys.iterator();
                                            while (it3.hasNext()) {
                                                HoldingSnapshot holdingSnapshot2 = timeValueMap2.get((String) it3.next());
                                                if (holdingSnapshot2 != null) {
                                                    double singleInstrumentationValue2 = holdingSnapshot2.getClose();
                                                    float value2 = (float) (holdingSnapshot2.getQuantity() * singleInstrumentationValue2);
                                                    if (!newTimeValueMap.containsKey(time)) {
                                                        newTimeValueMap.put(time, Float.valueOf(value2));
                                                    } else if (newTimeValueMap.get(time) != null) {
                                                        newTimeValueMap.put(time, Float.valueOf(newTimeValueMap.get(time).floatValue() + value2));
                                                    }
                                                }
                                            }
                                        }
                                        HoldingMap holdingMapSavings = DashboardFragment.this.timeSymbolSeriesMapchangeSavings.get(time);
                                        if (holdingMapSavings != null) {
                                            Map<String, HoldingSnapshot> timeValueMap3 = holdingMapSavings.getSymbolTimeHoldingMap();
                                            Iterator it4 = singleInstrumenationKeys.iterator();
                                            while (it4.hasNext()) {
                                                HoldingSnapshot holdingSnapshot3 = timeValueMap3.get((String) it4.next());
                                                if (holdingSnapshot3 != null) {
                                                    double singleInstrumentationValue3 = holdingSnapshot3.getClose();
                                                    float value3 = (float) (holdingSnapshot3.getQuantity() * singleInstrumentationValue3);
                                                    if (!newTimeValueMap.containsKey(time)) {
                                                        newTimeValueMap.put(time, Float.valueOf(value3));
                                                    } else if (newTimeValueMap.get(time) != null) {
                                                        newTimeValueMap.put(time, Float.valueOf(newTimeValueMap.get(time).floatValue() + value3));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // x is a running index, not the time. Times with no value are
                                    // skipped without leaving a gap: t1, t3 with t2 missing plot
                                    // at x = 0 and 1. Each time label rides along as the entry's
                                    // data.
                                    if (DashboardFragment.shouldPlotChart(DashboardFragment.this)) {
                                        int i2 = 0;
                                        Iterator it5 = symbolList2.iterator();
                                        while (it5.hasNext()) {
                                            String t = (String) it5.next();
                                            if (newTimeValueMap.get(t) != null) {
                                                DashboardFragment.this.chartValues.add(new Entry((float) i2, newTimeValueMap.get(t).floatValue(), t));
                                                i2++;
                                            }
                                        }
                                        HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int i = DashboardFragment.DEFAULT_INDEX;
                                                DashboardFragment.getSelectedPosition(DashboardFragment.this);
                                                DashboardFragment.this.service.isTerminated();
                                                DashboardFragment.this.service.isShutdown();
                                                // An empty result shows the no-data state instead of
                                                // an empty chart.
                                                if (DashboardFragment.this.chartValues.size() > 0) {
                                                    DashboardFragment.refreshPortfolioChart(DashboardFragment.this);
                                                } else {
                                                    DashboardFragment.showNoPortfolioData(DashboardFragment.this);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                            return;
                        }
                        return;
                    }
                    return;
                case 9:
                    // Stored before the null check, so a null response also clears the cached
                    // balance.
                    this.cashBalanceResponse = (BalanceResponse) response;
                    if (response != null) {
                        BalanceResponse balanceResponse = this.cashBalanceResponse;
                        if (balanceResponse != null) {
                            // Buying power is converted with ratesUSD and shown in compact rupee
                            // form. It is set only when l1() holds.
                            if (l1()) {
                                this.txvBuyingPowerValue.setText(this.context.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(ViewUtils.syncBpAvailable(b2(), this.cashBalanceResponse, this.ratesUSD)));
                            }
                            String activityName = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;
                            // The buying-power banner is driven from here only when the new home
                            // dashboard is off. It shows only when cash is exactly 0 and the
                            // pending balance parses to 0. A non-numeric pending value throws
                            // NumberFormatException, which the outer catch drops, leaving the
                            // banner unchanged. Both calls cast b2() to CommonOnBoardingActivity.
                            if (!RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                if (this.cashBalanceResponse.getData() != null && this.cashBalanceResponse.getData().getCashBalance() == 0.0d && this.cashBalanceResponse.getData().getPendingBalance() != null && Double.parseDouble(this.cashBalanceResponse.getData().getPendingBalance()) == 0.0d) {
                                    ((CommonOnBoardingActivity) b2()).updateBuyingPowerBanner(true);
                                    return;
                                }
                                ((CommonOnBoardingActivity) b2()).updateBuyingPowerBanner(false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A null balance shows dashes rather than stale amounts.
                    this.txvCashInHandValue.setText("-");
                    this.txvCashInTransitValue.setText("-");
                    this.txvBuyingPowerValue.setText("-");
                    return;
                case 10:
                    // The dashboard shimmer stops before the null check, so it ends on every
                    // outcome.
                    ViewUtils.toggleViewPair(this.shimmerDashboardView, this.layoutDashboardView, false);
                    if (response != null) {
                        try {
                            this.getHoldingsV2Response = (GetHoldingsResponse) response;
                            // Data is checked before the holdings list, but a null list still
                            // throws and goes to the catch below.
                            if (this.getHoldingsV2Response.getData() != null && this.getHoldingsV2Response.getData().getHoldings().size() > 0) {
                                // The id and dashboard RIC lists are rebuilt from scratch.
                                // streamingRic is appended to without clearing, so it keeps the
                                // RICs of every earlier holdings response.
                                this.arrayInividualAppreciateIds.clear();
                                this.dashboardStreamingRics.clear();
                                for (int i2 = 0; i2 < this.getHoldingsV2Response.getData().getHoldings().size(); i2++) {
                                    this.arrayInividualAppreciateIds.add(((HoldingItem) this.getHoldingsV2Response.getData().getHoldings().get(i2)).getInstrumentAppreciateId());
                                    this.dashboardStreamingRics.add(((HoldingItem) this.getHoldingsV2Response.getData().getHoldings().get(i2)).getDetails().getRic());
                                    this.streamingRic.add(((HoldingItem) this.getHoldingsV2Response.getData().getHoldings().get(i2)).getDetails().getRic());
                                }
                            } else {
                                // With no holdings, the header switches to a zero net change on a
                                // grey background.
                                this.llPricePercentage.setVisibility(View.GONE);
                                this.txvNetChange.setTextColor(ColorUtils.getColor(c2(), R.color.text_0461E5));
                                this.txvNetChange.setText(L0().getString(R.string.rupee_symbol) + "0.00");
                                this.dashBg.setBackground(ColorUtils.getDrawable(c2(), R.drawable.dashboard_bg_grey));
                            }
                            // The portfolio is redrawn whether or not holdings were present.
                            updatePortfolio(this.getHoldingsV2Response, Boolean.TRUE);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            u0();
                            return;
                        }
                    } else {
                        // A null holdings response shows the no-data layout and a dash for the
                        // current value.
                        View temp = this.constraintLayoutNoDataNullInvestedList;
                        View temp1 = this.recyclerInvestedModuleList;
                        temp.setVisibility(View.VISIBLE);
                        temp1.setVisibility(View.GONE);
                        this.tvCurrentValueOfPortfolio.setText("-");
                        return;
                    }
                case 11:
                    BuyLimitResponse buyLimitResponse = (BuyLimitResponse) response;
                    // The reward counter shows only when status, data and the enabled flag are all
                    // true. Every other outcome hides it together with its divider.
                    if (buyLimitResponse == null || !buyLimitResponse.getStatus() || buyLimitResponse.getData() == null) {
                        this.layoutTransactionCounter.setVisibility(View.GONE);
                        this.divider_transaction_counter.setVisibility(View.GONE);
                        return;
                    } else if (buyLimitResponse.getData().isCounterEnabled()) {
                        this.layoutTransactionCounter.setVisibility(View.VISIBLE);
                        this.divider_transaction_counter.setVisibility(View.VISIBLE);
                        // The transaction count is formatted into the title resource as a string.
                        this.tv_transaction_title.setText(U0(R.string.transaction_reward_counter_title, "" + buyLimitResponse.getData().getTransactionCount()));
                        return;
                    } else {
                        this.layoutTransactionCounter.setVisibility(View.GONE);
                        this.divider_transaction_counter.setVisibility(View.GONE);
                        return;
                    }
                case 12:
                    CardsResponse cardsResponse = (CardsResponse) response;
                    // Banners are replaced and redrawn only when the list is non-empty. An empty
                    // or failed response keeps the banners already stored.
                    if (cardsResponse != null && cardsResponse.isStatus() && cardsResponse.getData() != null && cardsResponse.getData().size() > 0) {
                        ApplicationData.instance.setDynamicBanners(cardsResponse.getData());
                        DashboardNavigator.refreshDashboardBanners(this.mRoot, u0(), this);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
