package com.talvaren.android.activity.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.byo.EasyWayItem;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.HoldingMap;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.callback2.Lifecycle;
import compat.ColorUtils;
import app.callback4.CodeTextListener;
import app.callback4.CountListener;
import app.callback4.IntListener;
import app.callback4.RefreshListener;
import app.market.MarketResponse;
import models.DashboardItem;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardFragment extends Fragment
        implements
        ApiCallback,
        IntListener,
        CountListener,
        CommonOnBoardingActivity.OnBoardingItemListener,
        RefreshListener,
        CodeTextListener,
        AppUtils.ConversionRateCallback,
        UserConfigManager.UserConfigListener,
        TopPicksManager.TopPicksListener,
        Lifecycle {
    private static DashboardFragment instance;
    FrameLayout frameLayout;
    private int totalResponseArrive = 0;

    Context context;

    private ArrayList<Object> dashboardChartModelArrayList = new ArrayList<>();
    InstrumentListResponse topProPicksResponse2;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedChangeSavingsDay;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedChangeSavingsWeek;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedGoalDay;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedGoalWeek;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedProDay;
    HashMap<String, HoldingMap> timeSymbolSeriesMapCachedProWeek;
    ArrayList<Entry> chartValues = new ArrayList<>();
    ArrayList<Entry> chartValuesGoal = new ArrayList<>();
    ArrayList<Entry> chartValuesPro = new ArrayList<>();
    ConstraintLayout constraintNews, constraintResearch;
    AppCompatTextView tvCurrentValueOfPortfolio;
    RestRepository repository;
    double ratesUSD;

    private View layoutTransactionCounter;
    private AppCompatImageView divider_transaction_counter;
    private ConstraintLayout constraintSmallInvest;
    private View layoutEasySavingsData;
    private TextView tv_market_holiday_label2;

    private RecyclerView recyclerInvestedModuleList;
    private ConstraintLayout constraintLayoutNoDataNullInvestedList;
    private AppCompatTextView txvEasySavings;
    private View layoutDashboardView;
    private View shimmerDashboardView;
    private View layoutIntroducingEasySavings;
    private View shimmerEasyWays, shimmerNews, shimmerResearch, shimmerSmallInvestmentReturns;
    private AppCompatTextView txvEasyWays;
    private AppCompatImageView imgLineOne;
    private ConstraintLayout constraintEasyWays;
    private ArrayList<EasyWayItem> easyList = new ArrayList<EasyWayItem>();
    private int selectedPosition = 0;

    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    private boolean isPlotStarted = false;
    /**
     * Starts as closed, so without a cached market response the dashboard behaves as if the market
     * is closed.
     */
    private boolean isMarketClose = true;

    public final void fetchChartData(HashMap<String, String> symbol2SeriesMap) {

        try {
            // Reset before the new request so a count from an earlier round does not carry into
            // this one. Both lists are emptied for the same reason.
            totalResponseArrive = 0;
            if (chartValues != null && chartValues.size() > 0)
                chartValues.clear();
            if (dashboardChartModelArrayList != null && dashboardChartModelArrayList.size() > 0)
                dashboardChartModelArrayList.clear();


            List<String> listSeries = new ArrayList<>(symbol2SeriesMap.values());

            // The array is sized from the map, which matches the number of values copied into
            // listSeries. The order is the map's iteration order.
            String[] symbols = listSeries.toArray(new String[symbol2SeriesMap.size()]);
            // Position 0 requests the one-day series; every other position requests the one-week
            // series.
            if (selectedPosition == 0) {
                repository.getIntradayCache(this, "1D", symbols);
            } else {
                repository.getIntradayCache(this, "1W", symbols);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }


    public final void fetchDashboardData() {
        // These three labels match the three chart groups that are cached per day and per week:
        // pro, goal and change_savings.
        ArrayList<String> chartStatuses = new ArrayList<>();
        chartStatuses.add("pro");
        chartStatuses.add("goal");
        chartStatuses.add("change_savings");
        // All requests are sent without waiting on each other, so their results can arrive in any
        // order. Each is routed by its service name in onComplete.
        repository.executeRequest("v1/published_dynamic_banners/", this, repository.apiInterface.getDynamicBanners(ApplicationData.instance.getAccessToken()));
        repository.getNewsHeadlines(this, null, chartStatuses, null, null);
        repository.getCategories(this);
        repository.executeRequest("v1/get-fifth-transaction-status/", this, repository.apiInterfaceProOrders.getFifthTransactionStatus(ApplicationData.instance.getAccessToken()));

        try {
            // Wrapped separately so an exception from the easy savings call is logged instead of
            // reaching the caller.
            repository.getEasySavingsInvested(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void checkMarketStatus() {

        try {
            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                MarketResponse marketCloseResponse = ApplicationData.instance.getMarketCloseResponse();
                if (marketCloseResponse.getMessage() != null && marketCloseResponse.getMessage().equalsIgnoreCase("market_open")) {
                    // This method only ever clears isMarketClose, never sets it back to true. Once
                    // "market_open" has been seen, the flag stays false for the life of this
                    // fragment.
                    isMarketClose = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupTermsSpan() {
        try {
            AppUtils.setClickableSpan(tv_market_holiday_label2,
                    S0(R.string.transaction_reward_counter_desc),
                    S0(R.string.transaction_reward_counter_desc_terms),
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            FilterBottomSheet tradeBottomSheetProDetail = new FilterBottomSheet();
                            tradeBottomSheetProDetail.z2(true);
                            // The bundle is built with viewType "display_message". The keys below
                            // are added to the same bundle before it is handed to the sheet.
                            Bundle bundle = unnamed.BundleUtil.showWithArgs(tradeBottomSheetProDetail, B0(), "viewType", "display_message");
                            bundle.putString("header", L0().getString(R.string.terms_and_conditions));
                            bundle.putString("content", L0().getString(R.string.reward_5_transaction_terms_and_conditions));
                            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                            bundle.putInt("headerColor", R.color.adhar_text);
                            bundle.putInt("contentColor", R.color.text_55555A);
                            bundle.putString("button_text", L0().getString(R.string.okay));
                            tradeBottomSheetProDetail.f2(bundle);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // If the font or color lookup throws, the underline set first still
                            // applies and the rest of the paint keeps its defaults.
                            try {
                                ds.setUnderlineText(true);
                                ds.setTypeface(androidx.core.content.res.g_2.c(R.font.manrope_semibold, b2()));
                                ds.setColor(ColorUtils.getColor(b2(), R.color.color_FFFFFFFF));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cacheChartSeries() {
        try {
            isPlotStarted = true;


            // The cached series are copied from ApplicationData only while the market is closed.
            // Otherwise these fields keep whatever they held before, which is null until a first
            // copy. isPlotStarted is set either way.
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

    @Override
    public final void onIntChanged(int count) {
        try {
            // count indexes directly into the top picks list. An out-of-range index or a null
            // response or status throws, which the catch below only logs.
            Instrument mPopularLists = topProPicksResponse2.getData().get(count);
            String instrumentStatus = mPopularLists.getInstrumentStatus();
            // Statuses are matched case-insensitively. Any status other than ACTIVE, INACTIVE,
            // CLOSE_ONLY or HALTED does nothing.
            if (instrumentStatus.equalsIgnoreCase("ACTIVE")) {
                PriceChange com = AppUtils.computeChangeForSymbol(mPopularLists.getValues().getStockPrice(),
                        mPopularLists.getStreamingRic(), ratesUSD, mPopularLists.getValues());


                if (topProPicksResponse2.getData().get(count).isFractionEnabled()) {

                    // Fractional instruments wait for remote feature flags before opening the buy
                    // screen, so the launch happens in the callback and not in this call. On
                    // failure nothing is opened.
                    RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                        @Override
                        public void onSuccess2(Map<String, FirebaseRemoteConfigValue> remoteValuesMap) {

                            remoteValuesMap.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).e();
                            remoteValuesMap.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).e();
                            remoteValuesMap.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).e();

                            if (ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && AppUtils.checkOnboardingComplete(b2())) {

                                double price = com.getStockPrice();


                                double finalPrice = price;

                                String riskView = "";
                                if (topProPicksResponse2.getData().get(count).getPublicTags() != null)
                                    riskView = AppUtils.getRiskLabel(topProPicksResponse2.getData().get(count).getPublicTags());

                                String changePerc = com.getPricePercentage();
                                // In the fractional path the buy screen opens only when l1()
                                // returns true. The non-fractional path below has no such check.
                                if (l1()) {

                                    // The price is the stock price converted with ratesUSD, while
                                    // the unconverted stock price is passed further down.
                                    // getSupportedRicList() needs at least two entries for get(0)
                                    // and get(1).
                                    ProOrderLauncher.openBuyActivity(
                                            b2(),
                                            topProPicksResponse2.getData().get(count).getSymbol(),
                                            topProPicksResponse2.getData().get(count).getName(),
                                            finalPrice * ratesUSD,
                                            riskView,
                                            changePerc,
                                            topProPicksResponse2.getData().get(count).getImage(),
                                            topProPicksResponse2.getData().get(count).getSupportedRicList().get(0),
                                            topProPicksResponse2.getData().get(count).getAppreciateId(),
                                            topProPicksResponse2.getData().get(count).getValues().getStockPrice(),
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
                    if (ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && AppUtils.checkOnboardingComplete(b2())) {

                        // Same conversion as the fractional path: the stock price times ratesUSD.
                        // For example, 10.0 at a rate of 83.0 gives 830.0.
                        double price = (com.getStockPrice()) * ratesUSD;


                        ProOrderLauncher.openBuyActivity(
                                b2(),
                                topProPicksResponse2.getData().get(count).getSymbol(),
                                topProPicksResponse2.getData().get(count).getName(),
                                price,
                                AppUtils.getRiskLabel(topProPicksResponse2.getData().get(count).getPublicTags()),
                                changePerc,
                                topProPicksResponse2.getData().get(count).getImage(),
                                topProPicksResponse2.getData().get(count).getSupportedRicList().get(0),
                                topProPicksResponse2.getData().get(count).getAppreciateId(),
                                topProPicksResponse2.getData().get(count).getValues().getStockPrice(),
                                topProPicksResponse2.getData().get(count).getSupportedRicList().get(1),
                                topProPicksResponse2.getData().get(count).getStreamingRic(),
                                topProPicksResponse2.getData().get(count).getType());
                    }
                }
            } else if (instrumentStatus.equalsIgnoreCase("INACTIVE")) {

                Snackbar.C(u0(), frameLayout, ColorUtils.getString(u0(), R.string.trading_status_inactive), Snackbar.LENGTH_SHORT).E();

            } else if (instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {

                Snackbar.C(u0(), frameLayout, ColorUtils.getString(u0(), R.string.trading_status_close_only), Snackbar.LENGTH_SHORT).E();

            } else if (instrumentStatus.equalsIgnoreCase("HALTED")) {

                Snackbar.C(u0(), frameLayout, ColorUtils.getString(u0(), R.string.trading_status_halted), Snackbar.LENGTH_SHORT).E();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serializes an InstrumentRequest that carries only the appreciate ID of the pick at this
     * position.
     */
    public final com.google.gson.JsonObject buildPickRequestJson(int position) {
        try {
            InstrumentRequest m = new InstrumentRequest();

            Instrument mSignalsList = topProPicksResponse2.getData().get(position);
            m.setInstrument(mSignalsList.getAppreciateId());

            com.google.gson.Gson gson = new com.google.gson.Gson();
            return (com.google.gson.JsonObject) gson.m(m);


        } catch (Exception ex) {
            return androidx.activity.b_2.f(ex);
        }

    }


    @Override
    public final void onWarning(String warning) {

    }

    /**
     * Dispatches on the service name passed with the request. For most known services this hides
     * the section's shimmer and content or shows its empty state. Unmatched names fall through to
     * a toast.
     */
    @Override
    public final void onComplete(String msg, String service_name) {
        try {
            switch (service_name) {
                case "v1/category/":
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
                    loadNews();
                    break;

                case "v1/post/":
                    ViewUtils.toggleViewPair(shimmerSmallInvestmentReturns, constraintSmallInvest, false);
                    ViewUtils.toggleViewPair(shimmerResearch, constraintResearch, false);
                    break;

                case "v2/rkd/company/":
                    try {
                        // The runnable is posted only while u0() is non-null.
                        if (u0() != null) {
                            com.microsoft.appcenter.utils.d_2.a(new PendingInvestmentsRunnable(this));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case "v2/get-holdings":
                    // For holdings the shimmer is hidden, the list is refreshed and then replaced
                    // by the no-data view, and the portfolio value shows "-".
                    ViewUtils.toggleViewPair(shimmerDashboardView, layoutDashboardView, false);
                    refreshInvestedList();
                    constraintLayoutNoDataNullInvestedList.setVisibility(View.VISIBLE);
                    recyclerInvestedModuleList.setVisibility(View.GONE);
                    tvCurrentValueOfPortfolio.setText("-");

                    break;
                default:
                    // The message is shown only when a context is held and l1() returns true.
                    if (context != null && l1())
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final ArrayList<EasyWayItem> buildEasyList() {

        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && !ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isGoalInvested()) {
            // Items are appended to the easyList field, which is never cleared in this method.
            // Each call therefore adds to what earlier calls added, and the returned list is that
            // same field.
            easyList.add(new EasyWayItem(
                    L0().getString(R.string.save_and_achieve),
                    R.drawable.ic_save_achieve_icon,
                    L0().getColor( R.color.bg_0461E5),
                    L0().getString(R.string.save_30_more),
                    L0().getString(R.string.set_goals)
            ));
        }

        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null && !ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isProInvested()) {
            easyList.add(new EasyWayItem(
                    L0().getString(R.string.trade_us_stock),
                    R.drawable.ic_dashbord_pro,
                    L0().getColor(R.color.chart_cyan),
                    L0().getString(R.string.etfs_invest_in),
                    L0().getString(R.string.invest_now)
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

        // The shimmer is swapped for the content whether or not any item was added.
        ViewUtils.toggleViewPair(shimmerEasyWays, constraintEasyWays, false);
        return easyList;
    }


    @Override
    public final void onRefresh() {
    }

    /**
     * Linear search that returns the first matching index, or -1 when the ID is absent or the list
     * is empty. appreciateId must be non-null because equals is called on it.
     */
    public final int indexOfAppreciateId(String appreciateId) {
        for (int i = 0; i < arrayInividualAppreciateIds.size(); i++) {
            if (appreciateId.equals(arrayInividualAppreciateIds.get(i)))
                return i;
        }
        return -1;
    }

    /**
     * An item is added only when its flag in the investment status is set and its invested amount
     * is above zero. With neither, the list is empty.
     */
    public final ArrayList buildInvestedModules(double goalInvested, double proInvested, double goalCurrent, double proCurrent) {
        try {

            // This line reads the investment status before the null checks below. If the user
            // config or its status is null, it throws here and the method returns an empty list
            // from the catch.
            System.out.println("ApplicationData.instance.goalinvested= " + ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isGoalInvested());

            ArrayList list = new ArrayList();

            // Add data to the list if there are investments
            if (ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isGoalInvested()
                    && goalInvested > 0) {
                String savingsText = L0().getString(R.string.goals);
                int savingsBackground = L0().getColor(R.color.bg_0461E5);
                b2();
                int savingsTrendIcon = ChartHelper.getTrendIconRes(goalInvested, goalCurrent); // line chart arrow
                b2();
                double savingsProfitLoss = goalCurrent - goalInvested;
                // A loss shows the error color; a zero or positive difference shows green.
                int gainLossColor = savingsProfitLoss < 0 ? R.color.err_color : R.color.green;  // arrow color
                // The percentage is taken as (invested - current) * 100 / invested, so it is
                // positive when the value has fallen. For example, invested 200 and current 150
                // gives 25, while current 250 gives -25. The goalInvested > 0 check above keeps
                // the division away from zero.
                double savingsProfitLossPct = (goalInvested - goalCurrent) * 100 / goalInvested;

                list.add(new DashboardItem(savingsText, R.drawable.ic_save_achieve_icon, savingsBackground, chartValuesGoal, savingsTrendIcon, savingsProfitLossPct, gainLossColor, goalInvested, goalCurrent));
            }

            // Add data to the list if there are investments
            if (ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getInvestmentStatus().isProInvested()
                    && proInvested > 0) {
                String tradeText = L0().getString(R.string.trade);
                int tradeBackground = L0().getColor(R.color.chart_cyan);
                b2();
                int tradeTrendIcon = ChartHelper.getTrendIconRes(proInvested, proCurrent); // line chart arrow
                b2();
                double tradeProfitLoss = proCurrent - proInvested;
                int gainLossColorForDollarInvestment = tradeProfitLoss < 0 ? R.color.err_color : R.color.green;  // arrow color
                // Same formula as the goals item: (proInvested - proCurrent) * 100 / proInvested.
                // With invested 80 and current 100 this gives -25. The proInvested > 0 check keeps
                // the divisor nonzero.
                double tradeProfitLossPct = (proInvested - proCurrent) * 100 / proInvested;

                list.add(new DashboardItem(tradeText, R.drawable.ic_dashbord_pro, tradeBackground, chartValuesPro, tradeTrendIcon, tradeProfitLossPct, gainLossColorForDollarInvestment, proInvested, proCurrent));
            }

            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }
}
