/*
 * Opens the research and perspective "view all" bottom sheet under the dashboard's child fragment
 * manager, passing the loaded list and the next research page number when there is anything to
 * pass.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

public final class ResearchViewAllClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public ResearchViewAllClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(this.dashboard.getActivity(), "Fraction");
        // A null or empty list skips the bundle, so the sheet opens with no arguments; the page
        // number is an int here, unlike the string the news sheet gets.
        if (this.dashboard.arrayListResearchAndPerspective != null && this.dashboard.arrayListResearchAndPerspective.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", dashboard.arrayListResearchAndPerspective);
            int pageNo = InvestedUserDashboardFragment.getPageNumberResearch(this.dashboard);
            bundle.putInt("researchNextPage", pageNo);
            viewAllBottomSheet.setArguments(bundle);
        }

        viewAllBottomSheet.show(this.dashboard.getChildFragmentManager(), "ResearchPerspective");
    }
}
