/*
 * Holds a transaction's status and next stage from JSON. getStatus and getTxnStatus return the
 * same field, and nextStage has no getter.
 */
package app.transaction;

import com.google.gson.annotations.SerializedName;

public final class TxnStatusData {

    @SerializedName("next_stage")
    private String nextStage;

    @SerializedName("txn_status")
    private String txnStatus;

    public final String getTxnStatus() {
        return this.txnStatus;
    }

    public String getStatus() {
        return txnStatus;
    }
}
