/*
 * Gson-mapped session state holding one flag, connection_expired. getLinkRequired returns that
 * same Boolean, so both getters always agree.
 */
package app.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SessionInfo {
    @Expose
    @SerializedName("connection_expired")
    private Boolean connectionExpired;

    public Boolean getConnectionExpired() {
        return connectionExpired;
    }

    public Boolean getLinkRequired() {
        return connectionExpired;
    }
}
