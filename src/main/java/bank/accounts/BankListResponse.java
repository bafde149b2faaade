/*
 * Top-level reply carrying a status flag, a type string and the list of BankAccount entries.
 * Status is a primitive, so a missing key reads as false.
 */
package bank.accounts;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class BankListResponse {
    @SerializedName("data")
    private List<BankAccount> data;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final List<BankAccount> getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
