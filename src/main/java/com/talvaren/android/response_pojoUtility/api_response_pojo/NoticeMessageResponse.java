package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class NoticeMessageResponse {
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
    private NoticeMessageData data;

    /**
     * With no fields, an object under "data" parses to an empty instance and null stays null. An
     * array or a string fails the parse.
     */
    public static final class NoticeMessageData {}

    public boolean isSuccess() {
        return status;
    }
}
