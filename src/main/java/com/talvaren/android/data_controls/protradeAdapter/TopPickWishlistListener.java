/*
 * Handles a debounced favourite tap on a SEARCH_FRACTION card. It reports an add-to-wishlist
 * action with the card title to the asset trackers. It then makes the same onIntPairChanged call
 * as TopPickFavouriteListener, with the bind-time position. getFav() is read from the captured
 * card at tap time, so the value sent is whatever the card holds then.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class TopPickWishlistListener extends DebouncedClickListener2 {
  final SearchAdapter adapter;
  final StockCard card;
  final int position;

  public TopPickWishlistListener(int position, SearchAdapter adapter, StockCard card) {
    this.adapter = adapter;
    this.card = card;
    this.position = position;
  }

  @Override
  public void onSafeClick(View v) {
    MixpanelEvents.trackAssetAction(SearchAdapter.getContext(adapter), "add to wishlist", "SearchCompanyAdapter", card.getTitle());
    AnalyticsTracker.sendAssetStatusEvent(SearchAdapter.getContext(adapter), "add to wishlist", "SearchCompanyAdapter", true, "", card.getTitle());
    b_2.logFavoriteClick(SearchAdapter.SEARCH_FRACTION, card.getTitle());

    adapter.topPickupInterface.onIntPairChanged(position, card.getFav());
  }
}
