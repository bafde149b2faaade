/*
 * Gson model for the data object of ConsentResponse: account key, consent id, reference numbers,
 * response code and message, status and ypp_metadata, all strings.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConsentRecord {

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

    @SerializedName(value = "partnerReferenceNumber")
    @Expose
    private String partnerReferenceNumber;

    @SerializedName(value = "responseCode")
    @Expose
    private String responseCode;

    @SerializedName(value = "responseMessage")
    @Expose
    private String responseMessage;

    /**
     * A String here, separate from the Boolean status of the envelope that holds this record.
     */
    @SerializedName(value = "status")
    @Expose
    private String status;

    /**
     * The key is ypp_metadata with an underscore, whereas DecisionInfo reads yppMetadata.
     */
    @SerializedName(value = "ypp_metadata")
    @Expose
    private String yppMetadata;
}
