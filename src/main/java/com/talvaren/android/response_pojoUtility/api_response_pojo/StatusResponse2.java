/*
 * Parses a reply with status, message, type and a data block whose StatusData type has no fields,
 * so Gson skips any keys inside data.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse2 {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @SerializedName("data") private StatusData data;

    public final boolean getStatus() {
        return status;
    }

    public final static class StatusData {

    }
}
