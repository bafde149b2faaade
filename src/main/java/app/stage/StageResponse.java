/*
 * Gson reply that wraps the next stage; only data has a getter.
 */
package app.stage;

import com.google.gson.annotations.SerializedName;

public final class StageResponse {
    @SerializedName("data")
    private NextStage data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    /**
     * The result is null when the JSON has no data key.
     */
    public final NextStage getData() {
        return this.data;
    }
}
