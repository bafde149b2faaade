package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * status is a Boolean wrapper, unlike most replies here, so getStatus can return null. Unboxing it
 * into a boolean would then throw NullPointerException.
 */
public final class UserProfileResponse {
    @Expose @SerializedName("status") private Boolean status;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("message") private String message;
    @Expose @SerializedName("error_status") private ErrorDetail error_status;

    public final String getMessage() { return message; }
    public final ErrorDetail getErrorStatus() {
        return error_status;
    }
    public final UserProfile getData() {
        return data;
    }
    public final Boolean getStatus() {
        return status;
    }

    @Expose @SerializedName("data") private UserProfile data;


    /**
     * isPasswordSet is a Boolean too and may return null. isSecurityQuestionSet has no getter.
     */
    public static final class UserProfile {
        @Expose @SerializedName("first_name") private String firstName;
        @Expose @SerializedName("last_name") private String lastName;
        @Expose @SerializedName("is_password_set") private Boolean isPasswordSet;
        @Expose @SerializedName("is_security_question_set") private Boolean isSecurityQuestionSet;
        @Expose @SerializedName("phone") private String phone;
        @Expose @SerializedName("email") private String email;
        @Expose @SerializedName("request_id") private String requestId;

        public final String getFirstName() {
            return firstName;
        }

        public final Boolean isPasswordSet() {
            return isPasswordSet;
        }

        public final String getLastName() {
            return lastName;
        }

        public final String getPhone() {
            return phone;
        }

        public final String getEmail() {
            return email;
        }

        public final String getRequestId() {
            return requestId;
        }

        public String getMobileNumber() {
            return phone;
        }

        public String getRequestedId() {
            return requestId;
        }

        public String getUserRequestId() {
            return requestId;
        }

        public String getUserId() {
            return requestId;
        }

        public Boolean isAlreadyRegistered() {
            return isPasswordSet;
        }

        public Boolean isRedirectToLogin() {
            return isSecurityQuestionSet;
        }
    }

    public ErrorDetail getError() {
        return error_status;
    }
}
