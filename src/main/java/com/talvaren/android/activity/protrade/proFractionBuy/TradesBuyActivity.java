/*
 * Runs a buy screen whose pager holds a fraction tab at position 0 and a pro tab at position 1,
 * each a fragment that onAttachFragment keeps as price callback and review listener. Each start
 * reads intent extras, waits for a conversion rate, then requests market timing; that reply sets
 * the market status and calls loadCompanyData, whose quote and cash-balance replies are converted
 * with ratesUSD and pushed into both fragments. Live ticks arrive as local broadcasts and are
 * merged into one snapshot published to DataStreamHolder. Permission sheets, a token activity and
 * an outward-SMS activity obtain the token fetchAccountBalance needs.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.profile.SettingsPreferenceBottomFragment;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity;
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity;
import com.talvaren.android.activity.startup.yes_bank.AddFundsBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.FundingBuyingPowerDialog;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.BankConfirmationDialog;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.manager.LastTradedValues;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AccountPdtResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.AppConstants;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import info.mqtt.android.service.MqttAndroidClient;
import io.reactivex.disposables.CompositeDisposable;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.invite2.InviteResponse;
import app.callback4.CodeTextListener;
import app.callback4.FlagListener;
import app.market.MarketResponse;
import app.pojo.mqtt.QuoteData;
import request.BuyListCallback;
import request.ConditionalReviewOrderClickListener;
import request.BuyAmountCallback;
import request.ReviewOrderClickListener;
import request.ValueSetter;
import app.model.instrument.InstrumentListResponse;
import apipayload.DeviceTokenRequest;
import app.wallet.BalanceResponse;

/**
 * The activity is the single receiver for several callback paths. Repository replies arrive
 * through onError2 and onComplete, keyed by endpoint path, and conversion rates arrive through
 * onConversionRateReceived. The invite popup reports through onFlagChanged and the SIM binding
 * sheet through onClose. The ValueSetter setters store the user's order inputs, which the funding
 * screens read later.
 */
public class TradesBuyActivity extends BaseActivity implements CodeTextListener, ApiCallback,
        FlagListener, AppUtils.ConversionRateCallback, ValueSetter, SimBindingScreens.SimBindingCloseListener {
    private static final String TAG = StockDetailsBottomSheet.class.getName();
    /**
     * The labels follow pager order: position 0 is the fraction tab and position 1 the pro tab.
     * This matches the setCurrentItem(0) and setCurrentItem(1) calls made for the "fractionTab"
     * and "proTab" module values.
     */
    public static final String[] tabName = {"Fraction", "Pro"};
    /**
     * One request code is shared by startAccountLinking, requestOutwardSmsPermissions and
     * requestSimBindingPermissions. onRequestPermissionsResult tells these flows apart only
     * through the isFromOutWardSMS flag.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;

    private TabLayout tabLayoutSelectOrderType;
    private WrappingViewPagerDashboard viewPagerSelectOrderType;
    private ProFractionPagerAdapter viewPagerSelectOrderTypeAdapter;
    private MaterialButton btnReviewOrder;
    private ConstraintLayout constraintMainItemPicks, constraintMainConditionalOtherPicks;
    private CardView otherPickCardMain;
    private PahoMqttClient pahoMqttClient;
    private MqttAndroidClient mqttAndroidClient;
    /**
     * mqttMessageResponse holds the last parsed MQTT payload, and stockPriceModel is the snapshot
     * that payload is merged into. onStart recreates the snapshot on every start. It must exist
     * before processMqttData runs, or the setter calls throw and the catch drops that message.
     */
    QuoteData mqttMessageResponse;
    QuoteSnapshot stockPriceModel;
    /**
     * This is the current subscriber to the DataStreamHolder price stream. getPriceObserverClass
     * removes it from compositeDisposable before it subscribes a replacement.
     */
    io.reactivex.observers.DisposableObserver<QuoteSnapshot> observer;
    private CardView otherPickCardMainConditional;
    private AppCompatButton btnBuyNow;
    private AppCompatImageView imgDownArrow, imgFavourite, imgFavouriteConditional, imgStock, imgStockConditional, imgTopPerformer, imgUpArrow;
    private AppCompatTextView txvTopPerformer;
    private TextView completeLater;
    private ImageView backButton;
    private TextView headerTitle;
    private TextView subTitle;
    private ImageView image_logo, iv_market_icon;
    private ImageView circleLogo;
    private AppCompatTextView txvStockName, txvStockDescription, txvStockPrice, txvRuppeSymbol, txvStockUpDown, txvBuyDifferentStock,
            txvHighestBid, txvHighestBidValue, txvLowestAsk, txvLowestAskValue, txvStockNameConditional, txvStockDescriptionConditional,
            txvStockPriceConditional, txvStockUpDownConditional, txvReviewOrder, labelSelectOrderType, txvAvailableSharesCount, txvErrorNewFlow,
            txvAvailableFundsValue, txvBuyingPowerValue, txvAuthenticateLabel, txvCheckYesBankBalance, txvErrorNoFund, txvLabelExpandCollapse;
    private AppCompatTextView txvPatternDayTradeError, txvCashInUSValue, txvCashInTransitValue, txvCashInIndiaValue;
    private FrameLayout layoutAvailableFund, progressBarBuy;
    private MaterialCardView cv_marketTime;
    private ConstraintLayout constraintExpandCollapse, constraintCashInIndia, constraintAuthenticate, constraintBuyingPowerInfo, constraintBuyingPower,
            constraintBottomViewExpandCollapse;
    private AppCompatButton btnLinkAccount;
    private AppCompatImageView ivArrowExpandCollapse, imageBuyingPowerArrowExpandCollapse, ivInfoBuyingPower;
    private ScrollView scrollBuyOrder;
    /**
     * The string fields start as "", so equalsIgnoreCase on marketStatus does not throw when an
     * intent lacks that extra. type has no default and stays null until an intent extra or a quote
     * reply sets it.
     */
    private String stockName = "", stockDescription = "", stockPerformer = "", stockPercentage = "", ricSymbolName = "",
            appreciateId = "", marketStatus = "", ric = "", streamingRic = "", type, stockImage = "";
    private TextView tv_market_label;
    /**
     * The list holds exactly one entry, appreciateId, and readIntentExtras rebuilds it on every
     * call. loadCompanyData passes the array copy to the quotes request.
     */
    private ArrayList<String> companyId = new ArrayList<>();
    private String[] companyIdArray = new String[0];
    /**
     * Each rupee figure is a quote value multiplied by ratesUSD; stockPriceUsd keeps the
     * unconverted last or close. ratesUSD stays 0.0 until fetchExchangeRate receives a rate, so
     * any product computed before then is 0.0.
     */
    private double stockPrice, ratesUSD = 0.0, stockPriceUsd, askPrice = 0.0, bidPrice = 0.0, cfClose = 0.0, cfOpen = 0.0, bidPriceMIT = 0.0,
            cfLastPrice = 0.0, cfOpenPrice = 0.0, cfClosePrice = 0.0, stopPriceBuy5Cents = 0.0, stopPriceSell5Cents = 0.0;
    /**
     * selectedPage is the selected tab position plus one: 1 for fraction, 2 for pro. It stays 0
     * until the first tab-selection event. marketOrderSelectedPosition is written by setQuantity
     * and forwarded to the fraction fragment with each quote reply.
     */
    private int selectedPage = 0, marketOrderSelectedPosition;
    /**
     * These are the fraction tab's entered amount and quantity. They come from intent extras and
     * are zeroed after an order is placed. openFeesDetails, openAccountFunding and the
     * prompt-click branches copy them into the funding model.
     */
    private double enteredAmountFraction = 0.0, enteredQuantityFraction;
    private String marketOrderSelectedType, selectedOrderType = "";
    private RestRepository repository;
    private TextView offersTitle;
    private ImageView imgInviteDropDown;
    private View buy_fee;
    /**
     * inviteReceived mirrors the intent extra. isChecked true means the invite tracker reply only
     * fills the banner fields; isChecked false lets the same reply open the cashback popup.
     */
    private boolean inviteReceived = false;
    private String trackerUuid = "";
    private boolean isChecked = false;
    /**
     * These invite texts are filled from the tracker reply and passed to the popup.
     * finalCalculation keeps its previous value when either invite date fails to parse.
     */
    private String createdTime, getTimeDate, currentTime, bannerText = "", cardSmallDescription = "", finalCalculation = "";
    private BalanceResponse cashBalanceResponse;
    private double cashInUs,
            cashInTransit,
            cashInIndia,
            buyingPower,
            availableFundBalance;
    /**
     * This sheet is kept as a field so its isAdded() check can stop a second tracker reply from
     * showing the cashback popup again while the popup is open.
     */
    FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    String connectionStatus = "";
    int connectRetryCount = 0;
    private String userProfile;
    private Context mContext;
    String mqttPricePercentage = "";
    private String companyIcon, userName;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * The same instance is reused and guarded by isAdded() in showBuyingPowerDetails, so repeated
     * taps show only one sheet.
     */
    BankConfirmationDialog buyingPowerDetailsBottomSheetFragment = new BankConfirmationDialog();
    /**
     * These are set in onAttachFragment and cast back to NewTradesMarketOrderTypeFragment and
     * ConditionalOrderTypeFragment throughout the class. The tab, keyboard, quote and PDT handlers
     * assume both fragments are attached. A null here raises an exception that the handlers' catch
     * blocks absorb.
     */
    private BuyAmountCallback stockPriceInterface;
    private BuyListCallback stockPriceInterfaceConditional;
    private ReviewOrderClickListener reviewOrderClickListener;
    private ConditionalReviewOrderClickListener reviewOrderClickListenerConditional;
    /**
     * These are the pro-tab inputs: enteredAmountPro arrives through setLimitPrice and
     * enteredProQuantity through setCount. Both are passed to the conditional fragment on each
     * quote reply and copied into the funding model.
     */
    private double enteredAmountPro = 0.0;
    private int enteredProQuantity = 0;
    private int selectedOrderTypePosition = 0;
    private String moduleTab = "";
    /**
     * setStopPrice writes this value. Each quote reply pushes it to the fraction fragment through
     * setAmountDollar.
     */
    private double amountDollar = 0.0;
    /**
     * The amounts are kept as strings from setNotional and setUnitPrice, and the funding branches
     * parse them with Double.parseDouble. They must hold a number before those branches run,
     * because parsing the initial "" throws NumberFormatException.
     */
    private String totalTransferAmount = "";
    private String totalDepositAmount = "";
    protected boolean fromOrderPlaced = false;
    /**
     * The trade amount comes from setExecutionPrice. It is sent as tradeAmount to the add-funds
     * sheet whenever the pro tab is active.
     */
    private double proConditionalTradeAmount;
    /**
     * Both launchers are registered in onCreate because the Activity Result API requires
     * registration before the activity reaches STARTED. Each one routes its result to
     * handleSimBindingSuccess or handleSimBindingError, with a tag naming the method that launched
     * it.
     */
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    /**
     * When true, a cash-balance reply does not start another fetchAccountBalance.
     * markOauthCallbackPending sets the flag; onPause and request code 28 clear it.
     */
    boolean oauthCallBackPending = false;
    /**
     * isFromCasaBalance makes a successful token result call fetchAccountBalance with the new
     * token. isFromOutWardSMS makes a granted permission result return to
     * requestOutwardSmsPermissions instead of startAccountLinking.
     */
    boolean isFromCasaBalance;
    boolean isFromOutWardSMS = false;


    /**
     * onCreate sets the layout and wires the keyboard listener and the two result launchers. View
     * binding and data loading are left to onStart, which runs again on every start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_trades_buy);
            androidx.datastore.preferences.b_2.logScreenOpen("TadesBuy");
            mContext = this;
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            repository = RestRepository.getInstance();
            // The helper watches the root form view. The listener defined below is what links the
            // keyboard opening to fee validation in the tab fragments.
            softKeyboardStateHelper = new SoftKeyboardStateHelper(this, findViewById(R.id.formTradesBuy));
            softKeyboardStateListener = new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened() {
                    // The visible stock card shows which tab is active. When the fraction card
                    // shows, the fraction fragment validates with true and the conditional
                    // fragment with false. Otherwise the flags are swapped.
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
                }
            };
            softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener);
            // Only RESULT_OK with a non-null Intent counts as success. A cancelled or empty result
            // goes to the error handler, which shows the binding failure when the Intent is null.
            tokenActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                if (resultCode == RESULT_OK && data != null) {
                    handleSimBindingSuccess(data, "launchTokenActivity");
                } else {
                    handleSimBindingError(data, "launchTokenActivity");
                }
            });
            // The outward-SMS activity uses the same success and error split. The tag makes both
            // handlers take their SMS branch.
            sendOutWardSMSLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                if (resultCode == RESULT_OK && data != null) {
                    handleSimBindingSuccess(data, "launchSendOutwardSMSActivity");
                } else {
                    handleSimBindingError(data, "launchSendOutwardSMSActivity");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Only extras present on the new intent overwrite fields; the other fields keep the
            // values from the earlier intent.
            readIntentExtras(intent);
            // setIntent makes later getIntent() calls (onStart, invite extras in bindOrderViews,
            // tracker_uuid on tab switch) read this intent.
            setIntent(intent);
            // After an order was placed, entered amounts and quantities are zeroed so the screen
            // starts empty.
            if (fromOrderPlaced) {
                enteredAmountFraction = 0.0;
                enteredProQuantity = 0;
                enteredAmountPro = 0.0;
                enteredQuantityFraction = 0.0;
            }
            // Rebinding rebuilds the pager adapter through setupOrderTypeTabs, which already
            // applies the moduleTab page choice. The block below applies the same choice again to
            // the freshly bound views.
            bindViews();
            bindOrderViews();
            // "proTab" selects pager page 1 and shows the conditional card. Any other non-empty
            // value selects page 0 and the main card. A null or empty moduleTab leaves the page
            // where the adapter set it.
            if (moduleTab != null && !moduleTab.isEmpty()) {
                if (moduleTab.equalsIgnoreCase("proTab")) {
                    viewPagerSelectOrderType.setCurrentItem(1);
                    constraintMainConditionalOtherPicks.setVisibility(View.VISIBLE);
                    // While the market is open, the two price labels read highest bid and lowest
                    // ask. Otherwise they read open price and close price, matching the values
                    // onError2 writes for each status.
                    if (marketStatus.equalsIgnoreCase("market_open")) {
                        txvHighestBid.setText(getResources().getString(R.string.highest_bid));
                        txvLowestAsk.setText(getResources().getString(R.string.lowest_ask));
                    } else {
                        txvHighestBid.setText(getResources().getString(R.string.open_price));
                        txvLowestAsk.setText(getResources().getString(R.string.close_price));
                    }
                    constraintMainItemPicks.setVisibility(View.GONE);
                    circleLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_change_saving_step_one));
                    buy_fee.setVisibility(View.GONE);
                    // On the pro tab the invite banner is hidden. Setting isChecked to false lets
                    // a later invite tracker reply open the cashback popup.
                    isChecked = false;
                } else {
                    viewPagerSelectOrderType.setCurrentItem(0);
                    constraintMainItemPicks.setVisibility(View.VISIBLE);
                    constraintMainConditionalOtherPicks.setVisibility(View.GONE);
                    circleLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable._ic_step1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Every start repeats the full load: extras, then rate and market timing, view binding, a
        // fresh snapshot and observer, and finally the MQTT subscription.
        super.onStart();
        try {
            // Extras are read first so that the stock fields and companyIdArray are ready for the
            // adapter and for the quote request that follows the market-timing reply.
            readIntentExtras(getIntent());
            // Passing null starts a fresh rate request. The market-timing request goes out only
            // once a rate is returned, and through its reply so do the quotes and the cash
            // balance.
            fetchExchangeRate(null);
            bindViews();
            bindOrderViews();
            bindOtherPicksViews();
            // A fresh QuoteSnapshot per start. processMqttData fills this object and hands it to
            // DataStreamHolder.
            stockPriceModel = new QuoteSnapshot();
            // This replaces the previous stream subscriber, so repeated starts keep a single price
            // observer.
            getPriceObserverClass();
            // Without a cached market-close response, AppUtils.restartApp is called. With one that
            // reports "market_open", the screen subscribes to the streamingRic topic. A closed
            // market gets no live subscription.
            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                if (ApplicationData.instance.getMarketCloseResponse() != null && ApplicationData.instance.getMarketCloseResponse().getData() != null && ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus() != null &&
                        ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus().equals("market_open")) {
                    try {
                        AppUtils.subscribeToTopic(streamingRic);
                    } catch (MqttException e) {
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


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Clearing the flag on pause lets the next cash-balance reply trigger
            // fetchAccountBalance again.
            oauthCallBackPending = false;
            if (tabLayoutSelectOrderType != null) {
                // On the fraction tab, the order is validated with true when both the quantity and
                // rupee fields hold text and sell is not selected; otherwise the fragment's
                // payment state is reset. The pro tab only refreshes its payment amount.
                if (tabLayoutSelectOrderType.getSelectedTabPosition() == 0) {
                    if (reviewOrderClickListener != null) {
                        NewTradesMarketOrderTypeFragment fractionFragment = (NewTradesMarketOrderTypeFragment) reviewOrderClickListener;
                        if (!fractionFragment.binding.edQty.getText().toString().isEmpty()
                                && !fractionFragment.binding.edRupees.getText().toString().isEmpty() && !fractionFragment.isSellSelected) {
                            fractionFragment.validateOrder(true);
                        } else {
                            fractionFragment.resetPaymentState();
                        }
                    }
                } else {
                    if (reviewOrderClickListenerConditional != null) {
                        ((ConditionalOrderTypeFragment) reviewOrderClickListenerConditional).refreshPaymentAmount();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing compositeDisposable ends the price observer. The MQTT unsubscribe runs only
        // when pahoMqttClient is set. The broadcast receiver registered in onResume is removed
        // only here, so it stays active while the screen is paused.
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TadesBuy");
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
    }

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 restores the link-account button and hides the progress overlay, whatever
        // the result code.
        if (requestCode == 0) {
            try {
                btnLinkAccount.setVisibility(View.VISIBLE);
                progressBarBuy.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 28) {
            try {
                oauthCallBackPending = false;
                if (resultCode == RESULT_OK) {
                    DataStreamHolder.getInstance().setSimBindingStatus(Boolean.TRUE);
                    btnLinkAccount.setVisibility(View.GONE);
                    constraintAuthenticate.setVisibility(View.GONE);
                    progressBarBuy.setVisibility(View.GONE);
                    fetchAccountBalance(ApplicationData.instance.getOauthToken());
                    txvCashInIndiaValue.setVisibility(View.VISIBLE);
                    return;
                }
                progressBarBuy.setVisibility(View.GONE);
                Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 29) {
            try {
                progressBarBuy.setVisibility(View.GONE);
                Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which a cancelled request produces, is skipped. One denied
        // permission makes allGranted false and nothing further happens: results [GRANTED, DENIED]
        // give true & false = false.
        if (requestCode == SIM_BINDING_PERMISSIONS && grantResults.length > 0) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                // A grant that came from requestOutwardSmsPermissions resumes the SMS flow. Every
                // other grant goes to startAccountLinking, including one requested by
                // requestSimBindingPermissions. In that case isFromCasaBalance stays set for the
                // later token result.
                if (isFromOutWardSMS) {
                    isFromOutWardSMS = false;
                    requestOutwardSmsPermissions();
                } else {
                    startAccountLinking();
                }
            }
        }
    }


    // Header with back button and step icon
    public void bindViews() {
        // The header views are looked up on every call, because both onStart and onNewIntent
        // rebind.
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
            circleLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable._ic_step1));
            // The title is the buy_label string, a space and stockName, so it reflects the name
            // supplied by the latest intent.
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.buy_label)).append(" ").append(stockName);
            headerTitle.setText(sb);
            backButton.setOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This method looks up and fills both stock cards, builds the order tabs, and wires the review
     * button, the PDT link, the funding prompts and the buying-power panels. It must run after
     * readIntentExtras, because it reads the stock fields and the invite extras directly.
     */
    public void bindOrderViews() {
        try {
            scrollBuyOrder = findViewById(R.id.scroll_buy_order);
            layoutAvailableFund = findViewById(R.id.layout_available_fund_buy);
            imgStock = findViewById(R.id.imgStock);
            imgStockConditional = findViewById(R.id.imgStockConditional);
            constraintMainItemPicks = findViewById(R.id.itemOtherPicks);
            constraintMainConditionalOtherPicks = findViewById(R.id.item_conditional_order_type);
            imgStock.setVisibility(View.VISIBLE);
            imgStockConditional.setVisibility(View.VISIBLE);
            txvStockName = findViewById(R.id.txvStockName);
            txvStockDescription = findViewById(R.id.txvStockDescription);
            txvStockPrice = findViewById(R.id.txvStockPrice);
            txvRuppeSymbol = findViewById(R.id.txvRuppeSymbol);
            txvStockUpDown = findViewById(R.id.txvStockUpDown);
            txvStockNameConditional = findViewById(R.id.txvStockNameConditional);
            txvStockDescriptionConditional = findViewById(R.id.txvStockDescriptionConditional);
            txvStockPriceConditional = findViewById(R.id.txvStockPriceConditional);
            txvStockUpDownConditional = findViewById(R.id.txvStockUpDownConditional);
            txvReviewOrder = findViewById(R.id.txvReviewOrder);
            labelSelectOrderType = findViewById(R.id.labelSelectOrderType);
            txvAvailableSharesCount = findViewById(R.id.txv_available_shares_count);
            txvAvailableFundsValue = findViewById(R.id.txvAvailableFundsValue);
            txvHighestBid = findViewById(R.id.txv_highest_bid);
            txvLowestAsk = findViewById(R.id.txv_lowest_ask);
            txvErrorNoFund = findViewById(R.id.txvErrorNoFund);
            layoutAvailableFund.setVisibility(View.VISIBLE);
            progressBarBuy = findViewById(R.id.progress_overlay);
            buy_fee = findViewById(R.id.buy_fee);
            offersTitle = findViewById(R.id.offersTitle);
            imgInviteDropDown = findViewById(R.id.imDropDown);
            // The value is read from getIntent, which onNewIntent has already replaced. A new
            // intent without the extra therefore turns the invite banner off.
            inviteReceived = getIntent().getBooleanExtra("inviteReceived", false);
            // Invite state is left unchanged after an order was placed. Otherwise, an invite shows
            // the banner and fetches the tracker with isChecked true, so that reply fills the
            // banner texts without opening the popup.
            if (!fromOrderPlaced) {
                if (inviteReceived) {
                    trackerUuid = getIntent().getStringExtra("tracker_uuid");
                    buy_fee.setVisibility(View.VISIBLE);
                    isChecked = true;
                    repository.getInviteTrackers(this, trackerUuid);
                } else {
                    buy_fee.setVisibility(View.GONE);
                }
            }
            // Tapping the banner goes through reloadInviteOffer, which clears isChecked so the
            // next tracker reply opens the cashback popup.
            buy_fee.setOnClickListener(view -> reloadInviteOffer());
            // Both cards load the same stockImage, with the launcher icon as placeholder while it
            // loads.
            Glide.with(this).load(stockImage)
                    .placeholder(ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher1))
                    .into(imgStock);
            Glide.with(this).load(stockImage)
                    .placeholder(ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher1))
                    .into(imgStockConditional);
            txvStockName.setText(stockName);
            txvStockDescription.setText(stockDescription);
            txvStockDescription.setTextColor(ContextCompat.getColor(mContext, R.color.text_55555A));
            txvStockNameConditional.setText(stockName);
            txvStockDescriptionConditional.setText(stockDescription);
            txvStockDescriptionConditional.setTextColor(ContextCompat.getColor(mContext, R.color.text_55555A));

            // The price from the intent is drawn first. If the market is open and the cached
            // snapshot for streamingRic has a non-zero last price plus change data, the price is
            // recomputed from that snapshot. For example, last 150.0 with ratesUSD 83.0 gives
            // 12450.0.
            txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
            txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(stockPrice));

            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDown);
            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDownConditional);
            if (marketStatus.equalsIgnoreCase("market_open")) {
                QuoteSnapshot stockPriceModel = LastTradedValues.getLastTradedValue(streamingRic);
                if (stockPriceModel != null && stockPriceModel.getCfLast() != null && stockPriceModel.getCfLast().doubleValue() != 0.0 && stockPriceModel.getNetChange() != null && stockPriceModel.getPercentage() != null) {
                    stockPrice = stockPriceModel.getCfLast() * ratesUSD;
                    // The change label is rebuilt from the cached net change and percentage with
                    // the same rate, so its colour and text match the new price.
                    stockPercentage = AppUtils.getChangeLabel(stockPriceModel.getNetChange(), stockPriceModel.getPercentage(), ratesUSD);
                    txvRuppeSymbol.setVisibility(View.VISIBLE);
                    txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
                    txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(stockPrice));
                    AppUtils.setChangeColor(this, stockPercentage, txvStockUpDown);
                    AppUtils.setChangeColor(this, stockPercentage, txvStockUpDownConditional);
                }
            }
            txvBuyDifferentStock = findViewById(R.id.txvBuyDifferentStock);
            txvBuyDifferentStock.setText(getResources().getString(R.string.buy_different_stock));
            txvBuyDifferentStock.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // This opens the instrument list sheet so the user can pick another stock to
                    // buy.
                    ViewAllBottomSheet viewAllFragment = new ViewAllBottomSheet(mContext, "ProTrade");
                    viewAllFragment.show(getSupportFragmentManager(), "");
                }
            });
            tabLayoutSelectOrderType = findViewById(R.id.tabLayoutSelectOrderType);
            viewPagerSelectOrderType = findViewById(R.id.viewPagerSelectOrderType);
            // A limit of 2 keeps both order-type fragments alive. The handlers rely on this when
            // they cast stockPriceInterface and stockPriceInterfaceConditional.
            viewPagerSelectOrderType.setOffscreenPageLimit(2);
            // setupOrderTypeTabs builds the adapter from the stock fields and moduleTab, so those
            // must be set before this call.
            setupOrderTypeTabs();
            btnReviewOrder = findViewById(R.id.btn_review_order);
            // The button starts disabled on every bind. Its click hands validation to the selected
            // tab's fragment, calling validateOrder(false).
            btnReviewOrder.setEnabled(false);
            btnReviewOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    androidx.datastore.preferences.b_2.logTradesBuyReviewOrderClick(stockName);
                    if (tabLayoutSelectOrderType.getSelectedTabPosition() == 0) {
                        ((NewTradesMarketOrderTypeFragment) reviewOrderClickListener).validateOrder(false);
                    } else {
                        ((ConditionalOrderTypeFragment) reviewOrderClickListenerConditional).validateOrder(false);
                    }
                }
            });
            txvPatternDayTradeError = findViewById(R.id.txv_pattern_day_trade_buy_error);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
            spannableStringBuilder.append(getResources().getString(R.string.pattern_day_trading_error));
            // start marks the end of the error text, so the clickable span covers only the
            // appended suffix.
            int start = spannableStringBuilder.length();
            try {
                spannableStringBuilder.append(" enable PDT");
                PdtEnableSpan pdtEnableSpan = new PdtEnableSpan();
                spannableStringBuilder.setSpan(pdtEnableSpan, start, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // LinkMovementMethod makes the ClickableSpan respond to taps; without it the suffix
            // would only be styled.
            txvPatternDayTradeError.setMovementMethod(LinkMovementMethod.getInstance());
            txvPatternDayTradeError.setText(spannableStringBuilder);
            // Both stock cards open the same details sheet through showProTradeBottomSheet; only
            // the analytics label differs.
            constraintMainItemPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    androidx.datastore.preferences.b_2.logInstrumentDetailsClick("TradesBuy", stockName, "MainItem");
                    showProTradeBottomSheet();
                }
            });
            constraintMainConditionalOtherPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    androidx.datastore.preferences.b_2.logInstrumentDetailsClick("TradesBuy", stockName, "OtherPicks");
                    showProTradeBottomSheet();
                }
            });
            txvBuyingPowerValue = findViewById(R.id.txv_buying_power_label_value);
            txvCashInUSValue = findViewById(R.id.txv_label_cash_in_us_value);
            txvCashInTransitValue = findViewById(R.id.txv_label_cash_in_transit_value);
            txvCashInIndiaValue = findViewById(R.id.txv_label_cash_in_india_value);
            constraintCashInIndia = findViewById(R.id.constraint_cash_in_india);
            txvLabelExpandCollapse = findViewById(R.id.txv_label_expand_collapse);
            btnLinkAccount = findViewById(R.id.btn_link_account);
            constraintAuthenticate = findViewById(R.id.constraint_authenticate);
            ivInfoBuyingPower = findViewById(R.id.iv_info_buying_power);
            constraintBuyingPowerInfo = findViewById(R.id.constraint_buying_power_info);
            constraintBuyingPower = findViewById(R.id.constraint_buying_power);
            txvAuthenticateLabel = findViewById(R.id.txv_authenticate_label);
            constraintBottomViewExpandCollapse = findViewById(R.id.constraint_bottom_view_expand_collapse);
            txvErrorNewFlow = findViewById(R.id.txv_error_new_flow);
            txvCheckYesBankBalance = findViewById(R.id.txv_check_yes_bank_bal);
            txvErrorNewFlow.setVisibility(View.GONE);
            txvCheckYesBankBalance.setVisibility(View.GONE);
            txvBuyingPowerValue.setTextColor(ContextCompat.getColor(this, R.color.text_000000));
            // The text of the action view below the prompt works as the state. It is compared with
            // four string resources: check balance, add funds to buying power, add money to the
            // account, and reload balance. Each match opens a different sheet, and any other text
            // opens nothing.
            txvErrorNewFlow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    String selectedStock = stockName;
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "TradesBuy");
                    bundle.putString(AnalyticsKeys.SELECTED_STOCK, selectedStock);
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADES_BUY_READ_MORE_HERE_CLICK, bundle);
                    if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.check_yes_bank_balance))) {
                        FundingBuyingPowerDialog fundingBuyingPowerDialog = new FundingBuyingPowerDialog();
                        fundingBuyingPowerDialog.show(getSupportFragmentManager(), fundingBuyingPowerDialog.getTag());
                        // Arguments are set right after show(). The dialog's transaction is
                        // committed asynchronously, so the dialog reads these arguments once it is
                        // created.
                        Bundle fundingDialogBundle = new Bundle();
                        // The check-balance text passes casaBalanceNull false; the reload branch
                        // further down passes true.
                        fundingDialogBundle.putBoolean("casaBalanceNull", false);
                        fundingBuyingPowerDialog.setArguments(fundingDialogBundle);
                    } else if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.add_funds_to_buying_power))) {
                        // The model carries the stock fields and the current order inputs so the
                        // funding sheet can resume this order. Here paymentFlowType is
                        // "transferToUS"; in the next branch it is "addFundsFlow".
                        AddFundsStockModel stockObject = new AddFundsStockModel();
                        stockObject.setStockName(stockName);
                        stockObject.setStockDescription(stockDescription);
                        stockObject.setStockPerformer(stockPerformer);
                        stockObject.setStockPercentage(stockPercentage);
                        stockObject.setStockImage(stockImage);
                        stockObject.setStockPrice(stockPrice);
                        stockObject.setAppreciateId(appreciateId);
                        stockObject.setRicSymbolName(ricSymbolName);
                        stockObject.setRicSymbol(ric);
                        stockObject.setStreamingRic(streamingRic);
                        stockObject.setMarketStatus(marketStatus);
                        stockObject.setModuleType(moduleTab);
                        // On the fraction tab, funding equals totalTransferAmount, and
                        // selectedOrderTypePosition picks what is sent: 0 sends the entered
                        // amount, 1 the quantity. The pro tab subtracts cashInIndia: a transfer of
                        // "2500.0" with cashInIndia 400.0 gives 2100.0.
                        if (moduleTab.equalsIgnoreCase("fractionTab")) {
                            stockObject.setMarketOrderType(selectedOrderType);
                            stockObject.setMarketOrderTypePosition(selectedOrderTypePosition);
                            stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount));
                            if (selectedOrderTypePosition == 0) {
                                // String.valueOf of a double contains no comma or rupee sign, so
                                // this round trip keeps the value: 500.0 becomes "500.0" and
                                // parses back to 500.0.
                                stockObject.setEnteredAmountFraction(Double.parseDouble(String.valueOf(enteredAmountFraction).replace(",", "").replace("₹", "")));
                            }
                            if (selectedOrderTypePosition == 1) {
                                stockObject.setEnteredQuantityFraction(Double.parseDouble(String.valueOf(enteredQuantityFraction)));
                            }
                        } else {
                            stockObject.setEnteredAmountPro(Double.parseDouble(String.valueOf(enteredAmountPro).replace(",", "").replace("₹", "")));
                            stockObject.setEnteredProQuantity(enteredProQuantity);
                            stockObject.setModuleType("proTab");
                            stockObject.setConditionalOrderType(selectedOrderType);
                            stockObject.setSelectedOrderTypePosition(selectedOrderTypePosition);
                            stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount) - cashInIndia);
                        }
                        AddFundsBottomSheet addFundsBottomSheet = new AddFundsBottomSheet();
                        addFundsBottomSheet.show(getSupportFragmentManager(), addFundsBottomSheet.getTag());
                        Bundle addFundsBundle = new Bundle();
                        if (moduleTab.equalsIgnoreCase("fractionTab")) {
                            // tradeAmount is the entered fraction amount on the fraction tab, and
                            // proConditionalTradeAmount from setExecutionPrice otherwise.
                            addFundsBundle.putDouble("tradeAmount", Double.parseDouble(String.valueOf(enteredAmountFraction).replace(",", "").replace("₹", "")));
                        } else {
                            addFundsBundle.putDouble("tradeAmount", proConditionalTradeAmount);
                        }
                        addFundsBundle.putString("paymentFlowType", "transferToUS");
                        // ViewUtils.syncBpAvailable derives buyingPowerValue from the latest
                        // cash-balance reply and ratesUSD.
                        addFundsBundle.putDouble("buyingPowerValue", ViewUtils.syncBpAvailable(TradesBuyActivity.this, cashBalanceResponse, ratesUSD));
                        addFundsBundle.putDouble("depositAmount", Double.parseDouble(totalDepositAmount));
                        addFundsBundle.putString("fromType", "UPIPaymentStatusSuccess");
                        addFundsBundle.putDouble("totalTransferAmount", Double.parseDouble(totalTransferAmount));
                        addFundsBundle.putParcelable("selectedStockObjectData", stockObject);
                        addFundsBottomSheet.setArguments(addFundsBundle);
                    } else if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.add_money_to_yes_account))) {
                        // This builds the same model as the previous branch, except that the
                        // fraction tab also subtracts cashInIndia from the funding amount. The
                        // sheet then receives "addFundsFlow".
                        AddFundsStockModel stockObject = new AddFundsStockModel();
                        stockObject.setStockName(stockName);
                        stockObject.setStockDescription(stockDescription);
                        stockObject.setStockPerformer(stockPerformer);
                        stockObject.setStockPercentage(stockPercentage);
                        stockObject.setStockImage(stockImage);
                        stockObject.setStockPrice(stockPrice);
                        stockObject.setAppreciateId(appreciateId);
                        stockObject.setRicSymbolName(ricSymbolName);
                        stockObject.setRicSymbol(ric);
                        stockObject.setStreamingRic(streamingRic);
                        stockObject.setMarketStatus(marketStatus);
                        stockObject.setModuleType(moduleTab);
                        if (moduleTab.equalsIgnoreCase("fractionTab")) {
                            stockObject.setMarketOrderType(selectedOrderType);
                            stockObject.setMarketOrderTypePosition(selectedOrderTypePosition);
                            stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount) - cashInIndia);
                            if (selectedOrderTypePosition == 0) {
                                stockObject.setEnteredAmountFraction(Double.parseDouble(String.valueOf(enteredAmountFraction).replace(",", "").replace("₹", "")));
                            }
                            if (selectedOrderTypePosition == 1) {
                                stockObject.setEnteredQuantityFraction(Double.parseDouble(String.valueOf(enteredQuantityFraction)));
                            }
                        } else {
                            stockObject.setEnteredAmountPro(Double.parseDouble(String.valueOf(enteredAmountPro).replace(",", "").replace("₹", "")));
                            stockObject.setEnteredProQuantity(enteredProQuantity);
                            stockObject.setModuleType("proTab");
                            stockObject.setConditionalOrderType(selectedOrderType);
                            stockObject.setSelectedOrderTypePosition(selectedOrderTypePosition);
                            stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount) - cashInIndia);
                        }
                        AddFundsBottomSheet addFundsBottomSheet = new AddFundsBottomSheet();
                        addFundsBottomSheet.show(getSupportFragmentManager(), addFundsBottomSheet.getTag());
                        Bundle addFundsBundle = new Bundle();
                        if (moduleTab.equalsIgnoreCase("fractionTab")) {
                            addFundsBundle.putDouble("tradeAmount", Double.parseDouble(String.valueOf(enteredAmountFraction).replace(",", "").replace("₹", "")));
                        } else {
                            addFundsBundle.putDouble("tradeAmount", proConditionalTradeAmount);
                        }
                        addFundsBundle.putString("paymentFlowType", "addFundsFlow");
                        addFundsBundle.putDouble("buyingPowerValue", ViewUtils.syncBpAvailable(TradesBuyActivity.this, cashBalanceResponse, ratesUSD));
                        addFundsBundle.putDouble("depositAmount", Double.parseDouble(totalDepositAmount));
                        addFundsBundle.putString("fromType", "UPIPaymentStatusSuccess");
                        addFundsBundle.putDouble("totalTransferAmount", Double.parseDouble(totalTransferAmount));
                        addFundsBundle.putParcelable("selectedStockObjectData", stockObject);
                        addFundsBottomSheet.setArguments(addFundsBundle);
                    } else if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.reload_yes_bank_balance))) {
                        // For the reload text, the funding dialog opens with casaBalanceNull true.
                        FundingBuyingPowerDialog fundingBuyingPowerDialog = new FundingBuyingPowerDialog();
                        fundingBuyingPowerDialog.show(getSupportFragmentManager(), fundingBuyingPowerDialog.getTag());
                        Bundle fundingDialogBundle = new Bundle();
                        fundingDialogBundle.putBoolean("casaBalanceNull", true);
                        fundingBuyingPowerDialog.setArguments(fundingDialogBundle);
                    } else {
                        txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.negative_balance));
                    }
                }
            });

            // The action text uses the same text-as-state scheme. Check balance starts account
            // linking, add funds to buying power opens fees details, add money opens account
            // funding, and reload re-fetches the balance with the stored token.
            txvCheckYesBankBalance.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.check_yes_bank_balance))) {
                        AnalyticsTracker.sendStatusEvent(TradesBuyActivity.this, "link account", "TradesBuyActivity", true, "");
                        MixpanelEvents.trackSectionStatus(TradesBuyActivity.this, "link account", "TradesBuyActivity", true);
                        androidx.datastore.preferences.b_2.logTradesBuyAddMoneyToYesClick();
                        AppUtils.logScreenEvent(TradesBuyActivity.this, "Add_money_YES_bank_click", "TradesBuy");
                        startAccountLinking();
                    } else if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.add_funds_to_buying_power))) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "TradesBuy");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADES_BUY_ADD_MONEY_TO_BUYING_CLICK, bundle);
                        AppUtils.logScreenEvent(TradesBuyActivity.this, "Add_money_to_buying_power_click", "TradesBuy");
                        openFeesDetails();
                    } else if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.add_money_to_yes_account))) {
                        androidx.datastore.preferences.b_2.logTradesBuyAddMoneyToYesClick();
                        AppUtils.logScreenEvent(TradesBuyActivity.this, "Add_money_YES_bank_click", "TradesBuy");
                        openAccountFunding();
                    } else if (txvCheckYesBankBalance.getText().toString().equalsIgnoreCase(getResources().getString(R.string.reload_yes_bank_balance))) {
                        fetchAccountBalance(ApplicationData.instance.getOauthToken());
                    }
                }
            });
            ivArrowExpandCollapse = findViewById(R.id.iv_up_arrow_expand);
            imageBuyingPowerArrowExpandCollapse = findViewById(R.id.image_buying_power_expand_collapse);
            constraintExpandCollapse = findViewById(R.id.constraint_bottom_expand);
            // Tapping here expands or collapses the cash section through toggleCashInIndia.
            constraintExpandCollapse.setOnClickListener(view -> toggleCashInIndia());
            // The link button starts the same account-linking chain as the check-balance text,
            // after sending the same analytics events.
            btnLinkAccount.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    AnalyticsTracker.sendStatusEvent(TradesBuyActivity.this, "link account", "TradesBuyActivity", true, "");
                    MixpanelEvents.trackSectionStatus(TradesBuyActivity.this, "link account", "TradesBuyActivity", true);
                    startAccountLinking();
                }
            });
            // The panel's visibility is the state. The background and the arrow icon are swapped
            // together with it.
            constraintBuyingPower.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (constraintBottomViewExpandCollapse.getVisibility() == View.GONE) {
                        constraintBuyingPower.setBackground(ContextCompat.getDrawable(TradesBuyActivity.this, R.drawable.buying_power_background));
                        constraintBottomViewExpandCollapse.setVisibility(View.VISIBLE);
                        imageBuyingPowerArrowExpandCollapse.setImageDrawable(ContextCompat.getDrawable(TradesBuyActivity.this, R.drawable.ic_arrow_circle_up_indigo));
                    } else {
                        constraintBuyingPower.setBackground(ContextCompat.getDrawable(TradesBuyActivity.this, R.drawable.buying_power_background_gone));
                        constraintBottomViewExpandCollapse.setVisibility(View.GONE);
                        imageBuyingPowerArrowExpandCollapse.setImageDrawable(ContextCompat.getDrawable(TradesBuyActivity.this, R.drawable.ic_arrow_circle_indigo));
                    }
                }
            });
            constraintBuyingPowerInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    androidx.datastore.preferences.b_2.logInfoClick("TradesBuy", "BuyingPower");
                    // This opens the buying-power breakdown. Nothing is shown until a cash-balance
                    // reply has arrived.
                    showBuyingPowerDetails();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cash section's visibility is the only state kept here; the icon and the label follow it.
     */
    private void toggleCashInIndia() {
        if (constraintCashInIndia.getVisibility() == View.GONE) {
            constraintCashInIndia.setVisibility(View.VISIBLE);
            ivArrowExpandCollapse.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_circle_up_indigo));
            txvLabelExpandCollapse.setText(getResources().getString(R.string.collapse));
        } else {
            constraintCashInIndia.setVisibility(View.GONE);
            ivArrowExpandCollapse.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_circle_indigo));
            txvLabelExpandCollapse.setText(getResources().getString(R.string.expand));
        }
    }

    /**
     * The progress overlay is shown and isChecked cleared before the refetch. The tracker reply
     * then hides the overlay when it carries data and opens the cashback popup. The up arrow set
     * here is replaced when onFlagChanged(true) arrives.
     */
    private void reloadInviteOffer() {
        progressBarBuy.setVisibility(View.VISIBLE);
        isChecked = false;
        imgInviteDropDown.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
        repository.getInviteTrackers(this, trackerUuid);
    }

    /**
     * Nothing happens while DashboardNavigator reports incomplete data. With remittance enabled,
     * the request carries an empty token. Otherwise the token must be non-null. An empty token
     * starts SIM binding with isFromCasaBalance set, so a successful token result calls back here
     * with the new token.
     */
    public void fetchAccountBalance(String token) {
        if (DashboardNavigator.isDataIncomplete()) {
            return;
        }
        if (DashboardNavigator.isRemittanceEnabled()) {
            DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest("");
            repository.getCasaBalance(deviceTokenRequest, this);
        } else {
            if (!token.isEmpty()) {
                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest(token);
                repository.getCasaBalance(deviceTokenRequest, this);
            } else {
                isFromCasaBalance = true;
                requestSimBindingPermissions();
            }
        }
    }

    /**
     * Both cards are styled here, and the buy-now button, arrow and favourite icons are hidden
     * because this screen does not use them.
     */
    public void bindOtherPicksViews() {
        try {
            otherPickCardMain = findViewById(R.id.otherPickCardMain);
            otherPickCardMain.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.risk_and_investment_card));
            // 16dp is converted to pixels for the current density; at density 3.0 this is 48px.
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            otherPickCardMain.setRadius(radius);

            otherPickCardMainConditional = findViewById(R.id.other_picks_card_main_conditional);
            otherPickCardMainConditional.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.risk_and_investment_card));
            float radiusConditional = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            otherPickCardMainConditional.setRadius(radiusConditional);

            btnBuyNow = findViewById(R.id.btnBuyNow);
            btnBuyNow.setVisibility(View.GONE);
            imgDownArrow = findViewById(R.id.imgDownArrow);
            imgDownArrow.setVisibility(View.GONE);
            imgFavourite = findViewById(R.id.imgFavourite);
            imgFavourite.setVisibility(View.GONE);
            imgFavouriteConditional = findViewById(R.id.imgFavouriteConditional);
            imgFavouriteConditional.setVisibility(View.GONE);
            txvTopPerformer = findViewById(R.id.txvTopPerformer);
            imgTopPerformer = findViewById(R.id.imgTopPerformer);
            txvTopPerformer.setText(stockPerformer);
            // The top-performer icon is hidden for a null or empty label. onError2 can fill the
            // label later from the instrument's public tags, but only when stockPerformer is null.
            if (stockPerformer == null || stockPerformer.isEmpty()) {
                imgTopPerformer.setVisibility(View.GONE);
            }
            txvHighestBidValue = findViewById(R.id.txv_highest_bid_value);
            txvLowestAskValue = findViewById(R.id.txv_lowest_ask_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is created from the current stock fields on every call, so values changed by a
     * new intent reach the fragments. The false flag and the two empty strings are fixed arguments
     * here.
     */
    public void setupOrderTypeTabs() {
        try {
            viewPagerSelectOrderTypeAdapter = new ProFractionPagerAdapter(
                    this,
                    getSupportFragmentManager(),
                    stockName,
                    stockDescription,
                    stockPerformer,
                    stockPercentage,
                    stockImage,
                    ricSymbolName,
                    appreciateId,
                    marketStatus,
                    ric,
                    stockPrice,
                    stockPriceUsd,
                    false,
                    inviteReceived,
                    trackerUuid,
                    "",
                    "",
                    streamingRic, type);
            viewPagerSelectOrderType.setAdapter(viewPagerSelectOrderTypeAdapter);
            // Old listeners are cleared before setupWithViewPager adds its own. This keeps
            // repeated binds from stacking earlier copies of the listener added below.
            tabLayoutSelectOrderType.clearOnTabSelectedListeners();
            tabLayoutSelectOrderType.setupWithViewPager(viewPagerSelectOrderType);

            // This is the same moduleTab page choice as in onNewIntent: "proTab" opens page 1 with
            // the conditional card, and any other non-empty value opens page 0.
            if (moduleTab != null && !moduleTab.isEmpty()) {
                if (moduleTab.equalsIgnoreCase("proTab")) {
                    viewPagerSelectOrderType.setCurrentItem(1);
                    constraintMainConditionalOtherPicks.setVisibility(View.VISIBLE);
                    if (marketStatus.equalsIgnoreCase("market_open")) {
                        txvHighestBid.setText(getResources().getString(R.string.highest_bid));
                        txvLowestAsk.setText(getResources().getString(R.string.lowest_ask));
                    } else {
                        txvHighestBid.setText(getResources().getString(R.string.open_price));
                        txvLowestAsk.setText(getResources().getString(R.string.close_price));
                    }
                    constraintMainItemPicks.setVisibility(View.GONE);
                    circleLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_change_saving_step_one));
                    buy_fee.setVisibility(View.GONE);
                    isChecked = false;
                } else {
                    viewPagerSelectOrderType.setCurrentItem(0);
                    constraintMainItemPicks.setVisibility(View.VISIBLE);
                    constraintMainConditionalOtherPicks.setVisibility(View.GONE);
                    circleLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable._ic_step1));
                }
            }

            tabLayoutSelectOrderType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    String.valueOf(tab.getPosition() + 1);
                    // Position 0 gives selectedPage 1, the fraction tab. That branch restores the
                    // main card and the invite banner, resets the error views and the fraction
                    // payment state, and calls proceedIfValid(false) on the conditional fragment.
                    // Any other position shows the conditional card and calls
                    // proceedIfValid(true).
                    selectedPage = tab.getPosition() + 1;
                    if (selectedPage == 1) {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("TradesBuy", "Trade");
                        constraintMainItemPicks.setVisibility(View.VISIBLE);
                        constraintMainConditionalOtherPicks.setVisibility(View.GONE);
                        circleLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable._ic_step1));
                        // Each time the fraction tab is selected, the invite tracker is fetched
                        // again with isChecked true, so the reply refreshes the banner without a
                        // popup.
                        if (inviteReceived) {
                            trackerUuid = getIntent().getStringExtra("tracker_uuid");
                            buy_fee.setVisibility(View.VISIBLE);
                            isChecked = true;
                            repository.getInviteTrackers(TradesBuyActivity.this, trackerUuid);
                        } else {
                            buy_fee.setVisibility(View.GONE);
                        }
                        resetErrorViews();
                        ((NewTradesMarketOrderTypeFragment) stockPriceInterface).resetPaymentState();
                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).proceedIfValid(false);
                    } else {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("TradesBuy", "Fraction");
                        constraintMainConditionalOtherPicks.setVisibility(View.VISIBLE);
                        // The label text follows the market status, as in onNewIntent.
                        if (marketStatus.equalsIgnoreCase("market_open")) {
                            txvHighestBid.setText(getResources().getString(R.string.highest_bid));
                            txvLowestAsk.setText(getResources().getString(R.string.lowest_ask));
                        } else {
                            txvHighestBid.setText(getResources().getString(R.string.open_price));
                            txvLowestAsk.setText(getResources().getString(R.string.close_price));
                        }
                        constraintMainItemPicks.setVisibility(View.GONE);
                        circleLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_change_saving_step_one));
                        buy_fee.setVisibility(View.GONE);
                        isChecked = false;
                        resetErrorViews();
                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).proceedIfValid(true);
                        stockPriceInterface.getClass();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This hides the funding prompt and its action text and resets the buying-power colour. Both
     * tab branches call it, so a prompt raised on one tab does not remain on the other.
     */
    public void resetErrorViews() {
        try {
            txvErrorNewFlow.setVisibility(View.GONE);
            txvCheckYesBankBalance.setVisibility(View.GONE);
            txvBuyingPowerValue.setTextColor(ContextCompat.getColor(this, R.color.text_000000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Unregistering first keeps a single registration when onResume runs again before
            // onDestroy. The receiver listens for the "mqttData" action.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each MQTT message arrives as a local broadcast with topic and newData extras, and only valid
     * JSON is passed on.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String topic = intent.getStringExtra("topic");
                String newData = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(newData)) {
                    processMqttData(topic, newData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The bundle keys map as follows: "ric" carries ricSymbolName, "ricSymbol" carries ric, and
     * "symbol" repeats stockName. from_trade is always true from this screen.
     */
    private void showProTradeBottomSheet() {
        try {
            StockDetailsBottomSheet mBottomSheetDialog = new StockDetailsBottomSheet(TradesBuyActivity.this);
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
            mBottomSheetDialog.setArguments(bundle);
            mBottomSheetDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One message is merged into the shared snapshot, which is then published. Messages for other
     * topics are ignored, and so is any message that arrives before ratesUSD is set. Values are
     * stored as received, without the rate applied.
     */
    private void processMqttData(String topic, String newData) {
        try {
            if (PahoMqttClient.isValidJson(newData)) {
                mqttMessageResponse = new Gson().fromJson(newData, QuoteData.class);
                if (topic != null && topic.equals(streamingRic) && ratesUSD != 0.0) {
                    stockPriceModel.setStreamingRic(streamingRic);
                    // Last price, net change and percentage change are updated together, and only
                    // when all three are present and the net change is non-zero. A tick with
                    // netchng1 0.0 therefore keeps the previous last price.
                    if (mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null && mqttMessageResponse.getNetchng1() != null) {
                        if (mqttMessageResponse.getNetchng1().doubleValue() != 0.0) {
                            stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                            stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                            stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());
                        }
                    }
                    // Ask and bid update independently. Because the same snapshot is reused, a
                    // tick carrying only a bid keeps the earlier ask and last price.
                    if (mqttMessageResponse.getAsk() != null) {
                        stockPriceModel.setCfAsk(mqttMessageResponse.getAsk());
                    }
                    if (mqttMessageResponse.getBid() != null) {
                        stockPriceModel.setCfBid(mqttMessageResponse.getBid());
                    }
                    // The snapshot is published to DataStreamHolder. getPriceObserverClass
                    // subscribes to its single-RIC stream.
                    DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The sheet is shown only after a cash-balance reply and only when it is not already added.
     * Each total arrives as a string, is parsed and is multiplied by ratesUSD: "120.50" at 83.0
     * gives 10001.5 before compact formatting.
     */
    private void showBuyingPowerDetails() {
        try {
            if (cashBalanceResponse != null) {
                if (!buyingPowerDetailsBottomSheetFragment.isAdded()) {
                    buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                    buyingPowerDetailsBottomSheetFragment.show(getSupportFragmentManager(), buyingPowerDetailsBottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("cash_in_us", NumberFormatUtils.formatCompactAmount(Double.parseDouble(cashBalanceResponse.getData().getTotalCashBalance()) * ratesUSD));
                    bundle.putString("cash_in_transit", NumberFormatUtils.formatCompactAmount(Double.parseDouble(cashBalanceResponse.getData().getTotalCashInTransit()) * ratesUSD));
                    bundle.putString("held_amount", NumberFormatUtils.formatCompactAmount(Double.parseDouble(cashBalanceResponse.getData().getTotalCashOnHold()) * ratesUSD));
                    buyingPowerDetailsBottomSheetFragment.setArguments(bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parsed reply objects arrive here keyed by endpoint path. The cases cover quotes, PDT status,
     * invite trackers, cash balance and market timing, and the outer catch absorbs any exception.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onError2(Object response, String method) {
        try {
            switch (method) {
                // The quote reply reads only data.get(0), matching the single id in
                // companyIdArray. An empty list, or a fragment that is not yet attached, throws,
                // and the catch clears the prices. The status-dependent blocks are skipped when
                // the status flag is false, but the price updates after them still run.
                case "v3/rkd/get_quotes/":
                    try {
                        if (response != null) {
                            InstrumentListResponse instrumentListResponse = (InstrumentListResponse) response;
                            if (instrumentListResponse.getData() != null) {
                                if (instrumentListResponse.isStatus() && instrumentListResponse.getMarketStatus() != null && !instrumentListResponse.getMarketStatus().isEmpty()) {
                                    // With the market open and a non-zero last price, bidPrice is
                                    // the last price and the sell stop is the bid minus
                                    // STOP_ORDER_5_CENTS_VALIDATION. With a non-zero ask, the buy
                                    // stop is the ask plus that constant. Every result is
                                    // multiplied by ratesUSD: ask 10.00 with constant c at 83.0
                                    // gives (10.00 + c) * 83.0.
                                    if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_open")) {
                                        instrumentListResponse.getData().get(0).getValues().getClass();
                                        if (instrumentListResponse.getData().get(0).getValues() != null) {
                                            if (instrumentListResponse.getData().get(0).getValues().getCFLAST() != 0.0) {
                                                bidPrice = instrumentListResponse.getData().get(0).getValues().getCFLAST() * ratesUSD;
                                                stopPriceSell5Cents = (instrumentListResponse.getData().get(0).getValues().getCFBID() - AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * ratesUSD;
                                            }
                                            if (instrumentListResponse.getData().get(0).getValues().getCFASK() != 0.0) {
                                                askPrice = instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD;
                                                stopPriceBuy5Cents = (instrumentListResponse.getData().get(0).getValues().getCFASK() + AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * ratesUSD;
                                            }
                                        }
                                    } else if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_close")) {
                                        if (instrumentListResponse.getData().get(0).getValues() != null) {
                                            if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                                instrumentListResponse.getData().get(0).getValues().getClass();
                                                cfClose = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                                                stopPriceBuy5Cents = (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() + AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * ratesUSD;
                                            }
                                            if (instrumentListResponse.getData().get(0).getValues().getCFOPEN() != 0.0) {
                                                cfOpen = instrumentListResponse.getData().get(0).getValues().getCFOPEN() * ratesUSD;
                                                stopPriceSell5Cents = (instrumentListResponse.getData().get(0).getValues().getCFOPEN() - AppConstants.STOP_ORDER_5_CENTS_VALIDATION) * ratesUSD;
                                            }
                                            if (instrumentListResponse.getData().get(0).getValues().getCFASK() != 0.0) {
                                                askPrice = instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD;
                                            }
                                        }
                                    }
                                }
                                // The last price wins, and the close is the fallback when the last
                                // is 0.0. stockPriceUsd keeps that USD figure and bidPriceMIT its
                                // rupee value: last 0.0 and close 20.0 at 83.0 give 1660.0.
                                if (instrumentListResponse.getData().get(0).getValues() != null) {
                                    if (instrumentListResponse.getData().get(0).getValues().getCFLAST() != 0.0) {
                                        cfLastPrice = instrumentListResponse.getData().get(0).getValues().getCFLAST() * ratesUSD;
                                        stockPriceUsd = instrumentListResponse.getData().get(0).getValues().getCFLAST();
                                    } else if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                        cfLastPrice = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                                        stockPriceUsd = instrumentListResponse.getData().get(0).getValues().getCFCLOSE();
                                    }
                                    if (instrumentListResponse.getData().get(0).getValues().getCFLAST() != 0.0) {
                                        bidPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFLAST() * ratesUSD;
                                    } else if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                        bidPriceMIT = instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD;
                                    }
                                }
                                // The headline price and change label come from
                                // AppUtils.computeChangeForSymbol, using the reply's own market
                                // status. A price of 0.0 shows dashes and hides the rupee sign.
                                PriceChange priceChange = AppUtils.computeChangeForSymbol(instrumentListResponse.getMarketStatus(), instrumentListResponse.getData().get(0).getSymbol(), ratesUSD, instrumentListResponse.getData().get(0).getValues());
                                stockPrice = priceChange.getPrice() * ratesUSD;
                                stockPercentage = priceChange.getPercentage();
                                AppUtils.setChangeColor(this, stockPercentage, txvStockUpDown);
                                AppUtils.setChangeColor(this, stockPercentage, txvStockUpDownConditional);
                                if (stockPrice == 0.0) {
                                    txvRuppeSymbol.setVisibility(View.GONE);
                                    txvStockPrice.setText("-");
                                    txvStockPriceConditional.setText("-");
                                } else {
                                    txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
                                    txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(stockPrice));
                                    txvRuppeSymbol.setVisibility(View.VISIBLE);
                                }
                                // The price is rounded to two decimals through text: 12450.456
                                // becomes "12450.46" and then 12450.46. Locale.ENGLISH keeps "."
                                // as the decimal separator, so parseDouble accepts the string.
                                String formatedStockPrice = String.format(Locale.ENGLISH, "%.2f", stockPrice);
                                stockPrice = Double.parseDouble(formatedStockPrice);
                                String formatedStockPriceAmount = getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(stockPrice);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setStockPrice(stockPrice);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setStockPriceUsd(stockPriceUsd);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setMarketOrderType(marketOrderSelectedType);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setMarketOrderTypePosition(marketOrderSelectedPosition);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setAmountDollar(amountDollar);
                                if (marketOrderSelectedPosition == 0) {
                                    stockPriceInterface.getClass();
                                } else {
                                    stockPriceInterface.getClass();
                                }
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setBuyOrderType(selectedOrderType);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setBuyOrderTypePosition(selectedOrderTypePosition);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPrice(stockPrice);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPriceUsd(stockPriceUsd);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setEnteredAmountPro(enteredAmountPro);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setEnteredProQuantity(enteredProQuantity);

                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setHighestBidPrice(bidPriceMIT);

                                // The fraction fragment receives the lowest ask only when the ask
                                // is non-zero; otherwise its previous value stays. Its highest bid
                                // is always bidPriceMIT.
                                if (instrumentListResponse.getData().get(0).getValues().getCFASK() != 0.0) {
                                    ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setLowestAskPrice(instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD);
                                }

                                // While the market is open, the conditional fragment receives
                                // bidPriceMIT and the ask. When the market is closed, it receives
                                // the open and close prices instead, as set below.
                                if (instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_open")) {
                                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setHighestBidPrice(bidPriceMIT);
                                    if (instrumentListResponse.getData().get(0).getValues().getCFASK() != 0.0) {
                                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setLowestAskPrice(instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD);
                                    }
                                }


                                // With the market closed, the bid row displays the open price, or
                                // "-" when the open is 0.0. The ask row displays the close price,
                                // and a close of 0.0 leaves the ask row unchanged.
                                if (!instrumentListResponse.getMarketStatus().equalsIgnoreCase("market_open")) {
                                    if (instrumentListResponse.getData().get(0).getValues().getCFOPEN() != 0.0) {
                                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setHighestBidPrice(instrumentListResponse.getData().get(0).getValues().getCFOPEN() * ratesUSD);
                                        txvHighestBidValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(instrumentListResponse.getData().get(0).getValues().getCFOPEN() * ratesUSD));
                                    } else {
                                        txvHighestBidValue.setText("-");
                                    }
                                    if (instrumentListResponse.getData().get(0).getValues().getCFCLOSE() != 0.0) {
                                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setLowestAskPrice(instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD);
                                        txvLowestAskValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(instrumentListResponse.getData().get(0).getValues().getCFCLOSE() * ratesUSD));
                                    }
                                } else {
                                    // With the market open, the rows prefer the cached live bid
                                    // and ask for streamingRic. They fall back to bidPriceMIT and
                                    // to the quote's ask when the cached values are missing or
                                    // zero.
                                    if (LastTradedValues.getLastTradedValue(streamingRic) != null && LastTradedValues.getLastTradedValue(streamingRic).getCfBid() != null && LastTradedValues.getLastTradedValue(streamingRic).getCfBid().doubleValue() != 0.0) {
                                        txvHighestBidValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(LastTradedValues.getLastTradedValue(streamingRic).getCfBid().doubleValue() * ratesUSD));
                                    } else {
                                        txvHighestBidValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(bidPriceMIT));
                                    }
                                    if (LastTradedValues.getLastTradedValue(streamingRic) != null && LastTradedValues.getLastTradedValue(streamingRic).getCfAsk() != null && LastTradedValues.getLastTradedValue(streamingRic).getCfAsk().doubleValue() != 0.0) {
                                        txvLowestAskValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(LastTradedValues.getLastTradedValue(streamingRic).getCfAsk().doubleValue() * ratesUSD));
                                    } else {
                                        txvLowestAskValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(instrumentListResponse.getData().get(0).getValues().getCFASK() * ratesUSD));
                                    }
                                }
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStopPriceBuy5Cents(stopPriceBuy5Cents);
                                // Only a null stockPerformer is replaced; an empty string keeps
                                // the label empty. The risk label from the public tags fills it,
                                // and once filled it is no longer null, so later replies leave it
                                // alone.
                                if (stockPerformer == null) {
                                    if (!AppUtils.getRiskLabel(instrumentListResponse.getData().get(0).getPublicTags()).isEmpty()) {
                                        stockPerformer = AppUtils.getRiskLabel(instrumentListResponse.getData().get(0).getPublicTags());
                                        txvTopPerformer.setText(stockPerformer);
                                        imgTopPerformer.setVisibility(View.VISIBLE);
                                    } else {
                                        imgTopPerformer.setVisibility(View.GONE);
                                        txvTopPerformer.setText("");
                                    }
                                }
                                // The type from the reply overrides the intent value and is passed
                                // to both fragments.
                                type = instrumentListResponse.getData().get(0).getType();
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setStockPercentage(stockPercentage);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setStockPerformer(stockPerformer);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setType(type);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setStockPercentage(stockPercentage);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setType(type);
                            } else {
                                // A reply with null data shows dashes for price and change but
                                // leaves the bid and ask rows untouched, unlike clearMarketPrices.
                                txvRuppeSymbol.setVisibility(View.GONE);
                                txvStockPrice.setText("-");
                                txvStockPriceConditional.setText("-");
                                txvStockUpDown.setText("-");
                                txvStockUpDownConditional.setText("-");
                            }
                        } else {
                            // A null reply clears every price row on both cards.
                            clearMarketPrices();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        clearMarketPrices();
                    }
                    break;
                // PDT reply: with a non-zero day-trade count, the error is shown and review
                // disabled only when PDT status is true and the count is at least 3. So 3 trades
                // blocks review, while 2 changes nothing. A zero count or a null reply hides the
                // error and clears the PDT flag in both fragments.
                case "v1/get-pdt-status/":
                    if (response != null) {
                        AccountPdtResponse accountPdtResponse = (AccountPdtResponse) response;
                        accountPdtResponse.getData().getClass();
                        accountPdtResponse.getData().getClass();
                        accountPdtResponse.getData().getClass();
                        if (accountPdtResponse.getData() != null) {
                            if (accountPdtResponse.getData().getNumDayTrades() != 0) {
                                if (accountPdtResponse.getData().getPdtStatus() && accountPdtResponse.getData().getNumDayTrades() >= 3) {
                                    txvPatternDayTradeError.setVisibility(View.VISIBLE);
                                    btnReviewOrder.setEnabled(false);
                                    ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setPdt(true);
                                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setPdt(true);
                                }
                            } else {
                                txvPatternDayTradeError.setVisibility(View.GONE);
                                ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setPdt(false);
                                ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setPdt(false);
                            }
                        }
                    } else {
                        txvPatternDayTradeError.setVisibility(View.GONE);
                        ((NewTradesMarketOrderTypeFragment) stockPriceInterface).setPdt(false);
                        ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).setPdt(false);
                    }
                    break;
                // Invite reply: collects the inviter's picture, name and company icon plus the
                // offer texts, and computes the time remaining. It opens the cashback popup only
                // when isChecked is false.
                case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/":
                    if (response != null) {
                        InviteResponse inviteResponse = (InviteResponse) response;
                        if (inviteResponse.getData() != null) {
                            if (inviteResponse.getData().getInviterUserData() != null) {
                                if (inviteResponse.getData().getInviterUserData().getProfilePic() != null && !inviteResponse.getData().getInviterUserData().getProfilePic().isEmpty()) {
                                    userProfile = inviteResponse.getData().getInviterUserData().getProfilePic();
                                }
                                if (inviteResponse.getData().getInviterUserData().getName() != null && !inviteResponse.getData().getInviterUserData().getName().isEmpty()) {
                                    userName = inviteResponse.getData().getInviterUserData().getName();
                                }
                            }
                            if (inviteResponse.getData().getInstruments() != null && inviteResponse.getData().getInstruments().get(0).getUrl() != null && !inviteResponse.getData().getInstruments().get(0).getUrl().isEmpty()) {
                                companyIcon = inviteResponse.getData().getInstruments().get(0).getUrl();
                            }
                            if (inviteResponse.getData().getStatus() != null && !inviteResponse.getData().getStatus().isEmpty()) {
                                inviteResponse.getData().getClass();
                            }
                            // userName keeps its previous value when the reply has no inviter
                            // name.
                            offersTitle.setText("Buying with " + userName + " ’s invite.");
                            if (inviteResponse.getData().getPromotion() != null && inviteResponse.getData().getPromotion().getPromotionObject() != null) {
                                if (inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate() != null) {
                                    if (inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText() != null && !inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText().isEmpty()) {
                                        bannerText = inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                                    }
                                    if (inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription() != null && !inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription().isEmpty()) {
                                        cardSmallDescription = inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                                    }
                                }
                            }
                            if (inviteResponse.getData().getInviterUserData() != null && inviteResponse.getData().getInviterUserData().getName() != null && !inviteResponse.getData().getInviterUserData().getName().isEmpty()) {
                                // The description's {{inviter_fullname}} placeholder is replaced
                                // with the inviter's name.
                                cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}", inviteResponse.getData().getInviterUserData().getName());
                            }
                            String getTimeCreatedDate = "";
                            String getTimeEndDate = "";
                            // The expiry is formatted by AppUtils.formatDateTimeIst and the
                            // creation time by formatDateTimeStrict; both are parsed below with
                            // "yyyy-MM-dd HH:mm:ss". A missing date stays "", its parse throws
                            // ParseException, and finalCalculation keeps its previous value.
                            if (inviteResponse.getData().getExpiresAt() != null && !inviteResponse.getData().getExpiresAt().isEmpty()) {
                                getTimeEndDate = AppUtils.formatDateTimeIst(inviteResponse.getData().getExpiresAt());
                            }
                            if (inviteResponse.getData().getCreatedAt() != null && !inviteResponse.getData().getCreatedAt().isEmpty()) {
                                getTimeCreatedDate = AppUtils.formatDateTimeStrict(inviteResponse.getData().getCreatedAt());
                            }
                            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            try {
                                Date dateCreated = formatter.parse(getTimeCreatedDate);
                                Date dateExpired = formatter.parse(getTimeEndDate);
                                finalCalculation = AppUtils.formatTimeDifference(dateCreated, dateExpired);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            progressBarBuy.setVisibility(View.GONE);
                        }
                        // The popup is built only when isChecked is false. If the shared sheet is
                        // already showing, the method returns instead of showing it again.
                        if (!isChecked) {
                            if (bottomSheetFragmentOne.isAdded()) {
                                return;
                            }

                            bottomSheetFragmentOne.setCancelable(true);
                            bottomSheetFragmentOne.show(getSupportFragmentManager(), bottomSheetFragmentOne.getTag());
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "cashback_popup");
                            if (inviteResponse.getData().getInviterUserData() != null && inviteResponse.getData().getInviterUserData().getProfilePic() != null && !inviteResponse.getData().getInviterUserData().getProfilePic().isEmpty()) {
                                bundle.putString("userProfile", inviteResponse.getData().getInviterUserData().getProfilePic());
                            }
                            if (inviteResponse.getData().getInstruments() != null && inviteResponse.getData().getInstruments().get(0).getUrl() != null && !inviteResponse.getData().getInstruments().get(0).getUrl().isEmpty()) {
                                bundle.putString("companyIcon", inviteResponse.getData().getInstruments().get(0).getUrl());
                            }
                            if (inviteResponse.getData().getInviterUserData() != null && inviteResponse.getData().getInviterUserData().getName() != null && !inviteResponse.getData().getInviterUserData().getName().isEmpty()) {
                                bundle.putString("userName", inviteResponse.getData().getInviterUserData().getName());
                            }
                            // The suggested amount is fixed to the rupee sign followed by "99.00".
                            bundle.putString("suggestedValue", getResources().getString(R.string.rupee_symbol) + "99.00");
                            bundle.putBoolean("isExpired", inviteResponse.getData().isExpired());
                            // An expired invite shows the expired text. Otherwise the expires text
                            // is shown, followed by finalCalculation.
                            if (inviteResponse.getData().isExpired()) {
                                bundle.putString("timeValidation", getString(R.string.invite_expired));
                            } else {
                                bundle.putString("timeValidation", getResources().getString(R.string.invite_expires) + " " + finalCalculation);
                            }
                            bundle.putString("bannerText", bannerText);
                            bundle.putString("cardSmallDescription", cardSmallDescription);
                            bottomSheetFragmentOne.setArguments(bundle);
                            // The popup reports back through onFlagChanged.
                            bottomSheetFragmentOne.setFlagListener(this);
                        }
                    } else {
                        return;
                    }
                    break;
                // Cash-balance reply: ViewUtils writes the rupee values into the three rows and
                // notifies both fragments. Then fetchAccountBalance runs with the stored token
                // unless oauthCallBackPending is set. That flag is what keeps the linking flow
                // from restarting after the sheet was closed or binding failed.
                case "v3/get-cash-balance/":
                    if (response != null) {
                        progressBarBuy.setVisibility(View.GONE);
                        cashBalanceResponse = (BalanceResponse) response;
                        if (cashBalanceResponse.getData() != null) {
                            ViewUtils.setRupeeValuesAndNotify(
                                    this,
                                    cashBalanceResponse,
                                    txvBuyingPowerValue,
                                    txvCashInUSValue,
                                    txvCashInTransitValue,
                                    ratesUSD,
                                    stockPriceInterface,
                                    stockPriceInterfaceConditional
                            );
                        }
                        if (!oauthCallBackPending) {
                            fetchAccountBalance(ApplicationData.instance.getOauthToken());
                        }
                    } else {
                        // A null reply leaves all three balance rows showing dashes.
                        txvBuyingPowerValue.setText("-");
                        txvCashInUSValue.setText("-");
                        txvCashInTransitValue.setText("-");
                    }
                    break;
                // Market-timing reply: a "market_open" message gives the live styling, and any
                // other message, including null, gives the closed one. The result replaces the
                // intent's marketStatus before loadCompanyData requests the cash balance and the
                // quotes.
                case "v1/rkd/market_timing/":
                    if (response != null) {
                        MarketResponse marketResponse = (MarketResponse) response;
                        if (marketResponse.getData() != null) {
                            Date startTime = null, endTime = null;

                            String startDate = marketResponse.getData().getOpenTime();
                            if (startDate != null && !startDate.isEmpty()) {
                                startTime = AppUtils.parseUtcDateTime(startDate);
                            }

                            String endDate = marketResponse.getData().getCloseTime();
                            if (endDate != null && !endDate.isEmpty()) {
                                endTime = AppUtils.parseUtcDateTime(endDate);
                            }

                            Calendar currentTime = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String currentTimeString = sdf.format(currentTime.getTime());

                            String getStartTimeIST = AppUtils.convertDateFormat(String.valueOf(startTime), "EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd HH:mm:ss");
                            String getEndTimeIST = AppUtils.convertDateFormat(String.valueOf(endTime), "EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd HH:mm:ss");

                            Gson gson = new Gson();

                            String marketTimingDataObj = gson.toJson(marketResponse);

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
                            loadCompanyData();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * Raw string replies arrive here keyed by endpoint path. Cash balance sets its rows to dashes,
     * quotes clear all prices, and PDT hides the error and writes false directly into both
     * fragments' isPDT fields.
     */
    @Override
    public void onComplete(String serverResponse, String method) {
        try {
            switch (method) {
                case "v3/get-cash-balance/":
                    txvBuyingPowerValue.setText("-");
                    txvCashInUSValue.setText("-");
                    txvCashInTransitValue.setText("-");
                    break;
                // This reply requests PDT status, so a PDT check follows every balance fetch that
                // is answered here.
                case "v3/get_casa_balance/":
                    repository.getPdtStatus(this);
                    progressBarBuy.setVisibility(View.GONE);
                    break;
                case "v3/rkd/get_quotes/":
                    clearMarketPrices();
                    break;
                case "v1/get-pdt-status/":
                    txvPatternDayTradeError.setVisibility(View.GONE);
                    ((NewTradesMarketOrderTypeFragment) stockPriceInterface).isPDT = false;
                    ((ConditionalOrderTypeFragment) stockPriceInterfaceConditional).isPDT = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every price, change, bid and ask row on both cards is set to a dash and the rupee sign is
     * hidden; the numeric fields keep their values.
     */
    public void clearMarketPrices() {
        try {
            txvRuppeSymbol.setVisibility(View.GONE);
            txvStockPrice.setText("-");
            txvStockPriceConditional.setText("-");
            txvStockUpDown.setText("-");
            txvStockUpDownConditional.setText("-");
            txvHighestBidValue.setText("-");
            txvLowestAskValue.setText("-");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void onCodeText(int sendCodePosition, String serverResponse) {

    }


    /**
     * Each ValueSetter method below fills one field. setCount fills enteredProQuantity, which goes
     * to the conditional fragment and into the funding model.
     */
    @Override
    public void setCount(int count) {
        try {
            enteredProQuantity = count;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setDestinationId stores the fraction market order type, which each quote reply forwards to
     * the fraction fragment.
     */
    @Override
    public void setDestinationId(String type) {
        marketOrderSelectedType = type;
    }

    /**
     * setQuantity stores the fraction order position, an index rather than a count, which is
     * forwarded the same way.
     */
    @Override
    public void setQuantity(int amount) {
        marketOrderSelectedPosition = amount;
    }

    /**
     * setCurrency stores selectedOrderType. In the funding model it becomes the market order type
     * on the fraction tab and the conditional order type on the pro tab.
     */
    @Override
    public void setCurrency(String text) {
        try {
            selectedOrderType = text;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setBankName stores moduleTab. "fractionTab" selects the fraction funding branches, and
     * "proTab" selects the pro page on the next bind.
     */
    @Override
    public void setBankName(String text) {
        try {
            moduleTab = text;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setNotional stores the total payment as a string, so 2500.0 becomes "2500.0"; the funding
     * branches parse it back.
     */
    @Override
    public void setNotional(double totalPayment) {
        try {
            totalTransferAmount = String.valueOf(totalPayment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setUnitPrice stores the deposit amount as a string. The add-funds sheets parse it, while the
     * fees and account-funding screens receive the string itself.
     */
    @Override
    public void setUnitPrice(double depositAmount) {
        try {
            totalDepositAmount = String.valueOf(depositAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setStopPrice stores amountDollar for the fraction fragment's next quote update.
     */
    @Override
    public void setStopPrice(double amountDollar) {
        try {
            this.amountDollar = amountDollar;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setAmount(BigDecimal amount) {

    }

    /**
     * setLimitPrice stores the amount entered on the pro tab.
     */
    @Override
    public void setLimitPrice(double price) {
        try {
            enteredAmountPro = price;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setExecutionPrice stores the pro trade amount, which is later sent as tradeAmount to the
     * add-funds sheet.
     */
    @Override
    public void setExecutionPrice(double price4ExecuteMIT) {
        try {
            proConditionalTradeAmount = price4ExecuteMIT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only true changes anything: it replaces the up-arrow icon that reloadInviteOffer set on the
     * invite dropdown.
     */
    @Override
    public void onFlagChanged(boolean changeFlag) {
        if (changeFlag) {
            try {
                imgInviteDropDown.setImageResource(R.drawable.ic_arrow_circle_indigo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setOffset stores selectedOrderTypePosition. In the fraction funding model, 0 sends the
     * entered amount and 1 the quantity; the conditional fragment also receives the value.
     */
    @Override
    public void setOffset(int amount) {
        try {
            selectedOrderTypePosition = amount;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only extras present on the intent overwrite fields, so a partial intent keeps older values.
     * As a result, fromOrderPlaced stays true once set, until an intent carries it as false.
     */
    public void readIntentExtras(Intent intent) {
        try {
            if (intent != null && intent.hasExtra("stockName")) {
                stockName = intent.getStringExtra("stockName");
            }
            if (intent != null && intent.hasExtra("stockDescription")) {
                stockDescription = intent.getStringExtra("stockDescription");
            }
            if (intent != null && intent.hasExtra("stockPrice")) {
                stockPrice = intent.getDoubleExtra("stockPrice", 0);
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
                enteredAmountFraction = intent.getDoubleExtra("enteredAmountFraction", 0);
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
            if (intent != null && intent.hasExtra("fromOrderPlaced")) {
                fromOrderPlaced = intent.getBooleanExtra("fromOrderPlaced", false);
                // When the views already exist, the price and change rows show the loading text
                // until the next quote reply replaces it. On a first start the views are not bound
                // yet, so this step is skipped.
                if (fromOrderPlaced && txvStockPrice != null) {
                    txvStockPrice.setText(getString(R.string.loading));
                    txvStockPriceConditional.setText(getString(R.string.loading));
                    txvStockUpDown.setText(getString(R.string.loading));
                    txvStockUpDownConditional.setText(getString(R.string.loading));
                }
            }
            // companyId is rebuilt with a single entry on every call, so repeated reads never grow
            // it.
            companyId.clear();
            companyId.add(appreciateId);
            companyIdArray = new String[companyId.size()];
            companyIdArray = companyId.toArray(companyIdArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is called from the market-timing reply, after ratesUSD is known. "pro" selects the
     * cash-balance variant, and the quotes request uses the single company id.
     */
    public void loadCompanyData() {
        try {
            repository.getCashBalance(this, "pro");
            repository.getRkdQuotes(this, companyIdArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CompositeDisposable.remove also disposes the old observer, so only the new one receives
     * prices. Adding the new observer lets onDestroy's dispose end it.
     */
    private void getPriceObserverClass() {
        try {
            if (observer != null) {
                compositeDisposable.remove(observer);
            }
            io.reactivex.Observable priceStream = DataStreamHolder.getInstance().getSingleRicModelStream();
            TradesBuyPriceObserver priceObserver = new TradesBuyPriceObserver(this);
            observer = priceObserver;
            priceStream.subscribe(priceObserver);
            compositeDisposable.add(priceObserver);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Only the fraction quantity is reset.
     */
    @Override
    public void clear() {
        try {
            enteredQuantityFraction = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This builds the same funding model as the prompt branches and opens the fees screen.
     * Fraction funding is the full transfer amount, while the pro tab subtracts cashInIndia. The
     * transfer and deposit amounts are passed on as the stored strings.
     */
    public void openFeesDetails() {
        try {
            AddFundsStockModel stockObject = new AddFundsStockModel();
            stockObject.setStockName(stockName);
            stockObject.setStockDescription(stockDescription);
            stockObject.setStockPerformer(stockPerformer);
            stockObject.setStockPercentage(stockPercentage);
            stockObject.setStockImage(stockImage);
            stockObject.setStockPrice(stockPrice);
            stockObject.setAppreciateId(appreciateId);
            stockObject.setRicSymbolName(ricSymbolName);
            stockObject.setRicSymbol(ric);
            stockObject.setStreamingRic(streamingRic);
            stockObject.setMarketStatus(marketStatus);
            stockObject.setModuleType(moduleTab);
            if (moduleTab.equalsIgnoreCase("fractionTab")) {
                stockObject.setMarketOrderType(selectedOrderType);
                stockObject.setMarketOrderTypePosition(selectedOrderTypePosition);
                stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount));
                if (selectedOrderTypePosition == 0) {
                    stockObject.setEnteredAmountFraction(Double.parseDouble(String.valueOf(enteredAmountFraction).replace(",", "").replace("₹", "")));
                }
                if (selectedOrderTypePosition == 1) {
                    stockObject.setEnteredQuantityFraction(Double.parseDouble(String.valueOf(enteredQuantityFraction)));
                }
            } else {
                stockObject.setEnteredAmountPro(Double.parseDouble(String.valueOf(enteredAmountPro).replace(",", "").replace("₹", "")));
                stockObject.setEnteredProQuantity(enteredProQuantity);
                stockObject.setModuleType("proTab");
                stockObject.setConditionalOrderType(selectedOrderType);
                stockObject.setSelectedOrderTypePosition(selectedOrderTypePosition);
                stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount) - cashInIndia);
            }
            Intent intent = new Intent(this, FeesDetailsActivity.class);
            intent.putExtra("fromType", "UPIPaymentStatusSuccess");
            intent.putExtra("totalTransferAmount", totalTransferAmount);
            intent.putExtra("totalDepositAmount", totalDepositAmount);
            intent.putExtra("selectedStockObjectData", stockObject);
            startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * This builds the same model, but cashInIndia is subtracted on both tabs. The funding amount
     * is sent pre-formatted by NumberFormatUtils.formatAmount, together with screenFrom "pro".
     */
    public void openAccountFunding() {
        try {
            AddFundsStockModel stockObject = new AddFundsStockModel();
            stockObject.setStockName(stockName);
            stockObject.setStockDescription(stockDescription);
            stockObject.setStockPerformer(stockPerformer);
            stockObject.setStockPercentage(stockPercentage);
            stockObject.setStockImage(stockImage);
            stockObject.setStockPrice(stockPrice);
            stockObject.setAppreciateId(appreciateId);
            stockObject.setRicSymbolName(ricSymbolName);
            stockObject.setRicSymbol(ric);
            stockObject.setStreamingRic(streamingRic);
            stockObject.setMarketStatus(marketStatus);
            stockObject.setModuleType(moduleTab);
            if (moduleTab.equalsIgnoreCase("fractionTab")) {
                stockObject.setMarketOrderType(selectedOrderType);
                stockObject.setMarketOrderTypePosition(selectedOrderTypePosition);
                stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount) - cashInIndia);
                if (selectedOrderTypePosition == 0) {
                    stockObject.setEnteredAmountFraction(Double.parseDouble(String.valueOf(enteredAmountFraction).replace(",", "").replace("₹", "")));
                }
                if (selectedOrderTypePosition == 1) {
                    stockObject.setEnteredQuantityFraction(Double.parseDouble(String.valueOf(enteredQuantityFraction)));
                }
            } else {
                stockObject.setEnteredAmountPro(Double.parseDouble(String.valueOf(enteredAmountPro).replace(",", "").replace("₹", "")));
                stockObject.setEnteredProQuantity(enteredProQuantity);
                stockObject.setModuleType("proTab");
                stockObject.setConditionalOrderType(selectedOrderType);
                stockObject.setSelectedOrderTypePosition(selectedOrderTypePosition);
                stockObject.setFundingAmount(Double.parseDouble(totalTransferAmount) - cashInIndia);
            }
            Intent intent = new Intent(this, AccountFundingActivity.class);
            intent.putExtra("screenFrom", "pro");
            intent.putExtra("fundingAmount", NumberFormatUtils.formatAmount(stockObject.getFundingAmount()));
            intent.putExtra("totalDepositAmount", totalDepositAmount);
            intent.putExtra("selectedStockObjectData", stockObject);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flow first needs a phone-state and a send-SMS permission; without them a permission
     * sheet opens, its grant calls this method again, and closing it does nothing. Missing
     * SIM-binding permissions are then requested with SIM_BINDING_PERMISSIONS, and a full grant
     * re-enters through onRequestPermissionsResult. With all permissions present, the SIM binding
     * sheet opens with this activity as close listener.
     */
    public void startAccountLinking() {
        PermissionUtil permissionUtil = PermissionUtil.getInstance();
        if (permissionUtil.hasAnyPermission(this, permissionUtil.getPhoneStatePermissions()) &&
                permissionUtil.hasAnyPermission(this, permissionUtil.getSendSmsPermissions())) {
            if (!permissionUtil.hasAnyPermission(this, permissionUtil.getSimBindingPermissions())) {
                permissionUtil.requestPermissionsCompat(this, permissionUtil.getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                return;
            }
            SimBindingScreens.showSimBindingSheet(this, this);

        } else {
            PermissionBottomSheet.PermissionListener permissionListener = new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startAccountLinking();
                }

                @Override
                public void onCloseRequested() {

                }
            };
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(permissionListener);
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Closing the SIM binding sheet sets oauthCallBackPending, so the cash-balance reply stops
     * restarting the balance fetch.
     */
    @Override
    public void onClose() {
        markOauthCallbackPending();
    }

    /**
     * The partner reference is the current time in milliseconds as a string, so each launch gets a
     * new value. The keys, the encrypted phone number and the service name go in as extras, and
     * the result returns through tokenActivityLauncher.
     */
    public void launchTokenActivity() {
        String uniqueRef = "" + System.currentTimeMillis();
        Intent i = new Intent(this, GetTokenActivity.class);
        i.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        i.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        i.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, uniqueRef);
        i.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
        i.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        i.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        tokenActivityLauncher.launch(i);
    }

    /**
     * The chosen SIM slot is passed as a string, so slot 1 becomes "1". The partner reference
     * again comes from the clock, and the result returns through sendOutWardSMSLauncher.
     */
    private void launchOutwardSmsActivity(int simId) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, this);
        Intent i = new Intent(this, SendOutwardSMSActivity.class);
        i.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        i.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        i.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simId));
        i.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, System.currentTimeMillis() + "");
        i.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
        i.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        i.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sendOutWardSMSLauncher.launch(i);
    }

    /**
     * The token branch stores device_token through ApplicationData. When the flow started from
     * fetchAccountBalance, it clears isFromCasaBalance before re-fetching with that token, so the
     * re-fetch happens once. The outward-SMS branch restarts the token step through
     * requestSimBindingPermissions. A null Intent shows the failure screen.
     */
    public void handleSimBindingSuccess(Intent intent, String from) {
        try {
            if (intent != null) {
                SimBindingScreens.logBundle(intent.getExtras());
                if (from.equals("launchTokenActivity")) {
                    String result = intent.getStringExtra("result");
                    String statusCode = intent.getStringExtra("status_code");
                    String deviceToken = intent.getStringExtra("device_token");
                    String partnerRef = intent.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(deviceToken);
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchAccountBalance(deviceToken);
                    }
                } else if (from.equals("launchSendOutwardSMSActivity")) {
                    String result = intent.getStringExtra("result");
                    String statusCode = intent.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, this);
                    requestSimBindingPermissions();
                }
            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * A token status of "DB009" switches to the outward-SMS step instead of failing. Other token
     * codes, and any outward-SMS error, mark the callback pending and show the failure with the
     * status code. A missing status code throws, and the catch shows the failure with "".
     */
    public void handleSimBindingError(Intent intent, String from) {
        try {
            if (intent != null) {
                SimBindingScreens.logBundle(intent.getExtras());
                if (from.equals("launchTokenActivity")) {
                    String errorMsg = intent.getStringExtra("error_msg");
                    String errorCode = intent.getStringExtra("status_code");
                    if (errorCode.equalsIgnoreCase("DB009")) {
                        requestOutwardSmsPermissions();
                    } else {
                        markOauthCallbackPending();
                        SimBindingScreens.showSimBindingFailure(this, errorCode);
                    }
                } else if (from.equals("launchSendOutwardSMSActivity")) {
                    String statusCode = intent.getStringExtra("status_code");
                    markOauthCallbackPending();
                    SimBindingScreens.showSimBindingFailure(this, statusCode);
                }
            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Callers rely on the flag set here. It blocks the balance re-fetch in the cash-balance reply
     * until onPause or a successful request 28 clears it.
     */
    public void markOauthCallbackPending() {
        oauthCallBackPending = true;
        if (stockPriceInterface != null) {
            DashboardNavigator.isDataIncomplete();
        }
        if (stockPriceInterfaceConditional != null) {
            DashboardNavigator.isDataIncomplete();
        }
    }

    /**
     * A null result from requestConversionRate ends this call and leaves ratesUSD unchanged.
     * onConversionRateReceived calls back in with the received rate as argument. A non-null rate
     * is stored before the market-timing request, because every later price conversion uses it.
     */
    public void fetchExchangeRate(Double retryAmount) {
        try {
            Double exchangeRate = new AppUtils().requestConversionRate(retryAmount, this);
            if (exchangeRate != null) {
                ratesUSD = exchangeRate;
            } else {
                return;
            }
            try {
                repository.getMarketTiming(this, "UTC", true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The received rate is fed back into fetchExchangeRate, which sends the market-timing request
     * once a rate is returned.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            fetchExchangeRate(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The permission checks match startAccountLinking, and isFromOutWardSMS routes the permission
     * result back here. With every permission present, a non-cancelable SIM selection sheet opens.
     * Confirming launches the outward-SMS activity with the chosen slot, and cancelling marks the
     * callback pending.
     */
    public void requestOutwardSmsPermissions() {
        PermissionUtil permissionUtil = PermissionUtil.getInstance();
        if (permissionUtil.hasAnyPermission(this, permissionUtil.getPhoneStatePermissions()) &&
                permissionUtil.hasAnyPermission(this, permissionUtil.getSendSmsPermissions())) {
            if (!permissionUtil.hasAnyPermission(this, permissionUtil.getSimBindingPermissions())) {
                isFromOutWardSMS = true;
                permissionUtil.requestPermissionsCompat(this, permissionUtil.getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                return;
            }
            FilterBottomSheet bottomSheet = new FilterBottomSheet();
            if (bottomSheet.isAdded()) {
                return;
            }
            bottomSheet.setCancelable(false);
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "sim_binding");
            bundle.putString("header", "");
            bundle.putString("content", "");
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", "");
            bundle.putBoolean("is_from_outward_sms", true);
            bottomSheet.setArguments(bundle);
            bottomSheet.setOnConfirmListener(simSlot -> launchOutwardSmsActivity(simSlot));
            bottomSheet.setOnCancelListener(result -> markOauthCallbackPending());
        } else {
            PermissionBottomSheet.PermissionListener permissionListener = new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    requestOutwardSmsPermissions();
                }

                @Override
                public void onCloseRequested() {

                }
            };
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(permissionListener);
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
        }

    }

    /**
     * The permission sequence matches the other two methods, except that a missing SIM-binding
     * permission sets isFromCasaBalance, so the later token success re-fetches the balance. With
     * all permissions present, the token activity starts directly.
     */
    public void requestSimBindingPermissions() {
        try {
            PermissionUtil permissionUtil = PermissionUtil.getInstance();
            if (permissionUtil.hasAnyPermission(this, permissionUtil.getPhoneStatePermissions()) &&
                    permissionUtil.hasAnyPermission(this, permissionUtil.getSendSmsPermissions())) {
                if (!permissionUtil.hasAnyPermission(this, permissionUtil.getSimBindingPermissions())) {
                    isFromCasaBalance = true;
                    permissionUtil.requestPermissionsCompat(this, permissionUtil.getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                    return;
                }
                launchTokenActivity();
            } else {
                PermissionBottomSheet.PermissionListener permissionListener = new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        requestSimBindingPermissions();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                };
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(permissionListener);
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tapping the span opens the settings preference sheet. The span is drawn underlined in the
     * text_0461E5 colour.
     */
    public final class PdtEnableSpan extends ClickableSpan {
        String text = "click1";

        @Override
        public void onClick(@NonNull View view) {
            SettingsPreferenceBottomFragment settingsPreferenceBottomFragment = new SettingsPreferenceBottomFragment();
            settingsPreferenceBottomFragment.show(getSupportFragmentManager(), settingsPreferenceBottomFragment.getTag());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(getResources().getColor(R.color.text_0461E5));
        }
    }

    // Static accessors used by the price stream observers of this screen.
    static Context getMContext(TradesBuyActivity activity) {
        return activity.mContext;
    }

    /**
     * The ratesUSD value read through here is 0.0 until the first rate arrives.
     */
    static double getRatesUSD(TradesBuyActivity activity) {
        return activity.ratesUSD;
    }

    /**
     * The value is 0 before any tab-selection event, then 1 for the fraction tab and 2 for the pro
     * tab.
     */
    static int getSelectedPage(TradesBuyActivity activity) {
        return activity.selectedPage;
    }

    /**
     * streamingRic is the topic processMqttData matches and the key used for LastTradedValues
     * lookups.
     */
    static String getStreamingRic(TradesBuyActivity activity) {
        return activity.streamingRic;
    }

    static AppCompatTextView getTxvHighestBidValue(TradesBuyActivity activity) {
        return activity.txvHighestBidValue;
    }

    static AppCompatTextView getTxvLowestAskValue(TradesBuyActivity activity) {
        return activity.txvLowestAskValue;
    }

    static AppCompatTextView getTxvRuppeSymbol(TradesBuyActivity activity) {
        return activity.txvRuppeSymbol;
    }

    static AppCompatTextView getTxvStockPrice(TradesBuyActivity activity) {
        return activity.txvStockPrice;
    }

    static AppCompatTextView getTxvStockPriceConditional(TradesBuyActivity activity) {
        return activity.txvStockPriceConditional;
    }

    static AppCompatTextView getTxvStockUpDown(TradesBuyActivity activity) {
        return activity.txvStockUpDown;
    }

    static AppCompatTextView getTxvStockUpDownConditional(TradesBuyActivity activity) {
        return activity.txvStockUpDownConditional;
    }
}
