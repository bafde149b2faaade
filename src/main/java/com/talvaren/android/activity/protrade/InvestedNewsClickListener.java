package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * InvestedNewsClickListener - Debounced click listener for viewing invested user news.
 *
 * Features:
 * - Analytics tracking for feature usage (ProTradeDashboardInvestedUserFragment context)
 * - Opens ViewAllBottomSheet with news list data for invested users
 */
public final class InvestedNewsClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: getting news list, showing bottom sheet, tracking events
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public InvestedNewsClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // All data comes from static getters on ProTradeDashboardFragment2, not from fields on
        // this listener.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     *
     * Logic:
     * 1. Track analytics event (ProTradeDashboardInvestedUserFragment context)
     * 2. Create ViewAllBottomSheet
     * 3. Check if news list exists
     * 4. Pass news list and pagination info to bottom sheet
     * 5. Show bottom sheet with "News" tag
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event for "View All News" click (Invested User context)
        MixpanelEvents.trackSectionStatus(
                fragment.requireActivity(),
                "news click",
                "ProTradeDashboardInvestedUserFragment",
                true
        );

        // This passes "TradeDashboard" (no s), as the other ProTradeDashboardFragment2 listeners
        // do. The trackSectionStatus call above names ProTradeDashboardInvestedUserFragment as its
        // screen.
        androidx.datastore.preferences.b_2.logViewAllClick("TradeDashboard", "News");

        // Create bottom sheet for viewing all news
        ViewAllBottomSheet bottomSheet = new ViewAllBottomSheet(
                fragment.getActivity(),
                "ProTrade"
        );

        // Pass news list and pagination info to bottom sheet
        if (com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getNewsList(fragment) != null &&
                com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getNewsList(fragment).size() > 0) {
            // The bundle is built only when getNewsList returns a non-null, non-empty list. An
            // empty list still opens the sheet, with no arguments set here.
            Bundle bundle = new Bundle();

            // Pass serializable news list
            bundle.putSerializable("list", com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getNewsList(fragment));

            // Pass next page string for pagination
            bundle.putString("newsNextPage", com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getNewsNextPage(fragment));

            // The keys are the same as ViewAllNewsClickListener's, so the sheet gets the same
            // argument shape from either dashboard. "newsNextPage" stays a String.
            bottomSheet.setArguments(bundle);
        }

        // Show bottom sheet with tag "News"
        bottomSheet.show(
                fragment.getChildFragmentManager(),
                "News"
        );
    }
}
