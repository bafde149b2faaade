/*
 * Top-level promotion reply. Gson decodes data into a SocialInviteMessage and reads message, type
 * and status, and the getters return each one as read.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class PromotionResponse {
    public final SocialInviteMessage getData() {
        return this.data;
    }
    @SerializedName(value = "data")
    private SocialInviteMessage data;
    public final String getMessage() {
        return this.message;
    }
    @SerializedName(value = "message")
    private String message;
    public final String getType() {
        return this.type;
    }
    @SerializedName(value = "type")
    private String type;
    public final boolean getStatus() {
        return this.status;
    }
    /**
     * A missing status key reads as false, the same as an explicit false.
     */
    @SerializedName(value = "status")
    private boolean status;
}
