/*
 * Envelope that Gson parses around a "data" array of BankAccount objects and a status flag.
 */
package app.bank.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class BankAccountResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("data")
    private List<BankAccount> data = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("type")
    private String type;

    public List<BankAccount> getData() {
        return data;
    }

    /**
     * Boxed, so this returns null rather than false when the key is absent; unboxing it in a
     * condition would then throw.
     */
    public Boolean getStatus() {
        return status;
    }

}
