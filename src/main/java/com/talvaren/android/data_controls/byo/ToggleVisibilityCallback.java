/*
 * Shows the holder's txv_minus view when InstrumentHeldManager reports the instrument as held and
 * sets it GONE otherwise. A null Boolean throws when unboxed at the if.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;

public final class ToggleVisibilityCallback implements InstrumentHeldManager.HeldCallback {
    final DashboardPicksAdapter adapter;
    final DashboardPicksAdapter.DashboardViewHolder holder;

    public ToggleVisibilityCallback(DashboardPicksAdapter adapter, DashboardPicksAdapter.DashboardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onHeld(Boolean held) {
        if (held) {
            holder.txv_minus.setVisibility(View.VISIBLE);
        } else {
            holder.txv_minus.setVisibility(View.GONE);
        }
    }
}
