/*
 * Sends a country code and a mobile number, plus an optional request id, as a Gson JSON body.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MobileNumberRequest {

    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    public MobileNumberRequest() {
    }

    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    public void setMobileNumber(String value) {
        this.mobileNumber = value;
    }

    /** The sign-up request id, sent when the number is changed from the OTP screen. */
    @SerializedName("request_id")
    private String requestId;

    public void setRequestId(String value) {
        this.requestId = value;
    }
}
