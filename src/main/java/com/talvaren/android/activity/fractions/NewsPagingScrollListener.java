/*
 * Pages the research list. On each scroll-state change it checks whether a pending load has added
 * items and whether the last row is visible, and if so asks the fragment for the next page. The
 * loading flag and counters live in the fragment and are read and written through its static
 * accessors.
 */
package com.talvaren.android.activity.fractions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that loads the next research page when the end of the list is reached.
 */
public final class NewsPagingScrollListener extends RecyclerView.OnScrollListener {
    final FractionDashboardFragment fragment;
    final LinearLayoutManager layoutManager;

    public NewsPagingScrollListener(FractionDashboardFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Lists with zero or one item never trigger paging.
        if (totalItemCount > 1) {
            // Reset loading state after data loading
            if (FractionDashboardFragment.isLoading(fragment) && totalItemCount > FractionDashboardFragment.getPreviousTotalResearch(fragment)) {
                FractionDashboardFragment.setLoading(fragment, false);
                FractionDashboardFragment.setPreviousTotalResearch(fragment, totalItemCount);
            }

            // Trigger next page loading when nearing the end
            if (!FractionDashboardFragment.isLoading(fragment) && lastVisibleItem >= totalItemCount - 1) {
                FractionDashboardFragment.setPageNumberResearch(fragment, FractionDashboardFragment.getPageNumberResearch(fragment) + 1);
                FractionDashboardFragment.loadResearchPage(fragment);
                // The flag is set after the request starts, so later scroll changes skip paging
                // until the item count grows.
                FractionDashboardFragment.setLoading(fragment, true);
            }
        }
    }
}
