/*
 * Gson model for the data object of ConsentRecordResponse; it declares the same nine fields and
 * JSON keys as ConsentRecord, and the two classes share no code, so each must be edited on its
 * own.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConsentRecordFull {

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

    @SerializedName(value = "status")
    @Expose
    private String status;

    /**
     * Read from ypp_metadata with an underscore; DecisionInfo reads yppMetadata instead.
     */
    @SerializedName(value = "ypp_metadata")
    @Expose
    private String yppMetadata;
}
