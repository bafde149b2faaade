/*
 * Carries a failure reply as Gson reads it: error details typed by ErrorDetail, a type, a status
 * flag and a message.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class ErrorEnvelope {

    @SerializedName("error_status")
    private ErrorDetail errorStatus;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public final ErrorDetail getErrorStatus() { return errorStatus; }

    public final String getMessage() { return message; }

    public final boolean getStatus() { return status; }

    /**
     * Returns the same value as getStatus under a second name.
     */
    public boolean isSuccess() {
        return status;
    }
}
