/*
 * Scroll listener that loads the next page of open trades once the scroll view reaches its exact
 * bottom and the last response carried a paging key. It bumps the fragment's page counter, shows
 * the pagination spinner and takes one of three request paths: filtered, searching or plain.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Handles pagination on scroll in the holdings list.
 */
public final class PortfolioScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final ProPortfolioFragment fragment;

    public PortfolioScrollListener(ProPortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(
            NestedScrollView v,
            int scrollX, int scrollY, int oldScrollX, int oldScrollY
    ) {
        // Bottom means scrollY equals content height minus viewport height: 2000 px of content in
        // an 800 px view fires at scrollY 1200 only, not at 1199.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            // A null response or a null paging key means there is no further page, so the page
            // counter and views are left unchanged.
            if (fragment.proPortfolioOpenTradesResponse != null
                    && fragment.proPortfolioOpenTradesResponse.getPagingKey() != null) {
                ProPortfolioFragment.setPage(
                        fragment,
                        ProPortfolioFragment.getPage(fragment) + 1
                );

                if (ProPortfolioFragment.isFilterApplied(fragment)) {
                    ProPortfolioFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                    ProPortfolioFragment.getRecyclerOpenTrades(fragment).setVisibility(View.GONE);
                    fragment.requestTrades((com.google.gson.JsonObject) fragment.jsonElement);
                } else {
                    if (!ProPortfolioFragment.getSearchStringPro(fragment)
                            .equalsIgnoreCase("")) {
                        ProPortfolioFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                        fragment.requestFirstPage();
                    } else {
                        ProPortfolioFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                        ProPortfolioFragment.requestTradesPage(fragment);
                    }
                }
            }
        }
    }
}
