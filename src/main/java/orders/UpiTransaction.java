/*
 * UPI payment details of an order: payee and payer virtual addresses, the amount and the
 * transaction id, all kept as strings.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class UpiTransaction implements Serializable {
    @SerializedName("payee_vpa")
    private String payeeVpa;

    @SerializedName("payer_vpa")
    private String payerVpa;

    @SerializedName("amount")
    private String amount;

    @SerializedName("txn_id")
    private String txn_id;

    public final String getAmount() {
        return amount;
    }

    public final String getPayeeVpa() {
        return payeeVpa;
    }

    public final String getPayerVpa() {
        return payerVpa;
    }

    /**
     * getTxnId and getUpiTransactionId return the same txn_id field, just as getAmount and
     * getUpiAmount return the same amount, so either name in a pair gives the same result.
     */
    public final String getTxnId() {
        return txn_id;
    }

    public final String getUpiTransactionId() {
        return txn_id;
    }

    public final String getUpiAmount() {
        return amount;
    }
}
