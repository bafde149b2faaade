/*
 * Shows the details of one trade order and the cash-back invite tied to it. onCreate reads the
 * order id, order type and header values from the launching Intent, binds the views, and ends by
 * calling loadOrderDetails. Parsed replies come back through onError2, keyed by endpoint path. The
 * order reply drives showOrderDetails, which picks the colours, rows and texts from the status
 * number, the partial quantity and the order type string, and then rebuilds the grouped history
 * list. The same callback fills the quote fields read by the stock sheet and the reorder launcher,
 * fills the invite card, and fills the association lists that a Handler polls. onComplete handles
 * string replies and turns a string order-details reply into the no-data screen.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.fractions.invested_user.PeopleBoughtInviteSheet;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.data_controls.protradeAdapter.ActivityStockTrackAdapter;
import com.talvaren.android.parsing_pojoUtility.OrderIdRequest;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StockProgressGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.invite2.InviteResponse;
import app.profile2.ProfileListResponse;
import app.api.message.MessageResponse;
import app.cashback.CashbackInviteResponse;
import app.model.instrument.InstrumentListResponse;
import app.model.ApiResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The activity passes itself to RestRepository calls as the ApiCallback, so every reply comes back
 * to one of two methods. String replies arrive in onComplete and parsed objects in onError2, and
 * both switch on the endpoint path string. The ConversionRateCallback side lets a conversion rate
 * arrive later, through onConversionRateReceived, and start the same quote request that
 * showOrderDetails starts when a rate is ready at once.
 */
public class ProCommonBuyTradeActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback {

    private AppCompatButton btnStockDetails, btnFullStockDetails, btnReloadCommon, btnModify;
    private double suggestedBuyPrice, orderAmount;
    /**
     * tradeQuantity and tradeCurrentPrice come only from the "tradeQuantity" and "tradePrice"
     * extras. onCreate formats them into the header before any reply arrives. Each is read only
     * when its extra is present and otherwise stays 0.0. The partially filled pass in
     * showOrderDetails later replaces the quantity text with a filled/total pair.
     */
    private double tradeQuantity;
    private double tradeCurrentPrice;
    /**
     * Set in the get_quotes branch of onError2 as the quote price multiplied by ratesUSD.
     * openTradeFragment and openAnotherTrade pass it on. It stays 0.0 until a quote reply has been
     * handled, so opening either sheet before the quotes arrive sends zero.
     */
    private double stockPrice;
    /**
     * orderId comes from the "order_id" extra. loadOrderDetails sends it to fetch the order and
     * cancelOrder sends it to cancel the order. When the extra is absent the field stays null and
     * both requests go out with null.
     */
    private String orderId, tradeTitle;
    private CardView cardBuyTrade, cardInvitesSent;
    private CardView expend1, expend2;
    /**
     * These rows of the order card are shown or hidden per status and per order type in
     * showOrderDetails. The rows a branch does not touch keep whatever visibility the layout or an
     * earlier reply gave them, because nothing resets them between loads.
     */
    private ConstraintLayout constraint_total_key, constraintOrderAmount, constraintCompanyName, constraintOrderDateTime,
            constraintOrderNumber, constraintCompleteStatus, constraintExchangeOrderNumber, constraintOrderType,
            constraintTriggerLimit, constraintPartial, constraintExecutePrice, constraintValidity, constraintFees, constraintRecycler;
    private ConstraintLayout cardViewInvite;
    private ConstraintLayout fullExpand, constraintNoDataNullCommon, constraintButtons, constraintLayout;
    private AppCompatImageView imgArrowOrderHistory, ivBack, ivUpperImage, ivMoreInfoDetail,
            ivMenu;
    private ConstraintLayout cardOpenHistory;
    private CircularImageView ivUserProfile;
    private ImageView ivShare;
    private NestedScrollView nestedOpenTrades;
    private RecyclerView recyclerOrderHistory, cashBackMembers, cashBackProcess;
    private AppCompatTextView txvCurrentPrice, txvEstQty, txvSymbolName, txvTradesOrderType, txvTradePriceValue, txvTradesQuantityValue,
            tvOrderAmountValue, tvCompanyNameValue, tvOrderDateTimeValue, tvOrderNumberValue, tvOrderCompleteStatusValue,
            tvExchangeOrderNumberValue, tvOrderTypeValue, tvQtyValue, tvExecuteAtPriceValue, tvExecutePriceValue, tvValidityValue,
            tvFeesValue, tvTriggerLimit, tvTriggerLimitValue, txvOpenCloseOrderHistory, tvPlaceAnotherOrder, tvExecutePrice;
    private AppCompatTextView txvTotalKey, txvTotalKeyValue, txvViewBoughtInvite;
    private View viewTop;
    private FrameLayout progressBarOrderDetails;
    private ActivityStockTrackAdapter activityStockTrackAdapter;
    InviteProcessAdapter invitesSentProcessAdapter;
    private String viewOderDetails = "";
    /**
     * Taken from RestRepository.getInstance in onCreate before any request is made.
     * loadOrderDetails, the quote requests and cancelOrder all go through this one instance.
     * getRepository exposes it to the association click listener.
     */
    private RestRepository repository;
    /**
     * Defaults to "BUY-LIMIT" and is replaced by the "tradeType" extra when present. onCreate
     * splits it on "-" and reads the second part, so the value needs a hyphen. showOrderDetails
     * compares it, ignoring case, against the BUY and SELL forms of MARKET, LIMIT, STOP and MIT. A
     * value outside those eight skips the type-specific block of the branch it reaches.
     */
    private String tradeOrderType = "BUY-LIMIT";
    /**
     * Stock fields that openTradeFragment and openAnotherTrade hand on. showOrderDetails
     * overwrites each one only with a non-empty reply value, so a later reply that lacks a field
     * keeps the earlier value. symbol is only ever read in the shown code, so it stays an empty
     * string.
     */
    private String stockName = "", stockDescription = "", stockPerformer = "", stockPercentage = "", stockImage = "",
            appreciateID = "", ricSymbolName = "", symbol = "", orderStatus = "";
    /**
     * marketStatus, streamingRic and type are filled from the first instrument of the quote reply.
     * type is also seeded from the "type" extra. A non-empty quote value replaces the extra, and
     * an empty one leaves it in place.
     */
    private String marketStatus = "";
    private String streamingRic = "";
    private String type;
    private boolean fractionEnabled = false;
    /**
     * The Runnable is kept in a field so its run method can post itself again by name. The Handler
     * is built with the no-argument constructor, so it uses the looper of the thread that
     * constructs the activity. onDestroy clears every message and callback on it.
     */
    Runnable runnable;
    private final Handler inviteHandler = new Handler();
    /**
     * arrayListOrderHistoryDates is the list the history adapter was built with in onCreate.
     * onError2 must clear and refill this same object, not replace it, or the adapter would keep
     * showing the old list. arrayListOrderHistoryChild, by contrast, is replaced for each date
     * group so that every group owns its own list of entries.
     */
    ArrayList<StockProgressGroup> arrayListOrderHistoryDates;
    private ArrayList<TradeOrder> arrayListOrderHistoryChild;
    private TextView txvDeclinedCount, txvAcceptedCount, tvForCashbackValue, tvCashbackStatusValue,
            tvTimeValidity, txvViewMorePeopleBought, tvViews, tvViewsValue, tvHeader, tvDescription;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    String inviteTrackerUUid = "";
    /**
     * Filled by the association reply. sentModels gets at most the first profile and feeds the
     * adapter built by the polling runnable. sentModelsAll gets every profile, and its size
     * decides whether the "view more" text is shown. For example, three profiles give sizes 1 and
     * 3.
     */
    ArrayList<UserProfile> sentModels = new ArrayList<>();
    ArrayList<UserProfile> sentModelsAll = new ArrayList<>();
    String[] listItemValue = {"Viewed", "Declined", "Accepted"};
    private boolean isCompanyHide = false;
    /**
     * companyId and companyIdArray carry the single appreciate id used for the quote request.
     * companyIdArray starts as an empty array, so a conversion rate that arrives before any order
     * reply asks for quotes with no ids. ratesUSD holds the last non-null rate and scales the
     * quote price.
     */
    private ArrayList<String> companyId = new ArrayList<>();
    private String[] companyIdArray = new String[0];
    private double ratesUSD;

    /**
     * Handles a rate delivered through the callback. The rate goes through
     * AppUtils.requestConversionRate again, and the quote request is made only when that call
     * returns non-null. The request uses companyIdArray as it stands at that moment, which is the
     * array showOrderDetails last built.
     */
    @Override
    public void onConversionRateReceived(Double rates) {
        AppUtils appUtils = new AppUtils();
        Double conRate = appUtils.requestConversionRate(rates, this);
        if (conRate != null) {
            ratesUSD = conRate;

            // the quotes are priced with the received rate
            repository.getRkdQuotes(this, companyIdArray);
        }
    }


    /**
     * Each sheet is created once per activity and reused. Its callers check isAdded first, so a
     * second tap while a sheet is showing does nothing. bottomSheetFragmentSecond serves the
     * more-info menu, bottomSheetFragmentThird the cash-back popup, and bottomSheetFragmentFive
     * the message sheet.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFive = new FilterBottomSheet();
    /**
     * Persists between tracker replies. The placeholder replacement in onError2 works on the
     * stored value, so when a later reply has no description, the text already replaced from the
     * earlier reply is sent again.
     */
    private String cardSmallDescription = "";
    private ArrayList<String> publicTags = new ArrayList<>();
    /**
     * Status ids that hide the modify button when the order reply's status id is one of them. Any
     * other id shows the button, and so does a null id.
     */
    String[] marketOrderStatus = {"6fb0d19d-8eb1-4bd5-8998-d3f59036835d",
            "6fb0d19d-8eb1-4bd5-8998-d3f59036835e",
            "6fb0d19d-8eb1-4bd5-8998-d3f59036835c",
            "26b997e5-793f-4929-bfc8-ecbf1a092c8a"};

    /**
     * Taken from the "fromOrderPlaced" extra with a default of false. It is forwarded unchanged to
     * the stock details sheet in openTradeFragment.
     */
    private boolean fromOrderPlaced = false;

    /**
     * Starts an order-details fetch. It sets the top strip and status bar to bg_0461E5 and shows
     * the progress overlay. onComplete or onError2 hides the overlay when the reply arrives. It is
     * called at the end of onCreate and again after a cancel reply reports success. The device
     * time zone id goes with the order id.
     */
    public void loadOrderDetails() {
        viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
        AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
        progressBarOrderDetails.setVisibility(View.VISIBLE);

        // get order details from api
        repository.getOrderDetails(ProCommonBuyTradeActivity.this,
                orderId, AppDateUtils.getDeviceTimeZoneId());

    }

    /**
     * Called from every branch of showOrderDetails whose history list is non-empty. Each call
     * replaces the card's click listener, so repeated loads leave exactly one listener. Each click
     * logs the analytics event with the current stock name before it toggles.
     */
    public void setupOrderHistoryToggle() {
        cardOpenHistory.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                String stockName1 = getStockName(ProCommonBuyTradeActivity.this);
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "OrderDetails");
                params.putString(AnalyticsKeys.SELECTED_STOCK, stockName1);
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_BUY_TRADE_ORDER_HISTORY_CLICK, params);
                // The label text doubles as the toggle state. When it equals open_order_history,
                // the list is taken as collapsed, so the click shows the recycler container and
                // swaps in the close label and the up arrow. Any other text is taken as expanded
                // and reverses all three changes.
                if (getTxvOpenCloseOrderHistory(ProCommonBuyTradeActivity.this).getText().toString().equalsIgnoreCase(getString(R.string.open_order_history))) {
                    getConstraintRecycler(ProCommonBuyTradeActivity.this).setVisibility(View.VISIBLE);
                    getTxvOpenCloseOrderHistory(ProCommonBuyTradeActivity.this).setText(getResources().getString(R.string.close_order_history));
                    getImgArrowOrderHistory(ProCommonBuyTradeActivity.this).setImageDrawable(ContextCompat.getDrawable(ProCommonBuyTradeActivity.this, R.drawable.ic_arrow___up_circle_blue));
                } else {
                    // Recycler view is visible, collapse it
                    getConstraintRecycler(ProCommonBuyTradeActivity.this).setVisibility(View.GONE);
                    getTxvOpenCloseOrderHistory(ProCommonBuyTradeActivity.this).setText(getResources().getString(R.string.open_order_history));
                    getImgArrowOrderHistory(ProCommonBuyTradeActivity.this).setImageDrawable(ContextCompat.getDrawable(ProCommonBuyTradeActivity.this, R.drawable.ic_arrow___down_circle_blue));
                }
            }
        });
    }

    /**
     * These static accessors take the activity as an argument and return its private fields. The
     * toggle listener above reads the container, the label, the stock name and the arrow through
     * them.
     */
    public static ConstraintLayout getConstraintRecycler(ProCommonBuyTradeActivity activity) {
        return activity.constraintRecycler;
    }

    public static AppCompatTextView getTxvOpenCloseOrderHistory(ProCommonBuyTradeActivity activity) {
        return activity.txvOpenCloseOrderHistory;
    }

    public static String getStockName(ProCommonBuyTradeActivity activity) {
        return activity.stockName;
    }

    public static AppCompatImageView getImgArrowOrderHistory(ProCommonBuyTradeActivity activity) {
        return activity.imgArrowOrderHistory;
    }

    /**
     * Lays out the order card from one order reply and does nothing when the reply or its data is
     * null. It first copies the stock fields and starts a quote request. Then it branches on the
     * status number: values other than 1, 2 and 6 go to the 16, 15 or 7/8/14/29 branches. For 1, 2
     * and 6 it picks the partial-quantity branch when partialQuantity is non-empty and the
     * per-type default branch otherwise. A final pass changes some rows when the intent's order
     * status says partially filled.
     */
    @SuppressLint("SetTextI18n")
    public void showOrderDetails(OrderDetailsResponse response) {

        if (response != null && response.getData() != null) {
            // Each stock field is replaced only by a non-empty value, so a reply that lacks one
            // keeps the previous value. stockPerformer differs. A null performance object clears
            // it, but a present object with an empty value leaves the old text.
            if (response.getData().getSymbol() != null && !response.getData().getSymbol().isEmpty()) {
                stockName = response.getData().getSymbol();
            }
            if (response.getData() != null && response.getData().getCompany() != null) {
                stockDescription = response.getData().getCompany();
            }
            if (response.getData() != null && response.getData().getPerformance() != null) {
                if (response.getData().getPerformance().getValue() != null && !response.getData().getPerformance().getValue().isEmpty()) {
                    stockPerformer = response.getData().getPerformance().getValue();
                }
            } else {
                stockPerformer = "";
            }
            if (response.getData().getStockImage() != null && !response.getData().getStockImage().isEmpty()) {
                stockImage = response.getData().getStockImage();
            }
            if (response.getData().getAppreciateId() != null && !response.getData().getAppreciateId().isEmpty()) {
                appreciateID = response.getData().getAppreciateId();
            }
            // Only the first RIC of the supported list is kept. openTradeFragment sends it under
            // both the "ric" and "ricSymbol" keys, and openAnotherTrade passes it twice as well.
            if (response.getData().getSupportedRicList() != null && !response.getData().getSupportedRicList().isEmpty()) {
                ricSymbolName = response.getData().getSupportedRicList().get(0);
            }
            // companyId is cleared first so that every load sends exactly one id. For example,
            // appreciateID "A1" gives companyIdArray {"A1"}. Because the target array is presized
            // to the list size, toArray fills and returns that same array.
            companyId.clear();
            companyId.add(appreciateID);
            companyIdArray = new String[companyId.size()];
            companyIdArray = companyId.toArray(companyIdArray);
            AppUtils appUtils = new AppUtils();
            // Asks for a rate synchronously by passing null. When a rate comes back, the quote
            // request goes out at once. When the call returns null, no quote request is made here,
            // and only onConversionRateReceived sends one if a rate is delivered through the
            // callback.
            Double conRate = appUtils.requestConversionRate(null, this);
            if (conRate != null) {
                ratesUSD = conRate;

                repository.getRkdQuotes(this, companyIdArray);

            }
            // Nothing below is laid out unless the status exists, b_2.getStatusDisplayText(response) is non-null and
            // the status type is USR (ignoring case). Otherwise only the stock fields and the
            // quote request above have run.
            if (response.getData().getStatusDetails() != null && androidx.activity.b_2.getStatusDisplayText(response) != null
                    && response.getData().getStatusDetails().getType().equalsIgnoreCase("USR")) {
                // Every branch below keys off this one number. 16, 15, and the group 7, 8, 14, 29
                // each get their own colour and rows. Any other value outside 1, 2 and 6 matches
                // no inner branch and leaves the rows as they were, apart from the final partially
                // filled pass.
                int status = response.getData().getStatusDetails().getStatusOrder();
                if (status != 1 && status != 2 && status != 6) {
                    // Status 16 sets bg_00B871 on the status bar and the top strip. It then splits
                    // the order types into market and limit, stop, and MIT. All three hide the
                    // history recycler and show the validity row, and all three reveal the
                    // content, the full stock details button and, for an ACTIVE instrument, the
                    // place-another-order text.
                    if (status == 16) {
                        AppDateUtils.applyStatusBarColor(ProCommonBuyTradeActivity.this, R.color.bg_00B871);
                        viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
                        if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("SELL-LIMIT")) {
                            // For market and limit orders at this status, the trigger, partial and
                            // execute-price rows are hidden. Only the shared rows are filled, and
                            // the totals come from the amount helpers below.
                            constraintTriggerLimit.setVisibility(View.GONE);
                            constraintPartial.setVisibility(View.GONE);
                            constraintExecutePrice.setVisibility(View.GONE);
                            constraintRecycler.setVisibility(View.GONE);
                            constraintValidity.setVisibility(View.VISIBLE);
                            // The company, order number and status rows are each written only when
                            // their guards pass. When a guard fails, the row keeps its layout text
                            // or the value from an earlier load, because nothing clears it first.
                            if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                                androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                            }
                            if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                                tvOrderNumberValue.setText(response.getData().getOrderNumber());
                            }
                            if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                                androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                            }
                            if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                                tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                            }
                            if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                                // The order type from the reply is shown upper-cased, so "limit"
                                // appears as "LIMIT". The header chip keeps the intent's tradeType
                                // text exactly as it was passed.
                                tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                            }
                            // The label goes first. For a sell at status 16, updateTotalKeyLabel
                            // picks estimated_credit_settle. The amount helper then writes the
                            // figure beside that label.
                            updateTotalKeyLabel(response);
                            // Buys go to updateBuyOrderAmounts, which uses the executed price for
                            // both the total and the order amount row. Sells go to
                            // updateTotalAmounts, which at status 16 also uses the executed price
                            // for the total but uses the order price for the order amount row.
                            // When the transaction type is null or empty, neither helper runs.
                            if (response.getData() != null && response.getData().getTransactionType() != null && !response.getData().getTransactionType().isEmpty()) {
                                if (response.getData().getTransactionType().equalsIgnoreCase("buy")) {
                                    updateBuyOrderAmounts(response);
                                } else {
                                    updateTotalAmounts(response);
                                }
                            }
                            // Only GTD and GTC change the validity text; any other value leaves
                            // what was there. GTC shows the label and a newline. The rest is
                            // appended by b_2.appendDaysToExpiry, using the expiry date and the literal pieces "
                            // (" and " days)".
                            if (response.getData() != null && response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                                if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                    tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                                } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                    StringBuilder description = new StringBuilder();
                                    description.append(getResources().getString(R.string.good_till_cancelled));
                                    description.append("\n");
                                    androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                            androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                    "dd MMM, yyyy", description, response,
                                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                    tvValidityValue.setText(description);
                                }
                            }
                            // The estimated fee wins when it is present, and the applied fee is
                            // the fallback. When neither exists, the fee text keeps its earlier
                            // value. For example, a total fee value of "12.5" shows as the rupee
                            // symbol followed by formatAmount(12.5).
                            if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                                StringBuilder feesBuilder = new StringBuilder();
                                feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                                feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                                tvFeesValue.setText(feesBuilder);
                            } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                                StringBuilder feesBuilder = new StringBuilder();
                                feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                                feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                                tvFeesValue.setText(feesBuilder);
                            }
                            // The created-at string is expected in a pattern with six
                            // fractional-second digits and a numeric zone offset. It is shown as
                            // day, short month, year, then a 12-hour time with an am/pm marker.
                            // The conversion is done by AppUtils.convertDateFormat.
                            if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                                tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                        response.getData().getCreatedAt(),
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                        "dd MMM, yyyy hh:mm aa"));
                            }
                            // The history card is shown only for a non-empty list, and the toggle
                            // is attached at the same moment. A null list leaves the card as it
                            // was, and onCreate set it to VISIBLE, so the card stays on screen
                            // without a click listener.
                            if (response.getData().getOrderHistory() != null) {
                                if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                    cardOpenHistory.setVisibility(View.VISIBLE);
                                    setupOrderHistoryToggle();
                                } else {
                                    cardOpenHistory.setVisibility(View.GONE);
                                }
                            }
                            // The scroll content and the order card are only made visible inside
                            // these type branches. A status and type pair that matches no branch
                            // leaves them in whatever state they were in before.
                            nestedOpenTrades.setVisibility(View.VISIBLE);
                            cardBuyTrade.setVisibility(View.VISIBLE);
                            btnFullStockDetails.setVisibility(View.VISIBLE);
                            // The place-another-order text is visible only when the instrument
                            // status is "ACTIVE", compared ignoring case. A null or empty
                            // instrument status leaves its visibility untouched.
                            if (response.getData().getInstrumentStatus() != null && !response.getData().getInstrumentStatus().isEmpty()) {
                                if (response.getData().getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                                    tvPlaceAnotherOrder.setVisibility(View.VISIBLE);
                                } else {
                                    tvPlaceAnotherOrder.setVisibility(View.GONE);
                                }
                            }
                        } else if (tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                                tradeOrderType.equalsIgnoreCase("SELL-STOP")) {
                            constraintExecutePrice.setVisibility(View.GONE);
                            constraintPartial.setVisibility(View.GONE);
                            constraintRecycler.setVisibility(View.GONE);
                            constraintValidity.setVisibility(View.VISIBLE);
                            if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                                androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                            }
                            if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                                tvOrderNumberValue.setText(response.getData().getOrderNumber());
                            }
                            if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                                androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                            }
                            if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                                tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                            }
                            if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                                tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                            }
                            updateTotalKeyLabel(response);
                            updateTotalAmounts(response);
                            if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                                if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                    tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                                } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                    StringBuilder description = new StringBuilder();
                                    description.append(getResources().getString(R.string.good_till_cancelled));
                                    description.append("\n");
                                    androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                            androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                    "dd MMM, yyyy", description, response,
                                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                    tvValidityValue.setText(description);
                                }
                            }
                            // The trigger row shows the stop value. With price mode "2" it shows
                            // the stop price times the requested count, for example stop "12.5"
                            // and count "4" give 50.0. Otherwise it shows the stop price alone.
                            // When the guards fail, the row shows only the rupee symbol.
                            tvTriggerLimit.setText("Trigger Market Order at Price");
                            StringBuilder triggerPriceText = new StringBuilder();
                            triggerPriceText.append(getResources().getString(R.string.rupee_symbol));
                            if (response.getData().getPriceMode().equalsIgnoreCase("2")) {
                                if (response.getData().getStopPrice() != null && response.getData().getStopPriceObject().getStopPrice() != null &&
                                        !response.getData().getStopPriceObject().getStopPrice().isEmpty() && response.getData().getRequestedCount() != null &&
                                        !response.getData().getRequestedCount().isEmpty()) {
                                    double tiggerP = Double.parseDouble(response.getData().getStopPriceObject().getStopPrice());
                                    double quantity = Double.parseDouble(response.getData().getRequestedCount());
                                    double tiggerTotal = quantity * tiggerP;
                                    triggerPriceText.append(NumberFormatUtils.formatAmount(tiggerTotal));
                                }
                            } else {
                                if (response.getData().getStopPrice() != null && !response.getData().getStopPrice().isEmpty()) {
                                    triggerPriceText.append(NumberFormatUtils.formatAmount(Double.parseDouble(response.getData().getStopPrice())));
                                }
                            }
                            tvTriggerLimitValue.setText(triggerPriceText);
                            if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                                StringBuilder feesBuilder = new StringBuilder();
                                feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                                feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                                tvFeesValue.setText(feesBuilder);
                            } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                                StringBuilder feesBuilder = new StringBuilder();
                                feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                                feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                                tvFeesValue.setText(feesBuilder);
                            }
                            if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                                tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                        response.getData().getCreatedAt(),
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                        "dd MMM, yyyy hh:mm aa"));
                            }
                            if (response.getData().getOrderHistory() != null) {
                                if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                    cardOpenHistory.setVisibility(View.VISIBLE);
                                    setupOrderHistoryToggle();
                                } else {
                                    cardOpenHistory.setVisibility(View.GONE);
                                }
                            }
                            nestedOpenTrades.setVisibility(View.VISIBLE);
                            cardBuyTrade.setVisibility(View.VISIBLE);
                            btnFullStockDetails.setVisibility(View.VISIBLE);
                            if (response.getData().getInstrumentStatus() != null && !response.getData().getInstrumentStatus().isEmpty()) {
                                if (response.getData().getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                                    tvPlaceAnotherOrder.setVisibility(View.VISIBLE);
                                } else {
                                    tvPlaceAnotherOrder.setVisibility(View.GONE);
                                }
                            }
                        } else if (tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                            constraintPartial.setVisibility(View.GONE);
                            constraintExecutePrice.setVisibility(View.GONE);
                            constraintRecycler.setVisibility(View.GONE);
                            constraintValidity.setVisibility(View.VISIBLE);
                            if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                                androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                            }
                            if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                                tvOrderNumberValue.setText(response.getData().getOrderNumber());
                            }
                            if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                                androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                            }
                            if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                                tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                            }
                            if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                                tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                            }
                            updateTotalKeyLabel(response);
                            updateTotalAmounts(response);
                            if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                                if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                    tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                                } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                    StringBuilder description = new StringBuilder();
                                    description.append(getResources().getString(R.string.good_till_cancelled));
                                    description.append("\n");
                                    androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                            androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                    "dd MMM, yyyy", description, response,
                                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                    tvValidityValue.setText(description);
                                }
                            }
                            tvTriggerLimit.setText("Trigger price set by you");
                            StringBuilder triggerPriceText = new StringBuilder();
                            triggerPriceText.append(getResources().getString(R.string.rupee_symbol));
                            if (response.getData().getPriceMode().equalsIgnoreCase("2")) {
                                if (response.getData().getPriceObject() != null && response.getData().getPriceObject().getPrice() != null &&
                                        !response.getData().getPriceObject().getPrice().isEmpty()) {
                                    double tiggerP = Double.parseDouble(response.getData().getPriceObject().getPrice());
                                    double quantity = Double.parseDouble(response.getData().getRequestedCount());
                                    double tiggerTotal = quantity * tiggerP;
                                    triggerPriceText.append(NumberFormatUtils.formatAmount(tiggerTotal));
                                }
                            } else {
                                if (response.getData().getPrice() != null && !response.getData().getPrice().isEmpty()) {
                                    triggerPriceText.append(NumberFormatUtils.formatAmount(Double.parseDouble(response.getData().getPrice())));
                                }
                            }
                            tvTriggerLimitValue.setText(triggerPriceText);
                            if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                                StringBuilder feesBuilder = new StringBuilder();
                                feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                                feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                                tvFeesValue.setText(feesBuilder);
                            } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                                StringBuilder feesBuilder = new StringBuilder();
                                feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                                feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                                tvFeesValue.setText(feesBuilder);
                            }
                            if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                                tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                        response.getData().getCreatedAt(),
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                        "dd MMM, yyyy hh:mm aa"));
                            }
                            if (response.getData().getOrderHistory() != null) {
                                if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                    cardOpenHistory.setVisibility(View.VISIBLE);
                                    setupOrderHistoryToggle();
                                } else {
                                    cardOpenHistory.setVisibility(View.GONE);
                                }
                            }
                            nestedOpenTrades.setVisibility(View.VISIBLE);
                            cardBuyTrade.setVisibility(View.VISIBLE);
                            btnFullStockDetails.setVisibility(View.VISIBLE);
                            if (response.getData().getInstrumentStatus() != null && !response.getData().getInstrumentStatus().isEmpty()) {
                                if (response.getData().getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                                    tvPlaceAnotherOrder.setVisibility(View.VISIBLE);
                                } else {
                                    tvPlaceAnotherOrder.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (status == 15) {
                        AppDateUtils.applyStatusBarColor(ProCommonBuyTradeActivity.this, R.color.bg_EA3636);
                        viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_EA3636));
                        ivMoreInfoDetail.setVisibility(View.VISIBLE);
                        // The current constraints of the status row are cloned, two percent widths
                        // are changed, and the set is applied back. The status text gets 0.4 and
                        // the icon 0.1 of the parent's width, so the icon fits without pushing the
                        // text out.
                        ConstraintSet set = new ConstraintSet();
                        set.clone(constraintCompleteStatus);
                        set.getConstraint(tvOrderCompleteStatusValue.getId()).layout.widthPercent = 0.4f;
                        set.getConstraint(ivMoreInfoDetail.getId()).layout.widthPercent = 0.1f;
                        set.applyTo(constraintCompleteStatus);
                        // The listener captures this reply object, so it shows the texts from the
                        // load that set it, and the next load replaces it. The sheet opens only
                        // when both the display text and the status message are non-empty.
                        // Otherwise the click only logs the analytics event.
                        ivMoreInfoDetail.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                androidx.datastore.preferences.b_2.logInfoClick("OrderDetails", "StatusInfo");

                                if (response.getData().getStatusDetails() != null && androidx.activity.b_2.getStatusDisplayText(response) != null &&
                                        !response.getData().getStatusDetails().getDisplayText().isEmpty() && response.getData().getStatusMessage() != null &&
                                        !response.getData().getStatusMessage().isEmpty()) {
                                    showMessageSheet(ProCommonBuyTradeActivity.this,
                                            androidx.activity.b_2.getStatusDisplayText(response), response.getData().getStatusMessage());
                                }
                            }
                        });
                        // At status 15 all eight order types share one layout. The trigger,
                        // partial and execute-price rows and the action buttons are hidden.
                        // Validity is fixed to "N/A" and fees to "-". No total label or amount is
                        // computed, so those rows keep any earlier values.
                        if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                                tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                                tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("SELL-LIMIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-STOP") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                            constraintTriggerLimit.setVisibility(View.GONE);
                            constraintPartial.setVisibility(View.GONE);
                            constraintExecutePrice.setVisibility(View.GONE);
                            constraintButtons.setVisibility(View.GONE);
                            if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                                androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                            }
                            if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                                tvOrderNumberValue.setText(response.getData().getOrderNumber());
                            }
                            if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                                androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                            }
                            if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                                tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                            }
                            if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                                tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                            }
                            tvValidityValue.setText("N/A");
                            tvFeesValue.setText("-");
                            if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                                tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                        response.getData().getCreatedAt(),
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                        "dd MMM, yyyy hh:mm aa"));
                            }
                            if (response.getData().getOrderHistory() != null) {
                                if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                    cardOpenHistory.setVisibility(View.VISIBLE);
                                    setupOrderHistoryToggle();
                                } else {
                                    cardOpenHistory.setVisibility(View.GONE);
                                }
                            }
                            nestedOpenTrades.setVisibility(View.VISIBLE);
                            cardBuyTrade.setVisibility(View.VISIBLE);
                            btnFullStockDetails.setVisibility(View.VISIBLE);
                        }
                    } else if (status == 7 || status == 8 || status == 14 || status == 29) {
                        AppDateUtils.applyStatusBarColor(ProCommonBuyTradeActivity.this, R.color.bg_EA3636);
                        viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_EA3636));
                        ivMoreInfoDetail.setVisibility(View.VISIBLE);
                        ConstraintSet set = new ConstraintSet();
                        set.clone(constraintCompleteStatus);
                        set.getConstraint(tvOrderCompleteStatusValue.getId()).layout.widthPercent = 0.4f; // 40% width for the text
                        set.getConstraint(ivMoreInfoDetail.getId()).layout.widthPercent = 0.1f;         // 10% width for the image
                        set.applyTo(constraintCompleteStatus);
                        updateTotalAmounts(response);
                        ivMoreInfoDetail.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                androidx.datastore.preferences.b_2.logInfoClick("OrderDetails", "StatusInfo");
                                if (response.getData().getStatusDetails() != null && androidx.activity.b_2.getStatusDisplayText(response) != null &&
                                        !response.getData().getStatusDetails().getDisplayText().isEmpty() && response.getData().getStatusMessage() != null &&
                                        !response.getData().getStatusMessage().isEmpty()) {
                                    showMessageSheet(ProCommonBuyTradeActivity.this,
                                            androidx.activity.b_2.getStatusDisplayText(response), response.getData().getStatusMessage());
                                }
                            }
                        });
                        if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                                tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                                tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                                tradeOrderType.equalsIgnoreCase("SELL-LIMIT") ||
                                tradeOrderType.equalsIgnoreCase("SELL-STOP") ||
                                tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                            constraintTriggerLimit.setVisibility(View.GONE);
                            constraintPartial.setVisibility(View.GONE);
                            constraintExecutePrice.setVisibility(View.GONE);
                            constraintButtons.setVisibility(View.GONE);
                            // In this group, validity follows the reply's time-in-force setting
                            // instead of a fixed "N/A". The fee row reads only the applied fee and
                            // falls back to "-", so an estimated fee is never shown for these
                            // statuses.
                            if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                                androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                            }
                            if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                                tvOrderNumberValue.setText(response.getData().getOrderNumber());
                            }
                            if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                                androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                            }
                            if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                                tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                            }
                            if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                                tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                            }
                            if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                                if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                    tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                                } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                    StringBuilder description = new StringBuilder();
                                    description.append(getResources().getString(R.string.good_till_cancelled));
                                    description.append("\n");
                                    androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                            androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                    "dd MMM, yyyy", description, response,
                                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                    tvValidityValue.setText(description);
                                }
                            }
                            if (response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                                StringBuilder feesBuilder = new StringBuilder();
                                feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                                feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(String.valueOf(response.getData().getAppliedFee().getTotalFee().getValue()))));
                                tvFeesValue.setText(feesBuilder);
                            } else {
                                tvFeesValue.setText("-");
                            }
                            if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                                tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                        response.getData().getCreatedAt(),
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                        "dd MMM, yyyy hh:mm aa"));
                            }
                            if (response.getData().getOrderHistory() != null) {
                                if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                    cardOpenHistory.setVisibility(View.VISIBLE);
                                    setupOrderHistoryToggle();
                                } else {
                                    cardOpenHistory.setVisibility(View.GONE);
                                }
                            }
                            nestedOpenTrades.setVisibility(View.VISIBLE);
                            cardBuyTrade.setVisibility(View.VISIBLE);
                            btnFullStockDetails.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (response.getData().getPartialQuantity() != null && !response.getData().getPartialQuantity().isEmpty()) {
                    AppDateUtils.applyStatusBarColor(ProCommonBuyTradeActivity.this, R.color.partially_filled);
                    viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.partially_filled));
                    if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                            tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("SELL-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-STOP") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                        constraintTriggerLimit.setVisibility(View.GONE);
                        if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                            androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                        }
                        if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                            tvOrderNumberValue.setText(response.getData().getOrderNumber());
                        }
                        if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                            androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                        }
                        if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                            tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                        }
                        if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                            tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                        }
                        updateTotalKeyLabel(response);
                        updateTotalAmounts(response);
                        if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                            if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                StringBuilder description = new StringBuilder();
                                description.append(getResources().getString(R.string.good_till_cancelled));
                                description.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                "dd MMM, yyyy", description, response,
                                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                tvValidityValue.setText(description);
                            }
                        }
                        // Both partial values are shown as the raw reply strings, with no number
                        // formatting and no rupee symbol. This differs from the amount rows, which
                        // go through NumberFormatUtils.
                        if (response.getData().getPartialQuantity() != null && !response.getData().getPartialQuantity().isEmpty()) {
                            tvQtyValue.setText(response.getData().getPartialQuantity());
                        }
                        if (response.getData().getExecutedAtPrice() != null && !response.getData().getExecutedAtPrice().isEmpty()) {
                            tvExecuteAtPriceValue.setText(response.getData().getExecutedAtPrice());
                        }
                        if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        }
                        if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                            tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                    response.getData().getCreatedAt(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                    "dd MMM, yyyy hh:mm aa"));
                        }
                        if (response.getData().getOrderHistory() != null) {
                            if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                cardOpenHistory.setVisibility(View.VISIBLE);
                                setupOrderHistoryToggle();
                            } else {
                                cardOpenHistory.setVisibility(View.GONE);
                            }
                        }
                        nestedOpenTrades.setVisibility(View.VISIBLE);
                        cardBuyTrade.setVisibility(View.VISIBLE);
                        btnFullStockDetails.setVisibility(View.VISIBLE);
                        if (response.getData().getInstrumentStatus() != null && !response.getData().getInstrumentStatus().isEmpty()) {
                            if (response.getData().getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                                tvPlaceAnotherOrder.setVisibility(View.VISIBLE);
                            } else {
                                tvPlaceAnotherOrder.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    AppDateUtils.applyStatusBarColor(ProCommonBuyTradeActivity.this, R.color.bg_00B871);
                    viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
                    if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MARKET")) {
                        constraintTriggerLimit.setVisibility(View.GONE);
                        constraintPartial.setVisibility(View.GONE);
                        constraintExecutePrice.setVisibility(View.GONE);
                        if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                            androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                        }
                        if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                            tvOrderNumberValue.setText(response.getData().getOrderNumber());
                        }
                        if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                            androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                        }
                        if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                            tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                        }
                        if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                            tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                        }
                        updateTotalKeyLabel(response);
                        updateTotalAmounts(response);
                        if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                            if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                StringBuilder description = new StringBuilder();
                                description.append(getResources().getString(R.string.good_till_cancelled));
                                description.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                "dd MMM, yyyy", description, response,
                                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                tvValidityValue.setText(description);
                            }
                        }
                        if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        }
                        if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                            tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                    response.getData().getCreatedAt(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                    "dd MMM, yyyy hh:mm aa"));
                        }
                        if (response.getData().getOrderHistory() != null) {
                            if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                cardOpenHistory.setVisibility(View.VISIBLE);
                                setupOrderHistoryToggle();
                            } else {
                                cardOpenHistory.setVisibility(View.GONE);
                            }
                        }
                        nestedOpenTrades.setVisibility(View.VISIBLE);
                        cardBuyTrade.setVisibility(View.VISIBLE);
                    } else if (tradeOrderType.equalsIgnoreCase("BUY-LIMIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-LIMIT")) {
                        // Only SELL-LIMIT changes the execute label, to the "or higher" text.
                        // BUY-LIMIT keeps the label from the layout. The limit branch is the only
                        // default branch that keeps the execute-price row visible.
                        if (tradeOrderType.equalsIgnoreCase("SELL-LIMIT")) {
                            tvExecutePrice.setText(getResources().getString(R.string.execute_at_price_or_higher));
                        }
                        constraintTriggerLimit.setVisibility(View.GONE);
                        constraintPartial.setVisibility(View.GONE);
                        if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                            androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                        }
                        if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                            tvOrderNumberValue.setText(response.getData().getOrderNumber());
                        }
                        if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                            androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                        }
                        if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                            tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                        }
                        if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                            tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                        }
                        updateTotalKeyLabel(response);
                        updateTotalAmounts(response);
                        if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                            if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                StringBuilder description = new StringBuilder();
                                description.append(getResources().getString(R.string.good_till_cancelled));
                                description.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                "dd MMM, yyyy", description, response,
                                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                tvValidityValue.setText(description);
                            }
                        }
                        // With price mode "2", the execute price is the limit price times the
                        // requested count, for example "100" and "3" give 300.0. Otherwise it is
                        // the limit price alone. Unlike the trigger rows, the text is set only
                        // when the guards pass, so a failed guard leaves the earlier text in
                        // place.
                        StringBuilder priceBuilder = new StringBuilder();
                        priceBuilder.append(getResources().getString(R.string.rupee_symbol));
                        if (response.getData().getPriceMode().equalsIgnoreCase("2")) {
                            if (response.getData().getLimitPrice() != null && response.getData().getLimitPriceObject().getLimitPrice() != null &&
                                    !response.getData().getLimitPriceObject().getLimitPrice().isEmpty() && response.getData().getRequestedCount() != null &&
                                    !response.getData().getRequestedCount().isEmpty()) {
                                double tiggerP = Double.parseDouble(response.getData().getLimitPriceObject().getLimitPrice());
                                double quantity = Double.parseDouble(response.getData().getRequestedCount());
                                double tiggerTotal = quantity * tiggerP;
                                priceBuilder.append(NumberFormatUtils.formatAmount(tiggerTotal));
                                tvExecutePriceValue.setText(priceBuilder);
                            }
                        } else {
                            if (response.getData().getLimitPrice() != null && !response.getData().getLimitPrice().isEmpty()) {
                                priceBuilder.append(NumberFormatUtils.formatAmount(Double.parseDouble(response.getData().getLimitPrice())));
                                tvExecutePriceValue.setText(priceBuilder);
                            }
                        }
                        if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        }
                        if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                            tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                    response.getData().getCreatedAt(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                    "dd MMM, yyyy hh:mm aa"));
                        }
                        if (response.getData().getOrderHistory() != null) {
                            if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                cardOpenHistory.setVisibility(View.VISIBLE);
                                setupOrderHistoryToggle();
                            } else {
                                cardOpenHistory.setVisibility(View.GONE);
                            }
                        }
                        nestedOpenTrades.setVisibility(View.VISIBLE);
                        cardBuyTrade.setVisibility(View.VISIBLE);
                    } else if (tradeOrderType.equalsIgnoreCase("BUY-STOP") ||
                            tradeOrderType.equalsIgnoreCase("SELL-STOP")) {
                        constraintExecutePrice.setVisibility(View.GONE);
                        constraintPartial.setVisibility(View.GONE);
                        if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                            androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                        }
                        if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                            tvOrderNumberValue.setText(response.getData().getOrderNumber());
                        }
                        if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                            androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                        }
                        if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                            tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                        }
                        if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                            tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                        }
                        updateTotalKeyLabel(response);
                        updateTotalAmounts(response);
                        if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                            if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                StringBuilder description = new StringBuilder();
                                description.append(getResources().getString(R.string.good_till_cancelled));
                                description.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                "dd MMM, yyyy", description, response,
                                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                tvValidityValue.setText(description);
                            }
                        }
                        tvTriggerLimit.setText("Trigger Market Order at Price");
                        StringBuilder triggerPriceText = new StringBuilder();
                        triggerPriceText.append(getResources().getString(R.string.rupee_symbol));
                        if (response.getData().getPriceMode().equalsIgnoreCase("2")) {
                            if (response.getData().getStopPrice() != null && response.getData().getStopPriceObject().getStopPrice() != null &&
                                    !response.getData().getStopPriceObject().getStopPrice().isEmpty() && response.getData().getRequestedCount() != null &&
                                    !response.getData().getRequestedCount().isEmpty()) {
                                double tiggerP = Double.parseDouble(response.getData().getStopPriceObject().getStopPrice());
                                double quantity = Double.parseDouble(response.getData().getRequestedCount());
                                double tiggerTotal = quantity * tiggerP;
                                triggerPriceText.append(NumberFormatUtils.formatAmount(tiggerTotal));
                            }
                        } else {
                            if (response.getData().getStopPrice() != null && !response.getData().getStopPrice().isEmpty()) {
                                triggerPriceText.append(NumberFormatUtils.formatAmount(Double.parseDouble(response.getData().getStopPrice())));
                            }
                        }
                        tvTriggerLimitValue.setText(triggerPriceText);
                        if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        }
                        if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                            tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                    response.getData().getCreatedAt(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                    "dd MMM, yyyy hh:mm aa"));
                        }
                        if (response.getData().getOrderHistory() != null) {
                            if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                cardOpenHistory.setVisibility(View.VISIBLE);
                                setupOrderHistoryToggle();
                            } else {
                                cardOpenHistory.setVisibility(View.GONE);
                            }
                        }
                        nestedOpenTrades.setVisibility(View.VISIBLE);
                        cardBuyTrade.setVisibility(View.VISIBLE);
                    } else if (tradeOrderType.equalsIgnoreCase("BUY-MIT") ||
                            tradeOrderType.equalsIgnoreCase("SELL-MIT")) {
                        constraintPartial.setVisibility(View.GONE);
                        constraintExecutePrice.setVisibility(View.GONE);
                        if (response.getData().getCompany() != null && !androidx.appcompat.app.l_2.isCompanyEmpty(response)) {
                            androidx.appcompat.app.l_2.setCompanyText(response, tvCompanyNameValue);
                        }
                        if (response.getData().getOrderNumber() != null && !response.getData().getOrderNumber().isEmpty()) {
                            tvOrderNumberValue.setText(response.getData().getOrderNumber());
                        }
                        if (response.getData().getStatusDetails() != null && androidx.appcompat.app.l_2.getStatusDisplayText(response) != null && !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {
                            androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                        }
                        if (response.getData().getExchangeOrderNumber() != null && !response.getData().getExchangeOrderNumber().isEmpty()) {
                            tvExchangeOrderNumberValue.setText(response.getData().getExchangeOrderNumber());
                        }
                        if (response.getData().getOrderType() != null && !response.getData().getOrderType().isEmpty()) {
                            tvOrderTypeValue.setText(response.getData().getOrderType().toUpperCase());
                        }
                        updateTotalKeyLabel(response);
                        updateTotalAmounts(response);
                        if (response.getData().getTimeInForce() != null && !androidx.activity.b_2.isTimeInForceEmpty(response)) {
                            if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {
                                tvValidityValue.setText(getResources().getString(R.string.good_for_the_day));
                            } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {
                                StringBuilder description = new StringBuilder();
                                description.append(getResources().getString(R.string.good_till_cancelled));
                                description.append("\n");
                                androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                "dd MMM, yyyy", description, response,
                                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");
                                tvValidityValue.setText(description);
                            }
                        }
                        tvTriggerLimit.setText("Trigger Market Order at Price");
                        StringBuilder triggerPriceText = new StringBuilder();
                        triggerPriceText.append(getResources().getString(R.string.rupee_symbol));
                        if (response.getData().getPriceMode().equalsIgnoreCase("2")) {
                            if (response.getData().getPriceObject() != null && response.getData().getPriceObject().getPrice() != null &&
                                    !response.getData().getPriceObject().getPrice().isEmpty() && response.getData().getRequestedCount() != null &&
                                    !response.getData().getRequestedCount().isEmpty()) {
                                double tiggerP = Double.parseDouble(response.getData().getPriceObject().getPrice());
                                double quantity = Double.parseDouble(response.getData().getRequestedCount());
                                double tiggerTotal = quantity * tiggerP;
                                triggerPriceText.append(NumberFormatUtils.formatAmount(tiggerTotal));
                            }
                        } else {
                            if (response.getData().getPrice() != null && !response.getData().getPrice().isEmpty()) {
                                triggerPriceText.append(NumberFormatUtils.formatAmount(Double.parseDouble(response.getData().getPrice())));
                            }
                        }
                        tvTriggerLimitValue.setText(triggerPriceText);
                        if (response.getData() != null && response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getEstimatedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        } else if (response.getData() != null && response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                            StringBuilder feesBuilder = new StringBuilder();
                            feesBuilder.append(getResources().getString(R.string.rupee_symbol));
                            feesBuilder.append(NumberFormatUtils.formatAmount(Double.valueOf(response.getData().getAppliedFee().getTotalFee().getValue())));
                            tvFeesValue.setText(feesBuilder);
                        }
                        if (response.getData().getCreatedAt() != null && !androidx.appcompat.widget.k_2.isCreatedAtEmpty(response)) {
                            tvOrderDateTimeValue.setText(AppUtils.convertDateFormat(
                                    response.getData().getCreatedAt(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                    "dd MMM, yyyy hh:mm aa"));
                        }
                        if (response.getData().getOrderHistory() != null) {
                            if (!response.getData().getOrderHistory().isEmpty() && response.getData().getOrderHistory().size() > 0) {
                                cardOpenHistory.setVisibility(View.VISIBLE);
                                setupOrderHistoryToggle();
                            } else {
                                cardOpenHistory.setVisibility(View.GONE);
                            }
                        }
                        nestedOpenTrades.setVisibility(View.VISIBLE);
                        cardBuyTrade.setVisibility(View.VISIBLE);
                    }
                }

                // This pass runs after the branches above, but only when the status is 16, 14 or
                // 29 and the intent's "order_status" extra equals "Partially Filled", ignoring
                // case. It reads the stored intent value, not the reply. It then overwrites the
                // colour, the quantity, the fees, the status text, the info listener and the
                // validity row.
                if (status == 16 || status == 14 || status == 29) {
                    String orderStatus = this.orderStatus;
                    if (orderStatus != null && orderStatus.equalsIgnoreCase("Partially Filled")) {

                        // quantity filled safely
                        double qtyFilledVal = (response.getData().getFilledCount() != null)
                                ? Double.parseDouble(response.getData().getFilledCount())
                                : 0.0;

                        // Runs for buys and sells alike. updateBuyOrderAmounts branches on the
                        // transaction type for the total, and it computes the order amount row
                        // from the executed price times the requested count.
                        updateBuyOrderAmounts(response);

                        // Failures while colouring or formatting the quantity are printed and
                        // skipped. The fee, status text, info listener and validity steps below
                        // still run.
                        try {
                            AppDateUtils.applyStatusBarColor(
                                    ProCommonBuyTradeActivity.this,
                                    R.color.partially_filled
                            );

                            viewTop.setBackgroundColor(ContextCompat.getColor(
                                    this,
                                    R.color.partially_filled
                            ));

                            // filled quantity shown as "filled/total"
                            if (response.getData().getRequestedCount() != null) {

                                // The header quantity becomes filled over total. For example, a
                                // filled count of 3 and a requested count "10" give the
                                // formatPlainDecimal text of each, joined by "/", such as "3/10".
                                // This replaces the value onCreate built from the tradeQuantity
                                // extra.
                                String totalQtyFormatted =
                                        NumberFormatUtils.formatPlainDecimal(
                                                Double.valueOf(response.getData().getRequestedCount())
                                        );

                                txvTradesQuantityValue.setText(

                                        NumberFormatUtils.formatPlainDecimal(qtyFilledVal) +
                                                "/" +
                                                totalQtyFormatted
                                );
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only the applied fee is read here, and "-" is written when it is
                        // missing. Any estimated fee shown by an earlier branch is therefore
                        // replaced.
                        if (response.getData().getAppliedFee() != null &&
                                response.getData().getAppliedFee().getTotalFee().getValue() != null) {

                            StringBuilder feesBuilder = new StringBuilder();

                            feesBuilder.append(
                                    getResources().getString(R.string.rupee_symbol)
                            );

                            feesBuilder.append(
                                    NumberFormatUtils.formatAmount(
                                            Double.valueOf(
                                                    String.valueOf(
                                                            response.getData()
                                                                    .getAppliedFee()
                                                                    .getTotalFee()
                                                                    .getValue()
                                                    )
                                            )
                                    )
                            );

                            tvFeesValue.setText(feesBuilder);

                        } else {
                            tvFeesValue.setText("-");
                        }

                        if (response.getData().getStatusDetails() != null &&
                                androidx.appcompat.app.l_2.getStatusDisplayText(response) != null &&
                                !androidx.appcompat.app.l_2.isStatusDisplayTextEmpty(response)) {

                            androidx.appcompat.widget.k_2.setStatusDisplayText(response, tvOrderCompleteStatusValue);
                        }

                        // The info listener is replaced with a fixed header and description. This
                        // block does not change the icon's visibility. Statuses 14 and 29 made the
                        // icon visible above, but the status 16 branch did not, so the shown code
                        // never makes the icon visible on that path.
                        ivMoreInfoDetail.setOnClickListener(
                                new DebouncedClickListener() {

                                    @Override
                                    public void onDebouncedClick(View v) {

                                        androidx.datastore.preferences.b_2.logInfoClick(
                                                "OrderDetails",
                                                "StatusInfo"
                                        );

                                        String description =
                                                "Your order was Partially Filled";

                                        String header = "Partially Filled";

                                        showMessageSheet(
                                                ProCommonBuyTradeActivity.this,
                                                header,
                                                description
                                        );
                                    }
                                });

                        // The validity row is rebuilt with the same time-in-force rules as the
                        // branches above, so GTD and GTC give their texts and any other value
                        // leaves the row unchanged.
                        if (response.getData().getTimeInForce() != null &&
                                !androidx.activity.b_2.isTimeInForceEmpty(response)) {

                            if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTD")) {

                                tvValidityValue.setText(
                                        getResources().getString(
                                                R.string.good_for_the_day
                                        )
                                );

                            } else if (androidx.appcompat.widget.k_2.isTimeInForce(response, "GTC")) {

                                StringBuilder description =
                                        new StringBuilder();

                                description.append(
                                        getResources().getString(
                                                R.string.good_till_cancelled
                                        )
                                );

                                description.append("\n");

                                androidx.activity.b_2.appendDaysToExpiry(response, description, "  (",
                                        androidx.activity.b_2.appendDateAndConvertCreatedAt(response.getData().getExpiry(), "yyyy-MM-dd",
                                                "dd MMM, yyyy", description, response,
                                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "yyyy-MM-dd"), " days)");

                                tvValidityValue.setText(description);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Fills the total row and the order amount row from the executed price. The fee is the
     * estimated fee, else the applied fee, else 0. The total is the requested count times the
     * executed price, plus the fee for a buy and minus it otherwise. For example, count "5", price
     * "200" and fee "15" give 1015.0 for a buy and 985.0 for a sell. The status is not consulted.
     */
    @SuppressLint("SetTextI18n")
    public void updateBuyOrderAmounts(OrderDetailsResponse response) {

        constraint_total_key.setVisibility(View.VISIBLE);

        double tFees = 0;

        if (response != null) {

            if (response.getData() != null) {

                if (response.getData().getEstimatedFee() != null &&
                        androidx.activity.b_2.getTotalFee(response) != null &&
                        androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {

                    // The fee value is parsed with Double.parseDouble. A non-numeric fee string
                    // throws here, before either row is written.
                    tFees = Double.parseDouble(response.getData().getEstimatedFee().getTotalFee().getValue());

                } else if (response.getData().getAppliedFee() != null &&
                        response.getData().getAppliedFee().getTotalFee() != null &&
                        response.getData().getAppliedFee().getTotalFee().getValue() != null) {

                    tFees = Double.parseDouble(response.getData().getAppliedFee().getTotalFee().getValue());
                }

                if (response.getData().getTransactionType() != null &&
                        !response.getData().getTransactionType().isEmpty()) {

                    if (response.getData().getTransactionType().equalsIgnoreCase("buy")) {

                        if (response.getData().getExecutedAtPriceObject() != null &&
                                response.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null &&
                                !response.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty() &&
                                response.getData().getRequestedCount() != null &&
                                !response.getData().getRequestedCount().isEmpty()) {

                            double totalQuantity =
                                    Double.parseDouble(response.getData().getExecutedAtPriceObject().getExecutedAtPrice());

                            double perprice =
                                    Double.parseDouble(response.getData().getRequestedCount());

                            double totalOrderValue =
                                    (perprice * totalQuantity) + tFees;

                            // The text is set only when both the executed price and the requested
                            // count are present and non-empty. Otherwise the total row keeps its
                            // earlier value, even though the row was just made visible.
                            txvTotalKeyValue.setText(
                                    getResources().getString(R.string.rupee_symbol) +
                                            NumberFormatUtils.formatAmount(totalOrderValue)
                            );
                        }

                    } else {

                        if (response.getData().getExecutedAtPriceObject() != null &&
                                response.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null &&
                                !response.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty() &&
                                response.getData().getRequestedCount() != null &&
                                !response.getData().getRequestedCount().isEmpty()) {

                            double finalTotalQuantity =
                                    Double.parseDouble(response.getData().getExecutedAtPriceObject().getExecutedAtPrice());

                            double finalperprice =
                                    Double.parseDouble(response.getData().getRequestedCount());

                            double totalOrderValue =
                                    (finalperprice * finalTotalQuantity) - tFees;

                            txvTotalKeyValue.setText(
                                    getResources().getString(R.string.rupee_symbol) +
                                            NumberFormatUtils.formatAmount(totalOrderValue)
                            );
                        }
                    }
                }
            }
        }

        // Market orders hide the order amount row. Every other type shows it as the requested
        // count times the executed price, with no fee added. With the numbers above that is
        // 1000.0. These two reads have no null guards of their own.
        if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") ||
                tradeOrderType.equalsIgnoreCase("SELL-MARKET")) {

            constraintOrderAmount.setVisibility(View.GONE);

        } else {

            constraintOrderAmount.setVisibility(View.VISIBLE);

            StringBuilder amountBuilder = new StringBuilder();

            amountBuilder.append(
                    getResources().getString(R.string.rupee_symbol));

            double recProViewMinQty =
                    Double.parseDouble(response.getData().getExecutedAtPriceObject().getExecutedAtPrice());

            double price =
                    Double.parseDouble(response.getData().getRequestedCount());

            double recProViewAbsMinQty =
                    price * recProViewMinQty;

            amountBuilder.append(
                    NumberFormatUtils.formatAmount(recProViewAbsMinQty)
            );

            tvOrderAmountValue.setText(amountBuilder);
        }
    }

    /**
     * Sets only the label of the total row. Buys get total_order_amount. Sells and any other
     * non-empty type get estimated_credit, or estimated_credit_settle at status 16. A null or
     * empty transaction type leaves the label unchanged.
     */
    public void updateTotalKeyLabel(OrderDetailsResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().getTransactionType() != null && !response.getData().getTransactionType().isEmpty()) {
                    if (response.getData().getTransactionType().equalsIgnoreCase("buy")) {
                        txvTotalKey.setText(getResources().getString(R.string.total_order_amount));
                    } else {
                        int status = response.getData().getStatusDetails().getStatusOrder();
                        if (status != 16) {
                            txvTotalKey.setText(getResources().getString(R.string.estimated_credit));
                        } else {
                            txvTotalKey.setText(getResources().getString(R.string.estimated_credit_settle));
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like updateBuyOrderAmounts, but the price depends on the status. Below or above 16 it
     * uses the order price, and at 16 it uses the executed price. For example, status 7, a sell,
     * price "250", count "2" and applied fee "10" give a total of 490.0.
     */
    @SuppressLint("SetTextI18n")
    public void updateTotalAmounts(OrderDetailsResponse response) {
        constraint_total_key.setVisibility(View.VISIBLE);

        double tFees = 0;

        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().getEstimatedFee() != null && androidx.activity.b_2.getTotalFee(response) != null && androidx.appcompat.widget.k_2.getTotalFeeValue(response) != null) {
                    tFees = Double.parseDouble(response.getData().getEstimatedFee().getTotalFee().getValue());
                } else if (response.getData().getAppliedFee() != null && response.getData().getAppliedFee().getTotalFee() != null && response.getData().getAppliedFee().getTotalFee().getValue() != null) {
                    tFees = Double.parseDouble(response.getData().getAppliedFee().getTotalFee().getValue());
                }
                if (response.getData().getTransactionType() != null && !response.getData().getTransactionType().isEmpty()) {
                    // The status is read from statusDetails with no null check on it, inside the
                    // block that requires a transaction type. The buy or sell sign of the fee is
                    // the same on both sides of this split.
                    int status = response.getData().getStatusDetails().getStatusOrder();
                    if (status != 16) {
                        if (response.getData().getTransactionType().equalsIgnoreCase("buy")) {
                            if (response.getData().getPriceObject() != null && response.getData().getPriceObject().getPrice() != null && !response.getData().getPriceObject().getPrice().isEmpty() &&
                                    response.getData().getRequestedCount() != null && !response.getData().getRequestedCount().isEmpty()) {
                                double finalTotalQuantity = Double.parseDouble(response.getData().getPriceObject().getPrice());
                                double finalperprice = Double.parseDouble(response.getData().getRequestedCount());
                                double totalOrderValue = (finalperprice * finalTotalQuantity) + tFees;
                                txvTotalKeyValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalOrderValue));
                            }
                        } else {
                            if (response.getData().getPriceObject() != null && response.getData().getPriceObject().getPrice() != null && !response.getData().getPriceObject().getPrice().isEmpty() &&
                                    response.getData().getRequestedCount() != null && !response.getData().getRequestedCount().isEmpty()) {
                                double finalTotalQuantity = Double.parseDouble(response.getData().getPriceObject().getPrice());
                                double finalperprice = Double.parseDouble(response.getData().getRequestedCount());
                                double totalOrderValue = (finalperprice * finalTotalQuantity) - tFees;
                                txvTotalKeyValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalOrderValue));
                            }
                        }
                    } else {
                        if (response.getData().getTransactionType().equalsIgnoreCase("buy")) {
                            if (response.getData().getExecutedAtPriceObject() != null && response.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null && !response.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty() &&
                                    response.getData().getRequestedCount() != null && !response.getData().getRequestedCount().isEmpty()) {
                                double finalTotalQuantity = Double.parseDouble(response.getData().getExecutedAtPriceObject().getExecutedAtPrice());
                                double finalperprice = Double.parseDouble(response.getData().getRequestedCount());
                                double totalOrderValue = (finalperprice * finalTotalQuantity) + tFees;
                                txvTotalKeyValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalOrderValue));
                            }
                        } else {
                            if (response.getData().getExecutedAtPriceObject() != null && response.getData().getExecutedAtPriceObject().getExecutedAtPrice() != null && !response.getData().getExecutedAtPriceObject().getExecutedAtPrice().isEmpty() &&
                                    response.getData().getRequestedCount() != null && !response.getData().getRequestedCount().isEmpty()) {
                                double finalTotalQuantity = Double.parseDouble(response.getData().getExecutedAtPriceObject().getExecutedAtPrice());
                                double finalperprice = Double.parseDouble(response.getData().getRequestedCount());
                                double totalOrderValue = (finalperprice * finalTotalQuantity) - tFees;
                                txvTotalKeyValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(totalOrderValue));
                            }
                        }
                    }
                }
            }
        }

        // Outside market orders, the order amount row always uses the order price times the
        // requested count, even at status 16. With the example above it shows 500.0.
        // updateBuyOrderAmounts uses the executed price here instead.
        if (tradeOrderType.equalsIgnoreCase("BUY-MARKET") || tradeOrderType.equalsIgnoreCase("SELL-MARKET")) {
            constraintOrderAmount.setVisibility(View.GONE);
        } else {
            constraintOrderAmount.setVisibility(View.VISIBLE);
            StringBuilder orderAmountBuilder = new StringBuilder();
            orderAmountBuilder.append(getResources().getString(R.string.rupee_symbol));
            double recProViewMinQty = Double.parseDouble(response.getData().getPriceObject().getPrice());
            double price = Double.parseDouble(response.getData().getRequestedCount());
            double recProViewAbsMinQty = price * recProViewMinQty;
            orderAmountBuilder.append(NumberFormatUtils.formatAmount(recProViewAbsMinQty));
            tvOrderAmountValue.setText(orderAmountBuilder);
        }
    }


    /**
     * Handles string replies. The overlay is hidden first for every endpoint. Company info, invite
     * tracker and cancel replies are shown as a short toast. A string reply for order details is
     * treated as no data: the content is hidden, the no-data layout and the buttons are shown, and
     * the colours go back to bg_0461E5. Exceptions are printed and swallowed.
     */
    @Override
    public void onComplete(String response, String apiType) {
        try {
            progressBarOrderDetails.setVisibility(View.GONE);
            if (apiType.equals("v1/rkd/company_info/")) {
                Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
            } else if (apiType.equals("user-social-invite/v2/user-invite-trackers/{tracker_uuid}/")) {
                Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
            } else if (apiType.equals("v1/cancel/order/")) {
                Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
            } else if (apiType.equals("v1/order/details/")) {
                progressBarOrderDetails.setVisibility(View.GONE);
                nestedOpenTrades.setVisibility(View.GONE);
                constraintNoDataNullCommon.setVisibility(View.VISIBLE);
                constraintButtons.setVisibility(View.VISIBLE);
                viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
                AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object response, String apiType) {
        String orderTime = "";
        switch (apiType) {
            case "v1/cancel/order/":
                progressBarOrderDetails.setVisibility(View.GONE);
                // A cancel reply whose status is true shows its message and reloads the order, so
                // the card reflects the new state. A false status only shows the message. A null
                // reply only hides the overlay.
                if (response != null) {
                    try {
                        MessageResponse responseObj = (MessageResponse) response;

                        if (responseObj.getStatus()) {
                            Toast.makeText(this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                            loadOrderDetails();
                        } else {
                            Toast.makeText(this, responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "v1/order/details/":
                new Gson().toJsonTree(response).toString();

                if (response != null) {
                    progressBarOrderDetails.setVisibility(View.GONE);

                    // The order reply is cast without a type check, so a different object would
                    // throw a ClassCastException. Nothing in this method catches it.
                    OrderDetailsResponse orderDetailsResponse = (OrderDetailsResponse) response;

                    if (orderDetailsResponse.getData() != null) {

                        // The modify button is hidden when the status id is in marketOrderStatus
                        // and shown for any other id or a null id. This check runs before
                        // showOrderDetails, which never touches the button, except that statuses
                        // 15, 7, 8, 14 and 29 hide the whole button row.
                        if (orderDetailsResponse.getData().getStatusDetails().getId() != null) {
                            if (Arrays.asList(marketOrderStatus).contains(orderDetailsResponse.getData().getStatusDetails().getId())) {
                                btnModify.setVisibility(View.GONE);
                            } else {
                                btnModify.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btnModify.setVisibility(View.VISIBLE);
                        }


                        // The card is laid out before the history list is rebuilt. Both lists are
                        // cleared so a reload does not append to the previous history. Clearing
                        // keeps the adapter's list object, as the adapter needs.
                        showOrderDetails(orderDetailsResponse);
                        arrayListOrderHistoryDates.clear();
                        arrayListOrderHistoryChild.clear();
                        if (orderDetailsResponse.getData().getOrderHistory() != null && !orderDetailsResponse.getData().getOrderHistory().isEmpty()) {

                            if (orderDetailsResponse.getData().getOrderHistory().size() > 0) {

                                for (int i = 0; i < orderDetailsResponse.getData().getOrderHistory().size(); i++) {

                                    // A fresh child list for each date group keeps the groups from
                                    // sharing one list. If the list were cleared instead, every
                                    // group would end up showing the entries of the last date.
                                    arrayListOrderHistoryChild = new ArrayList<>();

                                    for (int j = 0; j < orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().size(); j++) {

                                        // Only entries of type "USR" are kept, and entries of any
                                        // other type are dropped. A date whose entries are all
                                        // dropped is still added as a group with an empty child
                                        // list.
                                        if (orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getType() != null &&
                                                !orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getType().isEmpty() &&
                                                orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getType()
                                                        .equalsIgnoreCase("USR")) {

                                            if (orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getTimestamp() != null &&
                                                    !orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getTimestamp().isEmpty()) {

                                                // History timestamps use a space between date and
                                                // time, while the created-at field uses a "T". They
                                                // are shown as hour and minute with am/pm. orderTime
                                                // is not reset per entry, so an entry with no
                                                // timestamp reuses the previous entry's time, and
                                                // the very first such entry gets the empty initial
                                                // value.
                                                orderTime = AppUtils.convertDateFormat(
                                                        orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getTimestamp(),
                                                        "yyyy-MM-dd HH:mm:ss.SSSSSSZ",
                                                        "hh:mm a");
                                            }

                                            arrayListOrderHistoryChild.add(
                                                    new TradeOrder(
                                                            orderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getDisplayText(),
                                                            orderTime
                                                    )
                                            );
                                        }
                                    }

                                    arrayListOrderHistoryDates.add(
                                            new StockProgressGroup(
                                                    orderDetailsResponse.getData().getOrderHistory().get(i).getDate(),
                                                    arrayListOrderHistoryChild
                                            )
                                    );

                                    // The adapter is told to refresh after each date group is
                                    // added, not once after the loop. The list therefore redraws
                                    // once per group.
                                    activityStockTrackAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    progressBarOrderDetails.setVisibility(View.GONE);
                    nestedOpenTrades.setVisibility(View.GONE);
                    constraintNoDataNullCommon.setVisibility(View.VISIBLE);
                    constraintButtons.setVisibility(View.VISIBLE);
                    viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
                    AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
                }
                break;

            case "v3/rkd/get_quotes/":
                if (response != null) {
                    // Only the first instrument in the data list is used. Its market status,
                    // streaming RIC and values feed computeChangeForSymbol together with ratesUSD.
                    // The resulting price is then multiplied by ratesUSD again to give stockPrice.
                    // For example, 12.0 and a rate of 80.0 give 960.0. Exceptions, including an
                    // empty data list, are printed, and the fields not yet reached keep their old
                    // values.
                    InstrumentListResponse instrumentListResponse = (InstrumentListResponse) response;

                    if (instrumentListResponse.isStatus() && instrumentListResponse.getData() != null) {
                        try {
                            marketStatus = instrumentListResponse.getMarketStatus();

                            PriceChange priceChange = AppUtils.computeChangeForSymbol(instrumentListResponse.getMarketStatus(),
                                    instrumentListResponse.getData().get(0).getStreamingRic(), ratesUSD, instrumentListResponse.getData().get(0).getValues());

                            stockPrice = priceChange.getStockPrice() * ratesUSD;
                            System.out.println("stockprice calling api = " + stockPrice);
                            stockPercentage = priceChange.getPricePercentage();

                            if (instrumentListResponse.getData().get(0).getStreamingRic() != null &&
                                    !instrumentListResponse.getData().get(0).getStreamingRic().isEmpty()) {
                                streamingRic = instrumentListResponse.getData().get(0).getStreamingRic();
                            }

                            if (instrumentListResponse.getData().get(0).getType() != null &&
                                    !instrumentListResponse.getData().get(0).getType().isEmpty()) {
                                type = instrumentListResponse.getData().get(0).getType();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case "user-social-invite/v2/orders/{order_id}/user-invite-tracker":
                if (response != null) {
                    // A tracker reply with data makes the invite card visible and shows the
                    // sent-cash header in place of the description. Each field below is written
                    // only when its value is present, so missing values keep the layout text.
                    CashbackInviteResponse orderTrackerResponse = (CashbackInviteResponse) response;

                    if (orderTrackerResponse.getData() != null) {
                        cardInvitesSent.setVisibility(View.VISIBLE);
                        tvDescription.setVisibility(View.GONE);
                        tvHeader.setAllCaps(false);
                        tvHeader.setText(getResources().getString(R.string.sent_a_cash));

                        // Load profile image into view
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getProfileImage() != null && !ApplicationData.instance.getUserConfigResponse().getData().getProfileImage().isEmpty()) {
                            Glide.with(this.getApplicationContext()).load(ApplicationData.instance.getUserConfigResponse().getData().getProfileImage()).into(ivUserProfile);
                        } else {
                            Glide.with(this.getApplicationContext()).load(R.drawable.contact_user).into(ivUserProfile);
                        }
                        if (orderTrackerResponse.getData().getReward() != null && orderTrackerResponse.getData().getReward().getDetails() != null && orderTrackerResponse.getData().getReward().getDetails().getContent() != null && orderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription() != null && !orderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription().isEmpty()) {
                            tvForCashbackValue.setText(orderTrackerResponse.getData().getReward().getDetails().getContent().getLongDescription());
                        }

                        if (orderTrackerResponse.getData().getCashbackStatus() != null && !orderTrackerResponse.getData().getCashbackStatus().isEmpty()) {
                            tvCashbackStatusValue.setText(orderTrackerResponse.getData().getCashbackStatus());
                        }

                        if (orderTrackerResponse.getData().getMetric() != null) {
                            tvViewsValue.setText(String.valueOf(orderTrackerResponse.getData().getMetric().getViewedTotalCount()));
                        }

                        // Set invite expiry validity
                        if (orderTrackerResponse.getData().isExpired()) {
                            tvTimeValidity.setText(getResources().getText(R.string.invite_expired));
                            tvTimeValidity.setTextColor(getResources().getColor(R.color.text_EA3636));
                            ivShare.setVisibility(View.GONE);
                        } else {
                            ivShare.setVisibility(View.VISIBLE);

                            String currentTime = "", originalTime = "";

                            if (orderTrackerResponse.getData().getCurrentTime() != null && !orderTrackerResponse.getData().getCurrentTime().isEmpty()) {
                                currentTime = AppUtils.formatDateTimeIst(orderTrackerResponse.getData().getCurrentTime());
                            }
                            if (orderTrackerResponse.getData().getExpiresAt() != null && !orderTrackerResponse.getData().getExpiresAt().isEmpty()) {
                                originalTime = AppUtils.formatDateTimeStrict(orderTrackerResponse.getData().getExpiresAt());
                            }

                            // Both times are reformatted by AppUtils and then parsed with one
                            // fixed pattern. When either source field is missing, its string stays
                            // empty, parsing throws ParseException, and the validity text keeps
                            // its earlier value.
                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            try {
                                String countDown = AppUtils.formatTimeDifference(df.parse(originalTime), df.parse(currentTime));
                                tvTimeValidity.setText(getResources().getText(R.string.invite_expires) + " " + countDown);
                                tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Set buyers' count information
                            if (orderTrackerResponse.getData().getMetric() != null) {
                                txvDeclinedCount.setText(String.valueOf(orderTrackerResponse.getData().getMetric().getDeclinedTotalCount()));
                                txvAcceptedCount.setText(String.valueOf(orderTrackerResponse.getData().getMetric().getAcceptedTotalCount()));
                            }
                        }

                        // Set click listener to "view more" peoples who bought invite
                        txvViewMorePeopleBought.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                PeopleBoughtInviteSheet peopleBoughtInviteSheet = new PeopleBoughtInviteSheet();
                                Bundle bundle = new Bundle();
                                if (orderTrackerResponse.getData().getTrackerUuid() != null && !orderTrackerResponse.getData().getTrackerUuid().isEmpty()) {
                                    bundle.putString("tracker_uuid", orderTrackerResponse.getData().getTrackerUuid());
                                }
                                peopleBoughtInviteSheet.setArguments(bundle);
                                peopleBoughtInviteSheet.show(ProCommonBuyTradeActivity.this.getSupportFragmentManager(),
                                        "ViewPeopleWhoBoughtInviteBottomSheet");
                            }
                        });

                        // Make api call to check if anyone associated with the invite
                        constraintLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Each click requests the association list and posts a runnable
                                // for one second later. The association reply fills sentModels, so
                                // the runnable finds it non-empty at a later tick. A second click
                                // starts another chain, and the runnable field then points at the
                                // newest one.
                                getRepository(ProCommonBuyTradeActivity.this).
                                        getInviteAssociation(ProCommonBuyTradeActivity.this, orderTrackerResponse.getData().getTrackerUuid());
                                Handler handler = inviteHandler;
                                handler.postDelayed(runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The runnable posts itself again every 1000 ms before
                                        // checking the list. Once sentModels has an entry, it
                                        // binds the list and removes itself from the same
                                        // handler.
                                        handler.postDelayed(runnable, 1000);
                                        if (sentModels.size() > 0) {
                                            // The adapter is built from sentModels, which holds at
                                            // most one profile. The expend2 card is revealed when
                                            // the list is bound. The runnable reaches these views
                                            // through the static getters.
                                            invitesSentProcessAdapter = new InviteProcessAdapter(ProCommonBuyTradeActivity.this, sentModels);
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(ProCommonBuyTradeActivity.this);
                                            getExpend2(ProCommonBuyTradeActivity.this).setVisibility(View.VISIBLE);
                                            getCashBackMembers(ProCommonBuyTradeActivity.this).setLayoutManager(layoutManager);
                                            getCashBackMembers(ProCommonBuyTradeActivity.this).setAdapter(invitesSentProcessAdapter);
                                            handler.removeCallbacks(this);

                                            // "View more" shows only when the association reply
                                            // had more than one profile. It reads sentModelsAll,
                                            // not the one-item list bound above.
                                            if (sentModelsAll.size() > 1) {
                                                getTxvViewMorePeopleBought(ProCommonBuyTradeActivity.this).setVisibility(View.VISIBLE);
                                            } else {
                                                getTxvViewMorePeopleBought(ProCommonBuyTradeActivity.this).setVisibility(View.GONE);
                                            }

                                        }
                                    }
                                }, 1000);

                            }
                        });

                        // Share invite link
                        ivShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The share text is the reward's share text with "{{invite_link}}"
                                // replaced by a link built from the tracker uuid and the user's
                                // referral code. If either is missing, the link is empty and the
                                // placeholder is replaced with nothing. A missing share text
                                // leaves the description empty.
                                String description = "", invite_link = "";
                                Bundle params = new Bundle();
                                params.putString(AnalyticsKeys.SCREEN_NAME, "OrderDetails");
                                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_BUY_TRADE_INVITE_SHARE_CLICK, params);
                                try {
                                    ApiResponse apiResponse = ApplicationData.instance.getUserConfigResponse();
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Tradewise");

                                    if (orderTrackerResponse.getData().getReward() != null &&
                                            orderTrackerResponse.getData().getReward().getDetails() != null &&
                                            orderTrackerResponse.getData().getReward().getDetails().getContent() != null &&
                                            orderTrackerResponse.getData().getReward().getDetails().getContent() != null &&
                                            !orderTrackerResponse.getData().getReward().getDetails().getContent().getShareText().isEmpty()) {
                                        description = orderTrackerResponse.getData().getReward().getDetails().getContent().getShareText();
                                    }

                                    if (orderTrackerResponse.getData().getTrackerUuid() != null && apiResponse != null &&
                                            apiResponse.getData() != null && apiResponse.getData().getReferralCode() != null &&
                                            apiResponse.getData().getReferralCode().getCode() != null) {
                                        // Generate invite link
                                        invite_link = "https://link.example/fraction?tracking_id=" +
                                                orderTrackerResponse.getData().getTrackerUuid() +
                                                "&referral_code=" + apiResponse.getData().getReferralCode().getCode();
                                    }

                                    sharingIntent.putExtra(Intent.EXTRA_TEXT,
                                            description.replace("{{invite_link}}", invite_link));
                                    startActivity(Intent.createChooser(sharingIntent, "choose one"));

                                    System.out.println("///" + invite_link);

                                } catch (Exception e) {
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Tradewise");
                                    invite_link = "";

                                    if (orderTrackerResponse.getData().getTrackerUuid() != null) {
                                        // Generate invite link
                                        invite_link = "https://link.example/fraction?tracking_id=" +
                                                orderTrackerResponse.getData().getTrackerUuid() +
                                                "&referral_code=0";
                                    }

                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, invite_link);
                                    startActivity(Intent.createChooser(sharingIntent, "choose one"));

                                    System.out.println("///" + invite_link);
                                }

                            }
                        });

                        // Show invite stats details
                        ivMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The menu opens the more-info sheet for this reply.
                                // showMoreInfoSheet registers a callback that holds the reply
                                // object.
                                showMoreInfoSheet(ProCommonBuyTradeActivity.this, orderTrackerResponse);
                            }
                        });
                    }
                }
                break;

            case "user-social-invite/v2/user-invite-trackers/{tracker_uuid}/":
                if (response != null) {
                    InviteResponse inviteResponse = (InviteResponse) response;

                    if (inviteResponse.getData() != null) {
                        // Unlike the tracker branch, these times are formatted with no null or
                        // empty checks. A parse failure leaves countDown empty, so the popup's
                        // timer text then ends in a space and nothing after it.
                        String countDown = "", currentTime = "", originalTime = "";

                        currentTime = AppUtils.formatDateTimeIst(inviteResponse.getData().getCurrentTime());
                        originalTime = AppUtils.formatDateTimeStrict(inviteResponse.getData().getExpiresAt());

                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        try {
                            countDown = AppUtils.formatTimeDifference(df.parse(originalTime), df.parse(currentTime));
                            tvTimeValidity.setText(getResources().getText(R.string.invite_expires) + " " + countDown);
                            tvTimeValidity.setTextColor(getResources().getColor(R.color.text_00B871));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        progressBarOrderDetails.setVisibility(View.GONE);

                        // When the popup is already showing, this return leaves onError2 at once,
                        // so none of the arguments below are rebuilt. The fragment is cancelable,
                        // and its arguments are filled after the helper call and then set at the
                        // end.
                        if (bottomSheetFragmentThird.isAdded()) return;
                        bottomSheetFragmentThird.setCancelable(true);
                        Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentThird, bottomSheetFragmentThird,
                                getSupportFragmentManager(), "viewType", "cashback_popup");

                        // The inviter's picture and name and the first instrument's icon are added
                        // only when non-null. The inviter data and the instrument list themselves
                        // are read without checks.
                        if (inviteResponse.getData().getInviterUserData().getProfilePic() != null) {
                            args.putString("userProfile", inviteResponse.getData().getInviterUserData().getProfilePic());
                        }
                        if (inviteResponse.getData().getInstruments().get(0).getUrl() != null) {
                            args.putString("companyIcon", inviteResponse.getData().getInstruments().get(0).getUrl());
                        }
                        if (inviteResponse.getData().getInviterUserData().getName() != null) {
                            args.putString("userName", inviteResponse.getData().getInviterUserData().getName());
                        }
                        // The suggested value is the rupee symbol followed by the fixed text
                        // "99.00", whatever the reply contains.
                        args.putString("suggestedValue", getResources().getString(R.string.rupee_symbol) + "99.00");
                        args.putBoolean("isExpired", inviteResponse.getData().isExpired());
                        if (inviteResponse.getData().isExpired()) {
                            args.putString("timeValidation", getString(R.string.invite_expired));
                        } else {
                            args.putString("timeValidation", getResources().getString(R.string.invite_expires) + " " + countDown);
                        }

                        if (inviteResponse.getData().getPromotion() != null &&
                                inviteResponse.getData().getPromotion().getPromotionObject() != null &&
                                inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate() != null &&
                                inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText() != null &&
                                !inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText().isEmpty()) {
                            args.putString("bannerText", inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getBannerText());
                        }

                        // Set additional sub-text
                        if (inviteResponse.getData().getPromotion() != null &&
                                inviteResponse.getData().getPromotion().getPromotionObject() != null &&
                                inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate() != null &&
                                inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription() != null &&
                                !inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription().isEmpty()) {
                            cardSmallDescription = inviteResponse.getData().getPromotion().getPromotionObject().getOfferTextTemplate().getCardSmallDescription();
                        }

                        // The inviter's full name replaces the placeholder in the stored
                        // description. When the reply carried no new description, the replacement
                        // runs on the text kept from an earlier reply.
                        cardSmallDescription = cardSmallDescription.replace("{{inviter_fullname}}",
                                inviteResponse.getData().getInviterUserData().getName());
                        args.putString("cardSmallDescription", cardSmallDescription);
                        bottomSheetFragmentThird.setArguments(args);
                    }
                }
                break;

            case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                if (response != null) {
                    // Both lists are cleared on every non-null association reply, even one with no
                    // data. The polling runnable then keeps waiting until a reply with at least
                    // one profile arrives.
                    sentModels.clear();
                    sentModelsAll.clear();

                    ProfileListResponse profileListResponse = (ProfileListResponse) response;

                    if (profileListResponse.getData() != null && profileListResponse.getData().size() > 0) {
                        sentModels.add(new UserProfile(profileListResponse.getData().get(0).getFullName(), profileListResponse.getData().get(0).getProfilePicDynamic()));
                        for (int x = 0; x < profileListResponse.getData().size(); x++) {
                            sentModelsAll.add(new UserProfile(profileListResponse.getData().get(x).getFullName(), profileListResponse.getData().get(x).getProfilePicDynamic()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Back ends this activity with finish() and does not call the superclass handler.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_common_buy_trade);

        // Paired with the logScreenExit call on the same "OrderDetails" key in onDestroy.
        androidx.datastore.preferences.b_2.logScreenOpen("OrderDetails");
        // Initialize RestRepository
        repository = RestRepository.getInstance();
        arrayListOrderHistoryDates = new ArrayList<>();
        arrayListOrderHistoryChild = new ArrayList<>();

        // Fetch intent extras with safety checks
        Intent intent = getIntent();
        // Each extra is read only when present, so the field defaults (such as "BUY-LIMIT" and
        // false) survive an intent without it. The containsKey check on "isCompanyHide" repeats
        // the hasExtra test just before it.
        if (intent != null && intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id");
        }
        if (intent != null && intent.hasExtra("tradeTitle")) {
            tradeTitle = getIntent().getStringExtra("tradeTitle");
        }
        if (intent != null && intent.hasExtra("tradeType")) {
            tradeOrderType = getIntent().getStringExtra("tradeType");
        }
        if (intent != null && intent.hasExtra("tradePrice")) {
            tradeCurrentPrice = getIntent().getDoubleExtra("tradePrice", 0);
        }
        if (intent != null && intent.hasExtra("orderAmount")) {
            orderAmount = getIntent().getDoubleExtra("orderAmount", 0);
        }
        if (intent != null && intent.hasExtra("tradeQuantity")) {
            tradeQuantity = getIntent().getDoubleExtra("tradeQuantity", 0);
        }
        if (intent != null && intent.hasExtra("viewOrderDetails")) {
            viewOderDetails = getIntent().getStringExtra("viewOrderDetails");
        }
        if (intent != null && intent.hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (intent != null && intent.hasExtra("order_status")) {
            orderStatus = getIntent().getStringExtra("order_status");
        }
        if (intent != null && intent.hasExtra("isCompanyHide")) {
            if (getIntent().getExtras().containsKey("isCompanyHide")) {
                isCompanyHide = getIntent().getBooleanExtra("isCompanyHide", false);
            }
        }
        if (intent != null && intent.hasExtra("fromOrderPlaced")) {
            fromOrderPlaced = getIntent().getBooleanExtra("fromOrderPlaced", false);
        }

        // Initialize UI elements with safety checks
        try {
            constraintNoDataNullCommon = findViewById(R.id.constraint_common_no_data_null);
            btnReloadCommon = findViewById(R.id.btn_reload_common); // Initialize the Button
            btnReloadCommon.setOnClickListener(new BackClickListener(this));
            progressBarOrderDetails = findViewById(R.id.progress_overlay);
            nestedOpenTrades = findViewById(R.id.nested_open_trades);
            cardBuyTrade = findViewById(R.id.cardBuyTrade);

            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new MiniModuleClickListener(this, 14));

            viewTop = findViewById(R.id.view_blank);
            // A neutral bg_F6F6F9 colour is used until loadOrderDetails switches to bg_0461E5 and
            // the reply picks the status colour.
            viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_F6F6F9));
            AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);

            ivUpperImage = findViewById(R.id.ivUpperImage); // Initialize the ImageView
            ivUpperImage.setVisibility(View.GONE);

            // Initialize buy trade UI components
            constraint_total_key = findViewById(R.id.constraint_total_key);
            constraintOrderAmount = findViewById(R.id.constraintOrderAmount);
            constraintCompanyName = findViewById(R.id.constraintCompanyName);
            constraintOrderDateTime = findViewById(R.id.constraintOrderDateTime);
            constraintOrderNumber = findViewById(R.id.constraintOrderNumber);
            constraintCompleteStatus = findViewById(R.id.constraintCompleteStatus);
            constraintExchangeOrderNumber = findViewById(R.id.constraintExchangeOrderNumber);
            constraintOrderType = findViewById(R.id.constraintOrderType);
            constraintTriggerLimit = findViewById(R.id.constraintTriggerLimit);
            constraintPartial = findViewById(R.id.constraintPartial);
            constraintExecutePrice = findViewById(R.id.constraintExecutePrice);
            constraintValidity = findViewById(R.id.constraintValidity);
            constraintFees = findViewById(R.id.constraintFees);
            cardOpenHistory = findViewById(R.id.cardOpenHistory);
            constraintButtons = findViewById(R.id.constraintButtons);
            constraintRecycler = findViewById(R.id.constraintRecycler);

            cardViewInvite = findViewById(R.id.card_view_invite);
            cardViewInvite.setVisibility(View.GONE);
            cardOpenHistory.setVisibility(View.VISIBLE);
            imgArrowOrderHistory = findViewById(R.id.img_arrow_order_history);
            // Set up text views
            txvCurrentPrice = findViewById(R.id.txv_current_price);
            // The second part of the order type picks the price label. For example, "SELL-MIT"
            // gives "MIT" and the trigger_price label. A value with no hyphen leaves parts with
            // one element, so parts[1] throws into the catch below, and every view after
            // txvCurrentPrice stays unbound.
            String[] parts = tradeOrderType.split("-");
            if (parts[1].toLowerCase().equalsIgnoreCase("market")) {
                txvCurrentPrice.setText(getResources().getString(R.string.order_amount));
            } else if (parts[1].toLowerCase().equalsIgnoreCase("limit")) {
                txvCurrentPrice.setText(getResources().getString(R.string.limit_price));
            } else if (parts[1].toLowerCase().equalsIgnoreCase("stop")) {
                txvCurrentPrice.setText(getResources().getString(R.string.stop_price));
            } else if (parts[1].toLowerCase().equalsIgnoreCase("mit")) {
                txvCurrentPrice.setText(getResources().getString(R.string.trigger_price));
            }
            txvEstQty = findViewById(R.id.txv_trades_qty);
            txvEstQty.setText(getResources().getString(R.string.qty));
            txvSymbolName = findViewById(R.id.txv_open_trades_symbol_name);
            txvTradesOrderType = findViewById(R.id.txv_open_trades_order_type);
            // Set up values from intent extras
            txvTradePriceValue = findViewById(R.id.txv_open_trades_current_price_value);
            txvTradesQuantityValue = findViewById(R.id.txv_open_trades_qty_value);

            // Buttons
            btnFullStockDetails = findViewById(R.id.btnFullStockDetails);
            btnModify = findViewById(R.id.btnModify);
            btnStockDetails = findViewById(R.id.btnStockDetails);
            btnModify.setOnClickListener(new CancelOrderClickListener(this));
            btnStockDetails.setOnClickListener(new ClearPreferencesClickListener(this));
            btnFullStockDetails.setOnClickListener(new ResetPreferencesClickListener(this));

            // Apply data to views
            txvSymbolName.setText(tradeTitle);
            txvTradesOrderType.setText(tradeOrderType);
            // The header price comes from the "tradePrice" extra, not from the reply. It shows the
            // rupee symbol and 0 formatted when the extra was absent.
            StringBuilder priceBuilder = new StringBuilder();
            priceBuilder.append(getResources().getString(R.string.rupee_symbol));
            priceBuilder.append(NumberFormatUtils.formatAmount(tradeCurrentPrice));
            txvTradePriceValue.setText(priceBuilder);
            // Both branches format the quantity with formatPrice, so market and non-market orders
            // look the same here. Only the partially filled pass in showOrderDetails changes the
            // text later.
            if (parts[1].toLowerCase().equalsIgnoreCase("market")) {
                txvTradesQuantityValue.setText(NumberFormatUtils.formatPrice(tradeQuantity));
            } else {
                txvTradesQuantityValue.setText(NumberFormatUtils.formatPrice(tradeQuantity));
            }

            // initialize order history buy trade
            tvOrderAmountValue = findViewById(R.id.tvOrderAmountValue);
            tvCompanyNameValue = findViewById(R.id.tvCompanyNameValue);
            tvOrderDateTimeValue = findViewById(R.id.tvOrderDateTimeValue);
            tvOrderNumberValue = findViewById(R.id.tvOrderNumberValue);
            tvOrderCompleteStatusValue = findViewById(R.id.tvOrderCompleteStatusValue);
            tvExchangeOrderNumberValue = findViewById(R.id.tvExchangeOrderNumberValue);
            tvOrderTypeValue = findViewById(R.id.tvOrderTypeValue);
            tvTriggerLimitValue = findViewById(R.id.tvTriggerLimitValue);
            tvQtyValue = findViewById(R.id.tvQtyValue);
            tvExecuteAtPriceValue = findViewById(R.id.tvExecuteAtPriceValue);
            tvExecutePriceValue = findViewById(R.id.tvExecutePriceValue);
            tvValidityValue = findViewById(R.id.tvValidityValue);
            tvFeesValue = findViewById(R.id.tvFeesValue);
            recyclerOrderHistory = findViewById(R.id.recyclerOrderHistory);
            tvTriggerLimit = findViewById(R.id.tvTriggerLimit);
            txvOpenCloseOrderHistory = findViewById(R.id.txv_open_close_order_history);
            tvPlaceAnotherOrder = findViewById(R.id.tvPlaceAnotherOrder);
            ivMoreInfoDetail = findViewById(R.id.iv_info_more_details);
            tvExecutePrice = findViewById(R.id.tvExecutePrice);
            txvTotalKey = findViewById(R.id.txv_total_key);
            txvTotalKeyValue = findViewById(R.id.txv_total_key_value);
            tvPlaceAnotherOrder.setOnClickListener(new SwitchClickListener(this, 13));
            // Initialize the adapter for activity stock tracking
            activityStockTrackAdapter = new ActivityStockTrackAdapter(this, arrayListOrderHistoryDates);

            RecyclerView recyclerView = recyclerOrderHistory;
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            ViewCompat.setNestedScrollingEnabled(recyclerView, true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(activityStockTrackAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadOrderDetails();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inviteHandler.removeCallbacksAndMessages(null);
        androidx.datastore.preferences.b_2.logScreenExit("OrderDetails");
    }

    /**
     * Builds the stock details sheet from the stored stock fields. Those come from the order
     * reply, plus the quote reply for price, market status and type. Before the quotes arrive,
     * stockPrice is 0.0 and marketStatus is empty. The RIC goes in under two keys, and "product"
     * is fixed to "pro".
     */
    public static void openTradeFragment(ProCommonBuyTradeActivity a) {


        StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(a);
        Bundle bundle = new Bundle();
        bundle.putString("stockName", a.stockName);
        bundle.putString("stockDescription", a.stockDescription);
        bundle.putString("stockPerformer", a.stockPerformer);
        bundle.putString("stockPercentage", a.stockPercentage);
        bundle.putString("stockImage", a.stockImage);
        bundle.putString("appreciateID", a.appreciateID);
        bundle.putString("ric", a.ricSymbolName);
        bundle.putString("marketStatus", a.marketStatus);
        bundle.putString("ricSymbol", a.ricSymbolName);
        bundle.putString("symbol", a.symbol);
        bundle.putString("type", a.type);
        bundle.putBoolean("fractionEnabled", a.fractionEnabled);

        bundle.putString("product", "pro");
        bundle.putDouble("stockPrice", a.stockPrice);
        bundle.putBoolean("fromOrderPlaced", a.fromOrderPlaced);
        System.out.println("stockPrice in procommon = " + a.stockPrice);
        stockDetailsBottomSheet.setArguments(bundle);
        stockDetailsBottomSheet.show(a.getSupportFragmentManager(), "");
    }

    /**
     * Shows the message sheet with the given header and content and the fixed icon, colours and
     * okay button. A call while the sheet is still added does nothing, so repeated taps do not
     * stack sheets.
     */
    public static void showMessageSheet(ProCommonBuyTradeActivity a, String header, String content) {
        if (!a.bottomSheetFragmentFive.isAdded()) {
            a.bottomSheetFragmentFive.setCancelable(true);
            Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(a.bottomSheetFragmentFive, a.bottomSheetFragmentFive,
                    a.getSupportFragmentManager(), "viewType", "display_message");
            args.putString("header", header);
            args.putString("content", content);
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", a.getResources().getString(R.string.okay));
            a.bottomSheetFragmentFive.setArguments(args);
        }
    }

    /**
     * The analytics event is logged before the isAdded check, so it is recorded even when the
     * sheet is already showing. The option list is rebuilt with the single more-info entry each
     * time. A RewardsSheetCallback holding this reply is set as the option listener.
     */
    public static void showMoreInfoSheet(ProCommonBuyTradeActivity a, CashbackInviteResponse orderTrackerResponse) {

        Bundle params = new Bundle();
        params.putString(AnalyticsKeys.SCREEN_NAME, "OrderDetails");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_BUY_TRADE_INVITE_MORE_CLICK, params);
        if (a.bottomSheetFragmentSecond.isAdded()) return;
        a.bottomSheetFragmentSecond.setCancelable(true);
        Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(a.bottomSheetFragmentSecond, a.bottomSheetFragmentSecond,
                a.getSupportFragmentManager(), "viewType", "more_info");
        a.arrayListMoreInfo = new ArrayList<>();
        a.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_more_info, a.getString(R.string.more_info)));
        args.putParcelableArrayList("options", a.arrayListMoreInfo);
        a.bottomSheetFragmentSecond.setArguments(args);

        a.bottomSheetFragmentSecond.setOnOptionSelectedListener(new RewardsSheetCallback(a, orderTrackerResponse));
    }

    /**
     * Opens the buy screen with the stored stock fields. This needs the cached user config to have
     * data and onboarding to be complete; otherwise only the analytics event is logged. The RIC is
     * passed in two positions and the streaming RIC from the quote reply in a third.
     */
    public static void openAnotherTrade(ProCommonBuyTradeActivity a) {
        Bundle params = new Bundle();
        params.putString(AnalyticsKeys.SCREEN_NAME, "OrderDetails");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_BUY_TRADE_ANOTHER_TRADE_CLICK, params);
        if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
            if (AppUtils.checkOnboardingComplete(a)) {
                ProOrderLauncher.openBuyActivity(a, a.stockName, a.stockDescription,
                        a.stockPrice, a.stockPerformer, a.stockPercentage, a.stockImage,
                        a.ricSymbolName, a.appreciateID, a.marketStatus, a.ricSymbolName, a.streamingRic, a.type);
            }
        }
    }

    /**
     * These static accessors return views and the repository for the polling runnable and the
     * click listeners. expend2, cashBackMembers, txvViewMorePeopleBought and tvTimeValidity are
     * only read in the shown code, so they return whatever value the fields hold.
     */
    public static TextView getTxvViewMorePeopleBought(ProCommonBuyTradeActivity a) {
        return a.txvViewMorePeopleBought;
    }

    public static RecyclerView getCashBackMembers(ProCommonBuyTradeActivity a) {
        return a.cashBackMembers;
    }

    public static CardView getExpend2(ProCommonBuyTradeActivity a) {
        return a.expend2;
    }

    public static RestRepository getRepository(ProCommonBuyTradeActivity a) {
        return a.repository;
    }

    public static TextView getTvTimeValidity(ProCommonBuyTradeActivity a) {
        return a.tvTimeValidity;
    }


    /**
     * Shows the overlay and sends a cancel request with this activity's orderId and the stored
     * access token. The reply is handled under the "v1/cancel/order/" key. A parsed reply with a
     * true status reloads the order details. A string reply only shows a toast.
     */
    public static void cancelOrder(ProCommonBuyTradeActivity a) {
        a.progressBarOrderDetails.setVisibility(View.VISIBLE);
        RestRepository repository = a.repository;
        OrderIdRequest orderIdRequest = new OrderIdRequest();
        orderIdRequest.setOrderId(a.orderId);
        repository.executeRequest("v1/cancel/order/", a,
                repository.apiInterfaceProOrders.cancelOrder(
                        ApplicationData.instance.getAccessToken(),
                        orderIdRequest
                ));
    }
}
