/*
 * Gson model of an error reply: a success flag, a type and message string, and a nested
 * error.ErrorResponse under error_status. Unlike AnnotatedErrorResponse, no field carries @Expose,
 * so a Gson built to require @Expose would skip every field.
 */
package app.error3;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("error_status")
    private error.ErrorResponse errorStatus;

    public ErrorResponse() {
        // Default constructor
    }
    
    public error.ErrorResponse getErrorStatus() {
        return errorStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
