/*
 * Smaller order payload whose eleven Gson-mapped keys all also appear in OrderDetails, filled
 * through setters. As in OrderDetails, symbol, product, quantity and stock_price map to the fields
 * symbolName, productType, orderQuantity and orderStockPrice, and primitive fields are written
 * even when no setter has set them, for example order_value as 0.0.
 */
package app.order.model;

import com.google.gson.annotations.SerializedName;

public final class OrderSummary {

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("symbol")
    private String symbolName;

    @SerializedName("use_quantity")
    private boolean useQuantity;

    @SerializedName("cash_credit_reference")
    private String cashCreditReference;

    @SerializedName("scheduled_on_cash_credit")
    private boolean scheduledOnCashCredit;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("order_value")
    private double orderValue;

    @SerializedName("stock_price")
    private double orderStockPrice;

    @SerializedName("quantity")
    private double orderQuantity;

    @SerializedName("product")
    private String productType;

    @SerializedName("instrument_appreciate_id")
    private String instrumentAppreciateId;

    /**
     * Nulls the reference so that, unless Gson's serializeNulls is on, the cash_credit_reference
     * key is left out of the output.
     */
    public final void clearCashCreditReference() {
        cashCreditReference = null;
    }

    public final void setInstrumentAppreciateId(String id) {
        instrumentAppreciateId = id;
    }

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
     * Forces the flag to false; as a primitive it is written either way, so the key is always
     * present.
     */
    public final void resetScheduledOnCashCredit() {
        scheduledOnCashCredit = false;
    }

    public final void setSymbolName(String name) {
        symbolName = name;
    }

    public final void setTransactionType(String type) {
        transactionType = type;
    }

    public final void setUseQuantity(boolean use) {
        useQuantity = use;
    }
}
