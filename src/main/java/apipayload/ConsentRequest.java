/*
 * Request body for a consent step, filled through setters and serialized by Gson: account and
 * consent identifiers, consent and device tokens, a JsonObject of metadata, a partner reference
 * number, a step number and a user type.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public final class ConsentRequest {

    @SerializedName(value = "account_key")
    private String accountKey;

    @SerializedName(value = "account_number")
    private String accountNo;

    @SerializedName(value = "consent_id")
    private String consentId;

    /**
     * Keys mix styles: consent-token and device-token use hyphens, PartnerReferenceNumber is
     * capitalized and the rest use underscores; Gson writes each exactly as given.
     */
    @SerializedName(value = "consent-token")
    private String consentToken;

    @SerializedName(value = "device-token")
    private String deviceToken;

    @SerializedName(value = "metadata")
    private JsonObject metaData;

    @SerializedName(value = "PartnerReferenceNumber")
    private String partnetReferenceNumber;

    /**
     * Primitive int, so an unset step is still sent as 0, while unset String and JsonObject fields
     * stay null and are omitted by default.
     */
    @SerializedName(value = "step")
    private int step;

    @SerializedName(value = "user_type")
    private String userType;

    public final void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public final void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public final void setConsentToken(String consentToken) {
        this.consentToken = consentToken;
    }

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public final void setPartnetReferenceNumber(String partnetReferenceNumber) {
        this.partnetReferenceNumber = partnetReferenceNumber;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }
}
