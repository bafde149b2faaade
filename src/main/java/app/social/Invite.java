/*
 * Invite attached to a portfolio post, decoded from the id and expires_at keys; the expiry stays
 * an unparsed string.
 */
package app.social;

import com.google.gson.annotations.SerializedName;

public final class Invite {

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("id")
    private String id;

    public final String getExpiresAt() {
        return this.expiresAt;
    }

    public final String getId() {
        return this.id;
    }
}
