package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * InvestedResearchClickListener - Debounced click listener for viewing invested user research perspectives.
 *
 * Features:
 * - Analytics tracking for feature usage (ProTradeDashboardInvestedUserFragment context)
 * - Opens ViewAllBottomSheet with research perspective list data for invested users
 */
public final class InvestedResearchClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and data access.
     * Used for: getting research perspective list, showing bottom sheet, tracking events
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public InvestedResearchClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // The list and the page number come from static getters on ProTradeDashboardFragment2 that
        // take this fragment.
        this.fragment = fragment;
    }

    /**
     * Handle debounced click event.
     *
     * Logic:
     * 1. Track analytics event (ProTradeDashboardInvestedUserFragment context)
     * 2. Create ViewAllBottomSheet
     * 3. Check if research perspective list exists
     * 4. Pass research perspective list and pagination info to bottom sheet
     * 5. Show bottom sheet with "ResearchPerspective" tag
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // Track analytics event for "View All Research" click (Invested User context)
        MixpanelEvents.trackSectionStatus(
                fragment.requireActivity(),
                "research report click",
                "ProTradeDashboardInvestedUserFragment",
                true
        );

        // This passes "TradeDashboard" with "ResearchPerspective". ViewAllResearchClickListener
        // passes "TradesDashboard" with "Research", so these strings are what separate the two
        // entry points.
        androidx.datastore.preferences.b_2.logViewAllClick("TradeDashboard", "ResearchPerspective");

        // Create bottom sheet for viewing all research perspectives
        ViewAllBottomSheet bottomSheet = new ViewAllBottomSheet(
                fragment.getActivity(),
                "ProTrade"
        );

        // Pass research perspective list and pagination info to bottom sheet
        if (com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getResearchPerspectiveList(fragment) != null &&
                com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getResearchPerspectiveList(fragment).size() > 0) {
            // This is entered only when getResearchPerspectiveList returns a non-null, non-empty
            // list. Otherwise the sheet below is shown with no arguments from this listener.
            Bundle bundle = new Bundle();

            // Pass serializable research perspective list
            bundle.putSerializable("list", com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getResearchPerspectiveList(fragment));

            // Pass next page number for pagination
            bundle.putInt("researchNextPage", com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.getPageNumberResearch(fragment));

            // "researchNextPage" is an int here, as in ViewAllResearchClickListener. A reader
            // using getInt sees 0 if this block was skipped.
            bottomSheet.setArguments(bundle);
        }

        // Show bottom sheet with tag "ResearchPerspective"
        bottomSheet.show(
                fragment.getChildFragmentManager(),
                "ResearchPerspective"
        );
    }
}
