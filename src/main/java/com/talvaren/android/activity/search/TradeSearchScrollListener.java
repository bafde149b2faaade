/*
 * Pages the company search results in TradeSearchFragment as the user scrolls. When the last
 * loaded result is visible and the load-more flag is set, it clears the flag and asks for more
 * results using the fragment's current search string, sectors and assets.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TradeSearchScrollListener extends RecyclerView.OnScrollListener {
    final TradeSearchFragment tradeSearchFragment;

    public TradeSearchScrollListener(TradeSearchFragment fragment) {
        this.tradeSearchFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (TradeSearchFragment.getLinearLayoutManager(this.tradeSearchFragment).findLastVisibleItemPosition() == TradeSearchFragment.getSearchList(this.tradeSearchFragment).size() - 1 && TradeSearchFragment.isLoadmore(this.tradeSearchFragment)) {
            // Cleared first so one fling sends a single request instead of one per scroll
            // callback.
            TradeSearchFragment.resetLoadMore(this.tradeSearchFragment);
            TradeSearchFragment fragment = this.tradeSearchFragment;
            // The same string and filters are passed again, so the next results match the query
            // already on screen.
            fragment.searchCompanies(TradeSearchFragment.getSearchString(fragment), TradeSearchFragment.getSectors(this.tradeSearchFragment), TradeSearchFragment.getAssets(this.tradeSearchFragment));
        }

    }
}
