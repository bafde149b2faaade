/*
 * Mutable order payload set through setters and mapped by Gson to snake_case keys. Several field
 * names differ from their keys: symbolName is symbol, productType is product, orderQuantity is
 * quantity, mitPrice is price, orderStockPrice is stock_price and expiryDate is expiry.
 */
package app.order.model;

import com.google.gson.annotations.SerializedName;

public final class OrderDetails {

    @SerializedName("symbol")
    private String symbolName;

    @SerializedName("product")
    private String productType;

    @SerializedName("time_in_force")
    private String timeInForce;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("quantity")
    private double orderQuantity;

    @SerializedName("instrument_appreciate_id")
    private String instrumentAppreciateId;

    @SerializedName("price")
    private double mitPrice;

    @SerializedName("stop_price")
    private double stopPrice;

    @SerializedName("invite_id")
    private String inviteId;

    /**
     * Each price field is a primitive double, so an order that sets only mitPrice still carries
     * stop_price and limit_price as 0.0 when serialized.
     */
    @SerializedName("limit_price")
    private double limitPrice;

    @SerializedName("stock_price")
    private double orderStockPrice;

    @SerializedName("cash_credit_reference")
    private String cashCreditReference;

    @SerializedName("scheduled_on_cash_credit")
    private boolean scheduledOnCashCredit;

    @SerializedName("social_share")
    private boolean socialShare;

    @SerializedName("use_quantity")
    private boolean useQuantity;

    @SerializedName("expiry")
    private String expiryDate;

    @SerializedName("order_value")
    private double orderValue;

    /**
     * Sets the reference to null; with Gson's default settings (serializeNulls off) a null field
     * is omitted, so the cash_credit_reference key is dropped from the output rather than sent as
     * null.
     */
    public final void clearCashCreditReference() {
        cashCreditReference = null;
    }

    /**
     * Stores the expiry text exactly as given, with no parsing or format check in this class.
     */
    public final void setExpiryDate(String expiry) {
        expiryDate = expiry;
    }

    public final void setInstrumentAppreciateId(String id) {
        instrumentAppreciateId = id;
    }

    public final void setInviteId(String id) {
        inviteId = id;
    }

    public final void setLimitPrice(double price) {
        limitPrice = price;
    }

    public final void setMitPrice(double price) {
        mitPrice = price;
    }

    /**
     * Held as a double, so a fractional quantity such as 0.5 is kept as a number, whereas
     * OrderRequest carries quantity as a String.
     */
    public final void setOrderQuantity(double quantity) {
        orderQuantity = quantity;
    }

    public final void setOrderStockPrice(double price) {
        orderStockPrice = price;
    }

    public final void setOrderType(String type) {
        orderType = type;
    }

    public final void setOrderValue(double value) {
        orderValue = value;
    }

    public final void setProductType(String type) {
        productType = type;
    }

    /**
     * As a primitive boolean the flag is always written, and this makes it go out as false.
     */
    public final void resetScheduledOnCashCredit() {
        scheduledOnCashCredit = false;
    }

    public final void setSocialShare(boolean share) {
        socialShare = share;
    }

    public final void setStopPrice(double price) {
        stopPrice = price;
    }

    public final void setSymbolName(String name) {
        symbolName = name;
    }

    public final void setTimeInForce(String value) {
        timeInForce = value;
    }

    public final void setTransactionType(String type) {
        transactionType = type;
    }

    public final void setUseQuantity(boolean use) {
        useQuantity = use;
    }
}
