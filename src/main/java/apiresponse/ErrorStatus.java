package apiresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The error_status block of a response; the code is null when error_code is absent.
 */
public final class ErrorStatus {

    @SerializedName("error_code")
    private String errorCode;

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getCode() {
        return errorCode;
    }
}
