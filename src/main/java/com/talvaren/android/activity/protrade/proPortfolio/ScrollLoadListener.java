/*
 * Implements paged loading for the holding screen's transaction history. On every scroll change it
 * checks whether the scroll view has reached its bottom. If so, and the last response carries a
 * paging key, it advances the page number, shows the progress bar and requests the next page.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollLoadListener implements ViewTreeObserver.OnScrollChangedListener {
    final ActivityHoldingPortfolio holdingPortfolio;

    public ScrollLoadListener(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onScrollChanged() {
        // Distance from the visible bottom to the last child's bottom edge: child bottom 3000,
        // view height 1800 and scrollY 1200 give 0, which counts as the end.
        int diff = (ActivityHoldingPortfolio.getNsScroll(holdingPortfolio).
                getChildAt(ActivityHoldingPortfolio.getNsScroll(holdingPortfolio).getChildCount() - 1).getBottom()
                - (ActivityHoldingPortfolio.getNsScroll(holdingPortfolio).getHeight() + ActivityHoldingPortfolio.getNsScroll(holdingPortfolio).getScrollY()));

        // Reached the bottom: load the next page if there is one
        if (diff == 0) {
            try {
                // A null response or null paging key means there is no further page, so the page
                // counter and progress bar are left as they are.
                if (holdingPortfolio.proPortfolioOpenTradesResponse != null &&
                        holdingPortfolio.proPortfolioOpenTradesResponse.getPagingKey() != null) {

                    ActivityHoldingPortfolio.setPage(holdingPortfolio, ActivityHoldingPortfolio.getPage(holdingPortfolio) + 1);
                    ActivityHoldingPortfolio.getProgressBarTransactionHistory(holdingPortfolio).setVisibility(View.VISIBLE);
                    ActivityHoldingPortfolio.requestTransactionHistory(holdingPortfolio);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
