/*
 * Gson envelope for a response with type, message, status, an optional error_status and a data
 * block holding the next step. @Expose on every field keeps them bound even for a Gson that
 * excludes fields without that annotation.
 */
package app.response4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    @SerializedName(value = "type")
    @Expose
    private String type;

    @SerializedName(value = "message")
    @Expose
    private String message;

    /**
     * Boxed, so it stays null when the key is absent instead of defaulting to false.
     */
    @SerializedName(value = "status")
    @Expose
    private Boolean status;

    @SerializedName(value = "error_status")
    @Expose
    private ErrorStatus errorStatus;

    @SerializedName(value = "data")
    @Expose
    private NextStepData data;

    public NextStepData getData() {
        return data;
    }

    public ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public String getMessage() {
        return message;
    }
}
