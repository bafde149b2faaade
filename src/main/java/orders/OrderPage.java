/*
 * One page of order history: status, type and message fields, a list of DailyOrders grouped by
 * date, and a PagingKey read from next_paging_key. PagingKey holds an offset, an order id and a
 * created-at string from that object.
 */
package orders;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class OrderPage implements Serializable {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply omits next_paging_key, so a caller must check it before calling
     * getOffset.
     */
    @SerializedName("next_paging_key")
    private PagingKey pagingKey;

    @SerializedName("data")
    private List<DailyOrders> data;

    public final List<DailyOrders> getData() {
        return data;
    }

    public final PagingKey getPagingKey() {
        return pagingKey;
    }

    public final boolean getStatus() {
        return status;
    }

    /**
     * Static nested class, so Gson can build it without an OrderPage instance; it is Serializable
     * along with the outer class.
     */
    public static final class PagingKey implements Serializable {
        /**
         * Primitive int, so a next_paging_key object without an offset gives 0.
         */
        @SerializedName("offset")
        private int offset;

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("created_at")
        private String createdAt;

        public final int getOffset() {
            return offset;
        }
    }
}
