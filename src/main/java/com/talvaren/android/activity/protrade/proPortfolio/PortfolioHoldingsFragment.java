/*
 * Shows one product's holdings as a list, a summary of current value, invested amount and returns,
 * and a pie chart with a legend grouped by asset type. onCreate stores the product from the
 * arguments, and onCreateView binds the views, builds the period chips and the holdings list,
 * starts reloadHoldings and subscribes an observer to the DataStreamHolder stream. reloadHoldings
 * asks AppUtils for a rate into ratesUSD and, once a rate is returned, requests holdings; the
 * response arrives in onError2, where parsePortfolioResponse rebuilds the holdings list, the chart
 * list and the topic list and converts the totals. MQTT broadcasts received after onResume rewrite
 * the returns text of the matching holding and publish its row index through DataStreamHolder.
 * onDestroy disposes the subscription and unregisters both receivers.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher;
import com.talvaren.android.activity.protrade.proFractionBuy.FragmentEditorActionListener;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.PeriodAdapter;
import com.talvaren.android.data_controls.protradeAdapter.ProPortfolioAdapter;
import com.talvaren.android.response_pojoUtility.PeriodOption;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.pojoProTrade.PortfolioItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import compat.ColorUtils;
import holdings.GetHoldingsResponse;
import info.mqtt.android.service.MqttAndroidClient;
import io.reactivex.disposables.CompositeDisposable;
import app.callback4.ViewClickListener;
import app.pojo.mqtt.QuoteData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Holdings tab for one product, named by the "strViewPortfolio" argument. The holdings list comes
 * in over REST, is converted to rupees with the forex rate, and gets live price updates from MQTT
 * broadcasts and the shared DataStreamHolder stream.
 */
public class PortfolioHoldingsFragment extends Fragment implements ApiCallback, ViewClickListener, AppUtils.ConversionRateCallback {
    private static final String TAG = "com.talvaren.android.activity.protrade.proPortfolio.c0";
    /**
     * Built in setupHoldingsRecycler from arrayListProPortfolioHoldings; the parse and MQTT code
     * change that list and then call notifyDataSetChanged on this adapter.
     */
    private ProPortfolioAdapter proPortfolioHoldingsAdapter;
    private AppCompatButton btnReloadTradePortfolio;
    private AppCompatTextView txvCurrentValue, txvTotalInvestedValue, txvOverallReturnsValue, txvNoDataAvailableHoldings;
    private FrameLayout progressBarHolding, llNoDataOverlay, llNoDataOverlaySearch;
    /**
     * Obtained in onViewCreated from the activity scope; parsePortfolioResponse checks it for null
     * before publishing the converted totals to it.
     */
    private ProPortfolioViewModel holdingsViewModel;
    private AppCompatEditText edtSearchHolding;
    private TextView tvNoDataSearch;
    public static LayoutInflater mInflater;
    private AppCompatImageView imgCloseSearch, imgUpArrow;
    private NestedScrollView nest_scrollview;
    private RecyclerView recyclerMonthWise, recyclerPortfolio;
    private RestRepository repository;
    private View rootView;
    private AppCompatTextView txnViewMore;
    private ConstraintLayout clChart;
    private ConstraintLayout constraintNoDataNullTradePortfolio;
    MaterialCardView cardSearchPortfolio;
    private PeriodAdapter periodAdapter;
    /**
     * Period chips shown in recyclerMonthWise. The first entry starts out selected, and
     * selectPeriod moves the flag so that exactly one entry carries it.
     */
    private List<PeriodOption> periodList = new ArrayList<>();
    /**
     * Index of the last tapped period chip; in this class only the toast in selectPeriod reads it.
     */
    private int selectedPosition = 0;
    /**
     * Holdings shown by the adapter. Row positions double as the values that handleMqttData
     * publishes through DataStreamHolder, so the order built in parsePortfolioResponse is the
     * order those indices refer to.
     */
    ArrayList<PortfolioItem> arrayListProPortfolioHoldings = new ArrayList<>();
    /**
     * Pie chart source. After parsing it holds one entry per matched holding, each with a single
     * rupee InvestAmount. mergeDuplicateHoldings then collapses it to one entry per asset type
     * before percentages are computed.
     */
    ArrayList<PortfolioItem> arrayListProPortfolioHoldingsChartPro = new ArrayList<>();
    ArrayList<PortfolioItem> arrayListProPortfolioHoldingsChartFraction = new ArrayList<>();
    private AppCompatButton btnSetupPro;
    private AppCompatTextView txvNoProTrades;
    /*Declarations for pie chart*/
    private PieChart pieChartPortFolio;
    /**
     * Container that populateChartLegend empties and refills with one inflated legend row per
     * asset type.
     */
    private LinearLayout chartCategoryLayout;
    private ArrayList<PieEntry> pieChartProEntries, pieChartFractionEntries;
    /**
     * Palette from ChartHelper. It is indexed by an asset type's position in colorAdd for the row
     * swatches and by legend position in populateChartLegend. An index past its end throws, and
     * the surrounding try blocks catch that.
     */
    ArrayList<Integer> colors;
    /**
     * Colour index used in parsePortfolioResponse. Inside the instrument loop this name refers to
     * this field, because the order loop's variable of the same name is out of scope there.
     */
    int index;
    /**
     * Product key from the fragment arguments. The value "pro" selects parsing in onError2, the
     * top-picks empty-state button and whether row taps open the details screen.
     */
    private String strViewPortfolio = "";
    private double averageCostBasis = 0.0;
    private double quantityPerSymbol = 0.0;
    /**
     * ratesUSD is the multiplier applied to every USD amount before it is shown with the rupee
     * sign. It stays 0.0 until loadExchangeRate gets a rate. Example: 12.5 USD at a rate of 80
     * becomes 1000.
     */
    private double totalInvestedValue = 0.0, ratesUSD = 0.0, instrumentPrice = 0.0;
    private double averageCostBasisV2 = 0.0;
    private double quantityPerSymbolV2 = 0.0;
    private double totalInvestedValueV2 = 0.0, ratesUSDV2 = 0.0, instrumentPriceV2 = 0.0;
    /**
     * Last quote parsed from an MQTT payload by handleMqttData.
     */
    QuoteData mqttMessageResponse;
    private String instrumentAppreciateId = "";
    /**
     * Returns text. handleMqttData writes the latest value into the matching holding before
     * publishing that holding's index.
     */
    private String priceDifference = "";
    /**
     * Market status of the last instrument in the latest parse that had one. After the loops it
     * decides whether the summary uses the server's current value or the summed live prices.
     */
    private String marketStatus = "";
    private String tagDescription = "";
    private String priceDifferenceByo = "";
    /**
     * Instrument status read from the quotes of the instrument being parsed, then copied onto its
     * holding.
     */
    private String instrumentStatus = "ACTIVE";
    private double basketQuantity = 0.0;
    private double basketQuantityFinal = 0.0;
    private double instrumentPriceBasket = 0.0;
    private double instrumentPriceBasketFinalAmount = 0.0;
    private double grandTotalBasket = 0.0;
    private double basketQuantityV2 = 0.0;
    private double basketQuantityFinalV2 = 0.0;
    private double instrumentPriceBasketV2 = 0.0;
    private double instrumentPriceBasketFinalAmountV2 = 0.0;
    /**
     * Running sum of price times quantity in USD during a parse, then converted to rupees in
     * place. onError2 resets it to 0.0 before each parse so that sums do not carry over between
     * responses.
     */
    private double currentValuePro = 0.0;
    /**
     * Server total invested, in USD until the conversion after the loops turns it into rupees in
     * place.
     */
    private double totalInvestedPro = 0.0;
    /**
     * Server current value in USD. It is used instead of the summed prices when the market status
     * reads market_close.
     */
    private double currentValue = 0.0;
    private double totalInvAmount = 0.0;
    private double instrumentCfBid = 0.0;
    /**
     * Latest search text, stored through setSearchStringHoldings and sent as the single filter
     * when the search key fires.
     */
    private String searchStringHoldings = "";
    private double totalInvestedAmount = 0.0;
    /**
     * True from a search request until the next reloadHoldings. While it is set, a response
     * refreshes the list but leaves the summary, chart and legend unchanged, and an empty result
     * shows the search overlay.
     */
    private boolean isSearch = false;
    /**
     * One-element product list filled in onCreate and passed to every holdings request.
     */
    private ArrayList<String> productArray = new ArrayList<>();
    /**
     * Filter list for getHoldingsWithFilters, cleared and refilled with the stored search text on
     * each search.
     */
    private ArrayList<String> searchStringHoldingsArray = new ArrayList<>();
    private ArrayList<String> arrayInividualAppreciateIds = new ArrayList<>();
    /**
     * Streaming topics collected from matched holdings, with duplicates skipped. Nothing here
     * clears it, so it grows across reloads. It is subscribed again whenever the connection
     * broadcast reports success.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    /**
     * Holds the DataStreamHolder subscription until onDestroy disposes it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Current subscriber on the data stream, kept so that a later onCreateView can remove it
     * before adding a new one.
     */
    io.reactivex.observers.DisposableObserver<Integer> observer;

    /**
     * Last value of the connection extra from the mqttconnection broadcast.
     */
    String connectionStatus = "";
    int connectRetryCount = 0;
    private MqttAndroidClient mqttAndroidClient;
    private PahoMqttClient pahoMqttClient;

    /**
     * Asset types in first-seen order for one parse; a type's position in this list is its colour
     * index. Example: Stock, ETF, Stock gives indices 0, 1, 0.
     */
    ArrayList<String> colorAdd = new ArrayList<>();
    ArrayList<Integer> rectangleImageColor = new ArrayList<>();

    // Initialize the BroadcastReceiver
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receiver for the mqttData broadcast, registered in onResume. The topic extra names
            // the stream and newData carries the JSON quote, which is validated before it is
            // handled.
            String data = intent.getStringExtra("topic");
            String newData = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(newData)) {
                handleMqttData(data, newData);
            }
        }
    };

    /**
     * Receiver for the mqttconnection broadcast. When the connection extra reads success, every
     * collected topic is subscribed again so that prices keep arriving after a reconnect.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing connection extra leaves connectionStatus null, so the equalsIgnoreCase
            // call throws; the catch swallows it and no resubscription happens.
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")) {
                    if (streamingRic.size() > 0) {
                        AppUtils.subscribeToTopics(streamingRic);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Applies one quote to every holding whose streamingRic equals the topic, recomputing its
     * returns text and publishing the changed row. Updates with a null price or change field, or
     * with a zero net change, are ignored. Example: 100 USD invested at rate 80 gives 8000, and a
     * last price of 55 on quantity 2 gives 55 × 80 × 2 = 8800; both amounts go to
     * AppUtils.getReturnsText.
     */
    private void handleMqttData(String data, String newData) {
        try {
            if (PahoMqttClient.isValidJson(newData)) {
                mqttMessageResponse = new Gson().fromJson(newData, QuoteData.class);
                for (int i = 0; i < arrayListProPortfolioHoldings.size(); i++) {
                    if (arrayListProPortfolioHoldings.get(i).getStreamingRic() != null) {
                        if (data != null && data.equals(arrayListProPortfolioHoldings.get(i).getStreamingRic())) {
                            if (mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null && mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1() != 0) {
                                double lastPrice = mqttMessageResponse.getCfLast();
                                if (data.equals("ric/AAPL.BAT")) {
                                    lastPrice = mqttMessageResponse.getCfLast();
                                }
                                // The quantity is stored as text and parsed here. A null or
                                // non-numeric quantity throws, and the catch below then ends the
                                // loop for all remaining rows too.
                                priceDifference = AppUtils.getReturnsText(arrayListProPortfolioHoldings.get(i).getTotalInvestedAmount() * ratesUSD, mqttMessageResponse.getCfLast() * ratesUSD * Double.parseDouble(arrayListProPortfolioHoldings.get(i).getPortfolioQuantity()));
                                arrayListProPortfolioHoldings.get(i).setPortfolioMarketPercentage(priceDifference);
                                // Publishes the row position through DataStreamHolder, whose
                                // stream the observer from onCreateView subscribes to.
                                DataStreamHolder.getInstance().setDataStream(i);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the text to search for. Nothing is requested until the search key reaches
     * onEdtTextChanged.
     */
    public void setSearchStringHoldings(String searchStringHoldings) {
        this.searchStringHoldings = searchStringHoldings;
    }

    @Override
    public void onConversionRateReceived(Double conversionRate) {
        // Callback path of the rate request. The received rate goes back through loadExchangeRate,
        // which passes it to requestConversionRate and requests holdings when the result is
        // non-null.
        loadExchangeRate(conversionRate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are recreated here, before onCreateView hands arrayListProPortfolioHoldings to
        // the adapter.
        try {
            repository = RestRepository.getInstance();
            arrayListProPortfolioHoldings = new ArrayList<>();
            pieChartProEntries = new ArrayList<>();
            pieChartFractionEntries = new ArrayList<>();
            arrayListProPortfolioHoldingsChartPro = new ArrayList<>();
            arrayListProPortfolioHoldingsChartFraction = new ArrayList<>();
            arrayInividualAppreciateIds = new ArrayList<>();
            // Missing arguments throw here and skip the next line. That leaves strViewPortfolio
            // empty and productArray without a product.
            strViewPortfolio = getArguments().getString("strViewPortfolio");
            productArray.add(strViewPortfolio);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters set on the root element in the XML
        // are not applied.
        rootView = inflater.inflate(R.layout.fragment_pro_portfolio_holding, null, false);
        // Keeps the soft keyboard hidden when the window gains focus, so the search field does not
        // open it on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // All view lookups share one try block, so a failure skips the rest of it, including the
        // period list and the adapter setup.
        try {
            constraintNoDataNullTradePortfolio = rootView.findViewById(R.id.constraint_no_data_trade);

            btnReloadTradePortfolio = rootView.findViewById(R.id.btn_reload_common);
            btnReloadTradePortfolio.setOnClickListener(new RefreshClickListener(this));
            clChart = rootView.findViewById(R.id.clChart);
            progressBarHolding = rootView.findViewById(R.id.progress_overlay);
            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
            txvCurrentValue = rootView.findViewById(R.id.txv_current_value);
            txvTotalInvestedValue = rootView.findViewById(R.id.txv_total_invested_value);
            txvOverallReturnsValue = rootView.findViewById(R.id.txv_overall_returns_value);
            nest_scrollview = rootView.findViewById(R.id.nest_scrollview);
            llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
            pieChartPortFolio = rootView.findViewById(R.id.pie_chart_portfolio);
            chartCategoryLayout = rootView.findViewById(R.id.chartCategoryLayout);
            txnViewMore = rootView.findViewById(R.id.txnViewMore);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
            txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
            imgUpArrow = rootView.findViewById(R.id.imgUpArrow);
            // For "pro", the empty-state button shows the top-picks text and dispatches 16 through
            // the trades ClickDispatcher. Any other product uses the setup text and the other
            // ClickDispatcher with 12.
            if (strViewPortfolio.equals("pro")) {
                txvNoProTrades.setText(getString(R.string.you_have_no_trades));
                btnSetupPro.setText(getString(R.string.see_top_picks));
                btnSetupPro.setOnClickListener(new ClickDispatcher(this, 16));
            } else {
                txvNoProTrades.setText(getString(R.string.you_have_no_trades));
                btnSetupPro.setText(getString(R.string.setup_trade));
                btnSetupPro.setOnClickListener(new com.talvaren.android.activity.byo.ClickDispatcher(this, 12));
            }
            colors = ChartHelper.getPortfolioChartColors(requireActivity());
            cardSearchPortfolio = rootView.findViewById(R.id.card_search_portfolio);
            recyclerMonthWise = rootView.findViewById(R.id.recycler_month_wise_portfolio);
            recyclerPortfolio = rootView.findViewById(R.id.recycler_portfolio);
            txvNoDataAvailableHoldings = rootView.findViewById(R.id.txv_no_data_available_holdings);
            imgCloseSearch = rootView.findViewById(R.id.img_close_search);
            edtSearchHolding = rootView.findViewById(R.id.edt_search_portfolio_holding);
            // Cleared before the watcher is attached, so this reset does not reach
            // SearchTextWatcher.
            edtSearchHolding.setText("");
            edtSearchHolding.addTextChangedListener(new SearchTextWatcher(this));
            imgCloseSearch.setOnClickListener(new SearchClearClickListener(this));

            // Keyboard actions go through FragmentEditorActionListener. onSearchAction below takes
            // an action id and runs the search handling.
            edtSearchHolding.setOnEditorActionListener(new FragmentEditorActionListener(1, this));

            // The period chips are set up before the holdings list; both need the views bound
            // above.
            setupPeriodList();
            setupHoldingsRecycler();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try block, so the first request starts even when setup failed. It does
        // need progressBarHolding to be bound.
        reloadHoldings();
        try {
            // live price updates are pushed per holding index through the shared stock data stream
            CompositeDisposable compositeDisposable = this.compositeDisposable;
            // The stream comes from the DataStreamHolder singleton, the same holder that
            // handleMqttData publishes row indices to.
            io.reactivex.Observable dataStream = DataStreamHolder.getInstance().getDataStream();
            SearchCountObserver priceObserver = new SearchCountObserver(this);
            // When the view is rebuilt for the same fragment, the previous observer is removed
            // from the composite, which disposes it, so only one observer listens.
            if (observer != null) {
                compositeDisposable.remove(observer);
            }
            observer = priceObserver;
            // The observer is also added to the composite so that onDestroy can dispose it.
            dataStream.subscribe(priceObserver);
            compositeDisposable.add(priceObserver);
        } catch (Exception e) {
            e.toString();
        }

        return rootView;
    }

    /**
     * Takes the view model from the activity, so other fragments of that activity share the same
     * instance. This runs after onCreateView, which is why the parse checks the field for null.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // shared with the hosting activity so other tabs can read the totals
        holdingsViewModel = new ViewModelProvider(requireActivity()).get(ProPortfolioViewModel.class);
    }

    // reload holdings
    void reloadHoldings() {
        // Clears the search flag first, so the response to this request rebuilds the summary and
        // chart. Passing null asks AppUtils for a rate without supplying one.
        isSearch = false;
        progressBarHolding.setVisibility(View.VISIBLE);
        loadExchangeRate(null);
    }

    /**
     * Holdings are requested only when requestConversionRate returns a non-null rate; otherwise
     * this call requests nothing. The rate is stored before the request because every rupee amount
     * in the parse multiplies by ratesUSD.
     */
    private void loadExchangeRate(Double conversionRate) {
        try {
            Double response = new AppUtils().requestConversionRate(conversionRate, this);
            if (response != null) {
                ratesUSD = response;
                // Hides the no-data overlay before a fresh request; updateEmptyStateVisibility
                // decides again once the response arrives.
                llNoDataOverlay.setVisibility(View.GONE);
                // we only get the forex rate now (ratesUSD), while holdings are parsed everytime with the rate
                repository.getHoldings(this, productArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the converted totals. Above invested shows the up arrow and text_00B871 on both
     * values, below shows the down arrow and text_EA3636, and equal hides the arrow and uses
     * text_181636. Example: 9000 against 8000 takes the first branch. Any exception falls back to
     * the neutral state.
     */
    private void updateReturnIndicator(double currentValuePro, double totalInvestedPro) {
        try {
            if (currentValuePro > totalInvestedPro) {
                imgUpArrow.setVisibility(View.VISIBLE);
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(requireContext(), R.drawable.ic_arrow_top));
                txvOverallReturnsValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_00B871));
                txvCurrentValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_00B871));
            } else if (currentValuePro < totalInvestedPro) {
                imgUpArrow.setVisibility(View.VISIBLE);
                imgUpArrow.setImageDrawable(ColorUtils.getDrawable(requireContext(), R.drawable.ic_arrow_down));
                txvOverallReturnsValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_EA3636));
                txvCurrentValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_EA3636));
            } else {
                imgUpArrow.setVisibility(View.GONE);
                txvOverallReturnsValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_181636));
                txvCurrentValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_181636));
            }
        } catch (Exception e) {
            imgUpArrow.setVisibility(View.GONE);
            txvOverallReturnsValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_181636));
            txvCurrentValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_181636));
        }
    }

    /**
     * Works in two passes. First, each category's InvestAmount entries are summed into its total
     * and into the grand total. Then each category gets total × 100 / grand total as its graph
     * percentage. Example: categories of 600 and 400 give 1000, so 60 and 40. If every amount is
     * zero, 0 / 0 gives NaN rather than an exception.
     */
    private void computeChartPercentages() {
        try {
            double totInv = 0.0;
            for (int i = 0; i < arrayListProPortfolioHoldingsChartPro.size(); i++) {
                double totInvestPerCategory = 0.0;
                for (int j = 0; j < arrayListProPortfolioHoldingsChartPro.get(i).getProHoldingItem().size(); j++) {
                    double total = arrayListProPortfolioHoldingsChartPro.get(i).getProHoldingItem().get(j).getTotalInvestAmount();
                    totInvestPerCategory += total;
                }
                arrayListProPortfolioHoldingsChartPro.get(i).setTotalInvestedAmount(totInvestPerCategory);
                totInv += arrayListProPortfolioHoldingsChartPro.get(i).getTotalInvestedAmount();
            }
            for (int k = 0; k < arrayListProPortfolioHoldingsChartPro.size(); k++) {
                double perc = ((arrayListProPortfolioHoldingsChartPro.get(k).getTotalInvestedAmount() * 100) / totInv);
                arrayListProPortfolioHoldingsChartPro.get(k).setGraphPercentage((float) perc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered on resume and unregistered only in onDestroy, so broadcasts keep arriving while
     * the fragment is paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        final IntentFilter intentFilter = new IntentFilter("mqttconnection");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastConnectionStatus, intentFilter);
    }

    // merges chart entries of the same asset type into one entry
    private void mergeDuplicateHoldings() {
        // Each chart entry arrives with a single InvestAmount, so get(0) moves all of a later
        // entry's amount into the first entry with the same asset type, ignoring case. j steps
        // back after a removal so that the element shifted into j is compared too. Example: Stock
        // a, ETF b, Stock c become Stock {a, c}, ETF {b}. An entry without an asset type throws
        // and stops the merge.
        try {
            for (int i = 0; i < arrayListProPortfolioHoldingsChartPro.size(); i++) {
                for (int j = i + 1; j < arrayListProPortfolioHoldingsChartPro.size(); j++) {
                    if (arrayListProPortfolioHoldingsChartPro.get(i).getPortfolioAssetType().equalsIgnoreCase(arrayListProPortfolioHoldingsChartPro.get(j).getPortfolioAssetType())) {
                        arrayListProPortfolioHoldingsChartPro.get(i).getProHoldingItem().add(arrayListProPortfolioHoldingsChartPro.get(j).getProHoldingItem().get(0));
                        arrayListProPortfolioHoldingsChartPro.remove(j);
                        j--;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three states. Holdings present shows the list, chart and search card. No holdings after a
     * search keeps the search card and shows the search overlay. No holdings otherwise hides the
     * search card and shows the general no-data overlay.
     */
    private void updateEmptyStateVisibility() {
        try {
            if (arrayListProPortfolioHoldings.size() > 0) {
                recyclerPortfolio.setVisibility(View.VISIBLE);
                clChart.setVisibility(View.VISIBLE);
                cardSearchPortfolio.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                llNoDataOverlaySearch.setVisibility(View.GONE);
            } else {
                if (isSearch) {
                    recyclerPortfolio.setVisibility(View.GONE);
                    clChart.setVisibility(View.GONE);
                    cardSearchPortfolio.setVisibility(View.VISIBLE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                } else {
                    recyclerPortfolio.setVisibility(View.GONE);
                    clChart.setVisibility(View.GONE);
                    cardSearchPortfolio.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.VISIBLE);
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupHoldingsRecycler() {
        try {
            ArrayList<PortfolioItem> holdings = arrayListProPortfolioHoldings;

            // This fragment is passed as the click listener, so row taps arrive in onViewClick.
            proPortfolioHoldingsAdapter = new ProPortfolioAdapter(getActivity(), this, strViewPortfolio, holdings);

            // we don't need item animations
            recyclerPortfolio.setItemAnimator(null);

            RecyclerView recyclerView = recyclerPortfolio;
            try {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(proPortfolioHoldingsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the scroll content, hides the no-data layout and starts a new reload. The static
     * showEmptyState below calls it for a given fragment.
     */
    public void showEmptyState() {
        ViewUtils.showScrollHideLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
        reloadHoldings();
    }

    /**
     * With more than three asset types, the legend starts with three rows and a view-more link;
     * otherwise all rows show and the link is hidden. Example: five types show three rows, then
     * five after a tap, then three again.
     */
    private void setupViewMoreButton() {
        try {
            if (arrayListProPortfolioHoldingsChartPro.size() > 3) {
                txnViewMore.setVisibility(View.VISIBLE);
                populateChartLegend(3);
                txnViewMore.setText(getContext().getString(R.string.view_more));
            } else {
                txnViewMore.setVisibility(View.GONE);
                populateChartLegend(arrayListProPortfolioHoldingsChartPro.size());
            }

            // The toggle reads the link's current text to know which state it is in, so that text
            // must stay one of the two strings.
            txnViewMore.setOnClickListener(view -> {
                if (getTxnViewMore().getText().toString().equalsIgnoreCase(getContext().getString(R.string.view_more))) {
                    getTxnViewMore().setVisibility(View.VISIBLE);
                    getTxnViewMore().setText(getContext().getString(R.string.view_less));
                    populateChartLegend(arrayListProPortfolioHoldingsChartPro.size());
                } else {
                    getTxnViewMore().setVisibility(View.VISIBLE);
                    getTxnViewMore().setText(getContext().getString(R.string.view_more));
                    populateChartLegend(3);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the category percentages, rebuilds the entries in chart-list order with empty
     * labels, and styles the chart when at least one category exists; with none, the chart is
     * hidden.
     */
    private void updatePieChart() {
        try {
            computeChartPercentages();
            pieChartProEntries = new ArrayList<>();

            for (int i = 0; i < arrayListProPortfolioHoldingsChartPro.size(); i++) {
                pieChartProEntries.add(new PieEntry(arrayListProPortfolioHoldingsChartPro.get(i).getGraphPercentage(), ""));
            }
            if (!arrayListProPortfolioHoldingsChartPro.isEmpty()) {
                ChartHelper.setupStyledPieChart(requireActivity(), getPieChartPortFolio(), pieChartProEntries, colors);
            } else {
                getPieChartPortFolio().setVisibility(View.GONE);
            }
            // clChart is hidden here, but onError2 calls updateEmptyStateVisibility after parsing,
            // which shows it again when holdings exist.
            getClChart().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the chart legend with the first asset categories and their share of the total.
     */
    private void populateChartLegend(int maxItems) {
        // maxItems must not exceed the chart list size; the callers pass 3 only when there are
        // more than three entries, and the size itself otherwise. Each row's share is normalised
        // against the sum of all graph percentages, so it reflects the whole chart even when only
        // three rows show. Example: 60 and 40 sum to 100, giving 60.00% and 40.00%.
        try {
            // Calculate total percentage for normalization
            float totalPercentage = 0f;
            for (int i = 0; i < arrayListProPortfolioHoldingsChartPro.size(); i++) {
                totalPercentage += arrayListProPortfolioHoldingsChartPro.get(i).getGraphPercentage();
            }

            // Clear previous legend views
            chartCategoryLayout.removeAllViews();

            // Rows are inflated fresh on each call because the container was emptied above.
            for (int i = 0; i < maxItems; i++) {
                View legendItem = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_chart_item_holdings_goal, chartCategoryLayout, false);

                ConstraintLayout parentLayout = legendItem.findViewById(R.id.parentCategoryItem);
                MaterialCardView cardIcon = legendItem.findViewById(R.id.cvCategoryIcon);
                AppCompatTextView txvCategoryName = legendItem.findViewById(R.id.tvChartItem);
                AppCompatTextView txvPercentage = legendItem.findViewById(R.id.tvChartItemPercentage);

                // Legend row i takes colour i from the same colors list that updatePieChart passes
                // to the chart.
                cardIcon.setCardBackgroundColor(colors.get(i));
                txvCategoryName.setText(arrayListProPortfolioHoldingsChartPro.get(i).getPortfolioAssetType());

                // Calculate normalized percentage
                float normalizedPercentage = (arrayListProPortfolioHoldingsChartPro.get(i).getGraphPercentage() * 100 / totalPercentage);
                // String.format uses the default locale, so the decimal separator follows the
                // device setting.
                txvPercentage.setText(String.format("%.2f", normalizedPercentage) + "%");

                // Click listener to highlight chart entry
                final int index = i;
                // Tapping a row highlights entry index of data set 0 in the pie chart.
                parentLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        try {
                            getPieChartPortFolio().highlightValues(new Highlight[]{new Highlight(index, 0.0F, 0)});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                chartCategoryLayout.addView(legendItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seven period options from 1D to ALL, with 1D selected. They are laid out in a wrapping
     * Flexbox row, where 1, 0 and 4 are the library's wrap, row and space-around constants.
     */
    private void setupPeriodList() {
        try {
            periodList.clear();
            periodList.add(new PeriodOption("1D", true));
            periodList.add(new PeriodOption("1W", false));
            periodList.add(new PeriodOption("1M", false));
            periodList.add(new PeriodOption("3M", false));
            periodList.add(new PeriodOption("1Y", false));
            periodList.add(new PeriodOption("5Y", false));
            periodList.add(new PeriodOption("ALL", false));

            // Taps go through selectPeriod, and a failure there is caught inside the click
            // handler.
            periodAdapter = new PeriodAdapter(getActivity(), periodList, (position, view) -> {
                try {
                    selectPeriod(position, periodList);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            });
            LinearLayoutManager monthLayoutManager = new LinearLayoutManager(requireContext());
            monthLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL);
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(4);

            recyclerMonthWise.setLayoutManager(flexboxLayoutManager);
            recyclerMonthWise.setAdapter(periodAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag on the tapped position, clears it everywhere else, then redraws all chips.
     * Example: tapping position 2 leaves only 1M selected.
     */
    private void selectPeriod(int position, List<PeriodOption> list) {
        for (int i = 0; i < periodList.size(); i++) {
            selectedPosition = position;
            list.get(i).setSelected(position == i);
        }
        Toast.makeText(getActivity(), "Selected ==> " + selectedPosition, Toast.LENGTH_SHORT).show();
        periodAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the holding's fields to StockDetailsActivity. Among these extras only the price is
     * converted, as instrument price × ratesUSD. Example: 150 at rate 80 sends 12000. A bad
     * position throws, and onViewClick catches it.
     */
    private void openStockDetails(int position) {
        Intent intent = new Intent(requireActivity(), StockDetailsActivity.class);
        intent.putExtra("stockName", arrayListProPortfolioHoldings.get(position).getPortfolioTitle());
        intent.putExtra("stockDesc", arrayListProPortfolioHoldings.get(position).getPortfolioStockDescription());
        intent.putExtra("stockPrice", arrayListProPortfolioHoldings.get(position).getInstrumentPrice() * ratesUSD);
        intent.putExtra("stockValue", arrayListProPortfolioHoldings.get(position).getPortfolioMarketPercentage());
        intent.putExtra("stockImage", arrayListProPortfolioHoldings.get(position).getPortfolioStockImage());
        intent.putExtra("stockMarketStatus", arrayListProPortfolioHoldings.get(position).getMarketStatus());
        intent.putExtra("stockType", arrayListProPortfolioHoldings.get(position).getType());
        intent.putExtra("appreciateId", arrayListProPortfolioHoldings.get(position).getPortfolioAppreciateId());
        intent.putExtra("stockPerformer", arrayListProPortfolioHoldings.get(position).getPortfolioTagDescription());
        intent.putExtra("symbol", arrayListProPortfolioHoldings.get(position).getPortfolioTitle());
        intent.putExtra("ric", arrayListProPortfolioHoldings.get(position).getPortfolioRic());
        intent.putExtra("ricSymbol", arrayListProPortfolioHoldings.get(position).getPortfolioRicSymbol());
        intent.putExtra("streamingRic", arrayListProPortfolioHoldings.get(position).getStreamingRic());
        intent.putExtra("is_held_qty", arrayListProPortfolioHoldings.get(position).getQuantityOnHold());
        intent.putExtra("instrument_status", arrayListProPortfolioHoldings.get(position).getInstrumentStatus());
        startActivity(intent);
    }

    /**
     * Row tap from the adapter. Details open only for the "pro" product and only when the row has
     * a title and an appreciate id, after the click is logged with the screen name and the
     * selected stock.
     */
    @Override
    public void onViewClick(View view, int i) {
        try {
            if (arrayListProPortfolioHoldings.get(i).getPortfolioTitle() != null && arrayListProPortfolioHoldings.get(i).getPortfolioAppreciateId() != null) {
                if (strViewPortfolio.equalsIgnoreCase("pro")) { // if portfolio is pro fractional trade

                    String selectedStock = arrayListProPortfolioHoldings.get(i).getPortfolioTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Trades.TradePortfolio");
                    bundle.putString(AnalyticsKeys.SELECTED_STOCK, selectedStock);
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADE_PORTFOLIO_HOLDINGS_CLICK, bundle);
                    openStockDetails(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the holdings response object for the v2/get-holdings request. Lists and running
     * totals are cleared first, because parsing appends to them. A response with status true and
     * data is parsed for "pro" and then visibility is updated. Other products only update
     * visibility, which shows an overlay because the lists were just emptied. A null, false or
     * data-less response shows dashes and the no-data layout.
     */
    @Override
    public void onError2(Object errorMsgID, String callerName) {
        try {
            switch (callerName) {
                case "v2/get-holdings": // trade portfolio
                    progressBarHolding.setVisibility(View.GONE);
                    arrayListProPortfolioHoldings.clear();
                    arrayListProPortfolioHoldingsChartPro.clear();
                    arrayListProPortfolioHoldingsChartFraction.clear();
                    totalInvestedValueV2 = 0.0;
                    currentValuePro = 0.0;
                    if (errorMsgID != null) { // check if response is not null
                        try {
                            // A response of another type throws ClassCastException here, caught
                            // just below, which leaves the list empty with the progress bar
                            // hidden.
                            if (((GetHoldingsResponse) errorMsgID).isStatus() && ((GetHoldingsResponse) errorMsgID).getData() != null) { // check if status is true fetched data
                                if (strViewPortfolio.equalsIgnoreCase("pro")) { // if portfolio is pro
                                    parsePortfolioResponse((GetHoldingsResponse) errorMsgID);
                                    updateEmptyStateVisibility();
                                } else { // if portfolio is byo
                                    updateEmptyStateVisibility();
                                }
                            } else { // if either fetched data is null or status is false
                                resetSummaryValues();
                                ViewUtils.hideScrollShowLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { // if response is null
                        resetSummaryValues();
                        ViewUtils.hideScrollShowLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
                    }
                    // The keyboard is hidden after every outcome of this request, searches
                    // included.
                    if (getActivity() != null) {
                        AppUtils.hideKeyboard(getActivity());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts dashes in all three summary fields, hides the arrow and applies the neutral colour, for
     * when there is nothing to summarise.
     */
    private void resetSummaryValues() {
        try {
            txvCurrentValue.setText("-");
            txvTotalInvestedValue.setText("-");
            txvOverallReturnsValue.setText("-");
            imgUpArrow.setVisibility(View.GONE);
            txvCurrentValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_181636));
            txvTotalInvestedValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_181636));
            txvOverallReturnsValue.setTextColor(ColorUtils.getColor(requireContext(), R.color.text_181636));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two passes over the response. The first makes one holding per individual order from
     * that order's first portfolio detail, setting symbol, id, quantity and invested amounts. The
     * second walks instrumentDetails, finds the holding for each instrument, fills in price,
     * status, returns text, description, image, RIC data, type and colour, adds a chart entry and
     * collects the topic. Afterwards the adapter is refreshed, topics are subscribed if the market
     * is open and, outside search, the chart, legend and converted summary are rebuilt.
     */
    private void parsePortfolioResponse(GetHoldingsResponse errorMsgID) {
        try {
            // A new colour list per parse, so colour indices restart at 0 for every response.
            colorAdd = new ArrayList<>();
            // Rounds to at most two decimals. Example: 12.3456 becomes 12.35.
            NumberFormat df2 = new DecimalFormat("##.##");
            if (errorMsgID.getData().getPro() != null) {
                // Both totals are in USD here; they become rupees after the loops.
                totalInvestedPro = errorMsgID.getData().getPro().getTotalInvestedUsd();
                currentValue = errorMsgID.getData().getPro().getCurrentValue();
                if (errorMsgID.getData().getPro().getIndividualOrders().size() > 0) {
                    for (int index = 0; index < errorMsgID.getData().getPro().getIndividualOrders().size(); index++) {
                        PortfolioItem portfolioItem = new PortfolioItem();
                        // Only the first portfolio detail of each order is read.
                        if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails() != null) {
                            if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails() != null) {
                                // A zero value skips its setter; for the V2 fields, the value from
                                // the previous order then stays in place.
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getUsdAverageCostBasis() != 0) {
                                    averageCostBasisV2 = Double.parseDouble(df2.format(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getUsdAverageCostBasis()));
                                }
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getQuantity() != 0) {
                                    quantityPerSymbolV2 = errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getQuantity();
                                }
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getInrInvested() != 0) {
                                    totalInvestedValueV2 = errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getInrInvested();
                                }
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getSymbol() != null && !errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getSymbol().isEmpty()) {
                                    portfolioItem.setPortfolioRicSymbol(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getSymbol());
                                    portfolioItem.setPortfolioTitle(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getSymbol());
                                }
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getInstrumentAppreciateId() != null && !errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getInstrumentAppreciateId().isEmpty()) {
                                    portfolioItem.setPortfolioAppreciateId(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getInstrumentAppreciateId());
                                }
                                // A zero quantity leaves both quantity fields unset on the item.
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getQuantity() != 0) {
                                    portfolioItem.setPortfolioQuantityTotal(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getQuantity());
                                    portfolioItem.setPortfolioQuantity(String.valueOf(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getQuantity()));
                                }
                                portfolioItem.useDefaultPortfolioChartImage();
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getUsdInvested() != 0) {
                                    portfolioItem.setTotalInvestedAmount(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getUsdInvested());
                                }
                                if (errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getInrInvested() != 0) {
                                    portfolioItem.setInrInvestedAmount(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().getInrInvested());
                                }
                                portfolioItem.setQuantityOnHold(errorMsgID.getData().getPro().getIndividualOrders().get(index).getPortfolioDetails().get(0).getDetails().isQuantityOnHold());
                            }
                        }
                        // The item is added even when its details are missing, so list positions
                        // follow the order positions in the response.
                        arrayListProPortfolioHoldings.add(portfolioItem);
                    }
                    Gson gson = new Gson();
                    gson.toJson(arrayListProPortfolioHoldings);
                    // Second pass: joins instrument data onto the holdings built above.
                    if (errorMsgID.getData() != null && errorMsgID.getData().getInstrumentDetails() != null) {
                        for (int i = 0; i < errorMsgID.getData().getInstrumentDetails().size(); i++) {
                            // Reset to empty when there is no tag info, so one instrument's
                            // description does not carry over to the next.
                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getTagInfo() != null) {
                                tagDescription = errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getTagInfo().getDescription();
                            } else {
                                tagDescription = "";
                            }
                            // Instruments without quotes or without an id are skipped entirely.
                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes() != null && errorMsgID.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId() != null) {
                                // This local shadows the field. It is read from the
                                // total-instrument-quantity map under the instrument id and serves
                                // as the multiplier in the returns text below. A missing key gives
                                // null, and unboxing it there throws.
                                Double instrumentPrice = errorMsgID.getData().getPro().getTotalInstrumentQuantity().get(errorMsgID.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId());
                                PortfolioItem portfolioItemAppreciate = new PortfolioItem();
                                // Reset per instrument so that the previous instrument's price is
                                // not reused.
                                instrumentPriceV2 = 0.0;
                                // Without a market status, nothing is updated for this instrument.
                                if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getMarketStatus() != null && !errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getMarketStatus().isEmpty()) {
                                    marketStatus = errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getMarketStatus();
                                    // AppUtils.computeChangeForSymbol returns a PriceChange; only
                                    // its stock price and price percentage are read below.
                                    PriceChange computedPrices = AppUtils.computeChangeForSymbol(marketStatus, errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getStreamingRic(), ratesUSD, errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getValues());
                                    instrumentPriceV2 = computedPrices.getStockPrice();
                                    instrumentStatus = errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getInstrumentStatus();
                                    // position of the holding that belongs to this instrument, -1 if none
                                    int foundIndex = IntStream.range(0, arrayListProPortfolioHoldings.size())
                                            .filter(new HoldingMatchPredicate(this, errorMsgID, i))
                                            .findFirst()
                                            .orElse(-1);

                                    // Without a matching holding, the instrument adds nothing to
                                    // the list, chart, topics or current value.
                                    if (foundIndex != -1) {
                                        if (arrayListProPortfolioHoldings.get(foundIndex).getTotalInvestedAmount() != 0 && arrayListProPortfolioHoldings.get(foundIndex).getPortfolioQuantity() != null) {
                                            priceDifference = computedPrices.getPricePercentage();
                                        }

                                        arrayListProPortfolioHoldings.get(foundIndex).setMarketStatus(marketStatus);
                                        arrayListProPortfolioHoldings.get(foundIndex).setInstrumentPrice(instrumentPriceV2);
                                        arrayListProPortfolioHoldings.get(foundIndex).setInstrumentStatus(instrumentStatus);
                                        // The price column is invested USD × rate with the rupee
                                        // sign. Example: 25 USD at rate 80 shows 2000 through
                                        // NumberFormatUtils.
                                        arrayListProPortfolioHoldings.get(foundIndex).setPortfolioPrice(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount((arrayListProPortfolioHoldings.get(foundIndex).getTotalInvestedAmount() * ratesUSD)));
                                        // The returns text compares the invested amount in rupees
                                        // with price × rate × the mapped quantity. Example: 25 USD
                                        // invested at rate 80 is 2000, and a price of 12 × 80 × 3
                                        // is 2880.
                                        arrayListProPortfolioHoldings.get(foundIndex).setPortfolioMarketPercentage(AppUtils.getReturnsText(arrayListProPortfolioHoldings.get(foundIndex).getTotalInvestedAmount() * ratesUSD, instrumentPriceV2 * ratesUSD * instrumentPrice));
                                        arrayListProPortfolioHoldings.get(foundIndex).setPortfolioTagDescription(tagDescription);

                                        if (errorMsgID.getData().getInstrumentDetails() != null && errorMsgID.getData().getInstrumentDetails().get(i).getDetails() != null) {
                                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getDescription() != null && !errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getDescription().isEmpty()) {
                                                arrayListProPortfolioHoldings.get(foundIndex).setPortfolioStockDescription(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getDescription());
                                            }
                                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getImage() != null && !errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getImage().isEmpty()) {
                                                arrayListProPortfolioHoldings.get(foundIndex).setPortfolioStockImage(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getImage());
                                            }
                                            // The first supported RIC becomes the holding's RIC
                                            // here, and the second becomes its RIC symbol below. A
                                            // list with fewer than two entries throws at the
                                            // second read, and the outer catch then skips the rest
                                            // of the parse, including the adapter refresh and
                                            // hiding the progress bar.
                                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes() != null && errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getSupportedRicList() != null) {
                                                // Note: Make sure to edit object inside arrayListProPortfolioHoldings not inside ArrayList<PortfolioItem>
                                                arrayListProPortfolioHoldings.get(foundIndex).setPortfolioRic(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getSupportedRicList().get(0));
                                            }
                                            if (errorMsgID.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId() != null && !errorMsgID.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId().isEmpty()) {
                                                arrayListProPortfolioHoldings.get(foundIndex).setPortfolioAppreciateId(errorMsgID.getData().getInstrumentDetails().get(i).getInstrumentAppreciateId());
                                            }
                                            // extra for sell
                                            arrayListProPortfolioHoldings.get(foundIndex).setFractionEnabled(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().isFractionEnabled());
                                            // Only a non-empty streaming RIC replaces the stored
                                            // one; this value is the topic that handleMqttData
                                            // matches against.
                                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getStreamingRic() != null && !errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getStreamingRic().isEmpty()) {
                                                arrayListProPortfolioHoldings.get(foundIndex).setStreamingRic(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getStreamingRic());
                                            }
                                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes() != null && errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getSupportedRicList() != null) {
                                                // Note: Make sure to edit object inside arrayListProPortfolioHoldings not inside ArrayList<PortfolioItem>
                                                arrayListProPortfolioHoldings.get(foundIndex).setPortfolioRicSymbol(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getQuotes().getSupportedRicList().get(1));
                                            }
                                            if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType() != null && !errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType().isEmpty()) {
                                                arrayListProPortfolioHoldings.get(foundIndex).setType(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType());
                                            }
                                        }

                                        // The first time an asset type is seen, it is appended to
                                        // colorAdd and takes the new position. Later holdings of
                                        // that type reuse the position, so equal types share a
                                        // swatch.
                                        if (colorAdd.contains(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType())) {
                                            // already color selected, get index and use index in below code
                                            index = colorAdd.indexOf(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType());
                                        } else {
                                            colorAdd.add(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType());
                                            index = colorAdd.size() - 1;
                                        }
                                        // Skipped when no palette was loaded.
                                        if (colors != null) {
                                            arrayListProPortfolioHoldings.get(foundIndex).setRectangleImage(colors.get(index));
                                        }

                                        // pie chart entry for this holding
                                        PortfolioItem mqttdataclassProTrades = new PortfolioItem();
                                        // Chart entry for this holding: its asset type plus one
                                        // InvestAmount of invested USD × rate.
                                        // mergeDuplicateHoldings later groups these entries by
                                        // type.
                                        if (errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType() != null && !errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType().isEmpty()) {
                                            mqttdataclassProTrades.setPortfolioAssetType(errorMsgID.getData().getInstrumentDetails().get(i).getDetails().getAssetType());
                                        }
                                        ArrayList<PortfolioItem.InvestAmount> investAmountArrayList = new ArrayList<>();
                                        PortfolioItem.InvestAmount investAmount = new PortfolioItem.InvestAmount();
                                        investAmount.setTotalInvestAmount(arrayListProPortfolioHoldings.get(foundIndex).getTotalInvestedAmount() * ratesUSD);
                                        investAmountArrayList.add(investAmount);
                                        mqttdataclassProTrades.setProHoldingItem(investAmountArrayList);
                                        arrayListProPortfolioHoldingsChartPro.add(mqttdataclassProTrades);

                                        // Duplicate topics are skipped, so a resubscription asks
                                        // for each stream once.
                                        if (!streamingRic.contains(arrayListProPortfolioHoldings.get(foundIndex).getStreamingRic())) {
                                            streamingRic.add(arrayListProPortfolioHoldings.get(foundIndex).getStreamingRic());
                                        }
                                    }
                                    // Adds this holding's live value in USD. Example: a price of
                                    // 10 on 3 units and a price of 20 on 1 unit give 50, which
                                    // becomes 4000 at rate 80 after the loops.
                                    if (foundIndex != -1) {
                                        currentValuePro = instrumentPriceV2 * Double.parseDouble(arrayListProPortfolioHoldings.get(foundIndex).getPortfolioQuantity()) + currentValuePro;
                                    }
                                }
                            }
                            if (i < arrayListProPortfolioHoldings.size()) {
                                arrayListProPortfolioHoldings.get(i);
                            }
                        }
                    }
                }
            } else {
                // No pro section in the data, so the summary shows dashes and the lists stay
                // empty.
                resetSummaryValues();
            }
            // Refreshes the adapter after the holdings list has been refilled.
            proPortfolioHoldingsAdapter.notifyDataSetChanged();
            new Gson().toJson(arrayListProPortfolioHoldings);
            // Topics are subscribed here only when the user configuration reports market_open, and
            // each link of that chain is checked for null first. The connection receiver can still
            // subscribe them when it gets a success broadcast.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopics(streamingRic);
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    e.printStackTrace();
                }
            }

            // Search results only replace the list. The summary, chart, legend and view model keep
            // the unfiltered figures.
            if (!isSearch) {
                try {
                    // Order matters: merging first gives one chart entry per type, updatePieChart
                    // then fills in the graph percentages, and the legend reads them.
                    mergeDuplicateHoldings();
                    updatePieChart();
                    setupViewMoreButton();
                    // With the market closed, the server's current value is used; otherwise the
                    // summed live prices. For these totals, conversion to rupees happens here and
                    // nowhere else.
                    if (marketStatus.equalsIgnoreCase("market_close")) {
                        currentValuePro = currentValue * ratesUSD;
                    } else {
                        currentValuePro = currentValuePro * ratesUSD;
                    }
                    totalInvestedPro = totalInvestedPro * ratesUSD;
                    System.out.println("currentValuePro detail forex= " + currentValuePro);
                    System.out.println("totalInvestedPro detail forex= " + totalInvestedPro);
                    // The rupee sign is added only while the fragment is attached; when detached,
                    // the amount shows without it.
                    txvCurrentValue.setText((isAdded() ? requireActivity().getResources().getString(R.string.rupee_symbol) : "") + NumberFormatUtils.formatAmount(Double.valueOf(currentValuePro)));
                    txvTotalInvestedValue.setText((isAdded() ? requireActivity().getResources().getString(R.string.rupee_symbol) : "") + NumberFormatUtils.formatAmount(Double.valueOf(totalInvestedPro)));
                    // The sign is removed from the difference, so the text shows only the size of
                    // the return and updateReturnIndicator shows its direction. Example: 4000
                    // against 4500 shows 500 with the down arrow.
                    txvOverallReturnsValue.setText((isAdded() ? requireActivity().getResources().getString(R.string.rupee_symbol) : "") + NumberFormatUtils.formatAmount(Double.valueOf(AppUtils.subtractPrecise(currentValuePro, totalInvestedPro))).replace("-", ""));
                    updateReturnIndicator(currentValuePro, totalInvestedPro);

                    // Publishes the converted totals to the activity-scoped view model.
                    if (holdingsViewModel != null) {
                        holdingsViewModel.setCurrentValuePro(currentValuePro);
                        holdingsViewModel.setTotalInvestedPro(totalInvestedPro);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Hidden on the normal path. An exception above jumps to the catch and leaves it
            // visible.
            progressBarHolding.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For v2/get-holdings, this callback treats the message as the result: it hides progress,
     * shows the no-data layout, toasts the message and hides the keyboard when attached, and
     * resets the summary to dashes. Other caller names are ignored.
     */
    @Override
    public void onComplete(String onCompleteMsg, String callerName) {
        try {
            switch (callerName) {
                case "v2/get-holdings":
                    progressBarHolding.setVisibility(View.GONE);
                    ViewUtils.hideScrollShowLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), onCompleteMsg, Toast.LENGTH_SHORT).show();
                        AppUtils.hideKeyboard(getActivity());
                    }
                    resetSummaryValues();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Disposing the composite ends the DataStreamHolder subscription.
            compositeDisposable.dispose();

            try {
                if (pahoMqttClient != null) {
                    pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);
                }
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                e.printStackTrace();
            }
            // Unregisters both receivers registered in onResume. requireActivity throws if the
            // fragment is already detached, and the catch swallows that.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Search handler for a keyboard action. If the field is empty it returns false and requests
     * nothing. The search key sets isSearch, shows progress, replaces the filter with the stored
     * searchStringHoldings rather than reading the field, requests filtered holdings and returns
     * true; the request is the same for every product. In onError2, "pro" results replace only the
     * list, while other products are not parsed, so the search overlay follows.
     */
    public boolean onEdtTextChanged(int actionId) {
        if (edtSearchHolding.getText().toString().isEmpty()) {
            return false; // Do not perform any action if the text is empty
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { // Check if the search action is triggered
            if (strViewPortfolio.equals("pro")) { // If portfolio type is "pro"
                try {
                    isSearch = true;
                    progressBarHolding.setVisibility(View.VISIBLE);
                    searchStringHoldingsArray.clear();
                    searchStringHoldingsArray.add(searchStringHoldings);
                    repository.getHoldingsWithFilters(this, productArray, searchStringHoldingsArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { // any other portfolio type
                try {
                    isSearch = true;
                    progressBarHolding.setVisibility(View.VISIBLE);
                    searchStringHoldingsArray.clear();
                    searchStringHoldingsArray.add(searchStringHoldings);
                    repository.getHoldingsWithFilters(this, productArray, searchStringHoldingsArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true; // Consume the event
        }
        return false;
    }

    public ConstraintLayout getClChart() {
        return clChart;
    }

    public AppCompatEditText getEdtSearchHolding() {
        return edtSearchHolding;
    }

    public AppCompatImageView getImgCloseSearch() {
        return imgCloseSearch;
    }

    public FrameLayout getLlNoDataOverlaySearch() {
        return llNoDataOverlaySearch;
    }

    public PieChart getPieChartPortFolio() {
        return pieChartPortFolio;
    }

    public AppCompatTextView getTxnViewMore() {
        return txnViewMore;
    }

    public ProPortfolioAdapter getProPortfolioHoldingsAdapter() {
        return proPortfolioHoldingsAdapter;
    }

    public TextView getTvNoDataSearch() {
        return tvNoDataSearch;
    }

    public RecyclerView getRecyclerPortfolio() {
        return recyclerPortfolio;
    }

    // Static forms used by the search, refresh and editor listeners of this fragment.
    static ProPortfolioAdapter getAdapter(PortfolioHoldingsFragment fragment) {
        return fragment.proPortfolioHoldingsAdapter;
    }

    static ConstraintLayout getClChart(PortfolioHoldingsFragment fragment) {
        return fragment.getClChart();
    }

    static AppCompatEditText getEdtSearchHolding(PortfolioHoldingsFragment fragment) {
        return fragment.getEdtSearchHolding();
    }

    static AppCompatImageView getImgCloseSearch(PortfolioHoldingsFragment fragment) {
        return fragment.getImgCloseSearch();
    }

    static FrameLayout getLlNoDataOverlaySearch(PortfolioHoldingsFragment fragment) {
        return fragment.getLlNoDataOverlaySearch();
    }

    static RecyclerView getRecyclerPortfolio(PortfolioHoldingsFragment fragment) {
        return fragment.getRecyclerPortfolio();
    }

    static TextView getTvNoDataSearch(PortfolioHoldingsFragment fragment) {
        return fragment.getTvNoDataSearch();
    }

    static void setSearchStringHoldings(PortfolioHoldingsFragment fragment, String searchStringHoldings) {
        fragment.setSearchStringHoldings(searchStringHoldings);
    }

    static void showEmptyState(PortfolioHoldingsFragment fragment) {
        fragment.showEmptyState();
    }

    /**
     * Static entry point for editor listeners. It returns onEdtTextChanged's result, which is true
     * only when a search was started.
     */
    public static boolean onSearchAction(PortfolioHoldingsFragment fragment, int actionId) {
        return fragment.onEdtTextChanged(actionId);
    }
}
