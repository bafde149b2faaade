/*
 * The class has no getters, and Gson writes whatever the setters filled. The int setters autobox
 * into the Integer fields, so the null/non-null split decides which keys appear. An instance
 * reused between steps keeps the earlier step's values, because nothing here clears a field.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Body for the forgot-password and sign-up OTP steps. Every field is boxed, so a field that is
 * never set is left out of the JSON; each caller sets only the fields its step needs.
 */
public final class PasswordSetupRequest {

    @SerializedName("auth_type")
    private String authType;

    @SerializedName("value")
    private String value;

    /**
     * Boxed, so a step of 0 is still sent. Only a step that was never set disappears from the
     * JSON.
     */
    @SerializedName("step")
    private Integer step;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("otp")
    private String otp;

    @SerializedName("calling_sequence")
    private Integer callingSequence;

    @SerializedName("one_fa_mode")
    private String oneFaMode;

    @SerializedName("secret_question1")
    private String secretQuestion1;

    @SerializedName("answer1")
    private String answer1;

    @SerializedName("secret_question2")
    private String secretQuestion2;

    @SerializedName("answer2")
    private String answer2;

    /**
     * password and confirm_password are stored exactly as given. Nothing in this class compares
     * them.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("confirm_password")
    private String confirmPassword;

    public PasswordSetupRequest() {
    }

    public void setAuthType(String value) {
        this.authType = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Autoboxing makes even 0 a non-null Integer, so setStep(0) produces "step": 0 rather than
     * omitting the key.
     */
    public void setStep(int value) {
        this.step = value;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setOtp(String value) {
        this.otp = value;
    }

    /**
     * Same boxing rule as setStep: once called, calling_sequence is always present.
     */
    public void setCallingSequence(int value) {
        this.callingSequence = value;
    }

    public void setOneFaMode(String value) {
        this.oneFaMode = value;
    }

    public void setSecretQuestion1(String value) {
        this.secretQuestion1 = value;
    }

    public void setAnswer1(String value) {
        this.answer1 = value;
    }

    public void setSecretQuestion2(String value) {
        this.secretQuestion2 = value;
    }

    public void setAnswer2(String value) {
        this.answer2 = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setConfirmPassword(String value) {
        this.confirmPassword = value;
    }
}
