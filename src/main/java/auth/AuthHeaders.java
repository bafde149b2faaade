/*
 * Holds four strings read from the JSON keys hmac, pid, sessionKey and timestamp. Gson fills the
 * private fields, and each getter returns its field unchanged, or null when the key was absent.
 */
package auth;

import com.google.gson.annotations.SerializedName;

public final class AuthHeaders {

    @SerializedName("hmac")
    private String hmac;

    @SerializedName("pid")
    private String pid;

    @SerializedName("sessionKey")
    private String sessionKey;

    @SerializedName("timestamp")
    private String timestamp;

    public final String getHmac() {
        return hmac;
    }

    public final String getPid() {
        return pid;
    }

    public final String getSessionKey() {
        return sessionKey;
    }

    public final String getTimestamp() {
        return timestamp;
    }
}
