/*
 * Reply wrapping one LicenseData with message, status and type. Only data and message have
 * getters, and getData is null when the reply carries no data key.
 */
package kyc.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LicenseResponse {
    @Expose
    @SerializedName("data")
    private LicenseData data;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public final LicenseData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
