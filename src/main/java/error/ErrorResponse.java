package error;

import com.google.gson.annotations.SerializedName;

/** Container for error details.
 */
public final class ErrorResponse {

    /**
         Internal error code to represent this error
     */
    @SerializedName("error_code")
    private String errorCode;

    /**
     * The code is kept as a string and is null when error_code is missing.
     */
    public final String getErrorCode() {
        return errorCode;
    }

    // The name most screens use for the same error_code.
    public final String getCode() {
        return errorCode;
    }
}
