/*
 * On a debounced tap of a pick's heart icon, records an "add to wishlist" event with the stock's
 * name through MixpanelEvents, AnalyticsTracker and one more logger. It then hands the position
 * and the StockInstrument to the adapter's onProfileItem. The stock is read from the filtered list
 * at the bound position each time, so that position must still match the displayed list.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class WishlistClickListener extends DebouncedClickListener2 {
    final int position;
    final OtherPicksAdapter adapter;

    public WishlistClickListener(OtherPicksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        // The action label is the same fixed text whatever the stock's current isFav value.
        MixpanelEvents.trackAssetAction(OtherPicksAdapter.getContext(adapter), "add to wishlist", "OtherPicksAdapterNew", ((StockInstrument) OtherPicksAdapter.getFilteredPicksList(adapter).get(position)).getStockName());
        AnalyticsTracker.sendAssetStatusEvent(OtherPicksAdapter.getContext(adapter), "add to wishlist", "OtherPicksAdapterNew", true, "", ((StockInstrument) OtherPicksAdapter.getFilteredPicksList(adapter).get(position)).getStockName());
        androidx.datastore.preferences.b_2.logFavoriteClick("Trades", ((StockInstrument) OtherPicksAdapter.getFilteredPicksList(adapter).get(position)).getStockName());
        // What the tap actually changes is decided by the ProfileListener. This class only reports
        // the tap and logs it.
        adapter.onClickListener.onProfileItem(position, (StockInstrument) OtherPicksAdapter.getFilteredPicksList(adapter).get(position));
    }
}
