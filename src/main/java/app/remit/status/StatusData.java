/*
 * Gson model of a status check. getStatus is another name for getSrStatus, and isBindingRequired
 * returns the same connectionExpired flag as isConnectionExpired.
 */
package app.remit.status;

import com.google.gson.annotations.SerializedName;

public final class StatusData {

    @SerializedName("sr_status")
    private String srStatus;
    /**
     * Reads false when connection_expired is absent.
     */
    @SerializedName("connection_expired")
    private boolean connectionExpired;
    @SerializedName("discard_reason")
    private String discardReason;

    public String getDiscardReason() {
        return discardReason;
    }

    public String getSrStatus() {
        return srStatus;
    }

    public boolean isConnectionExpired() {
        return connectionExpired;
    }

    public String getStatus() {
        return srStatus;
    }

    public boolean isBindingRequired() {
        return connectionExpired;
    }
}
