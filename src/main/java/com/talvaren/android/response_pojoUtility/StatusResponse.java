/*
 * Gson response whose only readable value is the status flag; a missing status key leaves the
 * primitive at false.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;

    public final boolean isStatus() {
        return this.status;
    }
}
