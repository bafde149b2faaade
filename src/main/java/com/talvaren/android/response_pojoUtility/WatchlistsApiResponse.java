/*
 * Gson response envelope whose data key is parsed into WatchlistsData; getData returns null when
 * that key is absent, and getMessage exposes the message.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class WatchlistsApiResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private WatchlistsData data;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;

    public final WatchlistsData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }
}
