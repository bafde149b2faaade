package app.session;

import app.json.Expose;
import app.json.SerializedName;

public final class SessionInfo {
    @Expose
    @SerializedName("connection_expired")
    private Boolean connectionExpired;

    /**
     * Boxed: null if never set, and unboxing null throws NullPointerException.
     */
    public Boolean getConnectionExpired() {
        return connectionExpired;
    }
}
