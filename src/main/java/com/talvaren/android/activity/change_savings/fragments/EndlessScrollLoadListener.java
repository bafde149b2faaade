/*
 * Pages the why-invest list on the dashboard fragment in the same way as the research pager. It
 * keeps its own page number and previous total. It reads and writes the loading flag through the
 * same isLoading and setLoading accessors as EndlessScrollListener. When the last visible position
 * reaches the final item and no load is pending, the next page is requested.
 */
package com.talvaren.android.activity.change_savings.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EndlessScrollLoadListener extends RecyclerView.OnScrollListener {
        final InvestedSummaryDashboardFragment fragment;
        final LinearLayoutManager layoutManager;


        public EndlessScrollLoadListener(InvestedSummaryDashboardFragment investedSummaryDashboardFragment, LinearLayoutManager layoutManager) {
            this.fragment = investedSummaryDashboardFragment;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            int totalItemCount = this.layoutManager.getItemCount();
            int lastVisiblePosition = this.layoutManager.findLastVisibleItemPosition();

            if (totalItemCount > 1) {

                // Say 8 items were shown when the last page was requested. Once the count grows to
                // 16, loading is cleared and 16 becomes the previous total. A list that has not
                // grown keeps loading set and blocks further requests.
                if (InvestedSummaryDashboardFragment.isLoading(fragment) && totalItemCount > InvestedSummaryDashboardFragment.getPreviousTotalWhyFraction(fragment)) {
                    InvestedSummaryDashboardFragment.setLoading(fragment, false);
                    InvestedSummaryDashboardFragment.setPreviousTotalWhyFraction(fragment, totalItemCount);

                }
                if (!InvestedSummaryDashboardFragment.isLoading(fragment) && lastVisiblePosition >= totalItemCount - 1) {

                    // The page counter goes up by one before loadWhyInvestUs is called. The
                    // loading flag is then set, so repeated scroll-state events at the bottom send
                    // only one request.
                    InvestedSummaryDashboardFragment.setPageNumberWhyFraction(fragment, InvestedSummaryDashboardFragment.getPageNumberWhyFraction(fragment) + 1);

                    InvestedSummaryDashboardFragment.loadWhyInvestUs(fragment);

                    InvestedSummaryDashboardFragment.setLoading(fragment, true);

                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
