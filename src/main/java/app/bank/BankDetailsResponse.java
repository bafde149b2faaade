/*
 * Gson model for a bank lookup reply: a list of BankDetails, a status flag, a type string, and a
 * "data" object. That object nests through BankLookupData and BankLookupResult down to a
 * PaymentMatchResult.
 */
package app.bank;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankDetailsResponse implements Serializable {
    @Expose
    @SerializedName("bank_details")
    private List<BankDetails> bankDetails = null;
    @Expose
    @SerializedName("data")
    private BankLookupData data;
    /**
     * Boxed Boolean, so getStatus returns null rather than false when the reply has no "status"
     * key, and unboxing that null throws.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public final List<BankDetails> getBankDetails() {
        return this.bankDetails;
    }

    public final BankLookupData getData() {
        return this.data;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
