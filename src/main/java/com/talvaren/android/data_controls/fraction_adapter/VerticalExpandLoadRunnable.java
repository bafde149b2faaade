/*
 * Finishes the vertical expand of an invite row, one second after InviteExpandClickListener posts
 * it. A run first reposts the adapter's current runnable on the same handler. It then reveals
 * expend2, hides both loading layouts, creates an InviteProcessAdapter over the adapter's current
 * sentModels and binds it to the row's cashBackMembers list.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;

public final class VerticalExpandLoadRunnable implements Runnable {

    final InviteExpandClickListener listener;
    final Handler handler;

    public VerticalExpandLoadRunnable(InviteExpandClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The runnable is reposted before any view work. The removeMessages call further down then
        // clears that pending post.
        handler.postDelayed(listener.adapter.runnable, 1000);
        listener.holder.expend2.setVisibility(View.VISIBLE);
        listener.holder.layout_loading.setVisibility(View.GONE);
        listener.holder.layout_loading_expand.setVisibility(View.GONE);
        listener.adapter.invitesSentProcessAdapter = new InviteProcessAdapter(listener.adapter.getContext(listener.adapter), listener.adapter.sentModels);
        listener.holder.expend2.setVisibility(View.VISIBLE);
        listener.holder.cashBackMembers.setLayoutManager(new LinearLayoutManager(listener.adapter.getContext(listener.adapter)));
        listener.holder.cashBackMembers.setAdapter(listener.adapter.invitesSentProcessAdapter);
        // Drops the repost queued at the start of this run
        handler.removeMessages(0);
        // For example, two entries in sentModelsAll show both people-bought labels, while one
        // entry or none hides them.
        if (listener.adapter.sentModelsAll.size() > 1) {
            listener.holder.txvPeopleBrought.setVisibility(View.VISIBLE);
            listener.holder.txvViewMorePeopleBought.setVisibility(View.VISIBLE);
        } else {
            listener.holder.txvPeopleBrought.setVisibility(View.GONE);
            listener.holder.txvViewMorePeopleBought.setVisibility(View.GONE);
        }
    }
}
