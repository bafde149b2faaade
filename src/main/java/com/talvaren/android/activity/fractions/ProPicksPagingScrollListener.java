package com.talvaren.android.activity.fractions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that loads the next "why fraction" page when the end of the list is reached.
 */
public final class ProPicksPagingScrollListener extends RecyclerView.OnScrollListener {
    final FractionDashboardFragment fragment;
    final LinearLayoutManager layoutManager;

    public ProPicksPagingScrollListener(FractionDashboardFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // With one item or none, no paging happens.
        if (totalItemCount > 1) {
            // The loading flag is shared with the news list, but this list keeps its own previous
            // count. A page that adds no items leaves loading set.
            if (FractionDashboardFragment.isLoading(fragment) && totalItemCount > FractionDashboardFragment.getPreviousTotalWhyFraction(fragment)) {
                // Reset loading state and update total item count after data load
                FractionDashboardFragment.setLoading(fragment, false);
                FractionDashboardFragment.setPreviousTotalWhyFraction(fragment, totalItemCount);
            }

            // Check if the user has reached the end of the list
            if (!FractionDashboardFragment.isLoading(fragment) && lastVisibleItem >= totalItemCount - 1) {
                // Increment page number and load the next page
                FractionDashboardFragment.setPageNumberWhyFraction(fragment, FractionDashboardFragment.getPageNumberWhyFraction(fragment) + 1);
                // Example: with 10 items and index 9 last visible, page n becomes n + 1 and that
                // page is requested.
                FractionDashboardFragment.loadWhyFractionPage(fragment);
                // Set loading state to prevent multiple simultaneous requests
                FractionDashboardFragment.setLoading(fragment, true);
            }
        }
    }
}
