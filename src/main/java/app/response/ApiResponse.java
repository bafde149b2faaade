package app.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.r_2;

import java.io.Serializable;

public final class ApiResponse implements Serializable {

    @SerializedName("data")
    private r_2 data;
    @SerializedName("message")
    private String message;
    /**
     * Primitive, so a reply without "status" reads as false, the same as a failure.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public r_2 getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }
}
