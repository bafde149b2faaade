/*
 * Maps a gender option from JSON; getName and getGenderValue both return the gender_value string,
 * or null when that key is absent.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class Gender {

    @SerializedName("gender_id")
    private String genderId;

    @SerializedName("gender_value")
    private String genderValue;

    public final String getGenderValue() {
        return genderValue;
    }

    public final String getName() {
        return genderValue;
    }
}
