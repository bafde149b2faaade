package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Maps a reply with only a status flag and a message worth reading. The data key goes into an
 * empty class, so its contents are thrown away; type has no getter.
 */
public final class SimpleStatusResponse {
    @SerializedName("status")
    private boolean status;
    
    public final boolean getStatus() {
        return this.status;
    }

    @SerializedName("message")
    private String message;
    
    public final String getMessage() {
        return this.message;
    }
    
    @SerializedName("type")
    private String type;
    
    // EMPTY DATA
    @SerializedName("data")
    private SimpleStatusData data;

    public static final class SimpleStatusData {}
}
