/*
 * Order number and transaction id set by the caller and nested as the data object of
 * UpiConfirmationRequest.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

public final class OrderDetails {
    @SerializedName("order_number") private String orderNumber;
    @SerializedName("transaction_id") private String transactionId;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
