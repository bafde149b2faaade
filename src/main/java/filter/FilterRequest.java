/*
 * Gson-mapped request body for an order list query: an OrderFilters block, a product list, a
 * timezone and a nested PagingKey written under next_paging_key. Callers fill it through setters
 * and pass it to Gson; goal_name has no setter here.
 */
package filter;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FilterRequest {

    @SerializedName("filters")
    private OrderFilters filters;

    @SerializedName("goal_name")
    private String goal_name;

    @SerializedName("product")
    private List<String> product;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("next_paging_key")
    private PagingKey pagingKey;

    public final void setFilters(OrderFilters filters) {
        this.filters = filters;
    }

    public final void setPagingKey(PagingKey pagingKey) {
        this.pagingKey = pagingKey;
    }

    public final void setProduct(ArrayList product) {
        this.product = product;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Cursor for the next page. Only offset has a setter, so orderId and createdAt stay null
     * unless Gson filled them from JSON, and an unset offset goes out as 0.
     */
    public static final class PagingKey {

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("offset")
        private int offset;

        public final void setOffset(int offset) {
            this.offset = offset;
        }

    }

}
