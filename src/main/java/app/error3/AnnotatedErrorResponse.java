package app.error3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same fields and getters as app.error3.ErrorResponse, but every field here also carries @Expose.
 */
public final class AnnotatedErrorResponse {
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Qualified so it names the other type, not this package's ErrorResponse.
     */
    @Expose
    @SerializedName("error_status")
    private error.ErrorResponse errorStatus;

    public AnnotatedErrorResponse() {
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

    // Names GoogleEmailVerifyFragment uses for status and error_status.
    public boolean isSuccess() {
        return status;
    }

    public error.ErrorResponse getResult() {
        return errorStatus;
    }
}
