/*
 * Gson wrapper for an order reply holding a status flag, a message, the OrderDetails payload and
 * an ErrorDetails object under "error_status".
 */
package app.model.order2;

import com.google.gson.annotations.SerializedName;

import app.order.response.ErrorDetails;

public final class OrderResponse {
    /**
     * A reply without "status" yields false from getStatus, since the field is a primitive
     * boolean.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private OrderDetails data;

    @SerializedName("error_status")
    private ErrorDetails errorStatus;

    @SerializedName("message")
    private String message;

    public final OrderDetails getData() { return this.data; }

    public final ErrorDetails getErrorStatus() { return this.errorStatus; }

    public final String getMessage() { return this.message; }

    public final boolean getStatus() { return this.status; }
}
