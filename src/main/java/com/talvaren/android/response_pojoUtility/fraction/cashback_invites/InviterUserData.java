/*
 * Profile of the user who sent an invite, as Gson maps it: a display name, a profile picture and a
 * separate profile_pic_dynamic value, each read-only.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.SerializedName;

public final class InviterUserData {
    @SerializedName("profile_pic")
    private String profilePic;

    @SerializedName("name")
    private String name;

    @SerializedName("profile_pic_dynamic")
    private String profilePicDynamic;



    public final String getName() {
        return name;
    }

    public final String getProfilePic() {
        return profilePic;
    }

    public final String getProfilePicDynamic() {
        return profilePicDynamic;
    }
}
