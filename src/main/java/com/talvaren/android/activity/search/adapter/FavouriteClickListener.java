/*
 * Handles a debounced tap on a search row's favourite icon. It passes the row position, that row's
 * SearchHit and the hit's current favourite flag to the adapter's listener, reading the flag from
 * the list at tap time rather than from the icon drawn at bind.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.View;

import com.talvaren.android.activity.search.SearchItemListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class FavouriteClickListener extends DebouncedClickListener {

    final TradeSearchAdapter adapter;
    final int position;

    public FavouriteClickListener(TradeSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try{
            // As in CardClickListener, the listener is cast back to SearchItemListener, and
            // exceptions are printed instead of propagating.
            if (TradeSearchAdapter.getSearchList(adapter) != null && !TradeSearchAdapter.getSearchList(adapter).isEmpty()) {
                ((SearchItemListener) TradeSearchAdapter.getOnTradeSearchListener(adapter)).onFavouriteClick(position, TradeSearchAdapter.getSearchList(adapter).get(position),TradeSearchAdapter.getSearchList(adapter).get(position).getSource().isFav());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
