/*
 * Maps the KYC part of a profile: a PAN number and two security questions, each with its id, all
 * kept as raw strings from the JSON and null when missing.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class SecurityKycDetails {

    @SerializedName("pan_number")
    private String panNumber;

    @SerializedName("security_question_1")
    private String securityQuestion1;

    @SerializedName("security_question_1_id")
    private String securityQuestion1Id;

    @SerializedName("security_question_2")
    private String securityQuestion2;

    @SerializedName("security_question_2_id")
    private String securityQuestion2Id;

    public final String getPanNumber() {
        return panNumber;
    }

    public final String getSecurityQuestion1() {
        return securityQuestion1;
    }

    public final String getSecurityQuestion1Id() {
        return securityQuestion1Id;
    }

    public final String getSecurityQuestion2() {
        return securityQuestion2;
    }

    public final String getSecurityQuestion2Id() {
        return securityQuestion2Id;
    }

    /**
     * The four shorter getters from here down are aliases: getQuestionOne and getSecurityQuestion1
     * return the same security_question_1 string, and likewise for question two and for both ids.
     */
    public final String getQuestionOne() {
        return securityQuestion1;
    }

    public final String getQuestionTwo() {
        return securityQuestion2;
    }

    public final String getQuestionOneId() {
        return securityQuestion1Id;
    }

    public final String getQuestionTwoId() {
        return securityQuestion2Id;
    }
}
