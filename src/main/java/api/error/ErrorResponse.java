/*
 * Holds the body of a failed API reply as Gson maps it: an error status object, a message text, a
 * boolean status and a type string, read through plain getters.
 */
package api.error;

import apiresponse.ErrorStatus;
import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {

    @SerializedName("error_status")
    private ErrorStatus errorStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
