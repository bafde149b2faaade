package app.api;

import com.google.gson.annotations.SerializedName;
import com.google.gson.r_2;

import java.io.Serializable;

/**
 * Same envelope shape as ApiResult, but data is held as r_2; message and type have no getters.
 */
public final class ApiResponse implements Serializable {

    @SerializedName("data")
    private r_2 data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final r_2 getData() {
        return this.data;
    }
}
