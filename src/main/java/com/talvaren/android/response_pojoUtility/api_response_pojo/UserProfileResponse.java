/*
 * Parses a user profile reply, with status, type, message and error_status at the top and a
 * UserProfile block holding names, contact details, setup flags, ids and nested account data.
 * Several getters are aliases: getPhone and getMobileNumber return phone, and getRequestId,
 * getRequestedId, getUserRequestId and getUserId all return requestId. getErrorStatus and getError
 * both return error_status. UserProfile also holds bankStatementData, which has no SerializedName
 * and is set through setBankStatementData.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserProfileResponse {
    /**
     * A boxed Boolean, so getStatus returns null when status is missing, and unboxing it in an if
     * condition throws NullPointerException.
     */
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


    public static final class UserProfile {
        @Expose @SerializedName("first_name") private String firstName;
        @Expose @SerializedName("last_name") private String lastName;
        /**
         * Boxed, so null means the key was absent, which is distinct from false.
         */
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

        /**
         * Returns isPasswordSet, the same value as isPasswordSet().
         */
        public Boolean isAlreadyRegistered() {
            return isPasswordSet;
        }

        /**
         * Returns isSecurityQuestionSet, and is the only getter for that field.
         */
        public Boolean isRedirectToLogin() {
            return isSecurityQuestionSet;
        }

        /** The bank's customer id, sent to the bank SDK with every encrypted request. */
        @Expose @SerializedName("customer_id") private String customerId;
        /**
         * Null when yes_bank_details is absent; check it before calling isAccountLinked.
         */
        @Expose @SerializedName("yes_bank_details") private YesBankDetails yesBankDetails;
        /** The uploaded bank statement, kept here once the statement reply arrives. */
        private app.model.DraneniaStatementDetails bankStatementData;

        public String getCustomerId() {
            return customerId;
        }

        public YesBankDetails getYesBankDetails() {
            return yesBankDetails;
        }

        /**
         * Replaces any earlier statement object, and passing null clears it.
         */
        public void setBankStatementData(app.model.DraneniaStatementDetails bankStatementData) {
            this.bankStatementData = bankStatementData;
        }

        public app.model.DraneniaStatementDetails getBankStatementData() {
            return bankStatementData;
        }

        /** The occupation picked at sign up; the address step checks its system text. */
        @Expose @SerializedName("occupation") private kyc.Occupation occupation;

        public kyc.Occupation getOccupation() {
            return occupation;
        }

        @Expose @SerializedName("country_code") private String countryCode;

        public String getCountryCode() {
            return countryCode;
        }

        /** First and last name joined by a space, leaving out a part that is missing. */
        public String getFullName() {
            // With firstName "A" and lastName "B" this gives "A B"; with lastName null it gives
            // "A". With firstName null it returns lastName, which may itself be null.
            if (firstName == null) {
                return lastName;
            }
            return lastName == null ? firstName : firstName + " " + lastName;
        }

        /** The user's pro (US trading) account, kept as parsed JSON; null until one exists. */
        @Expose @SerializedName("pro_account") private com.google.gson.JsonElement proAccount;

        public com.google.gson.JsonElement getProAccount() {
            return proAccount;
        }

        /** "market_open" while the market trades; read by the search sheet. */
        @Expose @SerializedName("market_status") private String marketStatus;

        public String getMarketStatus() {
            return marketStatus;
        }
    }

    /** The user's savings account at the bank: whether it is linked, and its account key. */
    public static final class YesBankDetails {
        /**
         * A primitive boolean, so a missing is_account_linked key reads as false.
         */
        @Expose @SerializedName("is_account_linked") private boolean accountLinked;
        @Expose @SerializedName("account_key") private String accountKey;

        public boolean isAccountLinked() {
            return accountLinked;
        }

        public String getAccountKey() {
            return accountKey;
        }
    }

    /**
     * Returns the same object as getErrorStatus.
     */
    public ErrorDetail getError() {
        return error_status;
    }
}
