/*
 * Shows the expandable card section of a received-invite row when the row is tapped, but only when
 * the adapter's orientation is vertical; otherwise the tap does nothing. Nothing here hides the
 * section again.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.view.View;

import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;

public final class ExpandClickListener implements View.OnClickListener {

    final InvitesReceivedAdapter adapter;
    final InvitesReceivedAdapter.InviteViewHolder holder;

    public ExpandClickListener(InvitesReceivedAdapter adapter, InvitesReceivedAdapter.InviteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (InvitesReceivedAdapter.getOrientation(adapter) == InvestedUserDashboardFragment.VERTICAL) {
            holder.expend1.setVisibility(View.VISIBLE);
        }
    }
}
