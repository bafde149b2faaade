/*
 * Gson envelope whose data object is a ConsentRecordFull, with error_status, message, status and
 * type beside it; only data, error_status and status have getters.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.ErrorDetail;

public final class ConsentRecordResponse {

    @SerializedName(value = "data")
    @Expose
    private ConsentRecordFull data;

    @SerializedName(value = "error_status")
    @Expose
    private ErrorDetail errorStatus;

    @SerializedName(value = "message")
    @Expose
    private String message;

    /**
     * null when status is absent, so check it before unboxing to boolean.
     */
    @SerializedName(value = "status")
    @Expose
    private Boolean status;

    @SerializedName(value = "type")
    @Expose
    private String type;

    public final ConsentRecordFull getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
