/*
 * Each field goes out under the JSON key in its @SerializedName, and Gson reads the private fields
 * directly, so the class has setters only. @Expose is on every field, so all of them are written
 * whether or not the Gson instance limits output to exposed fields.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the forgot-passcode steps: calling sequence 1 asks for the OTP, 2 verifies it, 3 checks
 * the PAN and 4 sets the new passcode. Every field is a nullable object, so fields left unset are
 * dropped from the JSON.
 */
public final class AuthRequest {

    /**
     * Integer rather than int, so an unset sequence stays null and is left out instead of going
     * out as 0.
     */
    @Expose
    @SerializedName("calling_sequence")
    private Integer callingSequence;
    @Expose
    @SerializedName("request_id")
    private String requestId;
    @Expose
    @SerializedName("auth_type")
    private String authType;
    /**
     * The Java name and the JSON key differ ("mobile"), so renaming the field leaves the body
     * unchanged, while editing the annotation changes the key.
     */
    @Expose
    @SerializedName("mobile")
    private String mobileNumber;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("otp")
    private String otp;
    @Expose
    @SerializedName("step")
    private String step;
    @Expose
    @SerializedName("pan_number")
    private String panNumber;
    /**
     * Sent exactly as given; nothing here compares the confirm value with panNumber.
     */
    @Expose
    @SerializedName("confirm_pan_number")
    private String confirmPanNumber;
    @Expose
    @SerializedName("passcode")
    private String passcode;
    /**
     * Likewise sent as given, with no check against passcode.
     */
    @Expose
    @SerializedName("confirm_passcode")
    private String confirmPasscode;

    public AuthRequest() {
    }

    public void setCallingSequence(Integer value) {
        this.callingSequence = value;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setAuthType(String value) {
        this.authType = value;
    }

    public void setMobileNumber(String value) {
        this.mobileNumber = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public void setOtp(String value) {
        this.otp = value;
    }

    public void setStep(String value) {
        this.step = value;
    }

    public void setPanNumber(String value) {
        this.panNumber = value;
    }

    public void setConfirmPanNumber(String value) {
        this.confirmPanNumber = value;
    }

    public void setPasscode(String value) {
        this.passcode = value;
    }

    public void setConfirmPasscode(String value) {
        this.confirmPasscode = value;
    }
}
