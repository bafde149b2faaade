/*
 * Runs a sell screen for one instrument: it copies the instrument details from the launching
 * intent, fills a header and two instrument cards, and hosts a two-tab pager whose order-type
 * fragments register themselves as price callbacks in onAttachFragment. Loading is a chain of REST
 * calls. A non-null conversion rate requests market timing, the timing response sets the status
 * badge and calls fetchDayTradeStatus, that method requests quotes and the day-trade flag, and the
 * quote response pushes rupee prices into both fragments before requesting holdings. Live ticks
 * arrive as local broadcasts while the screen is resumed, are merged into stockPriceModel and
 * republished through DataStreamHolder, where a PriceQuoteObserver reads this activity's views
 * through the static accessors at the bottom. Quote and holdings responses cast and call the
 * fragment callback fields, so the fragments must be attached before those responses are handled.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback4.CodeTextListener;
import compat.ColorUtils;
import app.flag.FlagResponse;
import holdings.GetHoldingsResponse;
import app.model.instrument.InstrumentListResponse;
import io.reactivex.disposables.CompositeDisposable;
import app.market.MarketResponse;
import app.pojo.mqtt.QuoteData;
import request.BuyAmountCallback;
import request.BuyListCallback;
import request.ReviewOrderClickListener;
import request.ConditionalReviewOrderClickListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest2;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * REST results reach onError2, keyed by endpoint name, and failures reach onComplete; a new
 * conversion rate re-enters applyConversionRate, which restarts the loading chain.
 */
public class TradesSellActivity extends BaseActivity implements CodeTextListener, ApiCallback, AppUtils.ConversionRateCallback {
    private static final String TAG = StockDetailsBottomSheet.class.getName();
    private TextView headerTitle, subTitle, completeLater;
    /**
     * Singleton taken in onCreate; each request passes this activity as the callback, so responses
     * come back through onError2 or onComplete.
     */
    private RestRepository repository;
    // model class for updated price
    QuoteSnapshot stockPriceModel;
    private ImageView backButton, circleLogo, image_logo;
    private MaterialCardView cv_marketTime;
    /**
     * Defaults to empty strings so calls such as stockPerformer.isEmpty() and
     * marketStatus.equalsIgnoreCase(...) have a value when the intent omits an extra.
     */
    private String stockName = "", stockDescription = "", stockPerformer = "";
    private String stockPercentage = "", stockImage = "", ricSymbolName = "";
    /**
     * marketStatus starts as the intent value and is overwritten by each market-timing response;
     * onTabSelected and the quote handling read whatever it holds at that moment.
     */
    private String appreciateId = "", marketStatus = "", ric = "";

    /**
     * Holds the two order-type pages; tab position 0 is the market-order fragment and position 1
     * the conditional fragment, matching the casts in the review button and keyboard listener.
     */
    private WrappingViewPagerDashboard viewPagerSelectOrderType; // New Tab Related
    private ProFractionPagerAdapter viewPagerSelectOrderTypeAdapter;

    private TabLayout tabLayoutSelectOrderType;
    private AppCompatTextView labelSelectOrderType, txvStockName, txvStockDescription;
    private AppCompatTextView txvStockPrice, txvStockUpDown, txvBuyDifferentStock, dayTradeSellError;
    private AppCompatTextView txvStockNameConditional, txvStockDescriptionConditional;
    private AppCompatTextView txvStockPriceConditional, txvStockUpDownConditional;

    private AppCompatTextView txvCurrentHoldingQuantityValue, txvCurrentHoldingAmountValue;
    private AppCompatTextView txvLowestAsk, txvHighestBid, txvHighestBidValue, txvLowestAskValue;

    private MaterialButton btnReviewOrder;

    private ConstraintLayout constraintMainItemPicks;
    private ConstraintLayout constraintChildOtherPicks; // Constraint layout to access children Views
    private ConstraintLayout constraintMainConditionalOtherPicks;

    private CardView otherPickCardMain;
    private AppCompatTextView txvTopPerformer;
    private AppCompatButton btnBuyNow;
    private ImageView imgTopPerformer, iv_market_icon;
    private TextView tv_market_label;
    private AppCompatImageView imgDownArrow, imgFavourite, imgStock;
    private CardView otherPickCardMainConditional;
    private AppCompatImageView imgStockConditional, imgFavouriteConditional;
    private FrameLayout layoutAvailableShares, constraintAvailableQtySell;
    private AppCompatTextView txvAvailableQty;
    private ScrollView scrollBuyOrder;
    /**
     * One-element array holding appreciateId, built in readIntentExtras; it is empty until then,
     * and every quote request sends it.
     */
    private String[] companyIdArray = {};
    /**
     * arrayProduct and arrayInstrumentIds are parallel one-element lists ("pro" and appreciateId)
     * that are passed together to getHoldingsWithFilters.
     */
    private ArrayList<String> arrayProduct;
    private ArrayList<String> arrayInstrumentIds;
    private Context mContext;
    /**
     * These four fields are filled only by onAttachFragment and stay null until the matching
     * fragment attaches; the quote, holdings, keyboard and review paths cast and call them without
     * a null check.
     */
    private BuyAmountCallback stockPriceInterface;
    private BuyListCallback stockPriceInterfaceConditional;
    private ReviewOrderClickListener reviewOrderClickListener;
    private ConditionalReviewOrderClickListener reviewOrderClickListenerConditional;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;
    public static final String[] tabName = {"Fraction", "Pro"};
    private ArrayList<String> companyId = new ArrayList<>();
    /**
     * Serves as the MQTT topic name that processMqttMessage compares against, and as the key into
     * LastTradedValues.
     */
    private String streamingRic;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    private String type;
    QuoteData mqttMessageResponse;
    /**
     * Rupee price shown on both cards, taken from CF_BID or, when the bid is zero, from CF_CLOSE;
     * stockPriceUsd keeps the same value before conversion.
     */
    private double cfLastPrice;
    private double stockPrice;
    private double stockPriceUsd;
    private double availableFundBalance;
    /**
     * Multiplier from USD to rupees. It stays 0.0 until applyConversionRate gets a non-null rate,
     * so conversions done earlier yield 0, and processMqttMessage ignores ticks while it is 0.0.
     */
    private double ratesUSD = 0.0, askPrice = 0.0, bidPrice = 0.0, cfClose = 0.0;
    /**
     * bidPriceMIT is the rupee bid, falling back to the rupee close when the bid is zero; the
     * market fragment always receives it as its highest bid.
     */
    private double bidPriceMIT = 0.0, askPriceMIT = 0.0;
    /**
     * Stop-price bounds handed to the conditional fragment: the ask (open market) or close (closed
     * market) plus the converted 5-cent constant for buy, and the bid or close minus it for sell.
     */
    private double stopPriceBuy5Cents = 0.0;
    private double stopPriceSell5Cents = 0.0;
    /**
     * availableShares is the held quantity truncated to an int; selectedPage is the 1-based tab
     * index set in onTabSelected and stays 0 until the first selection event.
     */
    private int availableShares = 0, selectedPage = 0;
    // MQTT Related Intialization
    private PahoMqttClient pahoMqttClient;
    /**
     * Subscribed in onCreate to the single-RIC stream and added to compositeDisposable, which ends
     * the subscription in onDestroy.
     */
    io.reactivex.observers.DisposableObserver<QuoteSnapshot> observer;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    String connectionStatus = "";
    int connectRetryCount = 0;
    String mqttPricePercentage = "";
    /**
     * Receives "mqttData" local broadcasts carrying "topic" and "newData" extras; it is registered
     * in onResume and unregistered in onResume and onDestroy.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receivedTopic = intent.getStringExtra("topic");
            String newData = intent.getStringExtra("newData");
            // Non-JSON payloads are dropped here before any parsing is attempted.
            if (PahoMqttClient.isValidJson(newData)) {
                processMqttMessage(receivedTopic, newData);
            }

        }
    };

    /**
     * No-op; present only to satisfy CodeTextListener.
     */
    @Override
    public void onCodeText(int resultCode, String codeText) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_trades_sell);
            androidx.datastore.preferences.b_2.logScreenOpen("TradesSell");
            // mContext must be set before the setup methods, which pass it to ColorUtils and
            // Glide.
            mContext = this;
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            repository = RestRepository.getInstance();
            // Must run before the setup methods, which read stockName, stockImage, marketStatus
            // and the other fields copied here.
            readIntentExtras();
            // Runs before setupStockViews so that, if a rate is returned at once, ratesUSD is set
            // when setupStockViews converts the cached last price.
            applyConversionRate(null);
            setupHeader();
            setupStockViews();
            setupOtherPicks();
            // Created before onResume registers the broadcast receiver, so processMqttMessage has
            // a model to write into by the time any tick arrives.
            stockPriceModel = new QuoteSnapshot();
            try {
                // Attach RxJava observer
                observer = new PriceQuoteObserver(this);
                // Any failure while subscribing is swallowed so the rest of onCreate still builds
                // the screen.
                DataStreamHolder.getInstance().getSingleRicModelStream().subscribe(observer);
                compositeDisposable.add(observer);
            } catch (Exception e) {
                e.toString();
            }
            // Without a user config the app is restarted; with one, live ticks are subscribed only
            // when that config reports "market_open".
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                    try {
                        // Subscribes to the streamingRic topic; a null streamingRic (no extra in
                        // the intent) is passed through as is.
                        AppUtils.subscribeToTopic(streamingRic);
                    } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AppUtils.restartApp(this);
            }
            // Watches the scroll view for the soft keyboard; opening it makes the fragment behind
            // the visible card validate with true and the other with false.
            softKeyboardStateHelper = new SoftKeyboardStateHelper(this, findViewById(R.id.scroll_buy_order));
            softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener = new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened() {
                    // The market card (constraintMainItemPicks) is visible on tab 1, so its
                    // fragment gets validateAndProceed(true); otherwise the conditional fragment
                    // gets validateAndFetchFee(true).
                    if (constraintMainItemPicks.getVisibility() == View.VISIBLE) {
                        ((NewTradesMarketOrderTypeFragment) stockPriceInterface).validateAndProceed(true);
                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).validateAndFetchFee(false);
                    } else {
                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).validateAndFetchFee(true);
                        ((NewTradesMarketOrderTypeFragment) stockPriceInterface).validateAndProceed(false);
                    }
                }

                @Override
                public void onSoftKeyboardClosed() {
                    // Handle keyboard hidden
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a tick and merges it into the shared stockPriceModel only when the topic equals
     * streamingRic and a conversion rate is known. Values are stored in USD as received; no rate
     * is applied here.
     */
    private void processMqttMessage(String topicName, String mqttMessage) {
        try {
            if (PahoMqttClient.isValidJson(mqttMessage)) {
                mqttMessageResponse = (new Gson().fromJson(mqttMessage, QuoteData.class));
                if (topicName != null && topicName.equals(streamingRic)) {
                    if (ratesUSD != 0.0) {
                        // Last price, net change and percentage are written together, and only
                        // when all three are present and the net change is non-zero. A tick with
                        // only an ask or bid therefore keeps the previous last price.
                        if (mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null && mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1() != 0.0) {
                            stockPriceModel.setStreamingRic(streamingRic);
                            stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                            stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                            stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());
                        }

                        // Ask and bid update independently; for example, a tick carrying just ask
                        // 10.2 changes cfAsk and leaves cfBid and cfLast as they were.
                        if (mqttMessageResponse.getAsk() != null) {
                            stockPriceModel.setCfAsk(mqttMessageResponse.getAsk());
                        }

                        if (mqttMessageResponse.getBid() != null) {
                            stockPriceModel.setCfBid(mqttMessageResponse.getBid());
                        }
                        // Publishes the same mutable model object on every accepted tick,
                        // including ticks that changed no field.
                        DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the details sheet with this screen's fields. stockName goes under both "stockName" and
     * "symbol", ricSymbolName under "ric", ric under "ricSymbol", and "from_trade" is true.
     */
    private void openStockDetails() {
        try {
            StockDetailsBottomSheet stockDetails = new StockDetailsBottomSheet(this);
            Bundle bundle = new Bundle();
            bundle.putString("stockName", stockName);
            bundle.putString("stockDescription", stockDescription);
            bundle.putDouble("stockPrice", stockPrice);
            bundle.putString("stockPerformer", stockPerformer);
            bundle.putString("stockPercentage", stockPercentage);
            bundle.putString("stockImage", stockImage);
            bundle.putString("appreciateID", appreciateId);
            bundle.putString("ric", ricSymbolName);
            bundle.putString("marketStatus", marketStatus);
            bundle.putString("streamingRic", streamingRic);
            bundle.putString("ricSymbol", ric);
            bundle.putString("symbol", stockName);
            bundle.putString("type", type);
            bundle.putBoolean("from_trade", true);
            stockDetails.setArguments(bundle);
            stockDetails.show(getSupportFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests quotes for the single id in companyIdArray; the result is handled in the
     * "v3/rkd/get_quotes/" case of onError2.
     */
    public void fetchRkdQuotes() {
        repository.getRkdQuotes(this, companyIdArray);
    }

    @Override
    public void onConversionRateReceived(Double usdInrRate) {
        applyConversionRate(usdInrRate);
    }

    /**
     * Sends two requests: a fresh quote fetch and the day-trade check for appreciateId using the
     * current access token. It runs after every market-timing response, so each timing reply also
     * refreshes quotes and then holdings.
     */
    public void fetchDayTradeStatus() {
        repository.getRkdQuotes(this, companyIdArray);
        InstrumentRequest2 instrumentRequest = new InstrumentRequest2();
        instrumentRequest.setInstrumentAppreciateId(appreciateId);
        repository.executeRequest("v1/is-day-trade-applicable/", this, repository.apiInterfaceProOrders.isDayTradeApplicable(ApplicationData.instance.getAccessToken(), instrumentRequest));
    }

    /**
     * Asks AppUtils for a rate, passing the received value (null at startup). Only a non-null
     * result is stored, and it triggers a market-timing request in "UTC", which starts the chain
     * that ends with holdings.
     */
    public void applyConversionRate(Double conversionRate) {
        try {
            Double ratesUsdInr = new AppUtils().requestConversionRate(conversionRate, this);
            if (ratesUsdInr != null) {
                ratesUSD = ratesUsdInr;
                repository.getMarketTiming(TradesSellActivity.this, "UTC", true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each extra only when it is present, so missing string extras keep their "" default
     * while streamingRic and type stay null. It then builds the one-element id array and product
     * lists from appreciateId.
     */
    public void readIntentExtras() {
        try {
            Intent intent = getIntent();
            if (getIntent() != null && getIntent().hasExtra("stockName")) {
                String name = intent.getStringExtra("stockName");
                this.stockName = name;
            }
            if (getIntent() != null && getIntent().hasExtra("stockDescription")) {
                String description = intent.getStringExtra("stockDescription");
                this.stockDescription = description;
            }
            if (getIntent() != null && getIntent().hasExtra("stockPerformer")) {
                String performer = intent.getStringExtra("stockPerformer");
                this.stockPerformer = performer;
            }
            if (getIntent() != null && getIntent().hasExtra("stockPercentage")) {
                String percentage = intent.getStringExtra("stockPercentage");
                this.stockPercentage = percentage;
            }
            if (getIntent() != null && getIntent().hasExtra("stockImage")) {
                String image = intent.getStringExtra("stockImage");
                this.stockImage = image;
            }
            if (getIntent() != null && getIntent().hasExtra("ricSymbolName")) {
                String ricSymbolName = intent.getStringExtra("ricSymbolName");
                this.ricSymbolName = ricSymbolName;
            }
            if (getIntent() != null && getIntent().hasExtra("appreciateID")) {
                String appreciateId = intent.getStringExtra("appreciateID");
                this.appreciateId = appreciateId;
            }
            if (getIntent() != null && getIntent().hasExtra("marketStatus")) {
                String marketStatus = intent.getStringExtra("marketStatus");
                this.marketStatus = marketStatus;
            }

            if (getIntent() != null && getIntent().hasExtra("ricSymbol")) {
                String ric = intent.getStringExtra("ricSymbol");
                this.ric = ric;
            }
            if (getIntent() != null && getIntent().hasExtra("streamingRic")) {
                String streamingRic = intent.getStringExtra("streamingRic");
                this.streamingRic = streamingRic;
            }
            if (getIntent() != null && getIntent().hasExtra("type")) {
                String type = intent.getStringExtra("type");
                this.type = type;
            }
            // Rebuilt from scratch so a second call does not append a duplicate id.
            companyId.clear();
            companyId.add(appreciateId);
            companyIdArray = new String[companyId.size()];
            // toArray fills the presized one-slot array and returns it.
            companyIdArray = companyId.toArray(companyIdArray);
            arrayProduct = new ArrayList<>();
            arrayInstrumentIds = new ArrayList<>();
            arrayProduct.add("pro");
            arrayInstrumentIds.add(appreciateId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles successful responses by endpoint name. Any exception, including get(0) on an empty
     * data list or a null values object, is caught below and ends handling for that response.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onError2(Object data, String apiName) {
        try {
            switch (apiName) {
                // Only the first instrument in the quote response is read. Prices are converted
                // with ratesUSD at the moment the response arrives.
                case "v3/rkd/get_quotes/":
                    if (data != null) {
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) data;
                        if (instrumentListResponse.getData() != null) {
                            if (instrumentListResponse.isStatus()) {
                                // In an open market, bid and ask are overwritten only when
                                // non-zero, so a zero keeps the previous value. Example with rate
                                // 83 and ask 10.00: askPrice = 830 and stopPriceBuy5Cents = 830 +
                                // constant×83.
                                if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_open")) {
                                    // A null values object throws here, so the null check just
                                    // below never sees null.
                                    Objects.requireNonNull(instrumentListResponse.getData().get(0).getValues());
                                    if (instrumentListResponse.getData().get(0).getValues() != null) {
                                        if (instrumentListResponse.getData().get(0).getValues().getCFBID() != 0.0) {
                                            bidPrice = instrumentListResponse.getData().get(0).getValues().getCFBID() * ratesUSD;
                                        }
                                        if (instrumentListResponse.getData().get(0).getValues().getCFASK() != 0.0) {
                                            askPrice = instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD;
                                        }
                                    }
                                    stopPriceBuy5Cents = askPrice + (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);
                                    stopPriceSell5Cents = bidPrice - (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);
                                } else if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_close")) {
                                    Objects.requireNonNull(instrumentListResponse.getData().get(0).getValues());
                                    if (instrumentListResponse.getData().get(0).getValues() != null) {
                                        if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                            cfClose = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                                        }
                                    }
                                    stopPriceBuy5Cents = cfClose + (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);
                                    stopPriceSell5Cents = cfClose - (AppConstants.STOP_ORDER_5_CENTS_VALIDATION * ratesUSD);
                                }
                            }

                            // Bid first, close as fallback. Example with bid 0, close 12.5 and
                            // rate 83: cfLastPrice = 1037.5 and stockPriceUsd = 12.5. If both are
                            // zero, the previous values stay.
                            if (instrumentListResponse.getData().get(0).getValues() != null) {
                                if (instrumentListResponse.getData().get(0).getValues().getCFBID() != 0.0) {
                                    cfLastPrice = instrumentListResponse.getData().get(0).getValues().getCFBID() * ratesUSD;
                                    stockPriceUsd = instrumentListResponse.getData().get(0).getValues().getCFBID();
                                } else {
                                    if (instrumentListResponse.getData().get(0).getValues() != null) {
                                        if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                            cfLastPrice = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                                            stockPriceUsd = instrumentListResponse.getData().get(0).getValues().getCFCLOSE();
                                        }
                                    }
                                }
                            }

                            // Same bid-then-close fallback as above, kept separately as the
                            // highest-bid value sent to the fragments.
                            if (instrumentListResponse.getData().get(0).getValues() != null) {
                                if (instrumentListResponse.getData().get(0).getValues().getCFBID() != 0.0) {
                                    bidPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFBID() * ratesUSD;
                                } else {
                                    if (instrumentListResponse.getData().get(0).getValues() != null) {
                                        if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                            bidPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                                        }
                                    }
                                }
                            }

                            // The market status, streaming RIC, rate and raw values decide the
                            // change figures. stockPrice is that result times ratesUSD, while the
                            // card text below shows cfLastPrice instead.
                            PriceChange priceChange = AppUtils.computeChangeForSymbol(
                                    instrumentListResponse.getMarketStatus(),
                                    instrumentListResponse.getData().get(0).getStreamingRic(),
                                    ratesUSD,
                                    instrumentListResponse.getData().get(0).getValues()
                            );
                            stockPrice = priceChange.getStockPrice() * ratesUSD;
                            stockPercentage = priceChange.getPricePercentage();
                            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDown);
                            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDownConditional);
                            txvStockPrice.setText(NumberFormatUtils.formatAmount(Double.valueOf(cfLastPrice)));
                            txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(Double.valueOf(cfLastPrice)));
                            // Rounds to two decimals. Locale.US keeps "." as the decimal separator
                            // so parseDouble accepts the text on any device locale; for example
                            // 1037.456 becomes 1037.46.
                            stockPrice = Double.parseDouble(String.format(Locale.US, "%.2f", stockPrice));
                            String rupeeSymbol = getResources().getString(R.string.rupee_symbol);
                            String amountRupee = NumberFormatUtils.formatAmount(stockPrice);


                            ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setStockPrice(stockPrice);
                            ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setStockPriceUsd(stockPriceUsd);


                            ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPrice(stockPrice);
                            ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPriceUsd(stockPriceUsd);


                            ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setHighestBidPrice(bidPriceMIT);
                            ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setLowestAskPrice(instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD);

                            // In an open market the conditional fragment gets bid and ask. The two
                            // labels prefer the cached last-traded values for streamingRic (its
                            // cfLast for the bid view, its cfAsk for the ask view), converted,
                            // over the response's figures.
                            if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_open")) {
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setHighestBidPrice(bidPriceMIT);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setLowestAskPrice(instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD);


                                if (LastTradedValues.getLastTradedValue(streamingRic) != null && LastTradedValues.getLastTradedValue(streamingRic).getCfLast() != null && LastTradedValues.getLastTradedValue(streamingRic).getCfLast() != 0.0) {
                                    txvHighestBidValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(LastTradedValues.getLastTradedValue(streamingRic).getCfLast() * ratesUSD)));
                                } else {
                                    txvHighestBidValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(bidPriceMIT)));
                                }

                                if (LastTradedValues.getLastTradedValue(streamingRic) != null && LastTradedValues.getLastTradedValue(streamingRic).getCfAsk() != null && LastTradedValues.getLastTradedValue(streamingRic).getCfAsk() != 0.0) {
                                    txvLowestAskValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(LastTradedValues.getLastTradedValue(streamingRic).getCfAsk() * ratesUSD)));
                                } else {
                                    txvLowestAskValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD)));
                                }
                            } else {
                                // In a closed market the conditional fragment and labels get
                                // CF_BID and CF_CLOSE, each only when non-zero. A zero bid shows
                                // "-", while a zero close leaves the previous label text.
                                if (instrumentListResponse.getData().get(0).getValues().getCFBID() != 0.0) {
                                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setHighestBidPrice(instrumentListResponse.getData().get(0).getValues().getCFBID() * ratesUSD);
                                }
                                if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setLowestAskPrice(instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD);
                                }


                                if (instrumentListResponse.getData().get(0).getValues().getCFBID() != 0.0) {
                                    txvHighestBidValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(instrumentListResponse.getData().get(0).getValues().getCFBID() * ratesUSD)));
                                } else {
                                    txvHighestBidValue.setText("-");
                                }

                                if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                    txvLowestAskValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD)));
                                }

                            }

                            ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStopPriceBuy5Cents(stopPriceBuy5Cents);
                            ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStopPriceSell5Cents(stopPriceSell5Cents);
                            // Holdings are requested only after prices are set, because the
                            // holdings case multiplies the quantity by stockPrice.
                            repository.getHoldingsWithFilters(TradesSellActivity.this, arrayProduct, arrayInstrumentIds);
                        }
                    }
                    break;
                // Reads the quantity from the first portfolio detail of the first individual pro
                // order. Any null link or empty list gives 0.0.
                case "v2/get-holdings":
                    if (data != null) {
                        GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) data;
                        if (getHoldingsResponse.getData() != null) {
                            // Quantity comes from the first individual order's first portfolio
                            // detail, and any null link or empty list yields 0.0.
                            double quantity = getHoldingsResponse.getData().getPro() != null && getHoldingsResponse.getData().getPro().getIndividualOrders() != null && !getHoldingsResponse.getData().getPro().getIndividualOrders().isEmpty() && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails() != null && !getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().isEmpty() && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails() != null && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity() != 0.0 ? getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity() : 0.0;
                            ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setTotalQuantityToSell(quantity);
                            String quantityValue = NumberFormatUtils.formatPlainDecimal(Double.valueOf(quantity));
                            txvCurrentHoldingQuantityValue.setText(quantityValue);
                            // The amount is updated only for a non-zero quantity. Example: 2.5
                            // units × 1037.46 = 2593.65. A zero quantity leaves the earlier amount
                            // text and fragment total as they were.
                            if (quantity != 0.0) {
                                String amountRupee = NumberFormatUtils.formatAmount(stockPrice * quantity);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).updateTotalAmountToSell(stockPrice * quantity);
                                txvCurrentHoldingAmountValue.setText(getResources().getString(R.string.rupee_symbol) + " " + amountRupee);
                            }
                            // availableShares truncates toward zero (2.5 becomes 2) and keeps its
                            // previous value when this response has no quantity.
                            if (getHoldingsResponse.getData().getPro() != null && getHoldingsResponse.getData().getPro().getIndividualOrders() != null && !getHoldingsResponse.getData().getPro().getIndividualOrders().isEmpty() && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails() != null && !getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().isEmpty() && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails() != null && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity() != 0.0) {
                                availableShares = (int) getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity();
                            }

                            // The conditional fragment receives the truncated integer count, while
                            // the market fragment received the exact decimal quantity above.
                            txvAvailableQty.setText(String.valueOf(availableShares));
                            ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setTotalQuantityToSell(availableShares);
                        }
                    }
                    break;

                // Shows the day-trade sell warning only when the flag is true; a null response
                // hides it.
                case "v1/is-day-trade-applicable/":
                    if (data != null) {
                        FlagResponse dayTradeFlag = (FlagResponse) data;
                        if (dayTradeFlag.getData()) {
                            dayTradeSellError.setVisibility(View.VISIBLE);
                        } else {
                            dayTradeSellError.setVisibility(View.GONE);
                        }
                    } else {
                        dayTradeSellError.setVisibility(View.GONE);
                    }
                    break;
                // The market status comes from the response message, not its data. It updates
                // marketStatus, the badge colour, label and icon, makes the badge visible, and
                // then continues the chain through fetchDayTradeStatus.
                case "v1/rkd/market_timing/":
                    if (data != null) {
                        MarketResponse marketResponse = (MarketResponse) data;
                        if (marketResponse.getData() != null) {
                            Date startDateIst = null, endDaeIst = null;
                            // Blank or missing open and close times leave the dates null.
                            if (marketResponse.getData().getOpenTime() != null && !marketResponse.getData().getOpenTime().isEmpty()) {
                                startDateIst = AppUtils.parseUtcDateTime(marketResponse.getData().getOpenTime());
                            }
                            if (marketResponse.getData().getCloseTime() != null && !marketResponse.getData().getCloseTime().isEmpty()) {
                                endDaeIst = AppUtils.parseUtcDateTime(marketResponse.getData().getCloseTime());
                            }
                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String currentDate = formatter.format(calendar.getTime());
                            AppUtils.convertDateFormat(String.valueOf(startDateIst), "EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd HH:mm:ss");
                            AppUtils.convertDateFormat(String.valueOf(endDaeIst), "EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd HH:mm:ss");
                            Gson gson = new Gson();
                            String gsonString = gson.toJson(marketResponse);
                            {
                                // Any message other than "market_open", including null, is treated
                                // as closed.
                                if (marketResponse.getMessage() != null && marketResponse.getMessage().equals("market_open")) {
                                    marketStatus = "market_open";
                                    cv_marketTime.getBackground().setTint(getResources().getColor(R.color.bg_00B871));
                                    tv_market_label.setText("Live Market");
                                    iv_market_icon.setImageResource(R.drawable.ic_market_live);
                                } else {
                                    marketStatus = "market_close";
                                    cv_marketTime.getBackground().setTint(getResources().getColor(R.color.red));
                                    tv_market_label.setText("Market Closed");
                                    iv_market_icon.setImageResource(R.drawable.ic_market_closed);
                                }
                                cv_marketTime.setVisibility(View.VISIBLE);
                                fetchDayTradeStatus();
                            }
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the shared header, hides the logo, navigation text and subtitle, shows the first step
     * icon, and titles the screen with the sell label and stockName, so it must run after
     * readIntentExtras.
     */
    public void setupHeader() {
        try {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            image_logo = findViewById(R.id.image_logo);
            cv_marketTime = findViewById(R.id.cv_marketTime);
            iv_market_icon = findViewById(R.id.iv_market_icon);
            tv_market_label = findViewById(R.id.tv_market_label);
            image_logo.setVisibility(View.GONE);
            completeLater.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            circleLogo.setVisibility(View.VISIBLE);
            circleLogo.setImageDrawable(ColorUtils.getDrawable(this, R.drawable._ic_step1));
            String temp = getResources().getString(R.string.sell_label) + " " + stockName;
            headerTitle.setText(temp);
            // Back handling is delegated to ByoClickListener with code 11.
            backButton.setOnClickListener(new ByoClickListener(this, 11));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds both instrument cards with the intent values, sets up the tabs, review button and
     * detail-sheet clicks, and seeds the price from the last-traded cache when the intent says the
     * market is open.
     */
    public void setupStockViews() {
        try {

            scrollBuyOrder = findViewById(R.id.scroll_buy_order);
            layoutAvailableShares = findViewById(R.id.layout_available_shares_sell);
            constraintMainItemPicks = findViewById(R.id.itemOtherPicks);
            constraintMainConditionalOtherPicks = findViewById(R.id.item_conditional_order_type);
            imgStock = findViewById(R.id.imgStock);
            imgStockConditional = findViewById(R.id.imgStockConditional);
            constraintChildOtherPicks = findViewById(R.id.constraintChildOtherPicks);
            imgStock.setVisibility(View.VISIBLE);
            imgStockConditional.setVisibility(View.VISIBLE);
            txvStockName = findViewById(R.id.txvStockName);
            txvStockDescription = findViewById(R.id.txvStockDescription);
            txvStockPrice = findViewById(R.id.txvStockPrice);
            txvStockUpDown = findViewById(R.id.txvStockUpDown);
            txvStockNameConditional = findViewById(R.id.txvStockNameConditional);
            txvStockDescriptionConditional = findViewById(R.id.txvStockDescriptionConditional);
            txvStockPriceConditional = findViewById(R.id.txvStockPriceConditional);
            txvStockUpDownConditional = findViewById(R.id.txvStockUpDownConditional);
            labelSelectOrderType = findViewById(R.id.labelSelectOrderType);
            txvHighestBid = findViewById(R.id.txv_highest_bid);
            txvLowestAsk = findViewById(R.id.txv_lowest_ask);
            ((RequestBuilder) Glide.with(this).load(stockImage).placeholder(ColorUtils.getDrawable(mContext, R.mipmap.ic_launcher1))).into(imgStock);
            ((RequestBuilder) Glide.with(this).load(stockImage).placeholder(ColorUtils.getDrawable(mContext, R.mipmap.ic_launcher1))).into(imgStockConditional);
            txvStockName.setText(stockName);
            txvStockNameConditional.setText(stockName);
            txvStockDescription.setText(stockDescription);
            txvStockDescription.setTextColor(ColorUtils.getColor(mContext, R.color.text_55555A));
            txvStockDescriptionConditional.setText(stockDescription);
            txvStockDescriptionConditional.setTextColor(ColorUtils.getColor(mContext, R.color.text_55555A));

            txvBuyDifferentStock = findViewById(R.id.txvBuyDifferentStock);
            txvBuyDifferentStock.setText(getResources().getString(R.string.sell_different_stock));

            txvBuyDifferentStock.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ViewAllBottomSheet viewAll = new ViewAllBottomSheet(mContext, "ProTrade");
                    viewAll.show(getSupportFragmentManager(), "");
                }
            });
            tabLayoutSelectOrderType = findViewById(R.id.tabLayoutSelectOrderType);
            viewPagerSelectOrderType = findViewById(R.id.viewPagerSelectOrderType); // New Tab Related
            // A limit of 2 with only two pages keeps both fragments alive across tab switches, so
            // the callback fields set in onAttachFragment keep pointing at live fragments.
            viewPagerSelectOrderType.setOffscreenPageLimit(2);
            // The pager is built here with stockPrice as it stands now, before the cached-price
            // block below, so that later value reaches the fragments only through quote responses.
            setupOrderTypePager();

            btnReviewOrder = findViewById(R.id.btn_review_order);
            btnReviewOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logTradesSellReviewOrderClick(stockName);
                    // Tab 0 routes the review to the market-order fragment and any other tab to
                    // the conditional fragment, both with validateOrder(false).
                    if (tabLayoutSelectOrderType.getSelectedTabPosition() == 0) {
                        ((NewTradesMarketOrderTypeFragment) reviewOrderClickListener).validateOrder(false);
                    } else {
                        ((ConditionalOrderTypeFragment) reviewOrderClickListenerConditional).validateOrder(false);
                    }
                }
            });
            txvCurrentHoldingQuantityValue = findViewById(R.id.txv_quantity_value);
            txvCurrentHoldingAmountValue = findViewById(R.id.txv_amount_value);
            txvAvailableQty = findViewById(R.id.txv_available_qty_value);
            constraintAvailableQtySell = findViewById(R.id.layout_available_qty_sell);

            dayTradeSellError = findViewById(R.id.txv_day_trade_sell_error);
            constraintMainItemPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInstrumentDetailsClick("TradesSell", stockName, "MainItem");
                    openStockDetails();
                }
            });

            constraintMainConditionalOtherPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInstrumentDetailsClick("TradesSell", stockName, "OtherPicks");
                    openStockDetails();
                }
            });
            // Seeds the displayed price from the last-traded cache only when the intent's status
            // is "market_open" and the cache has a non-zero last price plus change values. If
            // ratesUSD is still 0.0 here, the shown price is 0.
            if (marketStatus.equalsIgnoreCase("market_open")) {
                QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(streamingRic);
                if (quoteSnapshot != null && quoteSnapshot.getCfLast() != null && quoteSnapshot.getCfLast() != 0.0 && quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                    stockPrice = quoteSnapshot.getCfLast() * ratesUSD;
                    stockPercentage = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), ratesUSD);
                    txvStockPrice.setText(NumberFormatUtils.formatAmount(Double.valueOf(stockPrice)));
                    txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(Double.valueOf(stockPrice)));
                    AppUtils.setChangeColor(this, stockPercentage, txvStockUpDown);
                    AppUtils.setChangeColor(this, stockPercentage, txvStockUpDownConditional);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles both cards with a 16dp corner radius converted to pixels (32px at density 2.0), hides
     * the buy, arrow and favourite controls, and binds the bid and ask value views that quote
     * responses and the stream observer write to.
     */
    public void setupOtherPicks() {
        try {
            otherPickCardMain = findViewById(R.id.otherPickCardMain);
            otherPickCardMain.setCardBackgroundColor(ColorUtils.getColor(mContext, R.color.risk_and_investment_card));
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            otherPickCardMain.setRadius(radius);
            otherPickCardMainConditional = findViewById(R.id.other_picks_card_main_conditional);
            otherPickCardMainConditional.setCardBackgroundColor(ColorUtils.getColor(mContext, R.color.risk_and_investment_card));
            float radius1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            otherPickCardMainConditional.setRadius(radius1);
            btnBuyNow = findViewById(R.id.btnBuyNow);
            // INVISIBLE rather than GONE, so the button's space in the card layout is kept.
            btnBuyNow.setVisibility(View.INVISIBLE);
            imgDownArrow = findViewById(R.id.imgDownArrow);
            imgDownArrow.setVisibility(View.GONE);
            imgFavourite = findViewById(R.id.imgFavourite);
            imgFavourite.setVisibility(View.GONE);
            txvTopPerformer = findViewById(R.id.txvTopPerformer);
            imgTopPerformer = findViewById(R.id.imgTopPerformer);
            txvTopPerformer.setText(stockPerformer);
            // Hides the performer icon when no performer text was passed.
            if (stockPerformer.isEmpty()) {
                imgTopPerformer.setVisibility(View.GONE);
            }
            imgFavouriteConditional = findViewById(R.id.imgFavouriteConditional);
            imgFavouriteConditional.setVisibility(View.GONE);
            txvHighestBidValue = findViewById(R.id.txv_highest_bid_value);
            txvLowestAskValue = findViewById(R.id.txv_lowest_ask_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter gets a copy of the current field values, so later changes to marketStatus or
     * stockPrice do not reach the fragments through it. The tab listener switches which card and
     * quantity layout are visible.
     */
    public void setupOrderTypePager() {
        try {
            viewPagerSelectOrderTypeAdapter = new ProFractionPagerAdapter(this, getSupportFragmentManager(), stockName, stockDescription,
                    stockPerformer, stockPercentage, stockImage, ricSymbolName, appreciateId, marketStatus, ric,
                    stockPrice,stockPriceUsd,true, false, "", "", "",streamingRic,type);
            viewPagerSelectOrderType.setAdapter(viewPagerSelectOrderTypeAdapter);
            tabLayoutSelectOrderType.setupWithViewPager(viewPagerSelectOrderType);
            tabLayoutSelectOrderType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    String tabNames = String.valueOf(tab.getPosition() + 1);
                    // selectedPage is 1-based: position 0 gives 1 (market card with
                    // available-shares layout), and any other position shows the conditional card
                    // with the available-quantity layout.
                    selectedPage = tab.getPosition() + 1;
                    if (selectedPage == 1) {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("TradesSell", "Trade");
                        layoutAvailableShares.setVisibility(View.VISIBLE);
                        constraintAvailableQtySell.setVisibility(View.GONE);
                        constraintMainItemPicks.setVisibility(View.VISIBLE);
                        constraintMainConditionalOtherPicks.setVisibility(View.GONE);

                        circleLogo.setImageDrawable(ColorUtils.getDrawable(mContext, R.drawable._ic_step1));
                    } else {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("TradesSell", "Fraction");
                        layoutAvailableShares.setVisibility(View.GONE);
                        constraintAvailableQtySell.setVisibility(View.VISIBLE);
                        constraintMainConditionalOtherPicks.setVisibility(View.VISIBLE);
                        // Column labels follow marketStatus at the moment of selection: bid and
                        // ask when open, open and close price otherwise.
                        if (marketStatus.equalsIgnoreCase("market_open")) {
                            txvHighestBid.setText(getResources().getString(R.string.highest_bid));
                            txvLowestAsk.setText(getResources().getString(R.string.lowest_ask));
                        } else {
                            txvHighestBid.setText(getResources().getString(R.string.open_price));
                            txvLowestAsk.setText(getResources().getString(R.string.close_price));
                        }
                        constraintMainItemPicks.setVisibility(View.GONE);

                        circleLogo.setImageDrawable(ColorUtils.getDrawable(mContext, R.drawable.ic_change_saving_step_one));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles failed requests by endpoint. Holdings failures reset the holding figures to zero,
     * quote failures show a retry snackbar handled by ClickDispatcher2 code 15, and any other
     * failure shows the message in a toast.
     */
    @Override
    public void onComplete(String msg, String apiName) {
        try {
            if (apiName.equalsIgnoreCase("v2/get-holdings")) {
                txvCurrentHoldingQuantityValue.setText("0.0");
                txvCurrentHoldingAmountValue.setText(getResources().getString(R.string.rupee_symbol) + " " + "0.0");

            } else if (apiName.equalsIgnoreCase("v3/rkd/get_quotes/")) {
                AppUtils.showSnackbarWithAction(constraintChildOtherPicks, getString(R.string.unable_get_market_data), getString(R.string.retry), new ClickDispatcher2(this, 15));
            } else {
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null to the toast.
                Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the price observer, unsubscribes the topic when a client is held, and removes the
     * broadcast receiver so no tick reaches this destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TradesSell");
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        // LocalBroadcastManager ignores an unregister call for a receiver it does not hold, so
        // this is harmless if onResume never ran.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
    }

    /**
     * Routes each attached order-type fragment into its two callback fields; each fragment class
     * must implement both interfaces cast here, or the cast throws.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The order-type fragments serve as the price callbacks and review listeners.
        if (fragment instanceof NewTradesMarketOrderTypeFragment) {
            stockPriceInterface = (BuyAmountCallback) fragment;
            reviewOrderClickListener = (ReviewOrderClickListener) fragment;
        } else if (fragment instanceof ConditionalOrderTypeFragment) {
            stockPriceInterfaceConditional = (BuyListCallback) fragment;
            reviewOrderClickListenerConditional = (ConditionalReviewOrderClickListener) fragment;
        }
    }

    /**
     * Unregistering first prevents duplicate registration, and so duplicate delivery of each tick,
     * when the screen resumes more than once. The receiver is not removed on pause, so it keeps
     * receiving while the screen is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
    }


    // Static accessors used by the price stream observer of this screen.
    static Context getActivityContext(TradesSellActivity activity) {
        // Returns the context stored in onCreate, which is the activity itself.
        return activity.mContext;
    }

    /**
     * Returns the lowest-ask value view on the conditional card; it exists once setupOtherPicks
     * has run.
     */
    static AppCompatTextView getAskPriceView(TradesSellActivity activity) {
        return activity.txvLowestAskValue;
    }

    /**
     * Returns the highest-bid value view, which the open-market quote path fills with the cached
     * last-traded price when one exists.
     */
    static AppCompatTextView getLastPriceView(TradesSellActivity activity) {
        return activity.txvHighestBidValue;
    }

    /**
     * "Primary" is the market-order card; this returns its change-percentage view.
     */
    static AppCompatTextView getPrimaryPercentageView(TradesSellActivity activity) {
        return activity.txvStockUpDown;
    }

    /**
     * Returns the market-order card's price view, which quote responses fill with cfLastPrice.
     */
    static AppCompatTextView getPrimaryValueView(TradesSellActivity activity) {
        return activity.txvStockPrice;
    }

    /**
     * "Secondary" is the conditional-order card; this returns its change-percentage view.
     */
    static AppCompatTextView getSecondaryPercentageView(TradesSellActivity activity) {
        return activity.txvStockUpDownConditional;
    }

    /**
     * Returns the conditional card's price view, which holds the same value as the primary price
     * view.
     */
    static AppCompatTextView getSecondaryValueView(TradesSellActivity activity) {
        return activity.txvStockPriceConditional;
    }

    /**
     * Returns ratesUSD, the USD-to-rupee multiplier, which is 0.0 until a rate has arrived.
     */
    static double getQuantity(TradesSellActivity activity) {
        return activity.ratesUSD;
    }

    /**
     * Returns the topic and cache key for this instrument; it is null when the intent had no
     * "streamingRic".
     */
    static String getRicSymbol(TradesSellActivity activity) {
        return activity.streamingRic;
    }

    /**
     * Returns the 1-based selected tab, or 0 when no tab-selection event has fired yet.
     */
    static int getTabPosition(TradesSellActivity activity) {
        return activity.selectedPage;
    }
}
