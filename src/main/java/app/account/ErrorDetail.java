/*
 * Gson model holding the error_code string of an error reply; getErrorCode and getCode both return
 * that one field.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

public final class ErrorDetail {

    @SerializedName("error_code")
    private String errorCode;

    /**
     * Returns the error code.
     *
     * @return errorCode
     */
    public final String getErrorCode() {
        return errorCode;
    }

    public String getCode() {
        return errorCode;
    }
}
