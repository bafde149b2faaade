/*
 * Gson model for the data object of ConsentDecisionResponse, carrying two reference numbers, a
 * response code and message, a status string and yppMetadata.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DecisionInfo {

    @SerializedName(value = "decReferenceNumber")
    @Expose
    private String decReferenceNumber;

    @SerializedName(value = "partnerReferenceNumber")
    @Expose
    private String partnerReferenceNumber;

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
     * Read from yppMetadata in camel case, whereas ConsentRecord and EncryptedConsent read
     * ypp_metadata.
     */
    @SerializedName(value = "yppMetadata")
    @Expose
    private String yppMetadata;

    private static final long serialVersionUID = -3147683382499479932L;

    public final String getDecReferenceNumber() {
        return this.decReferenceNumber;
    }

    public final String getPartnerReferenceNumber() {
        return this.partnerReferenceNumber;
    }

    public final String getYppMetadata() {
        return this.yppMetadata;
    }

    // Names ETBBindingActivity uses for the getters above.
    public final String getPartnerRefNumber() {
        // Returns the same field as getPartnerReferenceNumber, so the two names always agree with
        // no extra state.
        return this.partnerReferenceNumber;
    }

    /**
     * Same value as getDecReferenceNumber.
     */
    public final String getDecRefNumber() {
        return this.decReferenceNumber;
    }
}
