/*
 * Gson model of an order's details. Every field, prices and quantity included, is kept as a
 * String, so callers parse any numbers themselves. Absent keys leave their field null.
 */
package app.order.details;

import com.google.gson.annotations.SerializedName;

public final class OrderDetails {

    @SerializedName("text")
    private String text;

    @SerializedName("stock_price")
    private String stockPrice;

    @SerializedName("order_type")
    private String orderType;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("order_number")
    private String orderNumber;

    /**
     * The JSON key is spelled quntity. Gson matches keys exactly, so a response that spells the
     * key any other way leaves this null.
     */
    @SerializedName("quntity")
    private String quntity;

    /**
     * Read from the plain price key but exposed as getMitPrice.
     */
    @SerializedName("price")
    private String mitPrice;

    @SerializedName("stop_price")
    private String stopPrice;

    @SerializedName("limit_price")
    private String limitPrice;

    @SerializedName("message")
    private String message;


    public String getLimitPrice() {
        return limitPrice;
    }

    public String getMessage() {
        return message;
    }

    public String getMitPrice() {
        return mitPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getQuntity() {
        return quntity;
    }

    public String getStockPrice() {
        return stockPrice;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getText() {
        return text;
    }
}
