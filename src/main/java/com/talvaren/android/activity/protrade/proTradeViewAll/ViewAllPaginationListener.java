/*
 * Scroll listener for ProTradeResearchFragment that checks for the end of the list on each
 * scroll-state change. When the list is non-empty, the fragment reports loading, and the last
 * visible row is the last item, it calls stopLoading and then fetchNextPage on the fragment.
 * onScrolled does nothing.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewAllPaginationListener extends RecyclerView.OnScrollListener {

    final LinearLayoutManager layoutManager;
    final ProTradeResearchFragment fragment;

    public ViewAllPaginationListener(ProTradeResearchFragment proTradeResearchFragment, LinearLayoutManager linearLayoutManager) {
        super();
        this.fragment = proTradeResearchFragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView v, int newState) {
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        if (totalItemCount > 0 && ProTradeResearchFragment.isLoading(fragment) && lastVisiblePosition >= totalItemCount- 1) {
            ProTradeResearchFragment.stopLoading(fragment);
            ProTradeResearchFragment.fetchNextPage(fragment);

        }

    }

    @Override
    public final void onScrolled(RecyclerView v, int dx, int dy) {

    }
}
