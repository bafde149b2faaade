/*
 * Carries one token string, serialized under the JSON key integrityToken. Both setters write the
 * same field, so the last call wins.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IntegrityPayload {
    @Expose
    @SerializedName("integrityToken")
    private String integrityToken;

    public final void setIntegrityToken(String integrityToken) {
        this.integrityToken = integrityToken;
    }

    public void setToken(String value) {
        this.integrityToken = value;
    }
}
