/*
 * Toggles the expanded details of one invite row. A click while expend2 is hidden requests the
 * row's invite trackers from the repository, shows the loading layouts and fills the accepted and
 * declined counts. It then posts a load runnable on a new Handler, one second later, to finish the
 * expand. The adapter's orientation chooses VerticalExpandLoadRunnable or ExpandLoadRunnable. A
 * click while expend2 is visible collapses the row instead.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;

public final class InviteExpandClickListener implements View.OnClickListener {

    final InvitesSentAdapter adapter;
    final InvitesSentAdapter.InvitesSentViewHolder holder;
    final int position;
    /**
     * Uptime in milliseconds of this row's last expand request. Zero means no expand has been
     * requested yet, which lets the first click through.
     */
    private long expandRequestedAt;

    public InviteExpandClickListener(InvitesSentAdapter adapter, InvitesSentAdapter.InvitesSentViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder  = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Drops a repeat click that arrives less than 1000 ms after an expand request while the
        // row is still collapsed. For example, a request at 5000 followed by a click at 5600 gives
        // 600, so that click returns early and the drop-down flag stays unchanged. A click at 6000
        // or later goes through.
        if (holder.expend2.getVisibility() == View.GONE
                && expandRequestedAt != 0 && SystemClock.uptimeMillis() - expandRequestedAt < 1000) {
            return;
        }
        // The adapter's drop-down flag flips on every handled click, in both orientations, before
        // the row state is checked.
        InvitesSentAdapter.setDropDown(adapter, !InvitesSentAdapter.isDropDown(adapter));
        if (adapter.orientation == InvestedUserDashboardFragment.VERTICAL) {
            if (holder.expend2.getVisibility() == View.GONE) {
                // The tracker request is issued before the delayed runnable is posted. The
                // runnable later reads sentModels and sentModelsAll from the adapter.
                adapter.repository.getInviteTrackers(adapter, adapter.arrayListInviteSend.get(position).getTrackerUuid());
                holder.layout_loading.setVisibility(View.VISIBLE);
                holder.layout_loading_expand.setVisibility(View.VISIBLE);
                holder.txvDeclinedCount.setText(String.valueOf(adapter.arrayListInviteSend.get(position).getDeclinedCount()));
                holder.txvAcceptedCount.setText(String.valueOf(adapter.arrayListInviteSend.get(position).getAcceptedCount()));
                Handler handler = new Handler();
                // Stored on the adapter because the runnable reposts itself through
                // adapter.runnable.
                adapter.runnable = new VerticalExpandLoadRunnable(this, handler);
                expandRequestedAt = SystemClock.uptimeMillis();
                handler.postDelayed(adapter.runnable, 1000);
            } else {
                // The vertical collapse also hides the expand-loading layout; the other branch
                // hides only expend2.
                holder.layout_loading_expand.setVisibility(View.GONE);
                holder.expend2.setVisibility(View.GONE);
            }
        } else {
            if (holder.expend2.getVisibility() == View.GONE) {
                adapter.repository.getInviteTrackers(adapter, adapter.arrayListInviteSend.get(position).getTrackerUuid());
                holder.layout_loading.setVisibility(View.VISIBLE);
                holder.layout_loading_expand.setVisibility(View.VISIBLE);
                holder.txvDeclinedCount.setText(String.valueOf(adapter.arrayListInviteSend.get(position).getDeclinedCount()));
                holder.txvAcceptedCount.setText(String.valueOf(adapter.arrayListInviteSend.get(position).getAcceptedCount()));
                Handler handler = new Handler();
                adapter.runnable = new ExpandLoadRunnable(this, handler);
                expandRequestedAt = SystemClock.uptimeMillis();
                handler.postDelayed(adapter.runnable, 1000);
            } else {
                holder.expend2.setVisibility(View.GONE);
            }
        }
    }
}
