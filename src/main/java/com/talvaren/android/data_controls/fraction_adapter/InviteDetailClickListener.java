/*
 * Shares the invite link of one row when clicked, after logging a share event that carries the
 * stock name from the adapter's inviteSendModel.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.app.Activity;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.AppUtils;

public final class InviteDetailClickListener implements View.OnClickListener {
    final InvitesSentAdapter adapter;
    final int position;

    public InviteDetailClickListener(InvitesSentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        b_2.logTradeInviteCardShareClick("TradesDashboard", adapter.inviteSendModel.getStockName());
        // The position is fixed when the listener is made, so that index must still exist in
        // arrayListInviteSend. The context must be an Activity.
        AppUtils.shareFractionLink(adapter.arrayListInviteSend.get(position).getTrackerUuid(), adapter.arrayListInviteSend.get(position).getSocialShareText(), (Activity) adapter.getContext(adapter));
    }
}
