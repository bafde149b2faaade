/*
 * Carries the current password, a new password with its confirmation, and a secret question and
 * answer for a password change, serialized by Gson.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class PasswordResetRequest {

    @SerializedName("answer")
    private String answer;
    /**
     * A primitive int, so it is written as 0 when setCallingSequence is never called, whereas the
     * string fields stay null.
     */
    @SerializedName("calling_sequence")
    private int callingSequence;
    @SerializedName("confirm_new_password")
    private String confirmNewPassword;
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("password")
    private String password;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("secret_question")
    private String secretQuestion;

    public PasswordResetRequest() {
    }

    public void setAnswer(String value) {
        this.answer = value;
    }

    public void setCallingSequence(int value) {
        this.callingSequence = value;
    }

    /**
     * This class does not check that the confirmation matches the new password.
     */
    public void setConfirmNewPassword(String value) {
        this.confirmNewPassword = value;
    }

    public void setNewPassword(String value) {
        this.newPassword = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setSecretQuestion(String value) {
        this.secretQuestion = value;
    }
}
