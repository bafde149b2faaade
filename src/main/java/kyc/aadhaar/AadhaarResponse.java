/*
 * Reply wrapping one AadhaarData with message, status and type. Only data and message are
 * readable, and getData returns null when the data key is absent.
 */
package kyc.aadhaar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AadhaarResponse {
    @Expose
    @SerializedName("data")
    private AadhaarData data;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public final AadhaarData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
