package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Maps a reply where only the status flag is exposed. Type and message are parsed without getters,
 * and data lands in an empty class.
 */
public final class StatusOnlyResponse {
    @SerializedName("status")
    private boolean status;

    public final boolean getStatus() {
        return this.status;
    }

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    // empty data
    @SerializedName("data")
    private StatusOnlyData data;

    public static final class StatusOnlyData {}
}
