/*
 * Gson envelope with no data object: error_status typed as error.ErrorResponse, message, a
 * primitive status and type; only message and status have getters.
 */
package app.response3;

import com.google.gson.annotations.SerializedName;

import error.ErrorResponse;

public final class StatusResponse {
    @SerializedName("error_status")
    private ErrorResponse errorStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final String getMessage() {
        return message;
    }

    public final boolean getStatus() {
        return status;
    }
}
