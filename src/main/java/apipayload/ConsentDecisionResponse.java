/*
 * Gson envelope whose data object is a DecisionInfo; every field carries @Expose, which matters
 * only when the Gson instance excludes fields without it.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.ErrorDetail;

public final class ConsentDecisionResponse {

    @SerializedName(value = "data")
    @Expose
    private DecisionInfo data;

    @SerializedName(value = "error_status")
    @Expose
    private ErrorDetail errorStatus;

    @SerializedName(value = "message")
    @Expose
    private String message;

    /**
     * Boxed Boolean, null when status is missing, so unboxing getStatus() in a condition then
     * throws NullPointerException.
     */
    @SerializedName(value = "status")
    @Expose
    private Boolean status;

    @SerializedName(value = "type")
    @Expose
    private String type;

    public final DecisionInfo getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
