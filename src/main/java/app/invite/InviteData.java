/*
 * One invite record read by Gson, combining a nested association object, identifiers, a status
 * string and boolean flags; callers read only the association and the status.
 */
package app.invite;

import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackAssociation;

import com.google.gson.annotations.SerializedName;

public final class InviteData {

    @SerializedName("association")
    private CashbackAssociation association;

    @SerializedName("tracker_uuid")
    private String trackerUuid;

    @SerializedName("invitee_user_uuid")
    private String inviteeUserUuid;

    /**
     * Status is free text, separate from the viewed, accepted and declined booleans; nothing in
     * this class keeps them consistent.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("invitee_user_data")
    private String inviteeUserData;

    @SerializedName("association_id")
    private int associationId;

    @SerializedName("viewed")
    private boolean viewed;

    @SerializedName("accepted")
    private boolean accepted;

    @SerializedName("declined")
    private boolean declined;

    public final CashbackAssociation getAssociation() {
        return this.association;
    }

    public final String getStatus() {
        return this.status;
    }
}
