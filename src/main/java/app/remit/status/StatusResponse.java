/*
 * Gson envelope of a status call; isStatus is false when status is absent, and getData is null
 * when data is absent.
 */
package app.remit.status;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private StatusData data;

    public StatusData getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

}
