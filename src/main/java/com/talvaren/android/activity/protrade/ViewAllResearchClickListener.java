package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * ViewAllResearchClickListener - Debounced click listener for viewing all research perspectives.
 *
 * Features:
 * - Analytics tracking for feature usage
 * - Opens ViewAllBottomSheet with research perspective list data
 */
public final class ViewAllResearchClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: getting research perspective list, showing bottom sheet, tracking events
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public ViewAllResearchClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment fragment) {
        // The list and the page number both come from static getters on ProTradeDashboardFragment
        // that take this fragment.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     *
     * Logic:
     * 1. Track analytics event
     * 2. Create ViewAllBottomSheet
     * 3. Check if research perspective list exists
     * 4. Pass research perspective list and pagination info to bottom sheet
     * 5. Show bottom sheet with "ResearchPerspective" tag
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event for "View All Research" click
        MixpanelEvents.trackSectionStatus(
                fragment.requireActivity(),
                "research report click",
                "ProTradeDashboardFragment",
                true
        );

        // This passes "TradesDashboard" with "Research". InvestedResearchClickListener passes
        // "TradeDashboard" with "ResearchPerspective", so the two differ in both strings.
        androidx.datastore.preferences.b_2.logViewAllClick("TradesDashboard", "Research");

        // Create bottom sheet for viewing all research perspectives
        ViewAllBottomSheet bottomSheet = new ViewAllBottomSheet(
                fragment.getActivity(),
                "ProTrade"
        );

        // Pass research perspective list and pagination info to bottom sheet
        if (com.talvaren.android.activity.protrade.ProTradeDashboardFragment.getResearchPerspectiveList(fragment) != null &&
                com.talvaren.android.activity.protrade.ProTradeDashboardFragment.getResearchPerspectiveList(fragment).size() > 0) {
            // This is reached only when getResearchPerspectiveList is non-null and non-empty. If
            // it is empty, the sheet still opens, but without "list" or "researchNextPage".
            Bundle bundle = new Bundle();

            // Pass serializable research perspective list
            bundle.putSerializable("list", com.talvaren.android.activity.protrade.ProTradeDashboardFragment.getResearchPerspectiveList(fragment));

            // Pass next page number for pagination
            bundle.putInt("researchNextPage", com.talvaren.android.activity.protrade.ProTradeDashboardFragment.getPageNumberResearch(fragment));

            // "researchNextPage" is stored with putInt, unlike the String page marker used for
            // news. Reading it with getInt returns the Bundle default of 0 when the key is
            // missing.
            bottomSheet.setArguments(bundle);
        }

        // Show bottom sheet with tag "ResearchPerspective"
        bottomSheet.show(
                fragment.getChildFragmentManager(),
                "ResearchPerspective"
        );
    }
}
