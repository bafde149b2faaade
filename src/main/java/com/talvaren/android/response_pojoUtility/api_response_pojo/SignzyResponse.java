/*
 * Parses a reply whose data block carries one signzyId string, read through getData and then
 * getSignzyId. Status has a getter and type does not. No message field is mapped, so any message
 * in the JSON is ignored.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class SignzyResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    // signzyId
    @SerializedName("data")
    private SignzyData data;

    public final boolean getStatus() {
        return this.status;
    }

    public final SignzyData getData() {
        return this.data;
    }

    public static final class SignzyData {
        @SerializedName("signzyId")
        private String signzyId;

        public final String getSignzyId() {
            return this.signzyId;
        }
    }
}
