/*
 * Gson response with message, status and type fields, each marked Expose.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiStatusResponse {
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Boxed Boolean, so getStatus returns null when the key is absent; unboxing that result into a
     * boolean would throw.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
