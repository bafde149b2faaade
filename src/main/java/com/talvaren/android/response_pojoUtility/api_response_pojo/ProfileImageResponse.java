/*
 * Parses a reply whose data block holds a single profile_image string. getImageUrl and
 * getProfileImage return that same value, which is null when the key is absent. Callers reach it
 * through getData.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class ProfileImageResponse {
    @SerializedName("status")
    private boolean status;

    public final boolean getStatus() {
        return this.status;
    }

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ProfileImageData data;

    public final ProfileImageData getData() {
        return this.data;
    }

    public static final class ProfileImageData {
        @SerializedName("profile_image")
        private String profile_image;

        public final String getImageUrl() {
            return profile_image;
        }

        public final String getProfileImage() {
            return this.profile_image;
        }
    }
}
