/*
 * Parses a reply with status, message and type; only status has a getter, and it is false when the
 * key is missing.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class MessageResponse2 {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;

    public final boolean getStatus() {
        return status;
    }
}
