package app.order;

import app.order.response.ErrorDetails;
import com.google.gson.annotations.SerializedName;

public final class OrderResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private OrderData data;
    @SerializedName("message")
    private String message;

    public final OrderData getData() {
        return data;
    }

    /**
     * Returns null unless error_status was set; data works the same way, so callers should check
     * both.
     */
    public final ErrorDetails getErrorStatus() {
        return errorStatus;
    }

    public final String getMessage() {
        return message;
    }

    @SerializedName("type")
    private String type;
    @SerializedName("error_status")
    private ErrorDetails errorStatus;
}
