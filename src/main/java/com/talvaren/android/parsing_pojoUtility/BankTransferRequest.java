/*
 * Gathers bank account, amount and secret-question fields into one Gson-serialized body. Callers
 * fill the fields one setter at a time, and only component_id has a built-in value.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class BankTransferRequest {

    @SerializedName("account_holder_name")
    private String accountHolderName;
    @SerializedName("account_number")
    private String accountNumber;
    /**
     * The amount travels as a string, so its formatting, such as decimals, is whatever the caller
     * supplies.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("answer")
    private String answer;
    /**
     * A primitive int is never null, so it is written as 0 when setCallingSequence is not called.
     */
    @SerializedName("calling_sequence")
    private int callingSequence;
    @SerializedName("component_id")
    private String componentId;
    @SerializedName("ifsc_code")
    private String ifscCode;
    @SerializedName("password")
    private String password;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("secret_question")
    private String secretQuestion;
    @SerializedName("signzy_id")
    private String signzyId;

    public BankTransferRequest() {
    }

    public void setAccountHolderName(String value) {
        this.accountHolderName = value;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public void setAnswer(String value) {
        this.answer = value;
    }

    public void setCallingSequence(int value) {
        this.callingSequence = value;
    }

    /**
     * Writes a fixed component id literal; this class offers no way to pass a different component
     * id.
     */
    public void setComponentIdDefault() {
        this.componentId = "32785647-062c-40cb-b1a5-b467b4483a15";
    }

    public void setIfscCode(String value) {
        this.ifscCode = value;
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

    public void setSignzyId(String value) {
        this.signzyId = value;
    }
}
