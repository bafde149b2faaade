/*
 * Collects how long an order should stay valid and then hands the whole order to the review
 * screen. onCreate reads the order from the launching intent, builds the stock card, the header
 * and the bid/ask views, asks for a conversion rate, subscribes a price observer to
 * DataStreamHolder's single-RIC stream and, when the user config says the market is open,
 * subscribes to the streamingRic MQTT topic. Messages arrive as local broadcasts while the
 * receiver registered in onResume is active; processStreamingData writes them into the shared
 * QuoteSnapshot and republishes it. The three radios set timeInForce, and the review card copies
 * the checked radio's text into expiryDate before placeOrder forwards every field to
 * ProOrderLauncher. The market-timing reply, delivered to onError2, relabels the market-close
 * radio.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.ScreenTracker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.market.MarketResponse;
import app.pojo.mqtt.QuoteData;
import app.remit.fee.FeeList;

import com.talvaren.android.activity.all_transactions.ClickDispatcher;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DatePickerFragment;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.gson.Gson;

import info.mqtt.android.service.MqttAndroidClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.eclipse.paho.client.mqttv3.MqttException;

import compat.ColorUtils;

/**
 * Serves as the date listener (onDateSet), the REST callback (onError2/onComplete) and the
 * conversion-rate callback (onConversionRateReceived) for the calls it starts itself.
 */
public class ActivitySetTimeInForce extends BaseActivity implements DatePickerDialog.OnDateSetListener, ApiCallback, AppUtils.ConversionRateCallback {
    public static final int R = 0;
    /** Read by the price observer's onComplete only; it has no other use. */
    public static final int DEFAULT_VALUE = 0;
    /** Read by the back-button click dispatcher only; it has no other use. */
    public static final int DEFAULT_FLAG = 0;
    private static final String TAG = StockDetailsBottomSheet.class.getName();
    private Context mContext;
    private TextView headerTitle, subTitle;
    private ImageView circleLogo, image_logo;
    private AppCompatImageView imgDatePicker;
    private MaterialRadioButton radioMarketCloses, radioLimitDate, radioGoodTillEffectiveDate;
    private TextView tv_market_label;
    private ImageView iv_market_icon;
    private MaterialCardView cv_marketTime;
    private String stockName, stockDescription, stockPerformer, stockPercentage, stockImage;
    private String symbol;

    private double stockPrice;
    private int startPosition = -1;
    int subTitleMarginStart = 16;
    int subTitleMarginStartImage = 8;
    public AppCompatImageView imageOpenGraphChartShare;
    public ConstraintLayout constraintOpenGraphInner;
    private AppCompatButton btnBuyNow;
    private CardView otherPickCardMain, otherPickCardMainConditional;
    private ImageView backButton;
    private TextView completeLater;
    private AppCompatTextView txvOtherPicksChartPercentage, txvOtherPicksChartPrice, txvStockNameConditional, txvStockDescriptionConditional,
            txvStockPriceConditional, txvStockUpDownConditional, txvLabeltillMarketClose;
    private ConstraintLayout constraintMainConditionalOtherPicks;
    private AppCompatImageView imgUpArrow, imgStockConditional, imgFavouriteConditional;
    private ConstraintLayout constraintChildOtherPicks;
    private String order_type;
    private String transaction_type;
    private double amountDollar;
    private boolean isSellSelected;
    private boolean useQuantity;
    private int selectedPosition = 0;
    /**
     * Empty until one of the radios' checked listeners runs; placeOrder passes whatever value it
     * holds at that moment.
     */
    private String timeInForce = "";
    private String ricSymbolName = "";
    private String appreciateId = "";
    private String marketStatus = "";
    private int quantity;
    private double stockPriceUsd;
    private String orderPrice;
    private double orderPriceUsd;
    private double limitPrice;
    private FeeList estimatedFee;
    /**
     * Set only by confirmTimeInForce, from the checked radio's visible text or from the picked
     * date, just before placeOrder reads it.
     */
    private String expiryDate = "";
    /**
     * Comes from AppDateUtils.getExpiryDateShort in setupOrderViews; it is shown on the limit-date
     * radio and is also passed to the review screen as a separate argument.
     */
    private String todayDate;
    private String ricSymbol = "";
    private MaterialCardView materialCardReviewOrder;
    private String type;
    private double stopLimitPrice;
    private double highestBidPrice, lowestAskPrice;
    private AppCompatTextView txvHighestBid, txvLowestAsk, txvHighestBidValue, txvLowestAskValue;
    QuoteSnapshot stockPriceModel;
    io.reactivex.observers.DisposableObserver<QuoteSnapshot> observer;
    /**
     * Holds the price observer from onCreate so that onDestroy can stop it with one dispose call.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    String connectionStatus = "";
    /**
     * Serves three purposes: it is the MQTT topic subscribed to in onCreate, the only topic that
     * processStreamingData accepts, and the topic unsubscribed in onDestroy.
     */
    private String streamingRic = "";
    int connectRetryCount = 0;
    String mqttPricePercentage = "";
    /**
     * Stays 0.0 until convertRateToUsd obtains a non-null rate; while it is 0.0,
     * processStreamingData drops every message, so prices only start updating once a rate has
     * arrived.
     */
    private double rateUSD = 0.0;
    private RestRepository repository;
    private MqttAndroidClient mqttAndroidClient;
    private PahoMqttClient pahoMqttClient;
    QuoteData mqttMessageResponse;
    /**
     * Listens for the "mqttData" action from onResume until onDestroy; it reads the topic and
     * payload extras and passes the payload on only when PahoMqttClient accepts it as JSON.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("topic");
            String newData = intent.getStringExtra("newData");

            if (PahoMqttClient.isValidJson(newData)) {
                processStreamingData(topic, newData);
            }
        }
    };
    /**
     * Parses one message into QuoteData and applies it only if the topic equals streamingRic, last
     * price, percent change and net change are all present, net change is not 0.0, and rateUSD is
     * not 0.0. For example, a message on another RIC, or one with netchng1 equal to 0.0, leaves
     * the snapshot and the screen unchanged. Any parse or null failure is printed and the message
     * is dropped.
     */
    private void processStreamingData(String topic, String newData) {
        try {
            if (PahoMqttClient.isValidJson(newData)) {

                //__ parse first
                Gson gson = new Gson();
                // Overwritten by every valid message, including messages that fail the topic or
                // value check that follows.
                mqttMessageResponse = gson.fromJson(newData, QuoteData.class);

                //__ check we have valid response
                if (topic != null && topic.equals(streamingRic) && mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null && mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1().doubleValue() != 0.0 && rateUSD != 0.0) {
                    // The one stockPriceModel instance is updated in place and republished. The
                    // observer subscribed in onCreate receives it through DataStreamHolder. The
                    // receiver is registered only in onResume, which runs after onCreate has
                    // created the model, so it is never null here.
                    stockPriceModel.setStreamingRic(streamingRic);
                    stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                    stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                    stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());

                    DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs this screen's stock fields into the bottom sheet's arguments. The "ric" key carries
     * ricSymbolName. The "symbol" key carries stockName, which onCreate itself read from the
     * "symbol" extra, so the value goes back under its original key.
     */
    private void openOtherPicks(){
        try {
            StockDetailsBottomSheet dialogFragment = new StockDetailsBottomSheet(this);
            Bundle args = new Bundle();
            args.putString("stockName", stockName);
            args.putString("stockDescription", stockDescription);
            args.putDouble("stockPrice", stockPrice);
            args.putString("stockPerformer", stockPerformer);
            args.putString("stockPercentage", stockPercentage);
            args.putString("stockImage", stockImage);
            args.putString("appreciateID", appreciateId);
            args.putString("ric", ricSymbolName);
            args.putString("marketStatus", marketStatus);
            args.putString("streamingRic", streamingRic);
            args.putString("ricSymbol", ricSymbol);
            args.putString("symbol", stockName);
            args.putString("type", type);


            dialogFragment.setArguments(args);
            dialogFragment.show(getSupportFragmentManager(), "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run after onCreate has read the intent, because it displays stockName,
     * stockDescription, stockPrice and stockPercentage. All wiring sits in one try block, so an
     * exception part-way through leaves every later view and listener unset.
     */
    private void setupOrderViews() {

        try {
            constraintChildOtherPicks = findViewById(com.talvaren.android.R.id.constraintChildOtherPicks);
            constraintMainConditionalOtherPicks = findViewById(com.talvaren.android.R.id.item_conditional_order_type);
            imgStockConditional = findViewById(com.talvaren.android.R.id.imgStockConditional);
            imgStockConditional.setVisibility(View.VISIBLE);
            // Loads the stock logo from the stockImage URL and shows the launcher icon until the
            // load finishes or when it fails.
            Glide.with(this)
                    .load(stockImage)
                    .placeholder(ColorUtils.getDrawable(this, com.talvaren.android.R.mipmap.ic_launcher1))
                    .into(imgStockConditional);
            txvStockNameConditional = findViewById(com.talvaren.android.R.id.txvStockNameConditional);
            txvStockNameConditional.setText(stockName);

            txvStockDescriptionConditional = findViewById(com.talvaren.android.R.id.txvStockDescriptionConditional);
            txvStockDescriptionConditional.setText(stockDescription);

            txvStockDescriptionConditional.setTextColor(ColorUtils.getColor(this, com.talvaren.android.R.color.text_55555A));

            txvStockPriceConditional = findViewById(com.talvaren.android.R.id.txvStockPriceConditional);
            txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(stockPrice));

            txvStockUpDownConditional = findViewById(com.talvaren.android.R.id.txvStockUpDownConditional);
            AppUtils.setChangeColor(this, stockPercentage, txvStockUpDownConditional);

            radioMarketCloses = findViewById(com.talvaren.android.R.id.radioMarketCloses);
            radioLimitDate = findViewById(com.talvaren.android.R.id.radioLimitDate);
            radioGoodTillEffectiveDate = findViewById(com.talvaren.android.R.id.radio_good_till_effective);

            todayDate = AppDateUtils.getExpiryDateShort();
            radioLimitDate.setText(todayDate);

            txvLabeltillMarketClose = findViewById(com.talvaren.android.R.id.labelGoodDay);

            // Each checked listener unchecks the other two radios, so at most one stays checked.
            // The market-close radio sets "GTD" and both date radios set "GTC". Unchecking a radio
            // fires its own listener with isChecked false, which changes nothing.
            radioMarketCloses.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    radioLimitDate.setChecked(false);
                    radioGoodTillEffectiveDate.setChecked(false);
                    timeInForce = "GTD";
                }
            });

            radioLimitDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    radioMarketCloses.setChecked(false);
                    radioGoodTillEffectiveDate.setChecked(false);
                    timeInForce = "GTC";
                }

            });
            radioGoodTillEffectiveDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    radioMarketCloses.setChecked(false);
                    radioLimitDate.setChecked(false);
                    timeInForce = "GTC";
                }

            });

            // Debounced so that a quick double tap cannot start the review screen twice; it logs
            // the tap with the current quantity and price before validating the selection.
            materialCardReviewOrder = findViewById(com.talvaren.android.R.id.materialCardReviewOrder);
            materialCardReviewOrder.setOnClickListener(new DebouncedClickListener(){
                @Override
                public void onDebouncedClick(View v) {
                    ScreenTracker.logReviewOrder(stockName, order_type, String.valueOf(quantity), String.valueOf(orderPrice));
                    confirmTimeInForce();
                }
            });

            imgDatePicker = findViewById(com.talvaren.android.R.id.img_date_picker);
            imgDatePicker.setOnClickListener(new ClickRouter(this, 9));

            // The platform checks the radio before this click runs, so its checked listener has
            // already cleared the other radios and set "GTC". This click then unchecks it again
            // and opens the picker; the radio becomes checked only in onDateSet, so dismissing the
            // picker leaves no radio checked.
            radioGoodTillEffectiveDate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    radioGoodTillEffectiveDate.setChecked(false);
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    datePickerFragment.show(getSupportFragmentManager(), "frag_date_picker");
                }
            });

            // Tapping the stock card logs the event and opens the details bottom sheet for the
            // same stock.
            constraintMainConditionalOtherPicks.setOnClickListener(new DebouncedClickListener(){
                @Override
                public void onDebouncedClick(View v) {
                    ScreenTracker.logClickEvent("SetTimeInForce", stockName, "other Picks");
                    openOtherPicks();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the shared header into this screen's step header by hiding the logo, the
     * complete-later text and the subtitle and showing the step icon. The market chip turns green
     * with "Live Market" only when marketStatus equals "market_open", ignoring case; any other
     * value, including the "" default, shows the red closed state.
     */
    private void setupHeaderAndMarketStatus() {
        try {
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

            circleLogo.setImageResource(com.talvaren.android.R.drawable.ic_change_saving_step_two);
            headerTitle.setText(getResources().getString(com.talvaren.android.R.string.set_time_in_force));

            cv_marketTime = findViewById(com.talvaren.android.R.id.cv_marketTime);
            iv_market_icon = findViewById(com.talvaren.android.R.id.iv_market_icon);
            tv_market_label = findViewById(com.talvaren.android.R.id.tv_market_label);
            if (marketStatus.equalsIgnoreCase("market_open")) {
                cv_marketTime.getBackground().setTint(getResources().getColor(com.talvaren.android.R.color.bg_00B871));
                tv_market_label.setText("Live Market");
                iv_market_icon.setImageResource(com.talvaren.android.R.drawable.ic_market_live);
            } else {
                cv_marketTime.getBackground().setTint(getResources().getColor(com.talvaren.android.R.color.red));
                tv_market_label.setText("Market Closed");
                iv_market_icon.setImageResource(com.talvaren.android.R.drawable.ic_market_closed);
            }
            cv_marketTime.setVisibility(View.VISIBLE);

            backButton.setOnClickListener(new ClickDispatcher(this, 9));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Styles the stock card and fills the two price rows. When the market is open the labels read
     * highest bid and lowest ask; otherwise they read open and close price. Both rows still show
     * highestBidPrice and lowestAskPrice, from the "highestBid" and "lowestAsk" extras, prefixed
     * with the rupee symbol string.
     */
    private void setupBidAskViews() {
        try {
            otherPickCardMainConditional = findViewById(com.talvaren.android.R.id.other_picks_card_main_conditional);
            otherPickCardMainConditional.setCardBackgroundColor(ColorUtils.getColor(ActivitySetTimeInForce.this, com.talvaren.android.R.color.risk_and_investment_card));
            // Converts 16 dp to pixels for the current screen, for example 32 px at density 2.0 or
            // 48 px at density 3.0.
            float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics());
            otherPickCardMainConditional.setRadius(cornerRadius);

            imgFavouriteConditional = findViewById(com.talvaren.android.R.id.imgFavouriteConditional);
            imgFavouriteConditional.setVisibility(View.GONE);

            txvHighestBidValue = findViewById(com.talvaren.android.R.id.txv_highest_bid_value);
            txvLowestAskValue = findViewById(com.talvaren.android.R.id.txv_lowest_ask_value);
            txvHighestBid = findViewById(com.talvaren.android.R.id.txv_highest_bid);
            txvLowestAsk = findViewById(com.talvaren.android.R.id.txv_lowest_ask);

            if (marketStatus.equalsIgnoreCase("market_open")) {
                txvHighestBid.setText(getResources().getString(com.talvaren.android.R.string.highest_bid));
                txvLowestAsk.setText(getResources().getString(com.talvaren.android.R.string.lowest_ask));
            } else {
                txvHighestBid.setText(getResources().getString(com.talvaren.android.R.string.open_price));
                txvLowestAsk.setText(getResources().getString(com.talvaren.android.R.string.close_price));
            }

            txvHighestBidValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(highestBidPrice));
            txvLowestAskValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(lowestAskPrice));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards every order field, together with the chosen timeInForce and expiryDate, to the
     * review screen. Because orderPrice is a String, String.valueOf gives the text "null" when the
     * extra was missing.
     */
    private void placeOrder() {
        try {
            ProOrderLauncher.openReviewOrderActivity(mContext, order_type, transaction_type, stockName, quantity, stockPrice, String.valueOf(orderPrice), stockDescription, stockPerformer, stockPercentage, stockImage, limitPrice, expiryDate, "", todayDate, timeInForce, ricSymbolName, appreciateId, marketStatus, ricSymbol, amountDollar, useQuantity, stockPriceUsd, isSellSelected, highestBidPrice, lowestAskPrice, orderPriceUsd, streamingRic, type, estimatedFee, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only by onDateSet; while it is empty, the good-till-effective choice cannot be
     * confirmed.
     */
    private String selectedDateFromPicker = "";
    private String current = "";

    /**
     * Checks the radios in a fixed order: limit date, then market close, then good-till-effective.
     * expiryDate is the checked radio's visible text, which is todayDate for the limit radio, or
     * the formatted close time once the market-timing reply has arrived for the market-close
     * radio. The effective-date choice also needs a picked date; if no radio is checked, only a
     * toast is shown.
     */
    private void confirmTimeInForce() {
        try {
            if (radioLimitDate.isChecked()) {
                expiryDate = radioLimitDate.getText().toString();
                placeOrder();
            } else if (radioMarketCloses.isChecked()) {
                expiryDate = radioMarketCloses.getText().toString();
                placeOrder();
            } else if(radioGoodTillEffectiveDate.isChecked()) {
                if (selectedDateFromPicker != null && !selectedDateFromPicker.isEmpty()) {
                    expiryDate = selectedDateFromPicker;
                    placeOrder();
                } else {
                    Toast.makeText(this, "Please choose good till effective date", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, "Please select any of the option", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calendar months count from zero, so month index 2 with day 5 formats as "05 Mar, " followed
     * by the year. The month name depends on the device's default locale. Only the date fields
     * change; the current time of day is kept but is not shown.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try{
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
            String dateString = dateFormat.format(c.getTime());

            selectedDateFromPicker = dateString;
            // Checking the radio here fires its checked listener, which clears the other two
            // radios and sets timeInForce to "GTC".
            radioGoodTillEffectiveDate.setChecked(true);
            radioGoodTillEffectiveDate.setText(dateString);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The order of steps matters. Intent extras are read before the setup methods display them,
     * and stockPriceModel is created here, before onResume registers the receiver that updates it.
     * String extras that are missing default to "", except orderPrice, which stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(com.talvaren.android.R.layout.activity_set_time_in_force);
            ScreenTracker.onScreenOpened("SetTimeInForce");

            mContext = this;

            AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.dark_blue);

            repository = RestRepository.getInstance();

            //__ receive bundle
            Intent intent = getIntent();
            if (intent != null) {
                order_type = intent.hasExtra("order_type") ? intent.getStringExtra("order_type") : "";
                transaction_type = intent.hasExtra("transaction_type") ? intent.getStringExtra("transaction_type") : "";
                stockName = intent.hasExtra("symbol") ? intent.getStringExtra("symbol") : "";
                quantity = intent.getIntExtra("quantity", 0);

                stockPrice = intent.getDoubleExtra("stock_price", 0.0);

                stockDescription = intent.hasExtra("stockDescription") ? intent.getStringExtra("stockDescription") : "";
                stockPerformer = intent.hasExtra("stockPerformer") ? intent.getStringExtra("stockPerformer") : "";
                stockPercentage = intent.hasExtra("stockPercentage") ? intent.getStringExtra("stockPercentage") : "";
                stockImage = intent.hasExtra("stockImage") ? intent.getStringExtra("stockImage") : "";

                orderPrice = intent.getStringExtra("orderPrice");
                orderPriceUsd = intent.getDoubleExtra("orderPriceUsd", 0.0);
                limitPrice = intent.getDoubleExtra("limitPrice", 0.0);
                isSellSelected = intent.getBooleanExtra("isSellSelected", false);
                ricSymbolName = intent.hasExtra("ricSymbolName") ? intent.getStringExtra("ricSymbolName") : "";
                appreciateId = intent.hasExtra("appreciateID") ? intent.getStringExtra("appreciateID") : "";
                marketStatus = intent.hasExtra("marketStatus") ? intent.getStringExtra("marketStatus") : "";
                ricSymbol = intent.hasExtra("ricSymbol") ? intent.getStringExtra("ricSymbol") : "";

                amountDollar = intent.hasExtra("amountDollar") ? intent.getDoubleExtra("amountDollar", 0.0) : 0.0;
                useQuantity = intent.getBooleanExtra("useQuantity", false);

                stockPriceUsd = intent.getDoubleExtra("stockPriceUsd", 0.0);

                highestBidPrice = intent.getDoubleExtra("highestBid", 0.0);
                lowestAskPrice = intent.getDoubleExtra("lowestAsk", 0.0);

                streamingRic = intent.hasExtra("streamingRic") ? intent.getStringExtra("streamingRic") : "";
                type = intent.hasExtra("type") ? intent.getStringExtra("type") : "";
                // If the extra is not a FeeList, the cast throws before the assignment and
                // estimatedFee stays null.
                if (intent.getSerializableExtra("estimatedFee") != null) {
                    try {
                        estimatedFee = (FeeList) intent.getSerializableExtra("estimatedFee");
                        if (estimatedFee != null) {
                            estimatedFee.getTotalFee();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                if (estimatedFee != null && estimatedFee.getTotalFee() != null && (Double) estimatedFee.getTotalFee().getValue() != null) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            setupOrderViews();
            setupHeaderAndMarketStatus();
            setupBidAskViews();

            // Passing null asks AppUtils for a rate with this activity as callback; a rate
            // delivered later comes back through onConversionRateReceived into the same method.
            convertRateToUsd(null);

            //__ price view model
            stockPriceModel = new QuoteSnapshot();

            //__ Reactive Rx java
            try {
                // The observer gets this activity and receives every snapshot that
                // processStreamingData publishes. If the subscription throws, the exception is
                // ignored and nothing is added to compositeDisposable.
                observer = (io.reactivex.observers.DisposableObserver<QuoteSnapshot>) DataStreamHolder.getInstance()
                        .getSingleRicModelStream()
                        .subscribeWith(new com.talvaren.android.activity.protrade.activityBuyMarketOrder.TimeInForcePriceObserver(this));

                // Add to composite disposable to automatically dispose
                compositeDisposable.add(observer);
            } catch (Exception ex) {
                ex.toString();
            }

            //__ subscribe to mqtt streaming service
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                AppUtils.subscribeToTopic(streamingRic);
                } catch (MqttException mqttException) {
                    mqttException.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* -----------------------------------------------------------
     * Converting Rate to USD
     * ----------------------------------------------------------- */
    @Override
    public void onConversionRateReceived(Double rateValue) {
        try {
            convertRateToUsd(rateValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-null result updates rateUSD, and each such result starts another market-timing
     * request for "IST". Its reply comes back to onError2 or onComplete under the
     * "v1/rkd/market_timing/" key.
     */
    private void convertRateToUsd(Double rateValue) {
        try {
            AppUtils appUtils = new AppUtils();
            Double actualUsd = appUtils.requestConversionRate(rateValue, this);
            if (actualUsd != null) {
                rateUSD = actualUsd;
                try {
                    repository.getMarketTiming(this, "IST", true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object object, String baseUrl) {
        try {
            switch (baseUrl) {
                case "v1/rkd/market_timing/":
                    if (object != null) {
                        MarketResponse marketResponse = (MarketResponse) object;
                        if (marketResponse.getMessage() != null) {
                            if (marketResponse.getMessage().equalsIgnoreCase("market_open")) {
                                if (marketResponse.getData().getMarketCloseTime() != null) {
                                    String dateTime = AppUtils.formatWeekdayDateTime(marketResponse.getData().getMarketCloseTime());
                                    radioMarketCloses.setText(dateTime);
                                }
                                radioMarketCloses.setEnabled(true);
                                txvLabeltillMarketClose.setText(getResources().getString(com.talvaren.android.R.string.good_till_market_close));
                            } else if (marketResponse.getMessage().equalsIgnoreCase("market_close")) {
                                if (marketResponse.getData().getMarketCloseTime() != null) {
                                    String dateTime = AppUtils.formatWeekdayDateTime(marketResponse.getData().getMarketCloseTime());
                                    radioMarketCloses.setText(dateTime);
                                }
                                radioMarketCloses.setEnabled(true);
                                txvLabeltillMarketClose.setText(getResources().getString(com.talvaren.android.R.string.good_till_next_market_day_close));
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onComplete(String result, String baseUrl) {
        try {
            switch (baseUrl) {
                case "v1/rkd/market_timing/":
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenTracker.onScreenClosed("SetTimeInForce");
        compositeDisposable.dispose();
        try {
            if(pahoMqttClient!=null) {
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (MqttException mqttException) {
            mqttException.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here rather than in onCreate, so no broadcast can reach processStreamingData
        // before stockPriceModel exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
    }

    // The three time-in-force radios, for the shared toggle listeners; each does what the radio's
    // own listener in onCreate does.
    public static void onGtdChecked(ActivitySetTimeInForce activity, boolean isChecked) {
        if (isChecked) {
            activity.radioLimitDate.setChecked(false);
            activity.radioGoodTillEffectiveDate.setChecked(false);
            activity.timeInForce = "GTD";
        }
    }

    public static void onGtcLimitDateChecked(ActivitySetTimeInForce activity, boolean isChecked) {
        if (isChecked) {
            activity.radioMarketCloses.setChecked(false);
            activity.radioGoodTillEffectiveDate.setChecked(false);
            activity.timeInForce = "GTC";
        }
    }

    public static void onGtcTillCloseChecked(ActivitySetTimeInForce activity, boolean isChecked) {
        if (isChecked) {
            activity.radioMarketCloses.setChecked(false);
            activity.radioLimitDate.setChecked(false);
            activity.timeInForce = "GTC";
        }
    }

    /**
     * Static accessors that let code outside the class read this activity's private state and
     * views when it holds the activity.
     */
    public static String getStreamingRic(ActivitySetTimeInForce activity) {
        return activity.streamingRic;
    }

    /**
     * Returns 0.0 until a conversion rate has been stored.
     */
    public static double getRateUsd(ActivitySetTimeInForce activity) {
        return activity.rateUSD;
    }

    public static Context getContext(ActivitySetTimeInForce activity) {
        return activity.mContext;
    }

    public static AppCompatTextView getTxvStockPriceConditional(ActivitySetTimeInForce activity) {
        return activity.txvStockPriceConditional;
    }

    public static AppCompatTextView getTxvStockUpDownConditional(ActivitySetTimeInForce activity) {
        return activity.txvStockUpDownConditional;
    }

    public static AppCompatTextView getTxvHighestBidValue(ActivitySetTimeInForce activity) {
        return activity.txvHighestBidValue;
    }

    public static AppCompatTextView getTxvLowestAskValue(ActivitySetTimeInForce activity) {
        return activity.txvLowestAskValue;
    }
}
