/*
 * Relays the more-options sheet's count callback to the invites fragment. It ignores the count
 * value and passes the reward description at the holder's current adapter position, along with the
 * text shown in the holder's validity field.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import app.callback4.CountListener;

public final class MoreOptionsCallback implements CountListener {
    final MoreOptionsClickListener listener;

    public MoreOptionsCallback(MoreOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCount(int count) {
        listener.adapter.invitesSentFragment.showInviteInfoSheet(
                listener.adapter.arrayListInviteSend.get(listener.holder.getAdapterPosition()).getRewardsLongDescription(),
                listener.holder.tvTimeValidity.getText().toString());
    }
}
