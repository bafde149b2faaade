/*
 * Top-level order API reply: the order under data, error details under error_status, plus message,
 * status and type.
 */
package app.order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderApiResponse {

    @Expose
    @SerializedName("data")
    private OrderData data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetails errorStatus;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Primitive boolean, so isStatus returns false both for an explicit false and for a reply with
     * no status key; data and errorStatus are null when absent.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    public final OrderData getData() {
        return data;
    }

    public final ErrorDetails getErrorStatus() {
        return errorStatus;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean isStatus() {
        return status;
    }

}
