/*
 * Holds a parsed authentication reply. Gson fills the top-level status, message and error_status,
 * and the nested data object carries the tokens and user identifiers. Each getter returns its
 * stored field as it is, so a key absent from the JSON leaves a false status or a null reference
 * for the caller to handle.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AuthResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    /**
     * Read through both getErrorStatus and getMeta, which return this same object.
     */
    @Expose @SerializedName("error_status") private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }
    public final String getMessage() { return message; }
    public final boolean getStatus() { return status; }
    /**
     * Stays null when the reply has no data key; check it before calling getAccessToken.
     */
    @SerializedName("data") private AuthData data;

    public final ErrorDetail getMeta() { return error_status; }
    public final AuthData getData() { return data; }


    public static final class AuthData {
        @SerializedName("access_token") private String accessToken;
        @SerializedName("refresh_token") private String refreshToken;
        @SerializedName("request_id") private String requestId;
        @SerializedName("group") private String group;
        @SerializedName("sub") private String sub;
        @SerializedName("name") private String name;

        public final String getAccessToken() {
            return accessToken;
        }
        public final String getRefreshToken() {
            return refreshToken;
        }

        /**
         * Returns requestId, the same value as getRequestId.
         */
        public final String getRequestedId() {
            return requestId;
        }

        /**
         * Returns name, the same value as getName.
         */
        public final String getDisplayName() {
            return name;
        }

        public final String getRequestId() {
            return requestId;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * Same value as getStatus.
     */
    public boolean isSuccess() {
        return status;
    }
}
