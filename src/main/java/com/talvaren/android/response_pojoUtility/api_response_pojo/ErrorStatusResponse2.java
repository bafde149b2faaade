/*
 * Parses a reply with status, message, type and the nested error_status object. Each getter
 * returns its field directly, and isSuccess returns the same flag as getStatus, which is false
 * when status is missing.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorStatusResponse2 {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @Expose @SerializedName("error_status") private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }
    public final String getMessage() { return message; }
    public final boolean getStatus() { return status; }

    public boolean isSuccess() {
        return status;
    }
}
