/*
 * Gson model of an error reply. It exposes the status flag, the message text and a nested
 * ErrorDetail read from the error_status key.
 */
package errorresponse;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    @SerializedName("message")
    private String message;

    /**
     * Returns null when the reply carries no error_status object, so check it before reading
     * details.
     */
    public final ErrorDetail getErrorStatus() {
        return errorStatus;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getStatus() {
        return status;
    }
}
