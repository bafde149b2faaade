/*
 * Top-level order reply; callers reach the order through getData().getOrder(), and either step
 * returns null when its key is missing. status reads as false when absent.
 */
package app.order4;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class OrderResponse implements Serializable {
    @SerializedName("data")
    private OrderEnvelope data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final OrderEnvelope getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
