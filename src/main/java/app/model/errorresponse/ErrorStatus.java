package app.model.errorresponse;

import json.Expose;
import json.SerializedName;

/**
 * Holds only the error code.
 */
public final class ErrorStatus{
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    /**
     * The code is a String, so compare it with equals rather than as a number.
     */
    public String getErrorCode() {
        return errorCode;
    }
}
