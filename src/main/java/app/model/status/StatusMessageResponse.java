/*
 * Gson wrapper for a list of StatusMessage entries under "data", plus a primitive status flag that
 * reads false when absent.
 */
package app.model.status;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class StatusMessageResponse {
    @SerializedName("data")
    private List<StatusMessage> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final List<StatusMessage> getData() { return this.data; }

    public final boolean getStatus() { return this.status; }
}
