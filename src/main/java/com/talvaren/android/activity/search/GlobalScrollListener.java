/*
 * Pages the global top-picks list while the user scrolls. On each scroll callback it checks two
 * things: whether the last visible row is the final loaded item, and whether the activity's
 * load-more flag is set. Only when both hold does it ask the activity for the next page.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GlobalScrollListener extends RecyclerView.OnScrollListener {
    final GlobalSearchTopStockListActivity activity;

    public GlobalScrollListener(GlobalSearchTopStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Load the next page once the last item becomes visible
        if (GlobalSearchTopStockListActivity.getLayoutManager(this.activity).findLastVisibleItemPosition() == GlobalSearchTopStockListActivity.getTopPickList(this.activity).size() - 1 && GlobalSearchTopStockListActivity.isLoadmore(this.activity)) {
            // The flag is cleared before loading, so a burst of onScrolled calls sends one
            // request; no further page is asked for until the activity sets the flag again.
            GlobalSearchTopStockListActivity.resetLoadmore(this.activity);
            this.activity.loadTopPicks();
        }

    }
}
