/*
 * Parses a reply with status, message, type and a data block holding one object string. The
 * getters expose message and status, and ObjectData's single field has no accessor.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class ObjectResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @SerializedName("data") private ObjectData data;

    public final String getMessage() {
        return message;
    }

    public final boolean getStatus() {
        return status;
    }

    public final static class ObjectData {
        @SerializedName("object") private String object;
    }
}
