/*
 * Inviter's name and two picture links, read by Gson. The extra getters are aliases: getAvatar and
 * getProfileImage return profile_pic, and getProfilePictureUrl returns profile_pic_dynamic.
 */
package app.invite2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InviterUser implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("profile_pic")
    private String profilePic;

    /**
     * Held apart from profile_pic, so callers choose which link they get by the getter they call.
     */
    @SerializedName("profile_pic_dynamic")
    private String profilePicDynamic;

    public InviterUser() {
        // Default constructor
    }
    
    public String getName() {
        return name;
    }
    
    public String getProfilePic() {
        return profilePic;
    }
    
    public String getProfilePicDynamic() {
        return profilePicDynamic;
    }

    public String getAvatar() {
        return profilePic;
    }

    public String getProfilePictureUrl() {
        return profilePicDynamic;
    }

    /**
     * Returns name unchanged, the same as getName.
     */
    public String getFullName() {
        return name;
    }

    public String getProfileImage() {
        return profilePic;
    }

    /** The picture link to load: the dynamic (resizable) one. */
    public String getProfileImageUrl() {
        return profilePicDynamic;
    }
}
