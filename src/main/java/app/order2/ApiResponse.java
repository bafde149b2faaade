/*
 * Top-level reply carrying one order. Gson reads data into an OrderDetail, and the getters return
 * it along with the message and status flag.
 */
package app.order2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    public final OrderDetail getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
    @SerializedName(value = "message")
    @Expose
    private String message;

    public final Boolean getStatus() {
        return this.status;
    }
    /**
     * Boxed, so a reply without status makes getStatus return null.
     */
    @SerializedName(value = "status")
    @Expose
    private Boolean status;

    @SerializedName(value = "type")
    @Expose
    private String type;

    @SerializedName(value = "data")
    @Expose
    private OrderDetail data;
}
