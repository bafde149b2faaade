/*
 * Request body for a stock order, filled through setters and mapped by Gson to snake_case keys.
 * Three setters take no argument and fix a value: investment type "stock", order type "market" and
 * product "fraction". Quantity is a String here, so it is written as a JSON string and not as the
 * number that OrderDetails and OrderSummary use.
 */
package app.order.request;

import com.google.gson.annotations.SerializedName;

import app.model.fees2.FeeData;

public final class OrderRequest {

    @SerializedName("instrument_appreciate_id")
    private String instrument_appreciate_id;

    @SerializedName("invite_id")
    private String invite_id;

    @SerializedName("social_share")
    private boolean social_share;

    @SerializedName("order_value")
    private double orderValue;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("order_type")
    private String orderType;

    /**
     * Typed Object, so whatever value it holds is written according to its runtime type; while
     * null it is omitted unless serializeNulls is on.
     */
    @SerializedName("cash_credit_reference")
    private Object cashCreditReference;

    @SerializedName("scheduled_on_cash_credit")
    private boolean scheduledOnCashCredit;

    @SerializedName("investment_type")
    private String investmentType;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("product")
    private String product;

    /**
     * Written as a nested object whose keys come from FeeData's own mapping; a null fee leaves
     * applied_fee out under Gson's default settings.
     */
    @SerializedName("applied_fee")
    private FeeData appliedFee;

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("stock_price")
    private double stockPrice;

    public final void setAppliedFee(FeeData feeData) {
        appliedFee = feeData;
    }

    public final void setInstrumentAppreciateId(String instrumentAppreciateId) {
        instrument_appreciate_id = instrumentAppreciateId;
    }

    public final void setInvestmentTypeStock() {
        investmentType = "stock";
    }

    public final void setInviteId(String inviteId) {
        invite_id = inviteId;
    }

    public final void setOrderTypeMarket() {
        orderType = "market";
    }

    public final void setOrderValue(double value) {
        orderValue = value;
    }

    public final void setProductFraction() {
        product = "fraction";
    }

    /**
     * Passed through as given, so "0.5" goes out as the JSON string "0.5", not as a number.
     */
    public final void setQuantity(String value) {
        quantity = value;
    }

    public final void resetScheduledOnCashCredit() {
        scheduledOnCashCredit = false;
    }

    public final void setSocialShare(boolean share) {
        social_share = share;
    }

    public final void setStockPrice(double price) {
        stockPrice = price;
    }

    public final void setSymbol(String value) {
        symbol = value;
    }

    public final void setTransactionType(String type) {
        transactionType = type;
    }
}
