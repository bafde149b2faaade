/*
 * A stock detail screen for one instrument. It reads the instrument's fields from the launching
 * intent. It then gets a conversion rate, and that rate starts a chain of repository requests:
 * holdings, then quotes, then chart caches. Each request reports back through onError2, which
 * carries the response object keyed by endpoint path, or through onComplete, which carries only a
 * message and takes the no-data path. Shared fields such as ratesUSD, stockQuantity,
 * instrumentStatus, selectedPosition and chartLoaded carry state between these callbacks. Live
 * prices arrive as MQTT broadcasts, are copied into a shared snapshot, and are republished through
 * DataStreamHolder.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.watch_list.WatchListBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.StockPriceViewModel;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.protradeAdapter.ProTradePagerAdapter;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.callback4.CodeTextListener;
import compat.ColorUtils;
import app.binding.StockDetailBinding;
import holdings.GetHoldingsResponse;
import app.model.instrument.InstrumentListResponse;
import app.market.MarketResponse;
import app.pojo.mqtt.QuoteData;
import com.google.android.flexbox.FlexDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for everything it starts. ApiCallback answers arrive in
 * onError2 and onComplete. A rate that arrives later comes through onConversionRateReceived and
 * re-enters fetchRates. CodeTextListener calls come into onCodeText, button taps into onClick, and
 * tab radio changes into onCheckedChanged.
 */
public class StockDetailsActivity extends BaseActivity
        implements
        ApiCallback,
        AppUtils.ConversionRateCallback,
        CodeTextListener,
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    public static final int R = 0;

    /*
        Binding
     */
    protected StockDetailBinding binding;

    /*
          --------------------------------
          Variable Members (Strings, ints, etc.)
          --------------------------------
          */
    protected String
            appreciateId,
            ricSymbolName,
            ricSymbolNameN = "",
            stockName,
            stockImage,
            stockValue,
            stockDesc,
            stockType,
            stockPerformer,
            marketStatus,
            product,
            priceDayDifferenceValue,
            selectedPeriodData = "1D",
            mqttPricePercentage = "",
            ricSymbol,
            streamingRic,
            symbol,
            instrumentStatus = "ACTIVE",
            priceValue;

    /**
     * isFav is read from the "isFav" extra and used by updateFavouriteIcon. isHeldQty is read from
     * "is_held_qty" and handed unchanged to ProTradePagerAdapter when the tabs are built.
     */
    protected boolean
            isFav,
            isHeldQty;

    /**
     * onCodeText reads this flag to choose between the sell launcher and the buy launcher. The buy
     * button click sets it to false before opening the buy screen.
     */
    protected boolean isSellSelected;

    /**
     * Every raw price is multiplied by ratesUSD before it is shown. While ratesUSD is still 0, the
     * MQTT receiver drops every message and refreshPriceFromCache hides both order buttons.
     * stockQuantity starts at 0, so applyInstrumentStatus picks the smaller tab counts until a
     * holdings answer sets a positive quantity.
     */
    protected double
            quotesStockPrice,
            ratesUSD,
            prevCloseValue,
            stockPrice,
            stockQuantity = 0.0;

    /**
     * stockFav holds a drawable resource id for the favourite icon, not a flag. colorGraph holds a
     * colour resource id. renderIntradayChart chooses colorGraph, and ChartFragment pages receive
     * it when MapPageAdapter creates them.
     */
    protected int
            stockFav,
            colorGraph;

    /**
     * This flag gates onPeriodSelected. A period tap is ignored while a chart request is
     * outstanding. Every chart outcome sets it back to true: rendered, null, failed, or a message
     * in onComplete.
     */
    protected boolean chartLoaded = false;


    /*
      --------------------------------
      Data Structures
      --------------------------------
      */
    protected ArrayList<InterDayResponse.DataItem> chartList;
    /**
     * The adapter for the period chips, built in setupPeriodAdapter. onPeriodSelected refreshes it
     * after changing the selected flags.
     */
    protected com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter periodAdapter;
    /**
     * A one-element array holding appreciateId, built in onCreate and sent to getRkdQuotes by
     * refreshPriceFromCache.
     */
    private String[] companyIdArray = {};
    private ArrayList<String> companyId = new ArrayList<>();
    /**
     * The holdings filter lists: one product and one instrument id, both filled in onCreate and
     * passed to getHoldingsWithFilters.
     */
    private ArrayList<String> arrayProduct, arrayInstrumentIds;
    /**
     * Seven options in the order 1D, 1W, 1M, 3M, 1Y, 5Y, ALL. An option's index is also its
     * selectedPosition value and its vpMaps page index.
     */
    protected List<com.talvaren.android.response_pojoUtility.PeriodOption> periodList = new ArrayList<>();
    /**
     * The date-keyed chart points for the current period, taken from the cache response's map for
     * the selected ric. The same map is published to DataStreamHolder.
     */
    Map<String, InterDayResponse.DataItem> chartListMap;

    /*
        MQTT object
     */
    protected com.talvaren.android.common_for_app.mqtt.PahoMqttClient pahoMqttClient;
    /**
     * This client is passed with streamingRic to unsubscribe the topic in onDestroy, but only when
     * pahoMqttClient is non-null.
     */
    protected info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;


    /*
      --------------------------------
      ViewModel & Repository
      --------------------------------
      */
    public StockPriceViewModel model;
    /**
     * The RestRepository singleton, set in onCreate. Every request passes this activity as the
     * callback, so all answers return to onError2 or onComplete.
     */
    private RestRepository repository;
    /**
     * Holds the quote and favourite stream observers so that onDestroy can dispose both together.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();


    /*
      --------------------------------
      MQTT & Streaming
      --------------------------------
      */
    protected boolean isFirstTimeMapLoad = true;
    /**
     * The most recent MQTT payload parsed by dataReceiver. Only its last price, net change and
     * percentage are copied on.
     */
    QuoteData mqttMessageResponse;
    /**
     * A single snapshot object created in onCreate. dataReceiver updates it in place and
     * republishes it for every accepted message.
     */
    protected com.talvaren.android.response_pojoUtility.QuoteSnapshot stockPriceModel;
    /**
     * Both observers are created in onCreate and subscribed to DataStreamHolder streams. They are
     * tracked in compositeDisposable.
     */
    io.reactivex.observers.DisposableObserver<com.talvaren.android.response_pojoUtility.QuoteSnapshot> observer;
    io.reactivex.observers.DisposableObserver<Boolean> observerFav;

    /**
     * These flags are copied from intent extras. isFromDashBoard and isFromGloableSearch decide
     * which rule updateFavouriteIcon uses.
     */
    protected boolean
            isFromTrade = false,
            fromOrderPlaced = false,
            isFromDashBoard = false,
            isFromGloableSearch = false;

    /**
     * selectedPosition chooses the chart request: positions 0 and 1 use the intraday cache with
     * ricSymbolName, and higher positions use the interday cache with ricSymbolNameN.
     * periodListPosition is the vpMaps page to show.
     */
    protected int
            selectedPosition = 0,
            periodListPosition = 0,
            k = -1;


    /*
      --------------------------------
      BroadcastReceiver (dataReceiver)
      --------------------------------
      */
    protected final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        // Registered for "mqttData" in onResume and unregistered in onDestroy. Each broadcast
        // carries the topic and the raw JSON text as extras.
        @Override
        public final void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("topic");
            String mqttMessage = intent.getStringExtra("newData");
            if (com.talvaren.android.common_for_app.mqtt.PahoMqttClient.isValidJson(mqttMessage)) {
                try {
                    if (com.talvaren.android.common_for_app.mqtt.PahoMqttClient.isValidJson(mqttMessage)) {
                        mqttMessageResponse = new com.google.gson.Gson().fromJson(mqttMessage, QuoteData.class);
                        // Only messages for this screen's topic pass this check. For example,
                        // subscribeStreaming builds "ric/X" from a ricSymbolName of "X", and a
                        // message on any other topic is ignored.
                        if (topic != null && topic.equals(streamingRic)) {
                            if (ratesUSD != 0) {
                                // A message is accepted only when a rate is known and the last
                                // price, percentage and net change are all present. A net change
                                // of exactly 0 is dropped, so the snapshot keeps its previous
                                // values.
                                if (mqttMessageResponse.getCfLast() != null &&
                                        mqttMessageResponse.getPctchng() != null &&
                                        mqttMessageResponse.getNetchng1() != null &&
                                        mqttMessageResponse.getNetchng1() != 0 &&
                                        ratesUSD != 0) {
                                    // The shared snapshot is mutated in place and pushed again, so
                                    // the QuoteObserver subscribed in onCreate receives the same
                                    // instance each time.
                                    stockPriceModel.setStreamingRic(streamingRic);
                                    stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                                    stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                                    stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());
                                    DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Opens the landscape chart and copies the current state into extras. This includes the rate,
     * the previous close, the day-change label and selectedPosition, so the landscape view starts
     * on the same period. quotesStockPrice is sent as the current price, so it must already
     * include the rate.
     */
    public static void openChartLandscape(StockDetailsActivity screen) {
        androidx.datastore.preferences.b_2.logChartExpandClick("StockDetails");

        Intent intent = new Intent(screen, ChartLandscapeActivity.class);
        intent.putExtra("appreciateId", screen.appreciateId);
        intent.putExtra("ricSymbolName", screen.ricSymbolName);
        intent.putExtra("ricSymbolNameN", screen.ricSymbolNameN);
        intent.putExtra("currentStockPrice", screen.quotesStockPrice);
        intent.putExtra("moduleName", screen.product);
        intent.putExtra("priceDayDifferenceValue", screen.priceDayDifferenceValue);
        intent.putExtra("ricSymbol", screen.ricSymbol);
        intent.putExtra("ratesUsd", screen.ratesUSD);
        intent.putExtra("closeValue", screen.prevCloseValue);
        intent.putExtra("chartPosition", screen.selectedPosition);
        screen.startActivity(intent);
    }

    /**
     * Clears the flag so the sheet can be shown again.
     */
    public static void resetOauthSheet(StockDetailsActivity screen) {
        screen.oauthBottomSheetShown = false;
    }

    /**
     * Reached through the lambda that setupPeriodAdapter gives PeriodAdapter. It resets the chart
     * area to a loading state and requests the cache for the chosen period. The answer arrives in
     * onError2 or onComplete, and renderIntradayChart then draws it.
     */
    public static void onPeriodSelected(
            StockDetailsActivity screen,
            int position,
            com.talvaren.android.response_pojoUtility.PeriodOption item) {
        try {
            if (screen.chartLoaded) {
                // Clearing the flag first makes every later tap a no-op until a chart callback
                // sets it again. Without this, overlapping requests could paint an earlier
                // period's data over a later one.
                screen.chartLoaded = false;
                // Exactly one option ends up selected. For example, tapping index 3 marks 3M as
                // selected and the other six as unselected.
                for (int i = 0; i < screen.periodList.size(); i++) {
                    screen.periodList.get(i).setSelected(position == i);
                }
                screen.selectedPosition = position;
                screen.selectedPeriodData = item.getPeriodString();

                screen.periodAdapter.notifyDataSetChanged();

                // The old points and chart are cleared before the request. This keeps the previous
                // period's line from showing while the new one loads.
                screen.chartList.clear();
                screen.binding.lineChart.clear();
                screen.binding.lineChart.setNoDataText(screen.getString(com.talvaren.android.R.string.loading));
                screen.binding.lineChart.invalidate();
                screen.periodListPosition = position;
                screen.binding.shimmerChartInner.shimmerMain.setVisibility(View.VISIBLE);
                screen.binding.constraintOverviewBottomChartInner.setVisibility(View.GONE);

                String[] ricArry = new String[]{screen.ricSymbolName};

                // The 1D and 1W periods use the intraday cache keyed by the first supported ric.
                // The longer periods use the interday cache keyed by the second supported ric,
                // which bindInstrument stored in ricSymbolNameN.
                if (position == 0 || position == 1) {
                    System.out.println("calling here = ");
                    screen.repository.getIntradayCache(screen, item.getPeriodString(), ricArry);

                } else {
                    screen.repository.getInterdayCache(screen, item.getPeriodString(), new String[]{screen.ricSymbolNameN});
                }

                // Moves vpMaps to the page for the same period index without animation.
                screen.binding.vpMaps.setCurrentItem(screen.periodListPosition, false);


                // The cases follow periodList order, so case 4 is 1Y. Each case sets the label and
                // puts the overview texts into their grey loading state, which renderIntradayChart
                // later replaces.
                switch (screen.selectedPosition) {
                    case 0: {
                        screen.binding.txvCurrently.setText(screen.getString(com.talvaren.android.R.string.one_day_label));
                        screen.resetOverviewPrice();
                        break;
                    }
                    case 1: {
                        screen.binding.txvCurrently.setText(screen.getString(com.talvaren.android.R.string.one_week_label));
                        screen.resetOverviewPrice();

                        break;
                    }
                    case 2: {
                        screen.binding.txvCurrently.setText(screen.getString(com.talvaren.android.R.string.one_month_label));
                        screen.resetOverviewPrice();

                        break;
                    }
                    case 3: {
                        screen.binding.txvCurrently.setText(screen.getString(com.talvaren.android.R.string.three_month_label));
                        screen.resetOverviewPrice();

                        break;
                    }
                    case 4: {
                        screen.binding.txvCurrently.setText(screen.getString(com.talvaren.android.R.string.one_year_label));
                        screen.resetOverviewPrice();

                        break;
                    }

                    case 5: {
                        screen.binding.txvCurrently.setText(screen.getString(com.talvaren.android.R.string.five_year_label));
                        screen.resetOverviewPrice();
                        break;
                    }
                    case 6: {
                        screen.binding.txvCurrently.setText(screen.getString(com.talvaren.android.R.string.all_label));
                        screen.resetOverviewPrice();
                        break;
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a quotes answer passed on by onError2. It reads only the first data item, so that
     * list must be non-empty. The item's supported ric list needs at least two entries: index 0 is
     * the intraday ric and index 1 is the interday ric. If either lookup fails, the exception
     * reaches the catch in onError2.
     */
    public final void bindInstrument(final InstrumentListResponse response) {
        ViewUtils.toggleViewPair(
                binding.shimmerBuySell.shimmerMain,
                binding.clBuySellSub, false);
        // When the status flag is false, nothing is bound and the buy/sell shimmer is simply
        // hidden.
        if (response.isStatus()) {
            // The status and PTP flag change only when a non-empty instrument status is present.
            // In that case applyInstrumentStatus rebuilds the visibility and tab count.
            if (response.getData() != null &&
                    response.getData().get(0).getInstrumentStatus() != null &&
                    !response.getData().get(0).getInstrumentStatus().isEmpty()) {
                instrumentStatus = response.getData().get(0).getInstrumentStatus();
                isPtp = response.getData().get(0).getIsPtp();
                applyInstrumentStatus(instrumentStatus);
            }

            stockType = response.getData().get(0).getType();
            binding.txvSymbolType.setText(stockType);

            marketStatus = response.getMarketStatus();
            // The helper returns a raw price and a change label, and the price is converted with
            // the rate. For example, a raw price of 150 at a rate of 80 gives a stockPrice of
            // 12000.
            PriceChange change = AppUtils.computeChangeForSymbol(
                    response.getMarketStatus(),
                    response.getData().get(0).getStreamingRic(),
                    ratesUSD,
                    response.getData().get(0).getValues()
            );
            priceValue = change.getPricePercentage();
            stockPrice = change.getPrice() * ratesUSD;
            // A zero price shows "-". A zero rate also gives a zero price here, so it shows "-" as
            // well.
            if (stockPrice == 0) {
                binding.txvSymbolValue.setText("-");
            } else {
                binding.txvSymbolValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) +
                        NumberFormatUtils.formatAmount(stockPrice));
            }
            // The price is pushed into the view model's stock price value for anything observing
            // it.
            model.getStockPrice().setValue(stockPrice);
            AppUtils.setChangeColor(getApplicationContext(), getResources().getString(com.talvaren.android.R.string.rupee_symbol) +
                    priceValue, binding.txvSymbolHighLowValue);

            ricSymbolName = response.getData().get(0).getSupportedRicList().get(0);

            ricSymbolNameN = response.getData().get(0).getSupportedRicList().get(1);
            quotesStockPrice = change.getPrice() * ratesUSD;
            priceDayDifferenceValue = change.getPricePercentage();

            // A zero previous close from the server does not overwrite an earlier non-zero value.
            // 1D chart filling depends on this value.
            if(response.getData().get(0).getValues().getPREVCLOSE1() != 0.0){
                prevCloseValue = response.getData().get(0).getValues().getPREVCLOSE1();
            }


            {
                String currency = getResources().getString(com.talvaren.android.R.string.rupee_symbol);
                String formatted = NumberFormatUtils.formatAmount(quotesStockPrice);
            }

            // After the quote is bound, the 1D intraday chart is requested for the first supported
            // ric.
            String[] ricArray = {ricSymbolName};
            repository.getIntradayCache(this, "1D", ricArray);
        }
    }

    /**
     * Puts both overview texts into grey loading text and removes the arrow. It is used whenever
     * chart data is being waited for, so renderIntradayChart always starts from this state.
     */
    public final void resetOverviewPrice() {
        try {
            binding.txvOverViewPercentage.setTextColor(ColorUtils.getColor(this, com.talvaren.android.R.color.grey));
            binding.txvOverViewPrice.setTextColor(ColorUtils.getColor(this, com.talvaren.android.R.color.grey));

            binding.txvOverViewPercentage.setText(getString(com.talvaren.android.R.string.loading));
            binding.txvOverViewPrice.setText(getString(com.talvaren.android.R.string.loading));

            binding.imgUpArrow.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rate helper answers here when the rate comes later. Re-entering fetchRates with the
     * value stores it and starts the holdings and market timing requests.
     */
    @Override
    public final void onConversionRateReceived(final Double rate) {
        fetchRates(rate);
    }

    /**
     * Holds one ChartFragment page per period. Its page order must match periodList and the
     * selectedPosition switch in onPeriodSelected.
     */
    public final class MapPageAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        private final ArrayList<Fragment> mFragments = new ArrayList<>();

        public MapPageAdapter(final FragmentManager fm) {
            super(fm, 0);
        }

        @Override
        public final int getCount() {
            // Fixed at seven pages, the same as the number of options that loadPeriods adds.
            return 7;
        }

        /**
         * Each page is created with the rate and colorGraph as they are at creation time.
         * renderIntradayChart sets colorGraph before it first attaches this adapter, so pages take
         * the colour of the first drawn chart.
         */
        @Override
        public final Fragment getItem(int position) {
            ChartFragment fragment = null;
            String mPeriod = periodList.get(periodListPosition).getPeriodString();

            int periodPosition = periodListPosition;
            try {
                switch (position) {
                    case 0:
                        int graphColor = colorGraph;
                        fragment = ChartFragment.newInstance(
                                ratesUSD, "1D",
                                colorGraph
                        );


                        break;
                    case 1:
                        fragment = ChartFragment.newInstance(
                                ratesUSD, "1W", colorGraph);

                        break;
                    case 2:
                        fragment = ChartFragment.newInstance(
                                ratesUSD, "1M",
                                colorGraph
                        );

                        break;
                    case 3:
                        fragment = ChartFragment.newInstance(
                                ratesUSD, "3M",
                                colorGraph
                        );
                        break;
                    case 4:
                        fragment = ChartFragment.newInstance(
                                ratesUSD, "1Y",
                                colorGraph
                        );
                        break;
                    case 5:
                        fragment = ChartFragment.newInstance(
                                ratesUSD, "5Y",
                                colorGraph
                        );
                        break;
                    case 6:
                        fragment = ChartFragment.newInstance(
                                ratesUSD, "AL",
                                colorGraph
                        );
                        break;
                }
            } catch (Exception e) {
                // a page whose chart could not be created stays empty
            }
            return fragment;
        }

        @Override
        public final int getItemPosition(@NonNull Object object) {
            // Returning -2, PagerAdapter.POSITION_NONE, tells the pager to treat every page as
            // changed. Pages are therefore recreated after a data set change instead of being
            // reused.
            return -2;
        }
    }

    /**
     * Orders the chart map keys by parsing each one as a date string with AppUtils.parseIstDate.
     * Sorting with it puts the oldest key first and the newest last, which renderIntradayChart
     * relies on for its start and end closes.
     */
    public final class DateComparator implements Comparator {
        @Override
        public final int compare(Object key1, Object key2) {

            Date dt1 = AppUtils.parseIstDate((String) key1);
            Date dt2 = AppUtils.parseIstDate((String) key2);
            // Equal dates give 0 and a later first date gives 1, so the sort is ascending. For
            // example, a key from the morning sorts before one from the afternoon of the same day.
            if (dt1.equals(dt2)) {
                return 0;
            } else if (dt1.after(dt2)) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Subscribes only when the market timing answer stored in ApplicationData says "market_open".
     * onCreate calls this once. If no market timing answer is stored yet at that point, no
     * subscription is made from here.
     */
    public final void subscribeStreaming() {
        if (ApplicationData.instance.getMarketCloseResponse() != null &&
                ApplicationData.instance.getMarketCloseResponse().getData() != null &&
                ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus() != null &&
                ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus().equals("market_open")) {
            try {
                // If the intent gave no streaming topic, it is built as "ric/" followed by
                // ricSymbolName. dataReceiver compares incoming topics against this same value.
                if (streamingRic == null) {
                    streamingRic = "ric" + "/" + ricSymbolName;
                }
                AppUtils.subscribeToTopic(streamingRic);
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the favourite icon. When opened from the dashboard, the stockFav extra is kept as
     * given. When opened from search, isFav decides. Otherwise portfolio membership decides,
     * unless the from_flutter extra is true, in which case isFav decides.
     */
    public final void updateFavouriteIcon() {
        try {
            if (!isFromDashBoard) {
                if (isFromGloableSearch) {
                    if (isFav) {
                        stockFav = com.talvaren.android.R.drawable.ic_watchlist_favourite;
                    } else {
                        stockFav = com.talvaren.android.R.drawable.ic_shape_favourite;
                    }
                } else {
                    if (AppUtils.isPortfolioSymbol(appreciateId)) {
                        stockFav = com.talvaren.android.R.drawable.ic_watchlist_favourite;
                    } else {
                        stockFav = com.talvaren.android.R.drawable.ic_shape_favourite;
                    }
                    if (getIntent().getBooleanExtra("from_flutter", false)) {
                        previousFav = isFav;
                        if (previousFav) {
                            stockFav = com.talvaren.android.R.drawable.ic_watchlist_favourite;
                        } else {
                            stockFav = com.talvaren.android.R.drawable.ic_shape_favourite;
                        }
                    }
                }
            }
            // The chosen icon is applied and the shimmer over the type and favourite row is
            // hidden, even when opened from the dashboard.
            binding.imgFavourite.setImageResource(stockFav);
            ViewUtils.toggleViewPair(
                    binding.shimmerStockTypeFav.shimmerMain,
                    binding.clStockTypeFav,
                    false
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupPeriodAdapter() {
        try {
            // The adapter's callback receives the tapped position and option and passes them to
            // onPeriodSelected.
            periodAdapter = new com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter(
                    this, periodList,
                    (position, item) -> onPeriodSelected(this, position, item)
            );
            new LinearLayoutManager(this).setOrientation(LinearLayoutManager.HORIZONTAL);

            // The chips flow in a row and wrap onto further lines instead of scrolling sideways.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW);
            layoutManager.setFlexWrap(1);
            layoutManager.setFlexDirection(0);
            layoutManager.setJustifyContent(4);
            binding.recyclerMonthWise.setLayoutManager(layoutManager);
            binding.recyclerMonthWise.setAdapter(periodAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the seven period options with 1D preselected and sets the 1D label. It prepares the
     * overview change text from the last traded cache, then builds the adapter. onCreate calls it
     * once, and a second call would add seven more options.
     */
    public final void loadPeriods() {
        try {
            periodList.add(
                    new com.talvaren.android.response_pojoUtility.PeriodOption(
                            "1D",
                            true));
            periodList.add(
                    new com.talvaren.android.response_pojoUtility.PeriodOption(
                            "1W",
                            false));
            periodList.add(
                    new com.talvaren.android.response_pojoUtility.PeriodOption(
                            "1M",
                            false));
            periodList.add(new com.talvaren.android.response_pojoUtility.PeriodOption(
                    "3M",
                    false));
            periodList.add(new com.talvaren.android.response_pojoUtility.PeriodOption(
                    "1Y",
                    false));

            periodList.add(new com.talvaren.android.response_pojoUtility.PeriodOption(
                    "5Y",
                    false));

            periodList.add(new com.talvaren.android.response_pojoUtility
                    .PeriodOption(
                    "ALL",
                    false));


            binding.txvCurrently.setText(
                    getString(
                            com.talvaren.android.R.string.one_day_label
                    )
            );

            // When onCreate calls this, marketStatus still holds the "stockMarketStatus" extra,
            // because no quotes answer has arrived yet.
            if (marketStatus != null && marketStatus.equalsIgnoreCase("market_open")) {
                lastTradedModel =
                        com.talvaren.android.common_for_app.manager.LastTradedValues.getLastTradedValue(
                                "ric" + "/" + ricSymbolName
                        );
                // The cached quote is used only when last price, net change and percentage are
                // present and the last price is non-zero. Otherwise the overview shows loading
                // text.
                if (lastTradedModel != null && lastTradedModel.getCfLast() != null && lastTradedModel.getCfLast() != 0 && lastTradedModel.getNetChange() != null && lastTradedModel.getPercentage() != null) {
                    // A rate that has not arrived yet is still 0, so quotesStockPrice becomes 0.
                    // For example, a last price of 2.5 at a rate of 80 gives 200.
                    quotesStockPrice = (lastTradedModel.getCfLast()) * ratesUSD;

                    // This label is what renderIntradayChart later checks for a "+" sign, or for
                    // exactly "0", when colouring the 1D overview.
                    priceDayDifferenceValue = AppUtils.getChangeLabel(lastTradedModel.getNetChange(), lastTradedModel.getPercentage(), ratesUSD);

                    AppUtils.setChangeColor(this, getResources().getString(com.talvaren.android.R.string.rupee_symbol)
                            + priceDayDifferenceValue, binding.txvOverViewPrice);

                    AppUtils.setChangeColor(this, getResources().getString(com.talvaren.android.R.string.rupee_symbol)
                            + priceDayDifferenceValue, binding.txvOverViewPercentage);

                } else {
                    resetOverviewPrice();
                }

            } else {
                resetOverviewPrice();
            }


            // Runs last so that the adapter sees the fully filled option list.
            setupPeriodAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scrolls the tab strip so that the radio button for a position is visible. Positions 0 to 2
     * scroll only for ACTIVE or CLOSE_ONLY instruments. Positions 3 and 4 always scroll.
     */
    public final void scrollToTab(int position) {
        switch (position) {
            case 0: {
                try {
                    if (instrumentStatus.equalsIgnoreCase("ACTIVE") || instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                        binding.horizontalScroll.scrollTo(binding.rbOverview.getLeft(),
                                binding.rbOverview.getTop());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 1: {
                try {
                    if (instrumentStatus.equalsIgnoreCase("ACTIVE") || instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                        binding.horizontalScroll.scrollTo(binding.rbResearch.getLeft(),
                                binding.rbResearch.getTop());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 2: {
                try {
                    if (instrumentStatus.equalsIgnoreCase("ACTIVE") || instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                        binding.horizontalScroll.scrollTo(binding.rbNews.getLeft(),
                                binding.rbNews.getTop());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 3: {
                try {
                    binding.horizontalScroll.scrollTo(binding.rbEvents.getLeft(),
                            binding.rbEvents.getTop());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    binding.horizontalScroll.scrollTo(binding.rbActivity.getLeft(),
                            binding.rbActivity.getTop());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * The tab count of the current pager, starting at 5. setupTabs compares it with the requested
     * count to decide whether to rebuild.
     */
    int tabs = 5;
    boolean oauthBottomSheetShown = false;

    /**
     * Builds the detail pager for a tab count and hides the matching radio buttons. A count of 4
     * hides Activity, 3 hides Overview and Research, 2 hides all three, and 5 hides none. Hidden
     * views are not shown again by this method.
     */
    public final void setupTabs(int tabNo) {
        // The pager is built once for a tab count: built again on each holdings answer, its new pages asked for
        // the rate again, whose answer asked for the holdings again, without end.
        if (binding.viewPager.getAdapter() != null && tabs == tabNo) {
            return;
        }
        try {
            // The count is stored before the views change, so a later call with the same count
            // returns at the guard.
            tabs = tabNo;


            if (tabs == 4) {
                binding.rbActivity.setVisibility(View.GONE);
                binding.viewEvents.setVisibility(View.GONE);
            } else if (tabs == 3) {
                binding.rbOverview.setVisibility(View.GONE);
                binding.viewOverview.setVisibility(View.GONE);
                binding.rbResearch.setVisibility(View.GONE);
                binding.viewResearch.setVisibility(View.GONE);
            } else if (tabs == 2) {
                binding.rbOverview.setVisibility(View.GONE);
                binding.viewOverview.setVisibility(View.GONE);
                binding.rbResearch.setVisibility(View.GONE);
                binding.viewResearch.setVisibility(View.GONE);

                binding.rbActivity.setVisibility(View.GONE);
                binding.viewEvents.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewUtils.toggleViewPair(binding.shimmerStockDetailsTabs.shimmerMain, binding.clStockDetailsTabs, false);

        // The offscreen limit equals the tab count, so every page stays alive once created.
        binding.viewPager.setOffscreenPageLimit(tabNo);
        // The adapter receives the current field values at this moment. Later changes to price,
        // type or status do not reach the pages until a different tab count rebuilds it.
        ProTradePagerAdapter viewPagerAdapter = new ProTradePagerAdapter(
                this, appreciateId, ricSymbolName, stockDesc, stockPrice,
                product, stockName, stockPerformer, stockValue, stockImage,
                marketStatus, ricSymbol, streamingRic, symbol, stockType, isHeldQty, tabNo);
        binding.viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Dispatches each response object by endpoint path and casts it to that endpoint's response
     * type. A cast failure, or any exception below, is caught by the outer catch, which skips the
     * rest of that case.
     */
    @Override
    public final void onError2(final Object response, final String methodFrom) {
        try {
            switch (methodFrom) {
                // The market timing answer is stored globally. subscribeStreaming and the buy and
                // sell checks read it from there.
                case "v1/rkd/market_timing/": {
                    if (response != null) {
                        MarketResponse marketResponse = (MarketResponse) response;
                        ApplicationData.instance.setMarketCloseResponse(marketResponse);
                    }
                    break;
                }
                // The shimmer is hidden first, so the card shows either the bound quote or the
                // placeholder values.
                case "v3/rkd/get_quotes/": {
                    ViewUtils.toggleViewPair(
                            binding.shimmerStockDetailsCard.shimmerMain,
                            binding.cvStockDetails, false);

                    if (response != null) {
                        final InstrumentListResponse responsInstrument = (InstrumentListResponse) response;
                        bindInstrument(responsInstrument);
                    } else {
                        binding.txvSymbolValue.setText("-");

                        AppUtils.setChangeColor(
                                getApplicationContext(),
                                getResources().getString(com.talvaren.android.R.string.rupee_symbol) + "0",
                                binding.txvSymbolHighLowValue
                        );
                        binding.txvSymbolDesc.setText("");
                        model.getStockPrice().setValue(stockPrice);
                    }
                    break;
                }

                // Both chart endpoints fall through to the same handling. The interday answer is
                // also cast to the intraday response type and drawn by renderIntradayChart.
                case "v3/interday_cache/":


                case "v3/intraday_cache/": {

                    /*
                        Chart (cvChart)
                     */
                    ViewUtils.toggleViewPair(
                            binding.shimmerStockChart.shimmerMain,
                            binding.cvChart,
                            false
                    );
                    // Hides the loading views and shows the chart container, then clears the old
                    // points before the new data is drawn.
                    binding.llChart.setVisibility(View.GONE);
                    binding.shimmerChartInner.shimmerMain.setVisibility(View.GONE);
                    binding.constraintOverviewBottomChartInner.setVisibility(View.VISIBLE);
                    binding.lineChart.setVisibility(View.VISIBLE);
                    chartList.clear();
                    binding.lineChart.clear();
                    binding.lineChart.setNoDataText(getString(com.talvaren.android.R.string.loading));
                    binding.lineChart.invalidate();
                    try {
                        // A null answer or any drawing exception marks the chart as loaded and
                        // switches to the no-data layout. The reload button uses that layout's
                        // visibility as its condition.
                        if (response != null) {
                            IntradayCacheResponseV3 intradayResponse = (IntradayCacheResponseV3) response;
                            renderIntradayChart(intradayResponse);
                        } else {
                            chartLoaded = true;
                            ViewUtils.hideFirstShowSecond(binding.constraintChart, binding.constraintNoDataNullChart);
                        }
                    } catch (Exception e) {
                        chartLoaded = true;
                        ViewUtils.hideFirstShowSecond(binding.constraintChart, binding.constraintNoDataNullChart);
                    }


                    break;

                }
                // A null answer shows the generic error toast and leaves the icon unchanged.
                case "v1/watchlist/addremove/": {
                    if (response != null) {
                        handleFavouriteResponse((ApiResponse) response);
                    } else {
                        Toast.makeText(this, getString(com.talvaren.android.R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // The quantity must be known before refreshPriceFromCache, because its quotes
                // request leads to applyInstrumentStatus, which chooses tabs by quantity. A null
                // response throws inside parseStockQuantity, and the outer catch then skips the
                // refresh.
                case "v2/get-holdings": {
                    final GetHoldingsResponse holdingsResponse = (GetHoldingsResponse) response;
                    parseStockQuantity(holdingsResponse);
                    refreshPriceFromCache();
                    break;
                }
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles message-only answers. Each endpoint here takes its fallback path: the quote shows
     * current values, a chart goes to no-data, and holdings shows the message.
     */
    @Override
    public final void onComplete(String message, String methodFrom) {
        try {
            switch (methodFrom) {


                // The quote message is shown, and the price falls back to the current stockPrice.
                // A zero price shows "-". The 1D intraday chart is still requested.
                case "v3/rkd/get_quotes/": {
                    ViewUtils.toggleViewPair(
                            binding.shimmerStockDetailsCard.shimmerMain,
                            binding.cvStockDetails, false);

                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                    if (stockPrice == 0) {
                        binding.txvSymbolValue.setText("-");
                    } else {
                        binding.txvSymbolValue.setText(getString(com.talvaren.android.R.string.rupee_symbol) +
                                NumberFormatUtils.formatAmount(stockPrice));
                    }
                    model.getStockPrice().setValue(stockPrice);
                    String[] ricArray = {ricSymbolName};
                    repository.getIntradayCache(this, "1D", ricArray);
                    break;
                }

                case "v3/intraday_cache/":

                // Either chart endpoint ends here as loaded with the no-data layout shown. A
                // period tap or the reload button can then try again.
                case "v3/interday_cache/": {
                    ViewUtils.toggleViewPair(
                            binding.shimmerStockChart.shimmerMain,
                            binding.cvChart,
                            false
                    );
                    binding.llChart.setVisibility(View.GONE);
                    chartLoaded = true;

                    ViewUtils.hideFirstShowSecond(binding.constraintChart, binding.constraintNoDataNullChart);
                    break;
                }

                // A holdings failure hides the buy/sell shimmer and shows the message.
                // refreshPriceFromCache is not called, so no quotes request follows from this
                // path.
                case "v2/get-holdings": {
                    ViewUtils.toggleViewPair(
                            binding.shimmerBuySell.shimmerMain,
                            binding.clBuySellSub,
                            false
                    );
                    Toast.makeText(
                            this,
                            message,
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each tab radio button to a pager page. When the instrument is neither ACTIVE nor
     * CLOSE_ONLY, Overview and Research are hidden and the pages shift down by two. For example,
     * an INACTIVE instrument with holdings has three tabs, and News, Events and Activity go to
     * pages 0, 1 and 2.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            if (checkedId == com.talvaren.android.R.id.rbOverview) {
                binding.viewPager.setCurrentItem(0);
                scrollToTab(0);

            } else if (checkedId == com.talvaren.android.R.id.rbResearch) {
                binding.viewPager.setCurrentItem(1);
                scrollToTab(1);

            } else if (checkedId == com.talvaren.android.R.id.rbNews) {
                if (instrumentStatus.equalsIgnoreCase("ACTIVE") || instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                    binding.viewPager.setCurrentItem(2);
                    scrollToTab(2);
                } else {
                    binding.viewPager.setCurrentItem(0);
                    scrollToTab(0);
                }
            } else if (checkedId == com.talvaren.android.R.id.rbEvents) {
                if (instrumentStatus.equalsIgnoreCase("ACTIVE") || instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                    binding.viewPager.setCurrentItem(3);
                    scrollToTab(3);
                } else {
                    binding.viewPager.setCurrentItem(1);
                    scrollToTab(1);
                }
            } else if (checkedId == com.talvaren.android.R.id.rbActivity) {
                if (instrumentStatus.equalsIgnoreCase("ACTIVE") || instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                    binding.viewPager.setCurrentItem(4);
                    scrollToTab(4);
                } else {
                    binding.viewPager.setCurrentItem(2);
                    scrollToTab(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // The ids are compared as case constants, so this switch needs them to be compile-time
        // constants.
        int id = view.getId();

        switch (id) {

            case com.talvaren.android.R.id.imgBack:
                finish();
                break;

            // Opens the watch list sheet with the instrument id as its argument. The sheet's
            // answer is not handled here, and favourite changes come back through the favourite
            // stream observer or the addremove response.
            case com.talvaren.android.R.id.imgFavourite: {
                androidx.datastore.preferences.b_2.logFavoriteClick("StockDetails", stockName);
                WatchListBottomSheet sheet = new WatchListBottomSheet();
                sheet.setCancelable(false);

                boolean alreadyOpen = sheet.isAdded();

                if (!alreadyOpen) {
                    Bundle bundle = new Bundle();
                    bundle.putString("instrument_id", appreciateId);
                    sheet.setArguments(bundle);
                    sheet.show(getSupportFragmentManager(), "view_watch_list");
                }
                break;
            }

            // Buying needs the product to be "pro", which onCreate sets, and a stored market
            // timing answer. Onboarding must also be complete. Only then is the buy event logged
            // and the buy screen opened with the current fields.
            case com.talvaren.android.R.id.btnBuy:

                androidx.datastore.preferences.b_2.logStocksBuyNowClick(stockName);
                AppUtils.logScreenEvent(this, "Stocks_buy_now_click", "StockDetails");
                if (product.equalsIgnoreCase("pro")) {
                    if (ApplicationData.instance.getMarketCloseResponse() != null &&
                            ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(this)) {
                            AnalyticsTracker.sendAssetStatusEvent(
                                    this,
                                    "buy",
                                    "StockDetailsActivity",
                                    true, "", stockName);

                            // isSellSelected is cleared, so a later onCodeText call takes the buy
                            // path.
                            isSellSelected = false;
                            ProOrderLauncher.openBuyActivity(
                                    this, stockName, stockDesc, stockPrice, stockPerformer,
                                    stockValue, stockImage, ricSymbolName, appreciateId, marketStatus, ricSymbol, streamingRic, stockType);
                        }
                    }
                }
                break;


            // Selling has the same three checks as buying and also passes isPtp to the sell
            // screen.
            case com.talvaren.android.R.id.btnSell:
                if (product.equalsIgnoreCase("pro")) {
                    if (ApplicationData.instance.getMarketCloseResponse() != null &&
                            ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(this)) {
                            AnalyticsTracker.sendAssetStatusEvent(
                                    this,
                                    "sell",
                                    "StockDetailsActivity",
                                    true, "", stockName);

                            ProOrderLauncher.openSellActivity(this, stockName, stockDesc, stockPrice, stockPerformer, stockValue, stockImage,
                                    ricSymbolName, appreciateId, marketStatus, ricSymbol, streamingRic, stockType, isPtp);
                        }
                    }
                }
                break;


            // Reload works only while the no-data layout is visible. It repeats the request for
            // the current period, with the same intraday or interday split and ric choice as
            // onPeriodSelected.
            case com.talvaren.android.R.id.btn_reload_common:
                try {

                    if (binding.constraintNoDataNullChart.getVisibility() == View.VISIBLE) {
                        binding.shimmerChartInner.shimmerMain.setVisibility(View.VISIBLE);
                        binding.constraintOverviewBottomChartInner.setVisibility(View.GONE);

                        binding.constraintNoDataNullChart.setVisibility(View.GONE);

                        String[] ricArry = new String[]{ricSymbolName};
                        if (selectedPosition != 0 && selectedPosition != 1) {
                            repository.getInterdayCache(this, selectedPeriodData, new String[]{ricSymbolNameN});
                        } else {
                            repository.getIntradayCache(this, selectedPeriodData, ricArry);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sets up the screen from intent extras and starts the request chain. Everything after the
     * repository lookup runs only when the intent has extras. Without extras, chartList, the model
     * and the adapters stay null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StockDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.grey_line);
        repository = RestRepository.getInstance();
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                Intent intent = getIntent();
                // Each extra is copied only when present. Absent ones keep their field defaults,
                // such as instrumentStatus "ACTIVE" and stockQuantity 0.
                if (intent.hasExtra("stockName")) {
                    stockName = intent.getStringExtra("stockName");
                    binding.txvSymbolName.setText(stockName);
                    binding.txvSymbolNameToolbar.setText(stockName);
                }
                if (intent.hasExtra("stockDesc")) {
                    stockDesc = intent.getStringExtra("stockDesc");
                    binding.txvSymbolDesc.setText(stockDesc);
                    binding.txvSymbolDescToolbar.setText(stockDesc);
                }
                if (intent.hasExtra("stockPrice")) {
                    stockPrice = intent.getDoubleExtra("stockPrice", 0.0);
                    binding.txvSymbolValue.setText(getResources().getString(
                            com.talvaren.android.R.string.rupee_symbol) +
                            NumberFormatUtils.formatAmount(
                                    stockPrice));
                }
                if (intent.hasExtra("stockValue")) {
                    stockValue = intent.getStringExtra("stockValue");
                    binding.txvSymbolHighLowValue.setText(stockValue);
                }
                if (intent.hasExtra("stockImage")) {
                    stockImage = intent.getStringExtra("stockImage");

                    com.bumptech.glide.Glide.with(StockDetailsActivity.this)
                            .load(stockImage)
                            .dontAnimate()
                            .placeholder(
                                    ColorUtils.getDrawable(
                                            StockDetailsActivity.this,
                                            com.talvaren.android.R.drawable.ic_symbol_default
                                    )
                            )
                            .into(binding.imgSymbol);
                }
                if (intent.hasExtra("stockFav")) {
                    stockFav = intent.getIntExtra("stockFav", 0);
                }
                if (intent.hasExtra("stockMarketStatus")) {
                    marketStatus = intent.getStringExtra("stockMarketStatus");
                }
                if (intent.hasExtra("stockType")) {
                    stockType = intent.getStringExtra("stockType");
                    binding.txvSymbolType.setText(stockType);
                }

                if (intent.hasExtra("symbol")) {
                    symbol = intent.getStringExtra("symbol");
                }

                if (intent.hasExtra("appreciateId")) {
                    appreciateId = intent.getStringExtra("appreciateId");
                }

                if (intent.hasExtra("stockPerformer")) {
                    stockPerformer = intent.getStringExtra("stockPerformer");
                }

                if (intent.hasExtra("ric")) {
                    ricSymbolName = intent.getStringExtra("ric");
                }
                if (intent.hasExtra("ricSymbol")) {
                    ricSymbol = intent.getStringExtra("ricSymbol");
                }
                if (intent.hasExtra("streamingRic")) {
                    streamingRic = intent.getStringExtra("streamingRic");
                }

                if (intent.hasExtra("is_held_qty")) {
                    isHeldQty = intent.getBooleanExtra("is_held_qty", false);
                }

                if (intent.hasExtra("from_dashboard")) {
                    isFromDashBoard = intent.getBooleanExtra("from_dashboard", false);
                }

                if (intent.hasExtra("from_search")) {
                    isFromGloableSearch = intent.getBooleanExtra("from_search", false);
                }

                if (intent.hasExtra("from_trade")) {
                    isFromTrade = intent.getBooleanExtra("from_trade", false);
                }
                if (intent.hasExtra("isFav")) {
                    isFav = intent.getBooleanExtra("isFav", false);
                }
                if (intent.hasExtra("fromOrderPlaced")) {
                    fromOrderPlaced = intent.getBooleanExtra("fromOrderPlaced", false);
                }
                if (intent.hasExtra("instrument_status")) {
                    instrumentStatus = intent.getStringExtra("instrument_status");
                }

                // Set before anything reads it. The order buttons, holdings filter and
                // parseStockQuantity all compare against "pro".
                product = "pro";

                model = new ViewModelProvider(this).get(StockPriceViewModel.class);

                // The snapshot must exist before dataReceiver can fire. That holds here because
                // the receiver is registered in onResume, after onCreate.
                stockPriceModel = new QuoteSnapshot();

                // The quote observer is subscribed before any request starts, so it can receive
                // snapshots that dataReceiver republishes.
                DataStreamHolder
                        .getInstance()
                        .getSingleRicModelStream()
                        .subscribe(
                                (observer =
                                        new QuoteObserver(this))
                        );
                compositeDisposable.add(observer);


                DataStreamHolder
                        .getInstance()
                        .getWatchListFavStream()
                        .subscribe(
                                (observerFav =
                                        new FavouriteObserver(this))
                        );
                compositeDisposable.add(observerFav);

                // The favourite icon is set only after the intent flags and isFav are read,
                // because its rules depend on them.
                updateFavouriteIcon();
                arrayProduct = new ArrayList<>();
                arrayInstrumentIds = new ArrayList<>();
                arrayProduct.add(product);
                arrayInstrumentIds.add(appreciateId);
                companyId.clear();
                companyId.add(appreciateId);
                // The one-id list becomes the array that refreshPriceFromCache sends to
                // getRkdQuotes.
                companyIdArray =
                        new String[companyId
                                .size()];
                companyIdArray =
                        companyId.toArray(
                                companyIdArray);

                // Created before any chart answer can arrive. renderIntradayChart attaches it to
                // vpMaps on the first drawn chart.
                mapPageAdapter =
                        new MapPageAdapter(
                                getSupportFragmentManager());

                // Must exist before a chart callback, because both the chart handling in onError2
                // and onPeriodSelected clear it.
                chartList =
                        new ArrayList<>();

                // Starts the chain with no rate and this activity as the rate callback. If a rate
                // comes back at once, holdings and market timing are requested now. Otherwise
                // onConversionRateReceived calls fetchRates again with the value.
                fetchRates(null);
                // Periods are loaded before streaming is subscribed. The listeners are attached
                // afterwards, so the first period chip already exists before any tap can happen.
                loadPeriods();
                subscribeStreaming();
                binding.imgBack.setOnClickListener(this);
                binding.imgFavourite.setOnClickListener(this);
                binding.imgFullView.setOnClickListener(v -> openChartLandscape(this));
                binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
                binding.btnSell.setOnClickListener(this);
                binding.btnBuy.setOnClickListener(this);

                binding.rgStockDetails
                        .setOnCheckedChangeListener(
                                this
                        );

                binding.viewPager.registerOnPageChangeCallback(
                        new StockPageChangeCallback(
                                this
                        )
                );

                binding.commonNoDataLayout.btnReloadCommon.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes the stream observers and unsubscribes the topic if a client exists. It unregisters
     * the broadcast receiver registered in onResume.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopic(
                        mqttAndroidClient,
                        streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(
                        getApplicationContext()
                )
                .unregisterReceiver(dataReceiver);
    }

    /**
     * The receiver is registered on every resume and unregistered only in onDestroy, so it keeps
     * receiving broadcasts while the screen is paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        androidx.appcompat.app.l_2.registerReceiver(
                "mqttData",
                LocalBroadcastManager.getInstance(
                        getApplicationContext()
                ),
                dataReceiver
        );
    }


    /**
     * Created in onCreate and attached to vpMaps the first time renderIntradayChart runs.
     */
    StockDetailsActivity.MapPageAdapter mapPageAdapter;

    /**
     * The last traded quote that loadPeriods looked up under "ric/" plus ricSymbolName.
     */
    com.talvaren.android.response_pojoUtility.QuoteSnapshot lastTradedModel;

    /**
     * Both code branches open a screen the same way. Sell opens directly. Buy also requires a
     * stored market timing answer and completed onboarding, as in onClick.
     */
    @Override
    public final void onCodeText(int code_, String string) {
        try {
            k = code_;
            if (code_ == 0) {
                if (isSellSelected) {
                    ProOrderLauncher.openSellActivity(this, stockName, stockDesc, stockPrice, stockPerformer, stockValue, stockImage,
                            ricSymbolName, appreciateId, marketStatus, ricSymbol, streamingRic, stockType, isPtp);
                } else {
                    if (ApplicationData.instance.getMarketCloseResponse() != null &&
                            ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(this)) {
                            ProOrderLauncher.openBuyActivity(
                                    this, stockName, stockDesc, stockPrice, stockPerformer,
                                    stockValue, stockImage, ricSymbolName, appreciateId, marketStatus, ricSymbol, streamingRic, stockType);
                        }
                    }
                }
            } else {
                if (isSellSelected) {
                    ProOrderLauncher.openSellActivity(this, stockName, stockDesc, stockPrice, stockPerformer, stockValue, stockImage,
                            ricSymbolName, appreciateId, marketStatus, ricSymbol, streamingRic, stockType, isPtp);
                } else {
                    if (ApplicationData.instance.getMarketCloseResponse() != null &&
                            ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(this)) {
                            ProOrderLauncher.openBuyActivity(
                                    this, stockName, stockDesc, stockPrice, stockPerformer,
                                    stockValue, stockImage, ricSymbolName, appreciateId, marketStatus, ricSymbol, streamingRic, stockType);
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
     * Sets the price from the last traded cache when the market is open, and otherwise from the
     * intent values. It always ends by requesting quotes, whose answer goes through onError2 to
     * bindInstrument. Button visibility set here can be changed again by applyInstrumentStatus.
     */
    public final void refreshPriceFromCache() {
        try {
            // Without a rate no price can be converted, so both order buttons are hidden.
            if (ratesUSD > 0) {
                binding.btnBuy.setVisibility(View.VISIBLE);
                binding.btnSell.setVisibility(View.VISIBLE);
            } else {
                binding.btnBuy.setVisibility(View.GONE);
                binding.btnSell.setVisibility(View.GONE);
            }

            if (marketStatus != null && marketStatus.equalsIgnoreCase("market_open")) {
                QuoteSnapshot quote =
                        com.talvaren.android.common_for_app.manager.LastTradedValues.getLastTradedValue(streamingRic);
                // The cached quote is looked up by streamingRic. It is used only when all three
                // values are present and the last price is non-zero. For example, a last price of
                // 2.5 at a rate of 80 gives 200.
                if (quote != null && quote.getCfLast() != null && quote.getCfLast() != 0 && quote.getNetChange() != null && quote.getPercentage() != null) {
                    stockPrice = (quote.getCfLast()) * ratesUSD;
                    priceValue = AppUtils.getChangeLabel(quote.getNetChange(), quote.getPercentage(), ratesUSD);
                    binding.txvSymbolType.setText(stockType);

                    if (stockPrice == 0) {
                        binding.txvSymbolValue.setText("-");
                    } else {
                        binding.txvSymbolValue.setText(String.format("%s%s",
                                getResources().getString(com.talvaren.android.R.string.rupee_symbol),
                                NumberFormatUtils.formatAmount(stockPrice)));
                    }
                    model.getStockPrice().setValue(stockPrice);


                    AppUtils.setChangeColor(getApplicationContext(), getResources().getString(com.talvaren.android.R.string.rupee_symbol) +
                            priceValue, binding.txvSymbolHighLowValue);
                    // Reapplies the current status, which may rebuild the tabs if the holdings
                    // answer changed the quantity.
                    applyInstrumentStatus(instrumentStatus);

                    ViewUtils.toggleViewPair(
                            binding.shimmerStockDetailsCard.shimmerMain,
                            binding.cvStockDetails, false);
                    ViewUtils.toggleViewPair(
                            binding.shimmerBuySell.shimmerMain,
                            binding.clBuySellSub, false);
                    String[] ricArray = {ricSymbolName};
                    // Only the live-price path requests the 1D chart here. The other paths get it
                    // from bindInstrument once the quotes answer arrives.
                    repository.getIntradayCache(this, "1D", ricArray);

                } else {
                    // Without a usable cached quote, the intent price and the stockValue text are
                    // shown unchanged.
                    binding.txvSymbolValue.setText(String.format("%s%s",
                            getResources().getString(com.talvaren.android.R.string.rupee_symbol),
                            NumberFormatUtils.formatAmount(stockPrice)));

                    AppUtils.setChangeColor(getApplicationContext(), getResources().getString(com.talvaren.android.R.string.rupee_symbol) +
                            stockValue, binding.txvSymbolHighLowValue);
                }

            } else {
                binding.txvSymbolValue.setText(String.format("%s%s",
                        getResources().getString(com.talvaren.android.R.string.rupee_symbol),
                        NumberFormatUtils.formatAmount(stockPrice)));

                AppUtils.setChangeColor(getApplicationContext(), getResources().getString(com.talvaren.android.R.string.rupee_symbol) +
                        stockValue, binding.txvSymbolHighLowValue);
            }
            // Runs on every path, including after the live-price branch, so the quotes answer
            // always rebinds the card.
            repository.getRkdQuotes(
                    this,
                    companyIdArray);

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set from the quotes answer in bindInstrument. It turns on the PTP card for CLOSE_ONLY
     * instruments and is passed to the sell screen.
     */
    boolean isPtp = false;
    /**
     * Copied from isFav in updateFavouriteIcon when the from_flutter extra is set.
     */
    boolean previousFav = false;

    /**
     * Sets price visibility, order buttons, tab count and labels for an instrument status, matched
     * case-insensitively. INACTIVE and HALTED hide the price and both buttons and use 3 tabs with
     * holdings or 2 without. CLOSE_ONLY hides Buy, shows Sell only with holdings, and uses 5 or 4
     * tabs. Any other status uses 5 or 4 tabs.
     */
    public final void applyInstrumentStatus(String status) {
        // the status cards show for every status except the active one; the chart shows only for active and close-only
        int statusCardVisibility = View.VISIBLE;
        int chartVisibility = View.GONE;

        String label;
        String trading_status;

        // A null status throws here. bindInstrument calls this only with a non-empty status.
        switch (status.toUpperCase()) {
            case "INACTIVE":
                trading_status = getString(com.talvaren.android.R.string.trading_status_inactive);
                binding.txvSymbolValue.setVisibility(View.INVISIBLE);
                binding.txvSymbolHighLowValue.setVisibility(View.INVISIBLE);
                binding.btnSell.setVisibility(View.GONE);
                binding.btnBuy.setVisibility(View.GONE);
                if (stockQuantity > 0.0) {
                    setupTabs(3);
                } else {
                    setupTabs(2);
                }
                label = status;
                break;
            case "CLOSE_ONLY":
                trading_status = getString(com.talvaren.android.R.string.trading_status_close_only);
                binding.txvSymbolValue.setVisibility(View.VISIBLE);
                binding.txvSymbolHighLowValue.setVisibility(View.VISIBLE);

                if (isPtp) {
                    binding.constraintPtp.setVisibility(View.VISIBLE);
                    binding.cvInstrumentStatus.setStrokeWidth(1);
                    binding.cvInstrumentStatus.setCardBackgroundColor(
                            ColorUtils.getColor(
                                    this,
                                    com.talvaren.android.R.color.bg_E1ECFC)
                    );

                    binding.cvInstrumentStatus.setStrokeColor(
                            ColorUtils.getColor(
                                    this,
                                    com.talvaren.android.R.color.bg_0461E5)
                    );

                    // Styles the know_more text inside ptp_desc in blue and bold and makes it
                    // clickable through PtpInfoSpan. If ptp_desc does not contain that text,
                    // indexOf returns -1, setSpan throws, and the catch leaves the description
                    // unset.
                    try {
                        String fullText = getString(com.talvaren.android.R.string.ptp_desc);
                        SpannableString spannable = new SpannableString(fullText);

                        String clickableText = getString(com.talvaren.android.R.string.know_more);
                        int start = fullText.indexOf(clickableText);
                        int end = start + clickableText.length();


                        spannable.setSpan(
                                new ForegroundColorSpan(ColorUtils.getColor(
                                        this,
                                        com.talvaren.android.R.color.bg_0461E5)),
                                start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        spannable.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        spannable.setSpan(
                                new PtpInfoSpan(this),
                                start,
                                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        binding.txvPtpDesc.setText(spannable);
                        // Without LinkMovementMethod the clickable span would not receive taps.
                        binding.txvPtpDesc.setMovementMethod(LinkMovementMethod.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                binding.btnBuy.setVisibility(View.GONE);
                binding.btnSell.setBackgroundColor(ColorUtils.getColor(
                        this, com.talvaren.android.R.color.bg_0461E5
                ));
                binding.btnSell.setTextColor(getColor(com.talvaren.android.R.color.color_FFFFFFFF));


                // On a close-only instrument, Sell shows only to holders, because Buy is already
                // hidden above.
                if (stockQuantity > 0.0) {
                    setupTabs(5);
                    binding.btnSell.setVisibility(View.VISIBLE);
                } else {
                    setupTabs(4);
                    binding.btnSell.setVisibility(View.GONE);
                }
                label = "CLOSE ONLY";
                chartVisibility = View.VISIBLE;
                break;
            case "HALTED":
                trading_status = getString(com.talvaren.android.R.string.trading_status_halted);
                binding.txvSymbolValue.setVisibility(View.INVISIBLE);
                binding.txvSymbolHighLowValue.setVisibility(View.INVISIBLE);
                binding.btnSell.setVisibility(View.GONE);
                binding.btnBuy.setVisibility(View.GONE);
                if (stockQuantity > 0.0) {
                    setupTabs(3);
                } else {
                    setupTabs(2);
                }
                label = status;
                break;
            default:
                // With no holdings, Sell is hidden and Buy keeps whatever visibility it already
                // had.
                if (stockQuantity > 0.0) {
                    binding.btnSell.setVisibility(View.VISIBLE);
                    binding.btnBuy.setVisibility(View.VISIBLE);
                    setupTabs(5);
                } else {
                    binding.btnSell.setVisibility(View.GONE);
                    setupTabs(4);
                }
                trading_status = "";
                label = "";
                chartVisibility = View.VISIBLE;
                statusCardVisibility = View.GONE;
                break;
        }

        // The values chosen in the switch are applied at the end, so every branch sets the
        // description, both cards, the chart container and the label.
        binding.txvInstrumentStatusDescription.setText(trading_status);
        binding.cvInActiveStock.setVisibility(statusCardVisibility);
        binding.cvInstrumentStatus.setVisibility(statusCardVisibility);
        binding.clChart.setVisibility(chartVisibility);
        binding.txvInActiveSymbolType.setText(label);
    }


    /**
     * With a non-null rate, the rate is stored and holdings and market timing are requested in
     * that order. The holdings answer continues the chain. With no rate, nothing is requested
     * until the callback calls back in.
     */
    public final void fetchRates(final Double rates) {
        try {
            Double conversionRate = null;
            conversionRate = new AppUtils().requestConversionRate(rates, this);
            if (conversionRate != null) {
                ratesUSD = conversionRate;
                repository.getHoldingsWithFilters(this, arrayProduct, arrayInstrumentIds);
                repository.getMarketTiming(
                        this, "UTC", true, true);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the icon based on the current icon, not on the server payload. It publishes the add
     * or remove with streamingRic and shows the server's message. The watch list is refreshed
     * first, before the toggle.
     */
    public final void handleFavouriteResponse(final ApiResponse response) {
        com.talvaren.android.common_for_app.manager.WatchListManager.getInstance().refreshWatchListSilently();
        new HashMap<>();
        if (stockFav != com.talvaren.android.R.drawable.ic_watchlist_favourite) {
            stockFav = com.talvaren.android.R.drawable.ic_watchlist_favourite;

            binding.imgFavourite.setImageResource(com.talvaren.android.R.drawable.ic_watchlist_favourite);

            DataStreamHolder.getInstance().setAddWatchList(streamingRic);

        } else {
            stockFav = com.talvaren.android.R.drawable.ic_shape_favourite;
            binding.imgFavourite.setImageResource(com.talvaren.android.R.drawable.ic_shape_favourite);
            DataStreamHolder.getInstance().setRemoveWatchList(streamingRic);
        }
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Takes the quantity from the first portfolio detail of the first individual pro order. When
     * the data has no orders, the previous quantity, 0 by default, is kept. The first order must
     * contain at least one portfolio detail.
     */
    public final void parseStockQuantity(final GetHoldingsResponse response) {
        if (product.equalsIgnoreCase("pro")) {
            if (response.getData() != null &&
                    response.getData().getPro() != null &&
                    response.getData().getPro().getIndividualOrders() != null &&
                    response.getData().getPro().getIndividualOrders().size() > 0 &&
                    !response.getData().getPro().getIndividualOrders().isEmpty()) {
                stockQuantity = response.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity();
            }
        }
    }


    /**
     * Draws the overview change and feeds the chart pages from a cache answer. It is called only
     * from onError2's chart case, whose catch turns any exception here into the no-data layout.
     * When the map data is absent, it only marks the chart as loaded.
     */
    public final void renderIntradayChart(IntradayCacheResponseV3 response) {

        if (response.getMapData() != null) {
            // Periods after 1W read the second ric's map, matching the interday request. 1D and 1W
            // read the first ric's map.
            if (selectedPosition > 1) {
                chartListMap = response.getMapData().get(ricSymbolNameN);
            } else {
                chartListMap = response.getMapData().get(ricSymbolName);
            }

            // 0 === 1D
            if (selectedPosition == 0) {
                // For 1D, entries matched by ChartEntryFilter are removed first. The remaining map
                // is then filled against the previous close.
                if (chartListMap != null) {
                    chartListMap.entrySet().removeIf(new ChartEntryFilter());
                }
                ChartHelper.fillIntradayData(
                        chartListMap,
                        prevCloseValue);
            }

            Context context = getApplicationContext();
            Map<String, InterDayResponse.DataItem> changePerTreeMap = chartListMap;

            binding.imgUpArrow.setVisibility(View.VISIBLE);
            // When the 1D change label is empty, the arrow and price text are hidden.
            if ((selectedPosition == 0) && priceDayDifferenceValue.isEmpty()) {
                binding.imgUpArrow.setVisibility(View.GONE);
                binding.txvOverViewPrice.setVisibility(View.GONE);
            }

            // A null map throws at keySet, and an empty map throws at keys.get(-1). Both reach the
            // caller's catch and show no-data.
            ArrayList<String> keys = new ArrayList<>(changePerTreeMap.keySet());
            Collections.sort(
                    keys,
                    new DateComparator()
            );

            String endDateIst = keys.get(keys.size() - 1);
            double startChange = changePerTreeMap.get(keys.get(0)).getClose();

            double endChange = changePerTreeMap.get(endDateIst).getClose();

            // The change runs from the oldest close to the newest. For example, a start of 100 and
            // an end of 110 give a diff of -10 and a change of 10 percent. At a rate of 80, the
            // shown amount d is 800.
            double diff = startChange - endChange;
            double change = (Math.abs(diff) / startChange) * 100;
            double graphColorBool = endChange;
            double d = Math.abs(diff) * ratesUSD;
            // The separate percentage view is blanked. For periods after 1D, the percentage is
            // shown in parentheses after the amount instead.
            binding.txvOverViewPercentage.setText(" ");


            // 1D takes its direction from the day-change label rather than from the chart points.
            // A leading "+" means green and up, any other sign means red and down, and exactly "0"
            // means grey "-" with no arrow.
            if (selectedPosition == 0) {
                if (!priceDayDifferenceValue.matches("0")) {
                    if (priceDayDifferenceValue.contains("+")) {
                        binding.txvOverViewPrice.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + priceDayDifferenceValue
                                .replace("+", ""));
                        binding.imgUpArrow.setImageDrawable(
                                ColorUtils.getDrawable(
                                        context, com.talvaren.android.R.drawable.ic_arrow_top
                                ));
                        colorGraph = com.talvaren.android.R.color.text_00B871;
                    } else {
                        binding.txvOverViewPrice.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + priceDayDifferenceValue
                                .replace("-", ""));
                        binding.imgUpArrow.setImageDrawable(
                                ColorUtils.getDrawable(
                                        context, com.talvaren.android.R.drawable.ic_arrow_down
                                ));
                        colorGraph = com.talvaren.android.R.color.text_EA3636;
                    }
                    binding.txvOverViewPrice.setTextColor(
                            ColorUtils.getColor(
                                    context, colorGraph));
                } else {
                    binding.txvOverViewPrice.setTextColor(ColorUtils.getColor(getApplicationContext(), com.talvaren.android.R.color.grey));
                    binding.txvOverViewPrice.setText("-");
                    binding.imgUpArrow.setVisibility(View.GONE);
                    colorGraph = com.talvaren.android.R.color.err_color;
                }

            } else {
                binding.imgUpArrow.setVisibility(View.VISIBLE);
                // For periods after 1D, the direction comes from the closes. An end strictly above
                // the start is green, and equal or lower is red.
                if (graphColorBool > startChange) {

                    StringBuilder txvOverViewPercentage = new StringBuilder();
                    if (change == 0) {
                        // The change is formatted with two decimals, so 10 becomes "10.00%". The
                        // text then reads as the rupee_symbol string, the formatted amount and
                        // "(10.00%)".
                        String changeDecimal = String.format("%.2f", change);

                        txvOverViewPercentage.append(changeDecimal).append("%");

                        binding.txvOverViewPercentage.setText(" ");

                    } else {
                        String changeDecimal = String.format("%.2f", change);

                        txvOverViewPercentage.append(changeDecimal).append("%");

                        binding.txvOverViewPercentage.setText(" ");

                    }
                    binding.txvOverViewPercentage.setTextColor(ColorUtils.getColor(getApplicationContext(), com.talvaren.android.R.color.text_00B871));
                    binding.txvOverViewPrice.setTextColor(ColorUtils.getColor(
                            getApplicationContext(),
                            com.talvaren.android.R.color.text_00B871
                    ));
                    binding.txvOverViewPrice.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(d) + " (" + txvOverViewPercentage + ")");
                    binding.imgUpArrow.setImageDrawable(ColorUtils.getDrawable(
                            context, com.talvaren.android.R.drawable.ic_arrow_top));
                    // graph_green is chosen here, which pages created after this point receive
                    // through MapPageAdapter.
                    colorGraph = com.talvaren.android.R.color.graph_green;


                } else {
                    // When start and end closes are equal, the change is 0, and the price text set
                    // earlier by resetOverviewPrice stays.
                    if (change == 0) {
                        binding.txvOverViewPercentage.setText("");
                    } else {
                        StringBuilder txvOverViewPercentage = new StringBuilder(String.format("%.2f", change) + "%");
                        binding.txvOverViewPrice.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(d) + " (" + txvOverViewPercentage + ")");
                    }
                    binding.imgUpArrow.setImageDrawable(ColorUtils.getDrawable(
                            context, com.talvaren.android.R.drawable.ic_arrow_down));

                    binding.txvOverViewPercentage.setTextColor(ColorUtils.getColor(
                            getApplicationContext(),
                            com.talvaren.android.R.color.text_EA3636
                    ));
                    binding.txvOverViewPrice.setTextColor(
                            ColorUtils.getColor(
                                    getApplicationContext(),
                                    com.talvaren.android.R.color.text_EA3636
                            ));
                    binding.txvOverViewPercentage.setVisibility(View.GONE);
                    colorGraph = com.talvaren.android.R.color.err_color;
                }
            }

            // The point list is published so the chart pages can read it through DataStreamHolder.
            ArrayList<InterDayResponse.DataItem> dataItems = chartList;
            try {
                dataItems.size();
                DataStreamHolder.getInstance().setPublisher(dataItems);

                // All seven period pages are kept alive. The first draw attaches the adapter, and
                // later draws only move to the current period's page.
                binding.vpMaps.setOffscreenPageLimit(7);
                if (binding.vpMaps.getAdapter() == null) {
                    binding.vpMaps.setAdapter(mapPageAdapter);
                } else {
                    binding.vpMaps.setCurrentItem(periodListPosition, false);
                }

                // Recorded after the first successful attach.
                isFirstTimeMapLoad = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The date-keyed points for this period are published to the shared holder.
            DataStreamHolder.getInstance().setIntradayCache(chartListMap);
        }

        // Marking the chart as loaded releases the onPeriodSelected guard. The chart is shown and
        // the no-data layout is hidden.
        chartLoaded = true;
        ViewUtils.showLayoutHideOptional(binding.constraintChart, binding.constraintNoDataNullChart);
    }
}
