/*
 * SelectionListener for ProTradeDashboardFragment2's stacked list. Selecting a tab starts loading
 * through a singleton manager, passing the fragment: the watch list for "Watchlist" and top picks
 * for any other name. When instrument details arrive, it shows or hides the show-more text and the
 * stack images based on how many instruments came back.
 */
package com.talvaren.android.activity.protrade;

import android.view.View;
import app.callback4.SelectionListener;
import app.pojo.toppicks.InstrumentListResponse;

import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;

public final class ProTradeStackListener implements SelectionListener {
    final ProTradeDashboardFragment2 fragment;

    public ProTradeStackListener(ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(String tab) {
        // The match ignores case; every other tab name, including unknown ones, loads top picks.
        if (tab.equalsIgnoreCase("Watchlist")) {
            WatchListManager.getInstance().observeWatchList(this.fragment);
        } else {
            TopPicksManager.getInstance().loadTopPicks(this.fragment);
        }
    }

    @Override
    public final void onDetailSelected(InstrumentListResponse instrumentResponse) {
        // Show-more and the stack images become visible only when more than three instruments
        // arrive. A null list or three or fewer hides both.
        if (instrumentResponse.getData() != null && instrumentResponse.getData().size() > 3) {
            // The response is stored on the fragment before the views are made visible.
            this.fragment.setArrayListStackItem(instrumentResponse);
            ProTradeDashboardFragment2.getTxvShowMore(this.fragment).setVisibility(View.VISIBLE);
            this.fragment.recyclerStackImage.setVisibility(View.VISIBLE);
            return;
        }
        ProTradeDashboardFragment2.getTxvShowMore(this.fragment).setVisibility(View.GONE);
        this.fragment.recyclerStackImage.setVisibility(View.GONE);
    }
}
