/*
 * Gson model for an account key, IFSC code, nominee name and secondary account holder name; only
 * the IFSC code has a getter, and every field carries @Expose.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NomineeInfo {

    @SerializedName(value = "accountKey")
    @Expose
    private String accountKey;

    @SerializedName(value = "ifscCode")
    @Expose
    private String ifscCode;

    @SerializedName(value = "nomineeName")
    @Expose
    private String nomineeName;

    @SerializedName(value = "secondaryAccountHolderName")
    @Expose
    private String secondaryAccountHolderName;

    public final String getIfscCode() {
        return this.ifscCode;
    }
}
