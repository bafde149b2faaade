package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.BuyInRupeesInfoBottomSheet;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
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
import com.google.gson.Gson;
import com.ncorti.slidetoact.SlideToActView;

import app.binding.PlaceOrderBinding;
import app.model.fees2.FeeResponse;
import app.order.model.OrderSummary;
import app.pojo.mqtt.QuoteData;
import app.promotion.PromotionResponse;
import app.remit.fee.FeeItem;
import app.remit.fee.FeeList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is also the ApiCallback for its own checkout requests and the
 * ConversionRateCallback for the rate lookup, so the repository and AppUtils call back into
 * onError2, onComplete and onConversionRateReceived on this instance. Order state arrives as
 * intent extras in onCreate and lives in the fields below. Later methods read those fields rather
 * than taking parameters, so onCreate must fill them before updateOrderDescription or placeOrder
 * runs.
 */
public class NewTradesReviewOrderActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback {
    /**
     * The log tag is built from StockDetailsBottomSheet's class name, so log lines from this
     * screen appear under that name.
     */
    private final static String TAG = StockDetailsBottomSheet.class.getName();
    /**
     * Set in onError2 when the checkout response carries a social invite object, and forwarded to
     * the order-placed launch.
     */
    private boolean isInviteObject = false;
    PlaceOrderBinding binding;
    private String stockName = "", stockDescription = "", stockPerformer = "", stockPercentage = "";
    private String stockImage = "", ricSymbolName = "", appreciateId = "";
    /**
     * transactionType comes from the intent. The others are copied from the checkout response in
     * onError2, and each is overwritten only when the response holds a non-null value. A field the
     * response lacks keeps its earlier value, which is null if it was never set.
     */
    private String orderTypeResponse, stockPurchasePrice, textMessage, orderID, orderNumber, purchasedQuantity, transactionType = "", conversionRatesUsd;
    /**
     * timeInForce is read only for limit, stop and MIT orders and stays empty for market orders.
     * marketStatus picks the live or closed header icon. orderPrice holds the intent's price text
     * with currency signs and commas removed, so Double.parseDouble can read it.
     */
    protected String timeInForce = "", marketStatus = "", orderPrice = "";
    private final String ric = "", inviteId = "";
    private String appliedFees;
    private boolean socialShare = false;
    /**
     * Flags read from the intent. isSellSelected switches labels, totals and the order builders.
     * isDollarSelected switches the currency symbol and the fee conversion. isPtp adds the 10% PTP
     * row and deduction.
     */
    protected boolean isSellSelected, isDollarSelected = false, isPtp = false;
    /**
     * quantity is the fractional share count, used only for market orders. ratesUsd divides fee
     * items into dollars in onCreate and scales appliedFees in onError2, and it must be non-zero
     * before handleMqttMessage accepts quotes.
     */
    protected double quantity, ratesUsd;
    private PahoMqttClient pahoMqttClient;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    QuoteData mqttMessageResponse;
    /**
     * One snapshot is reused for every quote message, so fields a message doesn't carry keep their
     * previous values.
     */
    QuoteSnapshot stockPriceModel;
    /**
     * streamingRic is the MQTT topic this screen subscribes to, and it is the only topic
     * handleMqttMessage accepts.
     */
    private String streamingRic = "", type;
    /**
     * Whole-share count for limit, stop and MIT orders. It stays 0 for market orders, just as
     * quantity stays 0.0 for the other types.
     */
    private int quantityInteger;
    /**
     * Dollar order price from the intent, sent with limit, stop and MIT orders in placeOrder.
     */
    private double orderPriceUsd;
    /**
     * Dollar stock price from the intent. It is shown in the header when dollars are selected and
     * is passed to every order builder.
     */
    private double stockPriceUsd;
    protected String orderType;
    private String expiryDate, expiryDateLocale, todayDate;
    protected boolean useQuantity;
    private boolean inviteReceived = false;
    private View buy_fee;
    /**
     * highestBidPrice and lowestAskPrice are read only for non-market orders. stockPrice is the
     * header price when dollars are not selected. amountDollar goes into every order and,
     * multiplied by a rate, into the tracked trade value.
     */
    private double highestBidPrice, lowestAskPrice, stockPrice, amountDollar;
    private ConstraintLayout constraintExpiryDate, constraintFeesCashback;

    private AppCompatTextView txvAmountLabel, txvAmountValue, labelFees,
            txvQuantityValue, txvOrderTypeValue, txvExpiryDateValue, txvFeesValue;
    private String mitPricePurchase, limitPricePurchase, stopPricePurchase;
    protected RecyclerView rvFeesDetails;

    /**
     * Fee breakdown deserialized from the intent. When dollars are selected its values are
     * converted in place in onCreate, before updateOrderDescription reads them for the fee label,
     * the total and the list.
     */
    private FeeList estimatedFee;
    private FeesAdapter feesAdapter;
    /**
     * Backing list for feesAdapter. It is created empty in updateOrderDescription and filled only
     * after the totals are computed, followed by notifyDataSetChanged.
     */
    private ArrayList<FeeItem> feesItems;
    private AppCompatImageView imgUpArrow;
    private TextView offersTitle;
    private com.talvaren.android.rest_utility.repository.RestRepository repository;
    private String getTimeDate;
    /**
     * Expiry date reformatted to yyyy-MM-dd for limit, stop and MIT requests. It stays null for
     * market orders, which never pass it.
     */
    private String expiryDateRequestBody;
    private FeeResponse applicableFeesResponse;
    private String ricSymbol, currentTime, createdTime, userName;
    private String companyIcon;
    private String cardSmallDescription = "", userProfile, finalCalculation = "";
    private String bannerText = "";
    private String trackerUuid = "";
    private boolean isChecked = false;
    private Context mContext;

    public NewTradesReviewOrderActivity() {

    }

    /**
     * Convenience setter for loading UI state to keep views consistent.
     */
    public final void setLoadingState(boolean isLoading) {
        // Hiding btnPlaceOrder while loading keeps the slider from being used again. In this
        // class, onComplete and a failed placeOrder show it again.
        binding.clData.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.btnPlaceOrder.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.shimmerProgress.shimmerMain.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback for the conversion rate lookup. The delivered rate goes through
     * requestConversionRateForced, and ratesUsd changes only when that returns non-null. Otherwise
     * the previous rate stays, or the 0.0 default if none was ever set.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        Double safeRate = new AppUtils().requestConversionRateForced(rate, this);
        if (safeRate != null) {
            ratesUsd = safeRate;
        }
    }

    /**
     * For the checkout endpoint, the payload is cast to PromotionResponse and handled here on
     * success. The order is launched only when the status is true and the type is success_data.
     * Tracking runs for any true status. A failed cast, a null access or a number that won't parse
     * drops into the catch, which skips whatever steps had not run yet.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onError2(Object errorResponse, String endPoint) {
        try {
            if (endPoint.equals("v1/order/checkout/")) {
                if (errorResponse != null) {
                    PromotionResponse response = (PromotionResponse) errorResponse;
                    if (response.getStatus()) {
                        // Throws a NullPointerException when data is absent, so neither the launch
                        // nor the tracking below runs in that case.
                        Objects.requireNonNull(response.getData());
                        if (response.getType() != null && response.getData() != null
                                && response.getType().equalsIgnoreCase("success_data")) {
                            if (response.getData().getText() != null) {
                                textMessage = response.getData().getText() != null ? response.getData().getText() : "";
                            }

                            if (response.getData().getOrder() != null) {
                                if (response.getData().getOrder().getOrderId() != null) {
                                    orderID = response.getData().getOrder().getOrderId() != null ? response.getData().getOrder().getOrderId() : "";
                                }
                                if (response.getData().getOrder().getOrderNumber() != null) {
                                    orderNumber = response.getData().getOrder().getOrderNumber() != null ? response.getData().getOrder().getOrderNumber() : "";
                                }
                                if (response.getData().getOrder().getQuantity() != null) {
                                    purchasedQuantity = response.getData().getOrder().getQuantity() != null ? response.getData().getOrder().getQuantity() : "";
                                }
                                if (response.getData().getOrder().getOrderType() != null) {
                                    orderTypeResponse = response.getData().getOrder().getOrderType() != null ? response.getData().getOrder().getOrderType() : "";
                                }
                                if (response.getData().getOrder().getConversionRate() != null) {
                                    conversionRatesUsd = response.getData().getOrder().getConversionRate() != null ? response.getData().getOrder().getConversionRate() : "";
                                }
                                // The purchase price comes from the price object that matches the
                                // returned order type: market, limit, stop or MIT, compared
                                // case-insensitively. Any other type leaves stockPurchasePrice
                                // unchanged.
                                if ("market".equalsIgnoreCase(orderTypeResponse)) {
                                    if (response.getData().getOrder().getMarketPrice() != null) {
                                        if (response.getData().getOrder().getMarketPrice().getPrice() != null) {
                                            stockPurchasePrice = response.getData().getOrder().getMarketPrice().getPrice() != null ? response.getData().getOrder().getMarketPrice().getPrice() : "";
                                        }
                                    }
                                } else if ("limit".equalsIgnoreCase(orderTypeResponse)) {
                                    if (response.getData().getOrder().getLimitPrice() != null) {
                                        if (response.getData().getOrder().getLimitPrice().getPrice() != null) {
                                            stockPurchasePrice = response.getData().getOrder().getLimitPrice().getPrice() != null ? response.getData().getOrder().getLimitPrice().getPrice() : "";
                                        }
                                    }
                                } else if ("stop".equalsIgnoreCase(orderTypeResponse)) {
                                    if (response.getData().getOrder().getStopPrice() != null) {
                                        if (response.getData().getOrder().getStopPrice().getPrice() != null) {
                                            stockPurchasePrice = response.getData().getOrder().getStopPrice().getPrice() != null ? response.getData().getOrder().getStopPrice().getPrice() : "";
                                        }
                                    }
                                } else if ("MIT".equalsIgnoreCase(orderTypeResponse)) {
                                    if (response.getData().getOrder().getMitPrice() != null) {
                                        if (response.getData().getOrder().getMitPrice().getPrice() != null) {
                                            stockPurchasePrice = response.getData().getOrder().getMitPrice().getPrice() != null ? response.getData().getOrder().getMitPrice().getPrice() : "";
                                        }
                                    }
                                }
                            }

                            // True only when both socialInviteId and its invite object are
                            // present.
                            isInviteObject = response.getData().getSocialInviteId() != null
                                    && response.getData().getSocialInviteId().getInviteObject() != null;

                            // With dollars selected, appliedFees holds the converted estimatedFee
                            // total, so it is scaled by ratesUsd before being passed on. Example:
                            // 1.50 at a rate of 80 gives 120. A value that won't parse throws here
                            // and skips the launch.
                            if (isDollarSelected) {
                                appliedFees = NumberFormatUtils.formatAmount(Double.parseDouble(appliedFees) * ratesUsd);
                            }
                            // Passes the response fields, the stock details from the intent and
                            // appliedFees to ProOrderLauncher.openOrderPlacedActivity. This
                            // screen's continueWhereYouLeft extra is forwarded as read.
                            ProOrderLauncher.openOrderPlacedActivity(mContext, textMessage, orderID, orderNumber,
                                    purchasedQuantity, stockPurchasePrice, orderTypeResponse, stockName, stockImage,
                                    stockDescription, transactionType, stockPerformer, stockPercentage, ricSymbolName,
                                    appreciateId, marketStatus, conversionRatesUsd, isSellSelected, isInviteObject,
                                    type, appliedFees, false, getIntent().getBooleanExtra("continueWhereYouLeft", false), isPtp);


                        }

                        // This tracking runs whenever the status is true, even when the type is
                        // not "success_data". The value reported is amountDollar times
                        // conversionRatesUsd, or times ratesUsd when no rate was returned, so a
                        // returned conversionRatesUsd must hold a numeric string here.
                        // Example: 10 × "83.5" gives 835.
                        double placeOrderRate = conversionRatesUsd != null ? Double.parseDouble(conversionRatesUsd) : ratesUsd;
                        MixpanelEvents.trackPlaceOrder(
                                NewTradesReviewOrderActivity.this,
                                "NewTradesReviewOrderActivity",
                                response.getStatus(),
                                "",
                                "Pro-" + orderType,
                                "USE",
                                "Conditional",
                                transactionType,
                                amountDollar * placeOrderRate
                        );

                        // Sends the same outcome and value to the second tracker, so both report
                        // identical figures.
                        AnalyticsTracker.sendTradeEvent(
                                NewTradesReviewOrderActivity.this,
                                "place order",
                                "NewTradesReviewOrderActivity",
                                response.getStatus(),
                                "",
                                "Pro-" + orderType,
                                "USE",
                                "Conditional",
                                transactionType,
                                amountDollar * placeOrderRate
                        );
                    }
                }
            }

        } catch (Exception e) {
            e.getMessage();
            if (endPoint.equalsIgnoreCase("v1/order/checkout/")) {
            }
        }
    }

    /**
     * For the checkout endpoint this restores the review form: it ends the loading state, resets
     * the slider and its icon so the user can slide again, and shows the returned message as a
     * toast. Other endpoints are ignored.
     */
    @Override
    public void onComplete(String message, String endPoint) {
        try {
            if (endPoint.equals("v1/order/checkout/")) {
                setLoadingState(false);
                binding.btnPlaceOrder.resetSlider();
                binding.btnPlaceOrder.setSliderIcon(R.drawable.ic_slider_icon);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (endPoint.equalsIgnoreCase(("v1/order/checkout/"))) {
            }
        }
    }


    /**
     * Setup runs in a fixed order. The binding and repository come first, then the conversion
     * rate, because the fee conversion below divides by ratesUsd. Then come the intent extras, the
     * header views and updateOrderDescription, which needs orderType, the prices and estimatedFee.
     * The price-stream subscription and the MQTT topic subscription come last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlaceOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppDateUtils.applyStatusBarColor(NewTradesReviewOrderActivity.this, R.color.grey_line);
        mContext = NewTradesReviewOrderActivity.this;
        // The repository is a shared instance that placeOrder later uses to send the checkout.
        repository = com.talvaren.android.rest_utility.repository.RestRepository.getInstance();
        AppUtils appUtils = new AppUtils();
        // The rate is requested with no value of its own. ratesUsd keeps its 0.0 default when this
        // returns null, and onConversionRateReceived may update it later.
        Double safeRate = appUtils.requestConversionRateForced(null, this);
        if (safeRate != null) {
            ratesUsd = safeRate;
        }
        try {

            Intent orderData = getIntent();
            // Missing string extras become empty strings, so the comparisons below don't start
            // from null. An empty orderType is treated as a non-market order for the quantity
            // read.
            orderType = orderData.hasExtra("order_type") ? orderData.getStringExtra("order_type") : "";
            transactionType = orderData.hasExtra("transaction_type") ? orderData.getStringExtra("transaction_type") : "";
            stockName = orderData.hasExtra("symbol") ? orderData.getStringExtra("symbol") : "";
            // Market orders carry a fractional double quantity, and every other type carries a
            // whole int under the same key. Reading with the getter of the other type returns the
            // default 0, so the stored type must match the order type.
            if (orderType.equalsIgnoreCase("market")) {
                quantity = orderData.getDoubleExtra("quantity", 0.0);
            } else {
                quantityInteger = orderData.getIntExtra("quantity", 0);
            }
            stockPrice = orderData.getDoubleExtra("stock_price", 0.0);
            stockDescription = orderData.hasExtra("stockDescription") ? orderData.getStringExtra("stockDescription") : "";
            stockPerformer = orderData.hasExtra("stockPerformer") ? orderData.getStringExtra("stockPerformer") : "";
            stockPercentage = orderData.hasExtra("stockPercentage") ? orderData.getStringExtra("stockPercentage") : "";
            stockImage = orderData.hasExtra("stockImage") ? orderData.getStringExtra("stockImage") : "";
            ricSymbolName = orderData.hasExtra("ricSymbolName") ? orderData.getStringExtra("ricSymbolName") : "";

            appreciateId = orderData.hasExtra("appreciateID") ? orderData.getStringExtra("appreciateID") : "";
            marketStatus = orderData.hasExtra("marketStatus") ? orderData.getStringExtra("marketStatus") : "";
            ricSymbol = orderData.hasExtra("ricSymbol") ? orderData.getStringExtra("ricSymbol") : "";
            // Strips currency signs and thousands commas so the text parses as a number. For
            // example "$1,250.75" becomes "1250.75".
            orderPrice = orderData.hasExtra("orderPrice") ? orderData.getStringExtra("orderPrice").replaceAll("[\u20b9$,]", "") : "";
            orderPriceUsd = orderData.getDoubleExtra("orderPriceUsd", 0.0);
            // Missing numeric extras default to 0. amountDollar feeds the order builders and the
            // tracked value in onError2.
            amountDollar = orderData.hasExtra("amountDollar") ? orderData.getDoubleExtra("amountDollar", 0.0) : 0.0;
            useQuantity = orderData.getBooleanExtra("useQuantity", false);
            stockPriceUsd = orderData.getDoubleExtra("stockPriceUsd", 0.0);
            isSellSelected = orderData.getBooleanExtra("isSellSelected", false);
            isDollarSelected = orderData.getBooleanExtra("isDollarSelected", false);
            isPtp = orderData.getBooleanExtra("isPtp", false);
            inviteReceived = getIntent().getBooleanExtra("inviteReceived", false);

            // Only limit, stop and MIT orders carry an expiry, a time in force and bid/ask values.
            // They are matched against string resources case-insensitively. For market orders
            // these fields keep their defaults.
            if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))
                    || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))
                    || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                expiryDate = orderData.hasExtra("expiryDate") ? orderData.getStringExtra("expiryDate") : "";
                expiryDateLocale = orderData.hasExtra("expiryDateLocale") ? orderData.getStringExtra("expiryDateLocale") : "";
                expiryDateRequestBody = expiryDate;
                // There are two incoming formats. Text containing " IST" is a day-and-time string:
                // the zone letters are removed, which leaves a trailing space, and the result is
                // parsed with the EEE dd MMM, yyyy hh:mm aa pattern. Anything else is read as dd
                // MMM, yyyy. Both end as yyyy-MM-dd for the request body.
                if (expiryDateRequestBody.contains(" IST")) {
                    expiryDateRequestBody = expiryDateRequestBody.replace("IST", "");
                    expiryDateRequestBody = AppUtils.convertDateFormat(expiryDateRequestBody, "EEE dd MMM, yyyy hh:mm aa", "yyyy-MM-dd");
                } else {
                    expiryDateRequestBody = AppUtils.convertDateFormat(expiryDateRequestBody, "dd MMM, yyyy", "yyyy-MM-dd");
                }
                // todayDate is converted from the same plain day, month and year format.
                todayDate = orderData.hasExtra("todayDate") ? orderData.getStringExtra("todayDate") : "";
                todayDate = AppUtils.convertDateFormat(todayDate, "dd MMM, yyyy", "yyyy-MM-dd");
                timeInForce = orderData.hasExtra("time_in_force") ? orderData.getStringExtra("time_in_force") : "";
                highestBidPrice = orderData.getDoubleExtra("highestBid", 0.0);
                lowestAskPrice = orderData.getDoubleExtra("lowestAsk", 0.0);
            }
            streamingRic = orderData.hasExtra("streamingRic") ? orderData.getStringExtra("streamingRic") : "";
            type = orderData.hasExtra("type") ? orderData.getStringExtra("type") : "";

            // The fee list is optional in the intent. Without it, estimatedFee stays null.
            if(orderData.getSerializableExtra("estimatedFee") != null)
            {
                estimatedFee = (FeeList) orderData.getSerializableExtra("estimatedFee");

                // With dollars selected, the total fee takes its dollar value from the object
                // itself, while each item's discounted and original values are divided by
                // ratesUsd. Example: an item of 166.0 at a rate of 83.0 becomes 2.0. The objects
                // are changed in place, once, before anything reads them.
                if (isDollarSelected)
                {
                    estimatedFee.getTotalFee().setValue(estimatedFee.getTotalFee().getValueInUsd());

                    for (FeeItem feeItem : estimatedFee.getFees())
                    {
                        feeItem.setDiscountedFeeValue(feeItem.getDiscountedFeeValue() / ratesUsd);
                        feeItem.setOriginalFeeValue(feeItem.getOriginalFeeValue() / ratesUsd);
                    }
                }


            }

            // These calls throw when estimatedFee or its total is null, which ends this try early.
            // The same null later makes the fee block in updateOrderDescription throw, so the
            // slider is never enabled without a fee total.
            estimatedFee.getClass();
            estimatedFee.getTotalFee().getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getResources().getString(isSellSelected ? R.string.sell_label : R.string.buy_label);
        // Any marketStatus other than market_open shows the closed icon and label.
        if (marketStatus.equalsIgnoreCase("market_open")) {
            binding.ivLiveMarket.setImageResource(R.drawable.ic_live_icon);
            binding.tvTradesBuy.setText(getResources().getString(R.string.live_market));
        } else {
            binding.ivLiveMarket.setImageResource(R.drawable.ic_closed_icon);
            binding.tvTradesBuy.setText(getResources().getString(R.string.close_market));
        }
        binding.ivBack.setOnClickListener(new com.talvaren.android.activity.byo.ClickDispatcher(this, 9));

        try {

            // The header price follows the currency choice: stockPriceUsd with the dollar symbol,
            // otherwise stockPrice with the rupee_symbol resource.
            binding.tvSymbolValue.setText(String.format("%s%s", getCurrencySymbol(), NumberFormatUtils.formatAmount(isDollarSelected ? stockPriceUsd : stockPrice)));
            // Glide loads the intent's image and shows the default symbol drawable until it
            // arrives.
            Glide.with(this).load(stockImage).placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_symbol_default)).into(binding.ivSymbol);

            binding.tvSymbolName.setText(stockName);
            binding.tvSymbolDesc.setText(stockDescription);
            AppUtils.setChangeColor(this, stockPercentage, binding.tvSymbolHighLowValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the summary, the fee views and the slider from the fields read above, so it must
        // follow the extras and the fee conversion.
        updateOrderDescription();
        // This is the one snapshot handleMqttMessage fills for the rest of the screen's life. It
        // is created in onCreate, so it exists before onResume registers the receiver that feeds
        // it.
        stockPriceModel = new QuoteSnapshot();

        try {
            // Subscribes ReviewOrderPriceObserver to the holder's single-RIC stream and adds it to
            // compositeDisposable, so onDestroy can dispose it.
            compositeDisposable.add((io.reactivex.disposables.Disposable) DataStreamHolder.getInstance().getSingleRicModelStream().subscribeWith(observer = new ReviewOrderPriceObserver(this)));

        } catch (Exception e) {
            e.toString();
        }
        // Without a loaded user config the app is restarted instead of subscribing. The live topic
        // subscription follows the config's market status, not the intent's, and happens only when
        // that status is market_open.
        if (ApplicationData.instance.getUserConfigResponse() != null) {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopic(streamingRic);
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils.restartApp(NewTradesReviewOrderActivity.this);
        }
    }

    /**
     * Holds the price-stream subscription made in onCreate. Disposing it in onDestroy stops the
     * observer from receiving quotes after the screen is gone.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    DisposableObserver<QuoteSnapshot> observer;
    String connectionStatus = "";
    int connectRetryCount = 0;
    private final boolean isFacebookLogin = false;
    FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    String mqttPricePercentage = "";
    /**
     * Estimated total shown on screen. For buys it is the order value plus fees; for sells it is
     * the order value minus fees and any PTP charge.
     */
    double totalAmount = 0.0D;


    /**
     * Tears down what onCreate and onResume set up: the price-stream subscription, the MQTT topic
     * when a client is held, and the mqttData receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();

        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopic(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            e.printStackTrace();
        }
        // The receiver is removed only here, so it keeps receiving while the activity is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
    }

    /**
     * Receives MQTT payloads relayed as local broadcasts with action mqttData. The topic and the
     * JSON body arrive as the topic and newData extras, and bodies that aren't valid JSON are
     * dropped before parsing.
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

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated resumes from registering the same receiver twice.
        // LocalBroadcastManager ignores the call when the receiver isn't registered yet.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
    }

    /**
     * Sends the checkout request for the current order. Entering the loading state hides the
     * slider until onComplete or the catch below restores it, and a successful response is handled
     * in onError2. A sell market order goes through executeRequest with a summary from
     * createSimpleOrder. Every other order builds OrderDetails and calls checkoutOrder.
     */
    public void placeOrder() {
        try {
            setLoadingState(true);
            // Continue-flow events are sent only for buys.
            if (!isSellSelected) {

                AnalyticsTracker.sendContinueEvent(
                        this,
                        "Trade",
                        "NewTradesReviewOrderActivity",
                        getIntent().getBooleanExtra("continueWhereYouLeft", false));
                MixpanelEvents.trackContinueFlow(this,
                        "Trade",
                        "NewTradesReviewOrderActivity",
                        getIntent().getBooleanExtra("continueWhereYouLeft", false));
            }
            if (isSellSelected) {
                if (orderType.equalsIgnoreCase("market")) {
                    // The quantity is formatted with at most eight decimals and US symbols, then
                    // parsed back, so a device locale that writes a comma as the decimal separator
                    // can't break Double.parseDouble. For example, 0.123456789 becomes 0.12345679.
                    OrderSummary orderSummary = ProOrderLauncher.createSimpleOrder(getResources().getString(R.string.trade_type_pro), transactionType, orderType, stockName, Double.parseDouble(new DecimalFormat("##.########", DecimalFormatSymbols.getInstance(Locale.US)).format(quantity)), stockPriceUsd, appreciateId, amountDollar, useQuantity);
                    repository.executeRequest(
                            "v1/order/checkout/",
                            this,
                            repository.apiInterfaceProOrders.checkoutOrderSummary(
                                    ApplicationData.instance.getAccessToken(),
                                    orderSummary)
                    );
                } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
                    // Limit, stop and MIT orders send quantityInteger, orderPriceUsd, the time in
                    // force and the yyyy-MM-dd expiry. The sell and buy branches call the same
                    // builders with the same arguments.
                    app.order.model.OrderDetails orderSummary = ProOrderLauncher.createLimitOrder(getResources().getString(R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody);
                    repository.checkoutOrder(this, orderSummary);
                } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))) {
                    app.order.model.OrderDetails orderSummary = ProOrderLauncher.createStopOrder(getResources().getString(R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody);
                    repository.checkoutOrder(this, orderSummary);
                } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                    app.order.model.OrderDetails orderSummary = ProOrderLauncher.createMitOrder(getResources().getString(R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody);
                    repository.checkoutOrder(this, orderSummary);
                }
            } else {
                if (orderType.equalsIgnoreCase("market")) {
                    new DecimalFormat("0.00000000").format(quantity);
                    // Buy market orders also pass socialShare and trackerUuid, which the sell
                    // builder doesn't take.
                    app.order.model.OrderDetails orderSummary = ProOrderLauncher.createTypedOrder(getResources().getString(R.string.trade_type_pro), transactionType, orderType, stockName, Double.parseDouble(new DecimalFormat("##.########", DecimalFormatSymbols.getInstance(Locale.US)).format(quantity)), stockPriceUsd, appreciateId, amountDollar, useQuantity, socialShare, trackerUuid);
                    repository.checkoutOrder(this, orderSummary);
                } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
                    app.order.model.OrderDetails orderSummary = ProOrderLauncher.createLimitOrder(getResources().getString(R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody);
                    repository.checkoutOrder(this, orderSummary);
                } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))) {
                    app.order.model.OrderDetails orderSummary = ProOrderLauncher.createStopOrder(getResources().getString(R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody);
                    repository.checkoutOrder(this, orderSummary);
                } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                    app.order.model.OrderDetails orderSummary = ProOrderLauncher.createMitOrder(getResources().getString(R.string.trade_type_pro), transactionType, stockName, quantityInteger, stockPriceUsd, appreciateId, orderPriceUsd, useQuantity, amountDollar, timeInForce, expiryDateRequestBody);
                    repository.checkoutOrder(this, orderSummary);
                }

            }
        } catch (Exception e) {
            // A failure while building or sending the request restores the form and the slider, so
            // the user can retry.
            e.printStackTrace();
            setLoadingState(false);
            binding.btnPlaceOrder.resetSlider();
            binding.btnPlaceOrder.setSliderIcon(R.drawable.ic_slider_icon);
        }
    }

    /**
     * Makes the know_more phrase inside the PTP sell description blue, bold and tappable, and a
     * tap opens the ptp_info sheet. When the phrase is absent, indexOf returns -1 and setSpan
     * throws; the catch then leaves the label's text unchanged.
     */
    public void setupPtpDescription() {
        try {
            String fullText = getString(R.string.ptp_desc_sell);
            SpannableString spannableString = new SpannableString(fullText);

            String boldText = getString(R.string.know_more);
            int start = fullText.indexOf(boldText);
            int end = start + boldText.length();

            // Apply blue color
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                            NewTradesReviewOrderActivity.this, R.color.bg_0461E5)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Apply bold
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                        // The flag blocks a second sheet while one is showing.
                        if (!oauthBottomSheetShown) {
                            // Because the sheet can't be dismissed by back press or an outside
                            // touch, the flag is cleared only by the cancel listener or by
                            // resetOauthBottomSheetShown.
                            filterBottomSheet.setCancelable(false);
                            filterBottomSheet.show(getSupportFragmentManager(), filterBottomSheet.getTag());
                            oauthBottomSheetShown = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("viewType", "ptp_info");
                            filterBottomSheet.setArguments(bundle);
                            filterBottomSheet.setOnCancelClickListener(view -> {
                                oauthBottomSheetShown = false;
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(NewTradesReviewOrderActivity.this, R.color.bg_0461E5));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.layoutPtp.labelPtpDesc.setText(spannableString);
            // LinkMovementMethod routes taps to the ClickableSpan; without it the phrase would not
            // respond.
            binding.layoutPtp.labelPtpDesc.setMovementMethod(LinkMovementMethod.getInstance());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header, the summary rows, the fee adapter and the totals all use this, so every amount
     * on the screen shares one symbol chosen by isDollarSelected.
     */
    public String getCurrencySymbol() {

        return getResources().getString(isDollarSelected ? R.string.dollar_symbol : R.string.rupee_symbol);
    }

    /**
     * Parses a quote, merges it into the shared stockPriceModel and hands the snapshot to
     * DataStreamHolder. Messages for another topic, or arriving while ratesUsd is still 0, are
     * ignored. Last price, percentage and net change are updated together, only when all three are
     * present and the net change is non-zero. Ask and bid are updated on their own whenever
     * present. Example: a message with only ask and bid changes those two and republishes the
     * earlier last price.
     */
    public void handleMqttMessage(String topicReceived, String messageReceived) {
        if (PahoMqttClient.isValidJson(messageReceived)) {
            try {
                mqttMessageResponse = new Gson().fromJson(messageReceived, QuoteData.class);
                if (null != topicReceived && topicReceived.equals(streamingRic) && ratesUsd != 0) {
                    if (null != mqttMessageResponse.getCfLast() && null != mqttMessageResponse.getPctchng() && null != mqttMessageResponse.getNetchng1()) {
                        if (mqttMessageResponse.getNetchng1() != 0) {
                            stockPriceModel.setStreamingRic(streamingRic);
                            stockPriceModel.setCfLast(mqttMessageResponse.getCfLast());
                            stockPriceModel.setNetChange(mqttMessageResponse.getNetchng1());
                            stockPriceModel.setPercentage(mqttMessageResponse.getPctchng());
                        }
                    }
                    if (null != mqttMessageResponse.getAsk()) {
                        stockPriceModel.setCfAsk(mqttMessageResponse.getAsk());
                    }
                    if (null != mqttMessageResponse.getBid()) {
                        stockPriceModel.setCfBid(mqttMessageResponse.getBid());
                    }
                    // The same snapshot object is published each time, so readers see the merged
                    // state of all messages so far.
                    DataStreamHolder.getInstance().setSingleRicModel(stockPriceModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops a repeated tap on the PTP link from stacking a second info sheet. It is cleared by the
     * sheet's cancel listener or by resetOauthBottomSheetShown.
     */
    boolean oauthBottomSheetShown = false;

    /**
     * Builds every part of the review screen that depends on the order: the sentence describing
     * it, the amount, quantity, type and expiry rows, the fee list, the total, the execution note
     * and the slide control. It reads only fields set in onCreate. The slider is disabled here and
     * enabled only after the fee total and the estimated total are computed.
     */
    public void updateOrderDescription() {

        StringBuilder orderDescription = new StringBuilder();
        // Market orders are described by share count when useQuantity is set, otherwise by the
        // amount in orderPrice. In the amount branch an empty or non-numeric orderPrice throws,
        // leaving only the part of the sentence appended before the parse.
        if (orderType.equalsIgnoreCase("market")) {
            if (useQuantity) {
                orderDescription.append(getResources().getString(R.string.you_are_placing_a_good_buy_order)).append(" ").append(transactionType).append(" ").append(NumberFormatUtils.formatPrice(quantity)).append(" ").append(getResources().getString(R.string.qty_of)).append(" ").append(stockName).append(".");
            } else {
                try {
                    orderDescription.append(getResources().getString(R.string.you_are_placing_a_good_buy_order)).append(" ").append(transactionType).append(" ").append(getCurrencySymbol()).append(NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice))).append(" ").append(getResources().getString(R.string.of)).append(" ").append(stockName).append(".");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {

            // For limit, stop and MIT orders the opening phrase depends on time in force: GTD,
            // GTC, or anything else. Each type has its own three resources, and the sentence uses
            // the whole-share count.
            if (timeInForce.equalsIgnoreCase("GTD")) {

                orderDescription.append(getResources().getString(R.string.good_for_till1));
            } else if (timeInForce.equalsIgnoreCase("GTC")) {
                orderDescription.append(getResources().getString(R.string.good_for_till2));
            } else {
                orderDescription.append(getResources().getString(R.string.good_for_till3));
            }
            orderDescription.append(" ").append(transactionType).append(" ").append(quantityInteger).append(" ").append(getResources().getString(R.string.qty_of)).append(" ").append(stockName).append(".");
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))) {
            if (timeInForce.equalsIgnoreCase("GTD")) {
                orderDescription.append(getResources().getString(R.string.good_for_till4));
            } else if (timeInForce.equalsIgnoreCase("GTC")) {
                orderDescription.append(getResources().getString(R.string.good_for_till5));
            } else {
                orderDescription.append(getResources().getString(R.string.good_for_till6));
            }
            orderDescription.append(" ").append(transactionType).append(" ").append(quantityInteger).append(" ").append(getResources().getString(R.string.qty_of)).append(" ").append(stockName).append(".");
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
            if (timeInForce.equals("GTD")) {
                orderDescription.append(getResources().getString(R.string.good_for_till7));
            } else if (timeInForce.equalsIgnoreCase("GTC")) {
                orderDescription.append(getResources().getString(R.string.good_for_till8));
            } else {
                orderDescription.append(getResources().getString(R.string.good_for_till9));
            }
            orderDescription.append(" ").append(transactionType).append(" ").append(quantityInteger).append(" ").append(getResources().getString(R.string.qty_of)).append(" ").append(stockName).append(".");
        }
        binding.txvYouArePlacingLabel.setText(orderDescription);
        txvAmountLabel = findViewById(R.id.txv_amount_label);
        if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
            txvAmountLabel.setText(getResources().getString(R.string.limit_price));
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))) {
            txvAmountLabel.setText(getResources().getString(R.string.stop_price));
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
            txvAmountLabel.setText(getResources().getString(R.string.trigger_price));
        } else {
            txvAmountLabel.setText(getResources().getString(R.string.amount_label));
        }
        txvAmountValue = findViewById(R.id.txv_amount_value_label);
        // An empty orderPrice leaves the amount row as laid out, rather than failing to parse.
        if (!orderPrice.isEmpty()) {
            txvAmountValue.setText(getCurrencySymbol() + NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice)));
        }
        txvQuantityValue = findViewById(R.id.txv_quantity_value_label);
        // Non-market types show the whole-share count; market orders show the fractional quantity
        // through formatPrice.
        if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit)) || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop)) || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
            txvQuantityValue.setText(String.valueOf(quantityInteger));
        } else {
            txvQuantityValue.setText(NumberFormatUtils.formatPrice(quantity));
        }
        txvOrderTypeValue = findViewById(R.id.txvOrderTypeValue);
        if (orderType.equalsIgnoreCase("market")) {
            txvOrderTypeValue.setText(getResources().getString(R.string.market));
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit))) {
            txvOrderTypeValue.setText(getResources().getString(R.string.order_type_limit));
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop))) {
            txvOrderTypeValue.setText(getResources().getString(R.string.type_stop));
        } else if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {

            txvOrderTypeValue.setText(getResources().getString(R.string.order_type_mit));
        }
        constraintExpiryDate = findViewById(R.id.constraint_expiry_date);
        txvExpiryDateValue = findViewById(R.id.txvExpiryDateValue);
        // The expiry row shows the display text expiryDateLocale, not the yyyy-MM-dd request
        // value, and is hidden for market orders.
        if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit)) || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop)) || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
            constraintExpiryDate.setVisibility(View.VISIBLE);
            txvExpiryDateValue.setText(expiryDateLocale);
        } else {
            constraintExpiryDate.setVisibility(View.GONE);
        }
        // Each call creates a new empty list, and the adapter below is bound to it, so the list
        // must be filled after this point.
        feesItems = new ArrayList<>();

        txvFeesValue = findViewById(R.id.txvFeesValue);
        labelFees = findViewById(R.id.labelFees);

        binding.layoutFees.container.setOnClickListener(new com.talvaren.android.activity.all_transactions.ClickDispatcher(this, 11));

        rvFeesDetails = findViewById(R.id.rvFeesDetails);
        rvFeesDetails.setLayoutManager(new LinearLayoutManager(this));

        feesAdapter = new FeesAdapter(this, feesItems, getCurrencySymbol());
        rvFeesDetails.setAdapter(feesAdapter);
        rvFeesDetails.setNestedScrollingEnabled(true);

        // Sells label the total as an estimated credit; every buy uses estimated_total.
        if (isSellSelected) {
            binding.txvTotalLabel.setText(getResources().getString(R.string.estimated_credit));
        } else {
            if (orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_limit)) || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_stop)) || orderType.equalsIgnoreCase(getResources().getString(R.string.order_type_mit))) {
                binding.txvTotalLabel.setText(getResources().getString(R.string.estimated_total));
            } else {
                binding.txvTotalLabel.setText(getResources().getString(R.string.estimated_total));
            }
        }

        // Market orders hide the execution note and its container. Other types show the container,
        // and the note's text comes from the switch below.
        if (orderType.equalsIgnoreCase("market")) {
            binding.labelOrderExecuted.setVisibility(View.GONE);
            binding.viewOrderExecute.setVisibility(View.GONE);

        } else {
            binding.viewOrderExecute.setVisibility(View.VISIBLE);
        }

        // The switch compares orderType exactly and case-sensitively with these literals, unlike
        // the equalsIgnoreCase resource checks above. The note is filled only when the extra holds
        // exactly one of them.
        switch (orderType) {
            case "Limit":
                StringBuilder toBk = new StringBuilder();

                toBk.append(getResources().getString(R.string.good_for_till10));
                toBk.append(" ");
                toBk.append(getResources().getString(R.string.good_for_till11));
                toBk.append(" ");
                toBk.append(getCurrencySymbol());
                toBk.append(NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice)));
                toBk.append(" ");

                if (isSellSelected) {
                    toBk.append(getResources().getString(R.string.good_for_till12));
                } else {
                    toBk.append(getResources().getString(R.string.good_for_till13));
                }
                binding.labelOrderExecuted.setText(toBk);
                break;
            case "Stop Order":
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(getResources().getString(R.string.good_for_till14));
                stringBuilder.append(" ");
                stringBuilder.append(getResources().getString(R.string.good_for_till15));
                stringBuilder.append(" ");
                stringBuilder.append(getCurrencySymbol());
                stringBuilder.append(NumberFormatUtils.formatAmount(Double.parseDouble(orderPrice)));
                stringBuilder.append(" ");
                stringBuilder.append(getResources().getString(R.string.good_for_till16));

                binding.labelOrderExecuted.setText(stringBuilder);
                break;
            case "Market If Touched(MIT)":
                StringBuilder mit = new StringBuilder();
                if (isSellSelected) {
                    mit.append(getResources().getString(R.string.good_for_till17));
                } else {
                    mit.append(getResources().getString(R.string.good_for_till18));
                }
                binding.labelOrderExecuted.setText(mit);
                break;
        }
        // The slider stays disabled until the fee block below succeeds. With completion animation
        // and icon rotation off, onSlideComplete swaps the icon itself.
        binding.btnPlaceOrder.setEnabled(false);
        binding.btnPlaceOrder.setAnimateCompletion(false);
        binding.btnPlaceOrder.setRotateIcon(false);
        // Slide text depends on whether this is a sell or a buy
        String slideText = getString(isSellSelected ? R.string.slide_to_sell : R.string.slide_to_buy);
        binding.btnPlaceOrder.setText(slideText);
        AppUtils.capitalizeSlideText(binding.btnPlaceOrder);
        binding.btnPlaceOrder.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView view) {
                // The completion icon is set at once. The handler is created on the thread running
                // this callback, and 500 ms later it logs the click event and calls placeOrder,
                // whose loading state then hides the slider.
                binding.btnPlaceOrder.setSliderIcon(R.drawable.ic_slider_icon_complete);
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        // This local stockName shadows the field but reads the same value through
                        // the static getter.
                        String stockName = getStockName(NewTradesReviewOrderActivity.this);

                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "TradesReviewOrder");
                        bundle.putString(AnalyticsKeys.SELECTED_STOCK, stockName);

                        AnalyticsLogger.logEventWithBundle(
                                AnalyticsEventType.CLICK_VIEW,
                                AnalyticsEvents.EVENT_TRADES_REVIEW_ORDER_PLACE_ORDER_CLICK,
                                bundle);

                        placeOrder();
                    }
                }, 500);
            }
        });

        // All totals come from the fee list prepared in onCreate. A null list or total, or an
        // orderPrice that won't parse, jumps to the catch below, which skips setEnabled(true) and
        // leaves the slider disabled.
        FeeList feeList = estimatedFee;
        try {
            String formattedFees = AppUtils.formatCurrency(String.valueOf(feeList.getTotalFee().getValue()));
            txvFeesValue.setText(getCurrencySymbol().concat(formattedFees));
            // appliedFees keeps the formatted total for the order-placed launch, and onError2
            // scales it by ratesUsd when dollars are selected.
            appliedFees = AppUtils.formatCurrency(String.valueOf(feeList.getTotalFee().getValue()));
            if (isSellSelected) {
                // For a sell market order, orderPrice is the whole amount. The credit is
                // orderPrice minus the fee and, with PTP, minus 10% of orderPrice. Example: 1000,
                // a fee of 5 and PTP give 1000 - (5 + 100) = 895.
                if (orderType.equalsIgnoreCase("market")) {
                    totalAmount = Double.parseDouble(orderPrice) - (feeList.getTotalFee().getValue() + (isPtp ? Double.parseDouble(orderPrice) * 0.10 : 0.0));
                } else {
                    // For a non-market sell the proceeds are orderPrice times quantityInteger, and
                    // the PTP charge is 10% of those proceeds. Example: price 100,
                    // quantity 3, fee 2 and PTP give 300 - (2 + 30) = 268.
                    totalAmount = (Double.parseDouble(orderPrice) * quantityInteger) - (feeList.getTotalFee().getValue() + (isPtp ? Double.parseDouble(orderPrice) * quantityInteger * 0.10 : 0.0));
                }
            } else {
                // Buys add the fee to the order value: orderPrice alone for market, orderPrice
                // times quantityInteger otherwise. Example: a limit price of 100, quantity 3 and a
                // fee of 2 give 302.
                if (orderType.equalsIgnoreCase("market")) {
                    totalAmount = feeList.getTotalFee().getValue() + Double.parseDouble(orderPrice);
                } else {
                    totalAmount = (Double.parseDouble(orderPrice) * quantityInteger) + (feeList.getTotalFee().getValue());
                }
            }

            binding.txvTotalValueLabel.setText(getCurrencySymbol().concat(NumberFormatUtils.formatAmount(totalAmount)));
            // labelFees shows the display text that comes with the total fee, not a fixed string.
            labelFees.setText(feeList.getTotalFee().getDisplayText());

            // Filling the adapter's list and then notifying shows the per-fee breakdown. The items
            // already hold dollar values when dollars are selected.
            feesItems.addAll(feeList.getFees());
            feesAdapter.notifyDataSetChanged();
            binding.btnPlaceOrder.setEnabled(true);

            // The PTP row and its tappable description appear only for PTP orders.
            if (isPtp) {
                binding.layoutPtp.container.setVisibility(View.VISIBLE);
                // The PTP line shows 10% of the proceeds: orderPrice, times quantityInteger for a
                // non-market order. Example: an orderPrice of 1000 shows 100.
                double ptpFeeValue = Double.parseDouble(orderPrice) * (orderType.equalsIgnoreCase("market") ? 1 : quantityInteger) * 0.10;
                binding.layoutPtp.labelPtpValue.setText(getCurrencySymbol().concat(AppUtils.formatCurrencyWithDecimals(String.valueOf(ptpFeeValue))));
                setupPtpDescription();

            }
        } catch (Exception e) {
            e.getMessage();
            e.getLocalizedMessage();
        }

        // The info icon opens the total-fee explanation sheet, and the sheet is told whether this
        // is a sell.
        binding.layoutFees.labelFeeInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                androidx.datastore.preferences.b_2.logInfoClick("TradesBuy/Sell", "LabelInfo");
                BuyInRupeesInfoBottomSheet filterBottomSheet = new BuyInRupeesInfoBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromTotalFee", true);
                bundle.putBoolean("isSellSelected", isSellSelected);
                filterBottomSheet.setArguments(bundle);
                filterBottomSheet.show(getSupportFragmentManager(), "KnowMoreBottomDialog");
            }
        });

    }

    // Toggles visibility of the fees breakdown list and swaps the arrow icon.
    public static void toggleFeesDetails(NewTradesReviewOrderActivity activity) {
        // Flips between GONE and VISIBLE. Any other starting visibility, such as INVISIBLE, counts
        // as shown and is hidden on the first call.
        if (activity.rvFeesDetails.getVisibility() == View.GONE) {
            activity.rvFeesDetails.setVisibility(View.VISIBLE);
            activity.binding.layoutFees.imageFeesBreakDown.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_expand_fee_black_up_arrow));
        } else {
            activity.rvFeesDetails.setVisibility(View.GONE);
            activity.binding.layoutFees.imageFeesBreakDown.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_expand_fee_black_down_arrow));
        }
    }

    // Resets bottom sheet flag so it can be re-shown if needed.
    public static void resetOauthBottomSheetShown(NewTradesReviewOrderActivity activity) {
        activity.oauthBottomSheetShown = false;
    }

    // Returns the current stock name for analytics or logging.
    public static String getStockName(NewTradesReviewOrderActivity activity) {
        return activity.stockName;
    }

    // Exposes the current value of streamingRic for use in external classes or events.
    public static String getStreamingRic(NewTradesReviewOrderActivity activity) {
        return activity.streamingRic;
    }

    // Static field the stream observers read on completion, which makes sure this class is initialized.
    static int INIT_TRIGGER;
}
