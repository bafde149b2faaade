/*
 * Collects sign-up details, namely names, mobile number, country code, access code, token and the
 * terms flag, into a Gson body. Device type and referral id are fixed by dedicated setters.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class SignupRequest {

    @SerializedName("accept_t_and_c")
    private boolean acceptTAndC;
    @SerializedName("access_code")
    private String accessCode;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("fcm_token")
    private String fcmToken;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * Sent under the key mobile, whereas other requests in this package use phone or
     * mobile_number, so these keys are not interchangeable.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("referral_id")
    private String referralId;
    @SerializedName("salutation")
    private String salutation;

    public SignupRequest() {
    }

    /**
     * The flag comes from the caller, so it is written as false unless true is passed.
     */
    public void setAcceptTAndC(boolean value) {
        this.acceptTAndC = value;
    }

    public void setAccessCode(String value) {
        this.accessCode = value;
    }

    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    public void setDeviceTypeAndroid() {
        this.deviceType = "android";
    }

    public void setFcmToken(String value) {
        this.fcmToken = value;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public void setMobile(String value) {
        this.mobile = value;
    }

    /**
     * Writes an empty string, so referral_id is sent empty rather than being left out.
     */
    public void setReferralIdEmpty() {
        this.referralId = "";
    }
}
