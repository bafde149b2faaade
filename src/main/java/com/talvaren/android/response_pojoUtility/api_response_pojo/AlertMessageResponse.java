/*
 * Maps a reply that carries only a status flag and a message. The data key is parsed into an empty
 * class, so whatever it holds is dropped; only getStatus and getMessage expose anything.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class AlertMessageResponse {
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
    private AlertMessageData data;

    public static final class AlertMessageData {}
}
