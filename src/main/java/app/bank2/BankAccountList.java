/*
 * Top-level reply for a list of bank accounts: the entries sit under "data" and the success flag
 * under "status".
 */
package app.bank2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class BankAccountList {
    @SerializedName("data")
    private List<BankAccountItem> data;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    /**
     * Null, not an empty list, if the reply omits "data".
     */
    public final List<BankAccountItem> getData() {
        return this.data;
    }

    public final boolean isStatus() {
        return this.status;
    }
}
