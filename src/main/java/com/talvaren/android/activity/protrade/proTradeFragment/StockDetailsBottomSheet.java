/*
 * Shows a bottom sheet for one instrument, with its price, a four-page tabbed pager, buy, sell,
 * add or delete actions and a watchlist toggle. onCreate copies the launch arguments into fields,
 * and onCreateView builds the views, asks the repository for holdings and market timing, and asks
 * for a conversion rate. It also subscribes to the DataStreamHolder single-quote stream and, when
 * the stored market status is open, to an MQTT topic. Repository objects come back through
 * onError2 and messages through onComplete, both switched on the endpoint string. ratesUSD is 0
 * until a rate arrives, and while it is 0 every live price is ignored or shown unconverted.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import app.callback4.CodeTextListener;
import app.callback4.ExchangeRateCallback;
import app.market.MarketResponse;
import app.model.instrument.InstrumentListResponse;
import app.pojo.mqtt.QuoteData;
import holdings.GetHoldingsResponse;
import compat.ColorUtils;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.AssetAllocationFragment;
import com.talvaren.android.activity.minimodule.add_on_services.BottomSheetShowListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.StockPriceViewModel;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.ProTradePagerAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.SelectableItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bottom sheet for one instrument. It shows the price, four tabs, buy and sell, and a watchlist
 * toggle. Every price shown is a quote multiplied by ratesUSD. Repository results come back
 * through onError2 and onFailure, keyed by endpoint string. Live ticks arrive through dataReceiver
 * and the DataStreamHolder stream.
 */
public class StockDetailsBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements CodeTextListener,
        ApiCallback, AppUtils.ConversionRateCallback, ExchangeRateCallback {
    private static final String TAG = "com.talvaren.android.activity.protrade.proTradeFragment.q";
    /**
     * Set in onCreate to the sheet created most recently and returned by getInstance, so it stays
     * null until some sheet has run onCreate.
     */
    private static StockDetailsBottomSheet instance;
    /**
     * View model scoped to this fragment; every place that recomputes stockPrice also pushes the
     * new value through getStockPrice().setValue.
     */
    public StockPriceViewModel model;
    public static final int ZERO_VALUE = 0;
    ImageView imgFavourite;
    /**
     * Last parsed MQTT payload; processMqttMessage overwrites it for every valid JSON message,
     * before checking whether the topic is this sheet's.
     */
    QuoteData mqttMessageResponse;
    /**
     * The PriceStreamObserver subscribed in onCreateView; it is also added to compositeDisposable,
     * which disposes it in onDestroy.
     */
    io.reactivex.observers.DisposableObserver<QuoteSnapshot> observer;
    private ExchangeRateCallback onDataResponseListener;
    private String symbol;
    private PahoMqttClient pahoMqttClient;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    /**
     * Stays -1 until onCodeText records a position.
     */
    int tabIndex = -1;
    /**
     * Filled in onCreateView with two order-type options, the pro trade entry first and "Fraction"
     * second.
     */
    ArrayList<SelectableItem> addressOption = new ArrayList<>();
    private View mRootView;
    private AppCompatButton btnBuy, btnSell, btnDelete, btnAdd;
    private AppCompatImageView imgNetflix, imgClose;
    private AppCompatTextView txvNFLX, txvNetflixInc, txv_stock_change, txvStockInfo, txvFractionEnabled;
    private TabLayout tabLayoutBottomSheet;
    private ViewPager2 viewPagerBottomSheet;
    private String[] tabTitle;
    private String tab_switch = "";
    private boolean isFromDashBoard = false, isFromGloableSearch = false;
    private String stockName;
    private String stockDescription;
    private AppCompatTextView txvAmount;
    private String stockPercentage;
    private String stockPerformer;
    private String stockImage;
    /**
     * When true, onCodeText opens the sell screen instead of buy; clearSellSelection resets it to
     * false.
     */
    private boolean isSellSelected;
    private String appreciateID;
    private String ricSymbolName;
    private String product;
    private String streamingRic, ricSymbol;
    private String subProduct;
    private String marketStatus;
    private boolean fractionEnabled = false, isHeldQty = false;
    /**
     * Filled from the quotes reply; the holdings reply reads it, and a null value there counts as
     * active.
     */
    private String instrumentStatus, stockType;
    private String priceValue;
    /**
     * Starts as the launch argument, then is replaced by a converted quote (quote price times
     * ratesUSD) in the quotes reply and in updatePriceDisplay; this value is passed to the order
     * screens.
     */
    private double stockPrice;
    double sellStock = -1.0;
    private boolean isFromTrade = false;
    /**
     * Keeps the launch price unchanged after stockPrice is overwritten; read only through
     * getSuggestedStockPrice.
     */
    private double suggestedStockPrice;
    /**
     * Read from the arguments only when subProduct is "fractionByo".
     */
    int subPosition = ZERO_VALUE;
    /**
     * Single-element filters built in onCreate, "pro" and the instrument id, and sent with the
     * holdings request.
     */
    private ArrayList<String> arrayProduct;

    private ArrayList<String> arrayInstrumentIds;
    private RestRepository repository;
    String mqttPricePercentage = "";
    /**
     * Holds the price stream subscription; disposed in onDestroy.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    String connectionStatus = "";
    int connectRetryCount = 0;
    private boolean isFav;
    /**
     * A drawable resource id that also serves as the watchlist state: ic_watchlist_favourite means
     * the instrument is on the watchlist, and any other value means it is not.
     */
    private int fav;
    /**
     * Multiplier applied to every quote price before display. While it is 0, updatePriceDisplay
     * disables buy and sell and processMqttMessage drops ticks.
     */
    private double ratesUSD = 0.0, quotesPrice;
    /**
     * Holds exactly one id, appreciateID, rebuilt in onCreate; the array form is what getRkdQuotes
     * receives.
     */
    private ArrayList<String> companyId = new ArrayList<>();
    private String[] companyIdArray = new String[0];
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFourth = new FilterBottomSheet();
    private boolean fromOrderPlaced = false;
    Context context;
    /**
     * One QuoteSnapshot reused for every live tick; created in onCreateView, so MQTT messages that
     * arrive before that cannot be stored.
     */
    private QuoteSnapshot stockPriceModel;

    /**
     * The stored context is replaced in onCreateView with the hosting activity; the static flag is
     * set each time this constructor runs.
     */
    public StockDetailsBottomSheet(Context context) {
        this.context = context;
        AssetAllocationFragment.apiCall = true;
    }

    /**
     * Forwards the delivered rate to requestConversionRate with this sheet as callback. Only a
     * non-null result replaces ratesUSD and redraws the price; a null result leaves the old rate
     * in place. Exceptions are printed and swallowed.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            Double result = new AppUtils().requestConversionRate(rate, this);
            if (result != null) {
                ratesUSD = result;
                updatePriceDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when the framework re-creates the fragment; context stays null until onCreateView
     * assigns the activity.
     */
    public StockDetailsBottomSheet() {
        // Required empty public constructor
    }

    public static StockDetailsBottomSheet getInstance() {
        return instance;
    }

    // Starts listening for the MQTT price broadcasts
    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; the only unregister call is in onDestroy, not in a matching
        // onPause.
        androidx.appcompat.app.l_2.registerReceiver("mqttData", LocalBroadcastManager.getInstance(requireActivity()), dataReceiver);
    }

    /**
     * Receives MQTT payloads as "topic" and "newData" extras; processMqttMessage checks the JSON a
     * second time.
     */
    private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get the data from the broadcast
            String receivedTopic = intent.getStringExtra("topic");
            String receivedNewData = intent.getStringExtra("newData");
            boolean isValidJson = PahoMqttClient.isValidJson(receivedNewData);
            if (isValidJson) {
                processMqttMessage(StockDetailsBottomSheet.this, receivedTopic, receivedNewData);
            }
        }
    };

    /**
     * Despite its name, handles decoded response objects. The endpoint string must match a case
     * exactly, trailing slash included. Any exception, such as a failed cast or a missing first
     * element, is swallowed, which leaves the views as they were.
     */
    @Override
    public void onError2(Object obeject, String endpoint) {
        try {
            switch (endpoint) {
                case "v2/get-holdings":
                    GetHoldingsResponse getHoldingsResponse = (GetHoldingsResponse) obeject;
                    double qty = 0.0;
                    // product chooses the holdings bucket: "pro" in any letter case reads the pro
                    // orders, and any other value reads the fraction orders.
                    if (product.equalsIgnoreCase("pro")) {
                        if (getHoldingsResponse.getData() != null && getHoldingsResponse.getData().getPro() != null && getHoldingsResponse.getData().getPro().getIndividualOrders() != null && getHoldingsResponse.getData().getPro().getIndividualOrders().size() > 0 && !getHoldingsResponse.getData().getPro().getIndividualOrders().isEmpty()) {
                            // Only the first order's first portfolio detail is read; with orders
                            // holding 3 and 5 shares, qty becomes 3.
                            qty = getHoldingsResponse.getData().getPro().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity();
                        }
                    } else {
                        if (getHoldingsResponse.getData() != null && getHoldingsResponse.getData().getFraction() != null && getHoldingsResponse.getData().getFraction().getIndividualOrders() != null && getHoldingsResponse.getData().getFraction().getIndividualOrders().size() > 0 && !getHoldingsResponse.getData().getFraction().getIndividualOrders().isEmpty()) {
                            qty = getHoldingsResponse.getData().getFraction().getIndividualOrders().get(0).getPortfolioDetails().get(0).getDetails().getQuantity();
                        }
                    }
                    // Sell is enabled only with a positive quantity and an instrument status of
                    // exactly "ACTIVE", or none yet: the quotes reply then sets it.
                    if (qty > 0.0) {
                        if (instrumentStatus == null || instrumentStatus.equals("ACTIVE")) {
                            btnSell.setEnabled(true);
                        } else {
                            btnSell.setEnabled(false);
                        }
                        // Replaces the SellClickListener set in onCreateView, so after a positive
                        // holdings reply sell goes through onSellClicked and its market-timing and
                        // onboarding checks.
                        btnSell.setOnClickListener(v -> onSellClicked(this));
                    } else {
                        // No holding, or an empty bucket, leaves qty at 0.0, greys the button and
                        // forces its text to white.
                        AppUtils.disableTextView(context, btnSell);
                        btnSell.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
                    }
                    break;
                // Stored globally in ApplicationData; the buy path, onSellClicked and the MQTT
                // subscription in onCreateView read it from there, and they see whatever value is
                // stored when they run.
                case "v1/rkd/market_timing/":
                    if (obeject != null) {
                        MarketResponse marketResponse = (MarketResponse) obeject;
                        ApplicationData.instance.setMarketCloseResponse(marketResponse);
                    }
                    break;
                // Only the first element of the reply's data list is used. "INACTIVE" disables
                // both buttons, any other non-empty status enables both, and a missing status
                // leaves the buttons as they are.
                case "v3/rkd/get_quotes/":
                    if (obeject != null) {
                        InstrumentListResponse instrumentListResponse = (InstrumentListResponse) obeject;
                        if (instrumentListResponse.isStatus()) {
                            if (instrumentListResponse.getData() != null && instrumentListResponse.getData().get(0).getInstrumentStatus() != null && !instrumentListResponse.getData().get(0).getInstrumentStatus().isEmpty()) {
                                instrumentStatus = instrumentListResponse.getData().get(0).getInstrumentStatus();
                                if (instrumentListResponse.getData().get(0).getInstrumentStatus().equals("INACTIVE")) {
                                    btnSell.setEnabled(false);
                                    btnBuy.setEnabled(false);
                                } else {
                                    btnSell.setEnabled(true);
                                    btnBuy.setEnabled(true);
                                }
                            }
                            // Type and market status are copied even when the status check above
                            // was skipped; marketStatus then decides which branch
                            // updatePriceDisplay takes.
                            stockType = instrumentListResponse.getData().get(0).getType();
                            txvStockInfo.setText(stockType);
                            //We are storing marketStatus just for check market open or close in updatePriceDisplay() methode
                            marketStatus = instrumentListResponse.getMarketStatus();
                            // The change label is computed with the current ratesUSD, and the
                            // returned price is then multiplied by ratesUSD here. For example, a
                            // price of 10 with a rate of 83 gives 830, shown after the rupee
                            // symbol.
                            PriceChange priceModel = AppUtils.computeChangeForSymbol(instrumentListResponse.getMarketStatus(), instrumentListResponse.getData().get(0).getStreamingRic(), ratesUSD, instrumentListResponse.getData().get(0).getValues());
                            priceValue = priceModel.getPricePercentage();
                            stockPrice = priceModel.getStockPrice() * ratesUSD;
                            // A zero price, including one caused by ratesUSD still being 0, is
                            // shown as a dash.
                            if (stockPrice == 0.0) {
                                txvAmount.setText("-");
                            } else {
                                txvAmount.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(stockPrice)));
                            }
                            model.getStockPrice().setValue(stockPrice);
                            AppUtils.setChangeColor(context, requireActivity().getResources().getString(R.string.rupee_symbol) + priceValue, txv_stock_change);
                        }
                    } else {
                        txvAmount.setText("-");
                        AppUtils.setChangeColor(context, requireActivity().getResources().getString(R.string.rupee_symbol) + "0", txv_stock_change);
                        txvStockInfo.setText("");
                        model.getStockPrice().setValue(stockPrice);
                    }
                    break;
                // The watchlist is refreshed first. The icon then flips from whatever fav
                // currently holds, so the direction comes from local state and not from the reply,
                // and DataStreamHolder is told to add or remove streamingRic to match.
                case "v1/watchlist/addremove/":
                    if (obeject != null) {
                        WatchListManager.getInstance().refreshWatchListSilently();

                        ApiResponse getInstrumentFeesResponse = (ApiResponse) obeject;
                        HashMap<String, Double> quotesPriceModel = new HashMap<>();
                        if (fav != R.drawable.ic_watchlist_favourite) {
                            fav = R.drawable.ic_watchlist_favourite;

                            imgFavourite.setImageResource(R.drawable.ic_watchlist_favourite);
                            DataStreamHolder.getInstance().setAddWatchList(streamingRic);
                        } else {
                            fav = R.drawable.ic_shape_favourite;

                            imgFavourite.setImageResource(R.drawable.ic_shape_favourite);
                            DataStreamHolder.getInstance().setRemoveWatchList(streamingRic);
                        }

                        Toast.makeText(getActivity(), getInstrumentFeesResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Receives message strings. For quotes it shows the message and redraws the current
     * stockPrice, and for holdings it disables sell. The isAdded checks skip the UI work once the
     * sheet is detached.
     */
    @Override
    public void onComplete(String message, String endpoint) {
        try {
            switch (endpoint) {
                case "v3/rkd/get_quotes/":
                    if (context != null && isAdded()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    if (getActivity() != null && isAdded()) {
                        if (stockPrice == 0.0) {
                            txvAmount.setText("-");
                        } else {
                            txvAmount.setText(getActivity().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(stockPrice)));
                        }
                        model.getStockPrice().setValue(stockPrice);
                    }
                    break;
                case "v2/get-holdings":
                    btnSell.setEnabled(false);
                    if (context != null && isAdded()) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the instrument is on the watchlist, removal waits for a confirmation dialog handled by
     * ConfirmDialogListener. Otherwise two analytics events are sent and fetchStockDetails calls
     * the add-remove endpoint at once. The same endpoint serves both directions, and the reply in
     * onError2 flips fav.
     */
    public static void onFavouriteClicked(StockDetailsBottomSheet fragment) {
        androidx.datastore.preferences.b_2.logFavoriteClick("StockDetails", fragment.stockName);
        if (fragment.fav == R.drawable.ic_watchlist_favourite) {
            // Currently favorite → ask to remove
            String content = fragment.getString(R.string.remove_watchlist_dialog) + " " + fragment.stockName + " " + fragment.getString(R.string.from_watchlist);
            AppUtils.showConfirmationDialog(
                    fragment.getActivity(),
                    fragment.getString(R.string.app_name),
                    content,
                    fragment.getString(R.string.yes),
                    fragment.getString(R.string.no),
                    new ConfirmDialogListener(fragment)
            );
        } else {
            // Not favorite → add directly
            MixpanelEvents.trackAssetAction(fragment.requireActivity(), "add to wishlist", "BuyNowBottomSheetFragment", fragment.stockName);
            AnalyticsTracker.sendAssetStatusEvent(fragment.requireActivity(), "add to wishlist", "BuyNowBottomSheetFragment", true, "", fragment.stockName);
            fragment.fetchStockDetails();
        }
    }

    /**
     * The sell event is always logged, but the sell screen opens only for the "pro" product, only
     * with stored market timing data and only after the onboarding check passes. From a trade the
     * sheet is dismissed first; otherwise it stays open under the new screen.
     */
    public static void onSellClicked(StockDetailsBottomSheet fragment) {
        String stockName = fragment.stockName;
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "StockDetails");
        bundle.putString(AnalyticsKeys.SELECTED_STOCK, stockName);
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_STOCKS_SELL_CLICK, bundle);

        if (fragment.product.equalsIgnoreCase("pro")) {
            if (ApplicationData.instance.getMarketCloseResponse() != null && ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                if (AppUtils.checkOnboardingComplete(fragment.requireActivity())) {
                    MixpanelEvents.trackAssetAction(fragment.requireActivity(), "sell", "BuyNowBottomSheetFragment", fragment.stockName);
                    AnalyticsTracker.sendAssetStatusEvent(fragment.requireActivity(), "sell", "BuyNowBottomSheetFragment", true, "", fragment.stockName);

                    if (fragment.isFromTrade) {
                        fragment.dismiss();
                        ProOrderLauncher.openSellActivity(fragment.requireActivity(), fragment.stockName, fragment.stockDescription, fragment.stockPrice, fragment.stockPerformer, fragment.stockPercentage, fragment.stockImage, fragment.ricSymbolName, fragment.appreciateID, fragment.marketStatus, fragment.ricSymbol, fragment.streamingRic, fragment.stockType);
                    } else {
                        ProOrderLauncher.openSellActivity(fragment.requireActivity(), fragment.stockName, fragment.stockDescription, fragment.stockPrice, fragment.stockPerformer, fragment.stockPercentage, fragment.stockImage, fragment.ricSymbolName, fragment.appreciateID, fragment.marketStatus, fragment.ricSymbol, fragment.streamingRic, fragment.stockType);
                    }
                }
            }
        }
    }

    /**
     * Sends appreciateID as an InstrumentRequest serialized by Gson; the repository's reply is
     * handled in onError2 under "v1/watchlist/addremove/".
     */
    public final void fetchStockDetails() {
        com.google.gson.JsonObject jsonObject;

        try {
            InstrumentRequest instrumentRequest = new InstrumentRequest();
            instrumentRequest.setInstrument(appreciateID);
            jsonObject = (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(instrumentRequest);
        } catch (Exception e) {
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.addRemoveWatchlist(this, jsonObject);
    }

    /**
     * When the user cancels, onDismiss follows and repeats the same unsubscribe.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaches the pager adapter so its pages are released; this relies on onCreateView having
        // assigned the pager.
        viewPagerBottomSheet.setAdapter(null);
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * tabIndex records the position. Both positions make the same calls. Sell opens without the market-timing and
     * onboarding checks that buy requires.
     */
    @Override
    public void onCodeText(int position, String codeText) {
        try {
            // Recorded before the branch, so the position is kept even when launching throws.
            tabIndex = position;
            if (position == 0) {
                if (isSellSelected) {
                    ProOrderLauncher.openSellActivity(requireActivity(), stockName, stockDescription, stockPrice, stockPerformer, stockPercentage, stockImage, ricSymbolName, appreciateID, marketStatus, ricSymbol, streamingRic, stockType);
                } else {
                    if (ApplicationData.instance.getMarketCloseResponse() != null && ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            ProOrderLauncher.openBuyActivity(requireActivity(), stockName, stockDescription, stockPrice, stockPerformer, stockPercentage, stockImage, ricSymbolName, appreciateID, marketStatus, ricSymbol, streamingRic, stockType);
                        }
                    }
                }

            } else {
                if (isSellSelected) {
                    ProOrderLauncher.openSellActivity(requireActivity(), stockName, stockDescription, stockPrice, stockPerformer, stockPercentage, stockImage, ricSymbolName, appreciateID, marketStatus, ricSymbol, streamingRic, stockType);

                } else {
                    if (ApplicationData.instance.getMarketCloseResponse() != null && ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            ProOrderLauncher.openBuyActivity(requireActivity(), stockName, stockDescription, stockPrice, stockPerformer, stockPercentage, stockImage, ricSymbolName, appreciateID, marketStatus, ricSymbol, streamingRic, stockType);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast fails unless the parent returns a BottomSheetDialog; the show listener is
        // attached before the dialog first appears.
        Dialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(1));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The style must be set here, before the dialog is created in onCreateDialog.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
            MixpanelEvents.trackSectionStatus(requireActivity(), "view asset details", "overview", true);
            AnalyticsTracker.sendStatusEvent(requireActivity(), "view asset details", "overview", true, "");
            instance = this;
            repository = RestRepository.getInstance();
            setCancelable(true);

            Bundle bundle = this.getArguments();
            if (bundle != null) {
                try {
                    this.stockName = bundle.getString("stockName", "");
                    this.stockDescription = bundle.getString("stockDescription", "");
                    // The same argument fills both prices, and a missing key gives 0.0 for both;
                    // only stockPrice is overwritten later.
                    this.stockPrice = bundle.getDouble("stockPrice");
                    this.suggestedStockPrice = bundle.getDouble("stockPrice");
                    this.stockPerformer = bundle.getString("stockPerformer", "" + getActivity().getResources().getString(R.string.top_performer));
                    this.stockPercentage = bundle.getString("stockPercentage", "");
                    this.stockImage = bundle.getString("stockImage", "");
                    this.appreciateID = bundle.getString("appreciateID", "");
                    this.ricSymbolName = bundle.getString("ric", "");
                    // Only product, subProduct and the name and description fields have defaults
                    // here; marketStatus, streamingRic, ricSymbol, symbol, type and tab_switch are
                    // null when absent.
                    this.product = bundle.getString("product", "pro");
                    this.subProduct = bundle.getString("subProduct", "");
                    this.marketStatus = bundle.getString("marketStatus");
                    this.fractionEnabled = bundle.getBoolean("fractionEnabled", false);
                    this.isHeldQty = bundle.getBoolean("is_held_qty", false);
                    this.streamingRic = bundle.getString("streamingRic");
                    this.ricSymbol = bundle.getString("ricSymbol");
                    this.symbol = bundle.getString("symbol");
                    this.stockType = bundle.getString("type");
                    this.tab_switch = bundle.getString("tab_switch");
                    this.isFromDashBoard = bundle.getBoolean("from_dashboard", false);
                    this.isFromGloableSearch = bundle.getBoolean("from_search", false);
                    this.isFromTrade = bundle.getBoolean("from_trade", false);
                    this.isFav = bundle.getBoolean("isFav", false);
                    this.fromOrderPlaced = bundle.getBoolean("fromOrderPlaced", false);
                    // A missing key gives 0; onCreateView replaces it unless the sheet was opened
                    // from the dashboard.
                    this.fav = bundle.getInt("fav");
                    this.arrayProduct = new ArrayList<>();
                    this.arrayInstrumentIds = new ArrayList<>();
                    this.arrayProduct.add("pro");
                    this.arrayInstrumentIds.add(this.appreciateID);
                    this.companyId.clear();
                    this.companyId.add(this.appreciateID);
                    // The pre-sized array is filled by toArray, so it ends up with exactly one
                    // element, appreciateID.
                    this.companyIdArray = new String[this.companyId.size()];
                    this.companyIdArray = this.companyId.toArray(this.companyIdArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Created after argument parsing and outside the inner try, so it still exists when
            // the arguments fail to parse.
            model = new ViewModelProvider(this).get(StockPriceViewModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_buy_now_bottom_sheet, null, false);
        stockPriceModel = new QuoteSnapshot();
        // From here on context is the hosting activity, not the one given to the constructor.
        context = getActivity();
        // The holdings reply lands in onError2 and touches btnSell, which is looked up further
        // down in this method.
        repository.getHoldingsWithFilters(this, arrayProduct, arrayInstrumentIds);
        repository.getMarketTiming(this, "UTC", true, true);
        try {
            imgClose = mRootView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(clickView -> dismiss());
            imgNetflix = mRootView.findViewById(R.id.imgNetflix);
            txvNFLX = mRootView.findViewById(R.id.txvNFLX);
            txvNetflixInc = mRootView.findViewById(R.id.txvNetflixInc);
            txvAmount = mRootView.findViewById(R.id.txvAmount);
            txvFractionEnabled = mRootView.findViewById(R.id.txvFractionEnabled);
            txv_stock_change = mRootView.findViewById(R.id.txv_stock_change);
            txvStockInfo = mRootView.findViewById(R.id.txvStockInfo);
            // Hidden on every open; nothing shown here makes it visible again.
            txvFractionEnabled.setVisibility(View.GONE);
            if (context != null) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                        .load(stockImage).dontAnimate()).placeholder(ColorUtils.getDrawable(requireActivity(), R.mipmap.ic_launcher1)))
                        .listener(new ImageLoadListener(this))
                        .into(imgNetflix);
            }
            txvNFLX.setText(stockName);
            txvNetflixInc.setText(stockDescription);
            tabLayoutBottomSheet = mRootView.findViewById(R.id.tabLayoutBottomSheet);
            viewPagerBottomSheet = mRootView.findViewById(R.id.viewPagerBottomSheet);
            btnSell = mRootView.findViewById(R.id.btnSell);
            // Sell starts disabled. The holdings reply, the quotes reply or updatePriceDisplay
            // with a positive rate can enable it.
            btnSell.setEnabled(false);
            btnDelete = mRootView.findViewById(R.id.btnDelete);
            btnAdd = mRootView.findViewById(R.id.btnAdd);
            imgFavourite = mRootView.findViewById(R.id.imgFavourite);
            // From the dashboard the argument fav is kept. From search the isFav argument decides,
            // and otherwise the portfolio check on appreciateID decides.
            if (!isFromDashBoard) {
                if (isFromGloableSearch) {
                    if (isFav) {
                        fav = R.drawable.ic_watchlist_favourite;
                    } else {
                        fav = R.drawable.ic_shape_favourite;
                    }
                } else {
                    if (AppUtils.isPortfolioSymbol(appreciateID)) {
                        fav = R.drawable.ic_watchlist_favourite;
                    } else {
                        fav = R.drawable.ic_shape_favourite;
                    }
                }
            }
            imgFavourite.setImageResource(fav);
            imgFavourite.setOnClickListener(v -> onFavouriteClicked(this));

            // Swiping is off, so pages change only through the tabs. The offscreen limit of 4
            // keeps all four pages alive.
            viewPagerBottomSheet.setUserInputEnabled(false);
            viewPagerBottomSheet.setOffscreenPageLimit(4);
            viewPagerBottomSheet.setAdapter(new ProTradePagerAdapter(requireActivity(), appreciateID, ricSymbolName, stockDescription, stockPrice, product, stockName, stockPerformer, stockPercentage, stockImage, marketStatus, ricSymbol, streamingRic, symbol, stockType, isHeldQty, 4));
            tabTitle = new String[]{getResources().getString(R.string.overview), getResources().getString(R.string.research), getResources().getString(R.string.news), getResources().getString(R.string.activity)};
            new com.google.android.material.tabs.TabLayoutMediator(tabLayoutBottomSheet, viewPagerBottomSheet, new TabConfigStrategy(this)).attach();
            tabLayoutBottomSheet.setTabIconTint(null);
            // Each pass sets the same four icons by fixed index, which assumes the mediator
            // created four tabs.
            for (int i = 0; i < tabLayoutBottomSheet.getTabCount(); i++) {
                tabLayoutBottomSheet.getTabAt(0).setIcon(R.drawable.ic_over_view_icon);
                tabLayoutBottomSheet.getTabAt(1).setIcon(R.drawable.ic_research_tab);
                tabLayoutBottomSheet.getTabAt(2).setIcon(R.drawable.ic_news_tab);
                tabLayoutBottomSheet.getTabAt(3).setIcon(R.drawable.ic_activity_tab);
            }
            tabLayoutBottomSheet.addOnTabSelectedListener(new ProTradeTabListener(this));
            // A sheet shown with this tag opens on the fourth page, index 3, instead of the first.
            if (this.getTag().equals("MarketOrderPlacedViewHistory")) {
                viewPagerBottomSheet.setCurrentItem(3);
            }
            SelectableItem selectableItemPro = new SelectableItem();
            selectableItemPro.setName(getString(R.string.pro_trade));
            selectableItemPro.setImage(R.drawable.ic_pro_trade_order_type_logo);
            addressOption.add(selectableItemPro);

            SelectableItem selectableItemFraction = new SelectableItem();
            selectableItemFraction.setName("Fraction");
            selectableItemFraction.setImage(R.drawable.ic_fraction_order_type_logo);
            addressOption.add(selectableItemFraction);

            btnBuy = mRootView.findViewById(R.id.btnBuy);
            // subProduct defaults to "" when absent, which keeps buy and sell visible.
            // "fractionByo" swaps them for delete and reads subPosition, and "addFractionByo"
            // swaps them for add.
            if (subProduct.equals("fractionByo")) {
                btnBuy.setVisibility(View.INVISIBLE);
                btnSell.setVisibility(View.INVISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
                subPosition = this.getArguments().getInt("subPosition");
            } else if (subProduct.equals("addFractionByo")) {
                btnBuy.setVisibility(View.INVISIBLE);
                btnSell.setVisibility(View.INVISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
            }
            btnAdd.setOnClickListener(new AddFractionClickListener(this));
            btnDelete.setOnClickListener(new DeleteFractionClickListener(this));
            btnSell.setOnClickListener(new SellClickListener(this));
            btnBuy.setOnClickListener(new BuyClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With a null rate the call may return a rate at once. A non-null result is applied
            // now; a null one leaves ratesUSD at 0 and the display waits for
            // onConversionRateReceived.
            Double result = new AppUtils().requestConversionRate(null, this);
            if (result != null) {
                ratesUSD = result;
                updatePriceDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The observer is subscribed directly and also tracked in compositeDisposable, so
            // onDestroy ends the subscription.
            io.reactivex.Observable priceStream = DataStreamHolder.getInstance().getSingleRicModelStream();
            PriceStreamObserver priceStreamObserver = new PriceStreamObserver(this);
            observer = priceStreamObserver;
            priceStream.subscribe(priceStreamObserver);
            compositeDisposable.add(priceStreamObserver);
        } catch (Exception e) {
            e.toString();
        }
        if (ApplicationData.instance.getMarketCloseResponse() != null && ApplicationData.instance.getMarketCloseResponse().getData() != null && ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus() != null) {
            // The status must equal "market_open" exactly here, while updatePriceDisplay ignores
            // letter case.
            if (ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    if (streamingRic == null) {
                        // Without a streamingRic argument the topic is built from the RIC name;
                        // for example, ricSymbolName "ABC.O" gives "ric/ABC.O". This topic is also
                        // what processMqttMessage compares against.
                        streamingRic = "ric/" + ricSymbolName;
                    }
                    AppUtils.subscribeToTopic(streamingRic);
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    e.printStackTrace();
                }
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the price stream first, then drops the MQTT topic and the broadcast receiver
        // registered in onResume.
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
    }

    /**
     * A tick is kept only when its topic equals streamingRic, ratesUSD is non-zero, and last
     * price, percent change and net change are all present with a non-zero net change, so a tick
     * with zero net change is dropped. The stored values are not multiplied by ratesUSD; the
     * shared snapshot is published through DataStreamHolder.
     */
    public static void processMqttMessage(StockDetailsBottomSheet fragment, String topic, String message) {
        try {
            boolean isValidJson = PahoMqttClient.isValidJson(message);

            if (isValidJson) {
                fragment.mqttMessageResponse = new com.google.gson.Gson().fromJson(message, QuoteData.class);

                if (topic != null && topic.equals(fragment.streamingRic)) {
                    if (fragment.ratesUSD != 0.0) {
                        if (fragment.mqttMessageResponse.getCfLast() != null && fragment.mqttMessageResponse.getPctchng() != null && fragment.mqttMessageResponse.getNetchng1() != null && fragment.mqttMessageResponse.getNetchng1() != 0.0 && fragment.ratesUSD != 0.0) {
                            fragment.stockPriceModel.setStreamingRic(fragment.streamingRic);
                            fragment.stockPriceModel.setCfLast(fragment.mqttMessageResponse.getCfLast());
                            fragment.stockPriceModel.setNetChange(fragment.mqttMessageResponse.getNetchng1());
                            fragment.stockPriceModel.setPercentage(fragment.mqttMessageResponse.getPctchng());
                            DataStreamHolder.getInstance().setSingleRicModel(fragment.stockPriceModel);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static getters and setters below expose the sheet's private fields to code outside the
     * class. Each one reads or writes the field directly.
     */
    public static String getAppreciateID(StockDetailsBottomSheet fragment) {
        return fragment.appreciateID;
    }

    public static boolean getFromTrade(StockDetailsBottomSheet fragment) {
        return fragment.isFromTrade;
    }

    public static String getMarketStatus(StockDetailsBottomSheet fragment) {
        return fragment.marketStatus;
    }

    public static String getProduct(StockDetailsBottomSheet fragment) {
        return fragment.product;
    }

    public static double getRatesUSD(StockDetailsBottomSheet fragment) {
        return fragment.ratesUSD;
    }

    public static String getRicSymbol(StockDetailsBottomSheet fragment) {
        return fragment.ricSymbol;
    }

    public static String getRicSymbolName(StockDetailsBottomSheet fragment) {
        return fragment.ricSymbolName;
    }

    public static String getStockDescription(StockDetailsBottomSheet fragment) {
        return fragment.stockDescription;
    }

    public static String getStockImage(StockDetailsBottomSheet fragment) {
        return fragment.stockImage;
    }

    public static String getStockName(StockDetailsBottomSheet fragment) {
        return fragment.stockName;
    }

    public static String getStockPercentage(StockDetailsBottomSheet fragment) {
        return fragment.stockPercentage;
    }

    public static String getStockPerformer(StockDetailsBottomSheet fragment) {
        return fragment.stockPerformer;
    }

    public static double getStockPrice(StockDetailsBottomSheet fragment) {
        return fragment.stockPrice;
    }

    public static String getStockType(StockDetailsBottomSheet fragment) {
        return fragment.stockType;
    }

    public static String getStreamingRic(StockDetailsBottomSheet fragment) {
        return fragment.streamingRic;
    }

    /**
     * Returns the array itself, so a caller that changes an entry changes the sheet's titles; null
     * before onCreateView.
     */
    public static String[] getTabTitle(StockDetailsBottomSheet fragment) {
        return fragment.tabTitle;
    }

    /**
     * View references are null until onCreateView has run.
     */
    public static AppCompatTextView getTxvAmount(StockDetailsBottomSheet fragment) {
        return fragment.txvAmount;
    }

    public static AppCompatTextView getTxvStockChange(StockDetailsBottomSheet fragment) {
        return fragment.txv_stock_change;
    }

    /**
     * Makes onCodeText take the buy path, with its market-timing and onboarding checks.
     */
    public static void clearSellSelection(StockDetailsBottomSheet fragment) {
        fragment.isSellSelected = false;
    }

    /**
     * A later quote reply or updatePriceDisplay call replaces this value again.
     */
    public static void setStockPrice(StockDetailsBottomSheet fragment, double value) {
        fragment.stockPrice = value;
    }

    public static double getSuggestedStockPrice(StockDetailsBottomSheet fragment) {
        return fragment.suggestedStockPrice;
    }

    /**
     * Buy and sell are gated only on ratesUSD being positive. When the market is open and a cached
     * last-traded quote has a non-zero last price, the price is that quote times the rate; for
     * example 12.5 times 80 gives 1000. Otherwise the current stockPrice and the launch percentage
     * are shown and fresh quotes are requested, and onError2 handles the reply.
     */
    public final void updatePriceDisplay() {
        try {
            if (ratesUSD > 0) {
                btnBuy.setEnabled(true);
                btnSell.setEnabled(true);

            } else {
                btnBuy.setEnabled(false);
                btnSell.setEnabled(false);
            }

            if (marketStatus != null && marketStatus.equalsIgnoreCase("market_open")) {
                QuoteSnapshot quoteSnapshot = LastTradedValues.getLastTradedValue(streamingRic);
                if (quoteSnapshot != null && quoteSnapshot.getCfLast() != null && quoteSnapshot.getCfLast() != 0.0 && quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                    stockPrice = quoteSnapshot.getCfLast() * ratesUSD;
                    // The net change and percentage are turned into a label with the same rate, so
                    // the change matches the converted price.
                    priceValue = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), ratesUSD);
                    txvStockInfo.setText(stockType);
                    if (stockPrice == 0.0) {
                        txvAmount.setText("-");
                    } else {
                        txvAmount.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(Double.valueOf(stockPrice))));
                    }

                    model.getStockPrice().setValue(stockPrice);
                    AppUtils.setChangeColor(context, requireActivity().getResources().getString(R.string.rupee_symbol) + priceValue, txv_stock_change);
                } else {
                    txvAmount.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(Double.valueOf(stockPrice))));
                    AppUtils.setChangeColor(context, requireActivity().getResources().getString(R.string.rupee_symbol) + stockPercentage, txv_stock_change);
                    // The same fallback as the closed-market branch below; the quotes reply
                    // replaces these placeholder values.
                    repository.getRkdQuotes(this, companyIdArray);
                }
            } else {
                txvAmount.setText(String.format("%s%s", getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(Double.valueOf(stockPrice))));
                AppUtils.setChangeColor(context, requireActivity().getResources().getString(R.string.rupee_symbol) + stockPercentage, txv_stock_change);
                repository.getRkdQuotes(this, companyIdArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
