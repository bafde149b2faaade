/*
 * Gson model for a response envelope whose data object is an AccountInfo, beside error_status,
 * message, status and type; data, error_status, message and status have getters, type has none.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;

import app.account.ErrorDetail;

public final class AccountDataResponse {

    @SerializedName(value = "data")
    private AccountInfo data;

    @SerializedName(value = "error_status")
    private ErrorDetail errorStatus;

    @SerializedName(value = "message")
    private String message;

    /**
     * Primitive, so a response without a status key reads as false rather than null.
     */
    @SerializedName(value = "status")
    private boolean status;

    @SerializedName(value = "type")
    private String type;

    public final AccountInfo getData() {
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
}
