/*
 * Maps a status-and-message reply. Its data key is bound to an empty class, so any content under
 * it is discarded, and only getStatus and getMessage are readable.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class ResultMessageResponse {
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
    private ResultMessageData data;

    public static final class ResultMessageData {}
}
