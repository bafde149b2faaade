/*
 * Gson wrapper around one identity document plus a server message; keys absent from the JSON make
 * the matching getter return null, and status is boxed so it can be null too.
 */
package app.identity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IdentityResponse {
    @Expose
    @SerializedName("data")
    private IdentityDocument data;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Getter for 'data'.
     *
     * @return Value for property 'data'.
     */
    public final IdentityDocument getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
