/*
 * Loads further research pages as the list is scrolled to its end, keeping the paging state on the
 * fragment: the loading flag, the last item count seen, and the page number.
 */
package com.talvaren.android.activity.goal.non_invested_user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ResearchScrollListener extends RecyclerView.OnScrollListener {
    final com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment;
    final LinearLayoutManager layoutManager;

    public ResearchScrollListener(com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int totalItemCount = layoutManager.getItemCount();
        int getLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment = this.fragment;

        // Lists with zero or one item never page.
        if (totalItemCount > 1) {
            try {
                if (fragment.loading) {
                    // A rise in item count marks the pending page as arrived; for example, a count
                    // going from 10 to 20 clears loading and records 20.
                    if (totalItemCount > fragment.previousTotalResearch) {
                        fragment.loading = false;
                        fragment.previousTotalResearch = totalItemCount;
                    }
                }
                // Reaching the final item requests the next page and sets loading, so further
                // state changes send nothing until the count grows.
                if (!fragment.loading && getLastVisibleItemPosition >= totalItemCount - 1) {
                    fragment.pageNumberResearch++;
                    fragment.repository.postCmsEntry(fragment.pageNumberResearch, fragment.pageSize, fragment, fragment.researchPerspectiveId, "goal");
                    fragment.loading = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
