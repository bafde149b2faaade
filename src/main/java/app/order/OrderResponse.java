package app.order;

import app.order.response.ErrorDetails;
import ri.c_2;

public final class OrderResponse {
    @c_2("status")
    private boolean status;
    @c_2("data")
    private OrderData data;
    @c_2("message")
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

    @c_2("type")
    private String type;
    @c_2("error_status")
    private ErrorDetails errorStatus;
}
