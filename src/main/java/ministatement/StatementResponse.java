/*
 * Outer mini-statement reply: data leads to MiniStatementEnvelope and error_status to an
 * ErrorDetail, with message, status and type alongside.
 */
package ministatement;

import app.account.ErrorDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatementResponse {

    @Expose
    @SerializedName("data")
    private MiniStatementEnvelope data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    public final MiniStatementEnvelope getData() {
        return data;
    }
    public final ErrorDetail getErrorStatus() {
        return error_status;
    }

    /**
     * Boxed Boolean, so null means the status key was absent, which differs from false.
     */
    public final Boolean getStatus() {
        return status;
    }
}
