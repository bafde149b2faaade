package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.fraction_adapter.InvitesSentAdapter;

/**
 * This is a debounced click that logs a "TradeDashboard"/"Trade" event through b_2.logReloadClick, then
 * reloads the sent-invites list of the given fragment.
 */
public final class TradeDashboardClickListener extends DebouncedClickListener {
    private final InvitesSentFragment fragment;

    public TradeDashboardClickListener(InvitesSentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onDebouncedClick(View view) {
        b_2.logReloadClick("TradeDashboard", "Trade");
        InvitesSentAdapter adapter = fragment.adapter;
        fragment.loadInvites();
    }
}
