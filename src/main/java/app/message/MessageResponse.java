package app.message;

import com.google.gson.annotations.SerializedName;

/**
 * Only message is readable; status and type are parsed but have no getters.
 */
public final class MessageResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final String getMessage() {
        return this.message;
    }
}
