/*
 * Reads the "error_code" string nested in an error reply's "error_status" object.
 */
package app.error2;

import com.google.gson.annotations.SerializedName;

public final class ErrorDetail {
    @SerializedName("error_code")
    private String errorCode;

    public final String getErrorCode() {
        return this.errorCode;
    }
}
