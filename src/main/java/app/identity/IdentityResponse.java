/*
 * Wraps an identity lookup reply: the document under data, plus message, status and type.
 */
package app.identity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IdentityResponse {

    @Expose
    @SerializedName("data")
    private IdentityDocument data;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed Boolean, so it is null, not false, when the reply has no status key.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    public final IdentityDocument getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

}
