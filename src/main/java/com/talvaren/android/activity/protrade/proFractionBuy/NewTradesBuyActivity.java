package com.talvaren.android.activity.protrade.proFractionBuy;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.minimodule.yes_bank.TransferFundsExternallyBottomFragment;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.profile.SettingsPreferenceBottomFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConsumeTouchListener;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ManropeTypefaceHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AccountPdtResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;

import app.bankaccount.AccountResponse;
import app.callback4.FlagListener;
import compat.ColorUtils;
import app.binding.NewTradesBuyBinding;
import info.mqtt.android.service.MqttAndroidClient;
import app.model.instrument.InstrumentListResponse;
import app.invite2.InviteResponse;
import app.market.MarketResponse;
import app.model.ApiResponse;
import app.pojo.mqtt.QuoteData;
import request.BuyAmountCallback;
import request.BuyListCallback;
import request.ConditionalReviewOrderClickListener;
import request.ReviewOrderClickListener;
import request.ValueSetter;
import app.wallet.BalanceResponse;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the callback target for its own repository calls: each request passes this, and the
 * results are routed by endpoint string into onError2 or onComplete. The ValueSetter setters store
 * order inputs in the fields that restartWithState saves. The conversion-rate, SIM-binding and
 * user-config interfaces close the loops started by updateRates, requestSimPermissions and
 * loadCustomerDetails.
 */
public class NewTradesBuyActivity extends BaseActivity implements ApiCallback, FlagListener, AppUtils.ConversionRateCallback, ValueSetter, SimBindingScreens.SimBindingCloseListener, UserConfigManager.UserConfigListener {

    private static final String TAG = StockDetailsBottomSheet.class.getName();
    /**
     * Inflated in onCreate before setupViews runs. Every method here reaches its views through it,
     * and readIntentExtras also writes loading text through it when fromOrderPlaced is set.
     */
    NewTradesBuyBinding binding;
    private Context mContext;
    /**
     * The stock identity and display fields start empty. readIntentExtras overwrites one only when
     * its extra exists, so a later intent without that extra keeps the earlier value. They feed
     * ProFractionPagerAdapter and are sent back to StockDetailsActivity on back navigation.
     */
    private String stockName = "";
    private String stockDescription = "";
    private String stockPerformer = "";
    private String stockPercentage = "";
    private String stockImage = "";
    private String ricSymbolName = "";
    private String appreciateId = "";
    /**
     * Compared with "market_open" and "market_close" to pick labels and price sources. It is first
     * taken from the "marketStatus" extra, then replaced by the market-timing result in onError2.
     */
    protected String marketStatus = "";
    private String ric = "";
    /**
     * Key shared by the live-price paths: the topic passed to subscribeToTopic and
     * unsubscribeFromTopic, the topic handleMqttMessage must match, and the key for
     * LastTradedValues lookups.
     */
    private String streamingRic = "";
    /**
     * readIntentExtras rebuilds this list with exactly one entry, appreciateId, and copies it into
     * companyIdArray. That array is the id set fetchCashBalanceAndQuotes sends to getRkdQuotes,
     * and onError2 reads only element 0 of the quote data.
     */
    protected ArrayList<String> companyId = new ArrayList<>();
    private String[] companyIdArray = new String[]{};
    /**
     * Price in the display currency: the USD price times getCurrencyRate. The intent value is used
     * until the quotes result replaces it, rounds it to two decimals and hands it to both order
     * pages.
     */
    private double stockPrice;
    /**
     * Rate that converts USD prices for the rupee display, set by updateRates. It stays 0.0 until
     * a non-null rate arrives. While it is 0 and rupees are shown, every converted price is 0 and
     * handleMqttMessage skips its updates.
     */
    protected double ratesUSD = 0.0;
    private ProFractionPagerAdapter viewPagerSelectOrderTypeAdapter;
    /**
     * Kept so setupViewPager can detach the previous listener before attaching a new one.
     * setupViewPager runs again from refreshStockDetails on every onNewIntent, and without the
     * removal each run would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set from the "inviteReceived" extra. When it is true and fromOrderPlaced is false,
     * refreshStockDetails fetches the invite tracker; returning from a placed order clears it.
     */
    private boolean inviteReceived = false;
    /**
     * Tracker details read from the "tracker_uuid", "tracker_name" and "tracker_expires" extras of
     * getIntent(). onNewIntent replaces that intent only when fromOrderPlaced is true.
     */
    private String trackerUuid = "";
    private String trackerName = "";
    private String trackerExpires = "";
    /**
     * Gates the invite popup in onError2: while it is true, the tracker result only fills fields.
     * refreshStockDetails and the Fraction tab set it true before fetching the tracker; the Pro
     * tab and a "proTab" moduleTab set it false.
     */
    private boolean isChecked= false;
    private String bannerText = "";
    private AppCompatImageView imgUpArrow;
    /**
     * Registered through the setters further down. The review button and the slider read them back
     * through the static getters and cast them to the two fragment types before calling
     * validateOrder.
     */
    private ReviewOrderClickListener reviewOrderClickListener;
    private ConditionalReviewOrderClickListener reviewOrderClickListenerConditional;
    /**
     * Raw USD price (CF_BID, or CF_CLOSE when the bid is 0) with no conversion. It is passed to
     * both order pages alongside the converted stockPrice.
     */
    private double stockPriceUsd;
    /**
     * Cash Balance Response
     */
    private BalanceResponse cashBalanceResponse;
    private double availableFundBalance;
    /**
     * Filled from the quotes result, each already multiplied by getCurrencyRate. A field is
     * written only when its source value is non-zero, so a 0 in the response keeps the previous
     * value.
     */
    private double askPrice = 0.0;
    private double bidPrice = 0.0;
    private double cfClose = 0.0;
    private double cfOpen = 0.0;
    /**
     * Highest bid handed to both order pages: CF_BID when it is non-zero, else CF_CLOSE, converted
     * to the display currency.
     */
    private double bidPriceMIT = 0.0;

    /**
     * Receives the same value as bidPriceMIT whenever the quotes result writes it.
     */
    private double cfLastPrice = 0.0;
    private double cfOpenPrice = 0.0;
    private double cfClosePrice = 0.0;

    /**
     * Stop-price bounds worked out in USD and then converted. The buy bound is CF_ASK (market
     * open) or CF_CLOSE (market closed) plus STOP_ORDER_5_CENTS_VALIDATION; the sell bound is
     * CF_BID or CF_OPEN minus it. With dollars selected (rate 1), an ask of 10.00 and the constant
     * c gives 10.00 + c. Only the buy bound is passed on, to the conditional page.
     */
    private double stopPriceBuy5Cents = 0.0;
    private double stopPriceSell5Cents = 0.0;

    private String getTimeDate;
    private String currentTime;
    /**
     * The Fraction page's order-type choice and its position, stored by setQuantity and
     * setDestinationId. They are pushed to the page after each quotes result and written to the
     * intent by restartWithState.
     */
    private int marketOrderSelectedPosition;
    private String marketOrderSelectedType;
    /**
     * Every use casts this to NewTradesMarketOrderTypeFragment, so it has to hold that page before
     * prices or balances arrive. All calls on it sit inside try blocks that catch Exception.
     */
    protected BuyAmountCallback stockPriceInterface;
    /**
     * Instrument type from the "type" extra. The quotes result's type replaces it, and it is then
     * passed to both pages and to StockDetailsActivity.
     */
    private String type;
    /**
     * Fraction quantity input. It is cleared by clear() and by an onNewIntent carrying
     * fromOrderPlaced, and carried across restartWithState.
     */
    private double enteredQuantityFraction;
    /**
     * One mutable snapshot, created in setupViews and reused for every MQTT message. Fields that a
     * message lacks keep their earlier values when the snapshot is published again.
     */
    QuoteSnapshot stockPriceModel;
    /**
     * Built by setMarketClosedLabel to scroll the closed-market label. The quotes result starts it
     * only when the market is closed, and the label's touch listener pauses it while a finger is
     * down.
     */
    ObjectAnimator animator;
    private String cardSmallDescription = "";
    QuoteData mqttMessageResponse;
    /**
     * Used only by onDestroy, which unsubscribes when pahoMqttClient is non-null.
     */
    private MqttAndroidClient mqttAndroidClient;
    private String createdTime;
    private PahoMqttClient pahoMqttClient;
    /**
     * Remaining-time text between the tracker's created and expiry times, appended to the
     * invite-expires text in the popup. It keeps its previous value when a parse fails.
     */
    private String finalCalculation = "";
    /**
     * A single popup instance reused for every tracker result. The isAdded check stops a second
     * show while it is still attached.
     */
    FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    /**
     * Watches the keyboard over the formTradesBuy root view and reports to a BuyBottomCardListener
     * bound to this activity.
     */
    protected SoftKeyboardStateHelper softKeyboardStateHelper;
    protected SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;
    protected RestRepository repository;
    /**
     * Owns the price observer's subscription. onDestroy disposes it, which ends delivery from the
     * RxJava stream to this activity.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    String connectionStatus = "";
    int connectRetryCount = 0;
    String mqttPricePercentage = "";
    private String userProfile;
    private String userName;
    private String companyIcon;
    /**
     * Every use casts this to ConditionalOrderTypeFragment, the page behind the Pro tab, mirroring
     * stockPriceInterface for the Fraction page.
     */
    protected BuyListCallback stockPriceInterfaceConditional;
    io.reactivex.observers.DisposableObserver<QuoteSnapshot> observer;
    private double proConditionalTradeAmount;
    /**
     * Fraction amount input, kept as BigDecimal. restartWithState stores it as a Serializable
     * extra, and readIntentExtras casts it back.
     */
    private BigDecimal enteredAmountFraction = new BigDecimal("0");
    /**
     * Pro page inputs, returned to the page after each quotes result. restartWithState writes them
     * only when moduleTab is "proTab", and an onNewIntent with fromOrderPlaced zeroes the amount
     * and quantity.
     */
    private double enteredAmountPro = 0.0;
    private int enteredProQuantity = 0;
    private String selectedOrderType = "";
    private int selectedOrderTypePosition = 0;
    /**
     * Picks the starting tab. "proTab" in any case opens the Pro page, any other non-empty value
     * the Fraction page, and null or empty just checks the Fraction button. Set from the
     * "moduleTab" extra or through setBankName.
     */
    protected String moduleTab = "";
    /**
     * Stored by setStopPrice. The transfer branch of the review button multiplies it by ratesUSD
     * for its analytics amount, and the quotes result returns it to the Fraction page.
     */
    private double amountDollar = 0.0;
    /**
     * Number strings made by String.valueOf in setNotional and setUnitPrice. startAddFunds parses
     * totalTransferAmount back to a double and forwards both strings to the transfer review
     * screen.
     */
    private String totalTransferAmount = "";
    private String totalDepositAmount = "";
    /**
     * Request code passed to requestPermissionsCompat and matched again in
     * onRequestPermissionsResult.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;
    /**
     * True when the screen is reopened after an order was placed. Prices then show loading text,
     * the invite flag is cleared, and onNewIntent zeroes the entered inputs.
     */
    protected boolean fromOrderPlaced = false;
    /**
     * Switches to dollar display: getCurrencyRate returns 1.0, getCurrencySymbol returns the
     * dollar symbol, and the flag is pushed to both order pages.
     */
    boolean isDollarSelected = false;

    /**
     * Factor applied to every USD price shown here. With ratesUSD 80 and a 10.00 USD price, the
     * rupee display is 800.00; with dollars selected the factor is 1.0 and the price stays 10.00.
     */
    public final double getCurrencyRate() {
        return isDollarSelected ? 1.0 : ratesUSD;
    }
    public final double getStockPrice() {
        return stockPrice;
    }
    public final double getStockPriceUsd() {
        return stockPriceUsd;
    }

    /**
     * Prefix for every displayed amount. Both it and getCurrencyRate follow isDollarSelected, so
     * the symbol always matches the factor.
     */
    public final String getCurrencySymbol() {
        return getResources().getString(isDollarSelected ? R.string.dollar_symbol : R.string.rupee_symbol);
    }

    /**
     * Receives the "mqttData" local broadcasts registered in onResume and removed in onDestroy. It
     * reads the "topic" and "newData" extras and forwards only valid JSON to handleMqttMessage.
     * Invalid payloads are dropped without notice, and exceptions are printed and swallowed.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String topic = intent.getStringExtra("topic");
                String newData = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(newData)) {
                    handleMqttMessage(topic, newData); // Process MQTT message in activity
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Its length of two is used as the pager's offscreen page limit, so both pages stay created
     * and can receive prices while hidden.
     */
    public static final String[] tabName = {"Fraction", "Pro"};
    /**
     * Bank details filled by the user_account_details result. isCustIdAvailable becomes true only
     * on a success code with data, and the transfer branch of the review button does nothing until
     * then.
     */
    String acc_no = null;
    String acc_type = null;
    String ifsc_code = null;
    String customer_id = null;
    String bank_name = null;
    boolean isCustIdAvailable = false;

    /**
     * Inflates the binding and installs the keyboard listener, then hands the rest of start-up to
     * setupViews. Any exception is printed, and the screen stays as far as it got.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding =NewTradesBuyBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            androidx.datastore.preferences.b_2.logScreenOpen("TadesBuy");

            AppUtils.capitalizeSlideText(binding.btnSlideReviewOrder);
            mContext = this;
            AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
            repository = RestRepository.getInstance();
            softKeyboardStateHelper = new SoftKeyboardStateHelper(this, findViewById(R.id.formTradesBuy));
            softKeyboardStateListener = new BuyBottomCardListener(this);
            softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener);
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs start-up in a fixed order: clear an old animator, read the intent, start the rate and
     * market-timing chain, build the header and pager, subscribe to the price stream, then
     * subscribe to the MQTT topic. The intent must be read first because streamingRic,
     * marketStatus and the stock fields feed every later step.
     */
    public final void setupViews() {
        try {
            // Listeners are removed before end and cancel, so ending a stale animation fires no
            // listener callbacks.
            if (animator != null) {
                animator.removeAllListeners();
                animator.end();
                animator.cancel();
            }
            readIntentExtras(getIntent());
            // A null argument asks AppUtils for a rate. When one comes back, market timing and
            // customer details are requested, and the market-timing result in onError2 goes on to
            // request cash balance and quotes.
            updateRates(null);
            try {
                binding.ivBack.setOnClickListener(new ClickDispatcher(this, 10));
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshStockDetails();

            // Created before the subscription because handleMqttMessage writes into this object.
            stockPriceModel = new QuoteSnapshot();
            try {
                io.reactivex.disposables.CompositeDisposable disposables = compositeDisposable;
                // BuyPriceObserver receives each QuoteSnapshot published through DataStreamHolder.
                // Adding it to compositeDisposable ties its lifetime to onDestroy.
                io.reactivex.Observable priceStream = DataStreamHolder.getInstance().getSingleRicModelStream();
                BuyPriceObserver priceObserver = new BuyPriceObserver(this);
                observer = priceObserver;
                priceStream.subscribe(priceObserver);
                disposables.add(priceObserver);
            } catch (Exception e) {
                e.toString();
            }


            // With no cached user config, the app is restarted. The topic is subscribed only when
            // the config's own market status is "market_open", whatever the marketStatus field
            // holds.
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {

                    try {
                        AppUtils.subscribeToTopic(streamingRic);
                    } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AppUtils.restartApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the header from the current fields and rebuilds the pager; it runs from setupViews
     * and again from every onNewIntent. An invite tracker is fetched only when inviteReceived is
     * set and the screen was not reopened after a placed order.
     */
    public final void refreshStockDetails() {
        try {
            if (fromOrderPlaced) {
                inviteReceived = false;
            } else {
                if (inviteReceived) {
                    trackerUuid = getIntent().getStringExtra("tracker_uuid");
                    trackerName = getIntent().getStringExtra("tracker_name");
                    trackerExpires = getIntent().getStringExtra("tracker_expires");
                    isChecked = true;
                    // isChecked was set just before the request, so this tracker result fills
                    // fields without opening the popup.
                    repository.getInviteTrackers(this, trackerUuid);

                }
            }
            // Glide shows the default symbol drawable until the stockImage URL has loaded.
            com.bumptech.glide.Glide.with(this).load(stockImage).placeholder(ColorUtils.getDrawable(mContext, R.drawable.ic_symbol_default)).into(binding.imgSymbol);
            binding.txvSymbolName.setText(stockName);
            binding.txvSymbolDesc.setText(stockDescription);
            binding.txvSymbolDesc.setTextColor(ColorUtils.getColor(mContext, R.color.text_55555A));
            // The intent price is shown first, so the header has a value before any cached or
            // fetched price arrives.
            binding.txvSymbolValue.setText(String.format("%s%s", getCurrencySymbol(), NumberFormatUtils.formatAmount(stockPrice)));
            AppUtils.setChangeColor(this, stockPercentage, binding.txvSymbolHighLowValue);
            // When the market is open, a cached last-traded snapshot replaces the intent price.
            // This happens only if its last price is present and non-zero and both change values
            // exist. Example: a cached last of 12.50 with ratesUSD 80 shows 800 times 12.50, that
            // is 1000.00, in rupees.
            if (marketStatus.equalsIgnoreCase("market_open")) {
                QuoteSnapshot cachedSnapshot = LastTradedValues.getLastTradedValue(streamingRic);
                if (cachedSnapshot != null && cachedSnapshot.getCfLast() != null && cachedSnapshot.getCfLast() != 0 && cachedSnapshot.getNetChange() != null && cachedSnapshot.getPercentage() != null) {
                    stockPrice = cachedSnapshot.getCfLast() * getCurrencyRate();
                    String formattedChange = AppUtils.getChangeLabel(cachedSnapshot.getNetChange(), cachedSnapshot.getPercentage(), getCurrencyRate());
                    stockPercentage = formattedChange;
                    binding.txvSymbolValue.setText(String.format("%s%s", getCurrencySymbol(), NumberFormatUtils.formatAmount(stockPrice)));
                    AppUtils.setChangeColor(this, stockPercentage, binding.txvSymbolHighLowValue);
                }
            }
            binding.viewPagerSelectOrderType.setOffscreenPageLimit(tabName.length);
            setupViewPager();
            // Switches tabs from the radio buttons. Fraction moves to page 0, hides the bid/ask
            // panel cl2, fetches the invite again and resets both pages. Pro moves to page 1,
            // shows cl2 with bid/ask labels when the market is open or open/close labels
            // otherwise, and clears isChecked.
            binding.rgFractionPro.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.rbFraction) {
                    ManropeTypefaceHelper.applyManropeFonts(this, binding.rbFraction, binding.rbPro);
                    binding.rbFraction.setChecked(true);
                    binding.viewPagerSelectOrderType.setCurrentItem(0);
                    binding.cl2.setVisibility(View.GONE);
                    androidx.datastore.preferences.b_2.logTabSelectionClick("TradesBuy", "Trade");
                    // The tracker uuid is read again from getIntent() and isChecked is set true,
                    // so the tracker response fills fields without opening the popup.
                    if (isInviteReceived(NewTradesBuyActivity.this)) {
                        setTrackerUuid(NewTradesBuyActivity.this, getIntent().getStringExtra("tracker_uuid"));
                        getTrackerUuid(NewTradesBuyActivity.this);
                        setChecked(NewTradesBuyActivity.this, true);
                        repository.getInviteTrackers(NewTradesBuyActivity.this, getTrackerUuid(NewTradesBuyActivity.this));
                    }
                    // Clears the error and restores the order text before both pages are reset;
                    // proceedIfValid gets false here and true on the Pro branch.
                    resetReviewButton();
                    ((NewTradesMarketOrderTypeFragment) stockPriceInterface).resetPaymentState();
                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).proceedIfValid(false);
                    setReviewButtonVisibility(true);
                } else {
                    ManropeTypefaceHelper.applyManropeFonts(this, binding.rbPro, binding.rbFraction);
                    binding.rbPro.setChecked(true);
                    binding.viewPagerSelectOrderType.setCurrentItem(1);
                    binding.cl2.setVisibility(View.VISIBLE);
                    androidx.datastore.preferences.b_2.logTabSelectionClick("TradesBuy", "Fraction");
                    if (marketStatus.equalsIgnoreCase("market_open")) {
                        binding.txvOpenPrice.setText(getResources().getString(R.string.highest_bid));
                        binding.txvClosePrice.setText(getResources().getString(R.string.lowest_ask));
                    } else {
                        binding.txvOpenPrice.setText(getResources().getString(R.string.open_price));
                        binding.txvClosePrice.setText(getResources().getString(R.string.close_price));
                    }
                    isChecked = false;
                    resetReviewButton();
                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).proceedIfValid(true);
                    setReviewButtonVisibility(true);
                }
            });
            binding.tvBuyingPowerValue.setTextColor(ColorUtils.getColor(this, R.color.text_000000));
            // The button's current text chooses the action, compared case-insensitively with
            // string resources: add funds, the day-trading settings sheet, the SIM permission flow
            // for account linking, the external transfer sheet, or order validation for the
            // place-order and time-in-force texts. The show*Error methods set these texts, and
            // updateReviewButtonState restores the order texts.
            binding.btnReviewOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (binding.btnReviewOrder.getText().toString().equalsIgnoreCase(getResources().getString(R.string.add_funds_to_buying_power))) {
                        startAddFunds();
                    } else if (binding.btnReviewOrder.getText().toString().equalsIgnoreCase(getResources().getString(R.string.pattern_day_trading_error_new_title))) {
                        SettingsPreferenceBottomFragment fragment = new SettingsPreferenceBottomFragment();
                        fragment.show(getSupportFragmentManager(), fragment.getTag());
                    } else if (binding.btnReviewOrder.getText().toString().equalsIgnoreCase(getResources().getString(R.string.link_account_add_funds))) {
                        // Both analytics trackers record the link-account step before the
                        // permission flow starts.
                        AnalyticsTracker.sendStatusEvent(NewTradesBuyActivity.this, "link account", "NewTradesBuyActivity", true, "");
                        MixpanelEvents.trackSectionStatus(NewTradesBuyActivity.this, "link account", "NewTradesBuyActivity", true);
                        MixpanelEvents.trackSectionStatus(NewTradesBuyActivity.this, "link account", "NewTradesBuyActivity", true);
                        requestSimPermissions();
                    } else if (binding.btnReviewOrder.getText().toString().equalsIgnoreCase(getResources().getString(R.string.transfer_funds_externally))) {
                        // Needs the bank details from user_account_details; before they arrive, a
                        // click on the transfer text does nothing.
                        if (isCustIdAvailable) {
                            AnalyticsTracker.sendAmountEvent(NewTradesBuyActivity.this, "transfer", "NewTradesBuyActivity", getAmountDollar(NewTradesBuyActivity.this) * ratesUSD);
                            MixpanelEvents.trackLrsTransfer(NewTradesBuyActivity.this, "NewTradesBuyActivity", getAmountDollar(NewTradesBuyActivity.this) * ratesUSD);
                            // The sheet receives the customer id from loadCustomerDetails and the
                            // bank fields from the account-details result; any of them can still
                            // be null.
                            TransferFundsExternallyBottomFragment fragment = new TransferFundsExternallyBottomFragment();
                            Bundle arguments = new Bundle();
                            arguments.putString("cust_id", customer_id);
                            arguments.putString("acc_no", acc_no);
                            arguments.putString("acc_type", acc_type);
                            arguments.putString("ifsc_code", ifsc_code);
                            arguments.putString("bank_name", bank_name);
                            if (fragment.isAdded()) return;
                            fragment.setCancelable(true);
                            fragment.setArguments(arguments);
                            fragment.show(getSupportFragmentManager(), fragment.getTag());
                        }
                    } else {
                        // Any other text, such as the add-funds text, falls through without action
                        // here.
                        if (binding.btnReviewOrder.getText().toString().equalsIgnoreCase(getResources().getString(R.string.place_order)) || binding.btnReviewOrder.getText().toString().equalsIgnoreCase(getResources().getString(R.string.set_time_in_force))) {
                            androidx.datastore.preferences.b_2.logTradesBuyReviewOrderClick(getStockName(NewTradesBuyActivity.this));

                            // The checked tab picks which page's validateOrder runs; both pages
                            // are called with false.
                            if (binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction) {
                                ((NewTradesMarketOrderTypeFragment) getReviewOrderClickListener(NewTradesBuyActivity.this)).validateOrder(false);
                            } else {
                                ((ConditionalOrderTypeFragment) getReviewOrderClickListenerConditional(NewTradesBuyActivity.this)).validateOrder(false);
                            }
                        }
                    }
                }
            });

            // The slider neither animates its completion nor rotates its icon. It is reset by hand
            // when an error is showing.
            binding.btnSlideReviewOrder.setAnimateCompletion(false);
            binding.btnSlideReviewOrder.setRotateIcon(false);
            // After a completed slide, the completed icon shows for 500 ms. Then a visible error
            // cancels by resetting the slider and its icon; otherwise the checked tab's page
            // validates, the same as a button click.
            binding.btnSlideReviewOrder.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
                @Override
                public void onSlideComplete(@NonNull SlideToActView view) {
                    binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon_complete);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Visible error text means an earlier check failed, so the slider
                            // returns to its start and nothing is validated.
                            if (binding.tvError.getVisibility() == View.VISIBLE) {
                                try {
                                    NewTradesBuyActivity.this.binding.btnSlideReviewOrder.resetSlider();
                                    NewTradesBuyActivity.this.binding.btnSlideReviewOrder.setSliderIcon(R.drawable.ic_slider_icon);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            androidx.datastore.preferences.b_2.logTradesBuyReviewOrderClick(getStockName(NewTradesBuyActivity.this));
                            if (NewTradesBuyActivity.this.binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction) {
                                ((NewTradesMarketOrderTypeFragment) getReviewOrderClickListener(NewTradesBuyActivity.this
                                )).validateOrder(false);
                            } else {
                                ((ConditionalOrderTypeFragment) getReviewOrderClickListenerConditional(NewTradesBuyActivity.this)).validateOrder(false);
                            }
                        }
                    }, 500);
                }
            });
            // Expands or collapses the buying-power details and flips the arrow icon to match.
            binding.clData.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (binding.clBuying.getVisibility() == View.GONE) {
                        binding.clBuying.setVisibility(View.VISIBLE);
                        binding.ivExpandBuyingPower.setImageDrawable(ColorUtils.getDrawable(NewTradesBuyActivity.this, R.drawable.ic_arrow_circle_up_indigo));
                    } else {
                        binding.clBuying.setVisibility(View.GONE);
                        binding.ivExpandBuyingPower.setImageDrawable(ColorUtils.getDrawable(NewTradesBuyActivity.this, R.drawable.ic_arrow_circle_indigo));
                    }
                }
            });
            // ConsumeTouchListener is attached to the scroll view and receives every touch on it.
            binding.scrollView.setOnTouchListener(new ConsumeTouchListener());
            // Pauses the closed-market label's scroll while a finger is down or moving, and
            // resumes it on up or cancel. Returning true consumes every touch on the label.
            binding.txvCloseMarketLabel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) ||
                            (event.getAction() == MotionEvent.ACTION_MOVE)) {
                        animator.pause();
                    } else if ((event.getAction() == MotionEvent.ACTION_UP) ||
                            (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                        animator.resume();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Bounds for the animation in setMarketClosedLabel: the container width as the start offset,
     * and the label width plus 50 px as the distance past the left edge.
     */
    float halfViewWidth2;

    float halfViewWidth;

    /**
     * Handles API results by endpoint and chains the next request. Market timing sets marketStatus
     * and requests cash balance and quotes; cash balance requests the day-trade status. Quotes
     * fill the prices and push them into both pages, while account details and the invite tracker
     * fill fields and may open the invite popup. Any exception is printed and swallowed, leaving
     * the rest of that branch undone.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onError2(final Object resultObj, String endPoint) {
        try {
            switch (endPoint) {
                case "v1/rkd/market_timing/":
                    // Hides the market shimmer whatever the result.
                    ViewUtils.toggleViewPair(binding.shimmerMarket.shimmerMain, binding.clMarket, false);
                    if (resultObj != null) {
                        MarketResponse response = (MarketResponse) resultObj;
                        if (response.getData() != null) {
                            // Only the message "market_open" counts as open. Any other message,
                            // including null, is treated as closed and builds the scrolling label.
                            if (response.getMessage() != null && response.getMessage().equals("market_open")) {
                                marketStatus = "market_open";
                                binding.ivLiveMarket.setImageResource(R.drawable.ic_live_icon);
                                binding.tvTradesBuy.setText(getResources().getString(R.string.live_market));
                                binding.llCloseMarketLabel.setVisibility(View.GONE);
                            } else {
                                marketStatus = "market_close";
                                binding.ivLiveMarket.setImageResource(R.drawable.ic_closed_icon);
                                binding.tvTradesBuy.setText(getResources().getString(R.string.close_market));
                                // The animator has to exist before the quotes result, which starts
                                // it when the market is closed.
                                setMarketClosedLabel(response);
                            }
                            // Requested only when the response has data, so a market-timing result
                            // without data ends the chain here.
                            fetchCashBalanceAndQuotes();
                        }
                    }
                    break;
                case "v3/rkd/get_quotes/": {
                    // Both shimmers are hidden whatever the quote result is.
                    ViewUtils.toggleViewPair(binding.shimmerStockDetails.shimmerMain, binding.cvStockDetails, false);
                    ViewUtils.toggleViewPair(binding.shimmerFractionProDetails.shimmerMain, binding.clFractionPro, false);
                    // marketStatus was set by the market-timing result, and setMarketClosedLabel
                    // has already built the animator started here.
                    if (marketStatus.equalsIgnoreCase("market_close")) {
                        binding.llCloseMarketLabel.setVisibility(View.VISIBLE);
                        animator.start();
                    }
                    try {
                        if (resultObj != null) {
                            InstrumentListResponse quotesResponse = (InstrumentListResponse) resultObj;
                            if (quotesResponse.getData() != null) {
                                // Only the first instrument is used. When open, bid and ask fill
                                // bidPrice, askPrice and the stop bounds. When closed, close and
                                // open take those roles and ask still fills askPrice.
                                if (quotesResponse.isStatus() && quotesResponse.getMarketStatus() != null && !quotesResponse.getMarketStatus().isEmpty()) {
                                    if (quotesResponse.getMarketStatus().equalsIgnoreCase("market_open")) {
                                        if (quotesResponse.getData().get(0).getValues() != null) {
                                            if (quotesResponse.getData().get(0).getValues().getCFBID() != 0) {
                                                // Example with ratesUSD 80: CF_BID 50.00 gives
                                                // bidPrice 4000.00, and the sell stop bound is 50.00
                                                // minus STOP_ORDER_5_CENTS_VALIDATION, times 80.
                                                this.bidPrice = quotesResponse.getData().get(0).getValues().getCFBID() * getCurrencyRate();
                                                stopPriceSell5Cents = (quotesResponse.getData().get(0).getValues().getCFBID() - AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * getCurrencyRate();
                                            }
                                            if (quotesResponse.getData().get(0).getValues().getCFASK() != 0) {
                                                this.askPrice = quotesResponse.getData().get(0).getValues().getCFASK() * getCurrencyRate();
                                                stopPriceBuy5Cents = (quotesResponse.getData().get(0).getValues().getCFASK() + AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * getCurrencyRate();
                                            }
                                        }
                                    } else if (quotesResponse.getMarketStatus().equalsIgnoreCase("market_close")) {
                                        if (quotesResponse.getData().get(0).getValues() != null) {
                                            if (quotesResponse.getData().get(0).getValues().getCFCLOSE() != 0) {
                                                this.cfClose = quotesResponse.getData().get(0).getValues().getCFCLOSE() * getCurrencyRate(); // close price
                                                stopPriceBuy5Cents = (quotesResponse.getData().get(0).getValues().getCFCLOSE() + AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * getCurrencyRate();
                                            }
                                            if (quotesResponse.getData().get(0).getValues().getCFOPEN() != 0) {
                                                this.cfOpen = quotesResponse.getData().get(0).getValues().getCFOPEN() * getCurrencyRate();
                                                stopPriceSell5Cents = (quotesResponse.getData().get(0).getValues().getCFOPEN() - AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * getCurrencyRate();
                                            }
                                            if (quotesResponse.getData().get(0).getValues().getCFASK() != 0) {
                                                this.askPrice = quotesResponse.getData().get(0).getValues().getCFASK() * getCurrencyRate();

                                            }
                                        }
                                    }
                                }
                                // Picks the pages' highest bid whatever the market status: CF_BID
                                // when it is non-zero, else CF_CLOSE. If both are 0, the three
                                // fields keep their previous values.
                                if (quotesResponse.getData().get(0).getValues() != null) {
                                    if (quotesResponse.getData().get(0).getValues().getCFBID() != 0) {
                                        this.bidPriceMIT = quotesResponse.getData().get(0).getValues().getCFBID() * getCurrencyRate();
                                        this.cfLastPrice = quotesResponse.getData().get(0).getValues().getCFBID() * getCurrencyRate(); // bid price
                                        this.stockPriceUsd = quotesResponse.getData().get(0).getValues().getCFBID();
                                    } else if (quotesResponse.getData().get(0).getValues().getCFCLOSE() != 0) {
                                        this.bidPriceMIT = quotesResponse.getData().get(0).getValues().getCFCLOSE() * getCurrencyRate();
                                        this.cfLastPrice = quotesResponse.getData().get(0).getValues().getCFCLOSE() * getCurrencyRate(); // close price
                                        this.stockPriceUsd = quotesResponse.getData().get(0).getValues().getCFCLOSE();
                                    }
                                }

                                // The change label and price come from AppUtils for the status,
                                // streaming RIC and rate. The returned price is multiplied by
                                // getCurrencyRate on the next line before display.
                                PriceChange priceChange = AppUtils.computeChangeForSymbol(quotesResponse.getMarketStatus(), quotesResponse.getData().get(0).getStreamingRic(), getCurrencyRate(), quotesResponse.getData().get(0).getValues());

                                stockPrice = priceChange.getStockPrice() * getCurrencyRate();
                                stockPercentage = priceChange.getPricePercentage();
                                AppUtils.setChangeColor(this, stockPercentage, binding.txvSymbolHighLowValue);
                                // A zero price shows a dash rather than a formatted 0.
                                if (stockPrice == 0) {
                                    binding.txvSymbolValue.setText("-");
                                } else {
                                    binding.txvSymbolValue.setText(String.format("%s%s", getCurrencySymbol(), NumberFormatUtils.formatAmount(stockPrice)));
                                }
                                // Keep the price rounded to two decimals
                                stockPrice = Double.parseDouble(String.format(Locale.US, "%.2f", stockPrice));

                                getCurrencySymbol();
                                NumberFormatUtils.formatPrice(stockPrice);

                                // stockPrice was just rounded through "%.2f" with Locale.US, so
                                // parseDouble always sees a dot separator; for example 1234.567
                                // becomes 1234.57. The rounded price, the saved inputs and the
                                // order-type choices now go to the Fraction page, then to the Pro
                                // page.
                                NewTradesMarketOrderTypeFragment marketOrderFragment = (NewTradesMarketOrderTypeFragment) this.stockPriceInterface;
                                // Dollar mode also switches the amount hint to a dollar
                                // placeholder.
                                marketOrderFragment.isDollarSelected = isDollarSelected;
                                if (isDollarSelected) {
                                    marketOrderFragment.binding.edRupees.setHint("$0.00");
                                }
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setStockPrice(this.stockPrice);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setStockPriceUsd(this.stockPriceUsd);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setMarketOrderType(this.marketOrderSelectedType);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setMarketOrderTypePosition(this.marketOrderSelectedPosition);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setAmountDollar(this.amountDollar);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setFinalEnteredAmount(this.enteredAmountFraction);

                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setDollarSelected(isDollarSelected);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setBuyOrderType(selectedOrderType);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setBuyOrderTypePosition(selectedOrderTypePosition);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPrice(stockPrice);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPriceUsd(stockPriceUsd);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setEnteredAmountPro(enteredAmountPro);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setEnteredProQuantity(enteredProQuantity);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setHighestBidPrice(bidPriceMIT);
                                // The lowest ask reaches the Fraction page only when CF_ASK is
                                // non-zero.
                                if (quotesResponse.getData().get(0).getValues().getCFASK() != 0) {
                                    ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setLowestAskPrice(quotesResponse.getData().get(0).getValues().getCFASK() * getCurrencyRate());
                                }

                                // With the market open, the Pro panel shows the highest bid and
                                // lowest ask, preferring the cached last-traded bid and ask over
                                // the quote values when they are present and non-zero. With it
                                // closed, CF_OPEN and CF_CLOSE fill the same two slots, matching
                                // the open/close labels chosen on a tab switch.
                                if (quotesResponse.getMarketStatus().equalsIgnoreCase("market_open")) {
                                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setHighestBidPrice(bidPriceMIT);
                                    if (quotesResponse.getData().get(0).getValues().getCFASK() != 0) {

                                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setLowestAskPrice(quotesResponse.getData().get(0).getValues().getCFASK() * getCurrencyRate());
                                    }

                                    // The cached bid is live data from handleMqttMessage's updates
                                    // and is converted here; otherwise the quote bid chosen above
                                    // is shown.
                                    if (LastTradedValues.getLastTradedValue(streamingRic) != null && LastTradedValues.getLastTradedValue(streamingRic).getCfBid() != null && LastTradedValues.getLastTradedValue(streamingRic).getCfBid() != 0) {
                                        binding.txvOpenPriceValue.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(LastTradedValues.getLastTradedValue(streamingRic).getCfBid() * getCurrencyRate()));
                                    } else {
                                        binding.txvOpenPriceValue.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(bidPriceMIT));
                                    }

                                    if (LastTradedValues.getLastTradedValue(streamingRic) != null && LastTradedValues.getLastTradedValue(streamingRic).getCfAsk() != null && LastTradedValues.getLastTradedValue(streamingRic).getCfAsk() != 0) {
                                        binding.txvClosePriceValue.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(LastTradedValues.getLastTradedValue(streamingRic).getCfAsk() * getCurrencyRate()));
                                    } else {
                                        // With no usable cached ask, the quote's CF_ASK is shown
                                        // even when it is 0.
                                        binding.txvClosePriceValue.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(quotesResponse.getData().get(0).getValues().getCFASK() * getCurrencyRate()));
                                    }

                                } else {
                                    // A zero open price leaves the conditional page's highest bid
                                    // unchanged and shows a dash.
                                    if (quotesResponse.getData().get(0).getValues().getCFOPEN() != 0) {
                                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setHighestBidPrice(quotesResponse.getData().get(0).getValues().getCFOPEN() * getCurrencyRate());
                                        binding.txvOpenPriceValue.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(quotesResponse.getData().get(0).getValues().getCFOPEN() * getCurrencyRate()));
                                    } else {
                                        binding.txvOpenPriceValue.setText("-");
                                    }
                                    // A zero close price leaves both the page value and the panel
                                    // text unchanged.
                                    if (quotesResponse.getData().get(0).getValues().getCFCLOSE() != 0) {
                                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setLowestAskPrice(quotesResponse.getData().get(0).getValues().getCFCLOSE() * getCurrencyRate());
                                        binding.txvClosePriceValue.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(quotesResponse.getData().get(0).getValues().getCFCLOSE() * getCurrencyRate()));
                                    }

                                }


                                // Pass the buy stop price to ConditionalOrderTypeFragment
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStopPriceBuy5Cents(stopPriceBuy5Cents);

                                // Only a null performer, as from a "stockPerformer" extra that
                                // holds null, is replaced by the risk label from the instrument's
                                // public tags, and only when that label is not empty.
                                if (stockPerformer == null) {
                                    if (!AppUtils.getRiskLabel(quotesResponse.getData().get(0).getPublicTags()).isEmpty()) {
                                        stockPerformer = AppUtils.getRiskLabel(quotesResponse.getData().get(0).getPublicTags());
                                    }
                                }
                                // The quote's type overrides the intent value and goes to both
                                // pages with the percentage; the performer goes only to the
                                // Fraction page.
                                type = quotesResponse.getData().get(0).getType();
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setStockPercentage(stockPercentage);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setStockPerformer(stockPerformer);
                                ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setType(type);

                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPercentage(stockPercentage);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setType(type);
                            } else {
                                // Missing data shows dashes in the header only; a null result
                                // shows dashes in all four price views.
                                binding.txvSymbolValue.setText("-");
                                binding.txvSymbolHighLowValue.setText("-");
                            }

                        } else {
                            showPlaceholderPrices();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showPlaceholderPrices();
                    }
                    break;
                }

                // ViewUtils.setPrefixedValues4 writes the balance views with the currency symbol
                // and rate and passes the balance to both pages. Whatever the result, the
                // day-trade status is requested next.
                case "v3/get-cash-balance/": {
                    ViewUtils.toggleViewPair(binding.shimmerBuyingPowerDetails.shimmerMain, binding.clData, false);
                    setReviewButtonVisibility(true);
                    if (resultObj != null) {
                        this.cashBalanceResponse = (BalanceResponse) resultObj;
                        if (this.cashBalanceResponse.getData() != null) {
                            ViewUtils.setPrefixedValues4(this.cashBalanceResponse, binding.tvBuyingPowerValue, binding.tvCashInUsValue, binding.tvCashInTransitValue, binding.tvAmountHeldValue, getCurrencySymbol(), getCurrencyRate(), this.stockPriceInterface, stockPriceInterfaceConditional
                            );
                        }
                    } else {
                        // Without a result, the views show dashes and both pages get a zero
                        // available balance.
                        binding.tvBuyingPowerValue.setText("-");
                        binding.tvCashInUsValue.setText("-");
                        binding.tvCashInTransitValue.setText("-");
                        ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setAvailableFundBalance(0.0);
                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setAvailableFundBalance(0.0);
                    }
                    repository.getPdtStatus(this);
                    break;
                }

                // The error shows and both pages are flagged only when the trade count is
                // non-zero, the PDT status is true and the count is at least 3. A zero count or a
                // null result clears the flag. A count of 1 or 2, or a false status, leaves both
                // pages' flags as they were.
                case "v1/get-pdt-status/": {

                    if (resultObj != null) {
                        AccountPdtResponse response = (AccountPdtResponse) resultObj;
                        int resultOpt = response != null ? response.getData().getNumDayTrades() : 0;
                        boolean isPDT = response != null && response.getData().getPdtStatus();

                        if (resultOpt != 0) {
                            if (isPDT) {
                                if (response != null && response.getData().getNumDayTrades() >= 3) {
                                    showPatternDayTradingError();
                                    ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setPdt(true);
                                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setPdt(true);
                                }
                            }

                        } else {
                            ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setPdt(false);
                            ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setPdt(false);
                        }
                    } else {
                        ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setPdt(false);
                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setPdt(false);
                    }


                    break;
                }

                // A success code with data marks the customer id as usable. Each bank field is
                // copied only when non-null, so an absent field keeps its earlier value;
                // customer_id itself comes from loadCustomerDetails.
                case "v1/user_account_details/": {
                    AccountResponse response = (AccountResponse) resultObj;

                    if (response != null && response.getErrorStatus() != null && response.getErrorStatus().getCode() != null && response.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && response.getData() != null) {
                        isCustIdAvailable = true;
                        if (response.getData().getAccountNumber() != null) {
                            acc_no = response.getData().getAccountNumber();
                        }
                        if (response.getData().getAccountType() != null) {
                            acc_type = response.getData().getAccountType();
                        }
                        if (response.getData().getIfscCode() != null) {
                            ifsc_code = response.getData().getIfscCode();
                        }
                        if (response.getData().getBankName() != null) {
                            bank_name = response.getData().getBankName();
                        }
                    }

                    break;
                }

                // Fills the inviter, instrument icon and promotion texts, then opens the popup if
                // isChecked is false.
                case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/": {
                    if (resultObj != null) {
                        InviteResponse response = (InviteResponse) resultObj;
                        if (response != null && response.getData() != null) {

                            // Picture and name are stored only when non-empty, so an empty value
                            // keeps the earlier one.
                            if (response.getData().getInviterUserData() != null) {
                                if (response.getData().getInviterUserData().getProfilePic() != null && !response.getData().getInviterUserData().getProfilePic().isEmpty()) {
                                    userProfile = response.getData().getInviterUserData().getProfilePic();
                                }

                                if (response.getData().getInviterUserData().getName() != null && !response.getData().getInviterUserData().getName().isEmpty()) {
                                    userName = response.getData().getInviterUserData().getName();
                                }
                            }
                            // Only the first instrument's icon URL is read.
                            if (response.getData().getInstruments() != null && response.getData().getInstruments().get(0).getUrl() != null && !response.getData().getInstruments().get(0).getUrl().isEmpty()) {
                                companyIcon = response.getData().getInstruments().get(0).getUrl();
                            }

                            // The banner and small description come from the promotion's offer
                            // text template; each is kept from before when empty.
                            if (response.getData().getPromotion() != null && response.getData().getPromotion().getPromotionObject() != null && response.getData().getPromotion().getPromotionObject().getOfferTextTemplate() != null) {
                                if (response.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText() != null && !response.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText().isEmpty()) {
                                    bannerText = response.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                                }

                                if (response.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription() != null && !response.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription().isEmpty()) {
                                    cardSmallDescription = response.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                                }
                            }
                            // The inviter's name replaces the "{{inviter_fullname}}" placeholder
                            // in the small description.
                            if (response.getData().getInviterUserData() != null && response.getData().getInviterUserData().getName() != null && !response.getData().getInviterUserData().getName().isEmpty()) {
                                cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}", response.getData().getInviterUserData().getName());
                            }

                            // The created and expiry times are reformatted by AppUtils to
                            // "yyyy-MM-dd HH:mm:ss" and parsed with that same pattern.
                            // AppUtils.formatTimeDifference turns the pair into the remaining-time
                            // text, and if either string fails to parse, the text from an earlier
                            // result stays.
                            String time1 = "";
                            String time2 = "";
                            if (response.getData().getExpiresAt() != null && !response.getData().getExpiresAt().isEmpty()) {
                                time2 = AppUtils.formatDateTimeIst(response.getData().getExpiresAt());
                            }
                            if (response.getData().getCreatedAt() != null && !response.getData().getCreatedAt().isEmpty()) {
                                time1 = AppUtils.formatDateTimeStrict(response.getData().getCreatedAt());
                            }
                            // Desired format
                            String outputPattern = "yyyy-MM-dd HH:mm:ss";
                            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
                            try {
                                // Parse the date strings
                                Date date1 = outputFormat.parse(time1);
                                Date date2 = outputFormat.parse(time2);

                                finalCalculation = AppUtils.formatTimeDifference(date1, date2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // With isChecked false the popup opens. If it is already added, the early
                        // return ends onError2 for this result.
                        if (!isChecked) {
                            if (bottomSheetFragmentOne.isAdded()) return;
                            bottomSheetFragmentOne.setCancelable(true);
                            bottomSheetFragmentOne.show(
                                    getSupportFragmentManager(),
                                    bottomSheetFragmentOne.getTag()
                            );

                            // The "cashback_popup" view type and the inviter, icon, time and
                            // promotion values are read by the popup from these arguments.
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "cashback_popup");
                            if (response.getData().getInviterUserData() != null) {
                                if (response.getData().getInviterUserData().getProfilePic() != null && !response.getData().getInviterUserData().getProfilePic().isEmpty()) {
                                    bundle.putString("userProfile", response.getData().getInviterUserData().getProfilePic());
                                }
                            }

                            if (response.getData().getInstruments() != null && response.getData().getInstruments().get(0).getUrl() != null && !response.getData().getInstruments().get(0).getUrl().isEmpty()) {
                                bundle.putString("companyIcon", response.getData().getInstruments().get(0).getUrl());
                            }

                            if (response.getData().getInviterUserData() != null && response.getData().getInviterUserData().getName() != null && !response.getData().getInviterUserData().getName().isEmpty()) {
                                bundle.putString("userName", response.getData().getInviterUserData().getName());
                            }
                            // The suggested amount is the fixed text "99.00" after the current
                            // currency symbol.
                            bundle.putString("suggestedValue", getCurrencySymbol() + "99.00");
                            bundle.putBoolean("isExpired", response.getData().isExpired());
                            // Expired invites show the expired text; others show the
                            // invite-expires text followed by finalCalculation.
                            if (response.getData().isExpired()) {
                                bundle.putString("timeValidation", getString(R.string.invite_expired));
                            } else {
                                String formattedAmount = getResources().getString(R.string.invite_expires) + " " + finalCalculation;
                                bundle.putString("timeValidation", formattedAmount);
                            }

                            bundle.putString("bannerText", bannerText);
                            bundle.putString("cardSmallDescription", cardSmallDescription);
                            bottomSheetFragmentOne.setArguments(bundle);
                            // The popup is given this activity through setUpdateIcon.
                            bottomSheetFragmentOne.setUpdateIcon(NewTradesBuyActivity.this);
                        }
                    }

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = e.getMessage();
            String localizedMessage = e.getLocalizedMessage();

        }
    }

    /**
     * Builds the closed-market label and its scroll animator. Open and close times are parsed as
     * UTC, and the open time is turned into text by Date.toString, parsed back with the matching
     * pattern and compared with today's local midnight. The whole-day difference picks today,
     * tomorrow or a dated "on ..." form, each with the opening time in upper case.
     */
    public final void setMarketClosedLabel(MarketResponse response) {
        Date startDate = null;
        Date endDate = null;
        // Blank times leave the dates null.
        if (response.getData().getOpenTime() != null && !response.getData().getOpenTime().isEmpty()) {
            startDate = AppUtils.parseUtcDateTime(response.getData().getOpenTime());
        }
        if (response.getData().getCloseTime() != null && !response.getData().getCloseTime().isEmpty()) {
            endDate = AppUtils.parseUtcDateTime(response.getData().getCloseTime());
        }

        Calendar calendar = Calendar.getInstance();
        // Formatting today's date without a time and parsing it back gives local midnight, the
        // reference point for the day count.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = dateFormat.format(calendar.getTime());
        // Parse today's date from formatted string into a Date object
        Date todayDate = AppUtils.parseDateWithPattern(formattedDate, "yyyy-MM-dd");
        // String.valueOf(startDate) yields Date.toString text, which is exactly what the "EEE MMM
        // dd HH:mm:ss zzz yyyy" pattern reads back.
        Date startDateFinal = AppUtils.parseDateWithPattern(String.valueOf(startDate), "EEE MMM dd HH:mm:ss zzz yyyy");

        // Format parsed startDate
        String formattedStartDate = AppUtils.convertDateFormat(String.valueOf(startDate), "EEE MMM dd HH:mm:ss zzz yyyy", "h:mm aa");
        String formattedStartDate2 = AppUtils.convertDateFormat(String.valueOf(startDate), "EEE MMM dd HH:mm:ss zzz yyyy", "dd MMM yyyy");
        // The "dd MMM yyyy" text is split on spaces into day, month and year. The day is parsed to
        // an int so AppUtils.getOrdinalSuffix can format it before the month and year are added.
        String[] parts = formattedStartDate2.split(" ");
        String day = parts[0];
        String month = parts[1];
        String year = parts[2];
        String formattedDateFinal = AppUtils.getOrdinalSuffix(Integer.parseInt(day)) + " " + month + " " + year;

        // Calculate the difference in days between today and startDate
        long differenceInDays = Math.abs(todayDate.getTime() - startDateFinal.getTime()) / (1000 * 60 * 60 * 24);  // Convert from milliseconds to days

        String jsonString = todayDate.toString();
        String jsonString2 = startDateFinal.toString();

        Gson gson = new Gson();
        String json = gson.toJson(response);

        // The day count is the absolute gap in milliseconds divided by 86,400,000 with integer
        // division. An opening 21 hours after midnight gives 0 and "today", 33 hours gives 1 and
        // "tomorrow", and 50 hours gives 2 and the dated form. Because the gap is absolute, an
        // open time before midnight also counts forward.
        if (differenceInDays < 1) {
            binding.txvCloseMarketLabel.setText(getResources().getString(R.string.place_an_order_market_goes_live, getResources().getString(R.string.today), formattedStartDate.toUpperCase()));
        } else if (differenceInDays == 1) {
            binding.txvCloseMarketLabel.setText(getResources().getString(R.string.place_an_order_market_goes_live, getResources().getString(R.string.tomorrow), formattedStartDate.toUpperCase()));
        } else if (differenceInDays > 1) {
            binding.txvCloseMarketLabel.setText(getResources().getString(R.string.place_an_order_market_goes_live, unnamed.TextUtil.concat("on ", formattedDateFinal), formattedStartDate.toUpperCase()));

        }

        binding.txvCloseMarketLabel.setSelected(true);

        // Widths are read at call time, so they match the laid-out views only if layout has
        // already happened. The label slides from the container's right edge to 50 px beyond its
        // own width past the left edge.
        halfViewWidth2 = binding.formTradesBuy.getWidth();
        halfViewWidth = binding.txvCloseMarketLabel.getWidth() + 50;
        animator = ObjectAnimator.ofFloat(binding.txvCloseMarketLabel, "translationX", halfViewWidth2, -halfViewWidth);
        // Restarts forever over 18 seconds. A null interpolator makes ValueAnimator use linear
        // timing, so the label scrolls at constant speed.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(0);
        animator.setDuration(18000);
        animator.setInterpolator(null);
    }


    /**
     * Static accessors that take the activity as an argument. The inner click, slide and tab
     * listeners use them to read and write these fields.
     */
    public static String getTrackerUuid(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.trackerUuid;

    }

    public static void setTrackerUuid(NewTradesBuyActivity identity, String trackerUuid) {
        identity.trackerUuid = trackerUuid;

    }

    public static void setChecked(NewTradesBuyActivity newTradesBuyActivity, boolean isChecked) {
        newTradesBuyActivity.isChecked = isChecked;
    }

    public static double getAmountDollar(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.amountDollar;
    }

    public static boolean isInviteReceived(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.inviteReceived;
    }

    public static Context getContext(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.mContext;
    }

    public static ReviewOrderClickListener getReviewOrderClickListener(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.reviewOrderClickListener;
    }

    public static ConditionalReviewOrderClickListener getReviewOrderClickListenerConditional(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.reviewOrderClickListenerConditional;
    }

    public static String getStockName(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.stockName;
    }

    public static String getStreamingRic(NewTradesBuyActivity newTradesBuyActivity) {
        return newTradesBuyActivity.streamingRic;
    }

    /**
     * Resets the same endpoints to empty states. For cash balance, the views show dashes, the
     * balance is zeroed and the day-trade status is still requested; for day-trade status, the
     * flag is cleared; for quotes, the prices show dashes. Each branch also hides its shimmer.
     */
    @Override
    public final void onComplete(String requestID, String endPoint) {
        try {
            switch (endPoint) {
                case "v3/get-cash-balance/":

                    this.binding.tvBuyingPowerValue.setText("-");
                    this.binding.tvCashInUsValue.setText("-");
                    this.binding.tvCashInTransitValue.setText("-");
                    ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).setAvailableFundBalance(0.0);
                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).availableFundBalance = 0.0;

                    ViewUtils.toggleViewPair(binding.shimmerBuyingPowerDetails.shimmerMain, binding.clData, false);
                    setReviewButtonVisibility(true);
                    repository.getPdtStatus(this);
                    break;
                case "v1/get-pdt-status/": {
                    ((NewTradesMarketOrderTypeFragment) this.stockPriceInterface).isPDT = false;
                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).isPDT = false;
                    break;
                }
                // Only the conditional page's order-type position is restored before the prices
                // are blanked.
                case "v3/rkd/get_quotes/": {
                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setBuyOrderTypePosition(selectedOrderTypePosition);
                    showPlaceholderPrices();
                    ViewUtils.toggleViewPair(binding.shimmerStockDetails.shimmerMain, binding.cvStockDetails, false);
                    ViewUtils.toggleViewPair(binding.shimmerFractionProDetails.shimmerMain, binding.clFractionPro, false);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two review listeners set here are read back by the review button and the slider through
     * the static getters.
     */
    public final void setReviewOrderClickListener(ReviewOrderClickListener reviewOrderClickListener) {
        this.reviewOrderClickListener = reviewOrderClickListener;
    }

    public final void setReviewOrderClickListenerConditional(ConditionalReviewOrderClickListener reviewOrderClickListenerConditional) {
        this.reviewOrderClickListenerConditional = reviewOrderClickListenerConditional;
    }


    /**
     * Creates a fresh ProFractionPagerAdapter from the current field values, so later changes
     * reach the pages only through the setters called in onError2. It then picks the starting tab
     * from moduleTab and swaps in a new page-change listener.
     */
    public final void setupViewPager() {
        try {
            viewPagerSelectOrderTypeAdapter = new ProFractionPagerAdapter(
                    this, getSupportFragmentManager(),
                    stockName, stockDescription, stockPerformer,
                    stockPercentage, stockImage, ricSymbolName,
                    appreciateId, marketStatus, ric,
                    stockPrice, stockPriceUsd, false, inviteReceived,
                    trackerUuid, trackerName, trackerExpires, streamingRic, type, getIntent().getBooleanExtra("continueFromLeft", false));

            binding.viewPagerSelectOrderType.setAdapter(viewPagerSelectOrderTypeAdapter);
            if (moduleTab == null || moduleTab.isEmpty()) {
                binding.rbFraction.setChecked(true);
            } else {
                // The Pro start checks rbPro and shows cl2 directly, with labels that depend on
                // the market status.
                if (moduleTab.equalsIgnoreCase("proTab")) {
                    binding.rbPro.setChecked(true);
                    binding.viewPagerSelectOrderType.setCurrentItem(1);
                    binding.cl2.setVisibility(View.VISIBLE);
                    if (marketStatus.equalsIgnoreCase("market_open")) {
                        binding.txvOpenPrice.setText(getResources().getString(R.string.highest_bid));
                        binding.txvClosePrice.setText(getResources().getString(R.string.lowest_ask));
                    } else {
                        binding.txvOpenPrice.setText(getResources().getString(R.string.open_price));
                        binding.txvClosePrice.setText(getResources().getString(R.string.close_price));
                    }
                    isChecked = false;

                } else {
                    binding.cl2.setVisibility(View.GONE);
                    binding.viewPagerSelectOrderType.setCurrentItem(0);
                }
            }


            if (pageChangeListener != null) {
                binding.viewPagerSelectOrderType.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Keeps the radio buttons in step with swipes. Checking a button fires the
                    // group listener from refreshStockDetails when the check actually changes,
                    // which repeats the page switch and resets the review button. Any visible
                    // error is cleared on either page.
                    if (position == 0) {
                        ManropeTypefaceHelper.applyManropeFonts(NewTradesBuyActivity.this, binding.rbFraction, binding.rbPro);
                        binding.rbFraction.setChecked(true);
                        binding.cl2.setVisibility(View.GONE);
                        if (binding.tvError.getVisibility() == View.VISIBLE) {
                            binding.tvError.setVisibility(View.GONE);
                        }
                        androidx.datastore.preferences.b_2.logTabSelectionClick("TradesBuy", "Fraction");

                    } else {
                        ManropeTypefaceHelper.applyManropeFonts(NewTradesBuyActivity.this, binding.rbPro, binding.rbFraction);
                        binding.rbPro.setChecked(true);
                        binding.cl2.setVisibility(View.VISIBLE);
                        if (binding.tvError.getVisibility() == View.VISIBLE) {
                            binding.tvError.setVisibility(View.GONE);
                        }
                        androidx.datastore.preferences.b_2.logTabSelectionClick("TradesBuy", "Fraction");
                        if (marketStatus.equalsIgnoreCase("market_open")) {
                            binding.txvOpenPrice.setText(getResources().getString(R.string.highest_bid));
                            binding.txvClosePrice.setText(getResources().getString(R.string.lowest_ask));
                        } else {
                            binding.txvOpenPrice.setText(getResources().getString(R.string.open_price));
                            binding.txvClosePrice.setText(getResources().getString(R.string.close_price));
                        }
                    }
                }
            };
            binding.viewPagerSelectOrderType.addOnPageChangeListener(pageChangeListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases what start-up attached: disposes the price subscription, unsubscribes the topic
     * when a client is held, and removes the broadcast receiver.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TadesBuy");
        compositeDisposable.dispose();
        try {

            if (pahoMqttClient != null) {

                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);

    }

    /**
     * Passing the Pro check to setReviewButtonVisibility shows the plain review button on both
     * tabs: on Fraction, false hides the slider, and on Pro, true shows the button. The transfer
     * text then sends its click to the external-transfer sheet.
     */
    public final void showUpiLimitError() {
        try {
            setReviewButtonVisibility(binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbPro);

            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvError.setText(getString(R.string.upi_limit_message));
            binding.btnReviewOrder.setText(getResources().getString(R.string.transfer_funds_externally));
            binding.btnReviewOrder.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both analytics events, then opens the transfer review screen with the amounts stored
     * by setNotional and setUnitPrice. If totalTransferAmount does not parse, the catch skips the
     * whole launch.
     */
    public final void startAddFunds() {
        try {

            MixpanelEvents.trackTransaction(this, "add funds", "NewTradesBuyActivity", true, "BP", Double.parseDouble(totalTransferAmount));

            AnalyticsTracker.sendAmountEvent(this, "add funds", "NewTradesBuyActivity", Double.parseDouble(totalTransferAmount));

            String deeplink = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;
            Intent intent = new Intent(this, ReviewTransferDetailsActivityNew.class);
            intent.putExtra("fromType", "UPIPaymentStatusSuccess");
            intent.putExtra("fundingAmount", Double.parseDouble(totalTransferAmount));
            intent.putExtra("totalDepositAmount", totalDepositAmount);
            intent.putExtra("totalTransferAmount", totalTransferAmount);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the running screen for a new intent. Extras are read from the new intent, but it
     * becomes getIntent() only when fromOrderPlaced is true; otherwise later getIntent() reads,
     * such as the tracker extras and continueFromLeft, still see the earlier intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {

            readIntentExtras(intent);
            // Returning from a placed order clears the entered Pro and fraction inputs, so the
            // rebuilt pages start empty.
            if (fromOrderPlaced) {
                enteredProQuantity = 0;
                enteredAmountPro = 0.0;
                enteredQuantityFraction = 0.0;
                setIntent(intent);

            }

            try {
                binding.ivBack.setOnClickListener(new ClickDispatcher(this, 10));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rebuilds the header and pager before the tab is picked. Here, selecting page 1 lets
            // onPageSelected check the Pro button.
            refreshStockDetails();
            if (moduleTab == null || moduleTab.isEmpty()) {
                binding.rbFraction.setChecked(true);
            } else {
                if (moduleTab.equalsIgnoreCase("proTab")) {
                    binding.viewPagerSelectOrderType.setCurrentItem(1);
                    binding.cl2.setVisibility(View.VISIBLE);
                    if (marketStatus.equalsIgnoreCase("market_open")) {
                        binding.txvOpenPrice.setText(getResources().getString(R.string.highest_bid));
                        binding.txvClosePrice.setText(getResources().getString(R.string.lowest_ask));
                    } else {
                        binding.txvOpenPrice.setText(getResources().getString(R.string.open_price));
                        binding.txvClosePrice.setText(getResources().getString(R.string.close_price));
                    }
                    isChecked = false;

                } else {
                    binding.viewPagerSelectOrderType.setCurrentItem(0);
                    binding.cl2.setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Copies each extra only when it is present, leaving current values for absent ones. It then
     * sends a "US Stocks" activity record through getUserActivityDetails and rebuilds the
     * one-entry company id array used for quotes.
     */
    public final void readIntentExtras(Intent intent) {
        try {
            if (intent != null && intent.hasExtra("stockName")) {
                stockName = intent.getStringExtra("stockName");
            }
            if (intent != null && intent.hasExtra("stockDescription")) {
                stockDescription = intent.getStringExtra("stockDescription");
            }
            if (intent != null && intent.hasExtra("stockPrice")) {
                stockPrice = intent.getDoubleExtra("stockPrice", 0.0);
            }
            if (intent != null && intent.hasExtra("stockPerformer")) {
                stockPerformer = intent.getStringExtra("stockPerformer");
            }
            if (intent != null && intent.hasExtra("stockPercentage")) {
                stockPercentage = intent.getStringExtra("stockPercentage");
            }
            if (intent != null && intent.hasExtra("stockImage")) {
                stockImage = intent.getStringExtra("stockImage");
            }
            if (intent != null && intent.hasExtra("ricSymbolName")) {
                ricSymbolName = intent.getStringExtra("ricSymbolName");
            }
            if (intent != null && intent.hasExtra("appreciateID")) {
                appreciateId = intent.getStringExtra("appreciateID");
            }
            if (intent != null && intent.hasExtra("marketStatus")) {
                marketStatus = intent.getStringExtra("marketStatus");
            }
            if (intent != null && intent.hasExtra("ricSymbol")) {
                ric = intent.getStringExtra("ricSymbol");
            }
            if (intent != null && intent.hasExtra("streamingRic")) {
                streamingRic = intent.getStringExtra("streamingRic");
            }
            if (intent != null && intent.hasExtra("enteredAmountFraction")) {
                // restartWithState stores this as a Serializable extra, so the cast recovers the
                // BigDecimal.
                enteredAmountFraction = (BigDecimal) intent.getSerializableExtra("enteredAmountFraction");
                Objects.toString(enteredAmountFraction);
            }
            if (intent != null && intent.hasExtra("enteredAmountPro")) {
                enteredAmountPro = intent.getDoubleExtra("enteredAmountPro", 0);
            }
            if (intent != null && intent.hasExtra("enteredProQuantity")) {
                enteredProQuantity = intent.getIntExtra("enteredProQuantity", 0);
            }
            if (intent != null && intent.hasExtra("selectedOrderType")) {
                selectedOrderType = intent.getStringExtra("selectedOrderType");
            }
            if (intent != null && intent.hasExtra("selectOrderTypePosition")) {
                selectedOrderTypePosition = intent.getIntExtra("selectOrderTypePosition", 0);
            }

            // a buy from an invite a friend sent (ProOrderLauncher.openBuyActivityForInvite)
            if (intent != null && intent.hasExtra("inviteReceived")) {
                inviteReceived = intent.getBooleanExtra("inviteReceived", false);
            }
            if (intent != null && intent.hasExtra("moduleTab")) {
                moduleTab = intent.getStringExtra("moduleTab");
            }
            if (intent != null && intent.hasExtra("enteredQuantityFraction")) {
                enteredQuantityFraction = intent.getDoubleExtra("enteredQuantityFraction", 0);
            }

            if (intent != null && intent.hasExtra("marketOrderSelectedType")) {
                marketOrderSelectedType = intent.getStringExtra("marketOrderSelectedType");
            }

            if (intent != null && intent.hasExtra("marketOrderSelectedPosition")) {
                marketOrderSelectedPosition = intent.getIntExtra("marketOrderSelectedPosition", 0);
            }

            if (intent != null && intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }

            if (intent != null && intent.hasExtra("amountDollar")) {
                amountDollar = intent.getDoubleExtra("amountDollar", 0.0);
            }

            if (intent != null && intent.hasExtra("isDollarSelected")) {
                isDollarSelected = intent.getBooleanExtra("isDollarSelected", false);
            }

            if (intent != null && intent.hasExtra("fromOrderPlaced")) {
                fromOrderPlaced = intent.getBooleanExtra("fromOrderPlaced", false);

                // The binding is already inflated when onCreate reaches this, so the loading text
                // shows until new prices arrive.
                if (fromOrderPlaced) {
                    binding.txvSymbolValue.setText(getString(R.string.loading));
                    binding.txvSymbolHighLowValue.setText(getString(R.string.loading));
                }
            }
            // The record repeats the current stock fields after this intent's extras have been
            // applied.
            JsonObject json = new JsonObject();
            json.addProperty("activity_type", "US Stocks");

            JsonObject data = new JsonObject();
            data.addProperty("stockName", stockName);
            data.addProperty("stockDescription", stockDescription);
            data.addProperty("stockPrice", stockPrice);
            data.addProperty("stockPerformer", stockPerformer);
            data.addProperty("stockPercentage", stockPercentage);
            data.addProperty("stockImage", stockImage);
            data.addProperty("ricSymbolName", ricSymbolName);
            data.addProperty("appreciateID", appreciateId);
            data.addProperty("marketStatus", marketStatus);
            data.addProperty("ricSymbol", ric);
            data.addProperty("streamingRic", streamingRic);
            data.addProperty("type", type);
            data.addProperty("fromOrderPlaced", fromOrderPlaced);
            json.add("data", data);
            boolean continueFromLeft = getIntent().getBooleanExtra("continueFromLeft", false);
            repository.getUserActivityDetails(this, json);
            companyId.clear();
            companyId.add(appreciateId);
            // Sizing the array to the list lets toArray fill it in place.
            companyIdArray = new String[companyId.size()];
            companyIdArray = companyId.toArray(companyIdArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Stores its argument in selectedOrderType, which goes to the Pro page through setBuyOrderType
     * and to the restart intent as "selectedOrderType".
     */
    @Override
    public final void setCurrency(String currency) {
        selectedOrderType = currency;
    }

    /**
     * Stores its argument in proConditionalTradeAmount.
     */
    @Override
    public final void setExecutionPrice(double executionprice) {
        proConditionalTradeAmount = executionprice;
    }

    /**
     * selectedOrderTypePosition goes to the Pro page through setBuyOrderTypePosition and is
     * restored first in onComplete's quotes branch.
     */
    @Override
    public final void setOffset(int offset) {
        selectedOrderTypePosition = offset;
    }

    /**
     * Stores its argument in moduleTab, which decides the tab that restartWithState and
     * onNewIntent reopen and whether the Pro inputs are saved.
     */
    @Override
    public final void setBankName(String bankName) {
        moduleTab = bankName;
    }

    /**
     * Stores its argument in marketOrderSelectedPosition, the Fraction page's order-type position.
     */
    @Override
    public final void setQuantity(int quantity) {
        marketOrderSelectedPosition = quantity;
    }

    /**
     * Stores its argument in marketOrderSelectedType, the Fraction page's order type.
     */
    @Override
    public final void setDestinationId(String destinationId) {
        marketOrderSelectedType = destinationId;
    }

    /**
     * The stored BigDecimal goes back to the Fraction page through setFinalEnteredAmount after
     * each quotes result.
     */
    @Override
    public final void setAmount(BigDecimal amount) {
        enteredAmountFraction = amount;
    }

    /**
     * String.valueOf keeps the double as text, so 1500.0 becomes "1500.0", which startAddFunds
     * parses back.
     */
    @Override
    public final void setNotional(double notional) {
        totalTransferAmount = String.valueOf(notional);
    }

    /**
     * Only the fraction quantity is cleared.
     */
    @Override
    public final void clear() {
        enteredQuantityFraction = 0.0;
    }

    /**
     * Stores the value as text in totalDepositAmount, which startAddFunds forwards unchanged.
     */
    @Override
    public final void setUnitPrice(double unitPrice) {
        totalDepositAmount = String.valueOf(unitPrice);
    }

    /**
     * Pro quantity, restored through setEnteredProQuantity.
     */
    @Override
    public final void setCount(int count) {
        enteredProQuantity = count;
    }

    /**
     * Stores its argument in enteredAmountPro, restored through setEnteredAmountPro.
     */
    @Override
    public final void setLimitPrice(double limitPrice) {
        enteredAmountPro = limitPrice;
    }

    /**
     * amountDollar returns to the Fraction page through setAmountDollar and feeds the transfer
     * analytics amount.
     */
    @Override
    public final void setStopPrice(double stopPrice) {
        amountDollar = stopPrice;
    }

    /**
     * With the "continueFromLeft" extra, the screen finishes and opens StockDetailsActivity with
     * the stock fields under that screen's own extra names before the default back handling runs.
     * Otherwise it just goes back.
     */
    @Override
    public final void onBackPressed() {
        boolean continueFromLeft = getIntent().getBooleanExtra("continueFromLeft", false);
        if (continueFromLeft) {
            finish();

            Intent i = new Intent(this, StockDetailsActivity.class);
            i.putExtra("stockName", stockName);
            i.putExtra("stockDesc", stockDescription);
            i.putExtra("stockImage", stockImage);
            i.putExtra("stockMarketStatus", marketStatus);
            i.putExtra("stockType", type);
            i.putExtra("appreciateId", appreciateId);
            i.putExtra("stockPerformer", stockPerformer);
            i.putExtra("symbol", ricSymbolName);
            i.putExtra("ric", ric);
            i.putExtra("streamingRic", streamingRic);

            // These fixed flags describe the opening of the detail screen and are not taken from
            // this screen's state.
            i.putExtra("from_search", false);
            i.putExtra("isFav", false);
            i.putExtra("from_flutter", true);
            startActivity(i);
        }
        super.onBackPressed();
    }

    /**
     * Disables both review controls without changing their text or visibility.
     */
    public final void disableReviewButtons() {
        try {
            binding.btnReviewOrder.setEnabled(false);
            binding.btnSlideReviewOrder.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the error, restores the tab's order text on an enabled review control and resets the
     * buying-power text colour.
     */
    public final void resetReviewButton() {
        try {
            binding.tvError.setVisibility(View.GONE);
            updateReviewButtonState();
            binding.tvBuyingPowerValue.setTextColor(ColorUtils.getColor(this, R.color.text_000000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the current inputs into the current intent, then finishes and restarts the screen so
     * it is rebuilt with the new isDollarSelected; setupViews reads the extras back. The Pro
     * inputs are added only when moduleTab is "proTab".
     */
    public final void restartWithState(boolean isDollarSelected) {
        try {
            Intent intent = getIntent();
            intent.putExtra("moduleTab", moduleTab);
            intent.putExtra("marketOrderSelectedType", marketOrderSelectedType);
            intent.putExtra("marketOrderSelectedPosition", marketOrderSelectedPosition);
            intent.putExtra("amountDollar", amountDollar);
            intent.putExtra("enteredAmountFraction", enteredAmountFraction);
            intent.putExtra("enteredQuantityFraction", enteredQuantityFraction);
            intent.putExtra("isDollarSelected", isDollarSelected);

            if (moduleTab.equalsIgnoreCase("proTab")) {
                intent.putExtra("selectedOrderType", selectedOrderType);
                intent.putExtra("selectOrderTypePosition", selectedOrderTypePosition);
                intent.putExtra("enteredAmountPro", enteredAmountPro);
                intent.putExtra("enteredProQuantity", enteredProQuantity);
            }

            finish();
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering first leaves exactly one registration however often onResume runs; onDestroy
     * removes it at the end.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {

            LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isTopVisible picks which of the two review controls shows. On Fraction, true shows the
     * slider and false the button; on Pro, true shows the button and false the slider.
     */
    public final void setReviewButtonVisibility(boolean isTopVisible) {
        if (binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction) {
            binding.btnSlideReviewOrder.setVisibility(isTopVisible ? View.VISIBLE : View.GONE);
            binding.btnReviewOrder.setVisibility(isTopVisible ? View.GONE : View.VISIBLE);
        } else {
            binding.btnReviewOrder.setVisibility(isTopVisible ? View.VISIBLE : View.GONE);
            binding.btnSlideReviewOrder.setVisibility(isTopVisible ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Restores the tab's order text, which the click handler matches for validation, enables the
     * button and shows the tab's default control.
     */
    public final void updateReviewButtonState() {
        try {
            if (binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction) {
                binding.btnReviewOrder.setText(getResources().getString(R.string.place_order));
            } else {
                binding.btnReviewOrder.setText(getResources().getString(R.string.set_time_in_force));
            }
            binding.btnReviewOrder.setEnabled(true);
            setReviewButtonVisibility(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as updateReviewButtonState, but the enabled state is left as it was.
     */
    public final void updatePlaceOrderButton() {
        try {
            if (binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbFraction) {
                binding.btnReviewOrder.setText(getResources().getString(R.string.place_order));
            } else {
                binding.btnReviewOrder.setText(getResources().getString(R.string.set_time_in_force));
            }
            setReviewButtonVisibility(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the day-trading error in two coloured parts joined by a space. It switches the button
     * text so a click opens SettingsPreferenceBottomFragment, and the button shows on either tab,
     * as in showUpiLimitError.
     */
    public final void showPatternDayTradingError() {
        setReviewButtonVisibility(binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbPro);
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        String src = getResources().getString(R.string.pattern_day_trading_error_desc_1);

        builder.append(src, new ForegroundColorSpan(ColorUtils.getColor(this, R.color.text_EA3636)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        String src2 = getResources().getString(R.string.pattern_day_trading_error_desc_2);
        builder.append(src2, new ForegroundColorSpan(ColorUtils.getColor(this, R.color.text_181636)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvError.setVisibility(View.VISIBLE);
        binding.tvError.setText(builder);
        binding.btnReviewOrder.setText(getResources().getString(R.string.pattern_day_trading_error_new_title));
        binding.btnReviewOrder.setEnabled(true);
    }

    /**
     * Low-funds text with the add-funds button text, whose click runs startAddFunds.
     */
    public final void showLowFundsError() {
        try {
            setReviewButtonVisibility(binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbPro);
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvError.setText(getString(R.string.low_funds_transfer_to_US));
            binding.btnReviewOrder.setText(getResources().getString(R.string.add_funds_to_buying_power));
            binding.btnReviewOrder.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same error text as showLowFundsError, but the link-account text sends a click to
     * requestSimPermissions.
     */
    public final void showLinkAccountError() {
        try {
            setReviewButtonVisibility(binding.rgFractionPro.getCheckedRadioButtonId() == R.id.rbPro);
            binding.tvError.setVisibility(View.VISIBLE);
            binding.tvError.setText(getString(R.string.low_funds_transfer_to_US));
            binding.btnReviewOrder.setText(getResources().getString(R.string.link_account_add_funds));
            binding.btnReviewOrder.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the customer id from the cached user config and requests account details only when the
     * "oauth" KYC flag is set. With no cached config it asks UserConfigManager to load one, and
     * onUserConfigLoaded calls back here once config and data exist.
     */
    public final void loadCustomerDetails() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getCustomerId() != null) {
                    customer_id = ApplicationData.instance.getUserConfigResponse().getData().getCustomerId();
                    if (DashboardNavigator.isKycFlagSet("oauth")) {
                        try {
                            repository.getUserAccountDetails(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the "pro" cash balance and the quotes for companyIdArray. Both results come back
     * through onError2, and the balance result leads on to the day-trade request.
     */
    public final void fetchCashBalanceAndQuotes() {
        try {
            repository.getCashBalance(this, "pro");
            repository.getRkdQuotes(this, companyIdArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPlaceholderPrices() {
        try {
            binding.txvSymbolValue.setText("-");
            binding.txvSymbolHighLowValue.setText("-");
            binding.txvOpenPriceValue.setText("-");
            binding.txvClosePriceValue.setText("-");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While loading, the buying-power shimmer shows, the details and buttons hide and any error
     * clears. Passing false reverses the views but does not bring the error back.
     */
    public final void setBuyingPowerLoading(boolean isLoading) {
        ViewUtils.toggleViewPair(binding.shimmerBuyingPowerDetails.shimmerMain, binding.clData, isLoading);
        binding.tvError.setVisibility(View.GONE);
        binding.constraintButton.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onUserConfigError() {
    }

    /**
     * Both the delivered response and the cached config must carry data before the customer
     * details load.
     */
    @Override
    public final void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {
            if (userConfigResponse != null && userConfigResponse.getStatus() && userConfigResponse.getData() != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                loadCustomerDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onClose() {
    }

    /**
     * Asks AppUtils for a rate, with this as the callback. A non-null rate is stored, and market
     * timing (in UTC) plus customer details are requested, starting the result chain in onError2.
     * A null rate does nothing here until onConversionRateReceived calls back with one.
     */
    public final void updateRates(Double money) {
        try {
            Double money_final = new AppUtils().requestConversionRate(money, this);
            if (money_final != null) {
                ratesUSD = money_final;
                try {
                    repository.getMarketTiming(this, "UTC", true, true);
                    loadCustomerDetails();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        // Re-enters updateRates with the delivered rate, which repeats the market-timing and
        // customer-detail requests.
        updateRates(rate);
    }

    @Override
    public final void onFlagChanged(boolean isEnabled) {

    }

    /**
     * Turns one MQTT payload into a QuoteSnapshot update, ignoring messages for other topics or
     * arriving while the rate is 0. Last price, net change and percentage update together only
     * when all three exist and the net change is non-zero; ask and bid update on their own. The
     * same snapshot is then published through setSingleRicModel, and the observer from setupViews
     * subscribes to getSingleRicModelStream on the same holder.
     */
    public final void handleMqttMessage(String topic, String newData) {
        try {

            if (PahoMqttClient.isValidJson(newData)) {
                Gson gson = new Gson();
                mqttMessageResponse = gson.fromJson(newData, QuoteData.class);
                if (topic != null && topic.equals(streamingRic)) {

                    if (getCurrencyRate() != 0.0) {
                        stockPriceModel.setStreamingRic(streamingRic);
                        // Example: a message with a net change of 0 leaves the last price
                        // untouched but still updates ask and bid.
                        if (mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null && mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1() != 0) {
                            stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                            stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                            stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());
                        }

                        if (mqttMessageResponse.getAsk() != null) {
                            stockPriceModel.setCfAsk(mqttMessageResponse.getAsk());
                        }
                        if (mqttMessageResponse.getBid() != null) {
                            stockPriceModel.setCfBid(mqttMessageResponse.getBid());
                        }
                        // Publishing the shared object means the observer receives the same
                        // instance each time, with fields from earlier messages kept.
                        DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the SIM binding prerequisites. With at least one phone-state and one SMS permission,
     * it requests the SIM binding permissions if none is held, or else opens the SIM binding
     * sheet. Without those, it shows PermissionBottomSheet, whose grant callback runs this method
     * again.
     */
    public final void requestSimPermissions() {
        PermissionUtil permUtil = PermissionUtil.getInstance();
        // The phone state and SMS permissions must both be granted before the SIM binding permissions are checked
        if (permUtil.hasAnyPermission(NewTradesBuyActivity.this, PermissionUtil.getInstance().getPhoneStatePermissions())) {
            PermissionUtil smsPermUtil = PermissionUtil.getInstance();
            if (smsPermUtil.hasAnyPermission(NewTradesBuyActivity.this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionUtil simPermUtil = PermissionUtil.getInstance();
                if (!simPermUtil.hasAnyPermission(NewTradesBuyActivity.this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                    PermissionUtil.getInstance().requestPermissionsCompat(
                            NewTradesBuyActivity.this,
                            PermissionUtil.getInstance().getSimBindingPermissions(),
                            SIM_BINDING_PERMISSIONS
                    );
                    // The permission answer arrives in onRequestPermissionsResult, which re-enters
                    // here only when all are granted.
                    return;
                }
                SimBindingScreens.showSimBindingSheet(NewTradesBuyActivity.this, NewTradesBuyActivity.this);
                return;
            }
        }

        PermissionBottomSheet sheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                requestSimPermissions();
            }

            @Override
            public void onCloseRequested() {

            }
        });
        // The sheet is set to show both the phone and the SMS permission before it opens.
        sheet.setPhonePermissionDisplay();
        sheet.setSMSPermissionDisplay();

        sheet.show(getSupportFragmentManager(), "");
    }

    /**
     * For request code 28, RESULT_OK marks SIM binding as done in DataStreamHolder and any other
     * result shows the error toast. Request code 29 always shows the error toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 28) {
            if (resultCode == RESULT_OK) {
                DataStreamHolder.getInstance().setSimBindingStatus(true);
            } else {
                Toast.makeText(NewTradesBuyActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 29) {
            Toast.makeText(NewTradesBuyActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-runs requestSimPermissions only when every result for SIM_BINDING_PERMISSIONS is granted.
     * An empty result array, as when the request is interrupted, or any denial ends the flow with
     * no message.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        if (requestCode == SIM_BINDING_PERMISSIONS) {

            if (grantResults.length > 0) {

                boolean allGranted = true;

                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted) {
                    requestSimPermissions();
                }
            }
        }
    }
}
