/*
 * Gson response envelope with a status flag, an InstrumentRef payload, a message and a type; only
 * the message and status have getters.
 */
package com.talvaren.android.response_pojoUtility;

import app.pojo.toppicks.InstrumentRef;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private InstrumentRef data;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;

    public final String getMessage() {
        return message;
    }

    public final boolean isStatus() {
        return status;
    }
}
