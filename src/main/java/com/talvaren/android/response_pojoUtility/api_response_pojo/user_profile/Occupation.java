/*
 * Maps an occupation option from JSON into an id and a display value. getId and getName return the
 * same strings as getOccupationId and getOccupationValue, and either is null when its key is
 * missing.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class Occupation {

    @SerializedName("occupation_id")
    private String occupationId;

    @SerializedName("occupation_value")
    private String occupationValue;

    public final String getOccupationId() {
        return occupationId;
    }

    public final String getOccupationValue() {
        return occupationValue;
    }

    public final String getId() {
        return occupationId;
    }

    public final String getName() {
        return occupationValue;
    }
}
