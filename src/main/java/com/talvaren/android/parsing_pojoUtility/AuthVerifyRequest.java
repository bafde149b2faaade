/*
 * Collects the fields of an authentication verification step and serializes them with Gson. Every
 * field is an object type, so any field a caller leaves unset stays null, and Gson's default
 * settings leave null fields out of the JSON. The @Expose marks only take effect if the Gson
 * instance is built to exclude fields that lack them.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AuthVerifyRequest {

    /**
     * Integer rather than int, so the attempt number can stay null when no caller sets it, instead
     * of going out as 0.
     */
    @Expose
    @SerializedName("attempt")
    private Integer attempt;
    @Expose
    @SerializedName("auth_type")
    private String authType;
    @Expose
    @SerializedName("calling_sequence")
    private Integer callingSequence;
    @Expose
    @SerializedName("confirm_password")
    private String confirmPassword;
    @Expose
    @SerializedName("one_fa_mode")
    private String oneFaMode;
    @Expose
    @SerializedName("otp")
    private String otp;
    @Expose
    @SerializedName("passcode")
    private String passcode;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("request_id")
    private String requestId;

    public AuthVerifyRequest() {
    }

    public void setAttempt(Integer value) {
        this.attempt = value;
    }

    public void setAuthType(String value) {
        this.authType = value;
    }

    public void setCallingSequence(Integer value) {
        this.callingSequence = value;
    }

    public void setConfirmPassword(String value) {
        this.confirmPassword = value;
    }

    public void setOneFaMode(String value) {
        this.oneFaMode = value;
    }

    public void setOtp(String value) {
        this.otp = value;
    }

    public void setPasscode(String value) {
        this.passcode = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }
}
