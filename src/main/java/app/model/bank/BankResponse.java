/*
 * Gson wrapper for a bank lookup reply holding status, type and a list of BankDetails under
 * "data"; only the list has an accessor.
 */
package app.model.bank;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("data")
    private List<BankDetails> data = null;

    /**
     * Returns null when the reply has no "data" key.
     */
    public final List<BankDetails> getData() { return this.data; }
}
