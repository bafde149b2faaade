/*
 * Reads the error_code string from a passcode reply's error_status object; it is null when the
 * reply carries no code.
 */
package app.passcode3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorStatus {
    @Expose
    @SerializedName("error_code")
    private String errorCode;

    public final String getErrorCode() {
        return this.errorCode;
    }
}
