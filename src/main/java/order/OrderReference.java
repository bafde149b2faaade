package order;

import com.google.gson.annotations.SerializedName;

/**
 * Response payload for a created order. Fields are filled only by name-mapped deserialization;
 * there are no setters.
 */
public final class OrderReference {

       @SerializedName("order_id")
        private String orderId;

        @SerializedName("order_number")
        private String orderNumber;

        @SerializedName("txn_id")
        private String txnId;

    public final String getOrderId() {
        return orderId;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }

    public final String getTxnId() {
        return txnId;
    }

    // Filled by the checkout reply, whose data carries the message shown for a goal top-up or a
    // trade top-up; the key names follow this class's snake_case keys.
    @SerializedName("goal_message")
    private String goalMessage;

    @SerializedName("trade_message")
    private String tradeMessage;

    public final String getGoalMessage() {
        return goalMessage;
    }

    public final String getTradeMessage() {
        return tradeMessage;
    }

}
