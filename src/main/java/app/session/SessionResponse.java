/*
 * Gson-mapped envelope for a session call: status, type, message and a SessionInfo in data. Only
 * data and status have getters.
 */
package app.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SessionResponse {

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no data key, so getData().getConnectionExpired() throws
     * NullPointerException on such a reply.
     */
    @Expose
    @SerializedName("data")
    private SessionInfo data;

    public SessionInfo getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }
}
