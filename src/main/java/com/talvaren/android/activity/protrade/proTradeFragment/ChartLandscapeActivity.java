/*
 * Shows a landscape price chart for one instrument, with seven period chips (1D to ALL), an
 * overview price line and a seven-page pager of ChartFragment pages. onCreate reads the symbols,
 * price, rate and starting period from the Intent. initViews then builds the chips, and
 * loadChartForPeriod sends a cache request through RestRepository. Replies arrive in onError2,
 * which stores the series in chartListMap or chartLandscapeList, recolours the overview and hands
 * the data on through DataStreamHolder. While the screen is resumed, live ticks arrive as
 * "mqttData" local broadcasts and go to handleMqttTick, which extends chartListMap and republishes
 * it. periodListPosition is the state every step reads: indexes 0 and 1 use the intraday cache
 * keyed by ricSymbolName, and higher indexes use the interday cache keyed by ricSymbolNameN.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.NonSwipeableViewPager;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.model.dayresponse.DayResponse;
import app.pojo.mqtt.QuoteData;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import info.mqtt.android.service.MqttAndroidClient;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import org.eclipse.paho.client.mqttv3.MqttException;
import compat.ColorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * REST replies arrive through ApiCallback and rates through ConversionRateCallback, both on this
 * instance, so the fields below are the state those callbacks and the tick handler share.
 */
public class ChartLandscapeActivity extends BaseActivity implements ApiCallback , AppUtils.ConversionRateCallback {

    private static final String TAG = "ChartLandscapeActivity";
    public static final int DEFAULT_POSITION = 0;
    /**
     * ricSymbolName keys the 1D/1W intraday requests, the MQTT topic and tick matching, while
     * ricSymbolNameN keys the longer-period interday requests and their reply map.
     */
    private String instrumentID = "", ricSymbolName = "", ricSymbolNameN = "", moduleName = "", ric = "";
    String connectionStatus = "";
    /**
     * quotesStockPrice is the first price shown in the overview; prevCloseValue is passed to
     * ChartHelper.fillIntradayData for the 1D series.
     */
    private double quotesStockPrice, prevCloseValue;
    int chartSelectedPosition = 0;
    /**
     * Signed day change taken from the Intent, such as "+12.50"; for 1D its sign picks the arrow
     * and colour, and the sign character is stripped before display.
     */
    private String priceDayDifferenceValue;
    private AppCompatTextView txvOverViewPrice, txvOverViewPercentage;
    private ConstraintLayout constraintLandScapeChart;
    private AppCompatImageView imgUpArrow, ivFullViewOut;
    /**
     * Index of the period now shown, from 0 for 1D to 6 for ALL; it is set before each request so
     * the reply is read with the matching symbol key.
     */
    private int periodListPosition = 0;
    private SwitchCompat switchChart;
    /**
     * Timestamp-keyed series from the latest map reply; handleMqttTick adds points to it and
     * republishes it, so it also serves as the live series.
     */
    Map<String, InterDayResponse.DataItem> chartListMap;
    private NonSwipeableViewPager vpMaps;
    private PeriodAdapter periodAdapter;
    ChartPagerAdapter mapPageAdapter;
    private RecyclerView recyclerMonthWise;
    private List<PeriodOption> periodList = new ArrayList<>();
    private AppCompatTextView txvCurrently;
    /**
     * Colour resource id returned by updateOverviewPrice; new ChartFragment pages and 1D ticks
     * take their colour from here.
     */
    private int colorGraph;
    private View rootView;
    private LineChart lineChart;
    private CandleStickChart candleStickChart;
    private PahoMqttClient pahoMqttClient;
    private MqttAndroidClient mqttAndroidClient;
    private RestRepository repository;
    /**
     * Filled by the v2 intraday and v1 interday replies; it is cleared on each period change so a
     * reply never appends to the previous period's points.
     */
    private ArrayList<InterDayResponse.DataItem> chartLandscapeList;
    /**
     * Multiplier applied to absolute price differences before display; it starts as the Intent
     * value and is replaced whenever a non-null conversion rate is returned.
     */
    private double ratesUSD;
    /**
     * One instance reused across ticks; only its fields change before it is republished.
     */
    QuoteSnapshot stockPriceModel = new QuoteSnapshot();
    ArrayList<InterDayResponse.DataItem> dayResponseList = new ArrayList<>();
    ArrayList<InterDayResponse.DataItem> weekResponseList = new ArrayList<>();
    ArrayList<InterDayResponse.DataItem> monthResponseList = new ArrayList<>();
    ArrayList<InterDayResponse.DataItem> threeMonthResponseList = new ArrayList<>();
    ArrayList<InterDayResponse.DataItem> oneYearResponse = new ArrayList<>();
    ArrayList<InterDayResponse.DataItem> fiveYearResponse = new ArrayList<>();
    ArrayList<InterDayResponse.DataItem> allDataResponse = new ArrayList<>();
    /**
     * Holds the price observer so onDestroy can dispose of it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    io.reactivex.observers.DisposableObserver<QuoteSnapshot> observer;
    String mqttPricePercentage = "";
    int connectRetryCount = 0;
    /**
     * Last parsed tick, overwritten by each valid message.
     */
    QuoteData mqttMessageResponse;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Maps a period index to the label sent to the cache endpoints: 0 gives "1D" and 4 gives "1Y",
     * and any index outside 0..6, such as 7 or -1, gives an empty string.
     */
    public static String getPeriodLabel(int periodListPosition) {
        String[] periodLabels = {"1D", "1W", "1M", "3M", "1Y", "5Y", "ALL"};
        return (periodListPosition >= 0 && periodListPosition < periodLabels.length) ? periodLabels[periodListPosition] : "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.chart_landscape_activity);
            b_2.logScreenOpen("LandscapeChart");
            repository = RestRepository.getInstance();
            chartLandscapeList = new ArrayList<>();
            periodList = new ArrayList<>();
            // Every extra has a fallback: missing string extras come back null and replace the ""
            // defaults, missing doubles become 0.0, and a missing chartPosition selects 1D.
            Intent dataIntent = getIntent();
            if(dataIntent != null) {
                instrumentID = dataIntent.getStringExtra("appreciateId");
                ricSymbolName = dataIntent.getStringExtra("ricSymbolName");
                ricSymbolNameN = dataIntent.getStringExtra("ricSymbolNameN");
                quotesStockPrice = dataIntent.getDoubleExtra("currentStockPrice", 0.0);
                moduleName = dataIntent.getStringExtra("moduleName");
                priceDayDifferenceValue = dataIntent.getStringExtra("priceDayDifferenceValue");
                ric = dataIntent.getStringExtra("ricSymbol");
                ratesUSD = dataIntent.getDoubleExtra("ratesUsd", 0.0);
                prevCloseValue =  dataIntent.getDoubleExtra("closeValue", 0.0);
                chartSelectedPosition = dataIntent.getIntExtra("chartPosition", 0);
            }
            // The adapter is built before initViews because initViews starts the first request,
            // whose reply reaches setupChartPager, and that method installs this adapter.
            mapPageAdapter = new ChartLandscapeActivity.ChartPagerAdapter(getSupportFragmentManager());
            initViews();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Issues the request for the period chosen in the Intent; later period changes go through the
     * chip callback in setupPeriodList instead.
     */
    public final void loadChartForPeriod() {
        try {
            // A non-null result replaces ratesUSD at once; on null, ratesUSD keeps its Intent
            // value until a rate arrives in onConversionRateReceived.
            @Nullable Double convertRate = new AppUtils().requestConversionRate(null, this);
            if(convertRate != null) {
                ratesUSD = convertRate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] request = new String[] {this.ricSymbolName};
        // Stored before the request so that onError2 picks the right map key and
        // updateOverviewPrice takes the right branch.
        periodListPosition = chartSelectedPosition;
        // Indexes 0 and 1 use the intraday cache with ricSymbolName, and 2 to 6 use the interday
        // cache with ricSymbolNameN; onError2 reads the reply with the same split.
        if (periodListPosition == 0 || periodListPosition == 1) {
            repository.getIntradayCache(this, getPeriodLabel(chartSelectedPosition), request);
        } else {
            repository.getInterdayCache(this, getPeriodLabel(chartSelectedPosition), new String[]{this.ricSymbolNameN});
        }
        // Replaces the one-day label that setupPeriodList writes first; an index outside 0..6
        // leaves that label in place.
        switch (chartSelectedPosition) {
            case 0:
                txvCurrently.setText(getString(R.string.one_day_label));
                break;
            case 1:
                txvCurrently.setText(getString(R.string.one_week_label));
                break;
            case 2:
                txvCurrently.setText(getString(R.string.one_month_label));
                break;
            case 3:
                txvCurrently.setText(getString(R.string.three_month_label));
                break;
            case 4:
                txvCurrently.setText(getString(R.string.one_year_label));
                break;
            case 5:
                txvCurrently.setText(getString(R.string.five_year_label));
                break;
            case 6:
                txvCurrently.setText(getString(R.string.all_label));
                break;
        }
    }

    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        try {
            @Nullable Double convertRate = new AppUtils().requestConversionRate(conversionRate, this);
            if(convertRate != null) {
                ratesUSD = convertRate;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the Intent is read, because it shows quotesStockPrice and passes
     * chartSelectedPosition to the period list.
     */
    public final void initViews() {
        try {
            NestedScrollView nestedScrollView = findViewById(R.id.nest_scrollview);
            candleStickChart = findViewById(R.id.candle_stick_chart);
            lineChart = findViewById(R.id.lineChart);
            // This text stays until a reply or onComplete replaces it.
            lineChart.setNoDataText(getString(R.string.loading));
            switchChart = findViewById(R.id.switchChart);
            recyclerMonthWise = findViewById(R.id.recyclerMonthWise);
            constraintLandScapeChart = findViewById(R.id.constraint_landscape_chart);
            txvOverViewPrice = findViewById(R.id.txvOverViewPrice);
            imgUpArrow = findViewById(R.id.imgUpArrow);
            txvOverViewPercentage = findViewById(R.id.txvOverViewPercentage);
            vpMaps = findViewById(R.id.vpMaps);
            ivFullViewOut = findViewById(R.id.iv_full_view);
            ivFullViewOut.setOnClickListener(new MiniModuleClickListener(this, 15));
            txvCurrently = findViewById(R.id.txvCurrently);
            StringBuilder value = new StringBuilder();
            // The first price shown is the Intent price, formatted by NumberFormatUtils after the
            // rupee_symbol string; the first map reply replaces it with the period change.
            value.append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(quotesStockPrice));
            txvOverViewPrice.setText(value);

            // All views are looked up first because setupPeriodList and loadChartForPeriod both
            // write txvCurrently; the chips are built before the request so the selected chip
            // matches the period requested.
            setupPeriodList();
            loadChartForPeriod();
            // The toggle state is only published through DataStreamHolder.
            switchChart.setOnCheckedChangeListener((buttonView, isChecked) -> DataStreamHolder.getInstance().setSwitch(isChecked));
            try {
                // The observer is added to compositeDisposable so onDestroy ends the subscription;
                // if subscribing throws, the exception is dropped and the screen runs without the
                // price stream.
                Observable singleRicModelStream = DataStreamHolder.getInstance().getSingleRicModelStream();
                MqttPriceObserver priceObserver = new MqttPriceObserver(ChartLandscapeActivity.this);
                observer = priceObserver;
                singleRicModelStream.subscribe(priceObserver);
                compositeDisposable.add(priceObserver);
            } catch (Exception e) {
            }
            // Live ticks are requested only when the stored market status is "market_open", so
            // otherwise the chart shows cached data only; "ric/" plus ricSymbolName is the topic
            // handleMqttTick accepts.
            if (ApplicationData.instance.getMarketCloseResponse() != null && ApplicationData.instance.getMarketCloseResponse().getData() != null && ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus() != null && ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus().equals("market_open"))  {
                try {
                    AppUtils.subscribeToTopic("ric/" + ricSymbolName);
                } catch (MqttException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the overview from the first and last close of a list. For example, closes of 100 then
     * 110 with ratesUSD 2 give priceDiff -10, percentageDiff 10.00 and rupeeDiff 20, shown after
     * the rupee_symbol with "(10.00%)", in green with the up arrow. An empty list throws on
     * get(0), the exception is ignored and the overview stays as it was.
     */
    public final void updateOverviewFromList(Context context, ArrayList<InterDayResponse.DataItem> periodList) {
        try {
            double firstValue = periodList.get(0).getClose();
            double lastValue = periodList.get(periodList.size() - 1).getClose();
            double priceDiff = firstValue - lastValue;
            // A first close of 0 makes percentageDiff infinite or NaN, which String.format prints
            // as text rather than throwing.
            double percentageDiff = (Math.abs(priceDiff)/firstValue) * 100;
            double rupeeDiff = Math.abs(priceDiff) * ratesUSD;
            // The separate percentage view is hidden, and the percentage appears inside the price
            // text instead.
            txvOverViewPercentage.setVisibility(View.GONE);
            // Only a strict rise is green; equal first and last closes fall into the red branch.
            if(lastValue > firstValue) {
                StringBuilder percentageText = new StringBuilder();
                if(percentageDiff == 0) {
                    percentageText.append(String.format("%.2f", percentageDiff)).append("%");
                    txvOverViewPercentage.setText(" ");
                    txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                } else {
                    percentageText.append(String.format("%.2f", percentageDiff)).append("%");
                    txvOverViewPercentage.setText(percentageText);
                    txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                }
                txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) +  NumberFormatUtils.formatAmount(rupeeDiff) + "(" + percentageText + ")");
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
            } else {
                // A zero change in the red branch leaves the price text untouched, so the previous
                // string stays visible.
                if(percentageDiff == 0) {
                    txvOverViewPercentage.setText("");
                } else {
                    StringBuilder percentageText = new StringBuilder();
                    percentageText.append(String.format("%.2f", percentageDiff)).append("%");
                    txvOverViewPercentage.setText(percentageText);
                    txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) +  NumberFormatUtils.formatAmount(rupeeDiff) + "(" + percentageText + ")");
                }
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Updates the overview and returns the colour resource for the chart. For 1D it uses
     * priceDayDifferenceValue rather than the series; for other periods it compares the earliest
     * and latest closes after sorting the keys by time. Any exception, such as a null or empty map
     * or a null day difference on 1D, returns err_color, possibly after some views were already
     * changed.
     */
    public final int updateOverviewPrice(Map<String, InterDayResponse.DataItem> periodList, Context context) {
        int priceColor = R.color.err_color;
        try {
            imgUpArrow.setVisibility(View.VISIBLE);
            // The arrow is shown again at the start of every call, but on 1D with an empty day
            // difference both the arrow and the price are hidden, and nothing later in this method
            // shows the price again.
            if (periodListPosition == 0 && priceDayDifferenceValue.isEmpty()) {
                imgUpArrow.setVisibility(View.GONE);
                txvOverViewPrice.setVisibility(View.GONE);
            }
            List<String> sortedKeys = new ArrayList<>(periodList.keySet());
            // ChartKeyComparator sorts the keys by time, so index 0 is the earliest point and
            // lastKey the latest.
            Collections.sort(sortedKeys, new ChartKeyComparator());
            String lastKey = sortedKeys.get(sortedKeys.size() - 1);

            double firstValue = periodList.get(sortedKeys.get(0)).getClose();
            double lastValue = periodList.get(lastKey).getClose();
            double priceDiff = firstValue - lastValue;
            double percentageDiff = (Math.abs(priceDiff) / firstValue) * 100;
            double rupeeDiff = Math.abs(priceDiff) * ratesUSD;
            txvOverViewPercentage.setText(" ");
            if(periodListPosition == 0) {
                // For example, "+12.50" shows as the rupee_symbol plus "12.50" in graph_green with
                // the up arrow, while "-3.20", or any value without "+", shows "3.20" in red.
                if (priceDayDifferenceValue.contains("+")) {
                    txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) + priceDayDifferenceValue.replace("+", ""));
                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
                    priceColor = R.color.graph_green;
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, priceColor));
                } else {
                    txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) + priceDayDifferenceValue.replace("-", ""));
                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                    priceColor = R.color.text_EA3636;
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, priceColor));
                }
            } else {
                // For example, a first close of 200, a last of 190 and ratesUSD of 1 give a
                // rupeeDiff of 10 and "5.00%", shown in red with the down arrow.
                if(lastValue > firstValue) {
                    StringBuilder percentageText = new StringBuilder();
                    if(percentageDiff == 0) {
                        percentageText.append(String.format("%.2f", percentageDiff)).append("%");
                        txvOverViewPercentage.setText(" ");
                        txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                        txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    } else {
                        percentageText.append(String.format("%.2f", percentageDiff)).append("%");
                        txvOverViewPercentage.setText(" ");
                        txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                        txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    }
                    txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) +  NumberFormatUtils.formatAmount(rupeeDiff) + " (" + percentageText + ")");
                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
                    priceColor = R.color.graph_green;
                } else {
                    if(percentageDiff == 0) {
                        txvOverViewPercentage.setText("");
                    } else {
                        StringBuilder percentageText = new StringBuilder();
                        percentageText.append(String.format("%.2f", percentageDiff)).append("%");
                        txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) +  NumberFormatUtils.formatAmount(rupeeDiff) + " (" + percentageText + ")");
                    }
                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                    txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    txvOverViewPercentage.setVisibility(View.GONE);
                    // The returned chart colour is err_color, while the text uses text_EA3636.
                    priceColor = R.color.err_color;
                }
            }
        } catch (Exception e) {
            priceColor = R.color.err_color;
        }
        return priceColor;
    }

    /**
     * Publishes the list through DataStreamHolder before touching the pager, so the data is handed
     * over even if the pager step fails.
     */
    public final void setupChartPager(ArrayList<InterDayResponse.DataItem> fileArrayList) {
        DataStreamHolder.getInstance().setPublisher(fileArrayList);
        try {
            // Keeping seven offscreen pages out of seven in total keeps every period's fragment
            // alive once created.
            vpMaps.setOffscreenPageLimit(7);
            // The first successful reply installs the adapter; later replies only jump to
            // periodListPosition without animation.
            if (vpMaps.getAdapter() == null) {
                vpMaps.setAdapter(mapPageAdapter);
            } else {
                vpMaps.setCurrentItem(periodListPosition, false);
            }
            vpMaps.addOnPageChangeListener(new ChartPageListener(this));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the seven chips and the callback for a chip tap. It appends to periodList, so it
     * relies on the empty list onCreate leaves.
     */
    public final void setupPeriodList() {
        try {
            periodList.add(new PeriodOption("1D", chartSelectedPosition == 0));
            periodList.add(new PeriodOption("1W", chartSelectedPosition == 1));
            periodList.add(new PeriodOption("1M", chartSelectedPosition == 2));
            periodList.add(new PeriodOption("3M", chartSelectedPosition == 3));
            periodList.add(new PeriodOption("1Y", chartSelectedPosition == 4));
            periodList.add(new PeriodOption("5Y", chartSelectedPosition == 5));
            periodList.add(new PeriodOption("ALL", chartSelectedPosition == 6));
            txvCurrently.setText(getString(R.string.one_day_label));
            // On a tap, only the tapped index is marked selected, the old series and chart are
            // cleared, and a new request is sent for that period.
            periodAdapter = new PeriodAdapter(this, periodList, (periodRequest, periodOption) -> {
                for (int i = 0; i < periodList.size(); i++) {
                    periodList.get(i).setSelected(periodRequest == i);
                }
                periodAdapter.notifyDataSetChanged();
                // Cleared before the request because the v2 and v1 reply handlers append to this
                // list.
                chartLandscapeList.clear();

                lineChart.clear();
                lineChart.setNoDataText(getString(R.string.loading));
                lineChart.invalidate();
                // Set before the request because onError2 reads it to choose the symbol key in the
                // reply.
                periodListPosition = periodRequest;
                String[] requestSymbol = new String[] {ricSymbolName};
                // Uses the option's own period string rather than getPeriodLabel, with the same
                // intraday/interday split as loadChartForPeriod.
                if (periodRequest == 0 || periodRequest == 1) {
                    repository.getIntradayCache(ChartLandscapeActivity.this, periodOption.getPeriodString(), requestSymbol);
                } else {
                    repository.getInterdayCache(ChartLandscapeActivity.this, periodOption.getPeriodString(), new String[]{ricSymbolNameN});
                }
                switch (periodListPosition) {
                    case 0:
                        txvCurrently.setText(getString(R.string.one_day_label));
                        break;
                    case 1:
                        txvCurrently.setText(getString(R.string.one_week_label));
                        break;
                    case 2:
                        txvCurrently.setText(getString(R.string.one_month_label));
                        break;
                    case 3:
                        txvCurrently.setText(getString(R.string.three_month_label));
                        break;
                    case 4:
                        txvCurrently.setText(getString(R.string.one_year_label));
                        break;
                    case 5:
                        txvCurrently.setText(getString(R.string.five_year_label));
                        break;
                    case 6:
                        txvCurrently.setText(getString(R.string.all_label));
                        break;
                }
                try {
                    // Moves the pager to the tapped period's page without animation; any failure
                    // here is ignored.
                    vpMaps.setCurrentItem(periodListPosition, false);
                    vpMaps.setEnabled(false);
                } catch (Exception ex) {

                }
            });
            LinearLayoutManager periodLayoutManager = new LinearLayoutManager(this);
            periodLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The flexbox manager lays the chips out in wrapping rows and is the one installed on
            // the recycler.
            FlexboxLayoutManager layoutHelper = new FlexboxLayoutManager(ChartLandscapeActivity.this, FlexDirection.ROW);
            layoutHelper.setFlexWrap(1);
            layoutHelper.setFlexDirection(0);
            layoutHelper.setJustifyContent(4);
            recyclerMonthWise.setLayoutManager(layoutHelper);
            recyclerMonthWise.setAdapter(periodAdapter);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onError2(Object response, String endpoint) {
        try {
            switch (endpoint) {
                case "v1/v5/intraday/":
                case "v3/interday_cache/":
                case "v3/intraday_cache/": {
                    if (response != null) {
                        IntradayCacheResponseV3 cacheResponseV3 = (IntradayCacheResponseV3) response;
                        if(cacheResponseV3.getMapData() != null) {
                            Map<String, InterDayResponse.DataItem> intradayData;
                            // Must mirror the request, where indexes above 1 used ricSymbolNameN
                            // and 0 or 1 used ricSymbolName; a missing key gives a null map, for
                            // which updateOverviewPrice returns err_color.
                            if(periodListPosition > 1) {
                                intradayData = cacheResponseV3.getMapData().get(ricSymbolNameN);
                            } else {
                                intradayData = cacheResponseV3.getMapData().get(ricSymbolName);
                            }

                            this.chartListMap = intradayData;
                            // Computed before setupChartPager so that pages created for this reply
                            // get the new colour.
                            colorGraph = updateOverviewPrice(chartListMap, this);
                            // Only 1D drops entries matching EntryKeyFilter and then passes the
                            // map with prevCloseValue to ChartHelper.fillIntradayData; the
                            // overview is recomputed after those changes.
                            if(periodListPosition == 0) {
                                if(chartListMap != null)
                                    this.chartListMap.entrySet().removeIf(new EntryKeyFilter());
                                ChartHelper.fillIntradayData(this.chartListMap, prevCloseValue);
                            }
                            // The pager is given chartLandscapeList, not the map; the map reaches
                            // the chart through DataStreamHolder a few lines below.
                            setupChartPager(chartLandscapeList);
                            if(chartListMap != null) {
                                updateOverviewPrice(this.chartListMap, this);
                                // Published last, so receivers get the series after filtering and
                                // filling.
                                DataStreamHolder.getInstance().setIntradayCache(this.chartListMap);
                            }
                        }
                    }
                    break;
                }
                case "v2/intraday_cache/": {
                    if (response != null) {
                        DayResponse cacheResponse = (DayResponse) response;
                        if(cacheResponse.getMapData() != null) {
                            // Appends to the list cleared on each period change; 1D data is
                            // reversed, so its order is flipped relative to the reply.
                            chartLandscapeList.addAll(cacheResponse.getMapData().get(ricSymbolName));
                            if(periodListPosition == 0)
                                Collections.reverse(chartLandscapeList);
                            // An empty reply skips the pager; the overview is still attempted and
                            // fails quietly on the empty list.
                            if(chartLandscapeList.size() > 0)
                                setupChartPager(chartLandscapeList);
                            //Set Update Percentage Details
                            updateOverviewFromList(this, chartLandscapeList);
                        } else {
                            // A reply without map data replaces the loading text.
                            lineChart.setNoDataText(getString(R.string.no_data_available));
                            lineChart.invalidate();
                        }
                    }
                    break;
                }
                case "v1/v5/interday/": {
                    InterDayResponse response1 = (InterDayResponse) response;
                    // Same list handling as the v2 intraday case, with points taken from
                    // getData().
                    if(response1.getData() != null) {
                        chartLandscapeList.addAll(response1.getData());
                        if(periodListPosition == 0)
                            Collections.reverse(chartLandscapeList);
                        if(chartLandscapeList.size() > 0)
                            setupChartPager(chartLandscapeList);
                        //Set Update Percentage Details
                        updateOverviewFromList(this, chartLandscapeList);
                    } else {
                        lineChart.setNoDataText(getString(R.string.no_data_available));
                        lineChart.invalidate();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one tick into a flat candle, with open, high, low and close all equal to cfLast,
     * stamped with the device's current time, and merges it into chartListMap. Nothing is stored
     * until a map reply has set chartListMap, or when the topic is not "ric/" plus ricSymbolName,
     * compared ignoring case.
     */
    public static void handleMqttTick(ChartLandscapeActivity instance, String topic, String newData) {
        try {
            if(PahoMqttClient.isValidJson(newData)) {
                instance.mqttMessageResponse = new com.google.gson.Gson().fromJson(newData, QuoteData.class);
                if (topic != null &&  topic.equalsIgnoreCase("ric/" + instance.ricSymbolName) && instance.mqttMessageResponse != null && instance.mqttMessageResponse.getCfLast() != null) {
                    Calendar mCal = Calendar.getInstance();
                    InterDayResponse.DataItem item = new InterDayResponse.DataItem();
                    Date mqttDateTime = mCal.getTime();
                    String currentTime = AppUtils.formatIsoDate(mqttDateTime);
                    double currentValue = instance.mqttMessageResponse.getCfLast();
                    item.setTimestamp(currentTime);
                    item.setOpen(currentValue);
                    item.setClose(currentValue);
                    item.setHigh(currentValue);
                    item.setLow(currentValue);
                    if (instance.chartListMap != null) {
                        ArrayList<String> sortedKeys = new ArrayList<>(instance.chartListMap.keySet());
                        Collections.sort(sortedKeys, instance.new ChartKeyComparator());
                        String lastKey = sortedKeys.get(sortedKeys.size() - 1);
                        // The latest key is parsed with parseUtcDate for the comparison with the
                        // device time.
                        Date lastUtcDate = AppUtils.parseUtcDate(lastKey);
                        Date currentUtcDate = mqttDateTime;
                        boolean isCurrentBeforeLast = currentUtcDate.before(lastUtcDate);
                        // A tick whose exact timestamp is already a key is not stored, though the
                        // map is still republished. Otherwise a tick earlier than the latest key
                        // overwrites that point, and any other tick adds a point 5 minutes later.
                        // For example, with a latest key of 10:25, a tick at 10:27 adds 10:30, and
                        // a following tick at 10:28 then overwrites 10:30.
                        if (!instance.chartListMap.containsKey(currentTime)) {
                            if (isCurrentBeforeLast) {
                                instance.chartListMap.put(lastKey, item);
                            } else {
                                mCal.setTime(lastUtcDate);
                                mCal.add(Calendar.MINUTE, 5);
                                String nextIntervalTime = AppUtils.formatIsoDate(mCal.getTime());
                                instance.chartListMap.put(nextIntervalTime, item);
                            }
                        }
                        if(instance.periodListPosition == 0) {
                            DataStreamHolder.getInstance().setColorCache(instance.colorGraph);
                        }
                        DataStreamHolder.getInstance().setIntradayCache(instance.chartListMap);
                        if (instance.periodListPosition == 0) {
                            // The model fields change only when cfLast, netchng1 and a non-zero
                            // previous close are present and ratesUSD is non-zero; otherwise the
                            // previous values are republished.
                            if(instance.mqttMessageResponse.getCfLast() != null && instance.mqttMessageResponse.getNetchng1() != null && instance.mqttMessageResponse.getPreviousClose() != null && instance.mqttMessageResponse.getPreviousClose() != 0 && instance.ratesUSD != 0) {
                                instance.stockPriceModel.setStreamingRic("ric/" + instance.ricSymbolName);
                                instance.stockPriceModel.setCfLast(instance.mqttMessageResponse.getCfLast());
                                instance.stockPriceModel.setPercentage(instance.mqttMessageResponse.getPctchng());
                                instance.stockPriceModel.setNetChange(instance.mqttMessageResponse.getNetchng1());
                            }
                            DataStreamHolder.getInstance().setSingleRicModel(instance.stockPriceModel);
                        } else if (instance.periodListPosition == 1) {
                            instance.updateOverviewPrice(instance.chartListMap, instance);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String tag, String endPoint) {
        try {
            if (endPoint.equals("v1/v5/interday/")) {
                lineChart.setNoDataText("No data available");
                lineChart.invalidate();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders timestamp keys by the dates parseIstDate returns; updateOverviewPrice and
     * handleMqttTick use it to find the earliest and latest keys. As an inner class it needs an
     * activity instance, which handleMqttTick supplies through instance.new.
     */
    public final class ChartKeyComparator implements java.util.Comparator<String> {
        @Override
        public final int compare(String s1, String s2) {
            Date d1 = AppUtils.parseIstDate(s1);
            Date d2 = AppUtils.parseIstDate(s2);
            if (d1.equals(d2)) {
                return 0; // Keys are equal
            } else {
                // A later key returns 1, so an ascending sort puts the latest key last.
                return d1.after(d2) ? 1 : -1; // Compare keys
            }
        }
    }

    /**
     * Supplies seven ChartFragment pages, one per period index, each created with the ratesUSD and
     * colorGraph current at that moment; the series is not passed in.
     */
    public final class ChartPagerAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<Fragment> mFragments = new ArrayList<>();

        public ChartPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, 0);
        }
        @Override
        public final int getCount() {
            // Fixed at seven, matching the chips and period labels.
            return 7;
        }

        @Override
        public final Fragment getItem(int position) {
            periodList.get(periodListPosition).getPeriodString();
            // If newInstance throws, the exception is dropped and null is returned for that
            // position.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "1D", colorGraph);
                    } catch (Exception e) {

                    }
                    break;
                case 1:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "1W", colorGraph);
                    } catch (Exception ignored) {

                    }
                    break;
                case 2:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "1M", colorGraph);
                    } catch (Exception ignored) {

                    }
                    break;
                case 3:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "3M", colorGraph);
                    } catch (Exception ignored) {

                    }
                    break;
                case 4:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "1Y", colorGraph);
                    } catch (Exception ignored) {

                    }
                    break;
                case 5:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "5Y", colorGraph);
                    } catch (Exception ignored) {

                    }
                    break;
                case 6:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "AL", colorGraph);
                    } catch (Exception ignored) {

                    }
                    break;
            }
            return fragment;
        }

        @Override
        public final int getItemPosition(@NonNull Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is
            // treated as removed and rebuilt with the current colorGraph and ratesUSD.
            return -2;
        }
    }

    /**
     * Receives ticks as local broadcasts carrying "topic" and "newData" extras;
     * LocalBroadcastManager delivers them on the main thread, so handleMqttTick can update views
     * directly.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("topic");
            String newData = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(newData)) {
                handleMqttTick(ChartLandscapeActivity.this, data, newData);
            }
        }
    };

    @Override
    public final void onDestroy() {
        // Ends the price subscription and drops the receiver; unregistering again after onPause
        // does not throw with LocalBroadcastManager.
        super.onDestroy();
        b_2.logScreenExit("LandscapeChart");
        compositeDisposable.dispose();
        try {
            // Runs only when pahoMqttClient is set and unsubscribes the ric extra.
            if (pahoMqttClient != null)
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, ric);
        } catch (MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(ChartLandscapeActivity.this).unregisterReceiver(dataReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Broadcasts sent while the screen is paused are not received, so the chart only takes in
        // ticks that arrive after onResume.
        LocalBroadcastManager.getInstance(ChartLandscapeActivity.this).unregisterReceiver(dataReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered on every resume with the "mqttData" action and unregistered in onPause and
        // onDestroy.
        LocalBroadcastManager.getInstance(ChartLandscapeActivity.this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
    }

    // Static accessors used by the chart listeners and price observer of this screen.
    static int getColorGraph(ChartLandscapeActivity activity) {
        return activity.colorGraph;
    }

    /**
     * Lets the screen's listeners replace the colour that later pages and 1D ticks pick up.
     */
    static void setColorGraph(ChartLandscapeActivity activity, int colorGraph) {
        activity.colorGraph = colorGraph;
    }

    static AppCompatImageView getImgUpArrow(ChartLandscapeActivity activity) {
        return activity.imgUpArrow;
    }

    static int getPeriodListPosition(ChartLandscapeActivity activity) {
        return activity.periodListPosition;
    }

    static double getRatesUSD(ChartLandscapeActivity activity) {
        return activity.ratesUSD;
    }

    static String getRicSymbolName(ChartLandscapeActivity activity) {
        return activity.ricSymbolName;
    }

    static AppCompatTextView getTxvOverViewPrice(ChartLandscapeActivity activity) {
        return activity.txvOverViewPrice;
    }
}
