package order;

import com.google.gson.annotations.SerializedName;

/**
 * Only data is readable; type, status and message are deserialized but never exposed.
 */
public final class OrderResponse {
    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private OrderReference data;

    @SerializedName("message")
    private String message;

    // Getters
    public final OrderReference getData() {
        return data;
    }

}
