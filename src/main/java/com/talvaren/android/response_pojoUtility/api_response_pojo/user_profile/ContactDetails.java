/*
 * Maps contact details from JSON: country code, email and mobile number, each a string that is
 * null when its key is missing. getEmail returns the same email_id value as getEmailId.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class ContactDetails {

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("mobile_number")
    private String mobileNumber;

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getEmailId() {
        return emailId;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }

    public final String getEmail() {
        return emailId;
    }
}
