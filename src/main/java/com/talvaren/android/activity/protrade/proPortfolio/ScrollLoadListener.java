package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Loads the next page of open trades when the scroll view reaches its bottom.
 */
public final class ScrollLoadListener implements ViewTreeObserver.OnScrollChangedListener {
    final ActivityHoldingPortfolio holdingPortfolio;

    public ScrollLoadListener(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onScrollChanged() {
        // Gap between the last child's bottom and the viewport's bottom edge. Example: content
        // bottom 2400, height 800, scrollY 1600 gives 0.
        int diff = (ActivityHoldingPortfolio.getScrollView(holdingPortfolio).
                getChildAt(ActivityHoldingPortfolio.getScrollView(holdingPortfolio).getChildCount() - 1).getBottom()
                - (ActivityHoldingPortfolio.getScrollView(holdingPortfolio).getHeight() + ActivityHoldingPortfolio.getScrollView(holdingPortfolio).getScrollY()));

        // Reached the bottom: load the next page if there is one
        if (diff == 0) {
            try {
                // A non-null paging key means more pages exist. The page number is raised before
                // loadOpenTrades is called.
                if (holdingPortfolio.proPortfolioOpenTradesResponse != null &&
                        holdingPortfolio.proPortfolioOpenTradesResponse.getPagingKey() != null) {

                    ActivityHoldingPortfolio.setPageNumber(holdingPortfolio, ActivityHoldingPortfolio.getPageNumber(holdingPortfolio) + 1);
                    ActivityHoldingPortfolio.getProgressLoadMore(holdingPortfolio).setVisibility(View.VISIBLE);
                    ActivityHoldingPortfolio.loadOpenTrades(holdingPortfolio);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
