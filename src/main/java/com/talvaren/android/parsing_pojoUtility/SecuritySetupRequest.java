/*
 * Sets up or updates a password and two secret questions with their answers, sent as one Gson
 * body. setNewPassword, setQuestion1Id, setQuestion2Id, setUpdatePassword and
 * setUpdateSecurityQuestions write the same fields as setPassword, setSecretQuestion1,
 * setSecretQuestion2, setAddPassword and setAddSecurityQues, so whichever setter runs last decides
 * each value.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SecuritySetupRequest {

    /**
     * Both flags are primitives, so they are always written, as false unless a setter turns them
     * on.
     */
    @Expose
    @SerializedName("add_password")
    private boolean addPassword;
    @Expose
    @SerializedName("add_security_ques")
    private boolean addSecurityQues;
    @Expose
    @SerializedName("answer1")
    private String answer1;
    @Expose
    @SerializedName("answer2")
    private String answer2;
    @Expose
    @SerializedName("confirm_password")
    private String confirmPassword;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("secret_question1")
    private String secretQuestion1;
    @Expose
    @SerializedName("secret_question2")
    private String secretQuestion2;

    public SecuritySetupRequest() {
    }

    public void setAddPassword(boolean value) {
        this.addPassword = value;
    }

    public void setAddSecurityQues(boolean value) {
        this.addSecurityQues = value;
    }

    public void setAnswer1(String value) {
        this.answer1 = value;
    }

    public void setAnswer2(String value) {
        this.answer2 = value;
    }

    public void setConfirmPassword(String value) {
        this.confirmPassword = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setSecretQuestion1(String value) {
        this.secretQuestion1 = value;
    }

    public void setSecretQuestion2(String value) {
        this.secretQuestion2 = value;
    }

    public void setNewPassword(String value) {
        this.password = value;
    }

    /**
     * The value passed here goes into secret_question1 and is sent under that key.
     */
    public void setQuestion1Id(String value) {
        this.secretQuestion1 = value;
    }

    public void setQuestion2Id(String value) {
        this.secretQuestion2 = value;
    }

    public void setUpdatePassword(boolean value) {
        this.addPassword = value;
    }

    public void setUpdateSecurityQuestions(boolean value) {
        this.addSecurityQues = value;
    }
}
