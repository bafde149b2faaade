/*
 * Reads a reply for its status flag and message; its data object maps to a class with no fields.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse3 {

    @SerializedName("data")
    private EmptyData data;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public final String getMessage() { return message; }

    /**
     * False when "status" is absent from the reply.
     */
    public final boolean getStatus() { return status; }

    public static final class EmptyData {}
}
