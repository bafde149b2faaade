/*
 * Forwards a tap on a top-stock row's buy button to the hosting activity's onTopPickClicked, with
 * the Instrument read from the adapter's list at tap time.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.View;

import app.pojo.toppicks.Instrument;
import com.talvaren.android.activity.search.GlobalSearchTopStockListActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener2;

public final class BuyNowClickListener extends DebouncedClickListener2 {
   final TopStockAdapter adapter;
   final int position;

   public BuyNowClickListener(TopStockAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onSafeClick(View view) {
      // The listener type declares no methods, so it is cast to GlobalSearchTopStockListActivity;
      // any other listener throws ClassCastException here.
      final TopStockAdapter.TopStockActionListener callback = TopStockAdapter.getListener(adapter);
      final Instrument instrument = (Instrument) TopStockAdapter.getTopStockList(adapter).get(position);
      ((GlobalSearchTopStockListActivity) callback).onTopPickClicked(instrument);
   }
}
