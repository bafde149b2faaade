/*
 * Pairs the entered OTP with the request id it answers; both are written as strings, under otp and
 * request_id.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class OtpVerifyRequest {

    @SerializedName("otp")
    private String otp;
    @SerializedName("request_id")
    private String requestId;

    public OtpVerifyRequest() {
    }

    public void setOtp(String value) {
        this.otp = value;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }
}
