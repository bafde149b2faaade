/*
 * Handles a debounced tap on a SEARCH_FRACTION card body. After the b_2 call with the card title,
 * it forwards the bind-time position to the adapter's topPickupInterface.onIntEvent, the same call
 * the BYO card handler makes directly.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class TopPickCardClickListener extends DebouncedClickListener2 {

  final SearchAdapter adapter;
  final StockCard card;
  final int position;

  public TopPickCardClickListener(int position, SearchAdapter adapter, StockCard card) {
    this.adapter = adapter;
    this.card = card;
    this.position = position;
  }

  @Override
  public void onSafeClick(View v) {
    b_2.logInstrumentDetailsClick(SearchAdapter.SEARCH_FRACTION, card.getTitle(), "Top picks");

    adapter.topPickupInterface.onIntEvent(position);
  }
}
