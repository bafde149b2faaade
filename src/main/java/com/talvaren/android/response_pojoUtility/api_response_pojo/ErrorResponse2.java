/*
 * Parses a reply carrying a status flag, a message and a type together with the nested
 * error_status detail, which getErrorStatus returns and which is null when the key is absent.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class ErrorResponse2 {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @SerializedName("type") private String type;
    @SerializedName("error_status") private ErrorDetail errorStatus;

    public final ErrorDetail getErrorStatus() { return errorStatus; }
    public final String getMessage() { return message; }
    public final boolean getStatus() { return status; }
}
