/*
 * Handles a debounced tap on the buy button of a SEARCH_FRACTION card. It reports a buy action,
 * with the card title, to the screen-event and asset trackers through the adapter's context. It
 * then passes the bind-time position to topPickupInterface.onIntChanged, the same call the BYO buy
 * handler makes without tracking.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class TopPickBuyClickListener extends DebouncedClickListener2 {
  final SearchAdapter adapter;
  final StockCard card;
  final int position;

  public TopPickBuyClickListener(int position, SearchAdapter adapter, StockCard card) {
    this.adapter = adapter;
    this.card = card;
    this.position = position;
  }

  @Override
  public void onSafeClick(View v) {
    AppUtils.logScreenEvent(SearchAdapter.getContext(adapter), "Stocks_buy_now_click", "SearchCompanyAdapter");
    MixpanelEvents.trackAssetAction(SearchAdapter.getContext(adapter), "buy", "SearchCompanyAdapter", card.getTitle());
    AnalyticsTracker.sendAssetStatusEvent(SearchAdapter.getContext(adapter), "buy", "SearchCompanyAdapter", true, "", card.getTitle());
    b_2.logStockCardBuyNowClick(SearchAdapter.SEARCH_FRACTION, card.getTitle(), "Top picks");

    // topPickupInterface must be set on the adapter before any tap reaches this line.
    adapter.topPickupInterface.onIntChanged(position);
  }
}
