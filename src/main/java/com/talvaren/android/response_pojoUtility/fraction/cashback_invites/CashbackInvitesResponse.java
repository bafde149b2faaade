/*
 * Top-level reply for the cashback invites call: a count, a status flag, a message and the list of
 * CashbackInvite entries.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CashbackInvitesResponse {
    @SerializedName("count")
    private String count;

    private boolean status;

    private String message;

    private List<CashbackInvite> data;



    public final String getCount() {
        return count;
    }

    public final List<CashbackInvite> getData() {
        return data;
    }

    /**
     * Replaces the list reference outright; the previous list is left untouched.
     */
    public final void setData(List<CashbackInvite> data) {
        this.data = data;
    }
}
