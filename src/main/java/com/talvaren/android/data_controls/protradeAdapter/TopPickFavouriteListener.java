/*
 * Handles a debounced favourite tap on a SEARCH_FRACTION_BYO card. It passes the bind-time
 * position and the card's getFav() value to topPickupInterface.onIntPairChanged, with no tracking
 * calls.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class TopPickFavouriteListener extends DebouncedClickListener2 {
  final SearchAdapter adapter;
  final int position;
  final StockCard card;

  public TopPickFavouriteListener(int position, SearchAdapter adapter, StockCard card) {
    this.adapter = adapter;
    this.position = position;
    this.card = card;
  }

  @Override
  public void onSafeClick(View v) {

    adapter.topPickupInterface.onIntPairChanged(position, card.getFav());
  }
}
