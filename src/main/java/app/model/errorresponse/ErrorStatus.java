/*
 * Holds the error_code string from an error reply's error_status object, nested in ErrorResponse.
 */
package app.model.errorresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorStatus{
    @Expose
    @SerializedName("error_code")
    private String errorCode;
    public String getErrorCode() {
        return errorCode;
    }
}
