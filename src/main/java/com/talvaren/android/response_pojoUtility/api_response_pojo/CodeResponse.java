/*
 * Parses a reply to a code request, with status, message, type and error_status at the top and a
 * data block holding the request id and the code length. The top-level error object is reachable
 * through both getErrorStatus and getError, which return the same error_status field.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * request_id and code_length are readable from data. getData returns null if data was never assigned.
 */
public final class CodeResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @Expose @SerializedName("error_status") private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }
    public final String getMessage() { return message; }
    /**
     * False when status is missing from the JSON, since a primitive boolean defaults to false.
     */
    public final boolean getStatus() { return status; }
    /**
     * Null when the reply lacks a data key, while status and message still parse.
     */
    @SerializedName("data") private CodeData data;

    public final ErrorDetail getError() { return error_status; }
    public final CodeData getData() { return data; }

    /**
     * codeLength is an int, so it stays 0 when unset.
     */
    public static final class CodeData {
        @SerializedName("code_length") private int codeLength;
        @SerializedName("request_id") private String requestId;

        /**
         * Returns requestId, identical to getRequestId.
         */
        public final String getRequestedId() {
            return requestId;
        }

        public final String getRequestId() {
            return requestId;
        }

        public final int getCodeLength() {
            return codeLength;
        }
    }
}
