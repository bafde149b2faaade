/*
 * Stage reply model: a status flag, message and type, with data holding the stage status text and
 * next stage.
 */
package stage;

import com.google.gson.annotations.SerializedName;

public final class StageResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private StageStatus data;

    public final StageStatus getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }

}
