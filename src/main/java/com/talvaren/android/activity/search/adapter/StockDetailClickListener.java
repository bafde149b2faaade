/*
 * Opens StockDetailsActivity for the instrument of a tapped top-stock row, packing its display and
 * identity fields into extras. The hosting activity serves as both the listener and the context
 * that starts the screen.
 */
package com.talvaren.android.activity.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.pojo.toppicks.Instrument;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.search.GlobalSearchTopStockListActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;

public final class StockDetailClickListener extends DebouncedClickListener2 {
   final TopStockAdapter adapter;
   final int position;

   public StockDetailClickListener(TopStockAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onSafeClick(View view) {
      final TopStockAdapter.TopStockActionListener callback = TopStockAdapter.getListener(adapter);
      final Instrument instrument = (Instrument) TopStockAdapter.getTopStockList(adapter).get(position);
      // the listener is the hosting activity
      Context context = (GlobalSearchTopStockListActivity) callback;
      // A failure while reading the instrument or building the intent, such as getValues returning
      // null, is printed and the tap does nothing. The cast above sits outside this try and still
      // throws.
      try {
         Intent intent = new Intent(context, StockDetailsActivity.class);
         intent.putExtra("stockName", instrument.getSymbol());
         intent.putExtra("stockDesc", instrument.getName());
         intent.putExtra("stockImage", instrument.getImage());
         intent.putExtra("stockFav", instrument.isFav());
         intent.putExtra("stockMarketStatus", instrument.getValues().getMarketStatus());
         intent.putExtra("stockType", instrument.getType());
         // The symbol goes out twice, under "stockName" and "symbol", and the internal id travels
         // as "appreciateId".
         intent.putExtra("symbol", instrument.getSymbol());
         intent.putExtra("appreciateId", instrument.getInternalId());
         // This is the same risk label the row shows from the public tags, and it may be empty.
         intent.putExtra("stockPerformer", AppUtils.getRiskLabel(instrument.getPublicTags()));
         intent.putExtra("ric", instrument.getRic());
         intent.putExtra("streamingRic", instrument.getStreamingRic());
         intent.putExtra("from_search", true);
         intent.putExtra("instrument_status", instrument.getInstrumentStatus());
         context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
