package order;

import com.google.gson.annotations.SerializedName;

/**
 * Data, type and status are readable; message is deserialized but never exposed.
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

    public final boolean getStatus() {
        return status;
    }

    public final String getType() {
        return type;
    }

    /** Same as getStatus; the KYC payment steps read it under this name. */
    public final boolean isStatus() {
        return status;
    }
}
