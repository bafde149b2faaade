/*
 * Nests the order under the order key in the reply's data object, giving the path
 * response.data.order.
 */
package app.order4;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class OrderEnvelope implements Serializable {
    @SerializedName("order")
    private Order order;

    public final Order getOrder() {
        return this.order;
    }
}
