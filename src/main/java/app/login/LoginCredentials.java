/*
 * Gson request body carrying a username and an auth_type, each written by a setter; no getters are
 * declared.
 */
package app.login;

import com.google.gson.annotations.SerializedName;

public final class LoginCredentials {

    @SerializedName("username")
    private String username;
    @SerializedName("auth_type")
    private String auth_type;

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setAuthType(String auth_type) {
        this.auth_type = auth_type;
    }
}
