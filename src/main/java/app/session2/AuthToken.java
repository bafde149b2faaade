/*
 * Token set from an auth exchange, filled either by Gson from snake_case keys or by the
 * constructor, which derives expires_in from the given expiry time.
 */
package app.session2;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public final class AuthToken {

    @SerializedName("id_token")
    private String idToken;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String type;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private Long expiresIn;
    @SerializedName("scope")
    private String scope;
    @SerializedName("expires_at")
    private Date expiresAt;

    public AuthToken(
            String idToken,
            String accessToken,
            String type,
            String refreshToken,
            Date expiresAt,
            String scope) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.type = type;
        this.refreshToken = refreshToken;
        this.expiresIn = null;
        this.scope = scope;
        this.expiresAt = expiresAt;
        // Seconds left, truncated by integer division: an expiry 90,500 ms ahead gives 90. A past
        // expiry gives a negative value, and a null expiry leaves expiresIn null.
        if (expiresAt != null) {
            this.expiresIn = (expiresAt.getTime() - System.currentTimeMillis()) / 1000;
        }
    }

}
