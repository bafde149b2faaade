/*
 * On a tap passed through DebouncedClickListener2's onSafeClick, logs an instrument-details event
 * with the stock's name. It then passes the StockInstrument at the bound position to the adapter's
 * onProfileUpdated.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class OtherPickClickListener extends DebouncedClickListener2 {
    final int position;
    final OtherPicksAdapter adapter;

    public OtherPickClickListener(OtherPicksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        // The position indexes the filtered list, not the full one, so it only matches if the list
        // has not changed since the row was bound.
        androidx.datastore.preferences.b_2.logInstrumentDetailsClick("Trades", ((StockInstrument) OtherPicksAdapter.getFilteredPicksList(adapter).get(position)).getStockName(), "TopPicks");
        adapter.onClickListener.onProfileUpdated((StockInstrument) OtherPicksAdapter.getFilteredPicksList(adapter).get(position));
    }
}
