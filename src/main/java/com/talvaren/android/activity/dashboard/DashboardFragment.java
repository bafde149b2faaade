package com.talvaren.android.activity.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.byo.DashboardPicksAdapter;
import com.talvaren.android.data_controls.byo.SmallInvestmentAdapter;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import promo.banner.BannerContent;
import app.callback4.CodeTextListener;
import app.callback4.CountListener;
import app.callback4.IntListener;
import app.callback4.RefreshListener;
import compat.ColorUtils;
import app.content.model.ContentItem;
import app.content.model.ContentListResponse;
import app.callback2.Lifecycle;
import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;
import app.wallet.BalanceResponse;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Dashboard screen that combines live-quoted top picks, paged CMS sections and the portfolio
 * chart. It implements the listener interfaces so it can pass itself as the callback to the
 * repository and managers.
 */
public class DashboardFragment extends Fragment implements ApiCallback, IntListener,
        CountListener, CommonOnBoardingActivity.FragmentCallback, RefreshListener,
        CodeTextListener, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener,
        TopPicksManager.TopPicksListener, Lifecycle {

    AppCompatTextView txvOneDayPerformance;
    ConstraintLayout constraintWhyInvites;
    ConstraintLayout constraintResearch;
    AppCompatImageView imgLineThree;
    AppCompatTextView txvWhyInvites;

    ScrollingPagerIndicator newsIndicatorPro;
    ScrollingPagerIndicator whyProIndicator;

    private AppCompatTextView txvTopProPicksLoading;

    private ConstraintLayout constraintTopPicksLayout;
    private ConstraintLayout constraintLayoutNoDataNullTopPicks;
    private AppCompatTextView tvNote;

    private LinearLayout llCurrentValue;

    ScrollingPagerIndicator topPicksIndicator;

    private RecyclerView recyclerResearchPerspectives;
    private RecyclerView recyclerDashboardTopPicks;
    private View headerDay;
    private View headerTotal;
    private View shimmerTopPicks;

    private AppCompatTextView txvUpPercentage;
    private AppCompatTextView txvUpPrice;
    private AppCompatImageView imgUpArrow;
    ArrayList<NewsItem> arrayListWhyFraction = new ArrayList<>();
    ArrayList<NewsItem> arrayListResearchAndPerspective = new ArrayList<>();
    ArrayList<StockCard> arrayListTopPicks = new ArrayList<>();
    /**
     * RICs subscribed for top picks, without duplicates.
     */
    ArrayList<String> streamingRic = new ArrayList<>();

    private LineChart portfolioLineChart;
    private int colorGraph;
    ArrayList<Entry> chartValues = new ArrayList<Entry>();
    double totalInvestedAll = 0;
    double currentValueAll = 0;

    double ratesUSD;
    RestRepository repository;

    private NewsAdapter proTradeResearchAdapter;
    private NewsAdapter proTradeNewsAdapter;

    private int pageNumberResearch = 1;
    private int pageNumberWhyFraction = 1;
    private int pageSize = 10;
    /**
     * Starts true so no page can be requested until the first page's item count has been recorded.
     */
    private boolean loading = true;
    private String researchPerspectiveId;
    private String whyFractionId;
    private int previousTotalWhyFraction = 0;
    private int previousTotalResearch = 0;
    private String newsNextPage = "";
    private ArrayList<BannerContent> smallInvestmentModelArrayList = new ArrayList<>();
    SmallInvestmentAdapter smallInvestmentAdapter;
    private int selectedPosition = 0;
    View mRoot;
    private static DashboardFragment instance;
    QuoteData mqttMessageResponse;
    /**
     * Matched only to raise the dashboard refresh flag.
     */
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();
    private String monthlyEasySavingsSave;
    private BalanceResponse cashBalanceResponse;

    @Override
    public final void A1() {
        super.A1();
        androidx.datastore.preferences.b_2.g0("Dashboard");
    }

    public static void setLoading(DashboardFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static void setPageNumberResearch(DashboardFragment fragment, int pageNumberResearch) {
        fragment.pageNumberResearch = pageNumberResearch;
    }

    public static void setPageNumberWhyFraction(DashboardFragment fragment, int pageNumberWhyFraction) {
        fragment.pageNumberWhyFraction = pageNumberWhyFraction;
    }

    public static void setPreviousTotalResearch(DashboardFragment fragment, int previousTotalResearch) {
        fragment.previousTotalResearch = previousTotalResearch;
    }

    public static void setPreviousTotalWhyFraction(DashboardFragment fragment, int previousTotalWhyFraction) {
        fragment.previousTotalWhyFraction = previousTotalWhyFraction;
    }

    public static BalanceResponse getCashBalanceResponse(DashboardFragment fragment) {
        return fragment.cashBalanceResponse;
    }

    public static View getHeaderDay(DashboardFragment fragment) {
        return fragment.headerDay;
    }

    public static View getHeaderTotal(DashboardFragment fragment) {
        return fragment.headerTotal;
    }

    public static AppCompatImageView getImgUpArrow(DashboardFragment fragment) {
        return fragment.imgUpArrow;
    }

    public static boolean isPlotStarted(DashboardFragment fragment) {
        return fragment.isPlotStarted;
    }

    public static LinearLayout getLlCurrentValue(DashboardFragment fragment) {
        return fragment.llCurrentValue;
    }

    public static boolean isLoading(DashboardFragment fragment) {
        return fragment.loading;
    }

    public static String getMonthlyEasySavingsSave(DashboardFragment fragment) {
        return fragment.monthlyEasySavingsSave;
    }

    public static String getNewsNextPage(DashboardFragment fragment) {
        return fragment.newsNextPage;
    }

    public static int getPageNumberResearch(DashboardFragment fragment) {
        return fragment.pageNumberResearch;
    }

    // Continues only when every requested permission was granted
    public static void handlePermissionResults(DashboardFragment fragment, Map map) {
        map.toString();
        // An empty map leaves allGranted true, so the granted path runs when no results were
        // reported.
        Boolean allGranted = Boolean.TRUE;
        for (Boolean granted : (Collection<Boolean>) map.values()) {
            // After the first denial, && short-circuits and later values are not unboxed. A null
            // value met while everything so far is granted throws.
            allGranted = allGranted && granted;
        }
        if (allGranted) {
            fragment.onAllPermissionsGranted();
        }
    }

    // Applies a streamed quote to the matching top pick and flags dashboard instruments for refresh
    public static void handleStreamingMessage(DashboardFragment fragment, String ric, String message) {
        // Messages that fail PahoMqttClient.isValidMessage are ignored.
        if (PahoMqttClient.isValidJson(message)) {
            try {
                // Each message overwrites mqttMessageResponse. Malformed JSON throws, is caught,
                // and that message is dropped.
                fragment.mqttMessageResponse = new Gson().fromJson(message, QuoteData.class);
                System.out.println("dashboardStreamingRics = " + ric);
                int j = 0;
                for (int i = 0; i < fragment.arrayListTopPicks.size(); i++) {
                    fragment.arrayListTopPicks.get(i).getStreamingRic();
                    // A quote is applied only when last price, net change and previous close are
                    // present and the previous close is nonzero, so a zero or missing close never
                    // produces a percentage. Every pick with this RIC is updated, not only the
                    // first.
                    if (ric != null && ric.equals(fragment.arrayListTopPicks.get(i).getStreamingRic())
                            && fragment.mqttMessageResponse.getLastPrice() != null
                            && fragment.mqttMessageResponse.getNetChange() != null
                            && fragment.mqttMessageResponse.getPreviousClose() != null
                            && fragment.mqttMessageResponse.getPreviousClose().doubleValue() != 0.0) {
                        String percentageChange = AppUtils.calculatePercentageChange(
                                fragment.mqttMessageResponse.getPreviousClose(),
                                fragment.mqttMessageResponse.getNetChange(), fragment.ratesUSD);
                        // Last price is converted with ratesUSD: 10.5 with ratesUSD 83 becomes
                        // 871.5 before formatting.
                        fragment.arrayListTopPicks.get(i)
                                .setPrice(fragment.mqttMessageResponse.getLastPrice() != null
                                        ? NumberFormatUtils.formatAmount(Double.valueOf(
                                        fragment.mqttMessageResponse.getLastPrice().doubleValue() * fragment.ratesUSD))
                                        : fragment.arrayListTopPicks.get(i).getPrice());
                        fragment.arrayListTopPicks.get(i).setPercentageChange(percentageChange);
                        // Passes the position within arrayListTopPicks.
                        DataStreamHolder.getInstance().notifyTopPickUpdated(i);
                    }
                }
                // Dashboard RICs only raise the shared refresh flag; the quote itself is not
                // stored per instrument. A match here needs only a last price.
                for (; j < fragment.dashboardStreamingRics.size(); j++) {
                    if (ric != null && ric.equals(fragment.dashboardStreamingRics.get(j))
                            && fragment.mqttMessageResponse.getLastPrice() != null) {
                        System.out.println("inside dashboard = ");
                        DataStreamHolder.getInstance().setDashboardRefresh(Boolean.TRUE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Sorts CMS entries into the research, reviews and small-investment sections
    public final void bindCmsContent(ContentListResponse response) {
        // Entries are appended and never cleared, so each CMS page adds to the earlier ones;
        // binding the same page twice duplicates its items. A null data list or category name
        // throws, and the catch skips the remaining entries and the visibility updates.
        try {
            for (int i = 0; i < response.getData().size(); i++) {
                ContentItem item = (ContentItem) response.getData().get(i);
                // Categories are matched case-insensitively; an entry matching none of the three
                // names is dropped.
                if (item.getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                    arrayListResearchAndPerspective.add(new NewsItem(item.getId(), item.getTitle(),
                            item.getDescription(), item.getImageUrl(), item.getPublishedDate(), item.getLink(),
                            item.getMediaUrl(), 0));
                }
                if (item.getCategoryName().equalsIgnoreCase("Reviews")) {
                    arrayListWhyFraction.add(new NewsItem(item.getId(), item.getReviewerName(), item.getTitle(),
                            item.getReviewerImage()));
                }
                if (item.getCategoryName().equalsIgnoreCase("Small investment, large returns")) {
                    BannerContent bannerContent = new BannerContent();
                    bannerContent.setId(item.getId());
                    bannerContent.setMediaUrl(item.getMediaUrl());
                    bannerContent.setTitle(item.getTitle());
                    bannerContent.setSubtitle(item.getSubtitle());
                    bannerContent.setActionUrl(item.getActionUrl());
                    smallInvestmentModelArrayList.add(bannerContent);
                }
            }
            // The banner adapter is only refreshed when it has items, while the research and
            // reviews sections are hidden outright when empty.
            if (smallInvestmentModelArrayList.size() > 0) {
                smallInvestmentAdapter.j();
            }
            if (arrayListResearchAndPerspective.size() == 0) {
                constraintResearch.setVisibility(View.GONE);
            } else {
                constraintResearch.setVisibility(View.VISIBLE);
                proTradeResearchAdapter.j();
            }
            if (arrayListWhyFraction.size() == 0) {
                txvWhyInvites.setVisibility(View.GONE);
                constraintWhyInvites.setVisibility(View.GONE);
                whyProIndicator.setVisibility(View.GONE);
                imgLineThree.setVisibility(View.GONE);
            } else {
                txvWhyInvites.setVisibility(View.VISIBLE);
                constraintWhyInvites.setVisibility(View.VISIBLE);
                whyProIndicator.setVisibility(View.VISIBLE);
                imgLineThree.setVisibility(View.VISIBLE);
                proTradeNewsAdapter.j();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindTopPicks(InstrumentListResponse response) throws org.eclipse.paho.client.mqttv3.MqttException {
        try {
            // The picks are replaced on every call, but streamingRic is never cleared here. It
            // only grows, skipping duplicates, so RICs of picks dropped from a later response stay
            // in the subscription list.
            arrayListTopPicks.clear();
            // One failing instrument, such as one with null price data or category, aborts the
            // whole loop, so the adapter is not refreshed and no topics are subscribed.
            for (int i = 0; i < response.getData().size(); i++) {
                Instrument instrument = (Instrument) response.getData().get(i);

                PriceChange target = AppUtils.calculatePriceChange(instrument.getPriceData().getLastPrice(),
                        instrument.getStreamingRic(), ratesUSD, instrument.getPriceData());
                String percentageChange = target.getPercentageChange();
                double price = target.getPrice();

                int image;
                if (AppUtils.isFavourite(instrument.getInstrumentCode())) {
                    image = R.drawable.ic_watchlist_favourite;
                } else {
                    image = R.drawable.ic_favourite;
                }

                // Price is converted with ratesUSD before formatting: a price of 12.5 with
                // ratesUSD 83 becomes 1037.5.
                arrayListTopPicks
                        .add(new StockCard(instrument.getInstrumentId(), image, instrument.getInstrumentName(),
                                instrument.getLogoUrl(),
                                "" + NumberFormatUtils.formatAmount(Double.valueOf(price * ratesUSD)),
                                percentageChange, instrument.getPriceData().getLastPrice(),
                                instrument.getInstrumentCode(), instrument.getStreamingRic(),
                                instrument.getInstrumentName(), instrument.getExchange(),
                                instrument.getCategory().getName(), instrument.getDescription()));

                if (!streamingRic.contains(instrument.getStreamingRic())) {
                    streamingRic.add(instrument.getStreamingRic());
                }
            }

            dashboardTopPicksAdapter.j();
            // Subscribes only when the user config reports the market status "market_open". With a
            // missing config or any other status, no subscription is made here.
            if (ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getData() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopics(streamingRic);
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        try {
            AppUtils utils = new AppUtils();
            Double converted = utils.requestConversionRate(rate, this);
            // Only a non-null rate replaces ratesUSD and reloads the dashboard. Until then
            // ratesUSD keeps its default 0, so any price multiplied by it comes out as 0.
            if (converted != null) {
                ratesUSD = converted;
                loadDashboardData();
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void E1() {
        super.E1();
    }

    private DashboardPicksAdapter dashboardTopPicksAdapter;
    private NewsAdapter dashboardNewsAdapter;

    public final void setupTopPicksRecycler(RecyclerView recyclerView) {
        try {

            recyclerView.setLayoutManager(new LinearLayoutManager(b2(),
                    LinearLayoutManager.HORIZONTAL, false));
            // adding snapping effect to the RecyclerView
            androidx.recyclerview.widget.PagerSnapHelper topPicksSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            topPicksSnapHelper.a(recyclerView);
            recyclerView.setAdapter(dashboardTopPicksAdapter);
            topPicksIndicator.d(recyclerView);
            topPicksIndicator.setDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_inactive));
            topPicksIndicator.setSelectedDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_active));
            topPicksIndicator.setPadding(1, 0, 0, 0);
            // ScrollingPagerIndicator accepts only an odd visible-dot count; 3 shows at most three
            // dots at once.
            topPicksIndicator.setVisibleDotCount(3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupNewsRecycler(RecyclerView recyclerView) {
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(b2(),
                    LinearLayoutManager.HORIZONTAL, false));

            // adding snapping effect to the RecyclerView
            androidx.recyclerview.widget.PagerSnapHelper topPicksSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            topPicksSnapHelper.a(recyclerView);
            recyclerView.setAdapter(dashboardNewsAdapter);
            newsIndicatorPro.d(recyclerView);
            newsIndicatorPro.setDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_inactive));
            newsIndicatorPro.setSelectedDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_active));
            newsIndicatorPro.setPadding(1, 0, 0, 0);
            newsIndicatorPro.setVisibleDotCount(3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupResearchRecycler(RecyclerView recyclerView) {
        try {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(b2(),
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // adding snapping effect to the RecyclerView
            androidx.recyclerview.widget.PagerSnapHelper topPicksSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            topPicksSnapHelper.a(recyclerView);
            recyclerView.setAdapter(proTradeResearchAdapter);
            ScrollingPagerIndicator rin = (ScrollingPagerIndicator) mRoot.findViewById(R.id.researchIndicatorPro);
            rin.d(recyclerView);
            rin.setDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_inactive));
            rin.setSelectedDotColor(ColorUtils.getColor(b2(), R.color.three_dot_indicator_active));
            rin.setPadding(1, 0, 0, 0);
            rin.setVisibleDotCount(3);

            // loads the next research page once the list is scrolled to its end
            recyclerResearchPerspectives.m(new RecyclerView.OnScrollListener() {
                @Override
                public void b(RecyclerView recyclerView, int dx, int dy) {
                }

                @Override
                public void a(int newState, RecyclerView recyclerView) {
                    int totalItemCount = layoutManager.G();
                    int firstVisibleItem = layoutManager.g1();


                    // Lists with 0 or 1 items never page. While loading is true, an item count
                    // above the last recorded total means the requested page has arrived, so
                    // paging is unblocked and the new count becomes the baseline.
                    if (totalItemCount > 1) {
                        if (loading) {
                            if (totalItemCount > getPreviousTotalResearch(DashboardFragment.this)) {
                                loading = false;
                                previousTotalResearch = totalItemCount;
                            }
                        }
                        // Requests the next page only when the first visible item is the last one,
                        // then blocks until the count grows again. With pageSize 10, page 1 gives
                        // 10 items and the baseline becomes 10, so reaching index 9 requests page
                        // 2. A page that adds nothing leaves loading true, and paging stops there.
                        if (!loading && (firstVisibleItem >= totalItemCount - 1)) {
                            pageNumberResearch = pageNumberResearch + 1;
                            loadResearchPage(DashboardFragment.this);
                            loading = true;
                        }
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Research and why-fraction requests differ only in page counter and category id and share
     * pageSize. This fragment receives both responses.
     */
    public static void loadResearchPage(DashboardFragment fragment) {

        try {
            fragment.repository.postCmsEntry(fragment.pageNumberResearch, fragment.pageSize, fragment,
                    fragment.researchPerspectiveId, "BYO");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadWhyFractionPage(DashboardFragment fragment) {
        try {
            fragment.repository.postCmsEntry(fragment.pageNumberWhyFraction, fragment.pageSize, fragment,
                    fragment.whyFractionId, "BYO");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the list and empty state and shows the loading views before requesting; this fragment
     * is the listener for the result.
     */
    public static void showTopPicksLoading(DashboardFragment fragment) {
        try {
            ViewUtils.hideViews(fragment.recyclerDashboardTopPicks, fragment.constraintLayoutNoDataNullTopPicks);
            fragment.txvTopProPicksLoading.setVisibility(View.VISIBLE);
            ViewUtils.toggleVisibility(fragment.shimmerTopPicks, fragment.constraintTopPicksLayout, true);
            TopPicksManager.getInstance().fetchTopPicks(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless l1() is true. The two containers are looked up on each call and skipped
     * when absent, and then the chart is cleared and shows the no-data text.
     */
    public static void showNoPortfolioData(DashboardFragment fragment) {
        try {
            if (fragment.l1()) {
                try {
                    if (fragment.u0() != null) {
                        com.microsoft.appcenter.utils.d_2.a(() -> {
                            ConstraintLayout constraintLayoutInvestment = fragment.u0().findViewById(R.id.constraintInvestment);
                            if (constraintLayoutInvestment != null) {
                                constraintLayoutInvestment.setVisibility(View.GONE);

                            }

                            ConstraintLayout constraintLayoutBottom = fragment.u0().findViewById(R.id.constraintBottom);
                            if (constraintLayoutBottom != null) {
                                constraintLayoutBottom.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.portfolioLineChart.j();
                fragment.portfolioLineChart.invalidate();
                fragment.portfolioLineChart.setNoDataText(fragment.S0(R.string.no_data_available));
                fragment.txvOneDayPerformance.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshPortfolioChart(DashboardFragment fragment) {
        try {
            double graphUSDRate = fragment.ratesUSD;

            // Update the chart display
            if (fragment.selectedPosition > 1) {
                fragment.colorGraph = fragment.updatePerformanceView(fragment.b2(), fragment.txvUpPrice,
                        fragment.txvUpPercentage, fragment.imgUpArrow, graphUSDRate);
            } else {
                fragment.colorGraph = ChartHelper.applyRangeChange(fragment.b2(),
                        fragment.chartValues,
                        fragment.txvUpPrice, fragment.txvUpPercentage,
                        fragment.imgUpArrow, graphUSDRate,
                        fragment.totalInvestedAll, fragment.currentValueAll);
            }

            // The note is swapped for the value row only while it is visible, so later refreshes
            // leave visibility alone.
            if (fragment.tvNote.getVisibility() == View.VISIBLE) {
                fragment.tvNote.setVisibility(View.GONE);
                fragment.llCurrentValue.setVisibility(View.VISIBLE);
                fragment.txvUpPercentage.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            // Any failure above falls back to the error color resource; the chart is still redrawn
            // below.
            fragment.colorGraph = R.color.err_color;
            exception.getMessage();
        }

        for (Entry entry : fragment.chartValues) {
            Objects.toString(entry.a());
            entry.f();
            entry.c();
        }

        fragment.portfolioLineChart.invalidate();
        // Cleared after every redraw, even when the update above failed.
        fragment.isPlotStarted = false;
        fragment.chartValues.size();
    }
    private boolean isPlotStarted = false;
    public static DashboardFragment getInstance() {
        return instance;
    }
}
