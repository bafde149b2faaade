package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

/**
 * The profile's country; only its id is read.
 */
public final class UserCountry {

    @SerializedName("id")
    private String id;

    public final String getId() {
        return id;
    }
}
