/*
 * Parses a failure-style reply: a status flag, a message and an error_status object of the shared
 * ErrorDetail type. isSuccess and getStatus return the same flag. Because the field is a primitive
 * boolean, that flag is false when the key is missing.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorStatusResponse {
    @SerializedName("status")
    private boolean status;

    public final boolean getStatus() {
        return this.status;
    }

    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return status;
    }
}
