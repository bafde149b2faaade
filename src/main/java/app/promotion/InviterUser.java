/*
 * Holds the inviter's display name and two profile picture strings, each read by Gson as plain
 * text.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class InviterUser {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "profile_pic")
    private String profilePic;
    @SerializedName(value = "profile_pic_dynamic")
    private String profilePicDynamic;
}
