/*
 * Maps a placed trade order from a promotion reply: identifiers, status texts and flags, plus
 * separate objects for the limit, plain, stop and stock prices and the requested amount. Prices,
 * count and conversion rate all stay strings, so callers must parse them. Several getters are
 * aliases over one field, such as getLimitPrice and getLimitPriceObject, getConversionRate and
 * getConversionRateUsdToInr, or getQuantity and getRequestedCount, so changing a field changes
 * every alias.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class TradeOrder {
    public final String getConversionRateUsdToInr() {
        return this.conversionRateUsdToInr;
    }
    /**
     * Kept as a string here, unlike OrderDetail's Float field, so parsing the rate is left to the
     * caller.
     */
    @SerializedName(value = "conversion_rate_usd_to_inr")
    private String conversionRateUsdToInr;
    @SerializedName(value = "created_at")
    private String createdAt;
    @SerializedName(value = "instrument_appreciate_id")
    private String instrumentAppreciateId;
    /**
     * Typed Object, so with default Gson settings a numeric invite_id arrives as a Double and a
     * JSON object arrives as a map.
     */
    @SerializedName(value = "invite_id")
    private Object inviteId;
    public final LimitPriceObject getLimitPriceObject() {
        return this.limitPriceObject;
    }
    @SerializedName(value = "limit_price_object")
    private LimitPriceObject limitPriceObject;
    public final PriceObject getMitPriceObject() {
        return this.mitPriceObject;
    }
    /**
     * The plain price key feeds this field, and getMitPriceObject and getMitPrice both return it.
     */
    @SerializedName(value = "price_object")
    private PriceObject mitPriceObject;
    @SerializedName(value = "modified_at")
    private String modifiedAt;
    public final String getOrderId() {
        return this.orderId;
    }
    @SerializedName(value = "order_id")
    private String orderId;
    public final String getOrderNumber() {
        return this.orderNumber;
    }
    @SerializedName(value = "order_number")
    private String orderNumber;
    @SerializedName(value = "order_placed_by")
    private String orderPlacedBy;
    @SerializedName(value = "order_status")
    private String orderStatus;
    @SerializedName(value = "order_trigger_type")
    private String orderTriggerType;
    public final String getOrderType() {
        return this.orderType;
    }
    @SerializedName(value = "order_type")
    private String orderType;
    @SerializedName(value = "product")
    private String product;
    public final RequestedAmount getRequestedAmountObject() {
        return this.requestedAmountObject;
    }
    @SerializedName(value = "requested_amount_object")
    private RequestedAmount requestedAmountObject;
    public final String getRequestedCount() {
        return this.requestedCount;
    }
    @SerializedName(value = "requested_count")
    private String requestedCount;
    /**
     * Primitive flags like this one read as false when their key is absent.
     */
    @SerializedName(value = "scheduled_on_cash_credit")
    private boolean scheduledOnCashCredit;
    @SerializedName(value = "source")
    private String source;
    @SerializedName(value = "status_message")
    private String statusMessage;
    @SerializedName(value = "stock_price_object")
    private StockPriceObject stockPriceObject;
    public final StopPriceObject getStopPriceObject() {
        return this.stopPriceObject;
    }
    @SerializedName(value = "stop_price_object")
    private StopPriceObject stopPriceObject;
    @SerializedName(value = "symbol")
    private String symbol;
    @SerializedName(value = "transaction_type")
    private String transactionType;
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "use_quantity")
    private boolean useQuantity;
    @SerializedName(value = "user")
    private String user;
    @SerializedName(value = "version")
    private String version;
    public final LimitPriceObject getLimitPrice() {
        return this.limitPriceObject;
    }
    public final PriceObject getMitPrice() {
        return this.mitPriceObject;
    }
    public final StopPriceObject getStopPrice() {
        return this.stopPriceObject;
    }
    /**
     * The only getter for stockPriceObject, exposed under the name getMarketPrice.
     */
    public final StockPriceObject getMarketPrice() {
        return this.stockPriceObject;
    }
    public final String getConversionRate() {
        return this.conversionRateUsdToInr;
    }
    /**
     * Returns the requested count as its raw string, so a count of 10 comes back as the text 10,
     * and a missing key gives null, which callers must check before parsing.
     */
    public final String getQuantity() {
        return this.requestedCount;
    }
}
