/*
 * Reads a reply carrying a status flag, a message and a data block whose one value, signzy_id,
 * comes back through getData().getSignzyId().
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class SignzyResponse2 {

    @SerializedName("data")
    private SignzyData data;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    /**
     * Null when "data" is missing, so check it before reading the id.
     */
    public final SignzyData getData() {
        return data;
    }

    public final String getMessage() { return message; }

    public final boolean getStatus() { return status; }

    public static final class SignzyData {
        @SerializedName("signzy_id")
        private String signzyId;

        public final String getSignzyId() {
            return signzyId;
        }
    }
}
