/*
 * Holds request header values; only orderId has a setter, so application, user_id and requestId
 * stay null here.
 */
package app.order.request2;

import com.google.gson.annotations.SerializedName;

public final class RequestHeaders{
    @SerializedName("application")
    private String application;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("request_id")
    private String requestId;

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
