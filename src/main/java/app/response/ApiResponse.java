/*
 * Generic reply envelope whose data is kept as a raw Gson JsonObject, leaving each caller to read
 * the fields its endpoint returns; status is primitive, so a missing key reads as false.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.io.Serializable;

public final class ApiResponse implements Serializable {

    @SerializedName("data")
    private JsonObject data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public JsonObject getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }
}
