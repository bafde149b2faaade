/*
 * Gson model for EncryptedConsentResponse.data; besides the ConsentRecord fields it adds
 * is_encrypted and payload, and several fields can be read through two or three getters that
 * return the same value.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EncryptedConsent {

    @SerializedName(value = "accountKey")
    @Expose
    private String accountKey;

    @SerializedName(value = "consentId")
    @Expose
    private String consentId;

    @SerializedName(value = "decReferenceNumber")
    @Expose
    private String decReferenceNumber;

    @SerializedName(value = "ifscCode")
    @Expose
    private String ifscCode;

    /**
     * Primitive, so a missing is_encrypted key reads as false, the same as an explicit false; no
     * getter can tell the two apart.
     */
    @SerializedName(value = "is_encrypted")
    @Expose
    private boolean isEncrypted;

    @SerializedName(value = "partnerReferenceNumber")
    @Expose
    private String partnerReferenceNumber;

    /**
     * Returned by both getPayload and getEncryptedPayload.
     */
    @SerializedName(value = "payload")
    @Expose
    private String payload;

    @SerializedName(value = "responseCode")
    @Expose
    private String responseCode;

    @SerializedName(value = "responseMessage")
    @Expose
    private String responseMessage;

    @SerializedName(value = "status")
    @Expose
    private String status;

    /**
     * Key ypp_metadata with an underscore; getYppMetadata is its only getter.
     */
    @SerializedName(value = "ypp_metadata")
    @Expose
    private String yppMetadata;

    public final String getAccountKey() {
        return this.accountKey;
    }

    public final String getConsentId() {
        return this.consentId;
    }

    public final String getDecReferenceNumber() {
        return this.decReferenceNumber;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final String getPartnerReferenceNumber() {
        return this.partnerReferenceNumber;
    }

    public final String getPayload() {
        return this.payload;
    }

    public final String getYppMetadata() {
        return this.yppMetadata;
    }

    public final boolean isEncrypted() {
        return this.isEncrypted;
    }

    // Names the SIM-binding screens use for the getters above. Both isNtb and isDecipherLite
    // read "is_encrypted": true means the payload must be deciphered first.
    public final String getPartnerRefNumber() {
        return this.partnerReferenceNumber;
    }

    public final String getDecRefNumber() {
        return this.decReferenceNumber;
    }

    /**
     * Same String as getPayload; no deciphering happens here.
     */
    public final String getEncryptedPayload() {
        return this.payload;
    }

    public final boolean isNtb() {
        return this.isEncrypted;
    }

    public final boolean isDecipherLite() {
        // Identical to isNtb, so both always agree.
        return this.isEncrypted;
    }
}
