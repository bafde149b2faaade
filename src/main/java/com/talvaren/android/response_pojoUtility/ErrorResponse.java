/*
 * Gson target for an error reply whose "error_status" object is read into an ErrorDetail and
 * returned by getErrorStatus; message, status and type are parsed alongside it.
 */
package com.talvaren.android.response_pojoUtility;

import app.account.ErrorDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @Expose
    @SerializedName("message")

    private String message;
    @Expose
    @SerializedName("status")

    private Boolean status;
    @Expose
    @SerializedName("type")

    private String type;

    /**
     * Null when the reply has no "error_status" key.
     */
    public final ErrorDetail getErrorStatus() {
        return error_status;
    }
}
