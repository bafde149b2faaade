/*
 * Infinite-scroll pager for the top-picks list. When the scroll state changes and the last item is
 * visible, it bumps the fragment's top-picks page and calls loadMoreTopPicks. The fragment's
 * loading flag and a previous-total count allow only one request until the list grows.
 */
package com.talvaren.android.activity.protrade;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TopPicksScrollListener extends RecyclerView.OnScrollListener {
    final ProTradeDashboardFragment2 fragment;
    final LinearLayoutManager layoutManager;

    public TopPicksScrollListener(ProTradeDashboardFragment2 fragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = fragment;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        int itemCount = this.layoutManager.getItemCount();
        int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
        // Lists with zero or one item never page.
        if (itemCount > 1) {
            // Example: after a load, the previous total is 20 and loading is true; when the list
            // reaches 40 the flag clears and 40 becomes the new baseline. If no items arrive,
            // loading stays true and no further page is requested.
            if (ProTradeDashboardFragment2.isLoading(this.fragment) && itemCount > ProTradeDashboardFragment2.getTopPicksPreviousTotal(this.fragment)) {
                ProTradeDashboardFragment2.setLoading(this.fragment, false);
                ProTradeDashboardFragment2.setTopPicksPreviousTotal(this.fragment, itemCount);
            }
            // request the next page once the last item is reached
            if (!ProTradeDashboardFragment2.isLoading(this.fragment) && lastVisiblePosition >= itemCount - 1) {
                ProTradeDashboardFragment2.setTopPicksPage(this.fragment, ProTradeDashboardFragment2.getTopPicksPage(this.fragment) + 1);
                ProTradeDashboardFragment2.loadMoreTopPicks(this.fragment);
                ProTradeDashboardFragment2.setLoading(this.fragment, true);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
