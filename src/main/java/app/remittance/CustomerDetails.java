/*
 * Carries two customer reference strings nested in TransactionDetails, which Gson fills from the
 * matching JSON keys.
 */
package app.remittance;

import com.google.gson.annotations.SerializedName;

public final class CustomerDetails {
    @SerializedName(value = "decReferenceNumber")
    private String decReferenceNumber;

    @SerializedName(value = "yppMetadata")
    private String yppMetadata;

}
