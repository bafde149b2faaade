/*
 * Pairs the invite record under invite_response with a status flag that reads as false when
 * absent.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class InviteStatus {
    @SerializedName(value = "invite_response")
    private InviteDetails inviteResponse;
    @SerializedName(value = "status")
    private boolean status;
}
