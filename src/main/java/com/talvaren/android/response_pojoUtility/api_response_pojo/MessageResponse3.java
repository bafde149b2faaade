/*
 * Reads a reply for its status flag and message; its data object maps to a class with no fields.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class MessageResponse3 {

    @SerializedName("data")
    private EmptyPayload data;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public final String getMessage() { return message; }

    public final boolean getStatus() { return status; }

    /**
     * Gson builds an instance for any JSON object here and drops its keys.
     */
    public static final class EmptyPayload {}
}
