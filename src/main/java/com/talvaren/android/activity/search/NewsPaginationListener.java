/*
 * Pages the research list of SearchResearchFragment: when the last loaded row is visible and the
 * fragment's load-more flag is set, it clears the flag and calls fetchResearchPage.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NewsPaginationListener extends RecyclerView.OnScrollListener {
    final SearchResearchFragment searchResearchFragment;

    public NewsPaginationListener(SearchResearchFragment fragment) {
        this.searchResearchFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Example: with 20 loaded items this fires once position 19 is the last visible row; with
        // an empty list both sides are -1, so only the flag decides.
        if (SearchResearchFragment.getLinearLayoutManager(this.searchResearchFragment).findLastVisibleItemPosition() == SearchResearchFragment.getResearchList(this.searchResearchFragment).size() - 1 && SearchResearchFragment.isLoadmore(this.searchResearchFragment)) {
            // Cleared first so the many scroll callbacks of one fling trigger a single fetch.
            SearchResearchFragment.resetLoadmore(this.searchResearchFragment);
            this.searchResearchFragment.fetchResearchPage();
        }

    }
}
