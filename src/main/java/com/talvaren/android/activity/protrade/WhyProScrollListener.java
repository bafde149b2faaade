package com.talvaren.android.activity.protrade;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages the dashboard's why-pro-trade list: when the last item becomes visible and no page is
 * loading, the next page is requested. loading stays true until the item count grows past the
 * last recorded total, so only one request is in flight per page.
 */
public final class WhyProScrollListener extends RecyclerView.OnScrollListener {
    final ProTradeDashboardFragment2 fragment;
    final LinearLayoutManager layoutManager;
    private boolean loading = true;

    public WhyProScrollListener(ProTradeDashboardFragment2 fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (totalItemCount > 1) {
            try {
                if (loading) {
                    if (totalItemCount > ProTradeDashboardFragment2.getPreviousTotalWhyPro(fragment)) {
                        loading = false;
                        ProTradeDashboardFragment2.setPreviousTotalWhyPro(fragment, totalItemCount);
                    }
                }
                if (!loading && lastVisibleItemPosition >= totalItemCount - 1) {
                    ProTradeDashboardFragment2.setPageNumberWhyPro(fragment, ProTradeDashboardFragment2.getPageNumberWhyPro(fragment) + 1);
                    ProTradeDashboardFragment2.fetchWhyProTrade(fragment);
                    loading = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
