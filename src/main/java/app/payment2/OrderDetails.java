package app.payment2;

import ri.c_2;

/**
 * Order number and transaction id held in the data field of UpiConfirmationRequest.
 */
public final class OrderDetails {
    @c_2("order_number") private String orderNumber;
    @c_2("transaction_id") private String transactionId;

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
