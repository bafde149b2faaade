/*
 * Shows a change-savings portfolio built around one fixed instrument: holding totals, a pie of
 * holding weights, a holdings list, a price chart with seven period tabs, live price ticks,
 * performance metrics, key statistics and company details. Startup runs in a set order.
 * loadRatesUsd needs a conversion rate before it requests holdings and quotes. The quote response
 * in onError2 then sets the two rics, requests the 1D chart cache, subscribes to ticks and builds
 * the period tabs. Quote, daily-performance and stats handlers each request the next section, both
 * in onError2 and in the failure path onComplete, so most failed or empty steps still lead on to
 * company info. Fields such as ratesUSD, the two ric names, selectedPosition and quotesStockPrice
 * carry state between these callbacks, the static helpers, the broadcast receiver and the price
 * observer.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.protrade.proTradeFragment.ChartFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.ChartLandscapeActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.ChartViewModel;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DateStringComparator;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NonSwipeableViewPager;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.AboutCompanyAdapter;
import com.talvaren.android.data_controls.protradeAdapter.CompanyStatisticsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.FlexTagAdapter;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.data_controls.protradeAdapter.TodayPerformanceAdapter;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.HoldingsSectionAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.HoldingsChart;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SavingsSummaryResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CompanyProfileResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2.IntradayCacheResponseV3;
import com.talvaren.android.response_pojoUtility.pojoProTrade.CompanyStatistics;
import com.talvaren.android.response_pojoUtility.pojoProTrade.KeyValuePair;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TodayPerformance;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;

import compat.ColorUtils;
import holdings.FractionData;
import holdings.GetHoldingsResponse;
import holdings.InstrumentDetails;
import app.model.instrument.InstrumentListResponse;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import app.metrics.MetricResponse;
import app.pojo.mqtt.QuoteData;
import com.google.android.flexbox.FlexDirection;
import device.register.RegisterResponse;

import org.eclipse.paho.client.mqttv3.MqttException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ChangeSavingsHoldingsFragment extends Fragment implements OnChartValueSelectedListener, ApiCallback, AppUtils.ConversionRateCallback {

    private static final String TAG = "ChangeSavingsHoldingsFrag";
    private PieChart chart;
    /**
     * Product keys sent to repository.getHoldings. loadRatesUsd appends "change_savings" each time
     * it gets a rate, and the list is never cleared.
     */
    private ArrayList<String> productArray = new ArrayList<>();
    private AppCompatTextView txv_investment_value, txv_invest_till_date, txv_saved_till_date, txv_view_investments, txv_view_savings, txv_total_holdings_qty, txv_withdrawal, txv_date;
    private RestRepository repository;
    private AppCompatImageView imgNetflix, imgUpArrow, imgLineThree, imgLineFour;
    private AppCompatTextView txvNFLX, txvNetflixInc, txvAmount, txv_stock_change, txvCurrently, txvOverViewPrice, txvOverViewPercentage, txvNetFlixDescription,
            txnHighPrice, txnLowPrice, txvDigitalContent, txvAbout, txvTodayPerformanceLoading, txvCompanyStatisticsLoading;
    private LineChart lineChart;
    private NonSwipeableViewPager vpMaps;
    private RecyclerView recyclerMonthWise;
    private FrameLayout frameLayoutChart;
    /**
     * Series from the v5 intraday and interday responses. onPeriodSelected clears it, each
     * response appends to it, and it is the list updateChartMaps publishes to DataStreamHolder.
     */
    private ArrayList<InterDayResponse.DataItem> chartList;
    /**
     * Date-keyed series for the current ric, taken from the v3 cache responses. On the 1D tab it
     * is filtered and filled before being stored in DataStreamHolder as the intraday cache.
     */
    Map<String, InterDayResponse.DataItem> chartListMap;
    /**
     * Created once in onCreate so it outlives view recreation. updateChartMaps attaches it to
     * vpMaps the first time a series arrives.
     */
    private PeriodPagerAdapter mapPageAdapter;
    private AppCompatImageView imageFullView;
    private ConstraintLayout constraintLayoutNoDataNullKeyMetrics, constraintTodayPerformance, clPricePerformance, constraintLayoutNoDataNullChart, constraintLayoutNoDataNullPricePerformance, constraintCompanyStatistics;
    private AppCompatButton btnReloadData, btnReloadPricePerformance, btnReloadKeyMetrics;
    ArrayList<TodayPerformance> arrayListTodayPerformance = new ArrayList<>();
    private TodayPerformanceAdapter todaysPerformanceAdapter;
    ArrayList<String> aboutCompanyTagList = new ArrayList<>();
    private SeekBar seekBarThumb, seekBarText;
    private RecyclerView recyclerAboutCompany, recyclerFlexProTags, recyclerTodayPerformance;
    private FlexTagAdapter flexProAdapter;
    private AppCompatTextView txvNoProTrades;
    private AppCompatButton btnSetupPro;
    private FrameLayout llNoDataOverlay;
    private String ric = "";
    ArrayList<CompanyStatistics> arrayListCompanyStatistics = new ArrayList<>();
    /**
     * Last price already multiplied by ratesUSD. The quote response sets it, and so does
     * setupPeriodTabs when the market is open and a last traded value exists. The 52-week bar uses
     * it as the current value.
     */
    private double quotesStockPrice;
    private FrameLayout progress_bar;
    private CompanyStatisticsAdapter companyStatisticsAdapter;
    private RecyclerView recyclerCompanyStatistics;
    /**
     * The seven period options built by setupPeriodTabs. Their index matches the pager page, the
     * selectedPosition switch cases and the ChartFragment period created for that page.
     */
    private List<PeriodOption> periodList = new ArrayList<>();
    /**
     * loadRatesUsd fixes instrumentID. The quote response sets ricSymbolName to the first
     * supported ric and ricSymbolNameN to the second. The first ric serves the 1D and 1W tabs and
     * the MQTT topic; the second serves tabs 2 to 6.
     */
    private String instrumentID = "", ricSymbolName = "", ricSymbolNameN = "";
    /**
     * Period string of the tab last chosen in onPeriodSelected. loadChartData sends it again when
     * the chart is reloaded.
     */
    private String selectedPeriodData = "1D";
    /**
     * Index of the selected period tab; 0 is the 1D tab. Only on 0 do the price observer and
     * updateOverviewFromMap show the live day change instead of the chart's start-to-end change.
     */
    private int selectedPosition = 0;
    /**
     * onPeriodSelected keeps this equal to selectedPosition. It picks the pager page, and when it
     * is 0 the v5 series is reversed before display.
     */
    private int periodListPosition = 0;
    private String marketStatus;
    private RecyclerView recyclerHoldings;
    private HoldingsSectionAdapter adapter;
    private PeriodAdapter periodAdapter;
    /**
     * Color resource for the price movement, or 0 when none was picked. It is passed to
     * ChartFragment.newInstance, so it only affects pages created after it is set.
     */
    private int colorGraph;
    /**
     * Conversion multiplier applied to every USD amount shown. It stays 0 until loadRatesUsd gets
     * a rate, and MQTT ticks are ignored while it is 0.
     */
    private double ratesUSD = 0.0;
    /**
     * Set from the holdings response's total invested figure. The saving_details response also
     * reads it, so the order of those two responses changes the saved-till-date text.
     */
    private double totalInvestedAmount = 0.0;
    /**
     * Sum over holdings of quantity × stock price × ratesUSD, rebuilt from 0 on each holdings
     * response. It is compared with totalInvestedAmount to pick the text color.
     */
    private double currentAssetsValue = 0.0;
    private double qty = 0.0;
    private double currentInvestedValue = 0.0;
    private String mqttPricePercentage = "";
    /**
     * Created once per quote response. updateStockPriceFromMqtt mutates this single instance and
     * republishes it, so subscribers always receive the same object with its latest values.
     */
    QuoteSnapshot stockPriceModel;
    QuoteData mqttMessageResponse;
    /**
     * Holds the price-observer subscriptions. Every quote response adds another one, and onDestroy
     * clears them all.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ChartViewModel viewModel;
    /**
     * Signed day-change label, for example with a leading "+" or "-". It comes from the quote
     * response or from LastTradedValues. updateOverviewFromMap reads its sign on the 1D tab, and
     * openChartLandscape passes it on.
     */
    private String priceDayDifferenceValue;
    /**
     * Previous close used to fill the 1D series. It keeps its earlier value when a quote response
     * reports 0.
     */
    private double prevCloseValue;
    private AppCompatImageView infoCashInHand, infoCashInTransit;
    private AppCompatTextView tvNoData;
    private AppCompatTextView txvCashInHandValue;
    private NestedScrollView nestedScroll;
    private ConstraintLayout form;
    private boolean isFirstTimeMapLoad = true;
    /**
     * Rows for the holdings list and pie chart. bindViews gives the first list to the adapter;
     * populateHoldings replaces this field with a new list and hands that one over through
     * setHoldingsModels.
     */
    ArrayList<HoldingsChart> holdingsModels = new ArrayList<>();

    /**
     * Refers to the most recent observer created by createPriceObserver. Earlier ones stay
     * subscribed through compositeDisposable.
     */
    DisposableObserver<QuoteSnapshot> observer;

    /**
     * Observable Listener for Intraday Ticks
     *
     * @return DisposableObserver snapshot object
     */
    public DisposableObserver<QuoteSnapshot> createPriceObserver() {
        // Handles quotes pushed through DataStreamHolder's single-ric stream, which
        // updateStockPriceFromMqtt feeds. Only the 1D tab reacts, and only to the stream whose ric
        // matches the instrument's first ric.
        observer = new DisposableObserver<QuoteSnapshot>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onNext(@NonNull QuoteSnapshot stockPriceModel) {
                try {
                    // Tabs other than 1D show the change from the chart's first to last point, so
                    // ticks are applied only while the 1D tab is selected.
                    if (selectedPosition == 0) {
                        if (stockPriceModel.getStreamingRic().equals("ric/" + ricSymbolName)) {
                            // All three tick values and a nonzero rate are needed, because
                            // getChangeLabel combines net change and percentage with ratesUSD.
                            if (stockPriceModel.getNetChange() != null &&
                                    stockPriceModel.getPercentage() != null &&
                                    stockPriceModel.getCfLast() != null && ratesUSD != 0) {
                                System.out.println("calling mqtt = ");
                                mqttPricePercentage = AppUtils.getChangeLabel(stockPriceModel.getNetChange(), stockPriceModel.getPercentage(), ratesUSD);
                                AppUtils.setSignedTextColor(getActivity(), mqttPricePercentage, txvOverViewPrice);
                                // Only a "+" in the label means a rise. Any other label, including
                                // one with no sign, takes the red branch. The sign is stripped
                                // from the text so that the arrow alone shows the direction.
                                if (mqttPricePercentage.contains("+")) {
                                    colorGraph = R.color.graph_green;
                                    txvOverViewPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + mqttPricePercentage.replace("+", ""));
                                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(requireContext(), R.drawable.ic_arrow_top));
                                } else {
                                    colorGraph = R.color.err_color;
                                    txvOverViewPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + mqttPricePercentage.replace("-", ""));
                                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(requireContext(), R.drawable.ic_arrow_down));
                                }
                                txvOverViewPrice.setTextColor(ColorUtils.getColor(requireContext(), colorGraph));
                                // Stores the tick's color in the shared holder, so a reader of
                                // DataStreamHolder sees the latest direction even though the field
                                // colorGraph here is also updated.
                                DataStreamHolder.getInstance().setColorCache(colorGraph);
                            }
                        }
                    }
                    Objects.toString(stockPriceModel);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        return observer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance. Using the child fragment manager ties the chart pages
        // to this fragment rather than to the activity.
        try {
            repository = RestRepository.getInstance();
            chartList = new ArrayList<>();
            mapPageAdapter = new PeriodPagerAdapter(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews runs first and sets up the holdings list, info icons and overlay. The rest of
        // the lookups and listeners follow in one try block, so a failed lookup skips every later
        // binding in that block, though the rate request below still runs.
        View rootView = inflater.inflate(R.layout.fragment_change_holdings, container, false);
        try {
            bindViews(rootView);
            chart = rootView.findViewById(R.id.chartPie);
            txv_investment_value = rootView.findViewById(R.id.txv_investment_value);
            txv_invest_till_date = rootView.findViewById(R.id.txv_invest_till_date);
            txv_saved_till_date = rootView.findViewById(R.id.txv_saved_till_date);
            txv_view_investments = rootView.findViewById(R.id.txv_view_investments);
            txv_view_savings = rootView.findViewById(R.id.txv_view_savings);
            txv_total_holdings_qty = rootView.findViewById(R.id.txv_total_holdings_qty);
            txv_withdrawal = rootView.findViewById(R.id.txv_withdrawal);
            imgNetflix = rootView.findViewById(R.id.imgNetflix);
            txvNFLX = rootView.findViewById(R.id.txvNFLX);
            txvNetflixInc = rootView.findViewById(R.id.txvNetflixInc);
            txvAmount = rootView.findViewById(R.id.txvAmount);
            txv_stock_change = rootView.findViewById(R.id.txv_stock_change);
            txvCurrently = rootView.findViewById(R.id.txvCurrently);
            txvOverViewPrice = rootView.findViewById(R.id.txvOverViewPrice);
            imgUpArrow = rootView.findViewById(R.id.imgUpArrow);
            txvOverViewPercentage = rootView.findViewById(R.id.txvOverViewPercentage);
            lineChart = rootView.findViewById(R.id.lineChart);
            // The chart shows the loading text until a series is set. The v5 handler and
            // onPeriodSelected later change this text.
            lineChart.setNoDataText(requireActivity().getString(R.string.loading));
            vpMaps = rootView.findViewById(R.id.vpMaps);
            recyclerMonthWise = rootView.findViewById(R.id.recyclerMonthWise);
            frameLayoutChart = rootView.findViewById(R.id.frameTabs);
            constraintLayoutNoDataNullChart = rootView.findViewById(R.id.constraint_no_data_null_chart);
            imageFullView = rootView.findViewById(R.id.iv_full_view);

            imageFullView.setOnClickListener(new MiniModuleClickListener(this, 0));

            btnReloadData = rootView.findViewById(R.id.btn_reload_common);
            btnReloadData.setOnClickListener(new ChartDataClickListener(this));

            constraintTodayPerformance = rootView.findViewById(R.id.constraintTodayPerformance);
            txvTodayPerformanceLoading = rootView.findViewById(R.id.txvTodayPerformanceLoading);
            clPricePerformance = rootView.findViewById(R.id.clPricePerformance);
            txnLowPrice = rootView.findViewById(R.id.txnLowPrice);
            txnHighPrice = rootView.findViewById(R.id.txnHighPrice);
            seekBarThumb = rootView.findViewById(R.id.seekBarThumb);
            seekBarText = rootView.findViewById(R.id.seekBarText);
            imgLineThree = rootView.findViewById(R.id.imgLineThree);
            recyclerTodayPerformance = rootView.findViewById(R.id.recyclerTodayPerformance);

            constraintLayoutNoDataNullPricePerformance = rootView.findViewById(R.id.constraint_no_data_null_price_performance);
            btnReloadPricePerformance = rootView.findViewById(R.id.btn_reload_price_performance);
            btnReloadPricePerformance.setOnClickListener(new PricePerformanceClickListener(this));

            constraintCompanyStatistics = rootView.findViewById(R.id.constraintCompanyStatistics);
            txvCompanyStatisticsLoading = rootView.findViewById(R.id.txvCompanyStatisticsLoading);

            recyclerCompanyStatistics = rootView.findViewById(R.id.recyclerCompanyStatistics);
            constraintLayoutNoDataNullKeyMetrics = rootView.findViewById(R.id.constraint_no_data_null_key_metrics);
            btnReloadKeyMetrics = rootView.findViewById(R.id.btn_reload_key_metrics);
            btnReloadKeyMetrics.setOnClickListener(new KeyMetricsClickListener(this));

            txvNetFlixDescription = rootView.findViewById(R.id.txvNetFlixDescription);
            txvDigitalContent = rootView.findViewById(R.id.txvDigitalContent);
            txvAbout = rootView.findViewById(R.id.txvAbout);
            txvAbout.setText("About VOO");

            recyclerAboutCompany = rootView.findViewById(R.id.recyclerAboutCompany);
            recyclerFlexProTags = rootView.findViewById(R.id.recyclerFlexProTags);
            imgLineFour = rootView.findViewById(R.id.imgLineFour);
            txv_date = rootView.findViewById(R.id.txv_date);

            // The label has a 12-hour time with AM/PM marker, then the short month name, day and
            // year, formatted in the device locale. It shows when the view was created and is
            // never refreshed.
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa, MMM dd, yyyy", Locale.getDefault());
            String dateString = formatter.format(new Date());
            String labelDesc = "As of";
            txv_date.setText(labelDesc + " " + dateString);

            txv_view_investments.setOnClickListener(new ViewInvestmentsClickListener(this));

            txv_view_savings.setOnClickListener(new ViewSavingsClickListener(this));

            txv_withdrawal.setOnClickListener(new WithdrawClickListener(this));

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            // Fetch conversion rate
            loadRatesUsd(null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return rootView;
    }

    /**
     * One sheet instance is shared by both info icons. showInfoBottomSheet checks isAdded, so a
     * second tap while it is showing does nothing.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();


    public static final int ZERO_VALUE = 0;
    /**
     * Set from the saving_details response. change_saved is added to the converted invested total
     * for the saved-till-date text.
     */
    double change_saved, saving_potential;

    /**
     * Saved-till-date amount from the holdings response, shown as rupees with two decimals.
     */
    private double changeSavedTillDate;

    /**
     * Averages the percentage strings of the first holdings row only, after stripping "+" and "%".
     * Example: "+2.5%" and "-0.5%" give sum 2.0 and average 1.0, shown in green. A negative sum
     * shows red. An empty holdingsModels list throws on get(0), and the catch leaves the old text.
     * An item whose percentage does not parse also aborts the method.
     */
    public void showAverageChangePercent() {
        try {
            double sum = 0;
            for (int j = 0; j < (holdingsModels.get(0).getHoldingsItems().size()); j++) {
                String s = holdingsModels.get(0).getHoldingsItems().get(j).getPercentage().replace("+", "").replace("%", "");
                sum += Double.parseDouble(s);
            }
            double average = sum / holdingsModels.get(0).getHoldingsItems().size();

            // Set the average percentage to the TextView
            txvCashInHandValue.setText(AppUtils.formatTwoDecimals(average) + "%");
            if (sum >= 0) {
                txvCashInHandValue.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_00B871));
            } else {
                txvCashInHandValue.setTextColor(ColorUtils.getColor(getActivity(), R.color.red));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Binds the views that populateHoldings and the info icons need. The adapter gets the current
     * holdingsModels list here, so this must run before any holdings response arrives. The no-data
     * overlay starts hidden, and only the get-holdings handler sets it again, also to hidden.
     */
    public void bindViews(View rootView) {
        try {
            form = rootView.findViewById(R.id.form);
            tvNoData = rootView.findViewById(R.id.tvNoData);

            txvCashInHandValue = rootView.findViewById(R.id.txvCashInHandValue);
            progress_bar = rootView.findViewById(R.id.progress_overlay);

            nestedScroll = rootView.findViewById(R.id.nestedScroll);

            infoCashInHand = rootView.findViewById(R.id.infoCashInHand);
            infoCashInHand.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Both info icons open the same sheet. Only the header differs;
                    // showInfoBottomSheet always supplies the same content string.
                    showInfoBottomSheet(ChangeSavingsHoldingsFragment.this, "Average return");
                }
            });

            infoCashInTransit = rootView.findViewById(R.id.infoCashInTransit);
            infoCashInTransit.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showInfoBottomSheet(ChangeSavingsHoldingsFragment.this, "Risk(volatility)");
                }
            });

            recyclerHoldings = rootView.findViewById(R.id.recyclerHoldings);
            recyclerHoldings.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new HoldingsSectionAdapter(getActivity(), "holdings", holdingsModels);
            recyclerHoldings.setAdapter(adapter);

            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);

            llNoDataOverlay.setVisibility(View.GONE);
            txvNoProTrades.setText(getString(R.string.you_have_no_change));
            btnSetupPro.setText(getString(R.string.setup_change_savings));
            btnSetupPro.setOnClickListener(new ClickRouter(this, 1));

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called when the conversion rate arrives later. It re-enters loadRatesUsd with the rate, so
     * the holdings and quote requests run only after a rate exists.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            loadRatesUsd(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the rate, then starts two independent request paths: holdings, answered in the
     * "v2/get-holdings" case, and quotes, which start the quote → performance → stats → company
     * info chain. Any exception is printed and no request is retried.
     */
    public void loadRatesUsd(Double rates) {
        try {
            Double ratesUsd;
            AppUtils appUtils = new AppUtils();
            ratesUsd = appUtils.requestConversionRate(rates, this);
            // Without a rate nothing is requested and ratesUSD stays as it was, so every price
            // view stays in its loading state until the callback arrives.
            if (ratesUsd == null) return;
            ratesUSD = ratesUsd;
            productArray.add("change_savings");
            repository.getHoldings(this, productArray);
            ArrayList<String> appreciateIds = new ArrayList<>();
            // The instrument is fixed. The same id is used for quotes, daily performance, stats,
            // company info and the landscape chart.
            instrumentID = "00a36d25-6269-41bc-ac0a-dba76ee67cbf";
            appreciateIds.add(instrumentID);
            String[] appreciateIdsArray = appreciateIds.toArray(new String[appreciateIds.size()]);
            // Converts to an array because the repository takes ids as String[]. Only one id is
            // sent here.
            repository.getRkdQuotes(this, appreciateIdsArray);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered only between onStart and onStop, so MQTT broadcasts with the
        // "mqttData" action update the price only while the fragment is started.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
    }

    /**
     * Instrument ids from the holdings response, in the same order as its instrument details.
     * populateHoldings matches portfolio rows to details by index in this list.
     */
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();

    /**
     * Callback Listener for API Response
     *
     * @param response response
     * @param url      url
     */
    @Override
    public void onError2(Object response, String url) {
        // Every response arrives here keyed by its url. Each case casts the response to the type
        // that url returns, and the outer catch absorbs any cast or parsing failure. Several cases
        // request the next section at the end, which is what chains quotes to performance to stats
        // to company info.
        try {
            switch (url) {
                case "v3/interday_cache/":
                case "v3/intraday_cache/":

                    try {
                        if (response != null) {
                            // The cache map is keyed by ric, and each entry maps date strings to
                            // data points.
                            IntradayCacheResponseV3 intradayCacheResponse = (IntradayCacheResponseV3) response;
                            if (intradayCacheResponse.getMapData() != null) {
                                // Tabs above 1 were requested with the second ric in
                                // onPeriodSelected and loadChartData, so the lookup has to use the
                                // same ric.
                                if (selectedPosition > 1) {
                                    chartListMap = intradayCacheResponse.getMapData().get(ricSymbolNameN);
                                } else {
                                    chartListMap = intradayCacheResponse.getMapData().get(ricSymbolName);
                                }
                                if (chartListMap.size() > 0) {
                                    if (selectedPosition == 0) {
                                        if (chartListMap != null) {
                                            // On the 1D tab, entries matched by
                                            // ChangeSavingsFilterPredicate(0) are dropped.
                                            // fillIntradayData then fills the series using
                                            // prevCloseValue, so the quote response must have run
                                            // first.
                                            chartListMap.entrySet().removeIf(new ChangeSavingsFilterPredicate(0));
                                        }
                                        ChartHelper.fillIntradayData(chartListMap, prevCloseValue);
                                    }
                                    Context context = requireActivity();
                                    // The overview is computed and colorGraph stored before
                                    // updateChartMaps. On first load, the pager creates its pages
                                    // with that color.
                                    int colorResId = updateOverviewFromMap(chartListMap, context);
                                    colorGraph = colorResId;
                                    updateChartMaps(chartList);
                                    // Chart pages take the series from DataStreamHolder. The map
                                    // is published there, while updateChartMaps itself gets
                                    // chartList.
                                    DataStreamHolder.getInstance().setIntradayCache(chartListMap);
                                }
                            }
                            // Once a response is present the chart frame is shown, even if its map
                            // data is null. Only a null response or an exception shows the no-data
                            // layout.
                            constraintLayoutNoDataNullChart.setVisibility(View.GONE);
                            frameLayoutChart.setVisibility(View.VISIBLE);
                        } else {
                            constraintLayoutNoDataNullChart.setVisibility(View.VISIBLE);
                            frameLayoutChart.setVisibility(View.GONE);
                        }
                    } catch (Exception exception) {
                        constraintLayoutNoDataNullChart.setVisibility(View.VISIBLE);
                        frameLayoutChart.setVisibility(View.GONE);
                    }
                    break;

                case "v2/get-holdings":
                    // The scroll view is made visible as soon as a holdings response arrives,
                    // before its status is checked.
                    nestedScroll.setVisibility(View.VISIBLE);
                    GetHoldingsResponse holdingsResponse = (GetHoldingsResponse) response;
                    if (holdingsResponse != null) {
                        try {
                            if (holdingsResponse.isStatus()) {
                                if (holdingsResponse.getData() != null &&
                                        holdingsResponse.getData().getFraction() != null && holdingsResponse.getData().getFraction().getGroupedPortfolio() != null) {
                                    // With no grouped portfolio, the totals are reset and shown as
                                    // zero through plain string concatenation, so the text reads
                                    // like "₹0.0" rather than using the two-decimal formatter.
                                    if (holdingsResponse.getData().getFraction().getGroupedPortfolio().size() > 0) {
                                        populateHoldings(holdingsResponse);
                                        llNoDataOverlay.setVisibility(View.GONE);
                                        nestedScroll.setVisibility(View.VISIBLE);
                                    } else {
                                        currentAssetsValue = 0;
                                        totalInvestedAmount = 0;
                                        txv_investment_value.setText("₹" + currentAssetsValue);
                                        txv_invest_till_date.setText("₹" + totalInvestedAmount);
                                        txv_total_holdings_qty.setText("0.0 Qty");
                                    }
                                    // Saved till date comes from the fraction data in both
                                    // branches. A later saving_details response overwrites the
                                    // same text view.
                                    changeSavedTillDate = holdingsResponse.getData().getFraction().getTotalSavedTillDateInr();
                                    txv_saved_till_date.setText("₹" + NumberFormatUtils.formatTwoDecimals(changeSavedTillDate));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "v2/saving_details/":
                    SavingsSummaryResponse investChangeResponse = (SavingsSummaryResponse) response;
                    if (investChangeResponse != null) {
                        try {
                            if (investChangeResponse.getStatus()) {
                                if (investChangeResponse.getData() != null) {
                                    saving_potential = investChangeResponse.getData().getSavingPotential();
                                    change_saved = investChangeResponse.getData().getChangeSaved();
                                    // Shows the invested total converted with the rate plus the
                                    // change saved. Example: invested 10, rate 80, change saved 5
                                    // gives "₹805.00".
                                    txv_saved_till_date.setText("₹" + AppUtils.formatTwoDecimals(totalInvestedAmount * ratesUSD + change_saved));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "v3/rkd/get_quotes/":
                    if (response != null) {
                        InstrumentListResponse instrumentInfoResponse = (InstrumentListResponse) response;
                        if (instrumentInfoResponse.isStatus()) {
                            try {
                                // marketStatus is read later by setupPeriodTabs, so it must be set
                                // before that call at the end of this block.
                                marketStatus = instrumentInfoResponse.getMarketStatus();
                                // The supported-ric list needs at least two entries. With fewer,
                                // get(1) throws, the catch skips the rest of this setup, and daily
                                // performance is still requested below.
                                ricSymbolName = instrumentInfoResponse.getData().get(0).getSupportedRicList().get(0);
                                ricSymbolNameN = instrumentInfoResponse.getData().get(0).getSupportedRicList().get(1);
                                PriceChange priceChange = AppUtils.computeChangeForSymbol(instrumentInfoResponse.getMarketStatus(), instrumentInfoResponse.getData().get(0).getStreamingRic(), ratesUSD, instrumentInfoResponse.getData().get(0).getValues());
                                // Example: a stock price of 2.5 at rate 80 makes quotesStockPrice
                                // 200, which is shown with the rupee symbol.
                                quotesStockPrice = priceChange.getStockPrice() * ratesUSD;
                                priceDayDifferenceValue = priceChange.getPricePercentage();
                                // A 0 previous close is ignored, so the 1D fill keeps any earlier
                                // value.
                                if (instrumentInfoResponse.getData().get(0).getValues().getPREVCLOSE1() != 0) {
                                    prevCloseValue = instrumentInfoResponse.getData().get(0).getValues().getPREVCLOSE1();
                                }
                                String valueCurrentPrice = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(quotesStockPrice);

                                Glide.with(getActivity())
                                        .load(instrumentInfoResponse.getData().get(0).getImage())
                                        .dontAnimate()
                                        .placeholder(ColorUtils.getDrawable(requireActivity(), R.mipmap.ic_launcher1))
                                        .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                                Drawable drawable = resource;
                                                return false;
                                            }

                                            @Override
                                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }
                                        })
                                        .into(imgNetflix);

                                txvNFLX.setText(instrumentInfoResponse.getData().get(0).getSymbol());
                                txvNetflixInc.setText(instrumentInfoResponse.getData().get(0).getName());
                                txvAmount.setText(valueCurrentPrice);

                                AppUtils.setChangeColor(getActivity(), requireActivity().getResources().getString(R.string.rupee_symbol) + priceDayDifferenceValue, txv_stock_change);

                                String[] appreciateIdsArray = {ricSymbolName};
                                // Initial chart data for the 1D tab, requested with the first ric.
                                // The reply is handled by the cache case above.
                                repository.getIntradayCache(this, "1D", appreciateIdsArray);

                                if (getActivity() != null && isAdded()) {
                                    // The view model is shared at activity scope. When the
                                    // fragment is not attached it stays unset, and the observe
                                    // call below throws into the catch.
                                    viewModel = ViewModelProviders.of(getActivity()).get(ChartViewModel.class);
                                }

                                stockPriceModel = new QuoteSnapshot();
                                // Each quote response adds another observer on the same view
                                // model. Every callApi change asks for the 1D v5 chart, which the
                                // v5 case appends to chartList.
                                viewModel.getCallApi().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(Boolean callApi) {
                                        repository.getIntradayChart(ChangeSavingsHoldingsFragment.this, ricSymbolName, "1D", instrumentID);
                                    }
                                });

                                try {
                                    // Subscribe to ticks intraday data stream
                                    compositeDisposable.add((io.reactivex.disposables.Disposable) DataStreamHolder.getInstance().getSingleRicModelStream().subscribeWith(createPriceObserver()));
                                } catch (Exception observableException) {
                                    observableException.toString();
                                }
                                // The topic subscription depends on the user config's market
                                // status, not on the quote's marketStatus. Ticks then arrive
                                // through dataReceiver.
                                if (ApplicationData.instance.getUserConfigResponse() != null) {
                                    if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                        if (ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null) {
                                            if (ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                                                try {
                                                    AppUtils.subscribeToTopic("ric/" + ricSymbolName);
                                                } catch (MqttException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                                // Sets up the seven period options, replacing any from an
                                // earlier quote response.
                                setupPeriodTabs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Requested whether or not the quote succeeded, which keeps the section chain
                    // moving.
                    repository.getDailyPerformance(this, instrumentID);
                    break;

                case "v1/rkd/daily_performance/":
                    if (response != null) {
                        MetricResponse metricResponse = (MetricResponse) response;
                        if (metricResponse.getStatus()) {
                            constraintTodayPerformance.setVisibility(View.VISIBLE);

                            if (metricResponse.getData() != null) {
                                // Cleared so that a reload from loadPricePerformance replaces the
                                // rows instead of adding to them.
                                arrayListTodayPerformance.clear();
                                for (int i = 0; i < metricResponse.getData().size(); i++) {
                                    metricResponse.getData().get(i).getName();
                                    metricResponse.getData().get(i).getValue();
                                    TodayPerformance todayPerformanceModel = new TodayPerformance();
                                    if (metricResponse.getData().get(i).getName() != null) {
                                        todayPerformanceModel.setTodayPerformanceTitle(metricResponse.getData().get(i).getName());
                                    }
                                    if (metricResponse.getData().get(i).getUnit() != null) {
                                        // USD metrics are scaled by the multiplier letter and
                                        // converted with ratesUSD. Example: value 2.5, multiplier
                                        // "B", rate 80 gives 2.5 × 1E09 × 80 = 2E11, passed to
                                        // formatCompactAmount.
                                        if (metricResponse.getData().get(i).getUnit().equalsIgnoreCase("USD")) {
                                            if (metricResponse.getData().get(i).getADouble() != null && metricResponse.getData().get(i).getMultiplier() != null) {
                                                try {
                                                    double value = metricResponse.getData().get(i).getADouble();
                                                    // Values that isNegativeZero accepts are shown as
                                                    // "-" instead of a number.
                                                    if (AppDateUtils.isNegativeZero(value)) {
                                                        todayPerformanceModel.setTodayPerformanceAmount("-");
                                                    } else {
                                                        if (requireActivity() != null && isAdded()) {
                                                            switch (metricResponse.getData().get(i).getMultiplier()) {
                                                                case "M":
                                                                    todayPerformanceModel.setTodayPerformanceAmount(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(value * 1E06 * ratesUSD));
                                                                    break;
                                                                case "B":
                                                                    todayPerformanceModel.setTodayPerformanceAmount(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(value * 1E09 * ratesUSD));
                                                                    break;
                                                                case "T":
                                                                    todayPerformanceModel.setTodayPerformanceAmount(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(value * 1E12 * ratesUSD));
                                                                    break;
                                                                case "1":
                                                                    todayPerformanceModel.setTodayPerformanceAmount(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(1.0 * value * ratesUSD));
                                                                    break;
                                                            }
                                                        }
                                                    }
                                                    // A multiplier outside M, B, T and "1" leaves the
                                                    // amount unset after the switch. It then falls back
                                                    // to value × rate with no scaling.
                                                    if (todayPerformanceModel.getTodayPerformanceAmount() == null && requireActivity() != null && isAdded()) {
                                                        todayPerformanceModel.setTodayPerformanceAmount(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(value * ratesUSD));
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else if (metricResponse.getData().get(i).getUnit().equalsIgnoreCase("Number")) {
                                            // Average volume is read from the string value, and
                                            // other Number metrics from getInt64. A value of "0"
                                            // or "-99999.99000" is shown as "-". Numbers are not
                                            // converted with the rate.
                                            if (metricResponse.getData().get(i).getName().equalsIgnoreCase("Avg Vol(3mo)")) {
                                                if (metricResponse.getData().get(i).getValue().equalsIgnoreCase("0") || metricResponse.getData().get(i).getValue().equalsIgnoreCase("-99999.99000")) {
                                                    todayPerformanceModel.setTodayPerformanceAmount("-");
                                                } else {
                                                    switch (metricResponse.getData().get(i).getMultiplier()) {
                                                        case "M":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(Double.valueOf(metricResponse.getData().get(i).getValue()) * 1E06));
                                                            break;
                                                        case "B":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(Double.valueOf(metricResponse.getData().get(i).getValue()) * 1E09));
                                                            break;
                                                        case "T":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(Double.valueOf(metricResponse.getData().get(i).getValue()) * 1E12));
                                                            break;
                                                        case "1":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(Double.valueOf(metricResponse.getData().get(i).getValue())));
                                                            break;
                                                    }
                                                }
                                            } else {
                                                // The int64 value is compared with 0 and -99999.99,
                                                // and either match is shown as "-". An unknown
                                                // multiplier leaves the amount unset.
                                                if (metricResponse.getData().get(i).getInt64() == 0 || metricResponse.getData().get(i).getInt64() == -99999.99) {
                                                    todayPerformanceModel.setTodayPerformanceAmount("-");
                                                } else {
                                                    switch (metricResponse.getData().get(i).getMultiplier()) {
                                                        case "M":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(metricResponse.getData().get(i).getInt64() * 1E06));
                                                            break;
                                                        case "B":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(metricResponse.getData().get(i).getInt64() * 1E09));
                                                            break;
                                                        case "T":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(metricResponse.getData().get(i).getInt64() * 1E12));
                                                            break;
                                                        case "1":
                                                            todayPerformanceModel.setTodayPerformanceAmount(NumberFormatUtils.formatAmountOrString(metricResponse.getData().get(i).getInt64()));
                                                            break;
                                                    }
                                                }
                                            }
                                        } else {
                                            // Units other than USD and Number get an empty amount.
                                            // A null unit leaves the amount unset.
                                            todayPerformanceModel.setTodayPerformanceAmount("");
                                        }
                                    }
                                    arrayListTodayPerformance.add(todayPerformanceModel);
                                }
                                // The panel is shown before the rows are split, so it becomes
                                // visible even if a later step throws.
                                showTodayPerformance();
                                // These three rows do not go into the grid. The high and low go to
                                // their own text views, and "Current" drives the range bar.
                                String[] listRemove = {"52 wk low", "52 wk high", "Current"};
                                ArrayList<TodayPerformance> arrayListTodayPerformanceNew = new ArrayList<>();
                                for (int i = 0; i < arrayListTodayPerformance.size(); i++) {
                                    if (Arrays.asList(listRemove).contains(arrayListTodayPerformance.get(i).getTodayPerformanceTitle())) {
                                        if (arrayListTodayPerformance.get(i).getTodayPerformanceTitle().equalsIgnoreCase("52 wk high")) {
                                            txnHighPrice.setText(arrayListTodayPerformance.get(i).getTodayPerformanceAmount());
                                        } else if (arrayListTodayPerformance.get(i).getTodayPerformanceTitle().equalsIgnoreCase("52 wk low")) {
                                            txnLowPrice.setText(arrayListTodayPerformance.get(i).getTodayPerformanceAmount());
                                        } else if (arrayListTodayPerformance.get(i).getTodayPerformanceTitle().equalsIgnoreCase("Current")) {
                                            Double maxValue = null, minValue = null, curValue = null;
                                            // Rescans the raw metrics because the range bar needs
                                            // numeric low and high values, not the formatted
                                            // strings. Both are converted with ratesUSD to match
                                            // quotesStockPrice.
                                            for (int j = 0; j < metricResponse.getData().size(); j++) {
                                                if (metricResponse.getData().get(j).getName().equalsIgnoreCase("52 wk low") && metricResponse.getData().get(j).getADouble() != null) {
                                                    minValue = metricResponse.getData().get(j).getADouble() * ratesUSD;
                                                } else if (metricResponse.getData().get(j).getName().equalsIgnoreCase("52 wk high") && metricResponse.getData().get(j).getADouble() != null) {
                                                    maxValue = metricResponse.getData().get(j).getADouble() * ratesUSD;
                                                } else if (metricResponse.getData().get(j).getName().equalsIgnoreCase("Current")) {
                                                    curValue = quotesStockPrice;
                                                }
                                            }

                                            // Without all three values the bar is left unchanged.
                                            // This continue only skips the rest of this row.
                                            if (minValue == null || maxValue == null || curValue == null) continue;
                                            // Position of the current price inside the 52-week
                                            // range. Example: low 100, high 200, current 150 gives
                                            // 50, so the thumb sits at 50. Both bars are disabled
                                            // so the user cannot drag them.
                                            double percentage = ((curValue - minValue) / (maxValue - minValue)) * 100.0;
                                            seekBarThumb.setProgress((int) percentage);
                                            seekBarThumb.setEnabled(false);

                                            if (isAdded()) {
                                                seekBarText.setThumb(createSeekBarThumbDrawable(requireActivity().getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatCompactAmount(curValue)));
                                            }

                                            // The label bar is clamped to 13..87 so the price
                                            // bubble stays inside the track. Example: current 105
                                            // in a 100..200 range gives 5, so the label is placed
                                            // at 13 while the thumb stays at 5.
                                            if ((int) percentage < 13) {
                                                percentage = 13;
                                            } else if ((int) percentage > 87) {
                                                percentage = 87;
                                            }
                                            seekBarText.setProgress((int) percentage);
                                            seekBarText.setEnabled(false);
                                        }
                                    } else {
                                        arrayListTodayPerformanceNew.add(arrayListTodayPerformance.get(i));
                                    }
                                }
                                // Only the rows left after removing the three range rows go into
                                // the three-column grid.
                                todaysPerformanceAdapter = new TodayPerformanceAdapter(getActivity(), arrayListTodayPerformanceNew);
                                setupTodayPerformanceGrid(recyclerTodayPerformance);
                            }
                        } else {
                            constraintTodayPerformance.setVisibility(View.GONE);
                            imgLineThree.setVisibility(View.GONE);
                        }
                    } else {
                        // A null response shows the retry layout. A response with status false
                        // instead hides the whole section and its divider.
                        constraintLayoutNoDataNullPricePerformance.setVisibility(View.VISIBLE);
                        clPricePerformance.setVisibility(View.GONE);
                        txvTodayPerformanceLoading.setVisibility(View.GONE);
                    }

                    // Next step in the chain, requested whatever this response held.
                    repository.getStats(this, instrumentID);
                    break;

                case "v1/rkd/get_stats/":
                    if (response != null) {
                        // The section becomes visible as soon as any response arrives, even before
                        // its status is checked.
                        constraintCompanyStatistics.setVisibility(View.VISIBLE);

                        RegisterResponse registerResponse = (RegisterResponse) response;
                        if (registerResponse.getStatus()) {
                            if (registerResponse.getData() != null) {
                                arrayListCompanyStatistics.clear();
                                for (int i = 0; i < registerResponse.getData().size(); i++) {
                                    registerResponse.getData().get(i).getFieldName();
                                    registerResponse.getData().get(i).getValue();
                                    registerResponse.getData().get(i).getType();
                                    CompanyStatistics companyStatistics = new CompanyStatistics();
                                    if (registerResponse.getData().get(i).getFieldName() != null) {
                                        companyStatistics.setCompanyStatisticsTitle(registerResponse.getData().get(i).getFieldName());
                                    }
                                    if (registerResponse.getData().get(i).getType() != null) {
                                        companyStatistics.setCompanyStatisticsType(registerResponse.getData().get(i).getType());
                                    }

                                    if (registerResponse.getData().get(i).getType() != null) {
                                        if (registerResponse.getData().get(i).getType().equalsIgnoreCase("USD")) {
                                            if (registerResponse.getData().get(i).getValue() != null && registerResponse.getData().get(i).getMultiplier() != null) {
                                                // A value that does not parse throws
                                                // NumberFormatException. The outer catch then skips
                                                // every later row and also the company-info request
                                                // below.
                                                double value = Double.parseDouble(registerResponse.getData().get(i).getValue());

                                                if (AppDateUtils.isNegativeZero(value)) {
                                                    companyStatistics.setCompanyStatisticsPrice("-");
                                                } else {
                                                    // Scaled USD values are multiplied by the rate,
                                                    // truncated to long and compacted. Example: 3.2 with
                                                    // "M" at rate 80 becomes 256000000 before
                                                    // formatLongCompact. An unknown multiplier leaves
                                                    // the price unset.
                                                    switch (registerResponse.getData().get(i).getMultiplier()) {
                                                        case "M":
                                                            if (registerResponse.getData().get(i).getFieldName().equals("EBIDTA")) {
                                                                if (AppDateUtils.isNegativeZero(value) && value == -99999.99) {
                                                                    companyStatistics.setCompanyStatisticsPrice("-");
                                                                } else {
                                                                    companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatLongCompact((long) (ratesUSD * (value * 1E06))));
                                                                }
                                                            } else {
                                                                companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatLongCompact((long) (ratesUSD * (value * 1E06))));
                                                                NumberFormatUtils.formatLongCompact((long) (ratesUSD * (value * 1E06)));
                                                            }
                                                            break;
                                                        case "B":
                                                            companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatLongCompact((long) (ratesUSD * (value * 1E09))));
                                                            break;
                                                        case "T":
                                                            companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatLongCompact((long) (ratesUSD * (value * 1E12))));
                                                            break;
                                                        case "1":
                                                            // Unscaled USD values keep their fractions and go
                                                            // through formatAmountOrString instead of the long
                                                            // formatter.
                                                            companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatAmountOrString(value * 1.0 * ratesUSD));

                                                            break;
                                                    }
                                                }

                                            }

                                        } else if (registerResponse.getData().get(i).getType().equalsIgnoreCase("Number")) {
                                            // Number statistics are not converted with the rate.
                                            // With multiplier "1", the raw string is parsed again
                                            // and shown with two decimals, so "12.345" shows as
                                            // "12.35" with the default half-even rounding.
                                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                                            double value = Double.parseDouble(registerResponse.getData().get(i).getValue());

                                            if (AppDateUtils.isNegativeZero(value)) {
                                                companyStatistics.setCompanyStatisticsPrice("-");
                                            } else {
                                                switch (registerResponse.getData().get(i).getMultiplier()) {
                                                    case "M":
                                                        companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatLongCompact((long) (value * 1E06)));
                                                        break;
                                                    case "B":
                                                        companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatLongCompact((long) (value * 1E09)));
                                                        break;
                                                    case "T":
                                                        companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatLongCompact((long) (value * 1E12)));
                                                        break;
                                                    case "1":
                                                        companyStatistics.setCompanyStatisticsPrice(decimalFormat.format(Double.parseDouble(registerResponse.getData().get(i).getValue())));
                                                        break;
                                                }

                                            }

                                        } else if (registerResponse.getData().get(i).getType().equalsIgnoreCase("Percentage")) {
                                            // Percentages are shown with two decimals and a "%"
                                            // sign. Only Dividend Yield is checked with
                                            // isNegativeZero and may be replaced by "-".
                                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                                            if (registerResponse.getData().get(i).getFieldName().equalsIgnoreCase("Dividend Yield")) {
                                                if (AppDateUtils.isNegativeZero(Double.parseDouble(registerResponse.getData().get(i).getValue()))) {
                                                    companyStatistics.setCompanyStatisticsPrice("-");
                                                } else {
                                                    companyStatistics.setCompanyStatisticsPrice(decimalFormat.format(Double.parseDouble(registerResponse.getData().get(i).getValue())) + "%");
                                                }
                                            } else {
                                                companyStatistics.setCompanyStatisticsPrice(decimalFormat.format(Double.parseDouble(registerResponse.getData().get(i).getValue())) + "%");
                                            }
                                        } else if (registerResponse.getData().get(i).getType().equalsIgnoreCase("Date")) {
                                            if (registerResponse.getData().get(i).getValue() != null) {
                                                companyStatistics.setCompanyStatisticsPrice(DateUtils.formatIsoTimestamp(registerResponse.getData().get(i).getValue()));
                                            } else {
                                                companyStatistics.setCompanyStatisticsPrice("-");
                                            }
                                        } else if (registerResponse.getData().get(i).getType().equalsIgnoreCase("String")) {
                                            companyStatistics.setCompanyStatisticsPrice(registerResponse.getData().get(i).getValue());
                                        } else {
                                            // Unknown types show a single space, and a null type
                                            // shows a formatted zero.
                                            companyStatistics.setCompanyStatisticsPrice(" ");
                                        }
                                    } else {
                                        companyStatistics.setCompanyStatisticsPrice(NumberFormatUtils.formatAmount(0.0));

                                    }
                                    arrayListCompanyStatistics.add(companyStatistics);
                                }
                                // An empty list leaves the loading text in place, because
                                // showCompanyStatistics runs only when there are rows.
                                if (arrayListCompanyStatistics.size() > 0) {
                                    showCompanyStatistics();
                                    companyStatisticsAdapter = new CompanyStatisticsAdapter(getActivity(), arrayListCompanyStatistics);
                                    setupCompanyStatisticsList(recyclerCompanyStatistics);
                                }
                            }

                        }
                    } else {
                        // A null response swaps the list for the retry layout. The next request
                        // still follows.
                        ViewUtils.hideRecyclerAndTextShowLayout(recyclerCompanyStatistics, constraintLayoutNoDataNullKeyMetrics, txvCompanyStatisticsLoading);
                    }

                    // Last link in the chain. The company-info case requests nothing further.
                    repository.getCompanyInfo(this, instrumentID);
                    break;

                case "v1/rkd/company_info/":
                    if (response != null) {
                        try {
                            CompanyProfileResponse companyProfileResponse = (CompanyProfileResponse) response;
                            if (companyProfileResponse.getData() != null) {
                                // The section is filled if there is a non-empty description, a
                                // non-empty industry description, or at least one public tag. A
                                // null tag list throws here and the catch leaves the section as it
                                // was.
                                if (companyProfileResponse.getData().getDescription() != null && !companyProfileResponse.getData().getDescription().equals("") ||
                                        companyProfileResponse.getData().getIndustryInfo() != null && companyProfileResponse.getData().getIndustryInfo().getDescription() != null && !companyProfileResponse.getData().getIndustryInfo().getDescription().equals("") ||
                                        companyProfileResponse.getData().getDescription() != null && !companyProfileResponse.getData().getDescription().equals("") ||
                                        companyProfileResponse.getData().getPublicTags().size() != 0) {

                                    // Five label/value rows are always built in a fixed order, and
                                    // each missing or empty value becomes "-".
                                    ArrayList<KeyValuePair> companyInfoList = new ArrayList<>();
                                    // A null description hides the text view, but an empty one is
                                    // still shown as blank text.
                                    if (companyProfileResponse.getData().getDescription() != null) {
                                        txvNetFlixDescription.setText(companyProfileResponse.getData().getDescription());
                                        txvNetFlixDescription.setVisibility(View.VISIBLE);
                                    } else if (companyProfileResponse.getData().getDescription() != null) {
                                        txvNetFlixDescription.setText(companyProfileResponse.getData().getDescription());
                                        txvNetFlixDescription.setVisibility(View.VISIBLE);
                                    } else {
                                        txvNetFlixDescription.setVisibility(View.GONE);
                                    }
                                    if (companyProfileResponse.getData().getIndustryInfo() != null) {
                                        if (companyProfileResponse.getData().getIndustryInfo().getDescription() != null && !companyProfileResponse.getData().getIndustryInfo().getDescription().equals("")) {
                                            companyInfoList.add(new KeyValuePair("Industry:", companyProfileResponse.getData().getIndustryInfo().getDescription()));
                                        } else {
                                            companyInfoList.add(new KeyValuePair("Industry:", "-"));
                                        }
                                    } else {
                                        companyInfoList.add(new KeyValuePair("Industry:", "-"));
                                    }

                                    if (companyProfileResponse.getData().getTagInfo() != null) {
                                        if (companyProfileResponse.getData().getTagInfo().getDescription() != null && !companyProfileResponse.getData().getTagInfo().getDescription().equals("")) {
                                            companyInfoList.add(new KeyValuePair("Sector:", companyProfileResponse.getData().getTagInfo().getDescription()));
                                        } else {
                                            companyInfoList.add(new KeyValuePair("Sector:", "-"));
                                        }
                                    } else {
                                        companyInfoList.add(new KeyValuePair("Sector:", "-"));
                                    }

                                    if (companyProfileResponse.getData().getCountryName() != null && !companyProfileResponse.getData().getCountryName().equals("")) {
                                        companyInfoList.add(new KeyValuePair("Country:", companyProfileResponse.getData().getCountryName()));
                                    } else {
                                        companyInfoList.add(new KeyValuePair("Country:", "-"));
                                    }

                                    if (companyProfileResponse.getData().getEmployeesCount() != null && !companyProfileResponse.getData().getEmployeesCount().equals("")) {
                                        companyInfoList.add(new KeyValuePair("Full Time Employees:", companyProfileResponse.getData().getEmployeesCount()));
                                    } else {
                                        companyInfoList.add(new KeyValuePair("Full Time Employees:", "-"));
                                    }

                                    if (companyProfileResponse.getData().getMarketCapName() != null && !companyProfileResponse.getData().getMarketCapName().equals("")) {
                                        companyInfoList.add(new KeyValuePair("Market Cap:", companyProfileResponse.getData().getMarketCapName()));
                                    } else {
                                        companyInfoList.add(new KeyValuePair("Market Cap:", "-"));
                                    }
                                    showCompanyInfoList(companyInfoList);

                                    // Replaces the tag list with the response's own list before
                                    // building the flex adapter.
                                    if (companyProfileResponse.getData().getPublicTags().size() > 0) {
                                        aboutCompanyTagList = companyProfileResponse.getData().getPublicTags();
                                        showAboutTags();
                                    }
                                } else {
                                    // With nothing to show, the description, heading, tags and
                                    // divider are hidden.
                                    txvNetFlixDescription.setVisibility(View.GONE);
                                    txvDigitalContent.setVisibility(View.GONE);
                                    txvAbout.setVisibility(View.GONE);
                                    recyclerFlexProTags.setVisibility(View.GONE);
                                    imgLineFour.setVisibility(View.GONE);
                                }
                            } else {
                                txvNetFlixDescription.setVisibility(View.GONE);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;

                case "v1/v5/interday/":
                case "v1/v5/intraday/":

                    if (response != null) {
                        InterDayResponse interDayResponse = (InterDayResponse) response;
                        if (interDayResponse.getData() != null) {
                            // Appends to chartList. Only onPeriodSelected clears it, so repeated
                            // responses for the same period add points after the existing ones.
                            chartList.addAll(interDayResponse.getData());
                            // For period 0 the list is reversed after appending, so that the first
                            // item becomes the start of the series.
                            if (periodListPosition == 0) {
                                Collections.reverse(chartList);
                            }
                            if (chartList.size() > 0) {
                                updateChartMaps(chartList);
                            }
                            // Runs even for an empty list; get(0) then throws inside
                            // updateOverviewFromChart and the overview is left unchanged.
                            updateOverviewFromChart(requireActivity(), chartList);
                        } else {
                            // With no data the chart shows the no-data text, but the chart frame
                            // is still made visible below.
                            lineChart.setNoDataText(getString(R.string.no_data_available));
                            lineChart.invalidate();
                        }
                        constraintLayoutNoDataNullChart.setVisibility(View.GONE);
                        frameLayoutChart.setVisibility(View.VISIBLE);
                    } else {
                        constraintLayoutNoDataNullChart.setVisibility(View.VISIBLE);
                        frameLayoutChart.setVisibility(View.GONE);
                    }
                    periodList.get(periodListPosition).getPeriodString();
                    break;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Post success load of the intraday or inter-day chart view, update price overview section of the view
     */

    public void updateOverviewFromChart(Context context, ArrayList<InterDayResponse.DataItem> chartList) {
        // Compares the first and last close. Example: start 100, end 110 gives difference -10,
        // percentage 10% and price change 10 × rate. At rate 80 that is 800, shown as the rupee
        // symbol, the formatted amount and "(10.00%)" in green with an up arrow. An empty list
        // throws on get(0), and the catch records nothing visible.
        try {
            // Retrieve the start and end prices
            double startPrice = chartList.get(0).getClose();
            double endPrice = chartList.get(chartList.size() - 1).getClose();

            // Calculate percentage difference
            double priceDifference = (startPrice - endPrice);
            double percentageDifference = (Math.abs(priceDifference) / startPrice) * 100;
            double chartPriceDifference = Math.abs(priceDifference) * ratesUSD;

            // The separate percentage view is hidden, so the combined price text carries the
            // percentage.
            txvOverViewPercentage.setVisibility(View.GONE);
            // Set the text based on price movement (+/-)
            if (endPrice > startPrice) {
                // Up movement
                StringBuilder priceUpBuilder = new StringBuilder();
                if (percentageDifference == 0.0) {
                    priceUpBuilder.append(String.format("%.2f", percentageDifference));
                    priceUpBuilder.append("%");
                    txvOverViewPercentage.setText(" ");
                    txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                } else {
                    priceUpBuilder.append(String.format("%.2f", percentageDifference));
                    priceUpBuilder.append("%");
                    txvOverViewPercentage.setText(priceUpBuilder);
                    txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                }
                txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(chartPriceDifference) + "(" + priceUpBuilder + ")");
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
            } else {
                // Down movement
                if (percentageDifference == 0.0) {
                    txvOverViewPercentage.setText("");
                } else {
                    StringBuilder priceDownBuilder = new StringBuilder();
                    priceDownBuilder.append(String.format("%.2f", percentageDifference));
                    priceDownBuilder.append("%");
                    txvOverViewPercentage.setText(priceDownBuilder);
                    txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(chartPriceDifference) + "(" + priceDownBuilder + ")");
                }

                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
            }
        } catch (Exception exception) {
            exception.getStackTrace();
        }
    }
    /**
     * Post success load of the intraday or inter-day chart view, update price overview section of the view
     */
    public int updateOverviewFromMap(Map<String, InterDayResponse.DataItem> chartListMap, Context context) {
        // Returns the color resource for the chart and updates the overview. On the 1D tab the
        // text comes from priceDayDifferenceValue. Other tabs use the first and last points of the
        // map. The return is 0 when the day change is exactly "0".
        int colorGraph = 0;
        imgUpArrow.setVisibility(View.VISIBLE);
        if (selectedPosition == 0) {
            // An empty day-change label on the 1D tab hides the arrow and price. The code below
            // may still set their text.
            if (priceDayDifferenceValue.isEmpty()) {
                imgUpArrow.setVisibility(View.GONE);
                txvOverViewPrice.setVisibility(View.GONE);
            }
        }
        // Keys are sorted with DateStringComparator. Index 0 is taken as the start point and the
        // last index as the end point. An empty map throws on get and is caught in onError2, which
        // then shows the no-data chart.
        ArrayList<String> sortedKeys = new ArrayList<>(chartListMap.keySet());
        Collections.sort(sortedKeys, new DateStringComparator());
        String maxKey = sortedKeys.get(sortedKeys.size() - 1);
        double startPrice = chartListMap.get(sortedKeys.get(0)).getClose();
        double endPrice = chartListMap.get(maxKey).getClose();
        double priceDifference = (startPrice - endPrice);
        double percentageDifference = (Math.abs(priceDifference) / startPrice) * 100;

        double chartPriceDifference = Math.abs(priceDifference) * ratesUSD;

        // Set the text based on price movement (+/-)
        txvOverViewPercentage.setText(" ");
        if (selectedPosition == 0) {
            // Only the exact string "0" counts as no change. The overview then turns grey with "-"
            // and the method returns 0.
            if (priceDayDifferenceValue.matches("0")) {
                imgUpArrow.setVisibility(View.GONE);
                txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.grey));
                txvOverViewPrice.setText("-");
            } else {
                if (priceDayDifferenceValue.contains("+")) {
                    colorGraph = R.color.graph_green;
                    txvOverViewPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + priceDayDifferenceValue.replace("+", ""));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.graph_green));
                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
                } else {
                    colorGraph = R.color.err_color;
                    txvOverViewPrice.setText(requireActivity().getResources().getString(R.string.rupee_symbol) + priceDayDifferenceValue.replace("-", ""));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.err_color));
                    imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                }
            }
        } else {
            imgUpArrow.setVisibility(View.VISIBLE);
            // Example: start 50, end 55 gives difference -5, percentage 10% and price change 5 ×
            // rate. This shows green as the rupee amount followed by " (10.00%)". An equal start
            // and end falls to the red branch.
            if (endPrice > startPrice) {
                // Up movement
                colorGraph = R.color.graph_green;
                StringBuilder priceUpBuilder = new StringBuilder();
                if (percentageDifference == 0.0) {
                    priceUpBuilder.append(String.format("%.2f", percentageDifference));
                    priceUpBuilder.append("%");
                    txvOverViewPercentage.setText(" ");
                    txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                } else {
                    priceUpBuilder.append(String.format("%.2f", percentageDifference));
                    priceUpBuilder.append("%");
                    txvOverViewPercentage.setText(" ");
                    txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                }
                txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(chartPriceDifference) + " (" + priceUpBuilder + ")");
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_top));
            } else {
                colorGraph = R.color.err_color;
                // Down movement
                if (percentageDifference == 0.0) {
                    txvOverViewPercentage.setText("");
                } else {
                    StringBuilder priceDownBuilder = new StringBuilder();
                    priceDownBuilder.append(String.format("%.2f", percentageDifference));
                    priceDownBuilder.append("%");
                    txvOverViewPrice.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(chartPriceDifference) + " (" + priceDownBuilder + ")");
                }

                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_arrow_down));
                txvOverViewPercentage.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                txvOverViewPrice.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                txvOverViewPercentage.setVisibility(View.GONE);
            }
        }
        return colorGraph;
    }

    /**
     * Selects the given chart period and reloads the chart for it
     */

    public static void onPeriodSelected(ChangeSavingsHoldingsFragment fragment, int position, PeriodOption periodOption) {

        // Marks only the tapped option as selected, and keeps both position fields equal so the
        // pager, chart reversal and tick handling agree.
        for (int i = 0; i < fragment.periodList.size(); i++) {
            fragment.periodList.get(i).setSelected(position == i);
        }
        fragment.selectedPosition = position;
        fragment.selectedPeriodData = periodOption.getPeriodString();
        fragment.periodAdapter.notifyDataSetChanged();
        // The old series is cleared before the request so that the v5 handler's append starts from
        // an empty list. The chart shows loading text until the reply arrives.
        fragment.chartList.clear();
        fragment.lineChart.clear();
        fragment.lineChart.setNoDataText(fragment.requireActivity().getString(R.string.loading));
        fragment.lineChart.invalidate();

        fragment.periodListPosition = position;
        String[] appreciateIdsArray = {fragment.ricSymbolName};
        // Tabs 0 and 1 use the intraday cache with the first ric. Tabs 2 to 6 use the interday
        // cache with the second ric. Both replies go to the cache case in onError2, which picks
        // the map by the same rule.
        if (position == 0 || position == 1) {
            fragment.repository.getIntradayCache(fragment, periodOption.getPeriodString(), appreciateIdsArray);
        } else {
            String[] appreciateIdsArrayN = {fragment.ricSymbolNameN};
            fragment.repository.getInterdayCache(fragment, periodOption.getPeriodString(), appreciateIdsArrayN);
        }
        fragment.periodList.get(fragment.periodListPosition).getPeriodString();
        try {
            // Moves the pager without animation. A pager without an adapter yet is allowed to fail
            // silently.
            fragment.vpMaps.setCurrentItem(fragment.periodListPosition, false);
        } catch (Exception ignored) {

        }
        switch (fragment.selectedPosition) {
            case 0:
                // Only the 1D tab shows the loading overview, because its text will come from the
                // live day change. Other tabs keep their text until the cache reply recomputes it.
                fragment.txvCurrently.setText(fragment.getString(R.string.one_day_label));
                fragment.showLoadingOverview();
                break;
            case 1:
                fragment.txvCurrently.setText(fragment.getString(R.string.one_week_label));
                break;
            case 2:
                fragment.txvCurrently.setText(fragment.getString(R.string.one_month_label));
                break;
            case 3:
                fragment.txvCurrently.setText(fragment.getString(R.string.three_month_label));
                break;
            case 4:
                fragment.txvCurrently.setText(fragment.getString(R.string.one_year_label));
                break;
            case 5:
                fragment.txvCurrently.setText(fragment.getString(R.string.five_year_label));
                break;
            case 6:
                fragment.txvCurrently.setText(fragment.getString(R.string.all_label));
                break;
            default:
                break;
        }
    }

    /**
     * Puts both overview texts into a grey loading state and removes the arrow. It is used while
     * no day-change value is known yet.
     */
    public void showLoadingOverview() {
        try {
            txvOverViewPercentage.setTextColor(ColorUtils.getColor(requireContext(), R.color.grey));
            txvOverViewPrice.setTextColor(ColorUtils.getColor(requireContext(), R.color.grey));
            txvOverViewPercentage.setText(getString(R.string.loading));
            txvOverViewPrice.setText(getString(R.string.loading));
            imgUpArrow.setImageDrawable(null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Publishes the chart data and attaches or refreshes the chart pager
     *
     * @param itemsBasic list of data
     */

    public void updateChartMaps(ArrayList<InterDayResponse.DataItem> itemsBasic) {
        // The list is published to DataStreamHolder on every call. The adapter is attached only
        // once; later calls just move to the current page. An offscreen limit of 7 keeps every one
        // of the seven pages alive.
        try {
            int size = itemsBasic.size();
            DataStreamHolder.getInstance().setPublisher(itemsBasic);
            vpMaps.setOffscreenPageLimit(7);
            if (vpMaps.getAdapter() == null) vpMaps.setAdapter(mapPageAdapter);
            else vpMaps.setCurrentItem(periodListPosition, false);
            isFirstTimeMapLoad = false;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Post success of user holdings, update recycler view with data
     *
     * @param parcel payload
     */
    public void populateHoldings(GetHoldingsResponse parcel) {
        // Rebuilds every total from 0 and makes one row per portfolio entry in the first grouped
        // portfolio. Each row is matched to its instrument details by id, rows with the same title
        // are merged, and the adapter, pie chart and average are refreshed. Any exception stops
        // the rest, leaving earlier text in place.
        try {
            if (parcel.getData().getInstrumentDetails() != null) {
                arrayInividualAppreciateIds.clear();
                for (int i = 0; i < parcel.getData().getInstrumentDetails().size(); i++) {
                    arrayInividualAppreciateIds.add(parcel.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId());
                }
            }
            FractionData category = parcel.getData().getFraction();
            holdingsModels = new ArrayList<>();
            double dStockPrice = 0;
            String pricePercentage = "";
            totalInvestedAmount = 0;
            currentAssetsValue = 0;
            currentInvestedValue = 0;
            qty = 0;
            // Only the first grouped portfolio is read. Other groups in the response are not
            // shown.
            for (int j = 0; j < category.getGroupedPortfolio().get(0).getPortfolioDetails().size(); j++) {
                HoldingsChart holdingsChart = new HoldingsChart();
                int poz = -1;
                List<InstrumentDetails> instrumentDetailsList = parcel.getData().getInstrumentDetails();
                String indIid = category.getGroupedPortfolio().get(0).getPortfolioDetails().get(j).getInstrumentAppreciateId();
                // Linear search for the entry's id among the detail ids. If it is missing, poz
                // stays -1 and get(-1) throws, so the catch skips this and every later holding
                // along with all the totals.
                for (int k = 0; k < arrayInividualAppreciateIds.size(); k++) {
                    if (indIid.equals(arrayInividualAppreciateIds.get(k))) {
                        poz = k;
                        break;
                    }
                }
                holdingsChart.setHoldingsTitle(instrumentDetailsList.get(poz).getDetails().getName());
                holdingsChart.setLineColor(R.color.portfolio_chart_bonds);
                // dStockPrice and pricePercentage are declared outside the loop. When an entry's
                // details are null, the previous entry's price and change are used for it.
                if (parcel.getData().getInstrumentDetails().get(poz).getDetails() != null) {
                    String lastTradedPrice = parcel.getData().getInstrumentDetails().get(poz).getDetails().getMarketStatus();
                    PriceChange priceChange;
                    InstrumentDetails instrumentDetails = parcel.getData().getInstrumentDetails().get(poz);
                    priceChange = AppUtils.computeChangeForSymbol(lastTradedPrice, instrumentDetails.getDetails().getStreamingRic(), ratesUSD, instrumentDetails.getDetails().getQuotes().getValues()
                    );
                    dStockPrice = priceChange.getStockPrice();
                    pricePercentage = priceChange.getPricePercentage();
                }
                // Value is quantity × stock price × rate. Example: quantity 2, price 10, rate 80
                // adds 1600 to currentAssetsValue, and the row amount reads "1600.00".
                currentAssetsValue += category.getGroupedPortfolio().get(0).getPortfolioDetails().get(j).getDetails().getQuantity() * dStockPrice * ratesUSD;
                qty += category.getGroupedPortfolio().get(0).getPortfolioDetails().get(j).getDetails().getQuantity();
                ArrayList<HoldingsChart.HoldingItem> holdingItemList = new ArrayList<>();
                HoldingsChart.HoldingItem holdingsModelsInstrument = new HoldingsChart.HoldingItem();
                holdingsModelsInstrument.setAmount(AppUtils.formatTwoDecimals(ratesUSD * dStockPrice * category.getGroupedPortfolio().get(0).getPortfolioDetails().get(j).getDetails().getQuantity()));
                holdingsModelsInstrument.setName(category.getGroupedPortfolio().get(0).getPortfolioDetails().get(j).getDetails().getName());
                holdingsModelsInstrument.setPercentage(pricePercentage);
                holdingsModelsInstrument.setQty(String.valueOf(category.getGroupedPortfolio().get(0).getPortfolioDetails().get(j).getDetails().getQuantity()));
                holdingItemList.add(holdingsModelsInstrument);
                holdingsChart.setHoldingsItems(holdingItemList);
                holdingsModels.add(holdingsChart);
            }
            // The invested total comes straight from the response, so it does not depend on the
            // loop above.
            totalInvestedAmount = category.getTotalInvestedInr();
            currentInvestedValue = currentAssetsValue + totalInvestedAmount;
            txv_investment_value.setText("₹" + AppUtils.formatTwoDecimals(currentAssetsValue));
            // Green when the holdings are worth more than was invested, red when less. Equal
            // values keep the current color.
            if (currentAssetsValue > totalInvestedAmount) {
                if (getActivity() != null)
                    txv_investment_value.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_00B871));
            } else if (currentAssetsValue < totalInvestedAmount) {
                if (getActivity() != null)
                    txv_investment_value.setTextColor(ColorUtils.getColor(getActivity(), R.color.red));
            }
            txv_invest_till_date.setText("₹" + NumberFormatUtils.formatTwoDecimals(totalInvestedAmount));
            DecimalFormat precision2 = new DecimalFormat("#0.00");
            txv_total_holdings_qty.setText(precision2.format(qty) + " Qty");
            // Merging happens before the adapter and pie get the list, so each title appears once
            // and its items are summed into one slice.
            mergeDuplicateHoldings();
            adapter.setHoldingsModels(holdingsModels);
            updatePieChart();

            showAverageChangePercent();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void updatePieChart() {
        try {
            // Weights are computed first, because each entry reads getGraphPercentage. The three
            // colors are reused in turn for slices beyond the third.
            computeHoldingWeights();
            chart.setOnChartValueSelectedListener(this);
            ArrayList<PieEntry> entries = new ArrayList<>();
            for (int i = 0; i < holdingsModels.size(); i++) {
                entries.add(new PieEntry(
                        holdingsModels.get(i).getGraphPercentage(), (holdingsModels.get(i).getHoldingsTitle())));
            }
            ArrayList<Integer> holdingsColors = new ArrayList<>();
            if (getActivity() != null) {
                holdingsColors.add(ColorUtils.getColor(getActivity(), R.color.portfolio_chart_bonds));
                holdingsColors.add(ColorUtils.getColor(getActivity(), R.color.portfolio_chart_stocks));
                holdingsColors.add(ColorUtils.getColor(getActivity(), R.color.portfolio_chart_rpfs));
            }
            ChartHelper.setupPieChart(chart, entries, holdingsColors, 8.0f);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Utility to compute each holding's weight on the pie chart
     */
    public void computeHoldingWeights() {
        // Sums each row's item amounts, which are parsed back from formatted strings, then turns
        // each into a share of the total. Example: rows worth 300 and 100 get 75 and 25. If every
        // amount is 0, each share is 0/0, which is NaN. A non-numeric amount throws and stops the
        // rest.
        try {
            double totalAmount = 0;
            for (int i = 0; i < holdingsModels.size(); i++) {
                double amount = 0;
                for (int j = 0; j < holdingsModels.get(i).getHoldingsItems().size(); j++) {
                    amount += (Double.parseDouble(holdingsModels.get(i).getHoldingsItems().get(j).getAmount()));
                }
                holdingsModels.get(i).setTotalInvestedAmount(amount);
                totalAmount += (holdingsModels.get(i).getTotalInvestedAmount());
            }
            for (int i = 0; i < holdingsModels.size(); i++) {
                double percentage = (holdingsModels.get(i).getTotalInvestedAmount() * 100) / totalAmount;
                holdingsModels.get(i).setGraphPercentage((float) percentage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Merges holdings that share a title into a single entry
     */
    public void mergeDuplicateHoldings() {
        // Pairwise scan by case-insensitive title. When a later row matches, its first item moves
        // into the earlier row and the later row is removed. Example: titles A, B, a become A with
        // two items, then B. After a removal, j is decremented and listSize reduced so the next
        // row, now at the same index, is still checked.
        try {
            int listSize = holdingsModels.size();
            for (int i = 0; i < listSize; i++) {
                for (int j = i + 1; j < listSize; j++) {
                    if (holdingsModels.get(i).getHoldingsTitle() != null && holdingsModels.get(j).getHoldingsTitle() != null) {
                        if (holdingsModels.get(i).getHoldingsTitle().equalsIgnoreCase(holdingsModels.get(j).getHoldingsTitle())) {
                            holdingsModels.get(i).getHoldingsItems().add(holdingsModels.get(j).getHoldingsItems().get(0));
                            holdingsModels.remove(j);
                            listSize--;
                            j--;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {

        // Nothing to handle
    }

    /**
     * Turns a broadcast MQTT message into a quote and pushes it onto DataStreamHolder's single-ric
     * stream, which the price observer consumes. Messages for other topics, with missing fields,
     * with zero net change, or arriving while the rate is 0 are dropped. The same stockPriceModel
     * instance is updated and republished each time.
     */
    public static void updateStockPriceFromMqtt(ChangeSavingsHoldingsFragment fragment, String topic, String mqttMessageReceived) {
        try {
            if (PahoMqttClient.isValidJson(mqttMessageReceived)) {
                // The message is parsed before the topic check, so the parse also runs for other
                // topics.
                fragment.mqttMessageResponse = new Gson().fromJson(mqttMessageReceived, QuoteData.class);
                if (topic != null) {
                    if (topic.equals("ric/" + fragment.ricSymbolName)) {
                        // A zero net change is dropped along with missing values, so a tick that
                        // reports no change never reaches the observer. Before the quote response
                        // creates stockPriceModel, the setters below throw and the catch drops the
                        // message.
                        if (fragment.mqttMessageResponse.getCfLast() != null && fragment.mqttMessageResponse.getPctchng() != null && fragment.mqttMessageResponse.getNetchng1() != null && fragment.mqttMessageResponse.getNetchng1() != 0 && fragment.ratesUSD != 0) {
                            fragment.stockPriceModel.setStreamingRic("ric/" + fragment.ricSymbolName);
                            fragment.stockPriceModel.setCfLast(fragment.mqttMessageResponse.getCfLast());
                            fragment.stockPriceModel.setNetChange(fragment.mqttMessageResponse.getNetchng1());
                            fragment.stockPriceModel.setPercentage(fragment.mqttMessageResponse.getPctchng());
                            DataStreamHolder.getInstance().setSingleRicModel(fragment.stockPriceModel);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears every price subscription. The receiver is unregistered again, and the
            // exception this can raise after onStop is caught.
            compositeDisposable.clear();
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads the "topic" and "newData" extras. JSON is validated here and again in
     * updateStockPriceFromMqtt.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String topic_name = intent.getStringExtra("topic");
                String newData = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(newData)) {
                    updateStockPriceFromMqtt(ChangeSavingsHoldingsFragment.this, topic_name, newData);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * The sheet is shown first and the arguments are attached right after. The content string is
     * the same for every header. The isAdded guard stops a repeated tap from showing the shared
     * instance twice.
     */
    public static void showInfoBottomSheet(ChangeSavingsHoldingsFragment fragment, String header) {
        try {
            if (!fragment.bottomSheetFragment.isAdded()) {
                fragment.bottomSheetFragment.setCancelable(true);
                fragment.bottomSheetFragment.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragment.getTag());

                Bundle args = new Bundle();
                args.putString("viewType", "display_message");
                args.putString("header", header);
                args.putString("content", fragment.getResources().getString(R.string.change_savings_portfolio_average_return));
                args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                args.putInt("headerColor", R.color.adhar_text);
                args.putInt("contentColor", R.color.text_55555A);
                args.putString("button_text", fragment.getResources().getString(R.string.okay));

                fragment.bottomSheetFragment.setArguments(args);

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Error callback for API requests
     *
     * @param parcelE error message
     * @param url     url identifier
     */
    @Override
    public void onComplete(String parcelE, String url) {
        // Failure handler for the same urls. It hides the progress overlay, shows the message as a
        // toast when attached, then hides the failed section. For quotes, performance and stats it
        // requests the next section, so the chain keeps going after a failure.
        try {
            progress_bar.setVisibility(View.GONE);
            if (getActivity() != null && isAdded()) {
                Toast.makeText(getActivity(), parcelE, Toast.LENGTH_SHORT).show();
            }
            if (url.equals("v1/v5/interday/")) {
                lineChart.setNoDataText("No data available");
                lineChart.invalidate();
            }  else if (url.equalsIgnoreCase("v3/rkd/get_quotes/")) {
                // After a failed quote, the overview shows whatever quotesStockPrice held before,
                // with no rupee symbol.
                txvOverViewPrice.setText("" + NumberFormatUtils.formatAmount(quotesStockPrice));
                repository.getDailyPerformance(this, instrumentID);
            } else if (url.equals("v1/rkd/daily_performance/")) {
                constraintTodayPerformance.setVisibility(View.GONE);
                imgLineThree.setVisibility(View.GONE);
                repository.getStats(this, instrumentID);
            } else if (url.equals("v1/rkd/get_stats/")) {
                constraintCompanyStatistics.setVisibility(View.GONE);
                imgLineFour.setVisibility(View.GONE);
                repository.getCompanyInfo(this, instrumentID);
            } else if (url.equals("v1/rkd/company_info/")) {
                txvAbout.setVisibility(View.GONE);
                txvNetFlixDescription.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Utility to show today's performance of the stock
     */

    public void showTodayPerformance() {
        try {
            txvTodayPerformanceLoading.setVisibility(View.GONE);
            clPricePerformance.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setupTodayPerformanceGrid(RecyclerView recyclerView) {
        try {
            // Three columns for the performance grid. Fixed size tells RecyclerView that item
            // changes will not resize the list itself.
            int span = 3;
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), span));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(todaysPerformanceAdapter);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Lays the tags out in rows that wrap. A new adapter is built on every call from the current
     * aboutCompanyTagList.
     */
    public void showAboutTags() {
        try {
            int itemListSize = aboutCompanyTagList.size();
            flexProAdapter = new FlexTagAdapter(getActivity(), aboutCompanyTagList);
            RecyclerView recyclerViewTags = recyclerFlexProTags;
            try {
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW);
                layoutManager.setFlexWrap(1);
                recyclerViewTags.setLayoutManager(layoutManager);
                recyclerViewTags.setAdapter(flexProAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Utility to show company statistics
     */

    public void showCompanyStatistics() {
        try {
            txvCompanyStatisticsLoading.setVisibility(View.GONE);
            recyclerCompanyStatistics.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Attaches whatever adapter companyStatisticsAdapter holds at the time, so it must be built
     * first, as the stats case does.
     */
    public void setupCompanyStatisticsList(RecyclerView recyclerView) {
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(companyStatisticsAdapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a fresh vertical list for the five company rows on each call.
     */
    public void showCompanyInfoList(ArrayList<KeyValuePair> companyInfoList) {
        try {
            AboutCompanyAdapter aboutCompanyAdapter = new AboutCompanyAdapter(getActivity(), companyInfoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerAboutCompany.setLayoutManager(layoutManager);
            recyclerAboutCompany.setAdapter(aboutCompanyAdapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds the seven options with 1D selected, replacing any from an earlier quote response.
     * When the market is open and a last traded price exists, price and day change are taken from
     * it. Otherwise the overview shows loading. A null marketStatus throws before the period
     * adapter is set.
     */
    public void setupPeriodTabs() {
        try {
            periodList.clear();
            periodList.add(new PeriodOption("1D", true));
            periodList.add(new PeriodOption("1W", false));
            periodList.add(new PeriodOption("1M", false));
            periodList.add(new PeriodOption("3M", false));
            periodList.add(new PeriodOption("1Y", false));
            periodList.add(new PeriodOption("5Y", false));
            periodList.add(new PeriodOption("ALL", false));

            txvCurrently.setText(getString(R.string.one_day_label));
            if (marketStatus.equalsIgnoreCase("market_open")) {

                // A last value counts only when its price is nonzero and both change fields exist.
                // Example: last price 2.5 at rate 80 sets quotesStockPrice to 200.
                QuoteSnapshot lastTradedValue = LastTradedValues.getLastTradedValue("ric/" + ricSymbolName);
                if (lastTradedValue != null &&
                        lastTradedValue.getCfLast() != null && lastTradedValue.getCfLast() != 0.0 &&
                        lastTradedValue.getNetChange() != null && lastTradedValue.getPercentage() != null) {
                    quotesStockPrice = lastTradedValue.getCfLast() * ratesUSD;
                    priceDayDifferenceValue = AppUtils.getChangeLabel(lastTradedValue.getNetChange(), lastTradedValue.getPercentage(), ratesUSD);
                    AppUtils.setChangeColor(getContext(), requireActivity().getResources().getString(R.string.rupee_symbol) + priceDayDifferenceValue, txvOverViewPrice);
                    AppUtils.setChangeColor(getContext(), requireActivity().getResources().getString(R.string.rupee_symbol) + priceDayDifferenceValue, txvOverViewPercentage);
                } else {
                    showLoadingOverview();
                }
            } else {
                showLoadingOverview();
            }

            androidx.biometric.h_2 onPeriodClickListener = new androidx.biometric.h_2(this, 8);
            // The period adapter shares periodList with onPeriodSelected, which changes each
            // option's selected flag and calls notifyDataSetChanged.
            periodAdapter = new PeriodAdapter(getActivity(), periodList, onPeriodClickListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(4);
            // A wrapping flexbox layout is used for the tab row; the horizontal linear manager
            // built above is not attached.
            recyclerMonthWise.setLayoutManager(flexboxLayoutManager);
            recyclerMonthWise.setAdapter(periodAdapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Utility initializer for the seekbar
     *
     * @param text to show on the track
     * @return thumb drawable to draw
     */
    public Drawable createSeekBarThumbDrawable(String text) {
        // Inflate the layout for the thumb
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_seekbar_thumb, null, false);
        // Draws the inflated thumb layout into a bitmap at its measured size. With null text, the
        // layout's own text is kept. A zero measured width or height makes createBitmap throw, and
        // the caller's catch absorbs it.
        if (text != null) {
            AppCompatTextView textView = view.findViewById(R.id.txnValue);
            textView.setText(text);
        }

        // Create a bitmap from the inflated view
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);

        // Create a drawable from the bitmap
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Pager adapter holding one chart page per period
     */

    public class PeriodPagerAdapter extends FragmentPagerAdapter {
        /**
         * Seven chart pages, one per period. Each page is created with the rate and colorGraph
         * current at creation time.
         */
        private final ArrayList<Fragment> mFragments = new ArrayList<>();

        public PeriodPagerAdapter(FragmentManager fm) {
            // With this behavior, only the current page receives a visible hint.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Fragment getItem(int position) {
            periodList.get(periodListPosition).getPeriodString();
            ChartFragment fragment = null;
            // Positions 0 to 6 follow the periodList order. Any other position, or a failure in
            // newInstance, returns null.
            switch (position) {
                case 0:
                    try {
                        fragment = ChartFragment.newInstance(ratesUSD, "1D", colorGraph);
                    } catch (Exception ignored) {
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
                        // The last page is created with the period string "AL", while the tab
                        // option uses "ALL".
                        fragment = ChartFragment.newInstance(ratesUSD, "AL", colorGraph);
                    } catch (Exception ignored) {
                    }
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as changed, so notifyDataSetChanged makes the pager lay out all
            // its pages again.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Starts the landscape chart with the instrument, rics, converted price, day change and rate,
     * so it can load data without asking this fragment again.
     */
    public static void openChartLandscape(ChangeSavingsHoldingsFragment fragment) {
        androidx.datastore.preferences.b_2.logChartExpandClick("ChangeSavingsPortfolio");
        Intent intent = new Intent(fragment.getActivity(), ChartLandscapeActivity.class);
        intent.putExtra("appreciateId", fragment.instrumentID);
        intent.putExtra("ricSymbolName", fragment.ricSymbolName);
        intent.putExtra("currentStockPrice", fragment.quotesStockPrice);
        intent.putExtra("moduleName", "change");
        intent.putExtra("priceDayDifferenceValue", fragment.priceDayDifferenceValue);
        intent.putExtra("ricSymbol", fragment.ric);
        intent.putExtra("ratesUsd", fragment.ratesUSD);
        fragment.startActivity(intent);
    }

    /**
     * Re-requests the currently selected period, using the same ric split as onPeriodSelected. The
     * series is not cleared first.
     */
    public static void loadChartData(ChangeSavingsHoldingsFragment fragment) {
        try {
            String[] appreciateIdsArray = {fragment.ricSymbolName};
            if (fragment.selectedPosition == 0 || fragment.selectedPosition == 1) {
                fragment.repository.getIntradayCache(fragment, fragment.selectedPeriodData, appreciateIdsArray);
            } else {
                String[] appreciateIdsArrayN = {fragment.ricSymbolNameN};
                fragment.repository.getInterdayCache(fragment, fragment.selectedPeriodData, appreciateIdsArrayN);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows the list and loading text again, then asks for stats. Because the stats reply requests
     * company info, this also reloads that section.
     */
    public static void loadCompanyStatistics(ChangeSavingsHoldingsFragment fragment) {
        try {
            ViewUtils.showRecyclerHideLayout(fragment.recyclerCompanyStatistics, fragment.constraintLayoutNoDataNullKeyMetrics);
            fragment.txvCompanyStatisticsLoading.setVisibility(View.VISIBLE);
            fragment.repository.getStats(fragment, fragment.instrumentID);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static ConstraintLayout getConstraintLayoutNoDataNullChart(ChangeSavingsHoldingsFragment fragment) {
        return fragment.constraintLayoutNoDataNullChart;
    }

    public static double getCurrentAssetsValue(ChangeSavingsHoldingsFragment fragment) {
        return fragment.currentAssetsValue;
    }

    /**
     * Shows the performance layout and loading text again before asking for daily performance. The
     * reply then requests stats and company info as well.
     */
    public static void loadPricePerformance(ChangeSavingsHoldingsFragment fragment) {
        try {
            ViewUtils.showLayoutHideOptional(fragment.clPricePerformance, fragment.constraintLayoutNoDataNullPricePerformance);
            fragment.txvTodayPerformanceLoading.setVisibility(View.VISIBLE);
            fragment.repository.getDailyPerformance(fragment, fragment.instrumentID);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
