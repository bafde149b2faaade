/*
 * Maps an education option from JSON into an id and a display value. getId and getName return the
 * same strings as getEducationId and getEducationValue, and either is null when its key is
 * missing.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class EducationQualification {

    @SerializedName("education_id")
    private String educationId;

    @SerializedName("education_value")
    private String educationValue;

    public final String getEducationId() {
        return educationId;
    }

    public final String getEducationValue() {
        return educationValue;
    }

    public final String getId() {
        return educationId;
    }

    public final String getName() {
        return educationValue;
    }
}
