/*
 * Sends a tap on a recently viewed row's favourite control to the adapter's listener, with the
 * row's position, its Instrument and that Instrument's favourite flag. The flag is read at tap
 * time, so it reflects any change made since the bind.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.View;

import app.pojo.toppicks.Instrument;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ItemFavouriteClickListener extends DebouncedClickListener {
   final RecentViewedAdapter adapter;
   final int position;

   public ItemFavouriteClickListener(RecentViewedAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onDebouncedClick(View view) {
      RecentViewedAdapter.getOnRecentlyReviewedListener(this.adapter)
         .onFavouriteClick(this.position, RecentViewedAdapter.getRecentViewedList(this.adapter).get(this.position),
         RecentViewedAdapter.getRecentViewedList(this.adapter).get(this.position).isFav());
   }
}
