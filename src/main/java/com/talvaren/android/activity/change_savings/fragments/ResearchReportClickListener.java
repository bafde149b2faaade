/*
 * Opens the view-all research sheet from the savings dashboard, after two analytics calls tagged
 * with the screen and "Research". When the fragment holds research items, the sheet gets them
 * under "list" and the research page number under "researchNextPage". Otherwise it is shown with
 * no arguments.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class ResearchReportClickListener extends DebouncedClickListener {
    private final SaveChangesDashboardFragment dashboardFragment;

    public ResearchReportClickListener(SaveChangesDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(dashboardFragment.requireActivity(), "research report click", "SaveChangesDashboardFragment", true);
        b_2.logViewAllClick("ChangeSavingsDashboard", "Research");
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(dashboardFragment.getActivity(), "Change savings");
        // A null list and an empty list both skip the bundle; the sheet opens regardless.
        if (dashboardFragment.arrayListResearchAndPerspective != null) {
            if (dashboardFragment.arrayListResearchAndPerspective.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", dashboardFragment.arrayListResearchAndPerspective);
                bundle.putInt("researchNextPage", SaveChangesDashboardFragment.getPageNumberResearch(dashboardFragment));
                viewAllBottomSheet.setArguments(bundle);
            }
        }
        // The tag "ResearchPerspective" identifies the sheet in the fragment's child fragment
        // manager.
        viewAllBottomSheet.show(dashboardFragment.getChildFragmentManager(), "ResearchPerspective");
    }
}
