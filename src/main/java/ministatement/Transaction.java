/*
 * One mini-statement entry with amount, date-time, description and type, each kept as the raw
 * string from its capitalised Txn key and returned unchanged.
 */
package ministatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Transaction {

    /**
     * Amount stays a string as received; no numeric conversion happens here, so parsing falls to
     * whoever reads it.
     */
    @Expose
    @SerializedName("TxnAmount")
    private String txnAmount;

    @Expose
    @SerializedName("TxnDateTime")
    private String txnDateTime;

    @Expose
    @SerializedName("TxnDescription")
    private String txnDescription;

    @Expose
    @SerializedName("TxnType")
    private String txnType;

    public final String getTxnAmount() {
        return txnAmount;
    }

    public final String getTxnDateTime() {
        return txnDateTime;
    }

    public final String getTxnDescription() {
        return txnDescription;
    }

    public final String getTxnType() {
        return txnType;
    }
}
