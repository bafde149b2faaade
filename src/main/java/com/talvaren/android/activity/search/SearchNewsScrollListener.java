/*
 * Pages SearchNewsFragment as the user scrolls: once the last loaded story is the last visible row
 * and the load-more flag is set, it clears the flag and calls loadNews.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchNewsScrollListener extends RecyclerView.OnScrollListener {
    final SearchNewsFragment searchNewsFragment;

    public SearchNewsScrollListener(SearchNewsFragment fragment) {
        this.searchNewsFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // With an empty list both sides are -1, so a set flag alone would trigger a load.
        if (SearchNewsFragment.getLinearLayoutManager(this.searchNewsFragment).findLastVisibleItemPosition() == SearchNewsFragment.getNewsList(this.searchNewsFragment).size() - 1 && SearchNewsFragment.isLoadMore(this.searchNewsFragment)) {
            // Cleared first so repeated scroll callbacks send one request; onError2 sets the flag
            // again only after another full page.
            SearchNewsFragment.resetLoadMore(this.searchNewsFragment);
            this.searchNewsFragment.loadNews();
        }

    }
}
