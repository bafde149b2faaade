/*
 * Carries the transaction list under the TxnDetails key.
 */
package ministatement;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MiniStatementDetails {

    @Expose
    @SerializedName("TxnDetails")
    private List<Transaction> txnDetails;

    public final List<Transaction> getTxnDetails() {
        return txnDetails;
    }

    /**
     * Alias of getTxnDetails; both return the same list object.
     */
    public final List<Transaction> getTransactions() {
        return txnDetails;
    }
}
