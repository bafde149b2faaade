/*
 * Carries an error code, message and title from an order API reply.
 */
package app.order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorDetails {

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    @Expose
    @SerializedName("error_title")
    private String errorTitle;

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getErrorTitle() {
        return errorTitle;
    }

    /**
     * getStatusCode and getCode both return errorCode, so all three code getters give the same
     * string; unlike the others, this one is not final.
     */
    public String getStatusCode() {
        return errorCode;
    }

    public final String getCode() {
        return errorCode;
    }
}
