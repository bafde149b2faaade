/*
 * Holds the identifiers returned for a deposit. Gson fills each private field from the JSON key in
 * its @SerializedName, and the final getters only read those fields back, so an absent key makes
 * its getter return null.
 */
package app.deposit;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DepositDetail implements Serializable {
    @SerializedName(value = "es_deposit_id")
    @Expose
    private String es_deposit_id;
    public final String getEsDepositId() {
        return this.es_deposit_id;
    }
    @SerializedName(value = "es_payment_id")
    @Expose
    private String es_payment_id;
    public final String getEsPaymentId() {
        return this.es_payment_id;
    }
    @SerializedName(value = "order_id")
    @Expose
    private String order_id;
    public final String getOrderId() {
        return this.order_id;
    }
    @SerializedName(value = "order_number")
    @Expose
    private String order_number;
    public final String getOrderNumber() {
        return this.order_number;
    }
    @SerializedName(value = "txn_id")
    @Expose
    private String txn_id;
    public final String getTxnId() {
        return this.txn_id;
    }
}
