/*
 * Gson envelope for an OTP call: a success flag, type, message, error detail and the OtpData
 * payload.
 */
package app.auth.otp;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtpResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error_status")
    @Expose
    private ErrorDetail error_status;
    @SerializedName("data")
    @Expose
    private OtpData data;

    public OtpData getData() {
        return data;
    }

    public ErrorDetail getErrorStatus() {
        return error_status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is a boxed Boolean, so it is null when the status key is absent, and unboxing it in a
     * condition throws NullPointerException; isSuccess returns the same field.
     */
    public Boolean getStatus() {
        return status;
    }

    public Boolean isSuccess() {
        return status;
    }
}
