/*
 * Gson model of the sign-up reply, holding a status flag, message, type, error detail and a nested
 * data block with status, access code and remaining count. Only error status, status and message
 * have getters; type and the Data fields have no accessors.
 */
package com.talvaren.android.activity.startup.signup;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class SignUpResponse {

    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private Data data;

    public final ErrorDetail getErrorStatus() {
        return errorStatus;
    }

    public final boolean getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    public final class Data {

        @SerializedName("status")
        private String status;

        @SerializedName("access_code")
        private String accessCode;


        @SerializedName("remaining_count")
        private String remainingCount;
    }
}
