/*
 * Gson envelope whose data is a KycDetails, with message, a Boolean status and type; data and
 * message have getters, status and type do not.
 */
package app.kyc2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KycResponse {
    @SerializedName(value = "data")
    @Expose
    private KycDetails data;

    @SerializedName(value = "message")
    @Expose
    private String message;

    @SerializedName(value = "status")
    @Expose
    private Boolean status;

    @SerializedName(value = "type")
    @Expose
    private String type;

    public final KycDetails getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }
}
