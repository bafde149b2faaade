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

}
