/*
 * Gson target for a reply carrying a message, a boolean status and a type; status is a boxed
 * Boolean that is null when the key is absent.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageResponse {

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    public final String getMessage() {
        return message;
    }

    public final Boolean getStatus() {
        return status;
    }
}
