/*
 * Debounced click handler for one watchlist card. It flips the entry's isEligibleToAdd flag in
 * place, then tells the adapter to rebind the stored position so the card is redrawn from the new
 * flag.
 */
package com.talvaren.android.activity.watch_list;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.WatchlistEntry;

public final class WatchListItemClickListener extends DebouncedClickListener {
    final WatchListAdapter adapter;
    final WatchlistEntry watchList;
    final int position;

    public WatchListItemClickListener(WatchListAdapter watchListAdapter, WatchlistEntry entry, int i) {
        adapter = watchListAdapter;
        watchList = entry;
        position = i;
    }

    @Override
    public final void onDebouncedClick(View v) {
        watchList.setEligibleToAdd(!watchList.isEligibleToAdd());
        adapter.notifyItemChanged(position);
    }
}
