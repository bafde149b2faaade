/*
 * Wraps one InviteData under "data"; message and status have no @SerializedName, so Gson matches
 * them by field name.
 */
package app.invite;

import com.google.gson.annotations.SerializedName;

public final class InviteResponse {

    @SerializedName("data")
    private InviteData data;

    private String message;

    private boolean status;

    public final InviteData getData() {
        return this.data;
    }
}
