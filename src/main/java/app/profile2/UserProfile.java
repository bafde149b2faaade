package app.profile2;

import com.google.gson.annotations.SerializedName;

/**
 * Only full name and the dynamic picture are readable; name and profile_pic are parsed but not
 * exposed here.
 */
public final class UserProfile {

    @SerializedName("name")
    private String name;
    @SerializedName("profile_pic")
    private String profilePic;
    @SerializedName("profile_pic_dynamic")
    private String profilePicDynamic;
    @SerializedName("full_name")
    private String fullName;

    /**
     * Returns the full name.
     *
     * @return fullName
     */
    public final String getFullName() {
        return fullName;
    }

    /**
     * Returns a dynamic profile picture.
     *
     * @return profilePicDynamic
     */
    public final String getProfilePicDynamic() {
        return profilePicDynamic;
    }
}
