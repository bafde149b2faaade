/*
 * Opens the view-all sheet for research and perspective items from the invested summary dashboard,
 * after two analytics calls. When the fragment holds such items, the sheet gets them under "list"
 * and the research page number as an int under "researchNextPage". Otherwise it opens with no
 * arguments.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class InvestedResearchClickListener extends DebouncedClickListener {
    private final InvestedSummaryDashboardFragment dashboardFragment;

    public InvestedResearchClickListener(InvestedSummaryDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(dashboardFragment.requireActivity(), "research report click", "InvestedSummaryDashboardFragment", true);
        b_2.logViewAllClick("ChangeSavingsDashboard", "Research");
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(dashboardFragment.getActivity(), "Change savings");
        // A null list and an empty list both skip the bundle; the sheet is still shown either way.
        if (dashboardFragment.arrayListResearchAndPerspective != null) {
            if (dashboardFragment.arrayListResearchAndPerspective.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", dashboardFragment.arrayListResearchAndPerspective);
                bundle.putInt("researchNextPage", InvestedSummaryDashboardFragment.getPageNumberResearch(dashboardFragment));
                viewAllBottomSheet.setArguments(bundle);
            }
        }
        // The tag "ResearchPerspective" identifies the sheet in the fragment's child fragment
        // manager.
        viewAllBottomSheet.show(dashboardFragment.getChildFragmentManager(), "ResearchPerspective");
    }
}
