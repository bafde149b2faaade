/*
 * Asks for an OTP by sending a channel, a mobile number and a request purpose, all taken as
 * strings from the caller.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class OtpRequest {

    @SerializedName("channel")
    private String channel;
    @SerializedName("mobile_number")
    private String mobile_number;
    @SerializedName("request_purpose")
    private String requestPurpose;

    public OtpRequest() {
    }

    public void setChannel(String value) {
        this.channel = value;
    }

    public void setMobileNumber(String value) {
        this.mobile_number = value;
    }

    /**
     * The purpose string is passed through as given; this class does not check it against any
     * allowed values.
     */
    public void setRequestPurpose(String value) {
        this.requestPurpose = value;
    }
}
