package app.target;

import app.model.dataresponse.DataResponse;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TargetResponse implements Serializable {
    @SerializedName(value = "data")
    @Expose
    private JsonElement data;
    @SerializedName(value = "error_status")
    @Expose
    private JsonElement error_status;
    @SerializedName(value = "error_message")
    @Expose
    private String error_message;
    @SerializedName(value = "error")
    @Expose
    private boolean error;
    /**
     * Null when the key is absent.
     */
    @SerializedName(value = "minimum_target_value")
    @Expose
    private DataResponse minimumTargetValueResponse;

    public final DataResponse getMinimumTargetValueResponse() {
        return minimumTargetValueResponse;
    }

    public final JsonElement getData() {
        return data;
    }

    public final boolean isError() {
        return error;
    }

}
