package app.response4;

import gson.Expose;
import gson.SerializedName;

/**
 * error_code is held as a String, so compare it as text.
 */
public final class ErrorStatus {

    @SerializedName(value = "error_code")
    @Expose
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

}
