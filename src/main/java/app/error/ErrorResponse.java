/*
 * Gson model for a failed-call reply: an ErrorStatus object, a message, a status flag and a type.
 */
package app.error;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
    @SerializedName("error_status")
    private apiresponse.ErrorStatus errorStatus;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final apiresponse.ErrorStatus getErrorStatus() {
        return this.errorStatus;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isStatus() {
        return this.status;
    }
}
