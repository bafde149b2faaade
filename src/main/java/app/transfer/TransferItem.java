/*
 * One transfer record: amount, source account, order id and number, payment date, status and user
 * id, all kept as received strings. orderNumber, status and userId are filled by Gson but have no
 * getter here.
 */
package app.transfer;

import com.google.gson.annotations.SerializedName;

public final class TransferItem {
    @SerializedName("amount")
    private String amount;
    @SerializedName("deducted_from")
    private String deductedFrom;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("payment_date")
    private String paymentDate;
    @SerializedName("status")
    private String status;
    @SerializedName("user_id")
    private String userId;

    /**
     * The amount is text; callers that format or sum it must parse it and handle null.
     */
    public final String getAmount() {
        return this.amount;
    }

    public final String getDeductedFrom() {
        return this.deductedFrom;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPaymentDate() {
        return this.paymentDate;
    }
}
