/*
 * Shows one holding, either a single symbol or a basket when the launching Intent carries a
 * portfolio id, with its quantity, invested amount, current value, return text and order history.
 * onCreate copies Intent extras into fields, binds the views and the history RecyclerView, then
 * calls refreshPortfolio, which gets a USD conversion rate and asks RestRepository for holdings
 * and an order list. Replies come back by request name to onError2, which receives response
 * objects, or onComplete, which receives text. Holdings objects pass through bindPortfolioDetails
 * before updatePortfolioFromHoldings, and order pages are grouped by date into the list the
 * adapter was built with. Live quotes arrive as local broadcasts registered in onResume, and
 * processMqttData turns them into QuoteSnapshot updates.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import holdings.GetHoldingsResponse;
import holdings.InstrumentDetails;
import info.mqtt.android.service.MqttAndroidClient;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import app.pojo.mqtt.QuoteData;
import orders.OrderDetails;
import orders.OrderPage;
import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;

import org.eclipse.paho.client.mqttv3.MqttException;

import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.ActivityStockTrackAdapter;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StockProgressGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityHoldingPortfolio extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback {

    private static final String TAG = StockDetailsBottomSheet.class.getName();
    /**
     * Filter lists that the order request builders replace with new lists on every call, so they
     * hold whatever was last serialized rather than accumulating entries.
     */
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    /**
     * Scratch row list for the date group being parsed; both parse methods replace it with a new
     * list at the start of each group, so a group already wrapped in a StockProgressGroup keeps
     * its own rows.
     */
    ArrayList<TradeOrder> arrayTransactionHistoryChild;
    /**
     * Date groups shown by activityHoldingStockAdapter. It is created once in onCreate and given
     * to the adapter, and the parse methods only append to it. Nothing in this class clears it, so
     * a reload or a later page adds groups after the earlier ones.
     */
    ArrayList<StockProgressGroup> arrayTransactionHistoryDates;
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arraySymbol = new ArrayList<>();
    /**
     * Last order page received; when page is above 1, its paging key supplies the offset for the
     * next order request.
     */
    OrderPage proPortfolioOpenTradesResponse;
    private ActivityStockTrackAdapter activityHoldingStockAdapter;
    private TextView completeLater;
    private ImageView backButton;
    private TextView headerTitle;
    private TextView subTitle;
    private ImageView circleLogo;
    private ImageView image_logo;
    private ConstraintLayout constraintHoldingsValue;
    private ConstraintLayout constraintNoDataHoldings;
    private ConstraintLayout constraintNoDataNullTrade;
    private AppCompatButton btnReloadTrade;
    private FrameLayout progressBarTransactionHistory;
    private RecyclerView recyclerTransactionHistory;
    private LinearLayoutManager layoutManager;
    private LinearLayout linearHoldingList;
    private AppCompatTextView txvHoldingPortfolioNoData;
    /**
     * Symbol from the symbolName extra; it is the symbol filter in both order requests and the
     * header title when there is no basket name.
     */
    private String portfolioSymbolTitle;
    /**
     * Quantity text from the Intent; only the fallback summary parses it, with Double.valueOf.
     */
    private String portFolioQty;
    private String portfolioType;
    private AppCompatTextView txvPortfolioTitle;
    private AppCompatTextView txvPortfolioQuantity;
    private AppCompatTextView txvPortfolioPrice;
    private AppCompatTextView txvPortfolioMarketPercentage;
    private AppCompatTextView txvTotalInvestedPrice;
    private AppCompatButton btnBuyHolding;
    private AppCompatButton btnSellHolding;
    private AppCompatTextView txvViewStockDetail;
    private AppCompatTextView txvBasketName;
    private AppCompatImageView imageRectanglePortfolio;
    private ConstraintLayout constraintCommonPortfolioHolding;
    private AppCompatTextView txvAvgCostInr,txvAvgCostInrLabel;
    /**
     * From the totalInvestedAmount extra; updateHoldingsSummary appends it to the rupee symbol
     * without formatting.
     */
    private double totalInvestedAmountInr;
    /**
     * Set per matching basket order in buildBasketTradeHistory and copied into every TradeOrder
     * that parseOpenTrades builds, which never changes it; it stays 0.0 unless a basket page has
     * set it.
     */
    private double priceUSD = 0.0;
    /**
     * Conversion rate stored by refreshPortfolio and multiplied into most rupee figures here. It
     * is 0.0 until a rate arrives, and processMqttData ignores quotes while it is 0.0.
     */
    private double ratesUSD = 0.0;
    private double instrumentPrice = 0.0;
    /**
     * Return text computed in bindPortfolioDetails and handed to AppUtils.setPercentageColor for
     * the percentage view.
     */
    private String priceDifference = "";
    private String priceValue;
    /**
     * Seeded from the portfolioMarketStatus extra and replaced by the first instrument's status in
     * bindPortfolioDetails, where it is compared with market_open.
     */
    private String marketStatus = "";
    /**
     * Current-value text: the Intent value at first, then bindPortfolioDetails replaces it with
     * price × quantity formatted. processMqttData requires it to be non-null.
     */
    private String totalInvested = "";
    /**
     * An empty id selects symbol mode in refreshPortfolio and onError2; a non-empty id selects
     * basket mode, which means holdings by account and basket trade history.
     */
    private String portfolioId = "";
    /**
     * Average cost from the holdings reply, rounded to at most two decimals through the
     * DecimalFormat in bindPortfolioDetails.
     */
    private double averageCostBasis = 0.0;
    /**
     * Quantity of the first position in the holdings reply; it is multiplied by
     * portfolioStockPrice for the current value and the return text.
     */
    private double quantityPerSymbol = 0.0;
    /**
     * Invested amount converted by ratesUSD and rounded to two decimals. It stays 0.0 until
     * bindPortfolioDetails runs, and processMqttData drops quotes while it is 0.0.
     */
    private double totalInvestedValue = 0.0;
    private String basketName = "";
    private String portfolioRicSymbol = "";
    private String portfolioStreamingRic ="";
    private String portfolioRic = "";
    private String portfolioTagDescription = "";
    private String portfolioStockPercentage = "";
    private String portfolioStockDescription = "";
    private String portfolioStockImage = "";
    private String portfolioAppreciateId = "";
    private String portfolioMarketStatus = "";
    /**
     * Starts as the stockPrice extra; bindPortfolioDetails replaces it with the computed
     * instrument price multiplied by ratesUSD whenever the reply has an instrument.
     */
    private double portfolioStockPrice;
    private double instrumentPriceBasketFinalAmount = 0.0;
    private double instrumentPriceBasket = 0.0;
    private double totalInvAmount = 0.0;
    private double instrumentCfBid = 0.0;
    private String priceDifferenceByo = "";
    private String stockSuggestedPrice = "";
    private ArrayList<String> productArray = new ArrayList<>();
    private ArrayList<String> symbolArray = new ArrayList<>();
    private String stockPercentage = "";
    private double stockPrice = 0.0;
    /**
     * Page counter starting at 1; the order request builders attach the last paging offset only
     * when it is above 1.
     */
    private int page = 1;
    public static final int R = 0;
    private int previousTotalWatchList = 0;
    private boolean loading = false;
    /**
     * Holds the price-stream observer; onDestroy disposes it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private com.talvaren.android.common_for_app.mqtt.PahoMqttClient pahoMqttClient;
    private MqttAndroidClient mqttAndroidClient;
    String connectionStatus = "";
    int connectRetryCount = 0;
    String mqttPricePercentage = "";
    private RestRepository repository;
    private NestedScrollView nsScroll;
    /**
     * Last quote message parsed by processMqttData, kept even when the checks reject that message.
     */
    QuoteData mqttMessageResponse;
    /**
     * One snapshot object, created in onCreate, which processMqttData overwrites in place for
     * every accepted quote before handing it to DataStreamHolder.
     */
    QuoteSnapshot stockPriceModel;
    private String currentTimeZone;
    private boolean portfolioFractionEnabled;
    DisposableObserver<QuoteSnapshot> observer;
    /**
     * When set to holdings, the next reload requests only holdings; any other value makes the
     * reload run the full refresh. updateHoldingsSummary and onComplete set it to holdings, and
     * the order-list failure paths reset it to empty.
     */
    private String realoadType = "";
    /**
     * In parseOpenTrades it is compared with each order's status id for status codes 14, 15, 16
     * and 29; a match relabels that row's status as Partially Filled.
     */
    private String orderStatusId = "26b997e5-793f-4929-bfc8-ecbf1a092c8a";
    /**
     * Read from the Intent and stored as the only entry of productArray; a value of pro starts the
     * sell button disabled.
     */
    private String strViewPortfolio;
    /**
     * Registered in onResume for the mqttData action. The topic extra is later compared with
     * portfolioStreamingRic, the newData extra carries the JSON payload, and only text that passes
     * isValidJson reaches processMqttData.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("topic");
            String data = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(data)) {
                processMqttData(ActivityHoldingPortfolio.this, topic, data);
            }
        }
    };

    /**
     * The static accessors and setters reach private fields through an explicit instance, so
     * callers must pass the live activity; each reads or writes the field as it is at the moment
     * of the call.
     */
    public static double getPortfolioStockPrice(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioStockPrice;
    }

    public static String getPortfolioStreamingRic(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioStreamingRic;
    }

    public static String getPortfolioSymbolTitle(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioSymbolTitle;
    }

    public static String getPortfolioTagDescription(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioTagDescription;
    }

    public static String getPortfolioType(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioType;
    }

    public static String getPriceDifference(ActivityHoldingPortfolio portfolio) {
        return portfolio.priceDifference;
    }

    public static FrameLayout getProgressBarTransactionHistory(ActivityHoldingPortfolio portfolio) {
        return portfolio.progressBarTransactionHistory;
    }

    public static double getQuantityPerSymbol(ActivityHoldingPortfolio portfolio) {
        return portfolio.quantityPerSymbol;
    }

    public static double getRatesUSD(ActivityHoldingPortfolio portfolio) {
        return portfolio.ratesUSD;
    }

    public static void readStockPercentage(ActivityHoldingPortfolio portfolio) {
        String stockPercentage = portfolio.stockPercentage;
    }

    public static double getTotalInvestedValue(ActivityHoldingPortfolio portfolio) {
        return portfolio.totalInvestedValue;
    }

    public static AppCompatTextView getTxvPortfolioMarketPercentage(ActivityHoldingPortfolio portfolio) {
        return portfolio.txvPortfolioMarketPercentage;
    }

    public static AppCompatTextView getTxvPortfolioPrice(ActivityHoldingPortfolio portfolio) {
        return portfolio.txvPortfolioPrice;
    }

    /**
     * A new page value affects only the next order request: both builders attach the previous
     * page's offset when it is above 1.
     */
    public static void setPage(ActivityHoldingPortfolio portfolio, int page) {
        portfolio.page = page;
    }

    public static void setPriceDifference(ActivityHoldingPortfolio portfolio, String priceDifference) {
        portfolio.priceDifference = priceDifference;
    }

    public static void setStockPercentage(ActivityHoldingPortfolio portfolio, String stockPercentage) {
        portfolio.stockPercentage = stockPercentage;
    }

    /**
     * Turns one quote message into an update of the shared QuoteSnapshot, but only for this
     * holding's streaming topic and only after the screen has both a rate and an invested value. A
     * parse error or null value is caught and printed, so a bad message only loses that one
     * update.
     */
    public static void processMqttData(ActivityHoldingPortfolio portfolio, String topic, String data) {
        try {
            if (PahoMqttClient.isValidJson(data)) {
                // The parsed message is kept in mqttMessageResponse even when the checks below
                // reject it.
                portfolio.mqttMessageResponse = new Gson().fromJson(data, QuoteData.class);

                if (topic != null) {
                    // Percent change, net change and last price must all be present; a message
                    // missing any of them is ignored.
                    if (topic.equals(portfolio.portfolioStreamingRic) && portfolio.mqttMessageResponse.getPctchng() != null && portfolio.mqttMessageResponse.getNetchng1() != null && portfolio.mqttMessageResponse.getCfLast() != null) {
                        // ratesUSD becomes nonzero only after refreshPortfolio has a rate, and
                        // totalInvestedValue only after bindPortfolioDetails has run. Quotes that
                        // arrive before the holdings reply, and quotes with a last price of 0.0,
                        // are dropped.
                        if (portfolio.mqttMessageResponse.getCfLast().doubleValue() != 0.0 && portfolio.ratesUSD != 0.0 && portfolio.portfolioMarketStatus != null && portfolio.totalInvested != null && portfolio.totalInvestedValue != 0.0) {
                            // The same snapshot object is overwritten and then passed to
                            // DataStreamHolder.setSingleRicModel; onCreate subscribed
                            // HoldingsPriceObserver to that holder's getSingleRicModelStream.
                            portfolio.stockPriceModel.setStreamingRic(portfolio.portfolioStreamingRic);
                            portfolio.stockPriceModel.setPercentage(portfolio.mqttMessageResponse.getPctchng());
                            portfolio.stockPriceModel.setCfLast(portfolio.mqttMessageResponse.getCfLast());
                            portfolio.stockPriceModel.setNetChange(portfolio.mqttMessageResponse.getNetchng1());
                            DataStreamHolder.getInstance().setSingleRicModel(portfolio.stockPriceModel);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the order list with the body that includes the portfolio id filter, whatever the
     * mode, and passes this activity as the ApiCallback for the reply.
     */
    public static void requestTransactionHistory(ActivityHoldingPortfolio portfolio) {
        portfolio.repository.getOrderList(portfolio, portfolio.buildOrderListRequest());
    }

    /**
     * Handles a retry after an empty or failed reply. realoadType decides whether only holdings
     * are requested again or the whole refresh repeats.
     */
    public static void reloadPortfolioData(ActivityHoldingPortfolio portfolio) {
        try {
            // Shows the trade list again before the new request, undoing hideLinearShowConstraint
            // from an earlier failure.
            ViewUtils.showLinearHideConstraint(portfolio.linearHoldingList, portfolio.constraintNoDataNullTrade);
            // realoadType is holdings only after the holdings part came back empty or failed; in
            // that case only paged holdings are requested, with no new rate and no order list.
            if (portfolio.realoadType.equalsIgnoreCase("holdings")) {
                portfolio.repository.getHoldingsWithPaging(portfolio, portfolio.productArray, portfolio.symbolArray);
            } else {
                // Any other reload repeats the full refresh, so the new order groups are appended
                // after those already in arrayTransactionHistoryDates.
                portfolio.progressBarTransactionHistory.setVisibility(View.VISIBLE);
                portfolio.refreshPortfolio(null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens BasketDetailByoSheet with the portfolio id and basket name as arguments. portfolioId
     * starts as an empty string, so the null check passes unless the Intent supplied a null value,
     * and an empty id still opens the sheet.
     */
    public static void openBasketDetails(ActivityHoldingPortfolio portfolio) {
        try {
            if (portfolio.portfolioId != null) {
                BasketDetailByoSheet basketDetailByoSheet = new BasketDetailByoSheet();
                Bundle bundle = new Bundle();
                bundle.putString("portfolioId", portfolio.portfolioId);
                bundle.putString("portfolioName", portfolio.basketName);
                basketDetailByoSheet.setArguments(bundle);
                basketDetailByoSheet.show(portfolio.getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches StockDetailsActivity with extras built from the current fields. These hold Intent
     * values until a holdings reply updates them through updatePortfolioFromHoldings and
     * bindPortfolioDetails.
     */
    public static void openStockDetails(ActivityHoldingPortfolio portfolio) {
        try {
            Intent intent = new Intent(portfolio, StockDetailsActivity.class);
            intent.putExtra("stockName", portfolio.portfolioSymbolTitle);
            intent.putExtra("stockDesc", portfolio.portfolioStockDescription);
            // The product is taken at click time, so the value sent depends on whether
            // bindPortfolioDetails has already stored a converted price in portfolioStockPrice.
            intent.putExtra("stockPrice", portfolio.portfolioStockPrice * portfolio.ratesUSD);
            intent.putExtra("stockValue", portfolio.portfolioStockPercentage);
            intent.putExtra("stockImage", portfolio.portfolioStockImage);
            intent.putExtra("stockType", portfolio.portfolioType);
            intent.putExtra("appreciateId", portfolio.portfolioAppreciateId);
            intent.putExtra("stockPerformer", portfolio.portfolioTagDescription);
            intent.putExtra("symbol", portfolio.portfolioSymbolTitle);
            intent.putExtra("ric", portfolio.portfolioRic);
            intent.putExtra("ricSymbol", portfolio.portfolioRicSymbol);
            intent.putExtra("streamingRic", portfolio.portfolioStreamingRic);
            intent.putExtra("streamingRic", portfolio.portfolioStreamingRic);
            portfolio.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NestedScrollView getNsScroll(ActivityHoldingPortfolio portfolio) {
        return portfolio.nsScroll;
    }

    public static int getPage(ActivityHoldingPortfolio portfolio) {
        return portfolio.page;
    }

    public static String getPortfolioAppreciateId(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioAppreciateId;
    }

    public static String getPortfolioMarketStatus(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioMarketStatus;
    }

    public static String getPortfolioRic(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioRic;
    }

    public static String getPortfolioRicSymbol(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioRicSymbol;
    }

    public static String getPortfolioStockDescription(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioStockDescription;
    }

    public static String getPortfolioStockImage(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioStockImage;
    }

    public static String getPortfolioStockPercentage(ActivityHoldingPortfolio portfolio) {
        return portfolio.portfolioStockPercentage;
    }

    /**
     * refreshPortfolio passes this activity to AppUtils.requestConversionRate; when a rate is
     * delivered here, refreshPortfolio runs again with it as rateFromApi.
     */
    @Override
    public final void onConversionRateReceived(Double rateFromApi) {
        refreshPortfolio(rateFromApi);
    }

    /**
     * Sends the holdings and order-list requests only once a conversion rate is known; if
     * requestConversionRate returns null, nothing is sent in this call. Exceptions are printed and
     * leave the screen as it was.
     */
    public final void refreshPortfolio(Double rateFromApi) {
        try {
            AppUtils appUtils = new AppUtils();
            Double conversionRate = appUtils.requestConversionRate(rateFromApi, this);
            if (conversionRate != null) {
                // Stored before the requests are sent, so the holdings handler converts USD
                // figures with this rate.
                ratesUSD = conversionRate;
                // Basket mode requests holdings for the account id and the order list filtered by
                // portfolio id.
                if (this.portfolioId != null &&
                        !this.portfolioId.isEmpty()) {
                    this.repository.getHoldingsByAccount(this, this.portfolioId, this.productArray);
                    this.repository.getOrderList(this, this.buildOrderListRequest());

                } else {
                    this.arraySymbol.add(this.portfolioSymbolTitle);
                    // Symbol mode requests paged holdings with symbolArray and productArray, each
                    // holding the single value read from the Intent in onCreate, and the order
                    // list without a portfolio id.
                    this.repository.getHoldingsWithPaging(this, this.productArray, this.symbolArray);
                    this.repository.getOrderList(this, this.buildSymbolOrderListRequest());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives response objects from RestRepository and chooses a handler by request name; names
     * other than the two below are ignored. Every branch runs inside one try, so an exception ends
     * the handling of that reply.
     */
    @Override
    public final void onError2(Object data, String requestName) {
        try {
            byte requestType = -1;
            // The switch picks a case from the name's hash and equals then confirms it, so a
            // different name with the same hash still leaves requestType at -1.
            switch (requestName.hashCode()) {
                case -875478182:
                    if (requestName.equals("v2/get-holdings")) {
                        requestType = 0;
                    }
                    break;
                case 759174334:
                    if (requestName.equals("v3/order/list/")) {
                        requestType = 1;
                    }
            }

            // Holdings reply. With data, the holdings block is shown and filled from the server;
            // without data, updateHoldingsSummary fills it from Intent values instead.
            if(requestType==0){
                if (data != null) {
                    ViewUtils.showLayoutHideOptional(constraintHoldingsValue,constraintNoDataHoldings);
                    // Enabled before the instrument check below, which can disable it again when
                    // the instrument list is empty.
                    btnSellHolding.setEnabled(true);
                    GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) data;
                    // If instrument details are missing altogether, the three controls keep
                    // whatever enabled state they already had.
                    if (getHoldingsResponse.getData() != null && getHoldingsResponse.getData().getInstrumentDetails() != null) {
                        if (getHoldingsResponse.getData().getInstrumentDetails().size() > 0) {
                            AppUtils.setEnabledRecursive(txvViewStockDetail, true);
                            AppUtils.setEnabledRecursive(btnBuyHolding, true);
                            AppUtils.setEnabledRecursive(btnSellHolding, true);
                        } else {
                            AppUtils.setEnabledRecursive(txvViewStockDetail, false);
                            AppUtils.setEnabledRecursive(btnBuyHolding, false);
                            AppUtils.setEnabledRecursive(btnSellHolding, false);
                        }
                    }

                    // bindPortfolioDetails must run first, because it stores portfolioStockPrice,
                    // quantityPerSymbol and totalInvestedValue, which updatePortfolioFromHoldings
                    // uses for portfolioStockPercentage.
                    if (getHoldingsResponse.getData() != null) {
                        bindPortfolioDetails(getHoldingsResponse);
                        updatePortfolioFromHoldings(getHoldingsResponse);
                        if (getHoldingsResponse.getData() != null && getHoldingsResponse.getData().getPro() != null &&
                                getHoldingsResponse.getData().getPro().getIndividualOrders() != null && getHoldingsResponse.getData().getPro().getIndividualOrders().size() > 0) {
                            // With a positive quantity in the first position, the sell listener
                            // set in onCreate is replaced by a debounced one; with no positions or
                            // a zero quantity, the onCreate listener stays in place.
                            if (getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().size() > 0 && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity() > 0.0) {
                                btnSellHolding.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public final void onDebouncedClick(View view) {
                                        if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null) {
                                            if (AppUtils.checkOnboardingComplete(ActivityHoldingPortfolio.this)) {
                                                MixpanelEvents.trackAssetAction(ActivityHoldingPortfolio.this, "sell", "ActivityHoldingPortfolio", portfolioSymbolTitle);
                                                AnalyticsTracker.sendAssetStatusEvent(ActivityHoldingPortfolio.this, "sell", "ActivityHoldingPortfolio", true, "", portfolioSymbolTitle);
                                                // The sell screen is opened with a price of 0.0 and
                                                // the field values read when the button is pressed,
                                                // not when the listener was set. This happens only
                                                // when a sign-up response exists and onboarding is
                                                // complete.
                                                ProOrderLauncher.openSellActivity(ActivityHoldingPortfolio.this, portfolioSymbolTitle, portfolioStockDescription, 0.0, portfolioTagDescription, portfolioStockPercentage, portfolioStockImage, portfolioRic, portfolioAppreciateId, portfolioMarketStatus, portfolioRicSymbol, portfolioStreamingRic, portfolioType);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        updateHoldingsSummary();
                    }
                } else {
                    updateHoldingsSummary();
                }
            }else if(requestType==1){
                // Order-list reply: the progress overlay is hidden first, whatever the outcome.
                progressBarTransactionHistory.setVisibility(View.GONE);
                if (data != null) {
                    // Stored so that the next paged request can take its offset.
                    proPortfolioOpenTradesResponse = (OrderPage) data;
                    if (proPortfolioOpenTradesResponse.getData() != null) {
                        // In basket mode every page is grouped. Symbol mode needs a true status
                        // and at least one date group; a true status with no groups adds nothing.
                        if (portfolioId!=null && !portfolioId.isEmpty()) {
                            buildBasketTradeHistory(proPortfolioOpenTradesResponse);
                        }else{
                            // A false status shows the no-trades layout and resets realoadType, so
                            // that a reload repeats the full refresh.
                            if (proPortfolioOpenTradesResponse.getStatus() && proPortfolioOpenTradesResponse.getData() != null) {
                                if (proPortfolioOpenTradesResponse.getData().size() > 0) {
                                    parseOpenTrades(proPortfolioOpenTradesResponse);
                                }
                            } else {
                                ViewUtils.hideLinearShowConstraint(linearHoldingList, constraintNoDataNullTrade);
                                realoadType = "";
                            }
                        }
                    }
                } else {
                    // With no data object at all, the same no-trades layout is shown and the
                    // reload type is reset.
                    ViewUtils.hideLinearShowConstraint(linearHoldingList, constraintNoDataNullTrade);
                    realoadType = "";
                }
                // Runs after every order-list reply and looks at all groups collected so far, so
                // an earlier page keeps the list visible even when this reply added nothing.
                if (arrayTransactionHistoryDates.size() > 0) {
                    txvHoldingPortfolioNoData.setVisibility(View.GONE);
                    linearHoldingList.setVisibility(View.VISIBLE);
                } else {
                    txvHoldingPortfolioNoData.setVisibility(View.VISIBLE);
                    linearHoldingList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the basket-mode order-list body: product pro, the device time zone, buy and sell
     * transactions, eight order types, and symbol and portfolio id filters, serialized by Gson
     * into a JsonObject. On an exception it returns whatever
     * androidx.activity.b_2.printStackTraceAndNewJson gives for it.
     */
    public final JsonObject buildOrderListRequest() {
        try {
            OrderListRequest orderListRequest = new OrderListRequest();
            // The shared steps below set product, time zone and filters again on the same request
            // object, so the only lasting effect of this branch is the paging key. It is added
            // only when the last page had one and page is above 1.
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page > 1) {
                ArrayList<String> orderStatus = new ArrayList<>();
                orderStatus.add("pro");
                orderListRequest.setProduct(orderStatus);
                orderListRequest.setTimezone(currentTimeZone);
                OrderFilters orderFilters = new OrderFilters();
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                orderFilters.setTransactionType(arrayTransactionType);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                orderFilters.setOrderType(arrayOrderType);
                orderFilters.setSymbol(portfolioSymbolTitle);
                orderFilters.setPortfolioId(portfolioId);
                orderListRequest.setFilters(orderFilters);
                // The offset is copied from the last OrderPage, so proPortfolioOpenTradesResponse
                // must hold the previous page by the time page is raised.
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                orderListRequest.setPagingKey(pagingKey);
            }
            // Runs on every call, paged or not; the field lists are replaced rather than appended
            // to.
            ArrayList<String> orderStatus = new ArrayList<>();
            orderStatus.add("pro");
            orderListRequest.setProduct(orderStatus);
            orderListRequest.setTimezone(currentTimeZone);
            OrderFilters orderFilters = new OrderFilters();
            arrayTransactionType = new ArrayList<>();
            arrayTransactionType.add("buy");
            arrayTransactionType.add("sell");
            orderFilters.setTransactionType(arrayTransactionType);
            arrayOrderType = new ArrayList<>();
            arrayOrderType.add("market");
            arrayOrderType.add("limit");
            arrayOrderType.add("stop");
            arrayOrderType.add("MIT");
            arrayOrderType.add("MERGER_ACQUISITION");
            arrayOrderType.add("STOCK_SPLIT");
            arrayOrderType.add("SPINOFF");
            arrayOrderType.add("SYMBOL_CHANGE");
            orderFilters.setOrderType(arrayOrderType);
            orderFilters.setSymbol(portfolioSymbolTitle);
            orderFilters.setPortfolioId(portfolioId);
            orderListRequest.setFilters(orderFilters);
            // Gson turns a plain object into a JSON object, so the cast holds. Null fields are
            // left out by default, so a first-page body has no pagingKey member.
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(orderListRequest);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Symbol-mode version of the order-list body: the same product, time zone, transaction and
     * order type filters and symbol, but no portfolio id. Both branches set every part, and only
     * the paging branch adds the previous offset.
     */
    public final JsonObject buildSymbolOrderListRequest() {
        try {
            OrderListRequest orderListRequest = new OrderListRequest();
            // Paging follows the same rule as buildOrderListRequest: it needs a previous page with
            // a paging key and page above 1.
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page > 1) {
                ArrayList<String> orderStatus = new ArrayList<>();
                orderListRequest.setProduct(orderStatus);
                orderStatus.add("pro");
                orderListRequest.setProduct(orderStatus);
                orderListRequest.setTimezone(currentTimeZone);
                OrderFilters orderFilters = new OrderFilters();
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                orderFilters.setTransactionType(arrayTransactionType);
                orderFilters.setSymbol(portfolioSymbolTitle);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                orderFilters.setOrderType(arrayOrderType);
                orderListRequest.setFilters(orderFilters);
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                orderListRequest.setPagingKey(pagingKey);
            } else {
                ArrayList<String> orderStatus = new ArrayList<>();
                orderListRequest.setProduct(orderStatus);
                orderStatus.add("pro");
                orderListRequest.setProduct(orderStatus);
                orderListRequest.setTimezone(currentTimeZone);
                OrderFilters orderFilters = new OrderFilters();
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                orderFilters.setTransactionType(arrayTransactionType);
                orderFilters.setSymbol(portfolioSymbolTitle);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                orderFilters.setOrderType(arrayOrderType);
                orderListRequest.setFilters(orderFilters);
            }


            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(orderListRequest);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Copies metadata of the first instrument into the fields used by the sell, stock-detail and
     * quote paths. Each field changes only when the reply has a non-null value, so Intent values
     * survive otherwise.
     */
    public final void updatePortfolioFromHoldings(GetHoldingsResponse getHoldingsResponse) {
        try {
            if (getHoldingsResponse == null || getHoldingsResponse.getData() == null) {
                return;
            }
            // Only the first instrument is read; an empty list or null details leaves every field
            // as it was, but the percentage below is still recomputed.
            if (getHoldingsResponse.getData().getInstrumentDetails() != null && getHoldingsResponse.getData().getInstrumentDetails().size() > 0 && getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails() != null) {
                portfolioFractionEnabled = getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().isFractionEnabled();
                if(getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getStreamingRic()!=null) {
                    portfolioStreamingRic = getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getStreamingRic();
                }
                if (getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getRic()!=null){
                    portfolioRic=getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getRic();
                }
                if(getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getAssetType()!=null) {
                    portfolioType = getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getAssetType();
                }
                if (getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getDescription()!=null){
                    portfolioStockDescription=getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getDescription();
                }
                if (getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getMarketStatus()!=null){
                    portfolioMarketStatus=getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getMarketStatus();
                }
                if (getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getImage()!= null){
                    portfolioStockImage=getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getImage();
                }
                // Takes the second supported RIC entry. A list with fewer than two entries, or
                // null quotes, throws into the catch below, and the percentage update is then
                // skipped as well.
                if (getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getQuotes().getSupportedRicList()!= null){
                    portfolioRicSymbol=getHoldingsResponse.getData().getInstrumentDetails().get(0).getDetails().getQuotes().getSupportedRicList().get(1);
                }
            }

            // Compares totalInvestedValue with the current value portfolioStockPrice ×
            // quantityPerSymbol and stores the result as display text.
            portfolioStockPercentage = AppUtils.getReturnsText(totalInvestedValue, portfolioStockPrice * quantityPerSymbol);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fallback when the holdings reply carries no data: fills the holdings block from Intent
     * values instead of server figures. It needs the symbol, the quantity text and the invested
     * text; if any of them is null, the empty holdings layout is shown and realoadType becomes
     * holdings, so the reload button asks for holdings again.
     */
    public final void updateHoldingsSummary() {
        try {
            if (portfolioSymbolTitle!=null && portFolioQty!=null && totalInvested!=null) {
                ViewUtils.showLayoutHideOptional(constraintHoldingsValue,constraintNoDataHoldings);
                // portFolioQty must parse as a number; otherwise Double.valueOf throws after the
                // holdings layout is already visible and before any text is set.
                StringBuilder stringBuilderQty = new StringBuilder(NumberFormatUtils.formatPlainDecimal(Double.valueOf(portFolioQty)) + " " + getString(com.talvaren.android.R.string.qty));
                // The rupee total is the raw double appended after the symbol: 1500.5 gives the
                // symbol followed by 1500.5, not a formatted amount.
                StringBuilder stringBuilderInvested = new StringBuilder(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + totalInvestedAmountInr);
                // The average-cost text is portfolioStockPrice × ratesUSD before formatting, for
                // example 120 × 83 = 9960.
                StringBuilder stringBuilderAvg = new StringBuilder(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + (NumberFormatUtils.formatAmount(Double.valueOf(portfolioStockPrice * ratesUSD))));
                // Plus signs are removed from the percentage text, for example +2.5% becomes 2.5%.
                portfolioStockPercentage = portfolioStockPercentage.replaceAll("[+]", "");
                txvPortfolioTitle.setText(portfolioSymbolTitle);
                txvPortfolioQuantity.setText(stringBuilderQty);
                // totalInvested is shown unchanged, in whatever form the Intent sent it.
                txvPortfolioPrice.setText(totalInvested);
                txvPortfolioMarketPercentage.setText(portfolioStockPercentage);
                txvTotalInvestedPrice.setText(String.valueOf(stringBuilderInvested));
                txvAvgCostInr.setText(String.valueOf(stringBuilderAvg));
            }else{
                ViewUtils.hideFirstShowSecond(constraintHoldingsValue,constraintNoDataHoldings);
                realoadType = "holdings";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns one symbol-mode order page into TradeOrder rows grouped by the page's date groups,
     * appending to arrayTransactionHistoryDates and notifying the adapter after each group. Each
     * order is parsed in its own try, so an exception such as a null field or a non-numeric string
     * drops only that order. Only status codes 1, 2, 6, 7, 8, 14, 15, 16 and 29 produce rows;
     * orders with other codes are skipped.
     */
    public final void parseOpenTrades(OrderPage getPortfolioTradesResponse) {
        try {
            if (getPortfolioTradesResponse == null || getPortfolioTradesResponse.getData() == null) {
                return;
            }
            // these values carry over from one order to the next
            String strTradePrice = "0.0";
            String strSymbol = "";
            String strOrderStatus = "";
            int orderStatusCode = 0;
            double quantity = 0.0;
            double amount = 0.0;
            double orderValue = 0.0;
            for (int j = 0; j < getPortfolioTradesResponse.getData().size(); ++j) {
                // Each date group gets a new row list, so its rows are never shared with the
                // previous group object.
                arrayTransactionHistoryChild = new ArrayList<>();
                for (int s = 0; s < getPortfolioTradesResponse.getData().get(j).getOrders().size(); ++s) {
                    try {
                        OrderDetails order = getPortfolioTradesResponse.getData().get(j).getOrders().get(s);
                        // Stop, mit and limit orders, and market orders that carry a limit price,
                        // use the limit price string; other orders use the stop price if there is
                        // one. Otherwise strTradePrice keeps the previous order's value. A null
                        // limit price leaves strTradePrice null, and any later parse of it throws
                        // and drops the order.
                        if (order.getOrderType().toLowerCase().equalsIgnoreCase("stop")
                                || order.getOrderType().toLowerCase().equalsIgnoreCase("mit")
                                || order.getOrderType().toLowerCase().equalsIgnoreCase("limit")
                                || (order.getOrderType().toLowerCase().equalsIgnoreCase("market") && order.getLimitPrice() != null)) {
                            strTradePrice = order.getLimitPrice();
                        } else if (order.getStopPrice() != null) {
                            strTradePrice = order.getStopPrice();
                        }

                        // the fee values are only parsed; a malformed value skips the order
                        if (order.getAppliedFee() != null) {
                            if (order.getAppliedFee().getTotalFee() != null && order.getAppliedFee().getTotalFee().getValue() != null) {
                                Double.parseDouble(order.getAppliedFee().getTotalFee().getValue());
                            }
                        }
                        if (order.getEstimatedFee() != null) {
                            if (order.getEstimatedFee().getTotalFee() != null && order.getEstimatedFee().getTotalFee().getValue() != null) {
                                Double.parseDouble(order.getEstimatedFee().getTotalFee().getValue());
                            }
                        }

                        // Symbol, status code and status text likewise keep the previous order's
                        // values when this order lacks them, so an order without status details is
                        // judged by the code of the order before it.
                        if (order.getInstrument() != null && order.getInstrument().getSymbol() != null) {
                            strSymbol = order.getInstrument().getSymbol();
                        }

                        if (order.getStatusDetails() != null) {
                            orderStatusCode = order.getStatusDetails().getStatusCode();
                            if (order.getStatusDetails().getStatus() != null) {
                                strOrderStatus = order.getStatusDetails().getStatus();
                            }
                        }

                        // First status group: the figures come from requested counts and amounts,
                        // and the price objects are multiplied by the trade price.
                        if (orderStatusCode == 6 || orderStatusCode == 1 || orderStatusCode == 2 || orderStatusCode == 7 || orderStatusCode == 8) {
                            // Market: quantity is the requested count, amount is the requested
                            // amount × trade price (buy and sell compute it the same way), and
                            // order value is trade price × notional amount, for example 2.0 × 50 =
                            // 100.0.
                            if (order.getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getTransactionType() != null && order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getRequestedAmount() == null || order.getRequestedAmountObject().getRequestedAmount() == null) {
                                        amount = 0.0;
                                    } else {
                                        amount = Double.parseDouble(order.getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(strTradePrice);
                                    }
                                } else if (order.getRequestedAmount() == null || order.getRequestedAmountObject().getRequestedAmount() == null) {
                                    amount = 0.0;
                                } else {
                                    amount = Double.parseDouble(order.getRequestedAmountObject().getRequestedAmount()) * Double.parseDouble(strTradePrice);
                                }
                                if (order.getNotionalAmount() != null && order.getNotionalAmount().getValue() != null) {
                                    orderValue = Double.parseDouble(strTradePrice) * Double.parseDouble(order.getNotionalAmount().getValue());
                                } else {
                                    orderValue = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                // Limit: order value is the limit price object × trade price, and
                                // amount is trade price × limit price × requested count. For
                                // example, trade price 2, limit 10 and count 3 give an order value
                                // of 20.0 and an amount of 60.0.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null) {
                                    orderValue = Double.parseDouble(order.getLimitPriceObject().getLimitPrice()) * Double.parseDouble(strTradePrice);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType() != null && order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null && order.getRequestedCount() != null) {
                                        amount = Double.parseDouble(strTradePrice) * (Double.parseDouble(order.getLimitPriceObject().getLimitPrice()) * Double.parseDouble(order.getRequestedCount()));
                                    } else {
                                        amount = 0.0;
                                    }
                                } else if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null && order.getRequestedCount() != null) {
                                    amount = Double.parseDouble(strTradePrice) * (Double.parseDouble(order.getLimitPriceObject().getLimitPrice()) * Double.parseDouble(order.getRequestedCount()));
                                } else {
                                    amount = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                // Stop follows the same pattern as limit, but uses the stop price
                                // object instead of the limit price object.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getStopPriceObject() != null && order.getStopPriceObject().getStopPrice() != null) {
                                    orderValue = Double.parseDouble(order.getStopPriceObject().getStopPrice()) * Double.parseDouble(strTradePrice);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getStopPriceObject() != null && order.getStopPriceObject().getStopPrice() != null && order.getRequestedCount() != null) {
                                        amount = Double.parseDouble(strTradePrice) * (Double.parseDouble(order.getStopPriceObject().getStopPrice()) * Double.parseDouble(order.getRequestedCount()));
                                    } else {
                                        amount = 0.0;
                                    }
                                } else if (order.getStopPriceObject() != null && order.getStopPriceObject().getStopPrice() != null && order.getRequestedCount() != null) {
                                    amount = Double.parseDouble(strTradePrice) * (Double.parseDouble(order.getStopPriceObject().getStopPrice()) * Double.parseDouble(order.getRequestedCount()));
                                } else {
                                    amount = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                // Mit follows the same pattern, using the mit price object.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getMitPriceObject() != null && order.getMitPriceObject().getPrice() != null) {
                                    orderValue = Double.parseDouble(order.getMitPriceObject().getPrice()) * Double.parseDouble(strTradePrice);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getMitPriceObject() != null && order.getMitPriceObject().getPrice() != null && order.getRequestedCount() != null) {
                                        amount = Double.parseDouble(strTradePrice) * (Double.parseDouble(order.getMitPriceObject().getPrice()) * Double.parseDouble(order.getRequestedCount()));
                                    } else {
                                        amount = 0.0;
                                    }
                                } else if (order.getMitPriceObject() != null && order.getMitPriceObject().getPrice() != null && order.getRequestedCount() != null) {
                                    amount = Double.parseDouble(strTradePrice) * (Double.parseDouble(order.getMitPriceObject().getPrice()) * Double.parseDouble(order.getRequestedCount()));
                                } else {
                                    amount = 0.0;
                                }
                            } else if (order.getOrderType().equalsIgnoreCase("MERGER_ACQUISITION")
                                    || order.getOrderType().equalsIgnoreCase("SYMBOL_CHANGE")
                                    || order.getOrderType().equalsIgnoreCase("STOCK_SPLIT")
                                    || order.getOrderType().equalsIgnoreCase("SPINOFF")) {
                                // The four event types take the filled count and trade price ×
                                // executed-at price. orderValue is not assigned, so it keeps the
                                // previous order's value, or 0.0 for the first order.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null) {
                                    amount = Double.parseDouble(strTradePrice) * Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice());
                                } else {
                                    amount = 0.0;
                                }
                            }

                            // The row label joins the upper-cased transaction type and order type,
                            // so buy and limit give BUY-LIMIT. A null transaction type throws here
                            // and drops the order. priceUSD is the field as last set, not a value
                            // taken from this order.
                            arrayTransactionHistoryChild.add(new TradeOrder(strOrderStatus, order.getOrderId(), order.getCreatedAt(), this.priceUSD,
                                    order.getTransactionType().toUpperCase() + "-" + order.getOrderType().toUpperCase(), quantity, amount, orderValue,
                                    orderStatusCode, order.getOrderCategory(), strSymbol, order.getRemarks(), order.getExecutedAt()));
                        } else if (orderStatusCode == 15 || orderStatusCode == 14 || orderStatusCode == 16 || orderStatusCode == 29) {
                            // Second status group: the figures come from filled counts and
                            // executed amounts. A status id equal to orderStatusId relabels the
                            // row as Partially Filled, and that label carries over to later orders
                            // that have no status text.
                            if (order.getStatusId().equals(this.orderStatusId)) {
                                strOrderStatus = "Partially Filled";
                            }

                            // Market: quantity is the filled count, amount is the executed amount
                            // × trade price, and order value is trade price × amount object.
                            if (order.getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAmount() == null || order.getExecutedAmount().getValue() == null) {
                                        amount = 0.0;
                                    } else {
                                        amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                    }
                                } else if (order.getExecutedAmount() == null || order.getExecutedAmount().getValue() == null) {
                                    amount = 0.0;
                                } else {
                                    amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                }
                                if (order.getAmountObject() != null && order.getAmountObject().getAmount() != null) {
                                    orderValue = Double.parseDouble(strTradePrice) * Double.parseDouble(order.getAmountObject().getAmount());
                                } else {
                                    orderValue = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                // Limit: quantity is the filled count, order value is the limit
                                // price object × trade price, and amount is the executed amount ×
                                // trade price.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null) {
                                    orderValue = Double.parseDouble(order.getLimitPriceObject().getLimitPrice()) * Double.parseDouble(strTradePrice);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAmount() == null || order.getExecutedAmount().getValue() == null) {
                                        amount = 0.0;
                                    } else {
                                        amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                    }
                                } else if (order.getExecutedAmount() == null || order.getExecutedAmount().getValue() == null) {
                                    amount = 0.0;
                                } else {
                                    amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                // Stop in this group uses the requested count rather than the
                                // filled count, and takes order value from the amount object ×
                                // trade price.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getAmountObject() != null && order.getAmountObject().getAmount() != null) {
                                    orderValue = Double.parseDouble(order.getAmountObject().getAmount()) * Double.parseDouble(strTradePrice);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAmount() != null && order.getExecutedAmount().getValue() != null) {
                                        amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                    } else {
                                        amount = 0.0;
                                    }
                                } else if (order.getExecutedAmount() != null && order.getExecutedAmount().getValue() != null) {
                                    amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                } else {
                                    amount = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                // Mit uses the requested count and the amount object like stop,
                                // and its amount is computed only when a requested count is also
                                // present.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getAmountObject() != null && order.getAmountObject().getAmount() != null) {
                                    orderValue = Double.parseDouble(order.getAmountObject().getAmount()) * Double.parseDouble(strTradePrice);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAmount() != null && order.getExecutedAmount().getValue() != null && order.getRequestedCount() != null) {
                                        amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                    } else {
                                        amount = 0.0;
                                    }
                                } else if (order.getExecutedAmount() != null && order.getExecutedAmount().getValue() != null && order.getRequestedCount() != null) {
                                    amount = Double.parseDouble(order.getExecutedAmount().getValue()) * Double.parseDouble(strTradePrice);
                                } else {
                                    amount = 0.0;
                                }
                            } else if (order.getOrderType().equalsIgnoreCase("MERGER_ACQUISITION")
                                    || order.getOrderType().equalsIgnoreCase("SYMBOL_CHANGE")
                                    || order.getOrderType().equalsIgnoreCase("STOCK_SPLIT")
                                    || order.getOrderType().equalsIgnoreCase("SPINOFF")) {
                                // The event types take the filled count and executed-at price ×
                                // trade price; orderValue again keeps its earlier value.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null) {
                                    amount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(strTradePrice);
                                } else {
                                    amount = 0.0;
                                }
                            }

                            // Codes 15 and 14 override the type-based figures. Quantity prefers
                            // the requested count, then the filled count. Amount prefers trade
                            // price × executed amount unless that text is exactly 0, and falls
                            // back to the requested amount. Example: count 5, executed 0,
                            // requested 100 and trade price 2 give quantity 5 and amount 200.0.
                            // When neither amount source exists, the earlier amount stays.
                            if (orderStatusCode == 15 || orderStatusCode == 14) {
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                }
                                if (order.getExecutedAmount() != null && order.getExecutedAmount().getValue() != null
                                        && !order.getExecutedAmount().getValue().equalsIgnoreCase("0")) {
                                    amount = Double.parseDouble(strTradePrice) * Double.parseDouble(order.getExecutedAmount().getValue());
                                } else if (order.getRequestedAmount() != null && order.getRequestedAmountObject().getRequestedAmount() != null) {
                                    amount = Double.parseDouble(strTradePrice) * Double.parseDouble(order.getRequestedAmountObject().getRequestedAmount());
                                }
                            }

                            // Code 29 takes the filled count (0.0 if missing) and the same amount
                            // rule. Order value comes from the notional unless it is the text 0,
                            // then from the notional amount object, and otherwise the earlier
                            // value stays.
                            if (orderStatusCode == 29) {
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getExecutedAmount() != null && order.getExecutedAmount().getValue() != null
                                        && !order.getExecutedAmount().getValue().equalsIgnoreCase("0")) {
                                    amount = Double.parseDouble(strTradePrice) * Double.parseDouble(order.getExecutedAmount().getValue());
                                } else if (order.getRequestedAmount() != null && order.getRequestedAmountObject().getRequestedAmount() != null) {
                                    amount = Double.parseDouble(strTradePrice) * Double.parseDouble(order.getRequestedAmountObject().getRequestedAmount());
                                }
                                if (order.getNotional() != null && !order.getNotional().equalsIgnoreCase("0")) {
                                    orderValue = Double.parseDouble(order.getNotional()) * Double.parseDouble(strTradePrice);
                                } else if (order.getNotionalAmount() != null && order.getNotionalAmount().getValue() != null) {
                                    orderValue = Double.parseDouble(order.getNotionalAmount().getValue()) * Double.parseDouble(strTradePrice);
                                }
                            }

                            // Built the same way as the first group's rows, with the same label
                            // and priceUSD rules.
                            arrayTransactionHistoryChild.add(new TradeOrder(strOrderStatus, order.getOrderId(), order.getCreatedAt(), this.priceUSD,
                                    order.getTransactionType().toUpperCase() + "-" + order.getOrderType().toUpperCase(), quantity, amount, orderValue,
                                    orderStatusCode, order.getOrderCategory(), strSymbol, order.getRemarks(), order.getExecutedAt()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Both strings come from the group's date; a group without a date gets empty
                // strings.
                String tradeCreatedAt = "";
                String tradesType = "";
                if (getPortfolioTradesResponse.getData().get(j).getDate() != null) {
                    tradesType = getPortfolioTradesResponse.getData().get(j).getDate();
                    tradeCreatedAt = getPortfolioTradesResponse.getData().get(j).getDate();
                }

                // Only groups with rows are added. The first non-empty group is added directly;
                // later groups are merged into the last group when its date equals the trade date
                // of this group's last row, and are added as new groups otherwise.
                if (arrayTransactionHistoryDates.size() <= 0 || arrayTransactionHistoryChild.size() <= 0) {
                    if (arrayTransactionHistoryChild.size() > 0) {
                        arrayTransactionHistoryDates.add(new StockProgressGroup(tradesType, tradeCreatedAt, arrayTransactionHistoryChild));
                    }
                } else {
                    try {
                        // The match is String.equals on the two values, so both must use the same
                        // format for groups to merge.
                        if (arrayTransactionHistoryDates.get(arrayTransactionHistoryDates.size() - 1).getDate().equals(arrayTransactionHistoryChild.get(arrayTransactionHistoryChild.size() - 1).getTradeDate())) {
                            new ArrayList();
                            List<TradeOrder> res = arrayTransactionHistoryDates.get(arrayTransactionHistoryDates.size() - 1).getTradeOrders();
                            new ArrayList();
                            res.addAll(arrayTransactionHistoryChild);
                            arrayTransactionHistoryDates.get(arrayTransactionHistoryDates.size() - 1).setTradeOrders(res);
                        } else if (arrayTransactionHistoryChild.size() > 0) {
                            arrayTransactionHistoryDates.add(new StockProgressGroup(tradesType, tradeCreatedAt, arrayTransactionHistoryChild));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                arrayTransactionHistoryDates.size();
                if (arrayTransactionHistoryDates.size() > 0) {
                    arrayTransactionHistoryDates.get(arrayTransactionHistoryDates.size() - 1).getTradeOrders().size();
                }
                // Notified once per date group, including groups that added no row.
                activityHoldingStockAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds basket-mode history: for each date group, only orders with status type USR, status
     * Success and order type market become rows, with the creation time reformatted. Every group
     * is appended, even one with no rows, and the adapter is notified after each. One try covers
     * the whole page, so an exception such as a null status detail stops the remaining orders and
     * groups of that page.
     */
    public final void buildBasketTradeHistory(OrderPage orderTradesResponse) {
        try {
            for(int counter = 0; counter < orderTradesResponse.getData().size(); ++counter) {
                arrayTransactionHistoryChild = new ArrayList<>();
                orderTradesResponse.getData().size();

                for(int j = 0; j < orderTradesResponse.getData().get(counter).getOrders().size(); ++j) {
                    orderTradesResponse.getData().get(counter).getOrders().size();
                    // Converts from the microsecond pattern to an hh:mm a time such as 02:05 PM.
                    // This runs for every order, before the filters below.
                    String dateTradeCreatedAt = AppUtils.convertDateFormat(orderTradesResponse.getData().get(counter).getOrders().get(j).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "hh:mm a");
                        if (orderTradesResponse.getData().get(counter).getOrders().get(j).getStatusDetails().getType().equalsIgnoreCase("USR")) {
                            if (orderTradesResponse.getData().get(counter).getOrders().get(j).getStatusDetails().getStatus().equalsIgnoreCase("Success")) {
                                if (orderTradesResponse.getData().get(counter).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                    // priceUSD is a field, so each matching order overwrites it,
                                    // and the last one stays for parseOpenTrades to use. A missing
                                    // or empty executed-at price sets it to 0.0.
                                    if (orderTradesResponse.getData().get(counter).getOrders().get(j).getExecutedAtPrice() != null && !orderTradesResponse.getData().get(counter).getOrders().get(j).getExecutedAtPrice().isEmpty()) {
                                        priceUSD = Double.parseDouble(orderTradesResponse.getData().get(counter).getOrders().get(j).getStockPrice());
                                    } else {
                                        priceUSD = 0.0;
                                    }

                                    String tradeAmount;
                                    // The shown amount is the average price unless it is null,
                                    // empty or exactly the text 0.0; then the stock price string
                                    // is used as is. For example, an average of 0.0 and a stock
                                    // price of 152.3 show 152.3.
                                    if (orderTradesResponse.getData().get(counter).getOrders().get(j).getAveragePrice() != null && !orderTradesResponse.getData().get(counter).getOrders().get(j).getAveragePrice().isEmpty() && !orderTradesResponse.getData().get(counter).getOrders().get(j).getAveragePrice().equalsIgnoreCase("0.0")) {
                                        tradeAmount = orderTradesResponse.getData().get(counter).getOrders().get(j).getAveragePrice();
                                    } else {
                                        tradeAmount = orderTradesResponse.getData().get(counter).getOrders().get(j).getStockPrice();
                                    }

                                    arrayTransactionHistoryChild.add(new TradeOrder(orderTradesResponse.getData().get(counter).getOrders().get(j).getTransactionType(), dateTradeCreatedAt, tradeAmount, orderTradesResponse.getData().get(counter).getOrders().get(j).getOrderId(), orderTradesResponse.getData().get(counter).getOrders().get(j).getStatusDetails().getStatus(), orderTradesResponse.getData().get(counter).getOrders().get(j).getDisplayStatus()));
                                }
                            }
                        }

                }

                // Added whether or not any order matched, so a date can appear with an empty row
                // list.
                arrayTransactionHistoryDates.add(new StockProgressGroup(orderTradesResponse.getData().get(counter).getDate(), arrayTransactionHistoryChild));
                activityHoldingStockAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the holdings block from the first position of the first individual order and from the
     * first instrument, converting USD figures with ratesUSD. It also stores averageCostBasis,
     * quantityPerSymbol, totalInvestedValue, portfolioStockPrice, totalInvested, marketStatus and
     * priceDifference for the other methods. A failure inside the inner block still reaches the
     * final percentage styling; a failure before that block returns early and skips the styling.
     */
    public final void bindPortfolioDetails(GetHoldingsResponse getHoldingsResponse) {
        try {
            // An empty positions list also returns here, before get(0) below.
            if (getHoldingsResponse == null || getHoldingsResponse.getData() == null || getHoldingsResponse.getData().getPro() == null || getHoldingsResponse.getData().getPro().getIndividualOrders() == null || getHoldingsResponse.getData().getPro().getIndividualOrders().size() <= 0 || getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails() == null || getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().isEmpty()) {
                return;
            }
            // The title changes only when the first position has a non-empty symbol; otherwise the
            // earlier title stays.
            if (getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getSymbol() != null && !getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getSymbol().isEmpty()) {
                txvPortfolioTitle.setText(getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getSymbol());
            }

            // Quantity is formatted as plain decimal text followed by the qty label.
            StringBuilder stringBuilderQty = new StringBuilder(NumberFormatUtils.formatPlainDecimal(Double.valueOf(getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity())) + " " + getString(com.talvaren.android.R.string.qty));
            txvPortfolioQuantity.setText(stringBuilderQty);
            // Keeps at most two decimals, using Locale.ROOT symbols: 1234.567 formats as 1234.57
            // and 12.5 as 12.5.
            NumberFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            if (getHoldingsResponse.getData().getPro() != null) {
                try {
                    if (getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails() != null && getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails() != null) {
                        // df always writes a dot as the decimal mark, so parseDouble can read
                        // the formatted text back.
                        averageCostBasis = Double.parseDouble(df.format(getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getInrAverageCostBasis()));
                        quantityPerSymbol = getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity();
                        // The invested total is converted and rounded, for example 12.5 × 83.2 =
                        // 1040.0. It is the baseline for the return text and must be nonzero for
                        // processMqttData to accept quotes.
                        totalInvestedValue = Double.parseDouble(df.format(getHoldingsResponse.getData().getPro().getTotalInvestedUsd() * ratesUSD));
                        StringBuilder stringBuilderInvested = new StringBuilder(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + (NumberFormatUtils.formatAmount(Double.valueOf(totalInvestedValue))));
                        txvTotalInvestedPrice.setText(stringBuilderInvested);
                        // The average-cost text is built from the unrounded server value, not from
                        // averageCostBasis.
                        StringBuilder stringBuilderAvg = new StringBuilder(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + (NumberFormatUtils.formatAmount(Double.valueOf(getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getInrAverageCostBasis()))));
                        txvAvgCostInr.setText(stringBuilderAvg);
                    }

                    InstrumentDetails instruments = null;
                    if (getHoldingsResponse.getData().getInstrumentDetails() != null && getHoldingsResponse.getData().getInstrumentDetails().size() > 0) {
                        instruments = getHoldingsResponse.getData().getInstrumentDetails().get(0);
                    }

                    // With no instrument, portfolioStockPrice keeps its earlier value (the
                    // stockPrice extra on first load) and marketStatus keeps the Intent status.
                    if (instruments != null) {
                        marketStatus = instruments.getDetails().getMarketStatus();
                        // The computed price is multiplied by ratesUSD here, so the stored value
                        // is already converted.
                        portfolioStockPrice = AppUtils.computeChangeForSymbol(marketStatus, instruments.getDetails().getStreamingRic(), ratesUSD, instruments.getDetails().getQuotes().getValues()).getPrice() * ratesUSD;
                    }

                    // Replaces the Intent's totalInvested text with the current value, for example
                    // price 9960.0 × quantity 2 formatted from 19920.0.
                    totalInvested = NumberFormatUtils.formatAmount(portfolioStockPrice * quantityPerSymbol);

                    // A null marketStatus throws here into the inner catch, which skips the value
                    // text. The styling below still runs, using the previous priceDifference.
                    if (marketStatus.equalsIgnoreCase("market_open")) {
                        // While the market is open and a nonzero last traded price is cached for
                        // the streaming RIC, the return compares that price × ratesUSD × quantity
                        // with totalInvestedValue. The value text still shows portfolioStockPrice
                        // × quantity.
                        if (LastTradedValues.getLastTradedValue(portfolioStreamingRic) != null && LastTradedValues.getLastTradedValue(portfolioStreamingRic).getCfLast() != null && LastTradedValues.getLastTradedValue(portfolioStreamingRic).getCfLast() != 0.0) {
                            stockPrice = LastTradedValues.getLastTradedValue(portfolioStreamingRic).getCfLast();
                            stockPrice *= ratesUSD;
                            priceDifference = AppUtils.getReturnsText(totalInvestedValue, stockPrice * quantityPerSymbol);
                            txvPortfolioPrice.setText(NumberFormatUtils.formatAmount(portfolioStockPrice * quantityPerSymbol));
                            AppUtils.setPercentageColor(this.getApplicationContext(), priceDifference, this.txvPortfolioMarketPercentage);
                        } else {
                            getResources().getString(com.talvaren.android.R.string.rupee_symbol);
                            // Without a cached price, the value text is a dash when price or
                            // quantity is zero, and the return compares the server's invested
                            // value with its current value, both converted.
                            if (portfolioStockPrice != 0.0 && quantityPerSymbol != 0.0) {
                                txvPortfolioPrice.setText(NumberFormatUtils.formatAmount(portfolioStockPrice * quantityPerSymbol));
                            } else {
                                txvPortfolioPrice.setText("-");
                            }

                            priceDifference = AppUtils.getReturnsText(getHoldingsResponse.getData().getPro().getTotalInvestedUsd() * ratesUSD, getHoldingsResponse.getData().getPro().getCurrentValue() * ratesUSD);
                        }
                    } else {
                        getResources().getString(com.talvaren.android.R.string.rupee_symbol);
                        // A closed market uses the same value text rule: a dash when price or
                        // quantity is zero.
                        if (portfolioStockPrice != 0.0 && quantityPerSymbol != 0.0) {
                            txvPortfolioPrice.setText(NumberFormatUtils.formatAmount(portfolioStockPrice * quantityPerSymbol));
                        } else {
                            txvPortfolioPrice.setText("-");
                        }

                        // With a closed market, the percentage compares converted totalInvested
                        // with portfolioStockPrice × quantityPerSymbol.
                        priceDifference = AppUtils.getReturnsText(getHoldingsResponse.getData().getPro().getTotalInvestedUsd() * ratesUSD, portfolioStockPrice * quantityPerSymbol);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Made visible on every path that gets past the early guard, with whatever
            // priceDifference holds by then.
            txvPortfolioMarketPercentage.setVisibility(View.VISIBLE);
            AppUtils.setPercentageColor(this, priceDifference, this.txvPortfolioMarketPercentage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the screen in a fixed order: Intent extras into fields, the request arrays, the
     * repository and lists, views and listeners, the adapter, then the first refresh and the price
     * stream subscription. The adapter is created before refreshPortfolio because the reply
     * handlers append to arrayTransactionHistoryDates and call notifyDataSetChanged on it. With no
     * sign-up response the app is restarted; otherwise the streaming topic is subscribed only if
     * the user config reports market_open.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talvaren.android.R.layout.activity_pro_holding_portfolio);
        androidx.datastore.preferences.b_2.logScreenOpen("Trades.HoldingPortfolio");
        AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.dark_blue);
        Intent intent = this.getIntent();
        // Cleared first so that each request array holds exactly one entry from this Intent.
        this.productArray.clear();
        this.symbolArray.clear();
        if (intent != null && intent.hasExtra("symbolName")) {
            portfolioSymbolTitle = intent.getStringExtra("symbolName");
        }
        // Added even when the extra is missing, in which case the entry is null.
        symbolArray.add(portfolioSymbolTitle);

        if (intent != null && intent.hasExtra("strViewPortfolio")) {
            strViewPortfolio = intent.getStringExtra("strViewPortfolio");
        }
        // Same rule as symbolArray: the single product entry may be null when the extra is absent.
        productArray.add(strViewPortfolio);

        if (intent != null && intent.hasExtra("totalInvested")) {
            totalInvested = intent.getStringExtra("totalInvested");
        }

        if (intent != null && intent.hasExtra("portfolioId")) {
            portfolioId = intent.getStringExtra("portfolioId");
        }

        if (intent != null && intent.hasExtra("portfolioStockDescription")) {
            portfolioStockDescription = intent.getStringExtra("portfolioStockDescription");
        }

        if (intent != null && intent.hasExtra("portfolioTagDescription")) {
            portfolioTagDescription = intent.getStringExtra("portfolioTagDescription");
        }

        if (intent != null && intent.hasExtra("portfolioStockPercentage")) {
            portfolioStockPercentage = intent.getStringExtra("portfolioStockPercentage");
        }

        if (intent != null && intent.hasExtra("portfolioStockImage")) {
            portfolioStockImage = intent.getStringExtra("portfolioStockImage");
        }

        if (intent != null && intent.hasExtra("portfolioRic")) {
            portfolioRic = intent.getStringExtra("portfolioRic");
        }

        if (intent != null && intent.hasExtra("portfolioAppreciateId")) {
            portfolioAppreciateId = intent.getStringExtra("portfolioAppreciateId");
        }

        // Both status fields start from the same extra; later, bindPortfolioDetails replaces only
        // marketStatus.
        if (intent != null && intent.hasExtra("portfolioMarketStatus")) {
            portfolioMarketStatus = intent.getStringExtra("portfolioMarketStatus");
            marketStatus=intent.getStringExtra("portfolioMarketStatus");
        }

        if (intent != null && intent.hasExtra("portfolioFractionEnabled")) {
            portfolioFractionEnabled = intent.getBooleanExtra("portfolioFractionEnabled",false);
        }

        if (intent != null && intent.hasExtra("portfolioStreamingRic")) {
            portfolioStreamingRic = intent.getStringExtra("portfolioStreamingRic");
        }

        if (intent != null && intent.hasExtra("basketName")) {
            basketName = intent.getStringExtra("basketName");
        }

        if (intent!=null && intent.hasExtra("ricSymbol")){
            portfolioRicSymbol = intent.getStringExtra("ricSymbol");
        }

        // Read as a double with a default of 0.0; it seeds portfolioStockPrice until a holdings
        // reply computes the converted price.
        if (intent != null && intent.hasExtra("stockPrice")) {
            portfolioStockPrice = intent.getDoubleExtra("stockPrice",0.0);
        }

        if (intent != null && intent.hasExtra("type")) {
            portfolioType = intent.getStringExtra("type");
        }

        if (getIntent() != null && getIntent().hasExtra("stockSuggestedPrice")) {
            stockSuggestedPrice = getIntent().getStringExtra("stockSuggestedPrice");
        }

        if (getIntent() != null && getIntent().hasExtra("totalInvestedAmount")) {
            // Kept only for updateHoldingsSummary's fallback text.
            totalInvestedAmountInr = getIntent().getDoubleExtra("totalInvestedAmount",0.0);
        }

        if (getIntent() != null && getIntent().hasExtra("portFolioQty")) {
            portFolioQty = getIntent().getStringExtra("portFolioQty");
        }

        if (portFolioQty != null) {
            NumberFormatUtils.formatPlainDecimal(Double.valueOf(portFolioQty));
        }
        this.repository = RestRepository.getInstance();
        // Created before the adapter, so the adapter and both parse methods use this same list
        // object.
        this.arrayTransactionHistoryDates = new ArrayList<>();
        this.arrayTransactionHistoryChild = new ArrayList<>();
        this.arrayOrderStatus = new ArrayList<>();
        // The one snapshot that processMqttData reuses for every accepted quote.
        this.stockPriceModel = new QuoteSnapshot();
        try {
            completeLater = findViewById(com.talvaren.android.R.id.navigation_text);
            backButton = findViewById(com.talvaren.android.R.id.back);
            headerTitle = findViewById(com.talvaren.android.R.id.common_header);
            subTitle = findViewById(com.talvaren.android.R.id.common_header_content);
            circleLogo = findViewById(com.talvaren.android.R.id.common_step_icon);
            image_logo = findViewById(com.talvaren.android.R.id.image_logo);
            image_logo.setVisibility(View.VISIBLE);
            image_logo.setImageResource(com.talvaren.android.R.drawable.ic_buy_order_top);
            completeLater.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);
            // The header shows the basket name when there is one, and the symbol title otherwise.
            if (basketName!=null && !basketName.isEmpty()){
                headerTitle.setText(basketName);
            }else {
                headerTitle.setText(portfolioSymbolTitle);
            }
            backButton.setOnClickListener(new MiniModuleClickListener(this, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.constraintHoldingsValue = this.findViewById(com.talvaren.android.R.id.constraint_holdings_value);
            this.constraintNoDataHoldings = this.findViewById(com.talvaren.android.R.id.constraint_no_data_holdings);
            this.constraintNoDataNullTrade =  this.findViewById(com.talvaren.android.R.id.constraint_no_data_trade);
            this.btnReloadTrade = (AppCompatButton)this.findViewById(com.talvaren.android.R.id.btn_reload_common);
            this.btnReloadTrade.setOnClickListener(new HoldingBackClickListener(this));
            this.progressBarTransactionHistory = this.findViewById(com.talvaren.android.R.id.progress_overlay);
            this.recyclerTransactionHistory = this.findViewById(com.talvaren.android.R.id.recycler_transaction_history);
            this.nsScroll = this.findViewById(com.talvaren.android.R.id.nsScroll);
            // Read here so that both order request builders send the device time zone id.
            this.currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
            this.linearHoldingList = this.findViewById(com.talvaren.android.R.id.linear_holding_list);
            this.txvHoldingPortfolioNoData = this.findViewById(com.talvaren.android.R.id.txv_holding_portfolio_no_data);
            this.txvPortfolioTitle = this.findViewById(com.talvaren.android.R.id.txv_portfolio_title);
            this.txvPortfolioQuantity = this.findViewById(com.talvaren.android.R.id.txv_portfolio_quantity);
            this.txvPortfolioPrice = this.findViewById(com.talvaren.android.R.id.txv_portfolio_price);
            this.txvPortfolioMarketPercentage = this.findViewById(com.talvaren.android.R.id.txv_portfolio_market_percentage);
            this.txvTotalInvestedPrice = this.findViewById(com.talvaren.android.R.id.txv_total_invested_price);
            this.btnBuyHolding = this.findViewById(com.talvaren.android.R.id.btnBuyHolding);
            this.btnSellHolding = this.findViewById(com.talvaren.android.R.id.btnSellHolding);
            this.txvViewStockDetail = this.findViewById(com.talvaren.android.R.id.txv_view_stock_detail);
            this.txvBasketName =  this.findViewById(com.talvaren.android.R.id.txv_Basket_name);
            this.imageRectanglePortfolio = this.findViewById(com.talvaren.android.R.id.image_rectangle_portfolio);
            this.constraintCommonPortfolioHolding = this.findViewById(com.talvaren.android.R.id.constraint_pro_portfolio_holding);
            this.txvAvgCostInr =  this.findViewById(com.talvaren.android.R.id.txv_avg_cost_inr);
            this.txvAvgCostInrLabel =  this.findViewById(com.talvaren.android.R.id.txv_avg_cost_inr_label);

            // When the symbol title equals the label_caps_basket string, the detail link shows the
            // basket_detail text; otherwise it shows view_stock_detail.
            if (portfolioSymbolTitle.equals(getResources().getString(com.talvaren.android.R.string.label_caps_basket))){
                this.txvViewStockDetail.setText(getString(com.talvaren.android.R.string.basket_detail));
            }else {
                this.txvViewStockDetail.setText(getString(com.talvaren.android.R.string.view_stock_detail));
            }

            this.txvViewStockDetail.setOnClickListener(new HoldingItemClickListener(this));
            this.btnBuyHolding.setOnClickListener(new BuyClickListener(this));
            // Sell starts disabled for pro views; onError2 enables it once holdings data arrives.
            if (strViewPortfolio.equals("pro")){
                this.btnSellHolding.setEnabled(false);
            }else {
                this.btnSellHolding.setEnabled(true);
            }
            this.btnSellHolding.setOnClickListener(new SellClickListener(this));
            try {
                this.activityHoldingStockAdapter = new ActivityStockTrackAdapter(this, this.arrayTransactionHistoryDates);
                RecyclerView recyclerTransactionHistory = this.recyclerTransactionHistory;

                try {
                    recyclerTransactionHistory.setHasFixedSize(true);
                    // Not reversed.
                    recyclerTransactionHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    recyclerTransactionHistory.setAdapter(this.activityHoldingStockAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

           // Scroll paging is driven by the outer NestedScrollView rather than by the
           // RecyclerView; ScrollLoadListener receives this activity.
           this.nsScroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollLoadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay stays visible until an order-list reply hides it in onError2 or onComplete.
        this.progressBarTransactionHistory.setVisibility(View.VISIBLE);
        this.refreshPortfolio(null);

        try {
            // Subscribed to DataStreamHolder's single-RIC stream and added to compositeDisposable,
            // so the dispose call in onDestroy ends the subscription.
            HoldingsPriceObserver priceObserver = new HoldingsPriceObserver(this);
            this.observer = priceObserver;
            DataStreamHolder.getInstance().getSingleRicModelStream().subscribe(priceObserver);
            this.compositeDisposable.add(priceObserver);
        } catch (Exception e) {
            e.toString();
        }
        if (ApplicationData.instance.getSignUpResponse() != null) {
            // The topic is subscribed only if the user config reports market_open at creation; a
            // market that opens later is not subscribed by this class.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopic(portfolioStreamingRic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils.restartApp(this);
        }

    }

    /**
     * Releases resources in this order: the screen-exit log, disposal of the price observer, the
     * topic unsubscribe when a client is held, then both local receivers.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("Trades.HoldingPortfolio");
        this.compositeDisposable.dispose();

        try {
            if (this.pahoMqttClient != null) {
                this.pahoMqttClient.unsubscribeFromTopic(this.mqttAndroidClient, portfolioStreamingRic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.broadcasrConnectionStatus);
    }

    /**
     * Registers both receivers on each resume: dataReceiver for the mqttData action, and
     * broadcasrConnectionStatus for mqttconnection through the l_2 helper.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.dataReceiver, new IntentFilter("mqttData"));
        androidx.appcompat.app.l_2.registerReceiver("mqttconnection", LocalBroadcastManager.getInstance(this), this.broadcasrConnectionStatus);
    }

    /**
     * Keeps only the last connection extra in connectionStatus; nothing else happens when a
     * broadcast arrives.
     */
    BroadcastReceiver broadcasrConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            connectionStatus = intent.getStringExtra("connection");
        }
    };

    /**
     * Receives text responses by request name, using the same hash-then-equals dispatch as
     * onError2; names other than the two below are ignored. Both known names show the text in a
     * toast, switch to their empty layout and hide the progress overlay.
     */
    @Override
    public final void onComplete(String responseData, String requestName) {
        try {
            byte requestType = -1;
            switch (requestName.hashCode()) {
                case -875478182:
                    if (requestName.equals("v2/get-holdings")) {
                        requestType = 0;
                    }
                    break;
                case 759174334:
                    if (requestName.equals("v3/order/list/")) {
                        requestType = 1;
                    }
            }

            // Holdings sets realoadType to holdings so the reload button asks only for holdings
            // again; the order-list branch resets it so that a reload repeats the full refresh.
            if(requestType==0){
                Toast.makeText(this, responseData, Toast.LENGTH_SHORT).show();
                ViewUtils.hideFirstShowSecond(constraintHoldingsValue,constraintNoDataHoldings);
                realoadType = "holdings";
                progressBarTransactionHistory.setVisibility(View.GONE);
            }else if(requestType==1){
                Toast.makeText(this, responseData, Toast.LENGTH_SHORT).show();
                ViewUtils.hideLinearShowConstraint(linearHoldingList, constraintNoDataNullTrade);
                realoadType = "";
                progressBarTransactionHistory.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
