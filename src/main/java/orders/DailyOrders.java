/*
 * Groups the orders of one date. OrderPage holds a list of these, and each one pairs its date
 * string with the OrderDetails listed under it.
 */
package orders;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class DailyOrders implements Serializable {
    @SerializedName("date")
    private String date;

    @SerializedName("orders")
    private List<OrderDetails> orders;

    public final String getDate() {
        return date;
    }

    public final List<OrderDetails> getOrders() {
        return orders;
    }
}
