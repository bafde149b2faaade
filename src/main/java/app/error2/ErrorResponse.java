/*
 * Error-shaped reply in which Gson maps the nested "error_status" object into ErrorDetail, next to
 * a "message" string and a boolean status.
 */
package app.error2;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * False both when the reply sends false and when the key is missing.
     */
    public final boolean isStatus() {
        return this.status;
    }
}
