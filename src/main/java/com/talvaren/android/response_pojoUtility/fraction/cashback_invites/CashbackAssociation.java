/*
 * Records the user's link to a cashback invite: a status string plus accepted, declined and viewed
 * flags mapped from JSON. Only status and accepted have getters.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.SerializedName;

public final class CashbackAssociation {
    @SerializedName("status")
    String status;

    @SerializedName("accepted")
    boolean accepted;
    @SerializedName("declined")
    boolean declined;
    @SerializedName("viewed")
    boolean viewed;



    public final String getStatus() {
        return status;
    }

    public final boolean isAccepted() {
        return accepted;
    }


}
