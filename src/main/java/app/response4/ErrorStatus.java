/*
 * Gson model holding only error_code as a String; getErrorCode returns null when that key is
 * absent.
 */
package app.response4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorStatus {

    @SerializedName(value = "error_code")
    @Expose
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

}
