package app.api;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Same envelope shape as ApiResult, but data is held as JsonObject; message and type have no getters.
 */
public final class ApiResponse implements Serializable {

    @SerializedName("data")
    private JsonObject data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final JsonObject getData() {
        return this.data;
    }
}
