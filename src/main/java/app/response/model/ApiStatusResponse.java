/*
 * Gson model of an API reply; isStatus is the sole getter and returns false when the status key is
 * absent.
 */
package app.response.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a wrapper for API messages.
 */
public final class ApiStatusResponse {
    @SerializedName("data")
    private ApiStatusData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final boolean isStatus() {
        return this.status;
    }
}
