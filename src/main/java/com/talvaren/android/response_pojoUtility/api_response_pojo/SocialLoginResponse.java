/*
 * Parses a social sign-in reply, with status, message and error_status at the top. A
 * SocialLoginData block carries the tokens, user details, journey type and whether the account
 * already exists. isSuccess and getStatus return the same flag.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SocialLoginResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("message") private String message;
    @Expose @SerializedName("error_status") private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }
    public final String getMessage() { return message; }
    public final boolean getStatus() { return status; }
    /**
     * Null on a reply without data; check it before reading the tokens.
     */
    @SerializedName("data") private SocialLoginData data;

    public final SocialLoginData getData() { return data; }


    public static final class SocialLoginData {
        /**
         * A primitive boolean, so a missing existing_user key reads as false, the same as a new
         * user.
         */
        @Expose @SerializedName("existing_user") private boolean existing_user;
        @Expose @SerializedName("access_token") private String access_token;
        @Expose @SerializedName("refresh_token") private String refresh_token;
        @Expose @SerializedName("sub") private String sub;
        @Expose @SerializedName("full_name") private String full_name;
        @Expose @SerializedName("phone") private String phone;
        @Expose @SerializedName("email") private String email;
        /**
         * Returned unchanged by getJourneyType, and null when journey_type is missing.
         */
        @Expose @SerializedName("journey_type") private String journeyType;

        public final String getAccessToken() {
            return access_token;
        }

        public final String getJourneyType() {
            return journeyType;
        }

        public final String getRefreshToken() {
            return refresh_token;
        }
        public final boolean isExistingUser() { return existing_user; }

    }

    public boolean isSuccess() {
        return status;
    }
}
