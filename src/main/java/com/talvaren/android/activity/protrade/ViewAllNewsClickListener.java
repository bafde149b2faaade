package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * ViewAllNewsClickListener - Debounced click listener for viewing all news.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Opens ViewAllBottomSheet with news list data
 */
public final class ViewAllNewsClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: getting news list, showing bottom sheet, tracking events
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public ViewAllNewsClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment) {
        // This listener is tied to one ProTradeDashboardFragment for its whole lifetime.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     *
     * Logic:
     * 1. Track analytics event
     * 2. Create ViewAllBottomSheet
     * 3. Check if news list exists
     * 4. Pass news list and pagination info to bottom sheet
     * 5. Show bottom sheet with "News" tag
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event for "View All News" click
        MixpanelEvents.trackSectionStatus(
                fragment.requireActivity(),
                "news click",
                "ProTradeDashboardFragment",
                true
        );

        // This passes "TradesDashboard". The ProTradeDashboardFragment2 listeners in this package
        // pass "TradeDashboard" instead.
        androidx.datastore.preferences.b_2.logViewAllClick("TradesDashboard", "News");

        // Create bottom sheet for viewing all news
        ViewAllBottomSheet bottomSheet = new ViewAllBottomSheet(
                fragment.getActivity(),
                "ProTrade"
        );

        // Pass news list and pagination info to bottom sheet
        if (fragment.newsList != null && fragment.newsList.size() > 0) {
            // A bundle is built only for a non-null, non-empty newsList. Otherwise the sheet below
            // is still shown, with no "list" or "newsNextPage" arguments from here.
            Bundle bundle = new Bundle();

            // Pass serializable news list
            bundle.putSerializable("list", fragment.newsList);

            // Pass next page string for pagination
            bundle.putString("newsNextPage", com.talvaren.android.activity.protrade.ProTradeDashboardFragment.getNewsNextPage(fragment));

            // The keys match InvestedNewsClickListener's keys. "newsNextPage" is stored as a
            // String, so it must be read back with getString, not getInt.
            bottomSheet.setArguments(bundle);
        }

        // Show bottom sheet with tag "News"
        bottomSheet.show(
                fragment.getChildFragmentManager(),
                "News"
        );
    }
}
