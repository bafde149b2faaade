/*
 * Gson model for one saved-change entry: amount and date as raw strings plus two flags.
 */
package savings2;

import com.google.gson.annotations.SerializedName;

public final class ChangeSavedItem {

    @SerializedName("amount")
    private String amount;

    @SerializedName("date")
    private String date;

    /**
     * Primitive booleans stay false when the key is missing or null, so a missing value cannot be
     * told apart from false.
     */
    @SerializedName("cs_deposit")
    private boolean cs_deposit;

    @SerializedName("sms_read_access")
    private boolean sms_read_access;

    public final String getAmount() {
        return this.amount;
    }

    public final String getDate() {
        return this.date;
    }

    public final boolean isCsDeposit() {
        return this.cs_deposit;
    }

    public final boolean isSmsReadAccess() {
        return this.sms_read_access;
    }
}
