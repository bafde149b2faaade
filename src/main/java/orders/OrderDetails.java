/*
 * Gson model for a single entry inside DailyOrders: one flat class whose fields span order,
 * payment, fee, goal, remittance and withdrawal data. Many figures come twice, once as a raw
 * string and once as a nested object with currency, for example amount with amount_object and
 * limit_price with limit_price_object. Gson fills each field by its @SerializedName key, so the
 * Java field name and where the field is declared play no part in parsing. Any key absent from the
 * reply leaves its field null, except useQuantity, which stays false. The getters only return
 * fields; nothing here computes, converts or validates.
 */
package orders;

import java.io.Serializable;
import java.util.List;

import app.promotion.StockPriceObject;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.LimitPriceInfo;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.PriceInfo;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderStatusInfo;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderStatus;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderSummary;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.StopPriceInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, so writing an instance with Java serialization also needs every
 * non-null nested object to be serializable, including the imported order-info types.
 */
public final class OrderDetails implements Serializable {
    @SerializedName("invite_id")
    private String invite_id;

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("amount")
    private String amount;

    /**
     * Nested UPI details; UpiTransaction returns its transaction id and its amount under two
     * getter names each.
     */
    @SerializedName("upi_component")
    private UpiTransaction upiComponent;

    @SerializedName("amount_credited")
    private String amountCredited;

    /**
     * Kept as the raw string from the reply; no masking or formatting happens here.
     */
    @SerializedName("withdrawal_destination_account_number")
    private String withdrawalDestinationAccountNumber;

    /**
     * Currency-tagged form of the amount string above. The two are parsed independently, and
     * nothing checks that they agree.
     */
    @SerializedName("amount_object")
    private Amount amountObject;

    @SerializedName("amount_requested")
    private String amountRequested;

    @SerializedName("amount_per_share")
    private String amountPerShare;

    /**
     * The charged fee is reached as getAppliedFee().getTotalFee().getValue(), and each step can be
     * null when the reply omits that level.
     */
    @SerializedName("applied_fee")
    private FeeContainer appliedFee;

    /**
     * Exchange rates stay strings, so a value such as "80.5" must be parsed, for example with
     * BigDecimal, before it is multiplied.
     */
    @SerializedName("card_rate_usd_to_inr")
    private String cardRateUsdToInr;

    @SerializedName("composition")
    private String composition;

    @SerializedName("conversion_rate_usd_to_inr")
    private String conversionRateUsdToInr;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("deposit_amount")
    private String deposit_amount;

    /**
     * Uses FeeSummary, which has the same shape as FeeContainer, so the estimated fee string sits
     * at getEstimatedFee().getTotalFee().getValue().
     */
    @SerializedName("estimated_fee")
    private FeeSummary estimatedFee;

    @SerializedName("executed_at_price")
    private String executedAtPrice;

    /**
     * Besides the price in its own currency, the object form carries an INR figure that the plain
     * executed_at_price string lacks.
     */
    @SerializedName("executed_at_price_object")
    private ExecutedPrice executedAtPriceObject;

    /**
     * filled_count and requested_count arrive as strings, not numbers, so callers parse them
     * before comparing or summing.
     */
    @SerializedName("filled_count")
    private String filledCount;

    @SerializedName("final_settled_amount")
    private String finalSettledAmount;

    /**
     * SettledAmount repeats final_settled_amount and adds its currency.
     */
    @SerializedName("final_settled_amount_object")
    private SettledAmount finalSettledAmountObject;

    @SerializedName("goal_category")
    private String goalCategory;

    @SerializedName("goal_id")
    private String goalId;

    @SerializedName("goal_name")
    private String goal_name;

    @SerializedName("group_date")
    private String groupDate;

    @SerializedName("instrument")
    private Instrument instrument;

    @SerializedName("invested_amount_in_inr")
    private String invested_amount_in_inr;

    @SerializedName("investment_type")
    private String investmentType;

    @SerializedName("limit_price")
    private String limitPrice;

    /**
     * limit_price_object, price_object, order_status, remittance_object, status_details and
     * stop_price_object are read into types imported from the order-info package.
     */
    @SerializedName("limit_price_object")
    private LimitPriceInfo limitPriceObject;

    /**
     * Maps the JSON key price, not mit_price, so getMitPrice returns the reply's price string, and
     * getMitPriceObject returns its price_object entry.
     */
    @SerializedName("price")
    private String mitPrice;

    @SerializedName("price_object")
    private PriceInfo mitPriceObject;

    @SerializedName("modified_at")
    private String modified_at;

    @SerializedName("note")
    private String note;

    @SerializedName("order_id")
    private String orderId;

    /**
     * order_status is a nested object, unlike the plain status_message, status_id and
     * display_status strings, which Gson reads as separate keys.
     */
    @SerializedName("order_status")
    private OrderStatusInfo orderStatus;

    @SerializedName("order_trigger_type")
    private String orderTriggerType;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("order_number")
    private String order_number;

    @SerializedName("order_sub_type")
    private String order_sub_type;

    @SerializedName("payment_schedule_id")
    private String paymentScheduleId;

    @SerializedName("payment_source_id")
    private String payment_source_id;

    @SerializedName("payment_source_name")
    private String payment_source_name;

    @SerializedName("payment_type")
    private String payment_type;

    /**
     * Elements are typed Object, so Gson fills each with its generic form: a map for a JSON
     * object, a list for an array, and a String, Double or Boolean for a scalar.
     */
    @SerializedName("portfolio")
    private List<Object> portfolioItemOrder;

    @SerializedName("portfolio_name")
    private String portfolioName;

    @SerializedName("previous_symbol")
    private String previousSymbol;

    @SerializedName("product")
    private String product;

    @SerializedName("rate")
    private String rate;

    @SerializedName("remittance_object")
    private ProOrderSummary remittanceObject;

    /**
     * Three related keys are kept apart: requested_amount and amount_requested as strings, plus
     * requested_amount_object. getRequestedAmount reads only the first of these.
     */
    @SerializedName("requested_amount")
    private String requestedAmount;

    @SerializedName("requested_amount_object")
    private RequestedAmount requestedAmountObject;

    @SerializedName("requested_count")
    private String requestedCount;

    @SerializedName("reserve_amount_in_inr")
    private String reserve_amount_in_inr;

    @SerializedName("status_details")
    private ProOrderStatus statusDetails;

    @SerializedName("status_message")
    private String statusMessage;

    @SerializedName("stock_price")
    private String stockPrice;

    /**
     * Parsed into StockPriceObject from the promotion package, separately from the plain
     * stock_price string.
     */
    @SerializedName("stock_price_object")
    private StockPriceObject stockPriceObject;

    @SerializedName("stop_price")
    private String stopPrice;

    @SerializedName("stop_price_object")
    private StopPriceInfo stopPriceObject;

    @SerializedName("symbol")
    private String symbol;

    /**
     * Primitive boolean, so an absent use_quantity key reads as false rather than null.
     */
    @SerializedName("use_quantity")
    private boolean useQuantity;

    @SerializedName("user")
    private String user;

    /**
     * Getters use camelCase names even where the field keeps the reply's snake_case spelling, such
     * as modified_at, order_number or payment_type.
     */
    public final String getModifiedAt() {
        return modified_at;
    }

    public final String getNote() {
        return note;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final OrderStatusInfo getOrderStatus() {
        return orderStatus;
    }

    public final String getOrderTriggerType() {
        return orderTriggerType;
    }

    public final String getOrderType() {
        return orderType;
    }

    public final String getOrderNumber() {
        return order_number;
    }

    public final String getOrderSubType() {
        return order_sub_type;
    }

    public final String getPaymentScheduleId() {
        return paymentScheduleId;
    }

    public final String getPaymentSourceId() {
        return payment_source_id;
    }

    public final String getPaymentSourceName() {
        return payment_source_name;
    }

    public final String getPaymentType() {
        return payment_type;
    }

    public final String getPreviousSymbol() {
        return previousSymbol;
    }

    public final String getProduct() {
        return product;
    }

    /**
     * Returns the remittance_object entry as read by Gson; it is null when the reply has no such
     * key.
     */
    public final ProOrderSummary getRemittanceObject() {
        return remittanceObject;
    }

    public final String getRequestedAmount() {
        return requestedAmount;
    }

    public final RequestedAmount getRequestedAmountObject() {
        return requestedAmountObject;
    }

    public final String getRequestedCount() {
        return requestedCount;
    }

    public final String getReserveAmountInInr() {
        return reserve_amount_in_inr;
    }

    public final ProOrderStatus getStatusDetails() {
        return statusDetails;
    }

    public final String getStockPrice() {
        return stockPrice;
    }

    public final StockPriceObject getStockPriceObject() {
        return stockPriceObject;
    }

    public final String getStopPrice() {
        return stopPrice;
    }

    public final StopPriceInfo getStopPriceObject() {
        return stopPriceObject;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final String getTransactionType() {
        return transactionType;
    }

    public final String getAmount() {
        return amount;
    }

    public final UpiTransaction getUpiComponent() {
        return upiComponent;
    }

    public final String getAmountCredited() {
        return amountCredited;
    }

    public final String getWithdrawalDestinationAccountNumber() {
        return withdrawalDestinationAccountNumber;
    }

    public final Amount getAmountObject() {
        return amountObject;
    }

    public final String getAmountRequested() {
        return amountRequested;
    }

    public final FeeContainer getAppliedFee() {
        return appliedFee;
    }

    public final String getCardRateUsdToInr() {
        return cardRateUsdToInr;
    }

    public final String getComposition() {
        return composition;
    }

    public final String getConversionRateUsdToInr() {
        return conversionRateUsdToInr;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getDepositAmount() {
        return deposit_amount;
    }

    public final FeeSummary getEstimatedFee() {
        return estimatedFee;
    }

    public final String getExecutedAtPrice() {
        return executedAtPrice;
    }

    public final ExecutedPrice getExecutedAtPriceObject() {
        return executedAtPriceObject;
    }

    public final String getFilledCount() {
        return filledCount;
    }

    public final String getFinalSettledAmount() {
        return finalSettledAmount;
    }

    public final SettledAmount getFinalSettledAmountObject() {
        return finalSettledAmountObject;
    }

    public final String getGoalCategory() {
        return goalCategory;
    }

    public final String getGoalId() {
        return goalId;
    }

    public final String getGoalName() {
        return goal_name;
    }

    public final String getGroupDate() {
        return groupDate;
    }

    public final Instrument getInstrument() {
        return instrument;
    }

    public final String getAmountPerShare() {
        return amountPerShare;
    }

    public final String getInvestedAmountInInr() {
        return invested_amount_in_inr;
    }

    public final String getLimitPrice() {
        return limitPrice;
    }

    public final LimitPriceInfo getLimitPriceObject() {
        return limitPriceObject;
    }

    public final String getMitPrice() {
        return mitPrice;
    }

    public final PriceInfo getMitPriceObject() {
        return mitPriceObject;
    }

    /**
     * These fields follow the getters but parse exactly like the earlier ones, since Gson matches
     * keys and ignores declaration order.
     */
    @SerializedName("average_price")
    private String averagePrice;

    @SerializedName("current_price")
    private String currentPrice;

    @SerializedName("description")
    private String description;

    @SerializedName("display_status")
    private String displayStatus;

    /**
     * estimated_price, corporate_action_value, order_value and market_price all reuse Amount, so
     * each one yields a currency string and an amount string.
     */
    @SerializedName("estimated_price")
    private Amount estimatedPrice;

    @SerializedName("corporate_action_value")
    private Amount corporateActionValue;

    @SerializedName("order_value")
    private Amount orderValue;

    @SerializedName("market_price")
    private Amount marketPrice;

    /**
     * executed_amount and notional_amount reuse FeeValue, whose only getter returns the value
     * string. A plain notional string is also read, from its own key.
     */
    @SerializedName("executed_amount")
    private FeeValue executedAmount;

    @SerializedName("notional_amount")
    private FeeValue notionalAmount;

    @SerializedName("executed_at")
    private String executedAt;

    @SerializedName("filled_price")
    private String filledPrice;

    @SerializedName("notional")
    private String notional;

    @SerializedName("order_category")
    private String orderCategory;

    /**
     * order_date and order_time arrive separately from created_at, executed_at and modified_at,
     * and none of them is parsed into a date type here.
     */
    @SerializedName("order_date")
    private String orderDate;

    @SerializedName("order_time")
    private String orderTime;

    @SerializedName("order_price")
    private String orderPrice;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("status_id")
    private String statusId;

    /**
     * placed_by, price_info and rate_info are read into the same-package types PlacedBy and
     * CurrencyAmounts, with both info keys sharing the CurrencyAmounts shape.
     */
    @SerializedName("placed_by")
    private PlacedBy placedBy;

    @SerializedName("price_info")
    private CurrencyAmounts priceInfo;

    @SerializedName("rate_info")
    private CurrencyAmounts rateInfo;

    public final String getAveragePrice() {
        return averagePrice;
    }

    public final String getCurrentPrice() {
        return currentPrice;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDisplayStatus() {
        return displayStatus;
    }

    public final Amount getEstimatedPrice() {
        return estimatedPrice;
    }

    public final Amount getCorporateActionValue() {
        return corporateActionValue;
    }

    public final Amount getOrderValue() {
        return orderValue;
    }

    public final Amount getMarketPrice() {
        return marketPrice;
    }

    public final FeeValue getExecutedAmount() {
        return executedAmount;
    }

    public final FeeValue getNotionalAmount() {
        return notionalAmount;
    }

    public final String getExecutedAt() {
        return executedAt;
    }

    public final String getFilledPrice() {
        return filledPrice;
    }

    public final String getNotional() {
        return notional;
    }

    public final String getOrderCategory() {
        return orderCategory;
    }

    public final String getOrderDate() {
        return orderDate;
    }

    public final String getOrderTime() {
        return orderTime;
    }

    public final String getOrderPrice() {
        return orderPrice;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final String getStatusId() {
        return statusId;
    }

    public final PlacedBy getPlacedBy() {
        return placedBy;
    }

    public final CurrencyAmounts getPriceInfo() {
        return priceInfo;
    }

    public final CurrencyAmounts getRateInfo() {
        return rateInfo;
    }
}
