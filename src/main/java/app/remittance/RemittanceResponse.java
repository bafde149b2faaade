/*
 * Top-level envelope of a remittance reply, into which Gson reads an error status, a message, a
 * success flag, a type and a PaymentOrder payload.
 */
package app.remittance;

import app.order.response.ErrorDetails;

import com.google.gson.annotations.SerializedName;

public final class RemittanceResponse {
    @SerializedName(value = "error_status")
    private ErrorDetails errorStatus;
    @SerializedName(value = "message")
    private String message;
    /**
     * This is a primitive, so an absent key yields false, and no getter exposes it.
     */
    @SerializedName(value = "status")
    private boolean status;
    @SerializedName(value = "data")
    private PaymentOrder data;
    @SerializedName(value = "type")
    private String type;

    public final PaymentOrder getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final ErrorDetails getErrorStatus() {
        return errorStatus;
    }
}
