/*
 * Gson target for a reply with message, status and type, of which only the boxed status has a
 * getter; it is null when the key is absent.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusResponse2 {

    @Expose
    @SerializedName("message")

    private String message;
    @Expose
    @SerializedName("status")

    private Boolean status;
    @Expose
    @SerializedName("type")

    private String type;

    public final Boolean getStatus() {
        return status;
    }
}
