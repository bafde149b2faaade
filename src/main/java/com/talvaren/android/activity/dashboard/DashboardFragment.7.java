package com.talvaren.android.activity.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import holdings.GetHoldingsResponse;

import java.util.ArrayList;

import app.callback2.Lifecycle;
import app.callback4.CodeTextListener;
import app.callback4.CountListener;
import app.callback4.IntListener;
import app.callback4.RefreshListener;

/**
 * Dashboard screen. It implements many listener interfaces so that it can pass itself as the
 * callback to the repository, the user config manager and the banner helper.
 */
public class DashboardFragment extends Fragment implements ApiCallback, IntListener, CountListener, CommonOnBoardingActivity.FragmentCallback, RefreshListener, CodeTextListener, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener, TopPicksManager.TopPicksListener, Lifecycle {
    Context context;

    View mRoot;

    RestRepository repository;
    ArrayList<NewsItem> arrayListNews = new ArrayList<>();
    private View shimmerBanner;
    private ConstraintLayout parentFrame;
    private RecyclerView recyclerSmallInvest;
    private ConstraintLayout constraintNoDataNullSmallInvestment;
    private RecyclerView recyclerResearchPerspectives;
    private ConstraintLayout constraintNoDataNullResearch;
    private AppCompatTextView txv_res_loading;
    private NewsAdapter dashboardNewsAdapter;
    AppCompatTextView txvCurrentInvestedPrice, txvCurrentValuePrice;
    /**
     * Conversion rate applied to every USD amount on the dashboard. While it is still 0, every
     * converted value, and so every displayed amount, is 0.
     */
    double ratesUSD;
    double totalInvestedAll = 0;
    double currentValueAll = 0;
    /**
     * These fields keep the results of the last portfolio update. The log lines inside
     * updatePortfolio print them before they are recomputed.
     */
    double portFolioNetChange = 0;
    double portFolioNetChangePercent = 0;
    double portFolioDayChange = 0;
    double portFolioDayChangePercent = 0;
    /**
     * Holds err_color until the first portfolio update sets the trend colour.
     */
    int dayColor = R.color.err_color;
    private RadioGroup rgDashboard;
    ConstraintLayout constraintNews;
    AppCompatImageView imgLineFive;
    private ArrayList<SelectableItem> addCashOption = new ArrayList<>();
    AppCompatTextView tvCurrentValueOfPortfolio;


    /**
     * Resets both sections to their list state and shows the loading text before requesting
     * categories. The response arrives through this fragment's ApiCallback methods.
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

    @Override
    public final void x1(Bundle savedInstanceState) {
        super.x1(savedInstanceState);
        // Obtained once here; the other methods reach it only through this field.
        repository = RestRepository.getInstance();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // Check request code to identify the source activity/fragment
            if ((requestCode == AppUtils.DAHBOARD_NAVIGATION) && (resultCode == Activity.RESULT_CANCELED)) {

                // The repository is set when the fragment is created. This guard skips the reload
                // if a result arrives before that.
                if (repository != null) {

                    // Content is hidden behind the shimmer until the user config and terms check
                    // calls back into this fragment.
                    parentFrame.setVisibility(View.GONE);
                    shimmerBanner.setVisibility(View.VISIBLE);

                    // Check updated terms and conditions and get the latest user config
                    UserConfigManager.getInstance().checkUserConfigAndTerms(this);

                }
            }
            else if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
                DashboardNavigator.refreshDashboardBanners(mRoot, u0(), this);
                // A missing intent or a missing extra counts as false, so the sim flow starts only
                // on an explicit true.
                if (data != null)
                {
                    boolean isNTBFlow = data.getBooleanExtra("isNTBFlow", false);
                    if (isNTBFlow) {
                        startSimFlow(true);
                    }
                }
            }
            else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
                DashboardNavigator.refreshDashboardBanners(mRoot, u0(), this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Adds exactly two entries, fractions first and then pro. The list is not cleared first, so
     * each call appends two more entries.
     */
    public final void addCashOptions() {
        try {
            for (int i = 0; i < 2; i++)
            {
                SelectableItem money = new SelectableItem();

                if (i == 0) {
                    money.setImage(R.drawable.ic_dashboard_fraction);
                    money.setName(b2().getString(R.string.fractions));
                    money.setSubtitle("add cash for fraction");
                    money.clearSelection();
                } else if (i == 1) {
                    money.setImage(R.drawable.ic_dashbord_pro);
                    money.setName(b2().getString(R.string.pro));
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
     * A null response is ignored and leaves the news views unchanged. Stories are appended to
     * arrayListNews without clearing it, so repeated calls accumulate items.
     */
    public final void loadNews(final NewsResponse response) {
        if (response != null) {
            try {
                for (int i = 0; i < response.getData().getStories().size(); i++) {

                    NewsItem newsItem = new NewsItem();
                    newsItem.setViewType(0);
                    // Title, description and image all come from the story's author object. The
                    // post id comes from the story itself.
                    newsItem.setNewsTitle(response.getData().getStories().get(i).getNewsItem().getAuthor().getTitle());
                    newsItem.setNewsDescription(response.getData().getStories().get(i).getNewsItem().getAuthor().getDescription());
                    newsItem.setImageUrl(response.getData().getStories().get(i).getNewsItem().getAuthor().getImageUrl());
                    newsItem.setPostId(response.getData().getStories().get(i).getStoryId());
                    arrayListNews.add(newsItem);

                }

                // Visibility depends on the whole list, including items from earlier calls. If a
                // story throws partway through, the items added before it remain, and neither
                // visibility nor the adapter is updated.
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
     * Builds the portfolio totals from three holding groups: pro orders, the fraction summary and
     * the small-investment overview. Invested amounts always come from the server totals. The
     * current value comes from the server totals when isRefresh is true and from per-instrument
     * prices otherwise. isRefresh is unboxed, so it must not be null.
     */
    public final void updatePortfolio(final GetHoldingsResponse data, final Boolean isRefresh) {

        double totalInvestedFraction = 0;
        double totalCurrentFraction = 0;
        double sumLtpQty = 0;
        double sumLtpQtyFraction = 0;
        double sumLtpQtySmall = 0;
        // prevCloseQty is a single sum shared by all three groups, so the day change covers the
        // whole portfolio rather than one group.
        double prevCloseQty = 0;
        double totalInvestedAppreciate = 0;
        double currentAppreciate = 0;
        double totalInvestedPriceSmall = 0;
        double currentValuePriceSmall = 0;
        // With no data, every sum stays 0, and only the invested and current totals of 0 are
        // displayed.
        if (data != null && data.getData() != null) {
            if (data.getData().getProPortfolio() != null) {
                if (data.getData().getProPortfolio().getIndividualOrders() != null &&
                        data.getData().getProPortfolio().getIndividualOrders().size() > 0) {


                    for (int i = 0; i < data.getData().getProPortfolio().getIndividualOrders().size(); i++) {
                        for (int j = 0; j < data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().size(); j++) {
                            // A negative index means the instrument is absent from the instrument
                            // details, and the row adds nothing to any sum.
                            int p = indexOfAppreciateId(data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().get(j).getInstrumentAppreciateId());
                            if (p >= 0) {
                                // Price rule for every holding row: if the market is open, use the
                                // live snapshot's cfLast when it is present and non-zero, else the
                                // quote's last price, and compare against closePrice. If the
                                // market is not open, use fallbackPrice and compare against
                                // previousClose.
                                if (data.getInstrumentDetails().get(p).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                    QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(data.getInstrumentDetails().get(p).getDetails().getSymbol());
                                    if (quoteSnapshot != null && quoteSnapshot.getCfLast()!= null && quoteSnapshot.getCfLast() != 0.0) {

                                        sumLtpQty = sumLtpQty + (quoteSnapshot.getCfLast() * data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().get(0).getDetails().getQuantity());
                                        prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getClosePrice() * data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().get(0).getDetails().getQuantity());
                                    } else {

                                        sumLtpQty = sumLtpQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getLastPrice() * data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().get(0).getDetails().getQuantity());
                                        prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getClosePrice() * data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().get(0).getDetails().getQuantity());
                                    }
                                } else {

                                    sumLtpQty = sumLtpQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getFallbackPrice() * data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().get(0).getDetails().getQuantity());
                                    prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getPreviousClose() * data.getData().getProPortfolio().getIndividualOrders().get(i).getPortfolioDetails().get(0).getDetails().getQuantity());
                                }
                            }

                        }
                    }



                }

                totalInvestedAppreciate = data.getData().getProPortfolio().getTotalInvestedUsd();
                currentAppreciate = data.getData().getProPortfolio().getCurrentValue();
            }

            if (data.getData().getSummaryOverview() != null) {
                if (data.getData().getSummaryOverview().getIndividualGroups() != null &&
                        data.getData().getSummaryOverview().getIndividualGroups().size() > 0) {

                    for (int i = 0; i < data.getData().getSummaryOverview().getIndividualGroups().size(); i++) {
                        for (int j = 0; j < data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().size(); j++) {
                            for (int k = 0; k < data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().size(); k++) {

                                int g = indexOfAppreciateId(data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getInstrumentAppreciateId());
                                if (g >= 0) {

                                    if (data.getInstrumentDetails().get(g).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                        QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(data.getInstrumentDetails().get(g).getDetails().getSymbol());
                                        if (quoteSnapshot != null && quoteSnapshot.getCfLast()!= null && quoteSnapshot.getCfLast() != 0.0) {

                                            sumLtpQtyFraction = sumLtpQtyFraction + (quoteSnapshot.getCfLast() * data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getMarketQuantity());
                                            prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(g).getDetails().getPriceInfo().getQuote().getClosePrice() * data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getMarketQuantity());
                                        } else {

                                            sumLtpQtyFraction = sumLtpQtyFraction + (data.getInstrumentDetails().get(g).getDetails().getPriceInfo().getQuote().getLastPrice() * data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getMarketQuantity());
                                            prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(g).getDetails().getPriceInfo().getQuote().getClosePrice() * data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getMarketQuantity());
                                        }
                                    } else {

                                        sumLtpQtyFraction = sumLtpQtyFraction + (data.getInstrumentDetails().get(g).getDetails().getPriceInfo().getQuote().getFallbackPrice() * data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getMarketQuantity());
                                        prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(g).getDetails().getPriceInfo().getQuote().getPreviousClose() * data.getData().getSummaryOverview().getIndividualGroups().get(i).getPortfolioDetails().get(j).getGoalDetails().get(k).getDetails().getMarketQuantity());
                                    }
                                }

                            }
                        }
                    }


                }

                totalInvestedFraction = data.getData().getSummaryOverview().getInvestedTotal();
                totalCurrentFraction = data.getData().getSummaryOverview().getCurrentTotal();
            }


            if (data.getData().getPortfolioOverview() != null) {
                if (data.getData().getPortfolioOverview().getGroups() != null &&
                        data.getData().getPortfolioOverview().getGroups().size() > 0) {


                    for (int i = 0; i < data.getData().getPortfolioOverview().getGroups().size(); i++) {
                        for (int j = 0; j < data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().size(); j++) {
                            int p = indexOfAppreciateId(data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().get(j).getInstrumentAppreciateId());
                            if (p >= 0) {
                                if (data.getInstrumentDetails().get(p).getDetails().getMarketStatus().equalsIgnoreCase("market_open")) {
                                    QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(data.getInstrumentDetails().get(p).getDetails().getSymbol());
                                    if (quoteSnapshot != null && quoteSnapshot.getCfLast()!= null && quoteSnapshot.getCfLast() != 0.0) {

                                        sumLtpQtySmall = sumLtpQtySmall + (quoteSnapshot.getCfLast() * data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().get(j).getDetails().getMarketQuantity());
                                        prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getClosePrice() * data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().get(j).getDetails().getMarketQuantity());
                                    } else {

                                        sumLtpQtySmall = sumLtpQtySmall + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getLastPrice() * data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().get(j).getDetails().getMarketQuantity());
                                        prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getClosePrice() * data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().get(j).getDetails().getMarketQuantity());
                                    }
                                } else {

                                    sumLtpQtySmall = sumLtpQtySmall + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getFallbackPrice() * data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().get(j).getDetails().getMarketQuantity());
                                    prevCloseQty = prevCloseQty + (data.getInstrumentDetails().get(p).getDetails().getPriceInfo().getQuote().getPreviousClose() * data.getData().getPortfolioOverview().getGroups().get(i).getPortfolioDetails().get(j).getDetails().getMarketQuantity());
                                }
                            }

                        }
                    }


                }

                totalInvestedPriceSmall = data.getData().getPortfolioOverview().getInvestedTotal();
                currentValuePriceSmall = data.getData().getPortfolioOverview().getCurrentTotal();
            }
            // All sums up to here are in USD. Only the previous-close sum is converted now; the
            // live sums are converted later, together, in currentValueAll.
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


        // Example: invested totals of 100 + 50 + 25 = 175 USD with ratesUSD 83 give 14525, shown
        // after the rupee symbol.
        totalInvestedAll = totalInvestedFraction + totalInvestedAppreciate + totalInvestedPriceSmall;
        totalInvestedAll = totalInvestedAll * ratesUSD;

        // The refresh path trusts the server's current totals, and the other path revalues
        // holdings at the prices chosen above. Both feed the same net and day change calculations
        // below.
        if (isRefresh) {
            currentValueAll = totalCurrentFraction + currentAppreciate + currentValuePriceSmall;
            currentValueAll = currentValueAll * ratesUSD;

            tvCurrentValueOfPortfolio.setText(L0().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentInvestedPrice.setText(L0().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentValuePrice.setText(L0().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentValueAll));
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
            tvCurrentValueOfPortfolio.setText(L0().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentInvestedPrice.setText(L0().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalInvestedAll));
            txvCurrentValuePrice.setText(L0().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(currentValueAll));
            setupInvestedModules(totalInvestedFraction,
                    totalInvestedAppreciate,
                    totalInvestedPriceSmall,
                    sumLtpQtyFraction,
                    sumLtpQty,
                    sumLtpQtySmall);
        }
        portFolioNetChange = AppUtils.subtractPrecise(currentValueAll,totalInvestedAll);
        // Example: current 15000 against invested 14525 gives a net change of 475, about 3.27%.
        // With nothing invested, this double division yields NaN or Infinity rather than throwing.
        portFolioNetChangePercent= portFolioNetChange * 100 / totalInvestedAll;
        portFolioDayChange = AppUtils.subtractPrecise(currentValueAll,prevCloseQty);
        // If prevCloseQty is 0, for example when there are no holdings or data is null, this
        // percentage is NaN or Infinity.
        portFolioDayChangePercent= portFolioDayChange * 100 / prevCloseQty;

        androidx.fragment.app.FragmentActivity activity = b2();
        double currentValue = currentValueAll;
        // Analytics failures are caught here so that the trend colour and change views below are
        // still updated.
        try {
            AnalyticsTracker.clevertapDefaultInstance = com.clevertap.android.sdk.i0_2.c0(activity, null);
            // Cleared so that only PortfolioValue is sent in this profile update.
            AnalyticsTracker.profileUpdate.clear(); //Clear prevoius
            AnalyticsTracker.profileUpdate.put("PortfolioValue", currentValue);
            AnalyticsTracker.clevertapDefaultInstance.O0(AnalyticsTracker.profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        b2();

        // The colour follows total invested versus current value, whichever change period is
        // selected.
        int colorRes = ChartHelper.getTrendIconRes(totalInvestedAll, currentValueAll);
        dayColor = colorRes;

        // Only rb_day shows the day change. Any other checked id, including none, shows the net
        // change.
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

}
