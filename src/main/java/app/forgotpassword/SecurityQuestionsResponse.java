/*
 * Gson envelope around SecurityQuestionsData that adds an ErrorDetail, a message, a boolean status
 * and a type. Two pairs of accessors read the same two fields.
 */
package app.forgotpassword;

import java.io.Serializable;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class SecurityQuestionsResponse implements Serializable {
    @SerializedName("data")
    private SecurityQuestionsData data;
    @SerializedName("error_status")
    private ErrorDetail errorStatus;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final SecurityQuestionsData getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isStatus() {
        return this.status;
    }

    /**
     * Same value as isStatus, and false when the reply omits "status".
     */
    public boolean isSuccess() {
        return status;
    }

    /**
     * Returns the ErrorDetail from "error_status", the same object getErrorStatus returns. The
     * boolean flag is read through isStatus or isSuccess.
     */
    public ErrorDetail getStatus() {
        return errorStatus;
    }
}
