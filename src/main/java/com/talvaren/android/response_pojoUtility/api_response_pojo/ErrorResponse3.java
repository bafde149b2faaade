/*
 * Reads a failure reply through Gson whose error_status object carries only an error code, reached
 * as getErrorStatus().getErrorCode().
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse3 {

    @SerializedName("error_status")
    private ErrorStatusDetail errorStatus;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no "error_status" key, so the chained getErrorCode call needs a
     * check first.
     */
    public final ErrorResponse3.ErrorStatusDetail getErrorStatus() { return errorStatus; }

    public final boolean getStatus() { return status; }

    public static final class ErrorStatusDetail {
        @SerializedName("error_code")
        private String errorCode;

        public final String getErrorCode() { return errorCode; }
    }
}
