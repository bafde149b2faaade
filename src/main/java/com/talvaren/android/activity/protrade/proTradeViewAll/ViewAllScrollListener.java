/*
 * Scroll listener that pages ProTradeViewAllFragment. On each scroll-state change it reads the
 * item count and last visible position from the shared layout manager and drives the fragment's
 * loading and previousTotalList fields.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewAllScrollListener extends RecyclerView.OnScrollListener {

    final LinearLayoutManager layoutManager;
    final ProTradeViewAllFragment fragment;

    public ViewAllScrollListener(ProTradeViewAllFragment proTradeViewAllFragment, LinearLayoutManager linearLayoutManager) {
        super();
        this.fragment = proTradeViewAllFragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView v, int newState) {
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        if (totalItemCount > 0) {
            // Example: with loading set, previousTotalList 0 and 10 items now shown, this clears
            // loading and records 10. When position 9 of 10 becomes visible, the next check
            // requests a page and sets loading again, which blocks further requests until the
            // count passes 10.
            if (ProTradeViewAllFragment.isLoading(fragment) && totalItemCount > ProTradeViewAllFragment.getPreviousTotalList(fragment)) {
                ProTradeViewAllFragment.setLoading(fragment, false);
                ProTradeViewAllFragment.setPreviousTotalList(fragment, totalItemCount);
            }
            if (!ProTradeViewAllFragment.isLoading(fragment) && lastVisiblePosition >= totalItemCount - 1) {
                ProTradeViewAllFragment.loadNextPage(fragment);
                ProTradeViewAllFragment.setLoading(fragment, true);
            }

        }
    }

    @Override
    public final void onScrolled(RecyclerView v, int dx, int dy) {

    }

}
