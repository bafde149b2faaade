/*
 * Wraps the single order object found under the order key of the reply's data.
 */
package app.order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderData {

    @Expose
    @SerializedName("order")
    private OrderDetails order;

    public final OrderDetails getOrder() {
        return this.order;
    }

}
