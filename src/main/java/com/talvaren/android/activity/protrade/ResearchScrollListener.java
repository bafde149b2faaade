package com.talvaren.android.activity.protrade;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages the dashboard's research and perspectives list: when the last item becomes visible and no page is
 * loading, the next page is requested. loading stays true until the item count grows past the
 * last recorded total, so only one request is in flight per page.
 */
public final class ResearchScrollListener extends RecyclerView.OnScrollListener {
    final ProTradeDashboardFragment2 fragment;
    final LinearLayoutManager layoutManager;

    public ResearchScrollListener(ProTradeDashboardFragment2 fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (totalItemCount > 1) {
            try {
                if (ProTradeDashboardFragment2.isLoading(fragment)) {
                    if (totalItemCount > ProTradeDashboardFragment2.getPreviousTotalResearch(fragment)) {
                        ProTradeDashboardFragment2.setLoading(fragment, false);
                        ProTradeDashboardFragment2.setPreviousTotalResearch(fragment, totalItemCount);
                    }
                }
                if (!ProTradeDashboardFragment2.isLoading(fragment) && lastVisibleItemPosition >= totalItemCount - 1) {
                    ProTradeDashboardFragment2.setPageNumberResearch(fragment, ProTradeDashboardFragment2.getPageNumberResearch(fragment) + 1);
                    ProTradeDashboardFragment2.fetchResearchPerspectives(fragment);
                    ProTradeDashboardFragment2.setLoading(fragment, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
