/*
 * Holds one error_code string, returned by both getErrorCode and getCode; null when that key is
 * absent.
 */
package app.bankaccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorDetail {
    @SerializedName(value = "error_code")
    @Expose
    private String errorCode;

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getCode() {
        return errorCode;
    }
}
