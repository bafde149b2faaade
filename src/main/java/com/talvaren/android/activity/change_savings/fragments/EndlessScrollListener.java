/*
 * Pages the research list on the dashboard fragment. When the scroll state changes and the last
 * item is visible, it asks the fragment to load the next page. The fragment's static accessors
 * hold a loading flag and the item count seen when the previous page arrived. Together they block
 * a second request until the new page has made the list longer. Lists of zero or one item never
 * trigger loading.
 */
package com.talvaren.android.activity.change_savings.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
        final InvestedSummaryDashboardFragment fragment;
        final LinearLayoutManager layoutManager;

        public EndlessScrollListener(InvestedSummaryDashboardFragment investedSummaryDashboardFragment, LinearLayoutManager layoutManager) {
            this.fragment = investedSummaryDashboardFragment;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            int totalItemCount = this.layoutManager.getItemCount();
            int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();
            if (totalItemCount > 1) {
                // Suppose a page was requested when the list held 10 items. Loading is true and
                // the previous total is 10. When the next page lifts the count to 20, loading is
                // cleared and 20 is recorded. If the last visible position is then 19 (that is, 20
                // - 1), another page is requested.
                if (InvestedSummaryDashboardFragment.isLoading(fragment) && totalItemCount > InvestedSummaryDashboardFragment.getPreviousTotalResearch(fragment)) {
                    InvestedSummaryDashboardFragment.setLoading(fragment, false);

                    InvestedSummaryDashboardFragment.setPreviousTotalResearch(fragment, totalItemCount);

                }
                if (!InvestedSummaryDashboardFragment.isLoading(fragment) && lastVisiblePosition >= totalItemCount - 1) {

                    // The page number is raised before the load is called. Loading is set only
                    // afterwards, and it stays set until the count passes the recorded total.
                    InvestedSummaryDashboardFragment.setPageNumberResearch(fragment, InvestedSummaryDashboardFragment.getPageNumberResearch(fragment) + 1);

                    InvestedSummaryDashboardFragment.loadResearchPosts(fragment);

                    InvestedSummaryDashboardFragment.setLoading(fragment, true);

                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
