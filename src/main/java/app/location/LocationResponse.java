/*
 * Gson top-level location reply with the location, an error detail, a message and a status flag.
 * The status can be read three ways, and all three return the same field.
 */
package app.location;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class LocationResponse {
    @SerializedName("data")
    private Location2 data;
    /**
     * The JSON key error_status maps to this field, which is null when the key is absent.
     */
    @SerializedName("error_status")
    private ErrorDetail errorStatus;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final Location2 getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final boolean getStatus() {
        return this.status;
    }

    /**
     * getStatus, isStatus and isSuccess all return the same boolean.
     */
    public boolean isStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status;
    }
}
