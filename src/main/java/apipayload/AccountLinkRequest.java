/*
 * Request body built through setters and serialized by Gson under snake_case keys.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;

public final class AccountLinkRequest {

    @SerializedName(value = "account_key")
    private String accountKey;

    /**
     * The field is accountNo but the JSON key is account_number; unset fields stay null and Gson
     * leaves them out unless serializeNulls is on.
     */
    @SerializedName(value = "account_number")
    private String accountNo;

    @SerializedName(value = "consent_id")
    private String consentId;

    @SerializedName(value = "ifsc_code")
    private String ifscCode;

    public final void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public final void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public final void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
