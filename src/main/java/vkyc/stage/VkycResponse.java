/*
 * Reply holding one VkycStage with message, status and type. Only the primitive status is
 * readable, and it is false when the key is absent.
 */
package vkyc.stage;

import com.google.gson.annotations.SerializedName;

public final class VkycResponse {
    @SerializedName("data")
    private VkycStage data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final boolean getStatus() {
        return this.status;
    }
}
