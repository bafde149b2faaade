/*
 * Gson model for a post's invite, holding its id and expires_at; the expiry stays a raw string and
 * is not parsed here.
 */
package app.social2;

import com.google.gson.annotations.SerializedName;

public final class Invite {
    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("id")
    private String id;

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getId() {
        return id;
    }
}
