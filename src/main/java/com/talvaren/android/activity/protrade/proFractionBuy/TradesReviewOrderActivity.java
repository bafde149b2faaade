/*
 * Shows the review step for one trade order before it is sent. onCreate reads the order from the
 * launching intent's extras and fills the header, market badge and instrument cards. initViews
 * then builds the summary, fee breakdown and total, and the place-order button is enabled only
 * once the fees have been drawn. Live prices arrive as local broadcasts; handleMqttMessage folds
 * them into a shared QuoteSnapshot handed to DataStreamHolder, and PriceStreamObserver redraws
 * prices from that holder's stream. Results of the social-settings, invite-tracker and checkout
 * requests come back through onComplete and onError2 keyed by request path, and a successful
 * checkout opens the order-placed screen.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.fees.FeesAdapter;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.callback4.FlagListener;
import compat.ColorUtils;
import app.remit.fee.FeeItem;
import app.remit.fee.FeeList;
import app.remit.fee.FeeResponse;
import info.mqtt.android.service.MqttAndroidClient;
import app.invite2.InviteResponse;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import app.pojo.mqtt.QuoteData;
import app.promotion.PromotionResponse;
import org.eclipse.paho.client.mqttv3.MqttException;
import app.settings2.PreferencesResponse;

/**
 * Passes itself as the callback to repository requests, to the filter bottom sheet and to the
 * AppUtils conversion-rate request, so most asynchronous results re-enter through the overridden
 * methods below.
 */
public class TradesReviewOrderActivity extends BaseActivity implements ApiCallback, FlagListener, AppUtils.ConversionRateCallback {
    private static final String TAG = StockDetailsBottomSheet.class.getName();
    private ConstraintLayout constraintExpiryDate;
    private ConstraintLayout constraintFeesCashback;
    private TextView completeLater, offersTitle;
    private ImageView backButton,
            image_logo,
            circleLogo;
    private ConstraintLayout constraintFees;
    private ConstraintLayout constraintMainItemPicks, constraintMainConditionalOtherPicks, constraintChildOtherPicks;
    private AppCompatTextView txvOrderTypeValue;
    private AppCompatTextView txvYouArePlacingLabel,
            txvAmountLabel,
            txvAmountValue,
            txvQuantityValue;
    private AppCompatTextView txvFeesValue,
            txvTotalLabel,
            txvTotalLabelValue,
            labelFees,
            txvExpiryDateValue;
    private TextView headerTitle;
    private TextView subTitle;
    private AppCompatImageView imageFeesBreakDownArrow;
    private AppCompatImageView imgUpArrow;
    private MaterialButton btnPlaceOrder;
    private MaterialCheckBox cbxShareOrder;
    private AppCompatTextView txvStockDescription,
            txvStockDescriptionConditional,
            txvStockUpDown,
            txvStockUpDownConditional,
            txvStockName,
            txvStockPrice,
            txvStockNameConditional,
            txvStockPriceConditional;
    private Context mContext;
    private AppCompatTextView txvTopPerformer;
    private AppCompatImageView imgFavourite,
            imgFavouriteConditional,
            imgTopPerformer;
    private String stockName = "";
    private String stockDescription = "";
    /**
     * Per-share price from the intent; it is shown on both instrument cards until the live stream
     * replaces the text, and it is passed unchanged to the details sheet.
     */
    private double stockPrice;
    private String stockPerformer = "";
    private String stockPercentage = "";
    private String stockImage = "";
    private String ricSymbolName = "";
    private String appreciateId = "";
    private String marketStatus = "";
    private AppCompatTextView labelOrderExecuted;
    /**
     * Drives nearly every branch. "market" is matched as a literal, while limit, stop and MIT are
     * matched against string resources. The execution-note switch in initViews instead matches
     * exact, case-sensitive literals.
     */
    private String orderType;
    /**
     * Price in USD for conditional orders; it is sent only in the limit, stop and MIT checkout
     * bodies.
     */
    private double orderPriceUsd;
    private AppCompatTextView txvHighestBidValue, txvLowestAskValue, txvHighestBid, txvLowestAsk;
    private String transactionType;
    private String orderNumber;
    private String orderTypeResponse;
    private String purchasedQuantity;
    private String stockPurchasePrice;
    private AppCompatImageView imgStock;
    private AppCompatImageView imgStockConditional;
    private MaterialCardView cv_marketTime;
    private TextView tv_market_label;
    private ImageView iv_market_icon;
    private RestRepository repository;
    private String conversionRatesUsd;
    private String type;
    /**
     * Fractional quantity, filled only for market orders. Limit, stop and MIT orders fill
     * quantityInteger instead, so whichever of the two is not read stays 0.
     */
    private double quantity;
    private int quantityInteger;
    /**
     * USD stock price from the intent, included in every checkout body whatever the order type.
     */
    private double stockPriceUsd;
    /**
     * Dollar amount from the intent; it is 0 when the extra is absent and is sent with every order
     * type.
     */
    private double amountDollar;
    /**
     * For market orders, chooses whether the summary sentence states a share quantity or a rupee
     * amount.
     */
    private boolean useQuantity;
    private boolean isSellSelected;
    private String ricSymbol;
    private String createdTime;
    private String currentTime;
    private String getTimeDate;
    /**
     * Read only for limit, stop and MIT orders; for a market order both stay 0, so their rows show
     * a zero amount.
     */
    private double lowestAskPrice, highestBidPrice;
    private FrameLayout progressBarBuy;
    /**
     * Order value as text with the rupee sign and grouping commas removed, so Double.parseDouble
     * can read it wherever the amount or the total is computed.
     */
    private String orderPrice;
    /**
     * Expiry text exactly as received, used for display; expiryDateRequestBody holds the converted
     * form that goes into the request.
     */
    private String expiryDate;
    private FrameLayout contentLoadingProgressBar;
    private String appliedFees;
    /**
     * Set when the launching screen passes an invite; together with a market order type it makes
     * initViews reveal the fee row and fetch the invite tracker at once.
     */
    private boolean inviteReceived;
    /**
     * Conversion rate stored by loadSocialSettings. While it is still 0.0, handleMqttMessage drops
     * every incoming message.
     */
    private double ratesUsd;
    private String userProfile;
    private String userName;
    private String companyIcon;
    private ImageView imgInviteDropDown;
    private final String ric = "";
    private final String inviteId = "";
    /**
     * Topic and instrument key for live prices; both the broadcast handler and the stream observer
     * ignore data for any other value.
     */
    private String streamingRic = "";
    private PahoMqttClient pahoMqttClient;
    private MqttAndroidClient mqttAndroidClient;
    private boolean isInviteObject;
    /**
     * Empty until initViews reads tracker_uuid for an invite market order. A tap on the fee row
     * before that requests the tracker with this empty value.
     */
    private String trackerUuid = "";
    /**
     * True when initViews fetched the invite tracker on its own at launch, and false after the
     * user taps the fee row. Only a false value lets the tracker response open the invite sheet.
     */
    private boolean isChecked = false;
    private String bannerText = "";
    private String cardSmallDescription = "";
    private String todayDate;
    /**
     * Expiry in yyyy-MM-dd form, sent in the limit, stop and MIT checkout bodies.
     */
    private String expiryDateRequestBody;
    private String limitPricePurchase;
    private String mitPricePurchase;
    private String stopPricePurchase;
    private String timeInForce;
    /**
     * Readable time left on the invite, built from the tracker's created and expiry times. It
     * keeps its previous value when either time fails to parse.
     */
    private String finalCalculation = "";
    /**
     * One sheet instance for the whole activity, so the isAdded check in onError2 can stop it
     * being shown twice.
     */
    FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    QuoteData mqttMessageResponse;
    /**
     * A single snapshot reused for every message. Fields absent from a message keep the values of
     * earlier messages.
     */
    QuoteSnapshot stockPriceModel;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    DisposableObserver<QuoteSnapshot> observer;
    String connectionStatus = "";
    int connectRetryCount = 0;
    public final static int R = 0;
    private boolean socialShare, isFacebookLogin = false;
    /**
     * Computed in updateFees as the order value plus the fee for buys, or minus the fee for sells.
     */
    double totalAmount;
    String mqttPricePercentage = "";
    private String orderID;
    private String textMessage;
    private View buy_fee;
    private FeeResponse applicableFeesResponse;
    private CardView otherPickCardMain, otherPickCardMainConditional;
    private AppCompatButton btnBuyNow;
    private RecyclerView rvFeesDetails;
    private FeesAdapter feesAdapter;

    /**
     * Backing list handed to FeesAdapter in setupFeesList. updateFees appends to this same list,
     * so it must be created before setupFeesList runs.
     */
    private ArrayList<FeeItem> feesItems;
    /**
     * Fee estimate passed in from the previous screen. updateFees renders it and is the only code
     * that enables the place-order button.
     */
    private FeeList estimatedFee;



    /**
     * Reads the order from the intent with fallbacks of empty strings or 0, then lays out the
     * header, badge and cards. It calls initViews and then loadSocialSettings, because
     * loadSocialSettings shows the overlay view that initViews looks up. Finally it starts the
     * price subscription and, when the market is open, the topic subscription. Each try block only
     * prints its exception, so a failure leaves the remaining fields of that block at their
     * defaults.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talvaren.android.R.layout.activity_trades_review_order);
        mContext = this;
        repository = RestRepository.getInstance();

        try {

            Intent intent = getIntent();
            intent.getExtras();
            orderType = intent.hasExtra("order_type") ? intent.getStringExtra("order_type") : "";
            transactionType = intent.hasExtra("transaction_type") ? intent.getStringExtra("transaction_type") : "";
            stockName = intent.hasExtra("symbol") ? intent.getStringExtra("symbol") : "";
            // The quantity extra must be a double for market orders and an int otherwise. A Bundle
            // returns the default 0 when the stored type differs, so a mismatch shows and sends
            // zero.
            if (orderType.equalsIgnoreCase("market")) {
                quantity = intent.getDoubleExtra("quantity", 0);
            } else {
                quantityInteger = intent.getIntExtra("quantity", 0);
            }
            stockPrice = intent.getDoubleExtra("stock_price", 0);
            stockDescription = intent.hasExtra("stockDescription") ? intent.getStringExtra("stockDescription") : "";
            stockPerformer = intent.hasExtra("stockPerformer") ? intent.getStringExtra("stockPerformer") : "";
            stockPercentage = intent.hasExtra("stockPercentage") ? intent.getStringExtra("stockPercentage") : "";
            stockImage = intent.hasExtra("stockImage") ? intent.getStringExtra("stockImage") : "";
            ricSymbolName = intent.hasExtra("ricSymbolName") ? intent.getStringExtra("ricSymbolName") : "";
            appreciateId = intent.hasExtra("appreciateID") ? intent.getStringExtra("appreciateID") : "";
            marketStatus = intent.hasExtra("marketStatus") ? intent.getStringExtra("marketStatus") : "";
            ricSymbol = intent.hasExtra("ricSymbol") ? intent.getStringExtra("ricSymbol") : "";
            orderPrice = intent.hasExtra("orderPrice") ? intent.getStringExtra("orderPrice") : "";
            // Strips currency and grouping so the later parseDouble calls succeed; for example,
            // "₹1,250.50" becomes "1250.50".
            if (orderPrice.contains("₹")) {
                orderPrice = orderPrice.replace("₹", "");
            }
            if (orderPrice.contains(",")) {
                orderPrice = orderPrice.replace(",", "");
            }
            orderPriceUsd = intent.getDoubleExtra("orderPriceUsd", 0);
            amountDollar = intent.hasExtra("amountDollar") ? intent.getDoubleExtra("amountDollar", 0) : 0;
            useQuantity = intent.getBooleanExtra("useQuantity", false);
            stockPriceUsd = intent.getDoubleExtra("stockPriceUsd", 0);
            isSellSelected = intent.getBooleanExtra("isSellSelected", false);
            inviteReceived = getIntent().getBooleanExtra("inviteReceived", false);
            // Only limit, stop and MIT orders carry expiry, time-in-force and bid/ask extras. For
            // a market order these fields stay null or 0.
            if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))
                    || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))
                    || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                expiryDate = intent.hasExtra("expiryDate") ? intent.getStringExtra("expiryDate") : "";
                expiryDateRequestBody = expiryDate;
                // Expiry text containing IST also carries a weekday and time, so that marker is
                // removed and the longer pattern is used; otherwise the day-month-year pattern
                // applies. Both paths end in yyyy-MM-dd for the request body.
                if (expiryDateRequestBody.contains("IST")) {
                    expiryDateRequestBody = expiryDateRequestBody.replace("IST", "");
                    expiryDateRequestBody = AppUtils.convertDateFormat(expiryDateRequestBody, "EEE dd MMM, yyyy hh:mm aa", "yyyy-MM-dd");
                } else {
                    expiryDateRequestBody = AppUtils.convertDateFormat(expiryDateRequestBody, "dd MMM, yyyy", "yyyy-MM-dd");
                }
                todayDate = intent.hasExtra("todayDate") ? intent.getStringExtra("todayDate") : "";
                todayDate = AppUtils.convertDateFormat(todayDate, "dd MMM, yyyy", "yyyy-MM-dd");
                timeInForce = intent.hasExtra("time_in_force") ? intent.getStringExtra("time_in_force") : "";
                highestBidPrice = intent.getDoubleExtra("highestBid", 0);
                lowestAskPrice = intent.getDoubleExtra("lowestAsk", 0);
            }
            streamingRic = intent.hasExtra("streamingRic") ? intent.getStringExtra("streamingRic") : "";
            type = intent.hasExtra("type") ? intent.getStringExtra("type") : "";
            // getClass() throws NullPointerException when the fee list or its total fee is
            // missing. Control then goes to the catch below, and updateFees later fails the same
            // way, leaving the place-order button disabled.
            estimatedFee = (FeeList) intent.getSerializableExtra("estimatedFee");
            estimatedFee.getClass();
            estimatedFee.getTotalFee().getClass();


        } catch (Exception e) {
            e.printStackTrace();
        }

        completeLater = findViewById(com.talvaren.android.R.id.navigation_text);
        backButton = findViewById(com.talvaren.android.R.id.back);
        headerTitle = findViewById(com.talvaren.android.R.id.common_header);
        subTitle = findViewById(com.talvaren.android.R.id.common_header_content);
        circleLogo = findViewById(com.talvaren.android.R.id.common_step_icon);
        image_logo = findViewById(com.talvaren.android.R.id.image_logo);
        image_logo.setVisibility(View.GONE);
        completeLater.setVisibility(View.GONE);
        subTitle.setVisibility(View.GONE);
        circleLogo.setVisibility(View.VISIBLE);
        // Limit, stop and MIT flows show the step-three icon; every other order type shows the
        // step-two icon.
        if (orderType != null) {
            if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))
                    || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))
                    || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                circleLogo.setImageDrawable(ColorUtils.getDrawable(this, com.talvaren.android.R.drawable.step_three_icon));
            } else {
                circleLogo.setImageDrawable(ColorUtils.getDrawable(this, com.talvaren.android.R.drawable._ic_step2));
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The title is the sell or buy label, a space, then the symbol.
        if (isSellSelected) {
            stringBuilder.append(getResources().getString(com.talvaren.android.R.string.sell_label));
        } else {
            stringBuilder.append(getResources().getString(com.talvaren.android.R.string.buy_label));
        }
        stringBuilder.append(" ").append(stockName);
        headerTitle.setText(stringBuilder);
        cv_marketTime = findViewById(com.talvaren.android.R.id.cv_marketTime);
        iv_market_icon = findViewById(com.talvaren.android.R.id.iv_market_icon);
        tv_market_label = findViewById(com.talvaren.android.R.id.tv_market_label);

        // The badge colour, text and icon follow the marketStatus extra, not the live user config
        // that onCreate checks at its end.
        if (marketStatus.equalsIgnoreCase("market_open")) {
            cv_marketTime.getBackground().setTint(getResources().getColor(com.talvaren.android.R.color.bg_00B871));
            tv_market_label.setText(getResources().getString(com.talvaren.android.R.string.live_market));
            iv_market_icon.setImageResource(com.talvaren.android.R.drawable.ic_market_live);
        } else {
            cv_marketTime.getBackground().setTint(getResources().getColor(com.talvaren.android.R.color.red));
            tv_market_label.setText(getResources().getString(com.talvaren.android.R.string.close_market));
            iv_market_icon.setImageResource(com.talvaren.android.R.drawable.ic_market_closed);
        }
        cv_marketTime.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(v -> finish());

        try {
            otherPickCardMain = findViewById(com.talvaren.android.R.id.otherPickCardMain);
            otherPickCardMain.setCardBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.risk_and_investment_card));
            // Converts 16 dp to pixels for the card corner radius; for example, this gives 32 px
            // on a screen with density 2.0.
            final float elevation = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    getResources().getDisplayMetrics()
            );
            otherPickCardMain.setRadius(elevation);
            otherPickCardMainConditional = findViewById(com.talvaren.android.R.id.other_picks_card_main_conditional);
            otherPickCardMainConditional.setCardBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.risk_and_investment_card));
            final float elevation1 = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    getResources().getDisplayMetrics()
            );
            otherPickCardMainConditional.setRadius(elevation1);
            btnBuyNow = findViewById(com.talvaren.android.R.id.btnBuyNow);
            btnBuyNow.setVisibility(View.INVISIBLE);
            imgFavourite = findViewById(com.talvaren.android.R.id.imgFavourite);
            imgFavourite.setVisibility(View.GONE);
            txvTopPerformer = findViewById(com.talvaren.android.R.id.txvTopPerformer);
            imgTopPerformer = findViewById(com.talvaren.android.R.id.imgTopPerformer);
            txvTopPerformer.setText(stockPerformer);
            // With no performer text, the trophy-style icon is hidden so the empty label does not
            // stand alone.
            if (stockPerformer == null || stockPerformer.isEmpty()) {
                imgTopPerformer.setVisibility(View.GONE);
            }
            imgFavouriteConditional = findViewById(com.talvaren.android.R.id.imgFavouriteConditional);
            imgFavouriteConditional.setVisibility(View.GONE);
            txvHighestBidValue = findViewById(com.talvaren.android.R.id.txv_highest_bid_value);
            txvLowestAskValue = findViewById(com.talvaren.android.R.id.txv_lowest_ask_value);
            txvHighestBid = findViewById(com.talvaren.android.R.id.txv_highest_bid);
            txvLowestAsk = findViewById(com.talvaren.android.R.id.txv_lowest_ask);
            // When the market is closed, the same two rows are relabelled as open and close price
            // but still show the bid and ask values from the intent.
            if (marketStatus.equalsIgnoreCase("market_open")) {
                txvHighestBid.setText(getResources().getString(com.talvaren.android.R.string.highest_bid));
                txvLowestAsk.setText(getResources().getString(com.talvaren.android.R.string.lowest_ask));
            } else {
                txvHighestBid.setText(getResources().getString(com.talvaren.android.R.string.open_price));
                txvLowestAsk.setText(getResources().getString(com.talvaren.android.R.string.close_price));
            }
            // Each value is the rupee symbol followed by the formatted amount; for a market order
            // this reads as a zero amount, since neither extra was read.
            txvHighestBidValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(highestBidPrice));
            txvLowestAskValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(lowestAskPrice));
            imgStock = findViewById(com.talvaren.android.R.id.imgStock);
            imgStockConditional = findViewById(com.talvaren.android.R.id.imgStockConditional);
            constraintChildOtherPicks = findViewById(com.talvaren.android.R.id.constraintChildOtherPicks);
            imgStock.setVisibility(View.VISIBLE);
            imgStockConditional.setVisibility(View.VISIBLE);
            txvStockName = findViewById(com.talvaren.android.R.id.txvStockName);
            txvStockDescription = findViewById(com.talvaren.android.R.id.txvStockDescription);
            txvStockPrice = findViewById(com.talvaren.android.R.id.txvStockPrice);
            txvStockUpDown = findViewById(com.talvaren.android.R.id.txvStockUpDown);
            txvStockNameConditional = findViewById(com.talvaren.android.R.id.txvStockNameConditional);
            txvStockDescriptionConditional = findViewById(com.talvaren.android.R.id.txvStockDescriptionConditional);
            txvStockPriceConditional = findViewById(com.talvaren.android.R.id.txvStockPriceConditional);
            txvStockUpDownConditional = findViewById(com.talvaren.android.R.id.txvStockUpDownConditional);
            txvStockPrice.setText(NumberFormatUtils.formatAmount(stockPrice));
            txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(stockPrice));
            // Both cards load the same image URL, with the launcher icon shown as the placeholder
            // until the image arrives or if the load fails.
            Glide.with(this).
                    load(stockImage).
                    placeholder(
                            ColorUtils.getDrawable(mContext, com.talvaren.android.R.mipmap.ic_launcher1)
                    ).into(imgStock);
            Glide.with(this).
                    load(stockImage).
                    placeholder(
                            ColorUtils.getDrawable(mContext, com.talvaren.android.R.mipmap.ic_launcher1)
                    ).into(imgStockConditional);
            txvStockName.setText(stockName);
            txvStockNameConditional.setText(stockName);
            txvStockDescription.setText(stockDescription);
            txvStockDescription.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));
            txvStockDescriptionConditional.setText(stockDescription);
            txvStockDescriptionConditional.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));
            // Colours the change text of both cards from the percentage string passed in the
            // intent; live updates later recolour them through PriceStreamObserver.
            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDown);
            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDownConditional);

        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        loadSocialSettings(null);
        // Stream Connection
        stockPriceModel = new QuoteSnapshot();
        try {
            // Subscribes PriceStreamObserver to the shared single-instrument stream and adds it to
            // compositeDisposable, so onDestroy can stop it.
            Observable<QuoteSnapshot> priceStream = DataStreamHolder.getInstance().getSingleRicModelStream();
            observer = new PriceStreamObserver(this);
            priceStream.subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.toString();
        }
        // Without a user config the app restarts. With one, the streaming topic is subscribed only
        // while that config reports market_open; a failed subscription is only printed.
        if(ApplicationData.instance.getUserConfigResponse() != null) {
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopic(streamingRic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }else {
            AppUtils.restartApp(this);
        }
    }

    /**
     * Finds the summary views and fills them from the order fields: the placing sentence, amount,
     * quantity, order type, expiry, total label, execution note and share box. It then wires the
     * click handlers and calls updateFees last. Any exception stops the rest of the setup, so
     * later views keep their layout defaults and the place-order button stays disabled.
     */
    public final void initViews() {
        try {
            constraintMainItemPicks = findViewById(com.talvaren.android.R.id.itemOtherPicks);
            constraintMainConditionalOtherPicks = findViewById(com.talvaren.android.R.id.item_conditional_order_type);
            progressBarBuy = findViewById(com.talvaren.android.R.id.progress_overlay);
            buy_fee = findViewById(com.talvaren.android.R.id.buy_fee);
            offersTitle = findViewById(com.talvaren.android.R.id.offersTitle);
            imgInviteDropDown = findViewById(com.talvaren.android.R.id.imDropDown);

            // Tapping the fee row shows the overlay and clears isChecked so the response opens the
            // invite sheet. It then re-fetches the tracker with the stored uuid.
            buy_fee.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    progressBarBuy.setVisibility(View.VISIBLE);
                    isChecked = false;
                    imgInviteDropDown.setImageResource(com.talvaren.android.R.drawable.ic_arrow_circle_up_indigo);
                    repository.getInviteTrackers(TradesReviewOrderActivity.this, trackerUuid);
                }
            });
            // Market orders show the plain card and other types show the conditional card. A
            // market order launched with an invite also reveals the fee row and fetches the
            // tracker immediately with isChecked set to true. That fills the invite data without
            // opening the sheet.
            if (orderType.equalsIgnoreCase("market")) {
                constraintMainItemPicks.setVisibility(View.VISIBLE);
                constraintMainConditionalOtherPicks.setVisibility(View.GONE);

                if (inviteReceived) {
                    trackerUuid = getIntent().getStringExtra("tracker_uuid");
                    buy_fee.setVisibility(View.VISIBLE);
                    isChecked = true;
                    repository.getInviteTrackers(TradesReviewOrderActivity.this, trackerUuid);
                }
            } else {
                constraintMainItemPicks.setVisibility(View.GONE);
                constraintMainConditionalOtherPicks.setVisibility(View.VISIBLE);
            }
            // Same view id as progressBarBuy, so both fields control one overlay.
            contentLoadingProgressBar = findViewById(com.talvaren.android.R.id.progress_overlay);
            txvYouArePlacingLabel = findViewById(com.talvaren.android.R.id.txv_you_are_placing_label);
            StringBuilder youArePlacingLabel = new StringBuilder();
            // Market orders with useQuantity state a quantity formatted by formatPrice; otherwise
            // they state a rupee amount parsed from orderPrice. Limit, stop and MIT orders pick an
            // opening string by time in force (GTD, GTC or anything else). They always state the
            // whole-number quantity followed by the qty-of text and the symbol.
            if (orderType.equalsIgnoreCase("market")) {
                if (useQuantity) {

                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.you_are_placing_a_good_buy_order));
                    youArePlacingLabel.append(" ");
                    youArePlacingLabel.append(transactionType);
                    youArePlacingLabel.append(" ");
                    youArePlacingLabel.append(NumberFormatUtils.formatPrice(quantity));
                    youArePlacingLabel.append(" ");
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.qty_of));
                    youArePlacingLabel.append(" ");
                    youArePlacingLabel.append(stockName);
                    youArePlacingLabel.append(".");

                } else {
                    try {
                        youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.you_are_placing_a_good_buy_order));
                        youArePlacingLabel.append(" ");
                        youArePlacingLabel.append(transactionType);
                        youArePlacingLabel.append(" ");
                        youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.rupee_symbol));
                        youArePlacingLabel.append(NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice)));
                        youArePlacingLabel.append(" ");
                        youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.of));
                        youArePlacingLabel.append(" ");
                        youArePlacingLabel.append(stockName);
                        youArePlacingLabel.append(".");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))) {
                if (timeInForce.equalsIgnoreCase("GTD")) {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till1));
                } else if (timeInForce.equalsIgnoreCase("GTC")) {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till2));
                } else {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till3));
                }
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(transactionType);
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(quantityInteger);
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.qty_of));
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(stockName);
                youArePlacingLabel.append(".");
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))) {
                if (timeInForce.equalsIgnoreCase("GTD")) {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till4));
                } else if (timeInForce.equalsIgnoreCase("GTC")) {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till5));
                } else {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till6));
                }
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(transactionType);
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(quantityInteger);
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.qty_of));
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(stockName);
                youArePlacingLabel.append(".");
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                if (timeInForce.equals("GTD")) {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till7));
                } else if (timeInForce.equalsIgnoreCase("GTC")) {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till8));
                } else {
                    youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.good_for_till9));
                }
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(transactionType);
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(quantityInteger);
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(getResources().getString(com.talvaren.android.R.string.qty_of));
                youArePlacingLabel.append(" ");
                youArePlacingLabel.append(stockName);
                youArePlacingLabel.append(".");
            }
            txvYouArePlacingLabel.setText(youArePlacingLabel);
            txvAmountLabel = findViewById(com.talvaren.android.R.id.txv_amount_label);
            // Conditional orders label the amount row with the price that triggers or limits them;
            // market orders use the plain amount label.
            if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))) {
                txvAmountLabel.setText(getResources().getString(com.talvaren.android.R.string.limit_price));
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))) {
                txvAmountLabel.setText(getResources().getString(com.talvaren.android.R.string.stop_price));
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                txvAmountLabel.setText(getResources().getString(com.talvaren.android.R.string.trigger_price));
            } else {
                txvAmountLabel.setText(getResources().getString(com.talvaren.android.R.string.amount_label));
            }
            txvAmountValue = findViewById(com.talvaren.android.R.id.txv_amount_value_label);

            // The amount row always shows orderPrice with the rupee sign. A value that does not
            // parse as a number throws here and skips the rest of initViews.
            StringBuilder amountLabel = new StringBuilder();
            amountLabel.append(getResources().getString(com.talvaren.android.R.string.rupee_symbol));
            amountLabel.append(NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice)));
            txvAmountValue.setText(amountLabel);

            txvQuantityValue = findViewById(com.talvaren.android.R.id.txv_quantity_value_label);
            // Shows the whole-number quantity for limit, stop and MIT orders, and the fractional
            // quantity formatted by formatPrice for everything else.
            if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))) {
                txvQuantityValue.setText(String.valueOf(quantityInteger));
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))) {
                txvQuantityValue.setText(String.valueOf(quantityInteger));
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                txvQuantityValue.setText(String.valueOf(quantityInteger));
            } else {
                txvQuantityValue.setText(NumberFormatUtils.formatPrice(quantity));
            }

            // An orderType matching none of the four branches leaves the layout's default text in
            // this view.
            txvOrderTypeValue = findViewById(com.talvaren.android.R.id.txvOrderTypeValue);
            if (orderType.equalsIgnoreCase("market")) {
                txvOrderTypeValue.setText(getResources().getString(com.talvaren.android.R.string.market));
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))) {
                txvOrderTypeValue.setText(getResources().getString(com.talvaren.android.R.string.order_type_limit));
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))) {
                txvOrderTypeValue.setText(getResources().getString(com.talvaren.android.R.string.order_type_stop));
            } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                txvOrderTypeValue.setText(getResources().getString(com.talvaren.android.R.string.order_type_mit));
           }
            constraintExpiryDate = findViewById(com.talvaren.android.R.id.constraint_expiry_date);
            txvExpiryDateValue = findViewById(com.talvaren.android.R.id.txvExpiryDateValue);

            // The expiry row is shown only for conditional orders and displays the text as
            // received, not the converted request form.
            if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))
                    || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))
                    || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                constraintExpiryDate.setVisibility(View.VISIBLE);
                txvExpiryDateValue.setText(expiryDate);
            }else {
                constraintExpiryDate.setVisibility(View.GONE);
            }

            // Created here so setupFeesList can hand this list to the adapter before updateFees
            // fills it.
            feesItems = new ArrayList<>();

            // Initialize other views
            txvFeesValue = findViewById(com.talvaren.android.R.id.txvFeesValue);
            labelFees = findViewById(com.talvaren.android.R.id.labelFees);
            imageFeesBreakDownArrow = findViewById(com.talvaren.android.R.id.image_fees_break_down);
            constraintFees = findViewById(com.talvaren.android.R.id.constraint_fees);
            // Each tap flips the fee breakdown list between shown and hidden.
            constraintFees.setOnClickListener(v -> toggleFeesDetails());
            setupFeesList(); // Setup RecyclerView for fees

            txvTotalLabelValue = findViewById(com.talvaren.android.R.id.txv_total_value_label);

            txvTotalLabel = findViewById(com.talvaren.android.R.id.txv_total_label);
            // Sell orders label the total as an estimated credit. Buy orders use the
            // estimated-total string in both branches, whatever the order type.
            if (isSellSelected) {
                txvTotalLabel.setText(getResources().getString(com.talvaren.android.R.string.estimated_credit));
            } else {
                if(orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))
                        || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))
                        || orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))){
                    txvTotalLabel.setText(getResources().getString(com.talvaren.android.R.string.estimated_total));
                } else {
                    txvTotalLabel.setText(getResources().getString(com.talvaren.android.R.string.estimated_total));
                }

            }
            labelOrderExecuted = findViewById(com.talvaren.android.R.id.labelOrderExecuted);


            // The execution note appears only for non-market orders.
            if (orderType.equalsIgnoreCase("market")) {
                labelOrderExecuted.setVisibility(View.GONE);
            } else {
                labelOrderExecuted.setVisibility(View.VISIBLE);
            }

            // Exact, case-sensitive match on three literals. Any other value, including "market",
            // leaves the note's layout text unchanged. The limit and MIT notes differ between sell
            // and buy; the stop note does not, and only the limit note includes the parsed price.
            switch (orderType) {
                case "Limit":
                    StringBuilder buyOrderString = new StringBuilder();
                    buyOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till10));
                    buyOrderString.append(" ");
                    buyOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till11));
                    buyOrderString.append(" ");
                    buyOrderString.append(getResources().getString(com.talvaren.android.R.string.rupee_symbol));
                    buyOrderString.append(NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice)));
                    buyOrderString.append(" ");
                    if (isSellSelected) {
                        buyOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till12));
                    } else {
                        buyOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till13));

                    }

                    labelOrderExecuted.setText(buyOrderString);
                    break;
                case "Stop Order":
                    StringBuilder stopOrderString = new StringBuilder();
                    stopOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till14));
                    stopOrderString.append(" ");
                    stopOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till15));
                    stopOrderString.append(" ");
                    stopOrderString.append(getResources().getString(com.talvaren.android.R.string.rupee_symbol));
                    stopOrderString.append(NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice)));
                    stopOrderString.append(" ");
                    stopOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till16));

                    labelOrderExecuted.setText(stopOrderString);
                    break;
                case "Market If Touched(MIT)":
                    StringBuilder mitOrderString = new StringBuilder();
                    if (isSellSelected) {
                        mitOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till17));
                    } else {
                        mitOrderString.append(getResources().getString(com.talvaren.android.R.string.good_for_till18));
                    }
                    labelOrderExecuted.setText(mitOrderString);
                    break;
            }

            cbxShareOrder = findViewById(com.talvaren.android.R.id.cbx_share_order);
            cbxShareOrder.setText(getResources().getString(com.talvaren.android.R.string.share_facebook_friends));
            constraintFeesCashback = findViewById(com.talvaren.android.R.id.constraint_fees_cashback);
            // Show layout based on order type
            if (orderType.equalsIgnoreCase("market")) {
                cbxShareOrder.setVisibility(View.VISIBLE);
                constraintFeesCashback.setVisibility(View.VISIBLE);
            } else {
                cbxShareOrder.setVisibility(View.GONE);
                constraintFeesCashback.setVisibility(View.GONE);
            }

            // The box is hidden when there is no social offer or the first offer has expired.
            // Otherwise it is enabled and given the custom checkbox drawable and text colour.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getSocialOffers().isEmpty() || ApplicationData.instance.getUserConfigResponse().getData().getSocialOffers().get(0).isExpired()) {
                    cbxShareOrder.setVisibility(View.GONE);
                } else {
                    cbxShareOrder.setEnabled(true);
                    cbxShareOrder.setButtonDrawable(ColorUtils.getDrawable(this, com.talvaren.android.R.drawable.custom_rectangle_checkbox));
                    cbxShareOrder.setTextColor(ColorUtils.getColor(this, com.talvaren.android.R.color.text_181636));
                }
            }

            try{

                // The flag value is inverted before it is stored. When the stored result is false,
                // the box is made unclickable and unchecked, and onError2 will not copy the server
                // preference into it.
                isFacebookLogin = !AppUtils.getFlagValue("facebook");

                if(!isFacebookLogin){
                    cbxShareOrder.setClickable(false);
                    cbxShareOrder.setChecked(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Logs the tap; the setChecked calls keep whatever state the toggle already produced.
            cbxShareOrder.setOnClickListener(view -> {
                androidx.datastore.preferences.b_2.logTermsCheckClick("TradesReviewOrder", "ShareWithFriends");
                if (cbxShareOrder.isChecked()) {
                    cbxShareOrder.setChecked(true);
                } else {
                    cbxShareOrder.setChecked(false);
                }
            });

            btnPlaceOrder = findViewById(com.talvaren.android.R.id.btn_place_order);
            // Stays disabled until updateFees completes, so an order cannot be sent before fees
            // and the total are on screen.
            btnPlaceOrder.setEnabled(false);

            // Records an analytics click with the screen name and the selected symbol before
            // sending the order.
            btnPlaceOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    String stockName = TradesReviewOrderActivity.this.stockName;
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString(AnalyticsKeys.SCREEN_NAME, "TradesReviewOrder");
                    analyticsBundle.putString(AnalyticsKeys.SELECTED_STOCK, stockName);
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADES_REVIEW_ORDER_PLACE_ORDER_CLICK, analyticsBundle);
                    placeOrder();
                }
            });

            // Both instrument cards open the same details sheet and differ only in the label
            // passed to the click logger.
            constraintMainItemPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInstrumentDetailsClick("TradesReviewOrder", stockName, "Main Item");
                    showStockDetailsSheet();
                }
            });

            constraintMainConditionalOtherPicks.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInstrumentDetailsClick("TradesReviewOrder", stockName, "Other Pick");
                    showStockDetailsSheet();
                }
            });
            // Runs last because it writes into the fee, total, label and button views found above.
            updateFees(estimatedFee);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a vertical list to the fee RecyclerView and binds feesItems to it. updateFees adds
     * to that same list and then calls notifyDataSetChanged.
     */
    public final void setupFeesList() {
        rvFeesDetails = findViewById(com.talvaren.android.R.id.rvFeesDetails);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvFeesDetails.setLayoutManager(layoutManager);
        feesAdapter = new FeesAdapter(this, feesItems);
        rvFeesDetails.setAdapter(feesAdapter);
    }

    /**
     * Hides the overlay, shows the total fee, computes the order total, lists the fee lines and
     * enables the place-order button. For market orders orderPrice is the whole amount; otherwise
     * it is a per-share price multiplied by quantityInteger. Buys add the fee and sells subtract
     * it: a buy limit at 1250.50 for 4 shares with a fee of 12 gives 5014.00. A market sell of 500
     * with a fee of 3.5 gives 496.50.
     */
    public final void updateFees(FeeList response) {
        try {
            // Access data from the response object
            contentLoadingProgressBar.setVisibility(View.GONE);
            txvFeesValue.setText(getString(com.talvaren.android.R.string.rupee_symbol).concat(AppUtils.formatCurrency(String.valueOf(response.getTotalFee().getDisplayText()))));
            // Kept as formatted text and passed to the order-placed screen after a successful
            // checkout.
            appliedFees = AppUtils.formatCurrency(String.valueOf(response.getTotalFee().getDisplayText()));
            if (isSellSelected) {
                if (orderType.equalsIgnoreCase("market")) {
                    totalAmount = Double.parseDouble(orderPrice) - response.getTotalFee().getValue();
                } else {
                    totalAmount = (Double.parseDouble(orderPrice) * quantityInteger) - response.getTotalFee().getValue();
                }
            } else {
                if (orderType.equalsIgnoreCase("market")) {
                    totalAmount = Double.parseDouble(orderPrice) + response.getTotalFee().getValue();
                } else {
                    totalAmount = (Double.parseDouble(orderPrice) * quantityInteger) + response.getTotalFee().getValue();
                }
            }
            txvTotalLabelValue.setText(getString(com.talvaren.android.R.string.rupee_symbol).concat(NumberFormatUtils.formatAmount(totalAmount)));
            labelFees.setText(response.getTotalFee().getDisplayText());
            // Adds the response's fee lines after any lines already in the list.
            feesItems.addAll(response.getFees());
            feesAdapter.notifyDataSetChanged(); // Notify adapter about data change to refresh RecyclerView
            // Reached only when every step above succeeded; any exception leaves the button
            // disabled.
            btnPlaceOrder.setEnabled(true);
        }catch (Exception e){
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * Keeps the arrow in step with the list: an up arrow while the breakdown is shown, a down
     * arrow while it is hidden.
     */
    private void toggleFeesDetails() {
        if (rvFeesDetails.getVisibility() == View.GONE) {
            rvFeesDetails.setVisibility(View.VISIBLE);
            imageFeesBreakDownArrow.setImageDrawable(ColorUtils.getDrawable(this, com.talvaren.android.R.drawable.ic_expand_fee_black_up_arrow));
        } else {
            rvFeesDetails.setVisibility(View.GONE);
            imageFeesBreakDownArrow.setImageDrawable(ColorUtils.getDrawable(this, com.talvaren.android.R.drawable.ic_expand_fee_black_down_arrow));
        }
    }

    /**
     * Called by the invite bottom sheet, which receives this activity as its listener in onError2.
     * Only the expanded state changes the arrow here; the up arrow is set when the fee row is
     * tapped.
     */
    @Override
    public final void onFlagChanged(boolean isExpanded) {
        if(isExpanded){
            imgInviteDropDown.setImageResource(com.talvaren.android.R.drawable.ic_arrow_circle_indigo);
        }
    }

    /**
     * Receives snapshots from DataStreamHolder's single-instrument stream and ignores any whose
     * ric differs from streamingRic. Matching snapshots post price and change updates to the UI
     * thread. Errors and completion are ignored, and disposal happens in onDestroy through
     * compositeDisposable.
     */
    private class PriceStreamObserver extends DisposableObserver<QuoteSnapshot> {
        Activity parentActivity;

        public PriceStreamObserver(Activity parentActivity) {
            super();

            this.parentActivity = parentActivity;
        }

        @Override
        public void onNext(@NonNull QuoteSnapshot streamData) {
            // A snapshot with no ric throws NullPointerException at this point.
            if (Objects.requireNonNull(streamData.getStreamingRic()).equals(streamingRic)) {
                Activity activity = TradesReviewOrderActivity.this;
                // Skips the update until both price views have been found in onCreate.
                if(txvStockPrice != null && txvStockPriceConditional != null)
                    activity.runOnUiThread(() -> {
                        // Price and percentage are applied independently, so a snapshot carrying
                        // only one of them changes only that part of both cards.
                        if (streamData.getCfLast() != null) {
                            txvStockPrice.setText(NumberFormatUtils.formatAmount(streamData.getCfLast()));
                            txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(streamData.getCfLast()));
                        }
                        if (streamData.getPercentage() != null) {
                            AppUtils.setChangeColor(TradesReviewOrderActivity.this, String.valueOf(streamData.getPercentage()), txvStockUpDown);
                            AppUtils.setChangeColor(TradesReviewOrderActivity.this, String.valueOf(streamData.getPercentage()), txvStockUpDownConditional);
                        }
                    });
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
    /**
     * Registered for "mqttData" broadcasts in onResume. It passes the topic and payload on only
     * when the payload is valid JSON.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("topic");
            String newData = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(newData)) {
                handleMqttMessage(topic, newData);
            }
        }
    };

    /**
     * Parses the payload into QuoteData. Only when the topic is this screen's streamingRic and a
     * conversion rate is known does it copy fields into stockPriceModel and hand the snapshot to
     * DataStreamHolder. That hand-off happens even when no field was copied.
     */
    private void handleMqttMessage(String topic, String newData) {
        if (PahoMqttClient.isValidJson(newData)) {
            try {
                mqttMessageResponse = new Gson().fromJson(newData, QuoteData.class);
                if (topic != null && topic.equals(streamingRic) && ratesUsd != 0.0) {
                    if (mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null) {
                        // Last price, net change and percentage are copied together only when last
                        // price and percentage exist and net change is present and non-zero. Ask
                        // and bid below are copied whenever they are present.
                        if (mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1() != 0.0) {

                            stockPriceModel.setStreamingRic(streamingRic);
                            stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                            stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                            stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());
                        }
                    }

                    if (mqttMessageResponse.getAsk() != null) {
                        stockPriceModel.setCfAsk(mqttMessageResponse.getAsk());
                    }
                    if (mqttMessageResponse.getBid() != null) {
                        stockPriceModel.setCfBid(mqttMessageResponse.getBid());
                    }

                    DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disposes the price observer, unsubscribes the topic when a client object exists and
     * unregisters the broadcast receiver. Each of these stops a source that would otherwise keep
     * writing to this screen's views or fields.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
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
    public final void onResume() {
        super.onResume();
        // Unregisters first so repeated resumes leave exactly one registration;
        // LocalBroadcastManager ignores a request to unregister a receiver it does not hold.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver,
                new IntentFilter("mqttData"));
    }

    /**
     * Builds the checkout body through ProOrderLauncher for the chosen side and order type, and
     * sends it. Market orders send the fractional quantity. Limit, stop and MIT orders send
     * quantityInteger, orderPriceUsd, the time in force and expiryDateRequestBody. An order type
     * matching none of the four sends nothing and leaves the overlay showing.
     */
    private void placeOrder() {
        try {
            // The overlay stays visible until the checkout response reports success or fails.
            contentLoadingProgressBar.setVisibility(View.VISIBLE);
            if (isSellSelected) {
                if (orderType.equalsIgnoreCase("market")) {
                    // The sell market order names the checkout path itself, so its result reaches
                    // onComplete and onError2 under "v1/order/checkout/". The quantity is rounded
                    // to at most eight decimals with a Root-locale format, so the separator is
                    // always a point. For example, 0.123456789 becomes ".12345679", since the
                    // pattern needs no leading zero, and parses back as 0.12345679.
                    repository.executeRequest("v1/order/checkout/", TradesReviewOrderActivity.this, repository.apiInterfaceProOrders.checkoutOrderSummary(ApplicationData.instance.getAccessToken(), ProOrderLauncher.createSimpleOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, orderType, stockName, Double.parseDouble(new DecimalFormat("##.########", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(quantity)), stockPriceUsd, appreciateId, amountDollar, useQuantity)));

                } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))) {
                    repository.checkoutOrder(TradesReviewOrderActivity.this, ProOrderLauncher.createLimitOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody));
                } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))) {
                    repository.checkoutOrder(TradesReviewOrderActivity.this, ProOrderLauncher.createStopOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody));
                } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                    repository.checkoutOrder(TradesReviewOrderActivity.this, ProOrderLauncher.createMitOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody));
                }
            } else {
                if (orderType.equalsIgnoreCase("market")) {
                    // Only buy market orders send the share-box state and the invite tracker uuid.
                    socialShare = cbxShareOrder.isChecked();
                    BigDecimal orderQuantity = new BigDecimal(quantity);
                    String generatedString1 = new DecimalFormat("0.00000000").format(quantity);
                    repository.checkoutOrder(TradesReviewOrderActivity.this, ProOrderLauncher.createTypedOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, orderType, stockName, Double.parseDouble(new DecimalFormat("##.########", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(quantity)), stockPriceUsd, appreciateId, amountDollar, useQuantity, socialShare, this.trackerUuid));

                } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_limit))) {
                    repository.checkoutOrder(TradesReviewOrderActivity.this, ProOrderLauncher.createLimitOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody));
                } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_stop))) {
                    repository.checkoutOrder(TradesReviewOrderActivity.this, ProOrderLauncher.createStopOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody));
                } else if (orderType.equalsIgnoreCase(getResources().getString(com.talvaren.android.R.string.order_type_mit))) {
                    repository.checkoutOrder(TradesReviewOrderActivity.this, ProOrderLauncher.createMitOrder(getResources().getString(com.talvaren.android.R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message for a request path. For social settings and checkout it also hides the
     * loading overlay.
     */
    @Override
    public final void onComplete(String msg, String requestPath) {
        try {
            // Request paths not listed here produce no message.
            switch (requestPath) {
                case "v1/user-social-settings/":
                    contentLoadingProgressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    break;
                case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/":
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    break;
                case "v1/order/checkout/":
                    contentLoadingProgressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed response object for a request path and applies it. Social settings set
     * the share box, and the invite tracker fills the invite details and may open the invite
     * sheet. A successful checkout opens the order-placed screen. Any exception ends handling
     * without a message.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onError2(Object apiResponse, String apiName) {
        try {
            switch (apiName) {
                case "v1/user-social-settings/":
                    if(apiResponse != null) {
                        PreferencesResponse socialSettingResponse = (PreferencesResponse) apiResponse;

                        if (socialSettingResponse.getData() != null) {
                            // Only when the inverted flag from initViews is true does the server's
                            // share preference reach the box.
                            if (isFacebookLogin) {
                                cbxShareOrder.setChecked(socialSettingResponse.getData().getShareOrderActivity());
                            }
                        }
                        progressBarBuy.setVisibility(View.GONE);
                    }
                    break;
                case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/":
                    if(apiResponse != null) {
                        InviteResponse requestTrackerResponse = (InviteResponse) apiResponse;
                        if (requestTrackerResponse.getData() != null) {

                            if (requestTrackerResponse.getData().getInviterUserData() != null) {
                                userProfile = requestTrackerResponse.getData().getInviterUserData().getProfilePic();
                                userName = requestTrackerResponse.getData().getInviterUserData().getName();
                            }
                            if (requestTrackerResponse.getData().getInstruments() != null) {
                                // Only the first instrument's URL is used.
                                companyIcon = requestTrackerResponse.getData().getInstruments().get(0).getUrl();
                            }
                            offersTitle.setText(getResources().getString(com.talvaren.android.R.string.buying_with) + userName + getResources().getString(com.talvaren.android.R.string.s_invite));

                            if (requestTrackerResponse.getData().getPromotion().getPromotionObject() != null && requestTrackerResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate()  != null) {
                                bannerText = requestTrackerResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText();
                                cardSmallDescription = requestTrackerResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                            }

                            if (requestTrackerResponse.getData().getInviterUserData() != null && requestTrackerResponse.getData().getInviterUserData().getName() != null) {
                                // Fills the {{inviter_fullname}} placeholder in the card text with
                                // the inviter's name.
                                cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}", requestTrackerResponse.getData().getInviterUserData().getName());
                            }
                            // Both times are parsed below with the yyyy-MM-dd HH:mm:ss pattern, so
                            // the formatters' output must match it. An empty time makes parse
                            // throw ParseException, which is printed and leaves finalCalculation
                            // unchanged.
                            String createdTime = "";
                                if (requestTrackerResponse.getData().getCreatedAt() != null && !requestTrackerResponse.getData().getCreatedAt().isEmpty())
                                    createdTime = AppUtils.formatDateTimeIst(requestTrackerResponse.getData().getCreatedAt());

                                String expiryTime = "";
                                if (requestTrackerResponse.getData().getExpiresAt() != null && !requestTrackerResponse.getData().getExpiresAt().isEmpty())
                                    expiryTime = AppUtils.formatDateTimeStrict(requestTrackerResponse.getData().getExpiresAt());
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                Date date1 = null;
                                try {
                                    date1 = dateFormat.parse(expiryTime);
                                    Date date2 = dateFormat.parse(createdTime);
                                    // The difference runs from the created time to the expiry time
                                    // and becomes the countdown text shown in the sheet.
                                    finalCalculation = AppUtils.formatTimeDifference(date1, date2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            // show layout only when API response is success
                            progressBarBuy.setVisibility(View.GONE);
                        }
                        // A launch-time fetch (isChecked true) stops here. A tap-triggered fetch
                        // shows the sheet once and returns early if the sheet is already added. It
                        // then passes the inviter, instrument icon, a fixed suggested value of the
                        // rupee sign plus 99.00, the expiry text and the offer texts.
                        if (!isChecked) {
                            if(bottomSheetFragmentOne.isAdded()){
                                return;
                            }else {
                                bottomSheetFragmentOne.setCancelable(true);
                                bottomSheetFragmentOne.show(getSupportFragmentManager(), bottomSheetFragmentOne.getTag());
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "cashback_popup");
                            if (requestTrackerResponse.getData().getInviterUserData() != null) {
                                if (requestTrackerResponse.getData().getInviterUserData().getProfilePic() != null) {
                                    bundle.putString("userProfile", requestTrackerResponse.getData().getInviterUserData().getProfilePic());
                                }
                            }
                            if (requestTrackerResponse.getData().getInstruments() != null) {
                                if (requestTrackerResponse.getData().getInstruments().get(0).getUrl() != null) {
                                    bundle.putString("companyIcon", requestTrackerResponse.getData().getInstruments().get(0).getUrl());
                                }
                            }
                            if (requestTrackerResponse.getData().getInviterUserData() != null) {
                                if (requestTrackerResponse.getData().getInviterUserData().getName() != null) {
                                    bundle.putString("userName", requestTrackerResponse.getData().getInviterUserData().getName());
                                }
                            }
                            bundle.putString("suggestedValue", getResources().getString(com.talvaren.android.R.string.rupee_symbol) + "99.00");
                            bundle.putBoolean("isExpired", requestTrackerResponse.getData().isExpired());
                            // An expired invite gets the fixed expired text; otherwise the expires
                            // label is followed by the countdown computed above.
                            if (requestTrackerResponse.getData().isExpired()) {
                                bundle.putString("timeValidation", getString(com.talvaren.android.R.string.invite_expired));
                            } else {
                                bundle.putString("timeValidation", getResources().getString(com.talvaren.android.R.string.invite_expires) + " " + finalCalculation);
                            }
                            bundle.putString("bannerText", bannerText);
                            bundle.putString("cardSmallDescription", cardSmallDescription);
                            bottomSheetFragmentOne.setArguments(bundle);
                            // Makes the sheet report its expanded state back to onFlagChanged.
                            bottomSheetFragmentOne.setListener(this);
                        }
                    }
                    break;
                case "v1/order/checkout/":
                    if(apiResponse != null) {
                        PromotionResponse promotionResponse = (PromotionResponse) apiResponse;
                        // Only a true status hides the overlay here, and only a success_data type
                        // with data opens the next screen.
                        if (promotionResponse.getStatus()) {
                            contentLoadingProgressBar.setVisibility(View.GONE);

                            if (promotionResponse.getType() != null && promotionResponse.getData() != null) {
                                if (promotionResponse.getType().equalsIgnoreCase("success_data")) {
                                    if (promotionResponse.getData().getText() != null) {
                                        textMessage = promotionResponse.getData().getText();
                                    }
                                    // Each order field is taken only when present, so a missing
                                    // one keeps the value from an earlier response or stays null.
                                    if (promotionResponse.getData().getOrder() != null) {
                                        if (promotionResponse.getData().getOrder().getOrderId() != null) {
                                            orderID = promotionResponse.getData().getOrder().getOrderId();
                                        }
                                        if (promotionResponse.getData().getOrder().getOrderNumber() != null) {
                                            orderNumber = promotionResponse.getData().getOrder().getOrderNumber();
                                        }
                                        if (promotionResponse.getData().getOrder().getQuantity() != null) {
                                            purchasedQuantity = promotionResponse.getData().getOrder().getQuantity();
                                        }
                                        if (promotionResponse.getData().getOrder().getOrderType() != null) {
                                            orderTypeResponse = promotionResponse.getData().getOrder().getOrderType();
                                        }
                                        if (promotionResponse.getData().getOrder().getConversionRate() != null) {
                                            conversionRatesUsd = promotionResponse.getData().getOrder().getConversionRate();
                                        }
                                        // The executed price comes from the price block that
                                        // matches the returned order type: market, limit, stop or
                                        // MIT, compared ignoring case.
                                        if (orderTypeResponse.equalsIgnoreCase("market")) {
                                            if (promotionResponse.getData().getOrder().getMarketPrice() != null)
                                                if ((promotionResponse.getData().getOrder().getMarketPrice().getPrice() != null)) {
                                                    stockPurchasePrice = promotionResponse.getData().getOrder().getMarketPrice().getPrice();
                                                }
                                        } else if (orderTypeResponse.equalsIgnoreCase("limit")) {
                                            if (promotionResponse.getData().getOrder().getLimitPrice() != null)
                                                if ((promotionResponse.getData().getOrder().getLimitPrice().getPrice() != null)) {
                                                    stockPurchasePrice = promotionResponse.getData().getOrder().getLimitPrice().getPrice();
                                                }
                                        } else if (orderTypeResponse.equalsIgnoreCase("stop")) {
                                            if (promotionResponse.getData().getOrder().getStopPrice() != null)
                                                if ((promotionResponse.getData().getOrder().getStopPrice().getPrice() != null)) {
                                                    stockPurchasePrice = promotionResponse.getData().getOrder().getStopPrice().getPrice();
                                                }
                                        } else if (orderTypeResponse.equalsIgnoreCase("MIT")) {
                                            if (promotionResponse.getData().getOrder().getMitPrice() != null)
                                                if ((promotionResponse.getData().getOrder().getMitPrice().getPrice() != null)) {
                                                    stockPurchasePrice = promotionResponse.getData().getOrder().getMitPrice().getPrice();
                                                }
                                        }
                                    }
                                    // True when the response's social invite carries an invite
                                    // object; passed on so the next screen can tell.
                                    isInviteObject = promotionResponse.getData().getSocialInviteId().getInviteObject() != null;

                                    ProOrderLauncher.openOrderPlacedActivity(mContext, textMessage, orderID, orderNumber, purchasedQuantity, stockPurchasePrice, orderTypeResponse, stockName, stockImage, stockDescription, transactionType, stockPerformer, stockPercentage, ricSymbolName, appreciateId, marketStatus, conversionRatesUsd, isSellSelected, isInviteObject, type, appliedFees, false, false);
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Asks AppUtils for a conversion rate, passing the given rate (null on the first call) and
     * this activity as the callback. A non-null result is stored in ratesUsd, which lets
     * handleMqttMessage start accepting messages, and triggers the social-settings request with
     * the overlay shown. A null result does nothing until a rate arrives.
     */
    public final void loadSocialSettings(Double ratesUsd) {
        Double conversionRate = new AppUtils().requestConversionRateForced(ratesUsd, this);
        if (conversionRate != null) {
            this.ratesUsd = conversionRate;
            contentLoadingProgressBar.setVisibility(View.VISIBLE);
            repository.executeRequest("v1/user-social-settings/", this, repository.apiInterfaceSocial.getSocialSettings(ApplicationData.instance.getAccessToken()));
        }
    }

    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        // Re-enters loadSocialSettings with the delivered rate, so the stored rate and the
        // social-settings request follow the same path as a rate returned directly.
        loadSocialSettings(conversionRate);
    }

    /**
     * Opens a new StockDetailsBottomSheet on each tap, filled with this screen's instrument
     * fields. ricSymbolName travels under the "ric" key, and "ricSymbol" is sent as an empty
     * string.
     */
    private void showStockDetailsSheet() {
        final StockDetailsBottomSheet bottomSheet = new StockDetailsBottomSheet(this);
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
        bundle.putString("ricSymbol", "");
        bundle.putString("symbol", stockName);
        bundle.putString("type", type);
        bottomSheet.setArguments(bundle);
        bottomSheet.show(this.getSupportFragmentManager(), "");
    }

    // Static accessors used by the price stream observers of this screen.
    static String getOrderType(TradesReviewOrderActivity activity) {
        // Each accessor reads the instance field at call time, so it returns whatever onCreate or
        // later callbacks last stored. The view getters return null before onCreate has found
        // those views.
        return activity.orderType;
    }

    static double getRatesUsd(TradesReviewOrderActivity activity) {
        // Returns 0.0 until loadSocialSettings stores a rate.
        return activity.ratesUsd;
    }

    static String getStreamingRic(TradesReviewOrderActivity activity) {
        return activity.streamingRic;
    }

    static AppCompatTextView getTxvHighestBidValue(TradesReviewOrderActivity activity) {
        return activity.txvHighestBidValue;
    }

    static AppCompatTextView getTxvLowestAskValue(TradesReviewOrderActivity activity) {
        return activity.txvLowestAskValue;
    }

    static AppCompatTextView getTxvStockPrice(TradesReviewOrderActivity activity) {
        return activity.txvStockPrice;
    }

    static AppCompatTextView getTxvStockPriceConditional(TradesReviewOrderActivity activity) {
        return activity.txvStockPriceConditional;
    }

    static AppCompatTextView getTxvStockUpDown(TradesReviewOrderActivity activity) {
        return activity.txvStockUpDown;
    }

    static AppCompatTextView getTxvStockUpDownConditional(TradesReviewOrderActivity activity) {
        return activity.txvStockUpDownConditional;
    }

    // Static field the stream observers read on completion, which makes sure this class is initialized.
    static int reviewState;
}
