/*
 * Builds a registration body from caller-supplied names, phone, OTP and tokens, plus fixed values
 * for terms acceptance, device type, referral id and signup source. Some setters are alternate
 * names for the same field: setDeviceToken writes fcmToken just as setFcmToken does, and
 * setMobileNumber writes phone just as setPhone does, so the last call wins. setAppVersion reads
 * the running app's version through a shared application context.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class RegistrationRequest {

    @SerializedName("accept_t_and_c")
    private boolean acceptTAndC;
    @SerializedName("access_code")
    private String accessCode;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("fcm_token")
    private String fcmToken;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("otp")
    private String otp;
    @SerializedName("phone")
    private String phone;
    @SerializedName("referral_id")
    private String referralId;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("salutation")
    private String salutation;

    public RegistrationRequest() {
    }

    /**
     * Can only set the flag to true; if it is never called, the primitive is written as false.
     */
    public void setAcceptTAndC() {
        this.acceptTAndC = true;
    }

    public void setAccessCode(String value) {
        this.accessCode = value;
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

    public void setOtp(String value) {
        this.otp = value;
    }

    public void setPhone(String value) {
        this.phone = value;
    }

    /**
     * Uses an empty string rather than null, so referral_id is written once this method runs.
     */
    public void setReferralIdEmpty() {
        this.referralId = "";
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setDeviceToken(String value) {
        this.fcmToken = value;
    }

    public void setMobileNumber(String value) {
        this.phone = value;
    }

    // Sign-up verification (OTP screen) sends these as well.
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("email")
    private String email;
    @SerializedName("signup_source")
    private String signupSource;
    @SerializedName("app_version")
    private String appVersion;

    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * The source is fixed to android, like the device type.
     */
    public void setSignupSource() {
        this.signupSource = "android";
    }

    /**
     * The installed app's version name; left unset if the package manager cannot tell it.
     */
    public void setAppVersion() {
        try {
            // Reads the context from a static field on ApplicationData, so this method depends on
            // that field holding a context when it is called.
            android.content.Context context = com.talvaren.android.rest_utility.ApplicationData.instance;
            // The flag 0 requests no extra package data; only versionName is read, and Android
            // returns null there if the package declares no version name.
            this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // If the package is not found, the stack trace is printed and appVersion keeps its
            // earlier value, which is null if it was never set.
            e.printStackTrace();
        }
    }
}
