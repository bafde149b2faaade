/*
 * Requests the next page of research perspectives when the list reaches its last item. It shares
 * paging state with the dashboard through loading, previousTotalResearch and pageNumberResearch.
 * The check runs on scroll state changes, not on each scrolled step.
 */
package com.talvaren.android.activity.goal.invested_user;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Infinite scroll listener that loads further research perspective pages.
 */
public final class ResearchScrollListener extends RecyclerView.OnScrollListener {

    private final InvestedUserDashboardFragment dashboard;
    private final LinearLayoutManager layoutManager;

    public ResearchScrollListener(InvestedUserDashboardFragment dashboard, LinearLayoutManager layoutManager) {
        this.dashboard = dashboard;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // A list with 0 or 1 items never asks for more pages.
        if (totalItemCount > 1) {
            try {
                // A pending load counts as finished once the item count grows past the last
                // recorded total. For example, with the previous total at 10 and the count now 20,
                // loading clears and 20 is recorded. If the last visible position is then 19, the
                // next page is requested.
                if (dashboard.loading) {
                    if (totalItemCount > dashboard.previousTotalResearch) {
                        dashboard.loading = false;
                        dashboard.previousTotalResearch = totalItemCount;
                    }
                }
                if (!dashboard.loading && lastVisibleItem >= totalItemCount - 1) {
                    dashboard.pageNumberResearch += 1;
                    dashboard.repository.postCmsEntry(dashboard.pageNumberResearch, dashboard.pageSize, dashboard, dashboard.researchPerspectiveId, "pro");
                    // Setting loading after the request stops later state changes from sending the
                    // same page again until the count grows.
                    dashboard.loading = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
