/*
 * Gson model of a message reply; only the message text and the status flag can be read back, while
 * data and type stay unread.
 */
package app.api.message;

import com.google.gson.annotations.SerializedName;

public final class MessageResponse {
    @SerializedName("data")
    private MessageData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final String getMessage() {
        return this.message;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
