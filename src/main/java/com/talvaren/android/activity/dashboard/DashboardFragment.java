/*
 * Builds the home dashboard: portfolio value and change, cash and buying power, an intraday
 * portfolio chart, top stock picks, news, research, review and small-investment cards from the
 * CMS, easy-savings status and a transaction-reward counter. onCreateView inflates the layout and
 * calls bindViews, which finds the views, creates each list's adapter around a list held in a
 * field, and then sends the network requests through RestRepository with this fragment as the
 * callback. Replies come back into onError2, which chooses a section by the endpoint string and
 * fills that section's list or views, while onComplete sets empty or hidden states for the
 * endpoints it names. Server amounts are multiplied by ratesUSD, so loadDashboardData, which loads
 * holdings and top picks, starts only once a conversion rate is known. While the fragment is
 * resumed, live quotes arrive as local broadcasts and update the top picks in place.
 */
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
import android.widget.RelativeLayout;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.data_controls.byo.EasyWayItem;
import android.widget.TextView;
import android.widget.Toast;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import android.widget.FrameLayout;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import java.util.List;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import androidx.fragment.app.FragmentActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import app.callback2.ResultCallback;
import app.callback4.DialogListener;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.DefaultItemAnimator;
import java.util.Comparator;
import java.util.Date;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.goal.ItemCallback;
import android.content.Context;
import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.response_pojoUtility.HoldingMap.HoldingSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.microsoft.appcenter.utils.HandlerUtils;
import app.category.CategoryResponse;
import app.market.model.ApiResult;
import app.invest.card.CardResponse;
import app.model.savings.SavingsResponse;
import cards.CardsResponse;
import holdings.GetHoldingsResponse;
import holdings.InstrumentDetails;
import buylimit.BuyLimitResponse;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import androidx.annotation.NonNull;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import app.market.MarketResponse;
import models.DashboardItem;
import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.b_2;
import com.talvaren.android.activity.minimodule.YourPortfolioBottomSheet;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsDetailsActivity;
import com.talvaren.android.activity.new_easy_savings.EasySavingsIntroActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllSearchActivity;
import com.talvaren.android.activity.rg_repayment.RGRepaymentActivity;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.google.android.material.button.MaterialButton;
import android.content.DialogInterface;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import performance.PerformanceChartResponse;
import android.app.Activity;
import androidx.activity.result.contract.ActivityResultContracts;
import com.talvaren.android.data_controls.dashboard.InvestedModulesAdapter;

/**
 * The fragment acts as its own callback for most of what it talks to: RestRepository requests,
 * TopPicksManager, UserConfigManager, the conversion-rate request and the list adapters all
 * receive this. Replies to repository requests are sorted by endpoint string in onError2.
 * onComplete handles a set of named service strings, and any other name falls to its default
 * branch, which shows the message as a toast.
 */
public class DashboardFragment extends Fragment implements ApiCallback, IntListener,
        CountListener, CommonOnBoardingActivity.FragmentCallback, RefreshListener,
        CodeTextListener, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener,
        TopPicksManager.TopPicksListener, Lifecycle {

    /**
     * Hidden in bindViews and set to an empty string by showNoPortfolioData.
     */
    AppCompatTextView txvOneDayPerformance;
    /**
     * constraintWhyInvites and txvWhyInvites, together with whyProIndicator and imgLineThree, form
     * the reviews section. bindCmsContent shows or hides all four at once, depending on whether
     * arrayListWhyFraction is empty.
     */
    ConstraintLayout constraintWhyInvites;
    ConstraintLayout constraintResearch;
    AppCompatImageView imgLineThree;
    AppCompatTextView txvWhyInvites;

    /**
     * Dot indicators bound to the horizontal recyclers in the setup methods: newsIndicatorPro
     * follows the news list and whyProIndicator follows the reviews list.
     */
    ScrollingPagerIndicator newsIndicatorPro;
    ScrollingPagerIndicator whyProIndicator;

    /**
     * Loading label for top picks. showTopPicksLoading makes it visible, and it is hidden once a
     * reply reaches onTopPicksLoaded or the top-picks case of onError2.
     */
    private AppCompatTextView txvTopProPicksLoading;

    /**
     * Paired with shimmerTopPicks in the ViewUtils.toggleViewPair calls: showTopPicksLoading
     * passes true, and the data and empty paths pass false.
     */
    private ConstraintLayout constraintTopPicksLayout;
    private ConstraintLayout constraintLayoutNoDataNullTopPicks;
    private AppCompatTextView tvNote;

    /**
     * refreshPortfolioChart makes this visible the first time it finds tvNote visible, and hides
     * tvNote at the same moment.
     */
    private LinearLayout llCurrentValue;

    ScrollingPagerIndicator topPicksIndicator;

    private RecyclerView recyclerResearchPerspectives;
    private RecyclerView recyclerDashboardTopPicks;
    /**
     * The rg_dashboard listener swaps these two. The day header is visible when rb_day is checked,
     * and the total header is visible for any other checked button.
     */
    private View headerDay;
    private View headerTotal;
    private View shimmerTopPicks;

    /**
     * Return amount, percentage and arrow shown above the chart. refreshPortfolioChart writes them
     * through showOverallReturns or ChartHelper.applyRangeChange.
     */
    private AppCompatTextView txvUpPercentage;
    private AppCompatTextView txvUpPrice;
    private AppCompatImageView imgUpArrow;
    /**
     * Backs proTradeNewsAdapter, which setupWhyFraction creates. bindCmsContent appends items
     * whose category is Reviews, and nothing in this class clears the list.
     */
    ArrayList<NewsItem> arrayListWhyFraction = new ArrayList<>();
    /**
     * Backs proTradeResearchAdapter. bindCmsContent only appends to it, so each further research
     * page is added after the items already shown.
     */
    ArrayList<NewsItem> arrayListResearchAndPerspective = new ArrayList<>();
    /**
     * Backs dashboardTopPicksAdapter. bindTopPicks rebuilds it in the same order as the data in
     * topProPicksResponse2, so one row position indexes both the list and the raw reply.
     */
    ArrayList<StockCard> arrayListTopPicks = new ArrayList<>();
    /**
     * Union of the RICs of top picks and holdings, with duplicates skipped on insert. bindTopPicks
     * subscribes the whole list when the market is open, and onDestroy unsubscribes it.
     */
    ArrayList<String> streamingRic = new ArrayList<>();

    /**
     * The intraday job clears this chart and sets a loading text. refreshPortfolioChart then
     * redraws it, or showNoPortfolioData sets a no-data text.
     */
    private LineChart portfolioLineChart;
    /**
     * Color resource returned by the helpers that draw the chart's return. It falls back to
     * err_color when refreshPortfolioChart hits an exception.
     */
    private int colorGraph;
    /**
     * Points of the portfolio chart, with x running 0, 1, 2 in time order. The intraday job
     * replaces the whole list on the UI thread once its sums are done.
     */
    ArrayList<Entry> chartValues = new ArrayList<Entry>();
    /**
     * Portfolio totals in display currency. updatePortfolio multiplies the summed USD values by
     * ratesUSD before storing them here, and refreshPortfolioChart passes both to
     * ChartHelper.applyRangeChange for positions 0 and 1.
     */
    double totalInvestedAll = 0;
    double currentValueAll = 0;

    /**
     * Conversion factor applied to every USD amount the dashboard shows. It stays 0.0 until
     * AppUtils.requestConversionRate yields a value, so any amount multiplied by it before then
     * comes out as 0.
     */
    double ratesUSD;
    /**
     * Assigned in onCreate, which runs before onCreateView calls bindViews and sends the first
     * requests.
     */
    RestRepository repository;

    /**
     * Research and reviews use the same NewsAdapter type, but each adapter wraps its own list.
     */
    private NewsAdapter proTradeResearchAdapter;
    private NewsAdapter proTradeNewsAdapter;

    /**
     * Paging state for the research and reviews lists. Page numbers start at 1 and go up by one
     * each time a scroll listener reaches the last item. Both listeners share the single loading
     * flag, so while it is true neither list requests another page.
     */
    private int pageNumberResearch = 1;
    private int pageNumberWhyFraction = 1;
    /**
     * Items requested per CMS page. handleModuleList uses the same size for all three categories.
     */
    private int pageSize = 10;
    private boolean loading = true;
    /**
     * Category ids taken from the categories reply in handleModuleList. They are null until that
     * reply arrives, and the paging requests pass them on as they are.
     */
    private String researchPerspectiveId;
    private String whyFractionId;
    /**
     * Item count recorded when the loading flag was last cleared. A higher count means the page
     * that was asked for has been added.
     */
    private int previousTotalWhyFraction = 0;
    private int previousTotalResearch = 0;
    /**
     * The meta next value from the latest news reply that had items. It is forwarded to the news
     * View All screen.
     */
    private String newsNextPage = "";
    /**
     * Backs smallInvestmentAdapter. It is filled from CMS items whose category is Small
     * investment, large returns.
     */
    private ArrayList<BannerContent> smallInvestmentModelArrayList = new ArrayList<>();
    SmallInvestmentAdapter smallInvestmentAdapter;
    /**
     * Index into periodList. fetchChartData requests 1D at 0 and 1W at any other value,
     * refreshPortfolioChart switches to showOverallReturns above 1, and loadDashboardData resets
     * it to 0.
     */
    private int selectedPosition = 0;
    View mRoot;
    /**
     * Static handle set in onCreateView. getInstance therefore returns the fragment whose view was
     * created most recently, or null before any view has been created.
     */
    private static DashboardFragment instance;
    /**
     * The most recent quote parsed from a streamed message.
     */
    QuoteData mqttMessageResponse;
    /**
     * Holding RICs in instrument order, rebuilt from each holdings reply. A streamed quote for one
     * of them sets the update-dashboard flag, and broadcastConnectionStatus subscribes them again
     * after a reconnect.
     */
    private ArrayList<String> dashboardStreamingRics = new ArrayList<>();
    /**
     * Formatted monthly saving from the savings meta reply. It is null until that reply arrives,
     * and the savings info sheet inserts it into its message.
     */
    private String monthlyEasySavingsSave;
    /**
     * Latest cash balance reply. It is stored even when null, so a failed reply replaces an
     * earlier balance and the buying-power sheet stays closed.
     */
    private BalanceResponse cashBalanceResponse;

    /**
     * After the view is torn down, logScreenExit is called with the name Dashboard. onDestroy
     * makes the same call, so a fragment that is destroyed outright passes through both.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        androidx.datastore.preferences.b_2.logScreenExit("Dashboard");
    }

    /**
     * These static accessors take the fragment as a parameter. The scroll listeners and the
     * intraday runnables call them with DashboardFragment.this to read and write paging, chart and
     * view fields.
     */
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

    public static int getPageNumberWhyFraction(DashboardFragment fragment) {
        return fragment.pageNumberWhyFraction;
    }

    public static int getPreviousTotalResearch(DashboardFragment fragment) {
        return fragment.previousTotalResearch;
    }

    public static int getPreviousTotalWhyFraction(DashboardFragment fragment) {
        return fragment.previousTotalWhyFraction;
    }

    public static AppCompatTextView getTvNote(DashboardFragment fragment) {
        return fragment.tvNote;
    }

    public static AppCompatTextView getTxvUpPrice(DashboardFragment fragment) {
        return fragment.txvUpPrice;
    }

    public static AppCompatTextView getTxvUpPercentage(DashboardFragment fragment) {
        return fragment.txvUpPercentage;
    }

    public static View getViewLineCurrent(DashboardFragment fragment) {
        return fragment.viewLineCurrent;
    }

    public static LineChart getPortfolioLineChart(DashboardFragment fragment) {
        return fragment.portfolioLineChart;
    }

    public static int getSelectedPosition(DashboardFragment fragment) {
        return fragment.selectedPosition;
    }

    // The ranges by position, as getIntradayCache requests them: "1D" at position 0, "1W" after it.
    private final ArrayList<PeriodOption> periodList = new ArrayList<>(java.util.Arrays.asList(
            new PeriodOption("1D", true), new PeriodOption("1W", false)));

    /**
     * Returned as a raw List, so callers cast each element to PeriodOption before reading its
     * period string.
     */
    public static List getPeriodList(DashboardFragment fragment) {
        return fragment.periodList;
    }

    // Runs the permission check again; with every permission now granted it opens the SIM binding sheet.
    public final void onAllPermissionsGranted() {
        checkAndRequestPermissions();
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

    /**
     * The intraday job reads this twice: before it clears the chart, and again before it posts the
     * new points.
     */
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
        // Starts as TRUE, so an empty map counts as all granted and goes on. Once a false value
        // has been seen, && short-circuits and later values are not unboxed. A null value met
        // while the result is still true throws on unboxing.
        Boolean allGranted = Boolean.TRUE;
        for (Boolean granted : (Collection<Boolean>) map.values()) {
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
            // A parse or data error in one message is caught here. It ends the handling of that
            // message, and rows updated before the error keep their new values.
            try {
                // The parsed quote is kept in a field, so the last quote seen stays available
                // after this call returns.
                fragment.mqttMessageResponse = new Gson().fromJson(message, QuoteData.class);
                System.out.println("dashboardStreamingRics = " + ric);
                // j is declared before both loops but is used only by the second one, over the
                // holding RICs.
                int j = 0;
                // Every top pick whose streaming RIC matches is updated. There is no break, so if
                // the same RIC appears twice, both rows get the quote.
                for (int i = 0; i < fragment.arrayListTopPicks.size(); i++) {
                    fragment.arrayListTopPicks.get(i).getStreamingRic();
                    // A quote must carry a last price, a net change and a nonzero previous close.
                    // A quote with a previous close of 0 leaves the row unchanged.
                    if (ric != null && ric.equals(fragment.arrayListTopPicks.get(i).getStreamingRic())
                            && fragment.mqttMessageResponse.getCfLast() != null
                            && fragment.mqttMessageResponse.getNetchng1() != null
                            && fragment.mqttMessageResponse.getPreviousClose() != null
                            && fragment.mqttMessageResponse.getPreviousClose().doubleValue() != 0.0) {
                        // The change label is built by AppUtils.getChangeLabel from previous close
                        // and net change, with ratesUSD passed in as well.
                        String percentageChange = AppUtils.getChangeLabel(
                                fragment.mqttMessageResponse.getPreviousClose(),
                                fragment.mqttMessageResponse.getNetchng1(), fragment.ratesUSD);
                        // The value shown is the last price times ratesUSD. For example, a last
                        // price of 10.5 at a rate of 83 is formatted from 871.5.
                        fragment.arrayListTopPicks.get(i)
                                .setValue(fragment.mqttMessageResponse.getCfLast() != null
                                        ? NumberFormatUtils.formatAmount(Double.valueOf(
                                        fragment.mqttMessageResponse.getCfLast().doubleValue() * fragment.ratesUSD))
                                        : fragment.arrayListTopPicks.get(i).getValue());
                        fragment.arrayListTopPicks.get(i).setChangeRate(percentageChange);
                        // Passes the index i of the updated row to DataStreamHolder.setDataStream.
                        DataStreamHolder.getInstance().setDataStream(i);
                    }
                }
                // A match against a holding RIC needs only a last price. Each match sets the
                // update-dashboard flag in DataStreamHolder to TRUE.
                for (; j < fragment.dashboardStreamingRics.size(); j++) {
                    if (ric != null && ric.equals(fragment.dashboardStreamingRics.get(j))
                            && fragment.mqttMessageResponse.getCfLast() != null) {
                        System.out.println("inside dashboard = ");
                        DataStreamHolder.getInstance().setUpdateDashboard(Boolean.TRUE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Sorts CMS entries into the research, reviews and small-investment sections
    public final void bindCmsContent(ContentListResponse response) {
        // Any exception, such as a null category on one item, ends the loop and skips the
        // visibility updates below. Items added before the failure stay in their lists.
        try {
            // The three lists are appended to without being cleared, so each further page of a
            // category adds to what is already there. Each category test uses equalsIgnoreCase on
            // the item's category.
            for (int i = 0; i < response.getData().size(); i++) {
                ContentItem item = response.getData().get(i);
                if (item.getCategory().equalsIgnoreCase("Research & Perspectives")) {
                    // Research items use the eight-argument NewsItem constructor, with title,
                    // image, author, content type, id, external link and description, and the last
                    // argument passed as 0.
                    arrayListResearchAndPerspective.add(new NewsItem(item.getTitle(), item.getImage(),
                            item.getAuthor(), item.getContentType(), item.getId(), item.getExternalLink(),
                            item.getDescription(), 0));
                }
                if (item.getCategory().equalsIgnoreCase("Reviews")) {
                    // Review items use the four-argument constructor: id, author, title and author
                    // image URL.
                    arrayListWhyFraction.add(new NewsItem(item.getId(), item.getAuthor(), item.getTitle(),
                            item.getAuthorImageUrl()));
                }
                if (item.getCategory().equalsIgnoreCase("Small investment, large returns")) {
                    BannerContent bannerContent = new BannerContent();
                    // The item id goes into the banner's text name and the external link into its
                    // image URL. ctaAction drives the tap handling set up in
                    // setupSmallInvestments.
                    bannerContent.setTextName(item.getId());
                    bannerContent.setImgUrl(item.getExternalLink());
                    bannerContent.setHeader(item.getTitle());
                    bannerContent.setDescription(item.getShortDescription());
                    bannerContent.setCtaAction(item.getCtaAction());
                    smallInvestmentModelArrayList.add(bannerContent);
                }
            }
            // The small-investment adapter is notified only when its list has items, while the
            // research and reviews sections below are hidden entirely when empty.
            if (smallInvestmentModelArrayList.size() > 0) {
                smallInvestmentAdapter.notifyDataSetChanged();
            }
            if (arrayListResearchAndPerspective.size() == 0) {
                constraintResearch.setVisibility(View.GONE);
            } else {
                constraintResearch.setVisibility(View.VISIBLE);
                proTradeResearchAdapter.notifyDataSetChanged();
            }
            // The reviews section's title, container, indicator and divider are hidden or shown
            // together, and the adapter is notified only when there are reviews.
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
                proTradeNewsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the top picks with a fresh reply. The list is cleared, one StockCard is built per
     * instrument, the adapter is notified, and when the market is open the RICs are subscribed for
     * streaming. Exceptions thrown inside are caught and printed here.
     */
    public final void bindTopPicks(InstrumentListResponse response) throws org.eclipse.paho.client.mqttv3.MqttException {
        try {
            arrayListTopPicks.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                Instrument instrument = response.getData().get(i);

                // AppUtils.computeChangeForSymbol supplies the price and change label. It takes
                // the instrument's market status, streaming RIC, the rate and the quote values.
                PriceChange target = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(),
                        instrument.getStreamingRic(), ratesUSD, instrument.getValues());
                String percentageChange = target.getPricePercentage();
                double price = target.getStockPrice();

                // The favourite icon carries watchlist state: ic_watchlist_favourite for
                // instruments that AppUtils.isPortfolioSymbol accepts, ic_favourite otherwise.
                // onIntPairChanged and the watchlist case of onError2 compare against
                // ic_watchlist_favourite.
                int image;
                if (AppUtils.isPortfolioSymbol(instrument.getInternalId())) {
                    image = R.drawable.ic_watchlist_favourite;
                } else {
                    image = R.drawable.ic_favourite;
                }

                // The displayed price is the computed stock price times ratesUSD. The risk label
                // is derived from the instrument's public tags by AppUtils.getRiskLabel.
                arrayListTopPicks
                        .add(new StockCard(instrument.getImage(), image, instrument.getSymbol(),
                                instrument.getName(),
                                "" + NumberFormatUtils.formatAmount(Double.valueOf(price * ratesUSD)),
                                percentageChange, instrument.getValues().getMarketStatus(),
                                instrument.getInternalId(), instrument.getStreamingRic(),
                                instrument.getSymbol(), instrument.getPublicTags(),
                                AppUtils.getRiskLabel(instrument.getPublicTags()), instrument.getInstrumentStatus()));

                // streamingRic is not cleared here, so RICs from earlier top picks and from
                // holdings stay in the list and are subscribed along with the new ones.
                if (!streamingRic.contains(instrument.getStreamingRic())) {
                    streamingRic.add(instrument.getStreamingRic());
                }
            }

            dashboardTopPicksAdapter.notifyDataSetChanged();
            // Streaming starts only when the user config's market status equals market_open
            // exactly. This comparison is case-sensitive, while checkMarketStatus ignores case.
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

    /**
     * Receives the conversion rate when the request started in bindViews completes later. The rate
     * is passed back through AppUtils.requestConversionRate, and only the value that call returns
     * is used. A null return leaves ratesUSD unchanged and does not start loadDashboardData.
     */
    @Override
    public final void onConversionRateReceived(Double rate) {
        try {
            AppUtils utils = new AppUtils();
            Double converted = utils.requestConversionRate(rate, this);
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

    /**
     * Removes the three receivers registered in onResume, so quotes, connection status and
     * quantity updates reach this fragment only while it is resumed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastUpdateQTY);
    }

    /**
     * Created in setupTopPicks and null before that, which is why broadcastUpdateQTY checks it
     * before notifying.
     */
    DashboardPicksAdapter dashboardTopPicksAdapter;
    /**
     * Wraps arrayListNews and is created in setupDashboardNews.
     */
    private NewsAdapter dashboardNewsAdapter;

    /**
     * Lays the top picks out horizontally. PagerSnapHelper settles on one card per fling, and the
     * dot indicator is bound with at most three dots visible. dashboardTopPicksAdapter must
     * already exist; setupTopPicks creates it before calling this method.
     */
    public final void setupTopPicksRecycler(RecyclerView recyclerView) {
        try {

            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            // adding snapping effect to the RecyclerView
            androidx.recyclerview.widget.PagerSnapHelper topPicksSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            // Precondition: the recycler has no OnFlingListener yet, because
            // PagerSnapHelper.attachToRecyclerView throws when one is already set. This method's
            // catch takes that exception, which also skips the adapter and indicator setup below
            // it.
            topPicksSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(dashboardTopPicksAdapter);
            topPicksIndicator.attachToRecyclerView(recyclerView);
            topPicksIndicator.setDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_inactive));
            topPicksIndicator.setSelectedDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_active));
            topPicksIndicator.setPadding(1, 0, 0, 0);
            topPicksIndicator.setVisibleDotCount(3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same horizontal pager layout as the top picks, used for the news list backed by
     * arrayListNews, with newsIndicatorPro as the indicator.
     */
    public final void setupNewsRecycler(RecyclerView recyclerView) {
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                    LinearLayoutManager.HORIZONTAL, false));

            // adding snapping effect to the RecyclerView
            androidx.recyclerview.widget.PagerSnapHelper topPicksSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            topPicksSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(dashboardNewsAdapter);
            newsIndicatorPro.attachToRecyclerView(recyclerView);
            newsIndicatorPro.setDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_inactive));
            newsIndicatorPro.setSelectedDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_active));
            newsIndicatorPro.setPadding(1, 0, 0, 0);
            newsIndicatorPro.setVisibleDotCount(3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Horizontal pager for research items, plus the scroll listener that loads the next research
     * page when the end is reached.
     */
    public final void setupResearchRecycler(RecyclerView recyclerView) {
        try {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // adding snapping effect to the RecyclerView
            androidx.recyclerview.widget.PagerSnapHelper topPicksSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            topPicksSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(proTradeResearchAdapter);
            // This indicator is looked up by id from mRoot on each call instead of being kept in a
            // field.
            ScrollingPagerIndicator rin = (ScrollingPagerIndicator) mRoot.findViewById(R.id.researchIndicatorPro);
            rin.attachToRecyclerView(recyclerView);
            rin.setDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_inactive));
            rin.setSelectedDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_active));
            rin.setPadding(1, 0, 0, 0);
            // The paging listener below is added to the recyclerResearchPerspectives field rather
            // than to the parameter. setupResearchPerspectives passes that same field, so the two
            // are the same recycler on that path.
            rin.setVisibleDotCount(3);

            // loads the next research page once the list is scrolled to its end
            recyclerResearchPerspectives.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Counts are read when the scroll state changes, not on every scrolled pixel.
                    // The variable firstVisibleItem holds the last visible position.
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findLastVisibleItemPosition();


                    // With one item or none, no paging takes place.
                    if (totalItemCount > 1) {
                        // A count above previousTotalResearch while loading means the requested
                        // page has arrived, so loading is cleared and the new count is recorded.
                        // For example, with a previous total of 0, a first page of 10 items clears
                        // loading and records 10.
                        if (loading) {
                            if (totalItemCount > getPreviousTotalResearch(DashboardFragment.this)) {
                                loading = false;
                                previousTotalResearch = totalItemCount;
                            }
                        }
                        // Reaching the last item while not loading requests the next page. With 10
                        // items and position 9 visible, pageNumberResearch becomes 2,
                        // loadResearchPage runs and loading is set. If that page adds nothing, the
                        // count stays 10, loading stays true and no further page is requested.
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
     * Posts a CMS request for the current research page, with pageSize items, the research
     * category id and the tag BYO. The reply comes back through this fragment's callback methods.
     */
    public static void loadResearchPage(DashboardFragment fragment) {

        try {
            fragment.repository.postCmsEntry(fragment.pageNumberResearch, fragment.pageSize, fragment,
                    fragment.researchPerspectiveId, "BYO");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request for the reviews list, using pageNumberWhyFraction and whyFractionId.
     */
    public static void loadWhyFractionPage(DashboardFragment fragment) {
        try {
            fragment.repository.postCmsEntry(fragment.pageNumberWhyFraction, fragment.pageSize, fragment,
                    fragment.whyFractionId, "BYO");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reload path for top picks, wired to btnReloadTopPicks. ViewUtils updates the recycler and
     * the no-data layout, the loading label is shown, toggleViewPair is called with true, and
     * TopPicksManager is asked to load with this fragment as the listener.
     */
    public static void showTopPicksLoading(DashboardFragment fragment) {
        try {
            ViewUtils.hideRecyclerShowLayout(fragment.recyclerDashboardTopPicks, fragment.constraintLayoutNoDataNullTopPicks);
            fragment.txvTopProPicksLoading.setVisibility(View.VISIBLE);
            ViewUtils.toggleViewPair(fragment.shimmerTopPicks, fragment.constraintTopPicksLayout, true);
            TopPicksManager.getInstance().loadTopPicks(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty-chart state, used when the intraday job ends with no points. Nothing happens
     * unless the fragment is added.
     */
    public static void showNoPortfolioData(DashboardFragment fragment) {
        try {
            if (fragment.isAdded()) {
                try {
                    if (fragment.getActivity() != null) {
                        // The two containers are looked up in the activity's view tree, not in
                        // mRoot, and hidden on the UI thread. A lookup that returns null is
                        // skipped.
                        com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(() -> {
                            ConstraintLayout constraintLayoutInvestment = fragment.getActivity().findViewById(R.id.constraintInvestment);
                            if (constraintLayoutInvestment != null) {
                                constraintLayoutInvestment.setVisibility(View.GONE);

                            }

                            ConstraintLayout constraintLayoutBottom = fragment.getActivity().findViewById(R.id.constraintBottom);
                            if (constraintLayoutBottom != null) {
                                constraintLayoutBottom.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The chart is cleared and given the no-data text directly on the calling thread.
                // The intraday job calls this method from a UI-thread runnable.
                fragment.portfolioLineChart.clear();
                fragment.portfolioLineChart.invalidate();
                fragment.portfolioLineChart.setNoDataText(fragment.getString(R.string.no_data_available));
                fragment.txvOneDayPerformance.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the chart header and closes the plotting gate. Positions 0 and 1 go to
     * ChartHelper.applyRangeChange with the plotted points and the stored totals, and a position
     * above 1 uses showOverallReturns. Either call returns the color resource kept in colorGraph.
     */
    public static void refreshPortfolioChart(DashboardFragment fragment) {
        try {
            double graphUSDRate = fragment.ratesUSD;

            // Update the chart display
            if (fragment.selectedPosition > 1) {
                fragment.colorGraph = fragment.showOverallReturns(fragment.requireActivity(), fragment.txvUpPrice,
                        fragment.txvUpPercentage, fragment.imgUpArrow, graphUSDRate);
            } else {
                fragment.colorGraph = ChartHelper.applyRangeChange(fragment.requireActivity(),
                        fragment.chartValues,
                        fragment.txvUpPrice, fragment.txvUpPercentage,
                        fragment.imgUpArrow, graphUSDRate,
                        fragment.totalInvestedAll, fragment.currentValueAll);
            }

            // The note is swapped for the value views once. After that tvNote is gone and this
            // branch is skipped.
            if (fragment.tvNote.getVisibility() == View.VISIBLE) {
                fragment.tvNote.setVisibility(View.GONE);
                fragment.llCurrentValue.setVisibility(View.VISIBLE);
                fragment.txvUpPercentage.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            // On failure the color falls back to err_color, and the chart is still invalidated
            // below.
            fragment.colorGraph = R.color.err_color;
            exception.getMessage();
        }

        for (Entry entry : fragment.chartValues) {
            Objects.toString(entry.getData());
            entry.getX();
            entry.getY();
        }

        // Redraws the chart with the points now held in chartValues.
        fragment.portfolioLineChart.invalidate();
        // Closes the gate. Later intraday replies are ignored in onError2 until onResume or
        // cacheChartSeries sets the flag back to true, and a job already running drops its points
        // at its second check.
        fragment.isPlotStarted = false;
        fragment.chartValues.size();
    }
    /**
     * Gate for plotting intraday data. It is set true by onResume and cacheChartSeries and false
     * by refreshPortfolioChart.
     */
    private boolean isPlotStarted = false;

    public static final int DEFAULT_INDEX;
    // R8 left it blank; the other screens' DEFAULT_INDEX is 0.
    static {
        DEFAULT_INDEX = 0;
    }
    private AppCompatTextView txvNetChange; // Net change value
    private LinearLayout llPricePercentage; // change amount/percentage
    private RelativeLayout dashBg; // Dashboard background
    private View shimmerDashboardView; // Shimmer view for dashboard
    private View layoutDashboardView; // Dashboard layout
    /**
     * Raw top-picks reply, read by position in the tap handlers. Its data order matches
     * arrayListTopPicks, because bindTopPicks builds that list from the same reply in order.
     */
    InstrumentListResponse topProPicksResponse2;
    ItemCallback navigationInterface ; // Page navigation to GoalsScreen/TradeScreen
    String from_date = "", to_date = "";
    /**
     * Backs easyWaysAdapter. onCount looks up the tapped position here to read the card's title.
     */
    private ArrayList<EasyWayItem> easyList = new ArrayList<>();
    private RecyclerView recyclerWhyInvites;
    /**
     * Product keys pro, goal and change_savings, sent with every holdings request.
     */
    private ArrayList<java.lang.String> arrayAllProducts = new ArrayList<>();
    /**
     * Last holdings reply, stored by the holdings case of onError2.
     */
    GetHoldingsResponse getHoldingsV2Response;
    AppCompatTextView tvCurrentValueOfPortfolio;
    ConstraintLayout constraintNews;
    private ConstraintLayout layoutAddFunds;
    private AppCompatTextView tvSavings;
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
    private View shimmerNews;
    private View shimmerResearch;
    private View layoutIntroducingEasySavings;
    private View layoutEasySavingsData;
    private View layoutTransactionCounter;
    private AppCompatImageView divider_transaction_counter;
    private TextView tv_transaction_title;
    private AppCompatImageView imgLineEasyIntroSavings;
    private AppCompatImageView imgLineTopPicks;
    private Double progressPercentage;
    private String expectedEasySavingsAmount;
    /**
     * Row of the pending watchlist change. It is -1 until onIntPairChanged stores a position just
     * before sending the request.
     */
    int addRemovePosition = -1;
    /**
     * Favourite drawable the row had when the change was requested. The watchlist reply decides
     * which icon to switch to based on this value.
     */
    int imageFav;
    /**
     * Maps each symbol to its first supported RIC and is filled from company replies.
     * fetchChartData requests the values, and the intraday sums count only holdings whose symbol
     * is a key. It is not cleared, so symbols from earlier replies remain.
     */
    HashMap<String, String> supportedCompanyList = new HashMap<>();
    /**
     * A single worker thread, so intraday replies are processed one at a time in the order they
     * arrive.
     */
    ExecutorService service = Executors.newSingleThreadExecutor();
    /**
     * Time-keyed series for the pro, goal and savings products. AppUtils.updateIntradayData
     * updates them from each intraday reply for the selected period.
     */
    HashMap<String, HoldingMap> timeSymbolSeriesMapPro = new HashMap<>();
    HashMap<String, HoldingMap> timeSymbolSeriesMapGoal = new HashMap<>();
    HashMap<String, HoldingMap> timeSymbolSeriesMapchangeSavings = new HashMap<>();
    private AppCompatTextView txvCashInHandValue;
    private AppCompatTextView txvCashInTransitValue;
    private AppCompatTextView txvBuyingPowerValue;
    /**
     * Whole-number percentages from the easy-savings intro details, sent to
     * EasySavingsIntroActivity. Both are 0 until the invested reply sets them.
     */
    int easySavingsPercentage = 0;
    int easySavingsAppreciatePercentage = 0;
    private RecyclerView recyclerInvestedModuleList;
    private RecyclerView recyclerDashboardNews;
    /**
     * Instrument ids in the same order as the holdings reply's instrument details, so the index
     * returned by indexOfAppreciateId also indexes those details.
     */
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    private AppCompatTextView txvEasySavings;
    private View shimmerSmallInvestmentReturns;
    private ConstraintLayout constraintNoDataNullResearch;
    private ConstraintLayout constraintNoDataNullNews;
    private ConstraintLayout constraintNoDataNullSmallInvestment;
    private ConstraintLayout constraintLayoutNoDataNullInvestedList;
    /**
     * Only the one-argument constructor sets this. With the no-argument constructor it stays null;
     * onComplete's default toast is then skipped, and updateStockChangeViews receives null.
     */
    Context context;
    private AppCompatTextView txv_news_loading;
    private AppCompatTextView txv_res_loading;
    private AppCompatTextView txvWhyInvitesLoading;
    /**
     * Expected saving minus monthly saving, floored at 0. The savings info sheet picks its message
     * by whether this value is at most 0.
     */
    Double remainingEasySavings = 0.0;
    private ConstraintLayout constraintSmallInvest;
    private RecyclerView recyclerSmallInvest;
    FrameLayout frameLayout;
    private int totalResponseArrive = 0;
    private ArrayList<Object> dashboardChartModelArrayList = new ArrayList<>();
    /**
     * cacheChartSeries fills these six maps from ApplicationData when the market is closed.
     */
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedChangeSavingsDay;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedChangeSavingsWeek;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedGoalDay;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedGoalWeek;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedProDay;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedProWeek;
    /**
     * Point lists passed into the goals and trade DashboardItem entries built by
     * buildInvestedModules.
     */
    ArrayList<Entry> chartValuesGoal = new ArrayList<>();
    ArrayList<Entry> chartValuesPro = new ArrayList<>();
    private TextView tv_market_holiday_label2;
    private View shimmerEasyWays;
    private AppCompatTextView txvEasyWays;
    private AppCompatImageView imgLineOne;
    private ConstraintLayout constraintEasyWays;
    /**
     * Starts as true. checkMarketStatus sets it to false when the stored market message is
     * market_open, and no code in this class sets it back to true.
     */
    private boolean isMarketClose = true;
    ConstraintLayout constraintRGRepayment;
    AppCompatTextView txvCurrentInvestedPrice;
    ImageView divider, divider1;
    private AppCompatImageView imgShare;
    LinearLayout llPortfolio;
    private Button btnAddCash;
    private MaterialButton btnActivateNowIntroEasySavings, btnAddFundsEasySavings;
    private AppCompatButton btnReloadNews, btnReloadResearch, btnReloadInvestedList, btnReloadTopPicks, btnReloadSmallInvestment;
    private RecyclerView recyclerEasyWay;
    private ConstraintLayout constraintTopProPicks, constraintSmallInvest_info, constraintResearch_info, constraintChartShare, con_layout_BuyingPower;
    AppCompatImageView imgLineFive;
    private View layoutChartView, shimmerBanner;
    ImageView topPickInfo, researchPersInfo;
    private AppCompatImageView ivSmallInvestInfo;
    private AppCompatTextView txvCashInHand, txvCashInTransit;
    ScrollingPagerIndicator smallInvetsIndicator;
    private View viewLineCurrent, shimmerRGView;
    private RadioGroup rgDashboard;
    private AppCompatImageView imgArrow;
    private AppCompatImageView infoCashInHand, infoCashInTransit;
    private ConstraintLayout parentFrame;
    private ConstraintLayout txvCashInHand_info,txvCashInTransit_info;
    private CardView cvTotalSavings;
    private AppCompatImageView imgInfoEasySavings;
    private TextView tv_invest_now;
    com.talvaren.android.data_controls.byo.EasyWayAdapter easyWaysAdapter;
    /**
     * setupInvestedModules recreates this adapter on every holdings reply.
     */
    private com.talvaren.android.data_controls.dashboard.InvestedModulesAdapter investedModulesAdapter;
    /**
     * Read by showOverallReturns. A null response adds nothing to its sums.
     */
    private PerformanceChartResponse performanceChartChangeResponse;
    private PerformanceChartResponse performanceChartFractionResponse;
    private PerformanceChartResponse performanceChartGoalResponse;
    private PerformanceChartResponse performanceChartProResponse;
    ArrayList<NewsItem> arrayListNews = new ArrayList<>();
    AppCompatTextView txvCurrentValuePrice;
    /**
     * Net change is measured against invested value and day change against the previous-close
     * value. updatePortfolio computes all four, and the rg_dashboard listener shows one pair.
     */
    double portFolioNetChange = 0;
    double portFolioNetChangePercent = 0;
    double portFolioDayChange = 0;
    double portFolioDayChangePercent = 0;
    int dayColor = R.color.err_color;
    /**
     * addCashOptions fills this with two entries, and each call appends two more.
     */
    private ArrayList<SelectableItem> addCashOption = new ArrayList<>();
    /**
     * All of these are subscribed in onCreateView and added to compositeDisposable, which
     * onDestroy disposes.
     */
    io.reactivex.observers.DisposableObserver<Integer> observer;
    io.reactivex.observers.DisposableObserver<Boolean> dashboardObserver, simBindingObserver;
    io.reactivex.observers.DisposableObserver<String> watchListObserverAdd, watchListObserver;
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    // Info sheets reused for every tap (see the isVisible() checks before each show()).
    private FilterBottomSheet bottomSheetFragment = new FilterBottomSheet(), bottomSheetFragmentSecond = new FilterBottomSheet(),
            bottomSheetFragmentThird = new FilterBottomSheet(), bottomSheetFragmentFourth = new FilterBottomSheet(),
            bottomSheetFragmentEasySavings = new FilterBottomSheet();
    /**
     * Buying-power details sheet, reused across taps. Its isVisible check prevents a second show
     * while it is open.
     */
    private com.talvaren.android.common_for_app.BankConfirmationDialog buyingPowerDetailsBottomSheetFragment = new com.talvaren.android.common_for_app.BankConfirmationDialog();
    private YourPortfolioBottomSheet yourPortfolioFragment;
    private android.widget.TextView txvTimeAt, txvPercentChange, txvViewAll, txvViewAllResearch;

    // Streamed quotes arrive as "mqttData" broadcasts (topic = RIC, newData = JSON payload).
    android.content.BroadcastReceiver dataReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            try {
                // The topic extra carries the RIC and the newData extra carries the JSON quote.
                handleStreamingMessage(DashboardFragment.this, intent.getStringExtra("topic"), intent.getStringExtra("newData"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // After a successful reconnect the dashboard RICs are subscribed again so streaming resumes.
    android.content.BroadcastReceiver broadcastConnectionStatus = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            try {
                // If the connection extra is missing, this is null and the equalsIgnoreCase call
                // throws; the catch below takes the exception.
                String connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success") && dashboardStreamingRics.size() > 0) {
                    AppUtils.subscribeToTopics(dashboardStreamingRics);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Redraws the top picks when instrument quantities change.
    android.content.BroadcastReceiver broadcastUpdateQTY = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            try {
                if (dashboardTopPicksAdapter != null) {
                    dashboardTopPicksAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * onDestroy unsubscribes streamingRic through pahoMqttClient only when pahoMqttClient is
     * non-null.
     */
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    private PahoMqttClient pahoMqttClient;
    private String smallInvestmentId;
    /**
     * Page number for the small-investment CMS category. Nothing in this class increments it, so
     * every request asks for page 1.
     */
    private int pageNumberSmallInvestment = 1;
    /**
     * Reset to false each time onCreateView runs.
     */
    private boolean hasModuleListApiCalled = false;
    /**
     * Registered during field initialization; AndroidX requires registerForActivityResult to be
     * called before the fragment is created. checkAndRequestPermissions and startSimFlow launch
     * the SIM-binding permission request through it.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new androidx.biometric.g_2(this, 9));
    /**
     * Returns null if no dashboard view has been created yet.
     */
    public static DashboardFragment getInstance() {
        return instance;
    }

    /**
     * Horizontal pager and paging listener for the reviews list, which proTradeNewsAdapter wraps.
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        try {
            requireActivity();
            // Set the layout manager for the RecyclerView
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Clears any existing fling listener first, because
            // PagerSnapHelper.attachToRecyclerView throws when one is already set.
            recyclerView.setOnFlingListener(null);
            // Add SnapHelper to snap to the nearest item during scrolling
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(proTradeNewsAdapter);
            // Attach the page indicator to the RecyclerView
            whyProIndicator.attachToRecyclerView(recyclerView);
            whyProIndicator.setDotColor(compat.ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_inactive));
            whyProIndicator.setSelectedDotColor(compat.ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_active));
            whyProIndicator.setPadding(1, 0, 0, 0);
            whyProIndicator.setVisibleDotCount(3);

            // Load the next page once the last item is reached
            recyclerWhyInvites.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Same paging rule as the research list, applied through the static accessors. The
                // reviews list has its own item count and page number, but the loading flag is the
                // one the research listener also reads and writes.
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    int itemCount = layoutManager.getItemCount(); // Number of items in the RecyclerView
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition(); // Position of the last visible item
                    if (itemCount > 1) {
                        // Example: with 10 reviews loaded, loading true and a previous total of 0,
                        // loading is cleared and 10 is recorded. Reaching position 9 then requests
                        // page 2 and sets loading again.
                        if (isLoading(DashboardFragment.this) && itemCount > getPreviousTotalWhyFraction(DashboardFragment.this)) {
                            setLoading(DashboardFragment.this, false);
                            setPreviousTotalWhyFraction(DashboardFragment.this, itemCount);
                        }
                        if (!isLoading(DashboardFragment.this) && lastVisibleItem >= itemCount - 1) {
                            setPageNumberWhyFraction(DashboardFragment.this, getPageNumberWhyFraction(DashboardFragment.this) + 1);
                            loadWhyFractionPage(DashboardFragment.this);
                            setLoading(DashboardFragment.this, true);
                        }
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the receivers that onPause removes, then opens the plotting gate so that the next
     * intraday reply is drawn.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Register a BroadcastReceiver to listen for 'mqttData' broadcasts
        LocalBroadcastManager
                .getInstance(requireActivity())
                .registerReceiver(dataReceiver, new IntentFilter("mqttData"));

        // Register a BroadcastReceiver to listen for 'mqttconnection' broadcasts
        LocalBroadcastManager
                .getInstance(requireActivity())
                .registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastUpdateQTY, new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY)); // For: Instrument quantity update

        isPlotStarted = true;

    }

    /**
     * A failed user-config check leaves the dashboard unchanged.
     */
    @Override
    public final void onUserConfigError() {
    }

    /**
     * Checks required permissions and sequentially requests them if not already granted.
     */
    public final void checkAndRequestPermissions() {
        // Stage one: if phone-state or SMS permission is missing, an in-app sheet presents both.
        // Its grant callback runs this method again, and closing the sheet does nothing.
        if (!PermissionUtil.hasAnyPermission(
                requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.hasAnyPermission(
                requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {

            // Show default bottom sheet if any permission are not granted
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public final void onPermissionGranted() {
                    // After some permission granted, check again
                    checkAndRequestPermissions();
                }

                @Override
                public final void onCloseRequested() {

                }
            });

            permissionBottomSheet.setPhonePermissionDisplay(); // Enable phone permission
            permissionBottomSheet.setSMSPermissionDisplay(); // Enable SMS permission
            // The sheet is shown on the child fragment manager with an empty tag.
            permissionBottomSheet.show(getChildFragmentManager(), "");
            return;
        }

        // If the user has granted the permission
        if (PermissionUtil.hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions()) && PermissionUtil.hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && !PermissionUtil.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            // Stage two: both groups are granted but SIM binding is not, so the system request
            // goes out through requestPermissionLauncher. At most one of stage two and stage three
            // runs, because stage two requires SIM binding to be absent and stage three requires
            // it to be present.
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);

        } else if (PermissionUtil.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            // Stage three: all permissions are present, so the SIM binding sheet opens for this
            // fragment.
            SimBindingScreens.showSimBindingSheetForFragment(this, null, true);
        }

    }

    /**
     * Adds nothing beyond the superclass. Receivers are removed in onPause, and streams are
     * disposed in onDestroy.
     */
    @Override
    public final void onStop() {
        super.onStop();


    }

    /**
     * An empty result only calls toggleViewPair with false. The loading label and recycler keep
     * whatever state they had.
     */
    @Override
    public final void onTopPicksEmpty() {
        ViewUtils.toggleViewPair(shimmerTopPicks, constraintTopPicksLayout, false);
    }

    /**
     * Opens the stock details screen for a tapped top pick, but only after the remote feature
     * flags have loaded. onFailure2 is empty, so a failed fetch opens nothing.
     */
    @Override
    public final void onIntEvent(int position) {

        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        remoteConfigManager.fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
            @Override
            public final void onSuccess2(Map<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> remoteConfigs) {

                try {
                    // The three quote-threshold values are read and their strings discarded. They
                    // do not change the intent.
                    if (remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500) != null && remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_500_1000) != null
                            && remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000) != null) {

                        remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();

                        remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();

                        remoteConfigs.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                    }

                    Intent intent = new Intent(getActivity(), StockDetailsActivity.class);

                    // Every extra reads the same position from topProPicksResponse2, which lines
                    // up with arrayListTopPicks, the source of stockFav.
                    intent.putExtra("stockName", topProPicksResponse2.getData().get(position).getSymbol());
                    intent.putExtra("stockDesc", topProPicksResponse2.getData().get(position).getName());

                    Instrument instrument = topProPicksResponse2.getData().get(position);


                    PriceChange priceChange = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());

                    java.lang.String stockValue = priceChange.getPricePercentage();

                    // The price extra is the computed stock price times ratesUSD, and stockValue
                    // carries the change label.
                    intent.putExtra("stockPrice", priceChange.getStockPrice() * ratesUSD);
                    // Send the value to the Stock Details Screen


                    intent.putExtra("stockValue", stockValue);
                    intent.putExtra("stockImage", topProPicksResponse2.getData().get(position).getImage());
                    intent.putExtra("stockFav", arrayListTopPicks.get(position).getFav());
                    intent.putExtra("stockMarketStatus", topProPicksResponse2.getData().get(position).getValues().getMarketStatus());
                    intent.putExtra("stockType", topProPicksResponse2.getData().get(position).getType());
                    intent.putExtra("symbol", topProPicksResponse2.getData().get(position).getSymbol());
                    intent.putExtra("appreciateId", topProPicksResponse2.getData().get(position).getInternalId());

                    //Risk Label
                    intent.putExtra("stockPerformer", AppUtils.getRiskLabel(topProPicksResponse2.getData().get(position).getPublicTags()));

                    // When a supported RIC list is present, its first two entries become ric and
                    // ricSymbol. A list with fewer than two entries throws, the catch takes it,
                    // and no screen opens.
                    if (topProPicksResponse2.getData().get(position).getSupportedRicList() != null) {
                        intent.putExtra("ric", topProPicksResponse2.getData().get(position).getSupportedRicList().get(0));
                        intent.putExtra("ricSymbol", topProPicksResponse2.getData().get(position).getSupportedRicList().get(1));
                    } else {
                        intent.putExtra("ric", "");
                        intent.putExtra("ricSymbol", "");
                    }

                    intent.putExtra("streamingRic", topProPicksResponse2.getData().get(position).getStreamingRic());

                    intent.putExtra("instrument_status", topProPicksResponse2.getData().get(position).getInstrumentStatus());

                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public final void onFailure2(java.lang.String error) {

            }
        });


    }

    /**
     * Routes a tapped easy-way card by comparing its title with string resources. Goals go to
     * index 1, trade to 2 and change to 3, and baskets do nothing. A title that matches none of
     * them does nothing either.
     */
    @Override
    public final void onCount(int position) {
        try {
            java.lang.String title = easyList.get(position).getTitle();

            if (getString(R.string.save_and_achieve).equals(title)) {

                navigationInterface.onSelect(1, "goals");


            } else if (getString(R.string.trade_us_stock).equals(title)) {
                navigationInterface.onSelect(2, "trade");


            } else if (getString(R.string.save_more_everything).equals(title)) {

                navigationInterface.onSelect(3, "change");

            } else if (getString(R.string.invest_in_basket).equals(title)) {
                // No navigation for baskets
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lifecycle hook that runs the permission check again, with exceptions caught here.
     */
    @Override
    public final void onStart2() {
        // For: To check if the permissions are granted and if not, then ask for them
        try {
            checkAndRequestPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply the same way as the top-picks case in onError2. A reply shows the list, is
     * stored and goes to bindTopPicks; null shows the no-data layout.
     */
    @Override
    public final void onTopPicksLoaded(InstrumentListResponse topPicksResponse) {
        // Check if we have top picks data
        try {
            if (topPicksResponse != null) {
                // Success: We have data - show it
                txvTopProPicksLoading.setVisibility(View.GONE);
                ViewUtils.toggleViewPair(shimmerTopPicks, constraintTopPicksLayout, false);
                recyclerDashboardTopPicks.setVisibility(View.VISIBLE);
                topProPicksResponse2 = topPicksResponse;
                try {
                    bindTopPicks(topPicksResponse);
                } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
                    mqttException.printStackTrace();
                }
            } else {
                // No top picks available: Hide recycler + Shows no data mgs.
                ViewUtils.hideRecyclerAndTextShowLayout(
                        recyclerDashboardTopPicks,
                        constraintLayoutNoDataNullTopPicks,
                        txvTopProPicksLoading
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads dashboard data.
     */
    public final void loadDashboardData() {
        // Top picks are requested on every call. Holdings are requested only when the profile has
        // goals, trade or change active; otherwise the header shows a zero state. The cash balance
        // is requested in both cases.
        try {

            // For: To show the top picks
            TopPicksManager.getInstance().loadTopPicks(this);


            // Every link of the chain is null-checked, and any one active product flag is enough
            // to request holdings.
            if (ApplicationData.instance != null && ApplicationData.instance.getUserProfile() != null && ApplicationData.instance.getUserProfile().getProductStatus() != null && (ApplicationData.instance.getUserProfile().getProductStatus().isGoalsActive() || ApplicationData.instance.getUserProfile().getProductStatus().isTradeActive() || ApplicationData.instance.getUserProfile().getProductStatus().isChangeActive())) {
                repository.getHoldings(this, arrayAllProducts); // This will get all holdings data to show


                // The date range runs from one week ago to today. These two fields are set only
                // here.
                from_date = AppUtils.getDateOneWeekAgo();

                to_date = AppUtils.getTodayDate();


                // Returns the chart to the first period, 1D.
                selectedPosition = 0;
            } else {
                // Zero state: the change row is hidden, and the net change reads 0.00 after the
                // rupee symbol string, on a grey background.
                llPricePercentage.setVisibility(View.GONE);

                txvNetChange.setTextColor(compat.ColorUtils.getColor(requireContext(), R.color.text_0461E5));

                txvNetChange.setText(getResources().getString(R.string.rupee_symbol) + "0.00");


                dashBg.setBackground(compat.ColorUtils.getDrawable(requireContext(), R.drawable.dashboard_bg_grey));

                java.lang.String ACTIVITY_NAME = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;

                // When the new-home-dashboard flag is off, the host is cast to
                // CommonOnBoardingActivity to update the buying power banner. A different host
                // makes the cast throw into the outer catch, which also skips the cash balance
                // request.
                if (!RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    ((CommonOnBoardingActivity) requireActivity()).updateBuyingPowerBanner(true);
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                }

                layoutDashboardView.setVisibility(View.GONE);

            }

            // Cash balance is requested with the product key pro.
            repository.getCashBalance(this, "pro"); // This will get the balance data

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the user's config and terms.
     */
    @Override
    public final void onStop2() {
        try {
            UserConfigManager.getInstance().checkUserConfigAndTerms(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // Dispatches each API response to its section by the endpoint it came from.
    @Override
    public void onError2(Object response, String endPoint) {
        // Any exception inside, including a cast of the reply to the wrong type, is caught at the
        // end of this method.
        try {
            char c;
            // The first pass maps the endpoint to a case number. The hash code selects a label,
            // and the equals check confirms the string. On a mismatch there is no break, so
            // control falls through the following labels, whose checks also fail, down to default.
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
                    // 65535 matches no case of the second switch, so an endpoint not listed here
                    // is ignored.
                    c = 65535;
                    break;
            }
            // Second pass: one branch per endpoint, each casting the reply to its own response
            // type.
            switch (c) {
                // Easy-savings invested reply. Configured but not invested shows the intro card;
                // not configured hides the section; configured and invested requests the savings
                // meta. A false status or a null reply hides the section, and a reply with true
                // status but no data changes nothing.
                case 0:
                    CardResponse cardResponse = (CardResponse) response;
                    if (cardResponse != null && cardResponse.getStatus()) {
                        if (cardResponse.getData() != null) {
                            if (cardResponse.getData().getConfigStatus() && !cardResponse.getData().getHasInvested()) {
                                this.txvEasySavings.setVisibility(View.GONE);
                                this.layoutEasySavingsData.setVisibility(View.GONE);
                                this.layoutIntroducingEasySavings.setVisibility(View.VISIBLE);
                                this.imgLineEasyIntroSavings.setVisibility(View.VISIBLE);
                                this.imgLineTopPicks.setVisibility(View.VISIBLE);
                                NewAddFundsActivity.isInvested = cardResponse.getData().getHasInvested();
                                if (cardResponse.getData().getIntroDetails() != null) {
                                    if (cardResponse.getData().getIntroDetails().getTitle() != null) {
                                        this.tvIntroEasySavings.setText(cardResponse.getData().getIntroDetails().getTitle());
                                    }
                                    if (cardResponse.getData().getIntroDetails().getDescription() != null) {
                                        this.tvIntroEasySavingsDesc.setText(cardResponse.getData().getIntroDetails().getDescription());
                                    }
                                    // intValue truncates the percentage, so 12.7 is shown as 12%.
                                    if (!(cardResponse.getData().getIntroDetails().getSavingsPercentage() == null || cardResponse.getData().getIntroDetails().getSavingsPercentage().getValue() == null)) {
                                        this.easySavingsPercentage = cardResponse.getData().getIntroDetails().getSavingsPercentage().getValue().intValue();
                                        this.tvIntroEasySavingsValue.setText(cardResponse.getData().getIntroDetails().getSavingsPercentage().getValue().intValue() + "%");
                                    }
                                    if (!(cardResponse.getData().getIntroDetails().getAppreciatePercentage() == null || cardResponse.getData().getIntroDetails().getAppreciatePercentage().getValue() == null)) {
                                        this.easySavingsAppreciatePercentage = cardResponse.getData().getIntroDetails().getAppreciatePercentage().getValue().intValue();
                                    }
                                }
                            } else if (!cardResponse.getData().getConfigStatus() || !cardResponse.getData().getHasInvested()) {
                                // Reached only after the first test failed, so this branch runs
                                // exactly when the config status is false.
                                this.txvEasySavings.setVisibility(View.GONE);
                                this.layoutEasySavingsData.setVisibility(View.GONE);
                                this.layoutIntroducingEasySavings.setVisibility(View.GONE);
                                this.imgLineEasyIntroSavings.setVisibility(View.GONE);
                                this.imgLineTopPicks.setVisibility(View.GONE);
                            } else {
                                NewAddFundsActivity.isInvested = cardResponse.getData().getHasInvested();
                                // Configured and invested: the meta request fills the savings
                                // card, and its reply is handled by the next case.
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
                // Savings meta reply. A monthly status of pending, ignoring case, shows the
                // remaining layout; any other value, including null, shows the successful layout.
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
                        if (savingsResponse.getData().getMonthlyStatus() == null || !savingsResponse.getData().getMonthlyStatus().equalsIgnoreCase("pending")) {
                            this.layoutSuccessful.setVisibility(View.VISIBLE);
                            this.layoutRemaining.setVisibility(View.INVISIBLE);
                            this.tvIntroEasySavingsRemaining.setVisibility(View.GONE);
                        } else {
                            this.layoutRemaining.setVisibility(View.VISIBLE);
                            this.layoutSuccessful.setVisibility(View.INVISIBLE);
                            this.tvIntroEasySavingsRemaining.setVisibility(View.VISIBLE);
                        }
                        // esStatus shows or hides the progress bar and the add-funds button
                        // together.
                        if (!savingsResponse.getData().isEsStatus()) {
                            this.piRemaining.setVisibility(View.GONE);
                            this.layoutAddFunds.setVisibility(View.GONE);
                        } else {
                            this.piRemaining.setVisibility(View.VISIBLE);
                            this.layoutAddFunds.setVisibility(View.VISIBLE);
                        }
                        if (savingsResponse.getData().getMonthlySaving() != null) {
                            this.monthlyEasySavingsSave = "\u20b9" + AppUtils.formatIndianNumber(savingsResponse.getData().getMonthlySaving().toString());
                        }
                        if (savingsResponse.getData().getExpectedAmount() != null) {
                            this.expectedEasySavingsAmount = "\u20b9" + AppUtils.formatIndianNumber(savingsResponse.getData().getExpectedAmount().toString());
                        }
                        // Remaining is the expected amount minus the monthly saving, floored at 0.
                        // Expected 5000 with monthly 3000 gives 2000, and monthly 6000 gives 0.
                        if (!(savingsResponse.getData().getMonthlySaving() == null || savingsResponse.getData().getExpectedAmount() == null)) {
                            if (savingsResponse.getData().getExpectedAmount() - savingsResponse.getData().getMonthlySaving() < 0.0d) {
                                this.remainingEasySavings = Double.valueOf(0.0d);
                            } else {
                                this.remainingEasySavings = Double.valueOf(savingsResponse.getData().getExpectedAmount() - savingsResponse.getData().getMonthlySaving());
                            }
                        }
                        if (savingsResponse.getData().getTotalSaved() != null) {
                            this.tvSavings.setText("\u20b9" + AppUtils.formatIndianNumber(savingsResponse.getData().getTotalSaved().toString()));
                        }
                        if (savingsResponse.getData().getTimeRemaining() != null) {
                            this.tvIntroEasySavingsRemaining.setText(savingsResponse.getData().getTimeRemaining().toUpperCase());
                        }
                        if (savingsResponse.getData().getMonthlySaving() != null) {
                            this.tvSavingsMonth.setText("\u20b9" + AppUtils.formatIndianNumber(savingsResponse.getData().getMonthlySaving().toString()));
                        }
                        if (savingsResponse.getData().getMonthlyRemaining() != null) {
                            if (savingsResponse.getData().getMonthlyStatus() == null || !savingsResponse.getData().getMonthlyStatus().equalsIgnoreCase("pending")) {
                                this.tvEasySavingsSuccessful.setText(savingsResponse.getMessage());
                            } else {
                                // The pending text is the formatted monthly remaining amount
                                // followed by the reply message.
                                this.tvRemainingAmount.setText("\u20b9" + AppUtils.formatIndianNumber(savingsResponse.getData().getMonthlyRemaining()) + " " + savingsResponse.getMessage());
                            }
                        }
                        // Progress is the monthly saving as a share of the expected amount: 3000
                        // of 5000 gives 60.0 and a bar at 60. An expected amount of 0 gives
                        // Infinity in this double division, whose intValue is Integer.MAX_VALUE,
                        // or NaN, whose intValue is 0, when the saving is also 0.
                        if (!(savingsResponse.getData().getMonthlySaving() == null || savingsResponse.getData().getExpectedAmount() == null)) {
                            Double valueOf = Double.valueOf((savingsResponse.getData().getMonthlySaving() * 100.0d) / savingsResponse.getData().getExpectedAmount());
                            this.progressPercentage = valueOf;
                            this.piRemaining.setProgress(valueOf.intValue());
                            return;
                        }
                        return;
                    }
                    return;
                // CMS page reply. The shimmers go off either way. A reply is passed to
                // bindCmsContent, and null shows the no-data layouts for research and small
                // investments.
                case 2:
                    ViewUtils.toggleViewPair(this.shimmerSmallInvestmentReturns, this.constraintSmallInvest, false);
                    ViewUtils.toggleViewPair(this.shimmerResearch, this.constraintResearch, false);
                    if (response != null) {
                        this.txvWhyInvitesLoading.setVisibility(View.GONE);
                        this.txv_res_loading.setVisibility(View.GONE);
                        this.recyclerResearchPerspectives.setVisibility(View.VISIBLE);
                        this.recyclerWhyInvites.setVisibility(View.VISIBLE);
                        bindCmsContent((ContentListResponse) response);
                        return;
                    }
                    ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerResearchPerspectives, this.constraintNoDataNullResearch, this.txv_res_loading);
                    ViewUtils.hideRecyclerShowLayout(this.recyclerSmallInvest, this.constraintNoDataNullSmallInvestment);
                    return;
                // Categories reply. handleModuleList requests a page of each known category, and
                // null shows the same no-data layouts as the CMS case.
                case 3:
                    if (response != null) {
                        handleModuleList((CategoryResponse) response);
                        return;
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerResearchPerspectives, this.constraintNoDataNullResearch, this.txv_res_loading);
                        ViewUtils.hideRecyclerShowLayout(this.recyclerSmallInvest, this.constraintNoDataNullSmallInvestment);
                        return;
                    }
                // News reply. Only a reply with true status and at least one item stores the
                // next-page token and appends items. Any other non-null reply just hides the
                // loading label and shows the recycler.
                case 4:
                    ViewUtils.toggleViewPair(this.shimmerNews, this.constraintNews, false);
                    if (response != null) {
                        this.txv_news_loading.setVisibility(View.GONE);
                        this.recyclerDashboardNews.setVisibility(View.VISIBLE);
                        NewsResponse newsResponse = (NewsResponse) response;
                        if (newsResponse.getStatus() && newsResponse.getData().getItems() != null && newsResponse.getData().getItems().size() > 0) {
                            this.newsNextPage = newsResponse.getData().getMeta().getNext();
                            loadNews(newsResponse);
                        }
                        return;
                    }
                    ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerDashboardNews, this.constraintNoDataNullNews, this.txv_news_loading);
                    return;
                // Top-picks reply, handled the same way as in onTopPicksLoaded.
                case 5:
                    if (response != null) {
                        this.txvTopProPicksLoading.setVisibility(View.GONE);
                        ViewUtils.toggleViewPair(this.shimmerTopPicks, this.constraintTopPicksLayout, false);
                        this.recyclerDashboardTopPicks.setVisibility(View.VISIBLE);
                        this.topProPicksResponse2 = (InstrumentListResponse) response;
                        bindTopPicks((InstrumentListResponse) response);
                        return;
                    }
                    ViewUtils.hideRecyclerAndTextShowLayout(this.recyclerDashboardTopPicks, this.constraintLayoutNoDataNullTopPicks, this.txvTopProPicksLoading);
                    return;
                // Watchlist toggle reply. The new icon is chosen from the one recorded at tap
                // time: ic_watchlist_favourite becomes ic_shape_favourite, and any other icon
                // becomes ic_watchlist_favourite. The reply message is shown as a toast and the
                // watchlist refreshed; a null reply changes nothing.
                case 6:
                    if (response != null) {
                        ApiResponse apiResponse = (ApiResponse) response;
                        if (this.imageFav == R.drawable.ic_watchlist_favourite) {
                            this.arrayListTopPicks.get(this.addRemovePosition).setFav(R.drawable.ic_shape_favourite);
                        } else {
                            this.arrayListTopPicks.get(this.addRemovePosition).setFav(R.drawable.ic_watchlist_favourite);
                        }
                        this.dashboardTopPicksAdapter.notifyDataSetChanged();
                        Toast.makeText(requireActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        WatchListManager.getInstance().refreshWatchListSilently();
                        return;
                    }
                    return;
                // Company search reply. Each hit with a non-empty supported RIC list maps its
                // symbol to the first RIC, and then series are requested for every RIC in the map.
                case 7:
                    if (response != null) {
                        ApiResult result = (ApiResult) response;
                        if (result.getStatus()) {
                            for (int i = 0; i < result.getData().getHits().getHits().size(); i++) {
                                if (result.getData().getHits().getHits().get(i).getSource().getSupportedRicList() != null && result.getData().getHits().getHits().get(i).getSource().getSupportedRicList().size() > 0) {
                                    this.supportedCompanyList.put(result.getData().getHits().getHits().get(i).getSource().getSymbol(), result.getData().getHits().getHits().get(i).getSource().getSupportedRicList().get(0));
                                }
                            }
                            fetchChartData(this.supportedCompanyList);
                            return;
                        }
                        return;
                    }
                    return;
                // Intraday reply, used only while the plotting gate is open. The work runs on the
                // single-thread executor: it clears the chart on the UI thread, updates the three
                // product series for the selected period, sums values per time and posts the new
                // points back to the UI thread.
                case 8:
                    if (response != null && this.isPlotStarted) {
                        IntradayCacheResponseV3 interDayResponse = (IntradayCacheResponseV3) response;
                        if (interDayResponse.getMapData() != null) {
                            // Per-time totals across all products, filled in by the worker.
                            HashMap<String, Float> newTimeValueMap = new HashMap<>();
                            ArrayList<String> timeList = new ArrayList<>();
                            this.service.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The clear is posted to the UI thread and not waited for,
                                        // so the worker carries on while it runs.
                                        HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DashboardFragment.this.chartValues.clear();
                                                DashboardFragment.getPortfolioLineChart(DashboardFragment.this).clear();
                                                if (DashboardFragment.this.isAdded()) {
                                                    DashboardFragment.getPortfolioLineChart(DashboardFragment.this).setNoDataText(DashboardFragment.this.requireActivity().getResources().getString(R.string.loading));
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Only symbols that are keys of supportedCompanyList are
                                    // counted in the sums below.
                                    ArrayList<String> singleInstrumenations = new ArrayList<>(DashboardFragment.this.supportedCompanyList.keySet());
                                    ArrayList<String> singleInstrumenationKeys = new ArrayList<>(DashboardFragment.this.supportedCompanyList.keySet());
                                    int i = DashboardFragment.DEFAULT_INDEX;
                                    // The same reply updates all three product maps, using the
                                    // period string at the selected position of periodList.
                                    AppUtils.updateIntradayData(interDayResponse, DashboardFragment.this.supportedCompanyList, ((PeriodOption) DashboardFragment.getPeriodList(DashboardFragment.this).get(DashboardFragment.getSelectedPosition(DashboardFragment.this))).getPeriodString(), DashboardFragment.this.timeSymbolSeriesMapPro);
                                    AppUtils.updateIntradayData(interDayResponse, DashboardFragment.this.supportedCompanyList, ((PeriodOption) DashboardFragment.getPeriodList(DashboardFragment.this).get(DashboardFragment.getSelectedPosition(DashboardFragment.this))).getPeriodString(), DashboardFragment.this.timeSymbolSeriesMapGoal);
                                    AppUtils.updateIntradayData(interDayResponse, DashboardFragment.this.supportedCompanyList, ((PeriodOption) DashboardFragment.getPeriodList(DashboardFragment.this).get(DashboardFragment.getSelectedPosition(DashboardFragment.this))).getPeriodString(), DashboardFragment.this.timeSymbolSeriesMapchangeSavings);
                                    // Time keys are taken from timeSymbolSeriesMapPro after the
                                    // three updates above, so time keys they add are plotted in
                                    // this pass. Times found only in the goal or savings maps are
                                    // never plotted. DateComparator orders them for the x axis.
                                    ArrayList<String> symbolList2 = new ArrayList<>(DashboardFragment.this.timeSymbolSeriesMapPro.keySet());
                                    Collections.sort(symbolList2, new DateComparator());
                                    Iterator it = symbolList2.iterator();
                                    // At each time, a holding's value is its quantity times its
                                    // close, summed over symbols and over the pro, goal and
                                    // savings maps. For example, pro holding 2 at close 10 and
                                    // goal holding 1 at close 10 give 30. No ratesUSD factor is
                                    // applied here.
                                    while (it.hasNext()) {
                                        String time = (String) it.next();
                                        HoldingMap holdingMap = DashboardFragment.this.timeSymbolSeriesMapPro.get(time);
                                        if (holdingMap != null) {
                                            Map<String, HoldingSnapshot> timeValueMap = holdingMap.getSymbolTimeHoldingMap();
                                            Iterator it2 = singleInstrumenationKeys.iterator();
                                            while (it2.hasNext()) {
                                                HoldingSnapshot holdingSnapshot = timeValueMap.get((String) it2.next());
                                                if (holdingSnapshot != null) {
                                                    double singleInstrumentationValue = holdingSnapshot.getClose();
                                                    float value = (float) (holdingSnapshot.getQuantity() * singleInstrumentationValue);
                                                    // The first value seen for a time is stored, and
                                                    // later values for that time are added to it.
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
                                    // Second gate check. If refreshPortfolioChart ran in the
                                    // meantime and closed the gate, these points are dropped.
                                    if (DashboardFragment.isPlotStarted(DashboardFragment.this)) {
                                        // x counts only times that have a total. Times t1, t2 and
                                        // t3 with no total at t2 become points 0 and 1, and each
                                        // point keeps its time string as data.
                                        int x = 0;
                                        final ArrayList<Entry> newChartValues = new ArrayList<>();
                                        Iterator it5 = symbolList2.iterator();
                                        while (it5.hasNext()) {
                                            String t = (String) it5.next();
                                            if (newTimeValueMap.get(t) != null) {
                                                newChartValues.add(new Entry((float) x, newTimeValueMap.get(t).floatValue(), t));
                                                x++;
                                            }
                                        }
                                        HandlerUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int i = DashboardFragment.DEFAULT_INDEX;
                                                DashboardFragment.this.chartValues.clear();
                                                DashboardFragment.this.chartValues.addAll(newChartValues);
                                                DashboardFragment.getSelectedPosition(DashboardFragment.this);
                                                DashboardFragment.this.service.isTerminated();
                                                DashboardFragment.this.service.isShutdown();
                                                // A non-empty result redraws through
                                                // refreshPortfolioChart, and an empty one shows the
                                                // no-data chart.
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
                // Cash balance reply. It is stored before the null check, so a null reply replaces
                // an earlier balance.
                case 9:
                    this.cashBalanceResponse = (BalanceResponse) response;
                    if (response != null) {
                        BalanceResponse balanceResponse = this.cashBalanceResponse;
                        if (balanceResponse != null) {
                            if (isAdded()) {
                                // The buying power text is set only while the fragment is added,
                                // from ViewUtils.syncBpAvailable with the current rate, in compact
                                // format.
                                this.txvBuyingPowerValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(ViewUtils.syncBpAvailable(requireActivity(), this.cashBalanceResponse, this.ratesUSD)));
                            }
                            String activityName = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;
                            if (!RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                // When the new-home-dashboard flag is off, the banner gets true if
                                // buying power is 0 and cash in transit parses to 0, and false
                                // otherwise. Text that does not parse as a number throws into the
                                // outer catch.
                                if (this.cashBalanceResponse.getData() != null && this.cashBalanceResponse.getData().getBuyingPower() == 0.0d && this.cashBalanceResponse.getData().getTotalCashInTransit() != null && Double.parseDouble(this.cashBalanceResponse.getData().getTotalCashInTransit()) == 0.0d) {
                                    ((CommonOnBoardingActivity) requireActivity()).updateBuyingPowerBanner(true);
                                    return;
                                }
                                ((CommonOnBoardingActivity) requireActivity()).updateBuyingPowerBanner(false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A null reply shows a dash in all three cash value views.
                    this.txvCashInHandValue.setText("-");
                    this.txvCashInTransitValue.setText("-");
                    this.txvBuyingPowerValue.setText("-");
                    return;
                // Holdings reply. Ids and holding RICs are rebuilt in instrument order, new RICs
                // join streamingRic, and updatePortfolio recomputes the totals from server current
                // values. With no instruments the zero state is set, and updatePortfolio still
                // runs. A null reply shows the no-data view.
                case 10:
                    ViewUtils.toggleViewPair(this.shimmerDashboardView, this.layoutDashboardView, false);
                    if (response != null) {
                        try {
                            this.getHoldingsV2Response = (GetHoldingsResponse) response;
                            if (this.getHoldingsV2Response.getData() != null && this.getHoldingsV2Response.getData().getInstrumentDetails().size() > 0) {
                                this.arrayInividualAppreciateIds.clear();
                                this.dashboardStreamingRics.clear();
                                for (int i2 = 0; i2 < this.getHoldingsV2Response.getData().getInstrumentDetails().size(); i2++) {
                                    this.arrayInividualAppreciateIds.add(this.getHoldingsV2Response.getData().getInstrumentDetails().get(i2).getInstrumentAppreciateId());
                                    this.dashboardStreamingRics.add(this.getHoldingsV2Response.getData().getInstrumentDetails().get(i2).getDetails().getRic());
                                    if (!this.streamingRic.contains(this.getHoldingsV2Response.getData().getInstrumentDetails().get(i2).getDetails().getRic())) {
                                        this.streamingRic.add(this.getHoldingsV2Response.getData().getInstrumentDetails().get(i2).getDetails().getRic());
                                    }
                                }
                            } else {
                                this.llPricePercentage.setVisibility(View.GONE);
                                this.txvNetChange.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_0461E5));
                                this.txvNetChange.setText(getResources().getString(R.string.rupee_symbol) + "0.00");
                                this.dashBg.setBackground(ColorUtils.getDrawable(requireContext(), R.drawable.dashboard_bg_grey));
                            }
                            updatePortfolio(this.getHoldingsV2Response, Boolean.TRUE);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            getActivity();
                            return;
                        }
                    } else {
                        View temp = this.constraintLayoutNoDataNullInvestedList;
                        View temp1 = this.recyclerInvestedModuleList;
                        temp.setVisibility(View.VISIBLE);
                        temp1.setVisibility(View.GONE);
                        this.tvCurrentValueOfPortfolio.setText("-");
                        return;
                    }
                // Fifth-transaction reply. The counter shows, with the buys-until-five count in
                // its title, only while the fifth buy is pending; every other outcome hides it.
                case 11:
                    BuyLimitResponse buyLimitResponse = (BuyLimitResponse) response;
                    if (buyLimitResponse == null || !buyLimitResponse.getStatus() || buyLimitResponse.getData() == null) {
                        this.layoutTransactionCounter.setVisibility(View.GONE);
                        this.divider_transaction_counter.setVisibility(View.GONE);
                        return;
                    } else if (buyLimitResponse.getData().getIs5thBuyTransactionPending()) {
                        this.layoutTransactionCounter.setVisibility(View.VISIBLE);
                        this.divider_transaction_counter.setVisibility(View.VISIBLE);
                        this.tv_transaction_title.setText(getString(R.string.transaction_reward_counter_title, "" + buyLimitResponse.getData().getBuysUntil5()));
                        return;
                    } else {
                        this.layoutTransactionCounter.setVisibility(View.GONE);
                        this.divider_transaction_counter.setVisibility(View.GONE);
                        return;
                    }
                // Banner reply. A non-empty list is stored in ApplicationData and the dashboard
                // banners are redrawn.
                case 12:
                    CardsResponse cardsResponse = (CardsResponse) response;
                    if (cardsResponse != null && cardsResponse.isStatus() && cardsResponse.getData() != null && cardsResponse.getData().size() > 0) {
                        ApplicationData.instance.setDynamicBanners(cardsResponse.getData());
                        DashboardNavigator.refreshDashboardBanners(this.mRoot, getActivity(), this);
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

    /**
     * Requests intraday series for the RICs held as the map's values. Earlier points and chart
     * models are cleared first. The period is 1D for position 0 and 1W for any other position.
     */
    public final void fetchChartData(HashMap<String, String> symbol2SeriesMap) {

        try {
            totalResponseArrive = 0;
            if (chartValues != null && chartValues.size() > 0)
                chartValues.clear();
            if (dashboardChartModelArrayList != null && dashboardChartModelArrayList.size() > 0)
                dashboardChartModelArrayList.clear();


            List<String> listSeries = new ArrayList<>(symbol2SeriesMap.values());

            // The array is sized from the map, which has the same size as the list built from its
            // values.
            String[] symbols = listSeries.toArray(new String[symbol2SeriesMap.size()]);
            if (selectedPosition == 0) {
                repository.getIntradayCache(this, "1D", symbols);
            } else {
                repository.getIntradayCache(this, "1W", symbols);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Sends the requests that do not depend on the conversion rate: banners, news for the three
     * products, categories, the fifth-transaction status and easy savings. Two go through
     * executeRequest with their endpoint string given here; onError2 matches replies against these
     * same strings.
     */
    public final void fetchDashboardData() {
        ArrayList<String> chartStatuses = new ArrayList<>();
        chartStatuses.add("pro");
        chartStatuses.add("goal");
        chartStatuses.add("change_savings");
        repository.executeRequest("v1/published_dynamic_banners/", this, repository.apiInterface.getDynamicBanners(ApplicationData.instance.getAccessToken()));
        repository.getNewsHeadlines(this, null, chartStatuses, null, null);
        repository.getCategories(this);
        repository.executeRequest("v1/get-fifth-transaction-status/", this, repository.apiInterfaceProOrders.getFifthTransactionStatus(ApplicationData.instance.getAccessToken()));

        try {
            repository.getEasySavingsInvested(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets isMarketClose to false when the stored market message is market_open, ignoring case. A
     * missing response or any other message leaves the flag unchanged.
     */
    public final void checkMarketStatus() {

        try {
            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                MarketResponse marketCloseResponse = ApplicationData.instance.getMarketCloseResponse();
                if (marketCloseResponse.getMessage() != null && marketCloseResponse.getMessage().equalsIgnoreCase("market_open")) {
                    isMarketClose = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes the terms part of tv_market_holiday_label2 clickable. A tap opens a new
     * FilterBottomSheet showing the reward terms with an okay button.
     */
    public final void setupTermsSpan() {
        try {
            AppUtils.setClickableSpan(tv_market_holiday_label2,
                    getString(R.string.transaction_reward_counter_desc),
                    getString(R.string.transaction_reward_counter_desc_terms),
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            FilterBottomSheet tradeBottomSheetProDetail = new FilterBottomSheet();
                            tradeBottomSheetProDetail.setCancelable(true);
                            // BundleUtil.showWithArgs receives the sheet, the child fragment
                            // manager and the viewType pair. The bundle it returns gets the
                            // remaining keys before setArguments is called.
                            Bundle bundle = unnamed.BundleUtil.showWithArgs(tradeBottomSheetProDetail, getChildFragmentManager(), "viewType", "display_message");
                            bundle.putString("header", getResources().getString(R.string.terms_and_conditions));
                            bundle.putString("content", getResources().getString(R.string.reward_5_transaction_terms_and_conditions));
                            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                            bundle.putInt("headerColor", R.color.adhar_text);
                            bundle.putInt("contentColor", R.color.text_55555A);
                            bundle.putString("button_text", getResources().getString(R.string.okay));
                            tradeBottomSheetProDetail.setArguments(bundle);
                        }

                        // Link styling: underlined, semibold font, and the color_FFFFFFFF
                        // resource. If the font or color lookup fails, the styling set by super
                        // stays.
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            try {
                                ds.setUnderlineText(true);
                                ds.setTypeface(androidx.core.content.res.g_2.getFont(R.font.manrope_semibold, requireActivity()));
                                ds.setColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the plotting gate. When the market is closed, it also reads the six day and week
     * series maps from ApplicationData into the cached fields.
     */
    public final void cacheChartSeries() {
        try {
            isPlotStarted = true;


            if (isMarketClose) {
                timeSymbolSeriesMapCachedProDay = ApplicationData.instance.getTimeSymbolSeriesMapProDay();
                timeSymbolSeriesMapCachedProWeek = ApplicationData.instance.getTimeSymbolSeriesMapProWeek();
                timeSymbolSeriesMapCachedGoalDay = ApplicationData.instance.getTimeSymbolSeriesMapGoalDay();
                timeSymbolSeriesMapCachedGoalWeek = ApplicationData.instance.getTimeSymbolSeriesMapGoalWeek();
                timeSymbolSeriesMapCachedChangeSavingsDay = ApplicationData.instance.getTimeSymbolSeriesMapchangeSavingsDay();
                timeSymbolSeriesMapCachedChangeSavingsWeek = ApplicationData.instance.getTimeSymbolSeriesMapchangeSavingsWeek();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Buy action for a tapped top pick, driven by its instrument status. ACTIVE opens the buy
     * screen; INACTIVE, CLOSE_ONLY and HALTED show a snackbar; any other status does nothing. A
     * null status throws into the catch.
     */
    @Override
    public final void onIntChanged(int count) {
        try {
            Instrument mPopularLists = topProPicksResponse2.getData().get(count);
            String instrumentStatus = mPopularLists.getInstrumentStatus();
            if (instrumentStatus.equalsIgnoreCase("ACTIVE")) {
                PriceChange com = AppUtils.computeChangeForSymbol(mPopularLists.getValues().getMarketStatus(),
                        mPopularLists.getStreamingRic(), ratesUSD, mPopularLists.getValues());


                // Fraction-enabled picks wait for the remote feature flags before opening the buy
                // screen, while other picks open it immediately.
                if (topProPicksResponse2.getData().get(count).isFractionEnabled()) {

                    RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                        @Override
                        public void onSuccess2(Map<String, FirebaseRemoteConfigValue> remoteValuesMap) {

                            // The three quote-threshold values are read and discarded.
                            remoteValuesMap.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                            remoteValuesMap.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                            remoteValuesMap.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();

                            // Both paths require an investment status in the user config and
                            // completed onboarding.
                            if (ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && AppUtils.checkOnboardingComplete(requireActivity())) {

                                double price = com.getStockPrice();


                                // In both paths the price passed on is the computed stock price
                                // times ratesUSD.
                                double finalPrice = price;

                                String riskView = "";
                                // The risk label stays empty when the pick has no public tags.
                                if (topProPicksResponse2.getData().get(count).getPublicTags() != null)
                                    riskView = AppUtils.getRiskLabel(topProPicksResponse2.getData().get(count).getPublicTags());

                                String changePerc = com.getPricePercentage();
                                // This path checks isAdded because it runs from the feature-flag
                                // callback rather than directly in the tap.
                                if (isAdded()) {

                                    // Positions 0 and 1 of the supported RIC list are passed as
                                    // the RIC and RIC symbol, together with the streaming RIC and
                                    // type.
                                    ProOrderLauncher.openBuyActivity(
                                            requireActivity(),
                                            topProPicksResponse2.getData().get(count).getSymbol(),
                                            topProPicksResponse2.getData().get(count).getName(),
                                            finalPrice * ratesUSD,
                                            riskView,
                                            changePerc,
                                            topProPicksResponse2.getData().get(count).getImage(),
                                            topProPicksResponse2.getData().get(count).getSupportedRicList().get(0),
                                            topProPicksResponse2.getData().get(count).getInternalId(),
                                            topProPicksResponse2.getData().get(count).getValues().getMarketStatus(),
                                            topProPicksResponse2.getData().get(count).getSupportedRicList().get(1),
                                            topProPicksResponse2.getData().get(count).getStreamingRic(),
                                            topProPicksResponse2.getData().get(count).getType());
                                }
                            }
                        }

                        @Override
                        public void onFailure2(String error) {
                        }
                    });
                } else {
                    String changePerc = com.getPricePercentage();
                    if (ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && AppUtils.checkOnboardingComplete(requireActivity())) {

                        double price = (com.getStockPrice()) * ratesUSD;


                        // The same launch as the fraction path, without waiting for flags. A
                        // supported RIC list with fewer than two entries throws into the outer
                        // catch here.
                        ProOrderLauncher.openBuyActivity(
                                requireActivity(),
                                topProPicksResponse2.getData().get(count).getSymbol(),
                                topProPicksResponse2.getData().get(count).getName(),
                                price,
                                AppUtils.getRiskLabel(topProPicksResponse2.getData().get(count).getPublicTags()),
                                changePerc,
                                topProPicksResponse2.getData().get(count).getImage(),
                                topProPicksResponse2.getData().get(count).getSupportedRicList().get(0),
                                topProPicksResponse2.getData().get(count).getInternalId(),
                                topProPicksResponse2.getData().get(count).getValues().getMarketStatus(),
                                topProPicksResponse2.getData().get(count).getSupportedRicList().get(1),
                                topProPicksResponse2.getData().get(count).getStreamingRic(),
                                topProPicksResponse2.getData().get(count).getType());
                    }
                }
            } else if (instrumentStatus.equalsIgnoreCase("INACTIVE")) {

                // The snackbar is anchored to frameLayout and shows the message for the status.
                Snackbar.make(getActivity(), frameLayout, ColorUtils.getString(getActivity(), R.string.trading_status_inactive), Snackbar.LENGTH_SHORT).show();

            } else if (instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {

                Snackbar.make(getActivity(), frameLayout, ColorUtils.getString(getActivity(), R.string.trading_status_close_only), Snackbar.LENGTH_SHORT).show();

            } else if (instrumentStatus.equalsIgnoreCase("HALTED")) {

                Snackbar.make(getActivity(), frameLayout, ColorUtils.getString(getActivity(), R.string.trading_status_halted), Snackbar.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the watchlist request body: an InstrumentRequest holding the pick's internal id,
     * converted to a JsonObject with Gson. On any exception, the catch branch supplies the
     * returned object.
     */
    public final com.google.gson.JsonObject buildPickRequestJson(int position) {
        try {
            InstrumentRequest m = new InstrumentRequest();

            Instrument mSignalsList = topProPicksResponse2.getData().get(position);
            m.setInstrument(mSignalsList.getInternalId());

            com.google.gson.Gson gson = new com.google.gson.Gson();
            return (com.google.gson.JsonObject) gson.toJsonTree(m);


        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }

    }

    @Override
    public final void onWarning(String warning) {

    }

    /**
     * Handles onComplete by service name. Most named endpoints get their empty or hidden state,
     * and any other name shows msg as a toast.
     */
    @Override
    public final void onComplete(String msg, String service_name) {
        try {
            switch (service_name) {
                case "v1/category/":
                    // A completed categories call requests the categories again through
                    // loadDashboardData3.
                    loadDashboardData3();
                    break;

                case "v1/get-fifth-transaction-status/":
                    layoutTransactionCounter.setVisibility(View.GONE);
                    divider_transaction_counter.setVisibility(View.GONE);
                    break;

                case "v1/easy_savings/easy_savings_meta/":
                    layoutIntroducingEasySavings.setVisibility(View.GONE);
                    layoutEasySavingsData.setVisibility(View.GONE);
                    txvEasySavings.setVisibility(View.GONE);
                    break;
                case "v2/news/get_headlines/":
                    ViewUtils.toggleViewPair(shimmerNews, constraintNews, false);
                    ViewUtils.hideRecyclerAndTextShowLayout(recyclerDashboardNews, constraintNoDataNullNews, txv_news_loading);
                    break;

                case "v1/post/":
                    ViewUtils.toggleViewPair(shimmerSmallInvestmentReturns, constraintSmallInvest, false);
                    ViewUtils.toggleViewPair(shimmerResearch, constraintResearch, false);
                    break;

                case "v2/rkd/company/":
                    try {
                        if (getActivity() != null) {
                            // PendingInvestmentsRunnable is posted to the UI thread, but only
                            // while an activity is attached.
                            com.microsoft.appcenter.utils.HandlerUtils.runOnUiThread(new PendingInvestmentsRunnable(this));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case "v2/get-holdings":
                    // For holdings the shimmer is hidden, the no-data view is shown, and the
                    // portfolio value shows "-".
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                    constraintLayoutNoDataNullInvestedList.setVisibility(View.VISIBLE);
                    recyclerInvestedModuleList.setVisibility(View.GONE);
                    tvCurrentValueOfPortfolio.setText("-");

                    break;
                default:
                    // The toast needs a non-null context and an added fragment. context is set
                    // only by the one-argument constructor.
                    if (context != null && isAdded())
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the easy-way suggestions: the goals card when goals are not invested, and the trade
     * card when pro is not invested. Without a user config or investment status, neither card is
     * added, and the empty list hides the header.
     */
    public final ArrayList<EasyWayItem> buildEasyList() {
        easyList.clear();

        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && !ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isGoalInvested()) {
            // Items are appended to the easyList field, which is cleared at the start of this
            // method, and the returned list is that same field.
            easyList.add(new EasyWayItem(
                    getResources().getString(R.string.save_and_achieve),
                    R.drawable.ic_save_achieve_icon,
                    getResources().getColor( R.color.bg_0461E5),
                    getResources().getString(R.string.save_30_more),
                    getResources().getString(R.string.set_goals)
            ));
        }

        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && !ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isProInvested()) {
            easyList.add(new EasyWayItem(
                    getResources().getString(R.string.trade_us_stock),
                    R.drawable.ic_dashbord_pro,
                    getResources().getColor(R.color.chart_cyan),
                    getResources().getString(R.string.etfs_invest_in),
                    getResources().getString(R.string.invest_now)
            ));
        }

        // Hide the section header when there is nothing to suggest
        if (easyList.size() == 0) {
            txvEasyWays.setVisibility(View.GONE);
            imgLineOne.setVisibility(View.GONE);
        } else {
            txvEasyWays.setVisibility(View.VISIBLE);
            imgLineOne.setVisibility(View.VISIBLE);
        }

        // The shimmer pair is switched off whether or not any card was added.
        ViewUtils.toggleViewPair(shimmerEasyWays, constraintEasyWays, false);
        return easyList;
    }

    @Override
    public final void onRefreshRequested() {
    }

    /**
     * Linear search that returns the first matching index, or -1 when the id is absent;
     * updatePortfolio skips such holdings. A null argument throws on equals.
     */
    public final int indexOfAppreciateId(String appreciateId) {
        for (int i = 0; i < arrayInividualAppreciateIds.size(); i++) {
            if (appreciateId.equals(arrayInividualAppreciateIds.get(i)))
                return i;
        }
        return -1;
    }

    /**
     * Traced from updatePortfolio through setupInvestedModules, the four arguments arrive in this
     * order: goal invested, pro invested, goal current and pro current, each already multiplied by
     * ratesUSD.
     */
    public final ArrayList buildInvestedModules(double goalInvested, double proInvested, double goalCurrent, double proCurrent) {
        try {

            // This print reads the investment status directly. If the user config or its
            // investment status is null, it throws, and the catch returns an empty list.
            System.out.println("ApplicationData.instance.goalinvested= " + ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isGoalInvested());

            ArrayList list = new ArrayList();

            // Add data to the list if there are investments
            if (ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isGoalInvested()
                    && goalInvested > 0) {
                // The goals item is added when goals are marked invested and goalInvested is above
                // 0.
                String savingsText = getResources().getString(R.string.goals);
                int savingsBackground = getResources().getColor(R.color.bg_0461E5);
                requireActivity();
                int savingsTrendIcon = ChartHelper.getTrendIconRes(goalInvested, goalCurrent); // line chart arrow
                requireActivity();
                double savingsProfitLoss = goalCurrent - goalInvested;
                // A loss colors the arrow with err_color; zero or a gain uses green.
                int gainLossColor = savingsProfitLoss < 0 ? R.color.err_color : R.color.green;  // arrow color
                // The percentage is taken as (current - invested) * 100 / invested, so it is
                // positive when the value has risen. For example, invested 200 and current 150
                // gives -25, while current 250 gives 25. The goalInvested > 0 check above keeps
                // the division away from zero.
                double savingsProfitLossPct = (goalCurrent - goalInvested) * 100 / goalInvested;

                list.add(new DashboardItem(savingsText, R.drawable.ic_save_achieve_icon, savingsBackground, chartValuesGoal, savingsTrendIcon, savingsProfitLossPct, gainLossColor, goalInvested, goalCurrent));
            }

            // Add data to the list if there are investments
            if (ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isProInvested()
                    && proInvested > 0) {
                // The trade item is added under the same two conditions, applied to pro.
                String tradeText = getResources().getString(R.string.trade);
                int tradeBackground = getResources().getColor(R.color.chart_cyan);
                requireActivity();
                int tradeTrendIcon = ChartHelper.getTrendIconRes(proInvested, proCurrent); // line chart arrow
                requireActivity();
                double tradeProfitLoss = proCurrent - proInvested;
                int gainLossColorForDollarInvestment = tradeProfitLoss < 0 ? R.color.err_color : R.color.green;  // arrow color
                // Same formula as the goals item: (proCurrent - proInvested) * 100 / proInvested.
                // With invested 80 and current 100 this gives 25. The proInvested > 0 check keeps
                // the divisor nonzero.
                double tradeProfitLossPct = (proCurrent - proInvested) * 100 / proInvested;

                list.add(new DashboardItem(tradeText, R.drawable.ic_dashbord_pro, tradeBackground, chartValuesPro, tradeTrendIcon, tradeProfitLossPct, gainLossColorForDollarInvestment, proInvested, proCurrent));
            }

            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Finds the dashboard views, wires their click handlers and starts loading each section.
     */
    public final void bindViews() {
        try {
            // Product keys for holdings requests, set before any request is sent.
            arrayAllProducts = new ArrayList<>();
            arrayAllProducts.add("pro");
            arrayAllProducts.add("goal");
            arrayAllProducts.add("change_savings");

            layoutTransactionCounter = mRoot.findViewById(R.id.layoutTransactionCounter);
            divider_transaction_counter = mRoot.findViewById(R.id.divider_transaction_counter);

            tv_transaction_title=mRoot.findViewById(R.id.tv_transaction_title);
            tv_invest_now=mRoot.findViewById(R.id.tv_invest_now);
            tv_market_holiday_label2=mRoot.findViewById(R.id.tv_market_holiday_label2);


            // Invest now opens the trade tab through the host's ItemCallback, at index 2.
            tv_invest_now.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    try {
                        navigationInterface.onSelect(2, "trade");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });


            layoutChartView = mRoot.findViewById(R.id.layoutChartView);

            constraintChartShare = mRoot.findViewById(R.id.constraint_chart_share);

            constraintTopProPicks = mRoot.findViewById(R.id.constraintTopProPicks);
            constraintSmallInvest_info = mRoot.findViewById(R.id.constraintSmallInvest_info);
            constraintResearch_info = mRoot.findViewById(R.id.constraintResearch_info);
            txvCashInHand_info = mRoot.findViewById(R.id.txvCashInHand_info);
            txvCashInTransit_info = mRoot.findViewById(R.id.txvCashInTransit_info);
            con_layout_BuyingPower=mRoot.findViewById(R.id.con_layout_BuyingPower);
            tvCurrentValueOfPortfolio = mRoot.findViewById(R.id.tvCurrentValueOfPortfolio);
            txvCurrentInvestedPrice = mRoot.findViewById(R.id.txvCurrentInvestedPrice);
            txvCurrentValuePrice = mRoot.findViewById(R.id.txvCurrentValuePrice);
            imgShare = mRoot.findViewById(R.id.imgShare);
            llCurrentValue = mRoot.findViewById(R.id.llCurrentValue);
            tvNote = mRoot.findViewById(R.id.tvNote);
            viewLineCurrent = mRoot.findViewById(R.id.viewLineCurrent);
            shimmerTopPicks = mRoot.findViewById(R.id.shimmerTopPicks);
            constraintTopPicksLayout = mRoot.findViewById(R.id.constraintTopPicksLayout);
            shimmerSmallInvestmentReturns = mRoot.findViewById(R.id.shimmerSmallInvestmentReturns);
            constraintSmallInvest = mRoot.findViewById(R.id.constraintSmallInvest);
            shimmerNews = mRoot.findViewById(R.id.shimmerNews);
            shimmerResearch = mRoot.findViewById(R.id.shimmerResearch);
            layoutDashboardView = mRoot.findViewById(R.id.layoutDashboardView);
            shimmerDashboardView = mRoot.findViewById(R.id.shimmerDashboardView);
            shimmerEasyWays = mRoot.findViewById(R.id.shimmerEasyWays);
            shimmerRGView = mRoot.findViewById(R.id.shimmerRGView);
            constraintEasyWays = mRoot.findViewById(R.id.constraintEasyWays);
            shimmerBanner = mRoot.findViewById(R.id.shimmerBanner);
            parentFrame = mRoot.findViewById(R.id.frameCompleteKyc);

            frameLayout = mRoot.findViewById(R.id.frameLayout);
            // A failure inside this inner block skips its remaining lookups and listeners, but the
            // rest of bindViews still runs.
            try {
                btnAddCash = mRoot.findViewById(R.id.btnAddCash);
                llPortfolio = mRoot.findViewById(R.id.ll_portfolio);
                infoCashInHand = mRoot.findViewById(R.id.infoCashInHand);
                infoCashInTransit = mRoot.findViewById(R.id.infoCashInTransit);
                txvTimeAt = mRoot.findViewById(R.id.txvTimeAt);
                txvTimeAt.setVisibility(View.VISIBLE);
                txvCashInHand = mRoot.findViewById(R.id.txvCashInHand);
                // The transit label view is given the buying power string.
                txvCashInHand.setText(getActivity().getString(R.string.cash_in_hand));
                txvCashInTransit = mRoot.findViewById(R.id.txvCashInTransit);
                txvCashInTransit.setText(getActivity().getString(R.string.buying_power));
                txvCashInHandValue = mRoot.findViewById(R.id.txvCashInHandValue);
                txvCashInTransitValue = mRoot.findViewById(R.id.txvCashInTransitValue);
                txvBuyingPowerValue=mRoot.findViewById(R.id.txvBuyingPowerValue);
                txvUpPrice = mRoot.findViewById(R.id.txvUpPrice);
                txvUpPercentage = mRoot.findViewById(R.id.txvUpPercentage);
                txvNetChange = mRoot.findViewById(R.id.txvNetChange);
                txvPercentChange = mRoot.findViewById(R.id.txvPercentChange);
                dashBg = mRoot.findViewById(R.id.dashBg);
                headerTotal = mRoot.findViewById(R.id.header_total);
                headerDay = mRoot.findViewById(R.id.header_day);
                llPricePercentage = mRoot.findViewById(R.id.llPricePercentage);
                imgUpArrow = mRoot.findViewById(R.id.imgUpArrow);
                imgArrow = mRoot.findViewById(R.id.imgArrow);
                txvEasyWays = mRoot.findViewById(R.id.txvEasyWays);
                imgLineOne = mRoot.findViewById(R.id.imgLineOne);
                txvViewAll = mRoot.findViewById(R.id.txvViewAll);
                txvOneDayPerformance = mRoot.findViewById(R.id.txvOneDayPerformance);
                // The one-day performance line starts hidden.
                txvOneDayPerformance.setVisibility(View.GONE);
                imgLineEasyIntroSavings = mRoot.findViewById(R.id.imgLineEasyIntroSavings);
                imgLineTopPicks = mRoot.findViewById(R.id.imgLineTopPicks);

                tvIntroEasySavingsRemaining = mRoot.findViewById(R.id.tvIntroEasySavingsRemaining);
                tvIntroEasySavingsDesc = mRoot.findViewById(R.id.tvIntroEasySavingsDesc);
                tvIntroEasySavingsValue = mRoot.findViewById(R.id.tvIntroEasySavingsValue);
                btnActivateNowIntroEasySavings = mRoot.findViewById(R.id.btnActivateNowIntroEasySavings);

                layoutIntroducingEasySavings = mRoot.findViewById(R.id.layoutIntroducingEasySavings);
                layoutEasySavingsData = mRoot.findViewById(R.id.layoutEasySavingsData);
                txvEasySavings = mRoot.findViewById(R.id.txvEasySavings);
                imgInfoEasySavings = mRoot.findViewById(R.id.imgInfoEasySavings);
                tvSavings = mRoot.findViewById(R.id.tvSavings);
                tvRemainingAmount = mRoot.findViewById(R.id.tvRemainingAmount);
                tvSavingsMonth = mRoot.findViewById(R.id.tvSavingsMonth);
                piRemaining = mRoot.findViewById(R.id.piRemaining);
                layoutRemaining = mRoot.findViewById(R.id.layoutRemaining);
                layoutSuccessful = mRoot.findViewById(R.id.layoutSuccessful);
                tvEasySavingsSuccessful = mRoot.findViewById(R.id.tvEasySavingsSuccessful);
                tvIntroEasySavings = mRoot.findViewById(R.id.tvIntroEasySavings);
                btnAddFundsEasySavings = mRoot.findViewById(R.id.btnAddFundsEasySavings);
                layoutAddFunds = mRoot.findViewById(R.id.layoutAddFunds);

                // Add funds in the easy-savings card opens NewAddFundsActivity with screenFrom set
                // to easy_savings.
                btnAddFundsEasySavings.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        try {
                            Intent intent = new Intent(getContext(), NewAddFundsActivity.class);
                            intent.putExtra("screenFrom", "easy_savings");
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Activate now requires completed onboarding and passes the two intro percentages,
                // which stay 0 until the invested reply sets them.
                btnActivateNowIntroEasySavings.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        try {
                            if (AppUtils.checkOnboardingComplete(getActivity())) {
                                startActivity(new Intent(getContext(), EasySavingsIntroActivity.class).putExtra("easySavingsPercentage", easySavingsPercentage).putExtra("easySavingsAppreciatePercentage", easySavingsAppreciatePercentage));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                imgInfoEasySavings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet instance is reused, so a tap while it is visible does nothing.
                        if (bottomSheetFragmentEasySavings.isVisible()) {
                            return;
                        }
                        bottomSheetFragmentEasySavings.setCancelable(true);
                        bottomSheetFragmentEasySavings.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentEasySavings.getTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "display_message");
                        bundle.putString("header", getResources().getString(R.string.savings_this_month));
                        // When remaining is at or below 0, the message uses only the monthly
                        // amount. Otherwise it also includes the remaining amount, formatted with
                        // decimals after the ₹ sign.
                        if (remainingEasySavings <= 0) {
                            bundle.putString("content", getResources().getString(R.string.savings_this_month_deposit_full_amount_desc, getMonthlyEasySavingsSave(DashboardFragment.this)));
                        } else {
                            bundle.putString("content", getResources().getString(R.string.savings_this_month_desc, getMonthlyEasySavingsSave(DashboardFragment.this), "₹" + AppUtils.formatCurrencyWithDecimals(remainingEasySavings.toString())));
                        }
                        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                        bundle.putString("button_text", getResources().getString(R.string.okay));
                        bundle.putBoolean("bottom", false);
                        bundle.putInt("headerColor", R.color.text_181636);
                        bundle.putInt("contentColor", R.color.text_55555A);
                        bottomSheetFragmentEasySavings.setArguments(bundle);
                    }
                });
                cvTotalSavings = mRoot.findViewById(R.id.cvTotalSavings);
                cvTotalSavings.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v){
                        try {
                            startActivity(new Intent(getContext(), EasySavingsDetailsActivity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            addCashOptions();

            // A new portfolio sheet is created on each tap.
            llPortfolio.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(getActivity(),"Portfolio card click" , "DashBoardFragment" , true);
                    yourPortfolioFragment = new YourPortfolioBottomSheet();
                    yourPortfolioFragment.setCancelable(true);
                    yourPortfolioFragment.show(getActivity().getSupportFragmentManager(), yourPortfolioFragment.getTag());
                }
            });
            btnAddCash.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Dashboard");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ADD_FUNDS_CLICK, bundle);

                    // Add cash opens BuyingPowerActivity only when onboarding is complete and a
                    // context is attached.
                    if (AppUtils.checkOnboardingComplete(getActivity())) {
                        if (getContext() != null) {
                            Intent intent = new Intent(getActivity(), BuyingPowerActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });

            // Cash-in-hand info uses the reused bottomSheetFragment with a fixed message.
            txvCashInHand_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(bottomSheetFragment.isVisible()) {
                        return;
                    }
                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "display_message");
                    bundle.putString("header", getResources().getString(R.string.cash_in_hand));
                    bundle.putString("content", getResources().getString(R.string.buying_power_info_2));
                    bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(R.string.okay));
                    bundle.putBoolean("bottom", false);
                    bundle.putInt("headerColor", R.color.text_181636);
                    bundle.putInt("contentColor", R.color.text_55555A);

                    bottomSheetFragment.setArguments(bundle);

                }
            });

            /* start BuyingPower */

            con_layout_BuyingPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        b_2.logInfoClick("Dashboard", "BuyingPower");

                        // The details sheet opens only after a cash balance has arrived. The three
                        // amounts are parsed from strings and multiplied by ratesUSD, and a parse
                        // failure is caught.
                        if (getCashBalanceResponse(DashboardFragment.this) != null) {
                            if (buyingPowerDetailsBottomSheetFragment.isVisible()) {
                                return;
                            }
                            buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                            buyingPowerDetailsBottomSheetFragment.show(getActivity().getSupportFragmentManager(), buyingPowerDetailsBottomSheetFragment.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("cash_in_us", NumberFormatUtils.formatCompactAmount(Double.parseDouble(getCashBalanceResponse(DashboardFragment.this).getData().getTotalCashBalance()) * ratesUSD));
                            bundle.putString("cash_in_transit", NumberFormatUtils.formatCompactAmount(Double.parseDouble(getCashBalanceResponse(DashboardFragment.this).getData().getTotalCashInTransit()) * ratesUSD));
                            bundle.putString("held_amount", NumberFormatUtils.formatCompactAmount(Double.parseDouble(getCashBalanceResponse(DashboardFragment.this).getData().getTotalCashOnHold()) * ratesUSD));
                            buyingPowerDetailsBottomSheetFragment.setArguments(bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            /* end BuyingPower */

            txvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MixpanelEvents.trackSectionStatus(getActivity(),"news click" , "DashBoardFragment" , true);
                    b_2.logViewAllClick("Dashboard", "News");
                    Intent intent = new Intent(getContext(), ViewAllSearchActivity.class);
                    intent.putExtra("productTag", "News");
                    intent.putExtra("moduleName", "");
                    // The loaded news and next-page token are passed only when the list has items.
                    // The View All screen opens either way.
                    if (arrayListNews != null && arrayListNews.size() > 0) {
                        intent.putExtra("list", arrayListNews);
                        intent.putExtra("newsNextPage", getNewsNextPage(DashboardFragment.this));
                    }
                    startActivity(intent);
                }
            });
            txvViewAllResearch = mRoot.findViewById(R.id.txvViewAllResearch);
            txvViewAllResearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MixpanelEvents.trackSectionStatus(getActivity(),"research report click" , "DashBoardFragment" , true);
                    b_2.logViewAllClick("Dashboard", "ResearchPerspective");
                    Intent intent = new Intent(getContext(), ViewAllSearchActivity.class);
                    intent.putExtra("productTag", "ResearchPerspective");
                    intent.putExtra("moduleName", "");
                    if (arrayListResearchAndPerspective != null && arrayListResearchAndPerspective.size() > 0) {
                        intent.putExtra("list", arrayListResearchAndPerspective);
                        // The extra named researchNextPage carries the current value of
                        // pageNumberResearch.
                        intent.putExtra("researchNextPage", getPageNumberResearch(DashboardFragment.this));
                    }
                    startActivity(intent);
                }
            });

            recyclerInvestedModuleList = mRoot.findViewById(R.id.recyclerInvestedModuleList);

            recyclerEasyWay = mRoot.findViewById(R.id.recyclerEasyWay);

            recyclerSmallInvest = mRoot.findViewById(R.id.recyclerSmallInvest);

            recyclerWhyInvites = mRoot.findViewById(R.id.recyclerWhyInvites);

            txvWhyInvitesLoading = mRoot.findViewById(R.id.txv_why_invites_loading);


            recyclerResearchPerspectives = mRoot.findViewById(R.id.recyclerResearchPerspectives);
            txv_res_loading = mRoot.findViewById(R.id.txv_res_loading);
            txv_news_loading = mRoot.findViewById(R.id.txv_news_loading);

            recyclerDashboardNews = mRoot.findViewById(R.id.recyclerDashboardNews);
            recyclerDashboardTopPicks = mRoot.findViewById(R.id.recyclerDashboardTopPicks);

            txvTopProPicksLoading = mRoot.findViewById(R.id.txv_top_pro_picks_loading);
            topPickInfo = mRoot.findViewById(R.id.imgInfo);
            researchPersInfo = mRoot.findViewById(R.id.researchPersInfo);

            divider = mRoot.findViewById(R.id.divider);
            divider1 = mRoot.findViewById(R.id.divider1);

            ivSmallInvestInfo = mRoot.findViewById(R.id.ivSmallInvestInfo);

            // The host activity must implement ItemCallback. Otherwise this cast throws, and the
            // outer catch skips everything after it in bindViews, including the adapters and the
            // first requests.
            navigationInterface = (ItemCallback) getActivity();

            newsIndicatorPro = mRoot.findViewById(R.id.newsIndicatorPro);
            imgLineFive = mRoot.findViewById(R.id.imgLineFive);

            constraintNews = mRoot.findViewById(R.id.constraintNews);
            constraintResearch = mRoot.findViewById(R.id.constraintResearch);

            txvWhyInvites = mRoot.findViewById(R.id.txvWhyInvites);
            constraintWhyInvites = mRoot.findViewById(R.id.constraintWhyInvites);
            constraintRGRepayment = mRoot.findViewById(R.id.constraintRGRepayment);


            whyProIndicator = mRoot.findViewById(R.id.whyProIndicator);
            smallInvetsIndicator = mRoot.findViewById(R.id.smallInvetsIndicator);
            topPicksIndicator = mRoot.findViewById(R.id.topPicksIndicator);
            imgLineThree = mRoot.findViewById(R.id.imgLineThree);

            // The repayment card opens RGRepaymentActivity.
            constraintRGRepayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), RGRepaymentActivity.class);
                    startActivity(intent);
                }
            });

            // The repayment card follows isRgRepaymentEnabled. With no user config it is hidden,
            // and with a config whose data is null nothing is changed.
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().isRgRepaymentEnabled()) {
                        constraintRGRepayment.setVisibility(View.VISIBLE);
                        divider1.setVisibility(View.VISIBLE);
                        ViewUtils.toggleViewPair(shimmerRGView, constraintRGRepayment, false);
                    } else {
                        shimmerRGView.setVisibility(View.GONE);
                        divider1.setVisibility(View.GONE);
                        constraintRGRepayment.setVisibility(View.GONE);
                    }
                }
            } else {
                shimmerRGView.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                constraintRGRepayment.setVisibility(View.GONE);
            }


         // The first of two market-status checks in this method. The second one, below, gives the
         // same result unless the stored response changes in between.
         checkMarketStatus();


            constraintResearch_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.logInfoClick("Dashboard", "ResearchPerspectives");
                    if(bottomSheetFragmentSecond.isVisible()) {
                        return;
                    }
                    bottomSheetFragmentSecond.setCancelable(true);
                    bottomSheetFragmentSecond.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "display_message");
                    bundle.putString("header", getResources().getString(R.string.research_and_perspectives));
                    bundle.putString("content", getResources().getString(R.string.research_perspectives_info));
                    bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(R.string.okay));

                    bundle.putBoolean("bottom", false);
                    bundle.putInt("headerColor", R.color.text_181636);
                    bundle.putInt("contentColor", R.color.text_55555A);
                    bottomSheetFragmentSecond.setArguments(bundle);
                }
            });

            constraintTopProPicks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.logInfoClick("Dashboard", "TopPicks");
                    if(bottomSheetFragmentThird.isVisible()) {
                        return;
                    }
                    bottomSheetFragmentThird.setCancelable(true);
                    bottomSheetFragmentThird.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "display_message");
                    bundle.putString("header", getResources().getString(R.string.top_picks_for_you_home));
                    bundle.putString("content", getResources().getString(R.string.main_dashboard_top_pick_content));
                    bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
                    bundle.putString("button_text", getResources().getString(R.string.okay));
                    bundle.putBoolean("bottom", false);
                    bundle.putInt("headerColor", R.color.text_181636);
                    bundle.putInt("contentColor", R.color.text_55555A);

                    bottomSheetFragmentThird.setArguments(bundle);
                }
            });

            constraintNoDataNullNews = mRoot.findViewById(R.id.constraint_no_data_null_news);
            btnReloadNews = mRoot.findViewById(R.id.btn_reload_news_list);
            // Reload news requests headlines again. The reply appends to arrayListNews, which is
            // not cleared first.
            btnReloadNews.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.logReloadClick("Dashboard", "News");
                    loadNews();
                }
            });

            constraintNoDataNullResearch = mRoot.findViewById(R.id.constraint_no_data_null_research);
            btnReloadResearch = mRoot.findViewById(R.id.btn_reload_research_list);
            // Research and small-investment reloads both request categories again, and
            // handleModuleList then posts each category's current page.
            btnReloadResearch.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.logReloadClick("Dashboard", "Research");
                    loadDashboardData3();
                }
            });


            constraintNoDataNullSmallInvestment = mRoot.findViewById(R.id.constraint_no_data_null_small_investment);
            btnReloadSmallInvestment = mRoot.findViewById(R.id.btn_reload_small_investment);
            btnReloadSmallInvestment.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.logReloadClick("Dashboard", "SmallInvestment");
                    loadDashboardData3();
                }
            });

            constraintLayoutNoDataNullInvestedList = mRoot.findViewById(R.id.constraint_no_data_null_invite_card);
            btnReloadInvestedList = mRoot.findViewById(R.id.btn_reload_invite_card);
            // Reloading invested modules requests holdings again for all three product keys.
            btnReloadInvestedList.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.logReloadClick("Dashboard", "Invested");
                    refreshInvestedList();
                }
            });

            constraintLayoutNoDataNullTopPicks = mRoot.findViewById(R.id.constraint_no_data_null_top_picks_dashboard);
            btnReloadTopPicks = mRoot.findViewById(R.id.btn_reload_top_picks_dashboard);
            btnReloadTopPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v){
                    b_2.logReloadClick("Dashboard", "TopPicks");
                    showTopPicksLoading(DashboardFragment.this);
                }
            });

            constraintSmallInvest_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.logInfoClick("Dashboard", "InvestmentInfo");
                    try {
                        if(!bottomSheetFragmentFourth.isVisible()) {
                            bottomSheetFragmentFourth.setCancelable(true);
                            bottomSheetFragmentFourth.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentFourth.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "display_message");
                            bundle.putString("header", getResources().getString(R.string.small_investment));
                            bundle.putString("content", getResources().getString(R.string.small_info_content));
                            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                            bundle.putInt("headerColor", R.color.adhar_text);
                            bundle.putInt("contentColor", R.color.text_55555A);
                            bundle.putString("button_text", getResources().getString(R.string.okay));
                            bottomSheetFragmentFourth.setArguments(bundle);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });



            // The adapters are created here, before the requests below, so every reply has an
            // adapter to notify.
            setupEasyWays();
            setupWhyFraction();
            setupSmallInvestments();
            setupResearchPerspectives();
            setupDashboardNews();
            setupTopPicks();

            checkMarketStatus();

            // Opens the plotting gate for the first intraday reply.
            cacheChartSeries();

            try{
                // A rate that comes back right away is stored and the dashboard is loaded with it.
                // The fragment is passed as an AppUtils.ConversionRateCallback for the request. When
                // null is returned, the load is not started from here.
                Double rate = new AppUtils().requestConversionRate(null,this);
                if(rate!=null) {
                    ratesUSD = rate;
                    loadDashboardData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sends the requests that do not wait for the conversion rate.
            fetchDashboardData();

            rgDashboard = mRoot.findViewById(R.id.rg_dashboard);
            // Day shows the day change pair, and any other button shows the net change pair. Both
            // values come from the last updatePortfolio run.
            rgDashboard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_day) {
                        getHeaderTotal(DashboardFragment.this).setVisibility(View.INVISIBLE);
                        getHeaderDay(DashboardFragment.this).setVisibility(View.VISIBLE);
                        AppUtils.updateStockChangeViews(context, mRoot, portFolioDayChange, portFolioDayChangePercent);
                    } else {
                        getHeaderTotal(DashboardFragment.this).setVisibility(View.VISIBLE);
                        getHeaderDay(DashboardFragment.this).setVisibility(View.INVISIBLE);
                        AppUtils.updateStockChangeViews(context, mRoot, portFolioNetChange, portFolioNetChangePercent);
                    }
                }
            });
            setupTermsSpan();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the easy-savings invested status again, the same call that fetchDashboardData
     * makes.
     */
    public void loadEasySavingsInvested() {
        try {
            repository.getEasySavingsInvested(this);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same permission stages as checkAndRequestPermissions, but ending at the MPIN setup sheet
     * instead of the SIM binding sheet, with the permission sheet shown on the activity's fragment
     * manager. The grant callback re-enters with the same isNTBFlow.
     */
    public void startSimFlow(boolean isNTBFlow) {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(
                    getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                    !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {

                PermissionBottomSheet permissionSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startSimFlow(isNTBFlow);
                    }

                    @Override
                    public void onCloseRequested() {
                    }
                });
                permissionSheet.setPhonePermissionDisplay();
                permissionSheet.setSMSPermissionDisplay();
                permissionSheet.show(getActivity().getSupportFragmentManager(), "");
                return;
            }
            // Without SIM-binding permission, the system request is launched and the method
            // returns before the MPIN step.
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(),
                    PermissionUtil.getInstance().getSimBindingPermissions())) {
                PermissionUtil.getInstance().requestPermissionsWithLauncher(
                        requireActivity(),
                        PermissionUtil.getInstance().getSimBindingPermissions(),
                        requestPermissionLauncher
                );
                return;
            }
            // All permissions are present, so the MPIN sheet opens with the flag that was passed
            // in.
            MpinScreenLauncher.showSetMpinSheet(getActivity(), isNTBFlow, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sums the latest values of the goal, fraction, pro and change portfolios and shows the combined return.
    public int showOverallReturns(FragmentActivity activity, AppCompatTextView amountView, AppCompatTextView percentView,
                                  AppCompatImageView arrowView, double multiplier) {
        try {
            // The arrow is made visible before any values are read.
            arrowView.setVisibility(View.VISIBLE);
            double chartValue;
            double currentValue;
            double pendingInvested;
            double pendingCurrent;
            // For each product, the last chart point's value is added to chartValue, the summary's
            // current amount to currentValue, and the pending invested and current totals to their
            // sums. The goal block initializes the sums; when its response or summary is null, all
            // four start at 0.
            if (performanceChartGoalResponse != null && performanceChartGoalResponse.getSummary() != null) {
                if (performanceChartGoalResponse.getChartPoints().size() > 0
                        && performanceChartGoalResponse.getChartPoints()
                        .get(performanceChartGoalResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue = Double.parseDouble(performanceChartGoalResponse.getChartPoints()
                            .get(performanceChartGoalResponse.getChartPoints().size() - 1).getValue()) + 0.0;
                } else {
                    chartValue = 0.0;
                }
                if (performanceChartGoalResponse.getSummary().getCurrentValue() != null) {
                    currentValue = 0.0 + Double.parseDouble(performanceChartGoalResponse.getSummary().getCurrentAmount());
                } else {
                    currentValue = 0.0;
                }
                if (performanceChartGoalResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartGoalResponse.getSummary().getReturnAmount());
                }
                if (performanceChartGoalResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested = performanceChartGoalResponse.getPendingTotals().getInvestedAmount() + 0.0;
                } else {
                    pendingInvested = 0.0;
                }
                if (performanceChartGoalResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent = performanceChartGoalResponse.getPendingTotals().getCurrentAmount() + 0.0;
                } else {
                    pendingCurrent = 0.0;
                }
            } else {
                chartValue = 0.0;
                currentValue = 0.0;
                pendingInvested = 0.0;
                pendingCurrent = 0.0;
            }
            // Fraction, pro and change repeat the goal step but add to the running sums. A null
            // response or summary adds nothing.
            if (performanceChartFractionResponse != null && performanceChartFractionResponse.getSummary() != null) {
                if (performanceChartFractionResponse.getChartPoints().size() > 0
                        && performanceChartFractionResponse.getChartPoints()
                        .get(performanceChartFractionResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue += Double.parseDouble(performanceChartFractionResponse.getChartPoints()
                            .get(performanceChartFractionResponse.getChartPoints().size() - 1).getValue());
                }
                if (performanceChartFractionResponse.getSummary().getCurrentValue() != null) {
                    currentValue += Double.parseDouble(performanceChartFractionResponse.getSummary().getCurrentAmount());
                }
                if (performanceChartFractionResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartFractionResponse.getSummary().getReturnAmount());
                }
                if (performanceChartFractionResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested += performanceChartFractionResponse.getPendingTotals().getInvestedAmount();
                }
                if (performanceChartFractionResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent += performanceChartFractionResponse.getPendingTotals().getCurrentAmount();
                }
            }
            if (performanceChartProResponse != null && performanceChartProResponse.getSummary() != null) {
                if (performanceChartProResponse.getChartPoints().size() > 0
                        && performanceChartProResponse.getChartPoints()
                        .get(performanceChartProResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue += Double.parseDouble(performanceChartProResponse.getChartPoints()
                            .get(performanceChartProResponse.getChartPoints().size() - 1).getValue());
                }
                if (performanceChartProResponse.getSummary().getCurrentValue() != null) {
                    currentValue += Double.parseDouble(performanceChartProResponse.getSummary().getCurrentAmount());
                }
                if (performanceChartProResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartProResponse.getSummary().getReturnAmount());
                }
                if (performanceChartProResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested += performanceChartProResponse.getPendingTotals().getInvestedAmount();
                }
                if (performanceChartProResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent += performanceChartProResponse.getPendingTotals().getCurrentAmount();
                }
            }
            if (performanceChartChangeResponse != null && performanceChartChangeResponse.getSummary() != null) {
                if (performanceChartChangeResponse.getChartPoints().size() > 0
                        && performanceChartChangeResponse.getChartPoints()
                        .get(performanceChartChangeResponse.getChartPoints().size() - 1).getValue() != null) {
                    chartValue += Double.parseDouble(performanceChartChangeResponse.getChartPoints()
                            .get(performanceChartChangeResponse.getChartPoints().size() - 1).getValue());
                }
                if (performanceChartChangeResponse.getSummary().getCurrentValue() != null) {
                    currentValue += Double.parseDouble(performanceChartChangeResponse.getSummary().getCurrentAmount());
                }
                if (performanceChartChangeResponse.getSummary().getReturnAmount() != null) {
                    Double.parseDouble(performanceChartChangeResponse.getSummary().getReturnAmount());
                }
                if (performanceChartChangeResponse.getPendingTotals().getInvestedAmount() != 0.0) {
                    pendingInvested += performanceChartChangeResponse.getPendingTotals().getInvestedAmount();
                }
                if (performanceChartChangeResponse.getPendingTotals().getCurrentAmount() != 0.0) {
                    pendingCurrent += performanceChartChangeResponse.getPendingTotals().getCurrentAmount();
                }
            }
            // With the sums taken, the ratio compares total current to total invested, and the
            // displayed amount is their difference. For example, invested 100 and current 110
            // give a ratio of 0.1 and an amount of 10. These are doubles, so a zero totalInvested
            // gives a NaN or Infinity ratio rather than an exception.
            double totalInvested = chartValue + pendingInvested;
            double totalCurrent = currentValue + pendingCurrent;
            double returnRatio = (totalCurrent - totalInvested) / totalInvested;
            double returnAmount = totalCurrent - totalInvested;
            int colorRes;
            // A negative return uses the down arrow and text_EA3636 text, and returns err_color.
            // Zero or positive uses the up arrow and graph_green.
            if (returnAmount < 0.0) {
                arrowView.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_arrow_down));
                amountView.setTextColor(ColorUtils.getColor(activity, R.color.text_EA3636));
                percentView.setTextColor(ColorUtils.getColor(activity, R.color.text_EA3636));
                colorRes = R.color.err_color;
            } else {
                arrowView.setImageDrawable(ColorUtils.getDrawable(activity, R.drawable.ic_arrow_top));
                colorRes = R.color.graph_green;
                amountView.setTextColor(ColorUtils.getColor(activity, R.color.graph_green));
                percentView.setTextColor(ColorUtils.getColor(activity, R.color.graph_green));
            }
            // Signs are stripped from the amount and the percentage is an absolute value, so
            // direction shows only through color and arrow. Example: totals of 100 invested and 90
            // current give -10, shown as the rupee symbol, the formatted 10 times the multiplier,
            // and (10.00%).
            amountView.setText(activity.getResources().getString(R.string.rupee_symbol)
                    + NumberFormatUtils.formatAmount(Double.valueOf(returnAmount * multiplier)).replaceAll("[+-]", ""));
            percentView.setText("(" + String.format("%.2f", Double.valueOf(Math.abs(returnRatio * 100.0)))
                    + "%)".replaceAll("[+-]", ""));
            return colorRes;
        } catch (Exception e) {
            e.printStackTrace();
            return R.color.err_color;
        }
    }

    /**
     * Starts the SIM flow with isNTBFlow set to false.
     */
    @Override
    public void onError3() {

        try {
            startSimFlow(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Easy-way cards in a vertical list built by buildEasyList.
     */
    public void setupEasyWays() {
        try {
            easyWaysAdapter = new com.talvaren.android.data_controls.byo.EasyWayAdapter(requireActivity(), buildEasyList(), this);
            RecyclerView recyclerView = recyclerEasyWay;
            try {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(easyWaysAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the invested-modules adapter from the latest totals and attaches it.
     * updatePortfolio passes goal invested, pro invested, fraction invested, goal current, pro
     * current and fraction current, in that order. Only the first, second, fourth and fifth reach
     * buildInvestedModules, each times ratesUSD.
     */
    public void setupInvestedModules(double currentValue, double investedValue, double yieldValue, double returnValue, double returnPercentage, double xirr) {
        try {
            double ratesUSD = this.ratesUSD;
            investedModulesAdapter = new com.talvaren.android.data_controls.dashboard.InvestedModulesAdapter(
                    requireActivity(),
                    buildInvestedModules(currentValue * ratesUSD, investedValue * ratesUSD, returnValue * ratesUSD, ratesUSD * returnPercentage),
                    this.ratesUSD,
                    new PortfolioMenuSelectListener(this)
            );
            try {
                setupInvestedModulesRecycler(recyclerInvestedModuleList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to a successful config load. When the reply and the stored config both have data and
     * the fragment is added, analytics profiles are refreshed, the AppsFlyer customer id is set
     * and the banners are redrawn.
     */
    @Override
    public void onUserConfigLoaded(app.model.ApiResponse response) {
        try {
            if (response != null && response.getStatus() && response.getData() != null
                    && ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                requireActivity();
                if (isAdded()) {
                    AnalyticsTracker.pushUserProfile(requireActivity());
                    MixpanelEvents.updateUserProfile(requireActivity());
                    requireActivity();
                    AppUtils.setAppsFlyerCustomerId();
                    DashboardNavigator.refreshDashboardBanners(
                            mRoot,
                            requireActivity(),
                            this
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupDashboardNews() {
        try {
            dashboardNewsAdapter = new NewsAdapter(requireActivity(), arrayListNews);
            setupNewsRecycler(recyclerDashboardNews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupResearchPerspectives() {
        try {
            proTradeResearchAdapter = new NewsAdapter(requireActivity(), arrayListResearchAndPerspective);
            setupResearchRecycler(recyclerResearchPerspectives);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Small-investment cards; a tap dispatches on the card's ctaAction, ignoring case.
     * setup_change_fragment opens the change tab at index 3; setup_goal_activity opens goal setup
     * and add_funds opens buying power, both after onboarding. byo_fragment and any other action
     * do nothing.
     */
    public void setupSmallInvestments() {
        try {
            smallInvestmentAdapter = new SmallInvestmentAdapter(
                    requireActivity(), smallInvestmentModelArrayList, new ResultCallback() {
                @Override
                public void onResult(BannerContent result) {
                    if (result.getCtaAction().equalsIgnoreCase("setup_change_fragment")) {
                        navigationInterface.onSelect(3, "change");

                    } else if (result.getCtaAction().equalsIgnoreCase("byo_fragment")) {
                        // no action for this card
                    } else if (result.getCtaAction().equalsIgnoreCase("setup_goal_activity")) {
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            startActivity(new Intent(requireActivity(), GoalSetupActivity.class)
                                    .putExtra("screen", 1)
                                    .putExtra("from", "Dashboard")
                                    .putExtra("goal_name", "")
                                    .putExtra("id", ""));
                        }
                    } else if (result.getCtaAction().equalsIgnoreCase("add_funds")) {
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            if (getActivity() != null) {
                                Intent intent = new Intent(requireActivity(), BuyingPowerActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }, "home");
            setupSmallInvestmentRecycler(recyclerSmallInvest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The top picks adapter gets this fragment as its listener, and the list runs with no item
     * animator.
     */
    public void setupTopPicks() {
        try {
            dashboardTopPicksAdapter = new com.talvaren.android.data_controls.byo.DashboardPicksAdapter(requireActivity(), arrayListTopPicks, this);
            recyclerDashboardTopPicks.setItemAnimator(null);
            setupTopPicksRecycler(recyclerDashboardTopPicks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupWhyFraction() {
        try {
            proTradeNewsAdapter = new NewsAdapter(requireActivity(), arrayListWhyFraction);
            setupRecyclerView(recyclerWhyInvites);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the list instead of the no-data view and requests holdings again for all product keys.
     */
    public void refreshInvestedList() {
        try {
            constraintLayoutNoDataNullInvestedList.setVisibility(View.GONE);
            recyclerInvestedModuleList.setVisibility(View.VISIBLE);
            repository.getHoldings(this, arrayAllProducts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No action for this callback on the dashboard.
     */
    @Override
    public void onCodeText(int position, String symbol) {
    }

    /**
     * Watchlist star tap. A row showing ic_watchlist_favourite asks for confirmation before
     * removal; any other icon is added at once, with analytics. Position and icon are stored just
     * before the request, so the reply flips the right row.
     */
    @Override
    public void onIntPairChanged(int position, int id) {
        try {
            if (arrayListTopPicks.get(position).getFav() == R.drawable.ic_watchlist_favourite) {
                String confirmMessage = getString(R.string.remove_watchlist_dialog) + " " + arrayListTopPicks.get(position).getTitle() + " " + getString(R.string.from_watchlist);
                AppUtils.showConfirmationDialog(requireActivity(),
                        getString(R.string.app_name), confirmMessage, getString(R.string.yes),
                        getString(R.string.no), new DialogListener() {
                            @Override
                            public void onDialogPositive(DialogInterface dialog) {
                                addRemovePosition = position;
                                imageFav = id;
                                repository.addRemoveWatchlist(DashboardFragment.this, buildPickRequestJson(addRemovePosition));
                            }

                            @Override
                            public void onDialogNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                MixpanelEvents.trackAssetAction(requireActivity(), "add to wishlist", "DashBoardFragment", arrayListTopPicks.get(position).getTitle());
                AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "add to wishlist", "DashBoardFragment", true, "", arrayListTopPicks.get(position).getTitle());
                addRemovePosition = position;
                imageFav = id;
                repository.addRemoveWatchlist(DashboardFragment.this, buildPickRequestJson(addRemovePosition));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the news section to its list and loading label, then requests headlines for the three
     * product keys.
     */
    public void loadNews() {
        try {
            ViewUtils.showRecyclerHideLayout(recyclerDashboardNews, constraintNoDataNullNews);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("pro");
            arrayList.add("goal");
            arrayList.add("change_savings");
            txv_news_loading.setVisibility(View.VISIBLE);
            repository.getNewsHeadlines(this, null, arrayList, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the research and small-investment sections to their lists and requests categories,
     * whose reply leads to new CMS page requests.
     */
    public final void loadDashboardData3() {

        try {
            ViewUtils.showRecyclerHideLayout(recyclerResearchPerspectives, constraintNoDataNullResearch);
            ViewUtils.showRecyclerHideLayout(recyclerSmallInvest, constraintNoDataNullSmallInvestment);

            txv_res_loading.setVisibility(View.VISIBLE);
            repository.getCategories(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The repository must be set here, before onCreateView sends the first requests in bindViews.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
    }

    /**
     * DAHBOARD_NAVIGATION returning canceled hides frameCompleteKyc, shows the banner shimmer and
     * checks the user config again. Request code 28 returning OK redraws banners and starts the
     * SIM flow when isNTBFlow is true. Request code 33 returning OK only redraws banners.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // Check request code to identify the source activity/fragment
            if ((requestCode == AppUtils.DAHBOARD_NAVIGATION) && (resultCode == Activity.RESULT_CANCELED)) {

                if (repository != null) {

                    parentFrame.setVisibility(View.GONE);
                    shimmerBanner.setVisibility(View.VISIBLE);

                    // Check updated terms and conditions and get the latest user config
                    UserConfigManager.getInstance().checkUserConfigAndTerms(this);

                }
            }
            else if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
                DashboardNavigator.refreshDashboardBanners(mRoot, getActivity(), this);
                if (data != null)
                {
                    boolean isNTBFlow = data.getBooleanExtra("isNTBFlow", false);
                    if (isNTBFlow) {
                        startSimFlow(true);
                    }
                }
            }
            else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
                DashboardNavigator.refreshDashboardBanners(mRoot, getActivity(), this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Adds two add-cash options, fractions then pro, each with its selection cleared, to the end
     * of addCashOption.
     */
    public final void addCashOptions() {
        try {
            for (int i = 0; i < 2; i++)
            {
                SelectableItem money = new SelectableItem();

                if (i == 0) {
                    money.setImage(R.drawable.ic_dashboard_fraction);
                    money.setName(requireActivity().getString(R.string.fractions));
                    money.setSubtitle("add cash for fraction");
                    money.clearSelection();
                } else if (i == 1) {
                    money.setImage(R.drawable.ic_dashbord_pro);
                    money.setName(requireActivity().getString(R.string.pro));
                    money.setSubtitle("add cash for pro");
                    money.clearSelection();
                }
                addCashOption.add(money);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one NewsItem per headline: view type 0, title, description and image from the item
     * meta, and the story id as post id. An empty list hides the section; otherwise the adapter is
     * notified. The list is not cleared, so a repeated reply adds its items again.
     */
    public final void loadNews(final NewsResponse response) {
        if (response != null) {
            try {
                for (int i = 0; i < response.getData().getItems().size(); i++) {

                    NewsItem newsItem = new NewsItem();
                    newsItem.setViewType(0);
                    newsItem.setNewsTitle(response.getData().getItems().get(i).getNewsItem().getItemMeta().getTitle());
                    newsItem.setNewsDescription(response.getData().getItems().get(i).getNewsItem().getItemMeta().getDescription());
                    newsItem.setImageUrl(response.getData().getItems().get(i).getNewsItem().getItemMeta().getImageUrl());
                    newsItem.setPostId(response.getData().getItems().get(i).getStoryId());
                    arrayListNews.add(newsItem);

                }

                if (arrayListNews.size() == 0) {
                    imgLineFive.setVisibility(View.GONE);
                    constraintNews.setVisibility(View.GONE);
                } else {

                    imgLineFive.setVisibility(View.VISIBLE);
                    constraintNews.setVisibility(View.VISIBLE);
                    dashboardNewsAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Computes portfolio totals from a holdings reply. Each holding is matched to its instrument
     * by id. Open-market instruments are valued at the cached streamed price when it is nonzero,
     * else at CFLAST, against CFCLOSE; closed markets use PREVCLOSE1 against PREVCLOSE2. The
     * results feed the header views, the invested-modules list and the change fields.
     */
    public final void updatePortfolio(final GetHoldingsResponse data, final Boolean isRefresh) {

        double totalInvestedFraction = 0;
        double totalCurrentFraction = 0;
        double sumLtpQty = 0;
        double sumLtpQtyFraction = 0;
        double sumLtpQtySmall = 0;
        double prevCloseQty = 0;
        double totalInvestedAppreciate = 0;
        double currentAppreciate = 0;
        double totalInvestedPriceSmall = 0;
        double currentValuePriceSmall = 0;
        if (data != null && data.getData() != null) {
            if (data.getData().getPro() != null) {
                // Pro holdings come from individual orders and are summed into sumLtpQty.
                if (data.getData().getPro().getIndividualOrders() != null &&
                        data.getData().getPro().getIndividualOrders().size() > 0) {


                    for (int i = 0; i < data.getData().getPro().getIndividualOrders().size(); i++) {
                        for (int j = 0; j < data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().size(); j++) {
                            int p = indexOfAppreciateId(data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getInstrumentAppreciateId());
                            // A holding whose id is not among the instrument ids is skipped.
                            if (p >= 0) {
                                if (data.getData().getInstrumentDetails().get(p).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                    QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(data.getData().getInstrumentDetails().get(p).getDetails().getStreamingRic());
                                    if (quoteSnapshot != null && quoteSnapshot.getCfLast()!= null && quoteSnapshot.getCfLast() != 0.0) {

                                        // Example: quantity 2 with a streamed last price of 150
                                        // and a CFCLOSE of 140 adds 300 to sumLtpQty and 280 to
                                        // prevCloseQty.
                                        sumLtpQty = sumLtpQty + (quoteSnapshot.getCfLast() * data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                        prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getCFCLOSE() * data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                    } else {

                                        sumLtpQty = sumLtpQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getCFLAST() * data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                        prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getCFCLOSE() * data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                    }
                                } else {

                                    sumLtpQty = sumLtpQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getPREVCLOSE1() * data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                    prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getPREVCLOSE2() * data.getData().getPro().getIndividualOrders().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                }
                            }

                        }
                    }



                }

                // Server totals for pro, in USD.
                totalInvestedAppreciate = data.getData().getPro().getTotalInvestedUsd();
                currentAppreciate = data.getData().getPro().getCurrentValue();
            }

            // Goal holdings sit one level deeper, under goal details, and are summed into
            // sumLtpQtyFraction. prevCloseQty is shared by all three products.
            if (data.getData().getGoal() != null) {
                if (data.getData().getGoal().getGroupedPortfolio() != null &&
                        data.getData().getGoal().getGroupedPortfolio().size() > 0) {

                    for (int i = 0; i < data.getData().getGoal().getGroupedPortfolio().size(); i++) {
                        for (int j = 0; j < data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().size(); j++) {
                            for (int k = 0; k < data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().size(); k++) {

                                int g = indexOfAppreciateId(data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getInstrumentAppreciateId());
                                if (g >= 0) {

                                    if (data.getData().getInstrumentDetails().get(g).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                        QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(data.getData().getInstrumentDetails().get(g).getDetails().getStreamingRic());
                                        if (quoteSnapshot != null && quoteSnapshot.getCfLast()!= null && quoteSnapshot.getCfLast() != 0.0) {

                                            sumLtpQtyFraction = sumLtpQtyFraction + (quoteSnapshot.getCfLast() * data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getQuantity());
                                            prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(g).getDetails().getQuotes().getValues().getCFCLOSE() * data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getQuantity());
                                        } else {

                                            sumLtpQtyFraction = sumLtpQtyFraction + (data.getData().getInstrumentDetails().get(g).getDetails().getQuotes().getValues().getCFLAST() * data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getQuantity());
                                            prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(g).getDetails().getQuotes().getValues().getCFCLOSE() * data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getQuantity());
                                        }
                                    } else {

                                        sumLtpQtyFraction = sumLtpQtyFraction + (data.getData().getInstrumentDetails().get(g).getDetails().getQuotes().getValues().getPREVCLOSE1() * data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getQuantity());
                                        prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(g).getDetails().getQuotes().getValues().getPREVCLOSE2() * data.getData().getGoal().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getQuantity());
                                    }
                                }

                            }
                        }
                    }


                }

                totalInvestedFraction = data.getData().getGoal().getTotalInvestedUsd();
                totalCurrentFraction = data.getData().getGoal().getCurrentValue();
            }


            // Fraction holdings come from grouped portfolio details and are summed into
            // sumLtpQtySmall.
            if (data.getData().getFraction() != null) {
                if (data.getData().getFraction().getGroupedPortfolio() != null &&
                        data.getData().getFraction().getGroupedPortfolio().size() > 0) {


                    for (int i = 0; i < data.getData().getFraction().getGroupedPortfolio().size(); i++) {
                        for (int j = 0; j < data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().size(); j++) {
                            int p = indexOfAppreciateId(data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getInstrumentAppreciateId());
                            if (p >= 0) {
                                if (data.getData().getInstrumentDetails().get(p).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                    QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(data.getData().getInstrumentDetails().get(p).getDetails().getStreamingRic());
                                    if (quoteSnapshot != null && quoteSnapshot.getCfLast()!= null && quoteSnapshot.getCfLast() != 0.0) {

                                        sumLtpQtySmall = sumLtpQtySmall + (quoteSnapshot.getCfLast() * data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                        prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getCFCLOSE() * data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                    } else {

                                        sumLtpQtySmall = sumLtpQtySmall + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getCFLAST() * data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                        prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getCFCLOSE() * data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                    }
                                } else {

                                    sumLtpQtySmall = sumLtpQtySmall + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getPREVCLOSE1() * data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                    prevCloseQty = prevCloseQty + (data.getData().getInstrumentDetails().get(p).getDetails().getQuotes().getValues().getPREVCLOSE2() * data.getData().getFraction().getGroupedPortfolio().get(i).getPortfolioDetails().get(j).getDetails().getQuantity());
                                }
                            }

                        }
                    }


                }

                totalInvestedPriceSmall = data.getData().getFraction().getTotalInvestedUsd();
                currentValuePriceSmall = data.getData().getFraction().getCurrentValue();
            }
            // The previous-close total is converted with ratesUSD; a total of 0 stays 0 either
            // way.
            if (prevCloseQty != 0.0) {
                prevCloseQty = prevCloseQty * ratesUSD;
            }
            System.out.println("ratesUSD = " + ratesUSD);
            System.out.println("sumLtpQty after = " + sumLtpQty);
            System.out.println("prevCloseQty = " + prevCloseQty);
            System.out.println("portFolioDayChange = " + portFolioDayChange);
            System.out.println("portFolioDayChangePercent = " + portFolioDayChangePercent);
            System.out.println("portFolioNetChange = " + portFolioNetChange);
            System.out.println("portFolioNetChangePercent = " + portFolioNetChangePercent);
        }


        // Invested total across products, times ratesUSD. For example, 5 and 7.5 USD at a rate of
        // 80 give 1000.
        totalInvestedAll = totalInvestedFraction + totalInvestedAppreciate + totalInvestedPriceSmall;
        totalInvestedAll = totalInvestedAll * ratesUSD;

        // isRefresh is unboxed here, so a null value throws. TRUE, which the holdings case passes,
        // uses server current values; FALSE uses the summed quote values.
        if (isRefresh) {
            currentValueAll = totalCurrentFraction + currentAppreciate + currentValuePriceSmall;
            currentValueAll = currentValueAll * ratesUSD;

            // Both the portfolio value line and the invested line show totalInvestedAll.
            tvCurrentValueOfPortfolio.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentInvestedPrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentValuePrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentValueAll));
            setupInvestedModules(totalInvestedFraction,
                    totalInvestedAppreciate,
                    totalInvestedPriceSmall,
                    totalCurrentFraction,
                    currentAppreciate,
                    currentValuePriceSmall
            );
        }
        else
        {
            currentValueAll = sumLtpQty + sumLtpQtyFraction + sumLtpQtySmall;
            currentValueAll = currentValueAll * ratesUSD;
            tvCurrentValueOfPortfolio.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentInvestedPrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentValuePrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentValueAll));
            setupInvestedModules(totalInvestedFraction,
                    totalInvestedAppreciate,
                    totalInvestedPriceSmall,
                    sumLtpQtyFraction,
                    sumLtpQty,
                    sumLtpQtySmall);
        }
        // Example: invested 1000 and current 1100 give a net change of 100, or 10 percent, and a
        // previous-close total of 1050 gives a day change of 50, about 4.76 percent. These are
        // double divisions, so a zero invested or previous-close total gives Infinity or NaN
        // rather than an exception.
        portFolioNetChange = AppUtils.subtractPrecise(currentValueAll,totalInvestedAll);
        portFolioNetChangePercent= portFolioNetChange * 100 / totalInvestedAll;
        portFolioDayChange = AppUtils.subtractPrecise(currentValueAll,prevCloseQty);
        portFolioDayChangePercent= portFolioDayChange * 100 / prevCloseQty;

        androidx.fragment.app.FragmentActivity activity = requireActivity();
        double currentValue = currentValueAll;
        try {
            // The current portfolio value is pushed as the PortfolioValue profile property, and
            // failures are caught.
            AnalyticsTracker.clevertapDefaultInstance = com.clevertap.android.sdk.CleverTapAPI.getDefaultInstance(activity, null);
            AnalyticsTracker.profileUpdate.clear(); //Clear prevoius
            AnalyticsTracker.profileUpdate.put("PortfolioValue", currentValue);
            AnalyticsTracker.clevertapDefaultInstance.pushProfile(AnalyticsTracker.profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requireActivity();

        // dayColor takes the resource that ChartHelper.getTrendIconRes returns for invested
        // against current.
        int colorRes = ChartHelper.getTrendIconRes(totalInvestedAll, currentValueAll);
        dayColor = colorRes;

        // The header shows the day pair when rb_day is checked and the net pair otherwise, the
        // same choice the rg_dashboard listener makes.
        int checkedId = rgDashboard.getCheckedRadioButtonId();

        if (checkedId == R.id.rb_day)
            AppUtils.updateStockChangeViews(
                    context,
                    mRoot,
                    portFolioDayChange,
                    portFolioDayChangePercent
            );
        else
            AppUtils.updateStockChangeViews(
                    context,
                    mRoot,
                    portFolioNetChange,
                    portFolioNetChangePercent
            );
    }

    /**
     * Keeps the host activity as context for toasts and the stock change views.
     */
    public DashboardFragment(CommonOnBoardingActivity context) {
        this.context = context;
    }

    /** The system's constructor, for recreating the fragment (a night-mode or configuration change). */
    public DashboardFragment() {
    }

    /**
     * Inflates the layout, records the instance, starts the config check and runs bindViews, then
     * subscribes the stream observers. Each subscription block catches its own exception, so a
     * failure in one leaves the others in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_dash_board, container, false);
        androidx.datastore.preferences.b_2.logScreenOpen("Dashboard");
        instance = this;
        hasModuleListApiCalled = false;

        // The result arrives in onUserConfigLoaded or onUserConfigError.
        UserConfigManager.getInstance().checkUserConfigAndTerms(this);


        // bindViews runs before the subscriptions, so views and adapters exist before any observer
        // is attached.
        bindViews();

        try {
            io.reactivex.Observable dataStream = DataStreamHolder.getInstance().getDataStream();
            observer = new TopPicksCountObserver(this);
            // Each observer is added to compositeDisposable, which onDestroy disposes.
            dataStream.subscribe(observer);
            compositeDisposable.add(observer);

            io.reactivex.Observable simBindingStream = DataStreamHolder.getInstance().getSimBindingStatusStream();
            simBindingObserver = new DashboardActionObserver(this);
            simBindingStream.subscribe(simBindingObserver);
            compositeDisposable.add(simBindingObserver);
        } catch (Exception ex) {
            ex.toString();
        }

        try {
            io.reactivex.Observable updateDashboardStream = DataStreamHolder.getInstance().getUpdateDashboardStream();
            dashboardObserver = new HoldingsRefreshObserver(this);
            updateDashboardStream.subscribe(dashboardObserver);
            compositeDisposable.add(dashboardObserver);
        } catch (Exception ex) {
            ex.toString();
        }


        try {
            io.reactivex.Observable removeWatchListStream = DataStreamHolder.getInstance().getRemoveWatchListStream();
            watchListObserver = new FavouriteTopPickObserver(this);
            removeWatchListStream.subscribe(watchListObserver);
            compositeDisposable.add(watchListObserver);
        } catch (Exception ex) {
            ex.toString();
        }

        try {
            io.reactivex.Observable addWatchListStream = DataStreamHolder.getInstance().getAddWatchListStream();
            watchListObserverAdd = new WatchlistTopPickObserver(this);
            addWatchListStream.subscribe(watchListObserverAdd);
            compositeDisposable.add(watchListObserverAdd);
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.toString();
        }

        return mRoot;
    }

    /**
     * Called for every holdings reply, so the fling listener is cleared before PagerSnapHelper is
     * attached again. The indicator with id newsIndicator is shown and bound to this list.
     */
    public void setupInvestedModulesRecycler(RecyclerView recyclerView) {
        try {
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setOnFlingListener(null);

            androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();

            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(investedModulesAdapter);
            ScrollingPagerIndicator scrollingPagerIndicator = mRoot.findViewById(R.id.newsIndicator);
            scrollingPagerIndicator.setVisibility(View.VISIBLE);
            scrollingPagerIndicator.attachToRecyclerView(recyclerView);
            scrollingPagerIndicator.setDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_inactive));
            scrollingPagerIndicator.setSelectedDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_active));
            scrollingPagerIndicator.setPadding(1, 0, 0, 0);
            scrollingPagerIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Nested scrolling is turned off for the horizontal small-investment list, which uses the
     * default item animator.
     */
    public void setupSmallInvestmentRecycler(RecyclerView recyclerView) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(smallInvestmentAdapter);
            smallInvetsIndicator.attachToRecyclerView(recyclerView);
            smallInvetsIndicator.setDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_inactive));
            smallInvetsIndicator.setSelectedDotColor(ColorUtils.getColor(requireActivity(), R.color.three_dot_indicator_active));
            smallInvetsIndicator.setPadding(1, 0, 0, 0);
            smallInvetsIndicator.setVisibleDotCount(3);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Disposes the stream observers, unsubscribes the streaming RICs and unregisters the
     * receivers. The receivers were already removed in onPause, and LocalBroadcastManager ignores
     * a receiver it does not hold.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Dashboard");
        compositeDisposable.dispose();

        // Stop streaming the subscribed instruments
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }

        LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(broadcastUpdateQTY);

    }

    /**
     * Matches categories by name Research & Perspectives and by name How to guide, both ignoring
     * case, and by code small_investment_large_returns. Each match stores the id and posts a page
     * request, with an empty tag for small investments instead of BYO. A null name or code stops
     * the loop at that entry.
     */
    public void handleModuleList(CategoryResponse response) {
        try {
            for (int i = 0; i < response.getData().size(); i++) {

                if (response.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                    researchPerspectiveId = response.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "BYO");
                }

                if (response.getData().get(i).getCategoryName().equalsIgnoreCase("How to guide")) {
                    whyFractionId = response.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberWhyFraction, pageSize, this, whyFractionId, "BYO");
                }


                if (response.getData().get(i).getCategoryCode().equalsIgnoreCase("small_investment_large_returns")) {
                    smallInvestmentId = response.getData().get(i).getId();
                    repository.postCmsEntry(pageNumberSmallInvestment, pageSize, this, smallInvestmentId, "");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Orders time strings chronologically by parsing each with AppUtils.parseIstDate, earlier
     * first. Used to sort intraday times before plotting. If parsing gives null, the equals call
     * throws.
     */
    public final class DateComparator implements Comparator<String> {
        @Override
        public int compare(String date1, String date2) {
            String striki = date1;
            String qtyi = date2;
            Date date3 = AppUtils.parseIstDate(striki);
            Date date4 = AppUtils.parseIstDate(qtyi);
            return date3.equals(date4) ? 0 : date3.after(date4) ? 1 : -1;
        }
    }
}
