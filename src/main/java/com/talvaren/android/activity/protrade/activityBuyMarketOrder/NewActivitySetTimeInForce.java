/*
 * Lets the user choose how long a trade order stays valid, then passes every order detail on to
 * the review screen. onCreate copies the order from the launching intent, builds the views and
 * asks for the dollar conversion rate. Once a rate is known, a market-timing request runs, and its
 * reply, handled in onError2, fills the next-market-day card and goodDayDate. Each of the three
 * option cards sets one selection flag and a timeInForce code, and updateOptionStyles repaints the
 * cards from those flags. The review button runs validateAndPlaceOrder, which derives expiryDate
 * and its display text from the chosen option before placeOrder launches the review screen.
 * Separately, price broadcasts received after onResume go through handleMqttMessage into a shared
 * single-RIC stream.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DatePickerFragment;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.RequestBuilder;

import compat.ColorUtils;
import app.binding.SetTimeInForceBinding;
import app.remit.fee.FeeList;
import app.market.MarketResponse;
import app.pojo.mqtt.QuoteData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Implements the date-set, REST and conversion-rate callback interfaces, and passes itself as the
 * callback to both requestConversionRate and getMarketTiming.
 */
public class NewActivitySetTimeInForce extends BaseActivity implements DatePickerDialog.OnDateSetListener, ApiCallback, AppUtils.ConversionRateCallback {

    protected Context mContext;
    protected RestRepository repository;

    public static final int R = 0;
    private static final String TAG = StockDetailsBottomSheet.class.getName();

    private int startPosition = -1;
    int subTitleMarginStart = 16;
    int subTitleMarginStartImage = 8;

    private String order_type;
    private String transaction_type;
    private String stockName;
    private int quantity;
    private double stockPrice;
    private double stockPriceUsd;
    private String stockDescription;
    private String stockPerformer;
    private String stockPercentage;
    private String stockImage;
    private String type;
    private double limitPrice;
    private double stopLimitPrice;
    private String orderPrice;
    private double orderPriceUsd;
    private boolean isSellSelected;
    private double amountDollar;
    private boolean useQuantity;

    private String symbol;
    /**
     * Read from the extra keyed appreciateID, whose capitalisation differs from this field's name.
     */
    private String appreciateId = "";
    /**
     * Starts as the intent's marketStatus extra, and after setupMarketStatus it is the value
     * handed to the review screen.
     */
    protected String marketStatus = "";
    /**
     * English-locale "dd MMM, yyyy" text of the picked date; it is empty until onDateSet runs, and
     * validateAndPlaceOrder treats empty as no date chosen.
     */
    protected String selectedDateFromPicker = "";
    /**
     * Set by validateAndPlaceOrder just before placeOrder, from todayDate, goodDayDate or
     * selectedDateFromPicker; expiryDateLocale is copied from the chosen card's label.
     */
    private String expiryDate = "";
    private String expiryDateLocale = "";
    /**
     * GTD for the next-market-day card and GTC for the other two; it stays empty until a card is
     * tapped.
     */
    private String timeInForce = "";
    private String ricSymbolName = "";
    private String ricSymbol = "";
    private double lowestAskPrice;
    private double highestBidPrice;
    private String streamingRic = "";
    /**
     * Stays null when the launching intent carries no estimatedFee extra or the cast fails.
     */
    private FeeList estimatedFee;

    protected String todayDate;
    /**
     * Filled only by a market_open or market_close market-timing reply that carries a close time;
     * otherwise it stays empty and is passed on as empty.
     */
    private String goodDayDate = "";
    private String current = "";
    private int selectedPosition = 0;

    protected SetTimeInForceBinding binding;

    /**
     * Selection state: each card's click handler sets one flag to true and the other two to false,
     * and all three stay false until the first tap, so both readers also handle the case where
     * none is set.
     */
    boolean isGoodTillNextMarketDay, isLimitDate, isGoodTillEffective;
    /**
     * Stays 0.0 until a conversion rate is returned, and while it is 0.0 handleMqttMessage drops
     * every price update.
     */
    protected double rateUSD = 0.0;
    boolean isDollarSelected;
    boolean isPtp = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The binding must exist before anything below touches a view.
            binding = SetTimeInForceBinding.inflate(getLayoutInflater());
            View view = binding.getRootView();
            setContentView(view);
            androidx.datastore.preferences.b_2.logScreenOpen("SetTimeInForce");
            mContext = this;
            AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.grey_line);
            // The repository has to be assigned before fetchUsdRate, because that call may use it
            // at once to request market timing.
            repository = RestRepository.getInstance();
            fetchUsdRate(null);
            Intent intent = getIntent();
            if (intent != null) {
                // Most string extras fall back to empty text when missing; orderPrice has no
                // fallback and stays null, which String.valueOf in placeOrder turns into the text
                // null.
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
                isDollarSelected = intent.getBooleanExtra("isDollarSelected", false);
                isPtp = intent.getBooleanExtra("isPtp", false);
                // The fee is cast inside its own try, so an extra of the wrong type only leaves
                // estimatedFee null and does not abandon the rest of onCreate.
                if (intent.getSerializableExtra("estimatedFee") != null) {
                    try {
                        estimatedFee = (FeeList) intent.getSerializableExtra("estimatedFee");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // These setup calls run after the extras are read because they display stockName, the
            // prices and marketStatus; with no flag set yet, updateOptionStyles leaves every card
            // in its layout default.
            setupViews();
            setupMarketStatus();
            updateOptionStyles();

            // handleMqttMessage mutates this object, so it has to exist before broadcasts arrive;
            // the receiver is only registered in onResume, which runs after onCreate.
            stockPriceModel = new QuoteSnapshot();
            rateObserver();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupViews() {
        try {

            // The effective-date card shows placeholder text until a date is picked.
            binding.labelGoodTillEffectiveDate.setText(ColorUtils.getString(mContext, com.talvaren.android.R.string.select_date));

            ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(stockImage).placeholder(ColorUtils.getDrawable(mContext, com.talvaren.android.R.drawable.ic_symbol_default)))
                    .into(binding.ivSymbol);

            binding.tvSymbolName.setText(stockName);
            binding.tvSymbolDesc.setText(stockDescription);
            binding.tvSymbolDesc.setTextColor(ColorUtils.getColor(this, com.talvaren.android.R.color.text_55555A));
            // Joins a currency symbol to a formatted price: with isDollarSelected true it is the
            // dollar symbol plus the formatted stockPriceUsd, otherwise the rupee symbol plus the
            // formatted stockPrice.
            binding.tvSymbolValue.setText(String.format("%s%s", getResources().getString(isDollarSelected ? com.talvaren.android.R.string.dollar_symbol : com.talvaren.android.R.string.rupee_symbol), NumberFormatUtils.formatAmount(isDollarSelected ? stockPriceUsd : stockPrice)));
            AppUtils.setChangeColor(this, stockPercentage, binding.tvSymbolHighLowValue);

            // The short form becomes the limit option's expiryDate, while the long form is only
            // the text the limit card shows.
            todayDate = AppDateUtils.getExpiryDateShort();
            binding.labelLimitDate.setText(AppDateUtils.getExpiryDateLong());

            binding.cvGoodTillNextMarketDay.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // The next-market-day option sets GTD and returns the effective card's label
                    // to the placeholder; only the label is reset, and selectedDateFromPicker
                    // keeps any earlier pick.
                    isGoodTillNextMarketDay = true;
                    isLimitDate = false;
                    isGoodTillEffective = false;
                    timeInForce = "GTD";
                    updateOptionStyles();
                    binding.labelGoodTillEffectiveDate.setText(ColorUtils.getString(mContext, com.talvaren.android.R.string.select_date));
                }
            });

            binding.cvLimitDate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // The limit option sets GTC, and validateAndPlaceOrder then uses today's date
                    // as its expiry.
                    isGoodTillNextMarketDay = false;
                    isLimitDate = true;
                    isGoodTillEffective = false;
                    timeInForce = "GTC";
                    updateOptionStyles();
                    binding.labelGoodTillEffectiveDate.setText(ColorUtils.getString(mContext, com.talvaren.android.R.string.select_date));
                }
            });

            binding.cvGoodTillEffective.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // The effective option is marked selected before any date exists; onDateSet
                    // fills the date in, and until then validateAndPlaceOrder refuses to go on if
                    // selectedDateFromPicker is empty.
                    isGoodTillNextMarketDay = false;
                    isLimitDate = false;
                    isGoodTillEffective = true;
                    timeInForce = "GTC";
                    DatePickerFragment fragment1 = new DatePickerFragment();
                    fragment1.show(getSupportFragmentManager(), "frag_date_picker");
                    updateOptionStyles();
                }
            });

            binding.btnReviewOrder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The review click is logged first, then validation decides whether the review
                    // screen opens.
                    androidx.datastore.preferences.b_2.logOrderReviewOrderClick(stockName, order_type, String.valueOf(quantity), String.valueOf(orderPrice));
                    validateAndPlaceOrder();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupMarketStatus() {
        try {
            binding.ivBack.setOnClickListener(new ClickRouter(this, 10));
            // Any value other than exactly market_open, including the empty default, is rewritten
            // to market_close, so only these two values reach placeOrder.
            if (marketStatus.equals("market_open")) {
                marketStatus = "market_open";
                binding.ivLiveMarket.setImageResource(com.talvaren.android.R.drawable.ic_live_icon);
                binding.tvTradesBuy.setText(getResources().getString(com.talvaren.android.R.string.live_market));
            } else {
                marketStatus = "market_close";
                binding.ivLiveMarket.setImageResource(com.talvaren.android.R.drawable.ic_closed_icon);
                binding.tvTradesBuy.setText(getResources().getString(com.talvaren.android.R.string.close_market));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        // A rate that arrives later goes back through fetchUsdRate, so the same path stores it and
        // requests market timing whenever requestConversionRate returns it non-null.
        fetchUsdRate(rate);
    }

    // Opens the review screen with the chosen order and expiry details.
    public final void placeOrder() {
        // The arguments are positional, so a new field must go in the same slot as the launcher's
        // parameter; expiryDate, expiryDateLocale and timeInForce have to be set by
        // validateAndPlaceOrder before this call.
        ProOrderLauncher.openReviewOrderActivity(mContext, order_type, transaction_type,
                stockName, quantity, stockPrice, String.valueOf(orderPrice), stockDescription,
                stockPerformer, stockPercentage, stockImage, limitPrice, expiryDate,
                expiryDateLocale, todayDate, timeInForce, ricSymbolName, appreciateId,
                marketStatus, ricSymbol, amountDollar, useQuantity, stockPriceUsd, isSellSelected, highestBidPrice, lowestAskPrice, orderPriceUsd, streamingRic, type, estimatedFee, isDollarSelected, getIntent().getBooleanExtra("continueWhereYouLeft", false), isPtp);
    }

    public final void validateAndPlaceOrder() {
        // The checks run limit, then next-market-day, then effective; because the click handlers
        // keep the flags exclusive, at most one branch matches, and with none set the user gets a
        // prompt instead.
        if (isLimitDate) {
            expiryDate = todayDate;
            expiryDateLocale = binding.labelLimitDate.getText().toString();
            placeOrder();
        } else if (isGoodTillNextMarketDay) {
            // goodDayDate is used as it stands, so it is empty if no market-timing reply has
            // filled it.
            expiryDateLocale = binding.labelGoodDayDate.getText().toString();
            expiryDate = goodDayDate;
            placeOrder();
        } else if (isGoodTillEffective) {
            // The null check guards against a missing value as well as the empty default, and both
            // show the same prompt.
            if (selectedDateFromPicker == null || selectedDateFromPicker.isEmpty()) {
                Toast.makeText(this, "Please choose good till effective date", Toast.LENGTH_SHORT).show();
            } else {
                expiryDate = selectedDateFromPicker;
                expiryDateLocale = binding.labelGoodTillEffectiveDate.getText().toString();
                placeOrder();
            }
        } else {
            Toast.makeText(this, "Please select any of the option", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onComplete(String result, String requestUrl) {
        try {
            // Only the market-timing URL is handled, and its result text is shown as a toast;
            // replies for any other URL are ignored.
            switch (requestUrl) {
                case "v1/rkd/market_timing/":
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object message, String requestUrl) {
        try {

            // The market-timing data reaches the screen through this callback: message is cast to
            // MarketResponse, and only a market_open or market_close message changes the
            // next-market-day card.
            switch (requestUrl) {
                case "v1/rkd/market_timing/":
                    if (message != null) {
                        // A message of any other type throws ClassCastException here, which the
                        // catch below swallows.
                        MarketResponse marketResponse = (MarketResponse) message;
                        if (marketResponse.getMessage() != null) {
                            if (marketResponse.getMessage().equalsIgnoreCase("market_open")) {
                                // Both branches set the same date label and goodDayDate from the
                                // close time and enable the card; they differ only in the title
                                // string on labelGoodDay.
                                if (marketResponse.getData().getMarketCloseTime() != null) {
                                    binding.labelGoodDayDate.setText(AppUtils.formatDayTimeIst(marketResponse.getData().getMarketCloseTime()));
                                    // The label uses the IST day-time format, while goodDayDate
                                    // keeps the weekday-date-time form that later becomes
                                    // expiryDate.
                                    goodDayDate = AppUtils.formatWeekdayDateTime(marketResponse.getData().getMarketCloseTime());
                                }
                                binding.cvGoodTillNextMarketDay.setEnabled(true);
                                binding.labelGoodDay.setText(getResources().getString(com.talvaren.android.R.string.good_till_market_close));
                            } else if (marketResponse.getMessage().equalsIgnoreCase("market_close")) {
                                if (marketResponse.getData().getMarketCloseTime() != null) {
                                    binding.labelGoodDayDate.setText(AppUtils.formatDayTimeIst(marketResponse.getData().getMarketCloseTime()));
                                    goodDayDate = AppUtils.formatWeekdayDateTime(marketResponse.getData().getMarketCloseTime());
                                }
                                binding.cvGoodTillNextMarketDay.setEnabled(true);
                                binding.labelGoodDay.setText(getResources().getString(com.talvaren.android.R.string.good_till_next_market_day_close));
                            }

                        }

                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions, including one from a null getData(), are caught and discarded, so
            // whatever was already set on the labels stays.
            e.getMessage();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            // The calendar starts at the current moment, so only the date fields are replaced and
            // the time of day is kept.
            Calendar calendar = Calendar.getInstance();
            // Set the Calendar year, month, day of month
            calendar.set(Calendar.YEAR, year);
            // The picker delivers month zero-based, the same base as Calendar.MONTH, so January
            // arrives as 0 and needs no adjustment.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Locale.ENGLISH keeps the month abbreviation the same whatever the device language
            // is.
            selectedDateFromPicker = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(calendar.getTime());
            // Sets the flag again without clearing the other two; the card's click handler already
            // cleared them before it opened the picker.
            isGoodTillEffective = true;
            updateOptionStyles();
            // This formatter uses the default locale, so on a non-English device the label can
            // show a different month name than selectedDateFromPicker holds.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy");
            binding.labelGoodTillEffectiveDate.setText(format.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("SetTimeInForce");
        // Disposing ends the observer's subscription to the single-RIC stream that rateObserver
        // set up.
        compositeDisposable.dispose();
        try {
            // Unsubscribes from streamingRic only when pahoMqttClient is set; an MqttException is
            // logged and teardown goes on to unregister the receiver.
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
        // Registers dataReceiver under the name mqttData on every resume; onDestroy unregisters
        // it.
        l_2.registerReceiver("mqttData", LocalBroadcastManager.getInstance(this), dataReceiver);
    }

    /**
     * Paints the selected card with the blue background, stroke and text colours and resets the
     * other two to white with dark and grey text; with no flag set, none of the branches runs and
     * nothing changes.
     */
    public final void updateOptionStyles() {
        try {
            if (isGoodTillNextMarketDay) {
                binding.layoutMainGoodTillNextMarketDay.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.cvGoodTillNextMarketDay.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_0461E5));
                binding.labelGoodDayDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_0461E5));
                binding.labelGoodDay.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_0461E5));

                binding.layoutMainLimitDate.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_FFFFFF));
                binding.cvLimitDate.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.labelLimitDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_181636));
                binding.labelLimit.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));

                binding.layoutMainGoodTillEffective.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_FFFFFF));
                binding.cvGoodTillEffective.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.labelGoodTillEffectiveDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_181636));
                binding.labelGoodTillEffective.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));
            } else if (isLimitDate) {

                binding.layoutMainGoodTillNextMarketDay.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_FFFFFF));
                binding.cvGoodTillNextMarketDay.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.labelGoodDayDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_181636));
                binding.labelGoodDay.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));

                binding.layoutMainLimitDate.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.cvLimitDate.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_0461E5));
                binding.labelLimitDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_0461E5));
                binding.labelLimit.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_0461E5));

                binding.layoutMainGoodTillEffective.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_FFFFFF));
                binding.cvGoodTillEffective.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.labelGoodTillEffectiveDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_181636));
                binding.labelGoodTillEffective.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));

            } else if (isGoodTillEffective) {

                binding.layoutMainGoodTillNextMarketDay.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_FFFFFF));
                binding.cvGoodTillNextMarketDay.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.labelGoodDayDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_181636));
                binding.labelGoodDay.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));

                binding.layoutMainLimitDate.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_FFFFFF));
                binding.cvLimitDate.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.labelLimitDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_181636));
                binding.labelLimit.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_55555A));

                binding.layoutMainGoodTillEffective.setBackgroundColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_E1ECFC));
                binding.cvGoodTillEffective.setStrokeColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.bg_0461E5));
                binding.labelGoodTillEffectiveDate.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_0461E5));
                binding.labelGoodTillEffective.setTextColor(ColorUtils.getColor(mContext, com.talvaren.android.R.color.text_0461E5));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with null from onCreate and again with the delivered rate from
     * onConversionRateReceived. A non-null result is stored in rateUSD and starts the
     * market-timing request, whose reply comes back through onComplete or onError2. A null result
     * leaves rateUSD at 0.0 and sends no request.
     */
    public final void fetchUsdRate(Double rateUsd) {
        try {
            Double rate = new AppUtils().requestConversionRate(rateUsd, this);
            if (rate != null) {
                rateUSD = rate;
                // The inner try keeps a failed market-timing request separate from a failure to
                // get the rate; both are only logged.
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

    /**
     * Subscribed in rateObserver and held by compositeDisposable, which onDestroy disposes.
     */
    io.reactivex.observers.DisposableObserver<QuoteSnapshot> observer;
    /**
     * A single reused object: handleMqttMessage overwrites its fields and republishes the same
     * instance for each accepted update.
     */
    QuoteSnapshot stockPriceModel;
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    QuoteData mqttMessageResponse;
    /**
     * Reads topic and newData from each broadcast and forwards only text that passes the JSON
     * check.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String data = intent.getStringExtra("topic");
            String message = intent.getStringExtra("newData");
            boolean isValid = PahoMqttClient.isValidJson(message);
            if (isValid) {
                handleMqttMessage(data, message);
            }
        }
    };
    private PahoMqttClient pahoMqttClient;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    String connectionStatus = "";
    int connectRetryCount = 0;
    String mqttPricePercentage = "";

    // Subscribes to the single-RIC price stream and, while the market is open, to the streaming topic.
    private void rateObserver() {
        try {
            observer = new io.reactivex.observers.DisposableObserver<QuoteSnapshot>() {
                @Override
                public void onNext(QuoteSnapshot stockPriceModel) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }
            };
            // The subscription is added to compositeDisposable so that onDestroy can end it.
            DataStreamHolder.getInstance().getSingleRicModelStream().subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.toString();
        }
        // The streaming subscription follows the market status in the user config, not the
        // marketStatus extra; a null anywhere in the chain, or any status other than market_open,
        // skips it.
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
    }

    /**
     * JSON validity is checked again because this method is public and can be called without the
     * receiver's own check.
     */
    public final void handleMqttMessage(String topic, String message) {
        try {

            boolean isValid = PahoMqttClient.isValidJson(message);
            if (isValid) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                mqttMessageResponse = gson.fromJson(message, QuoteData.class);
                // An update is accepted only when the topic equals streamingRic, last price,
                // percent change and net change are all present, net change is nonzero and rateUSD
                // is set; a message with net change 0, or one that arrives while rateUSD is still
                // 0.0, is dropped.
                if (topic != null && topic.equals(streamingRic) && mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null &&
                        mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1() != 0 && rateUSD != 0.0) {
                    stockPriceModel.setStreamingRic(streamingRic);
                    stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                    stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                    stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());
                    // Publishing to DataStreamHolder shares the price with every subscriber of the
                    // single-RIC stream, this activity's own observer included.
                    DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Read by the rate observer's onComplete only; it has no other use. */
    public static final int INIT_TRIGGER = 0;

    /**
     * Static accessor for the given activity's streamingRic; the argument must not be null.
     */
    public static String getStreamingRic(NewActivitySetTimeInForce activity) {
        return activity.streamingRic;
    }
}
