/*
 * The Gson reply for the nature-of-business request. getData returns the NatureOfIndustryPage
 * under data and getStatus returns the status flag. error_status, message and type are parsed but
 * have no getters.
 */
package app.business.model;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class NatureOfBusinessResponse {
    @SerializedName("data")
    private NatureOfIndustryPage data;

    @SerializedName("type")
    private String type;

    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public final NatureOfIndustryPage getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }
}
