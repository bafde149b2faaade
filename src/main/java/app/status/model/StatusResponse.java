/*
 * Gson model of a reply whose isStatus and isSuccess both return the one status field, false if
 * the key is absent.
 */
package app.status.model;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final boolean isStatus() {
        return this.status;
    }

    public boolean isSuccess() {
        return status;
    }
}
