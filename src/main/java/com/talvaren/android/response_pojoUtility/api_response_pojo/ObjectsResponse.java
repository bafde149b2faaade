/*
 * Parses a reply whose objects key is read as a single String, alongside status, message, type and
 * the nested error_status. Gson throws if that key holds a JSON array or object, since the field
 * expects a string.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ObjectsResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @SerializedName("objects") private String objects;
    @Expose @SerializedName("error_status") private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }
    public final String getMessage() { return message; }
    public final boolean getStatus() { return status; }
}
