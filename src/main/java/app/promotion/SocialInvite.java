/*
 * Holds a social invite's feed status, accept object and invite status; getInviteObject returns
 * the InviteStatus decoded from invite_object.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class SocialInvite {
    @SerializedName(value = "accept_object")
    private AcceptObject acceptObject;
    @SerializedName(value = "feed_status")
    private String feedStatus;
    public final InviteStatus getInviteObject() {
        return this.inviteObject;
    }
    @SerializedName(value = "invite_object")
    private InviteStatus inviteObject;
}
