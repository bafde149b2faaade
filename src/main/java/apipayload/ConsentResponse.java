/*
 * Gson envelope whose data object is a ConsentRecord, beside error_status, message, status and
 * type; message and type have no getters.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.ErrorDetail;

public final class ConsentResponse {

    @SerializedName(value = "data")
    @Expose
    private ConsentRecord data;

    @SerializedName(value = "error_status")
    @Expose
    private ErrorDetail errorStatus;

    @SerializedName(value = "message")
    @Expose
    private String message;

    /**
     * null, not false, when the response has no status key.
     */
    @SerializedName(value = "status")
    @Expose
    private Boolean status;

    @SerializedName(value = "type")
    @Expose
    private String type;

    public final ConsentRecord getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
