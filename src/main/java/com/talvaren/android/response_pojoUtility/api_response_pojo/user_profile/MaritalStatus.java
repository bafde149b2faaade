/*
 * Maps a marital status option from JSON into an id and a display value. getId and getName return
 * the same strings as getMaritalStatusId and getMaritalStatusValue, and a missing key leaves its
 * field null.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class MaritalStatus {

    @SerializedName("marital_status_id")
    private String maritalStatusId;

    @SerializedName("marital_status_value")
    private String maritalStatusValue;

    public final String getMaritalStatusId() {
        return maritalStatusId;
    }

    public final String getMaritalStatusValue() {
        return maritalStatusValue;
    }

    public final String getName() {
        return maritalStatusValue;
    }

    public final String getId() {
        return maritalStatusId;
    }
}
