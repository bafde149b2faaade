/*
 * Maps the JSON envelope of a profile response, with the UserProfile under data; getData is null
 * when that key is missing, and getStatus reads false because status is a primitive boolean.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class UserProfileResponse {

    @SerializedName("data")
    private UserProfile data;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    public final UserProfile getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }
}
