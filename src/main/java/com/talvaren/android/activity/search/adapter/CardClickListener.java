/*
 * Handles a debounced tap on a search result row by handing that row's SearchHit to the adapter's
 * listener as an item click. It reads the list and the listener through TradeSearchAdapter's
 * static accessors at tap time.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.View;

import com.talvaren.android.activity.search.SearchItemListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CardClickListener extends DebouncedClickListener {

    final TradeSearchAdapter adapter;
    final int position;

    public CardClickListener(TradeSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try{
            // The stored listener is typed as the empty OnTradeSearchListener, so it is cast back
            // to SearchItemListener to reach onItemClick. The empty check keeps get from running
            // on an empty list, and any other exception is printed and the tap dropped.
            if (TradeSearchAdapter.getSearchList(adapter) != null && !TradeSearchAdapter.getSearchList(adapter).isEmpty()) {
                ((SearchItemListener) TradeSearchAdapter.getOnTradeSearchListener(adapter)).onItemClick(TradeSearchAdapter.getSearchList(adapter).get(position));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
