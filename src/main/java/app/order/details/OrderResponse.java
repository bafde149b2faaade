/*
 * Gson envelope for an order call: a status flag, type and the OrderDetails payload; status reads
 * false when its key is missing.
 */
package app.order.details;

import com.google.gson.annotations.SerializedName;

public final class OrderResponse {

    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private OrderDetails data;

    public OrderDetails getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public boolean getStatus() {
        return status;
    }
}
