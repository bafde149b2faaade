/*
 * Opens GlobalSearchTopStockListActivity for the banner tapped in a crafted-list row, passing the
 * banner's title, id and description as the "type", "id" and "desc" extras, and starts it from the
 * adapter's context.
 */
package com.talvaren.android.activity.search.adapter;

import android.content.Intent;
import android.view.View;

import app.promo.Banner;
import com.talvaren.android.activity.search.GlobalSearchTopStockListActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CraftedItemClickListener extends DebouncedClickListener {
   final CraftedListAdapter adapter;
   final int position;

   public CraftedItemClickListener(CraftedListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onDebouncedClick(View view) {
      // The banner is looked up again for each extra, by the position fixed at bind time, in the
      // adapter's current list.
      Intent intent = new Intent(CraftedListAdapter.getContext(adapter), GlobalSearchTopStockListActivity.class);
      intent.putExtra("type", ((Banner)CraftedListAdapter.getCraftedList(adapter).get(position)).getTitle());
      intent.putExtra("id", ((Banner)CraftedListAdapter.getCraftedList(adapter).get(position)).getId());
      intent.putExtra("desc", ((Banner)CraftedListAdapter.getCraftedList(adapter).get(position)).getDescription());
      CraftedListAdapter.getContext(adapter).startActivity(intent);
   }
}
