/*
 * Maps the personal part of a profile: date of birth and full name as strings, plus nested Gender
 * and MaritalStatus objects. getName and getDateOfBirth return the same values as getFullName and
 * getDob, and dob stays the raw string from the JSON, with no date parsing here.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class PersonalInfo {

    @SerializedName("dob")
    private String dob;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("gender")
    private Gender gender;

    @SerializedName("marital_status")
    private MaritalStatus maritalStatus;

    public final String getDob() {
        return dob;
    }

    public final String getFullName() {
        return fullName;
    }

    public final Gender getGender() {
        return gender;
    }

    public final MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    public final String getName() {
        return fullName;
    }

    public final String getDateOfBirth() {
        return dob;
    }
}
