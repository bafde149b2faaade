/*
 * Holds an error reply: status flag, type, message and a nested ErrorStatus carrying the error
 * code; getErrorStatus returns null when the reply has no error_status object.
 */
package app.model.errorresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
    @Expose
    @SerializedName("error_status")
    private ErrorStatus errorStatus;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private boolean status;

    public ErrorStatus getErrorStatus() {
        return errorStatus;
    }
    public boolean isStatus() {
        return status;
    }
}
