/*
 * Assembles the body of an order list request: filters, a paging key, a product list and a
 * timezone, each set through its own setter.
 */
package app.order.request2;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class OrderListRequest  {

    @SerializedName("filters")
    private OrderFilters filters;

    @SerializedName("next_paging_key")
    private PagingKey pagingKey;

    @SerializedName("product")
    private List<String> product;

    @SerializedName("timezone")
    private String timezone;

    public final void setFilters(OrderFilters orderFilters) {
        this.filters = orderFilters;
    }

    public final void setPagingKey(PagingKey pagingKey) {
        this.pagingKey = pagingKey;
    }

    public final void setProduct(ArrayList<String> arrayList) {
        this.product = arrayList;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Paging cursor sent as next_paging_key. Only offset can be set here, so createdAt and orderId
     * stay null. Because offset is an int it is always written: setOffset(20) sends an offset of
     * 20, and a key never given an offset sends 0.
     */
    public static final class PagingKey{

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("offset")
        private int offset;

        @SerializedName("order_id")
        private String orderId;

        public final void setOffset(int offset) {
            this.offset = offset;
        }
    }

}
