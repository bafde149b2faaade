package payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Payment object associated with the transaction. */
public final class PaymentOrder {

    /** Amount value for the transaction. */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Boxed Boolean: null when the key is absent, unlike a primitive, which defaults to false.
     */
    @SerializedName("is_first_payment")
    @Expose
    private Boolean isFirstPayment;

    /** Identifier for this specific payment record. */
    @SerializedName("order_id")
    @Expose
    private String orderId;

    /** Human-readable order number. */
    @SerializedName("order_number")
    @Expose
    private String orderNumber;

    /** Identifier for the receiving entity (payee). */
    @SerializedName("payee_vpa")
    @Expose
    private String payeeVpa;

    /** Identifier for the sending entity (payer). */
    @SerializedName("payer_vpa")
    @Expose
    private String payerVpa;

    /** Current state of the payment. */
    @SerializedName("status")
    private String status;

    @SerializedName("status_message")
    private String statusMessage;

    /** Transaction identifier associated with this payment. */
    @SerializedName("txn_id")
    @Expose
    private String txnId;

    /**
     * The amount stays a string, so no numeric rounding happens here.
     */
    public final String getAmount() {
        return amount;
    }
    /**
     * Callers must handle null as well as true and false.
     */
    public final Boolean getIsFirstPayment() {
        return isFirstPayment;
    }
    public final String getOrderId() {
        return orderId;
    }
    public final String getOrderNumber() {
        return orderNumber;
    }
    public final String getPayeeVpa() {
        return payeeVpa;
    }
    public final String getPayerVpa() {
        return payerVpa;
    }
    public final String getStatus() {
        return status;
    }
    public final String getTxnId() {
        return txnId;
    }

    public String getTransactionId() {
        return txnId;
    }

    public String getTransactionStatus() {
        return status;
    }
}
