/*
 * Card tap handler run through DebouncedClickListener2's onSafeClick. It reads the holder's
 * position, passes the card title to b_2.logInstrumentDetailsClick, then calls the shared
 * IntListener's onIntEvent with that position.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.response_pojoUtility.StockCard;

/**
 * Card tap handler. It passes the card title to b_2.logInstrumentDetailsClick, then calls onIntEvent with the value from
 * holder.c().
 */
public final class TopPickClickListener extends DebouncedClickListener2 {
    final DashboardPicksAdapter.DashboardViewHolder holder;

    public TopPickClickListener(DashboardPicksAdapter.DashboardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSafeClick(View view) {
        try {
            int position = holder.getAdapterPosition();
            // With a null or empty list the title is "", and onIntEvent still runs with the
            // position. With a non-empty list and NO_POSITION (-1), get throws, and the catch
            // skips onIntEvent.
            androidx.datastore.preferences.b_2.logInstrumentDetailsClick("DashBoard", ((DashboardPicksAdapter.getDashboardList()) == (null) || (DashboardPicksAdapter.getDashboardList().size()) <= 0 ? "" : ((StockCard) DashboardPicksAdapter.getDashboardList().get(position)).getTitle().toString()), "TopPicks");
            // This is the static listener from the most recently constructed
            // DashboardPicksAdapter.
            DashboardPicksAdapter.topPickupInterface.onIntEvent(position);
        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }
}
