/*
 * Passes a tap on a recently viewed row to the adapter's listener as onItemClick. It sends the
 * Instrument at the position the row was bound with, looked up in the list when the tap happens.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.View;

import app.pojo.toppicks.Instrument;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ItemSelectClickListener extends DebouncedClickListener {
   final RecentViewedAdapter adapter;
   final int position;

   public ItemSelectClickListener(RecentViewedAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onDebouncedClick(View view) {
      RecentViewedAdapter.getOnRecentlyReviewedListener(this.adapter)
         .onItemClick(RecentViewedAdapter.getRecentViewedList(this.adapter).get(this.position));
   }
}
