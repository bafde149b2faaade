/*
 * Top-level transfer reply holding the TransferSummary under data, an ErrorDetail under
 * error_status, a message, a type, and a status that reads false when absent. Individual items are
 * reached via getData().getTransferList().
 */
package app.transfer;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class TransferResponse {
    @SerializedName("data")
    private TransferSummary data;
    @SerializedName("error_status")
    private ErrorDetail errorStatus;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final TransferSummary getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
