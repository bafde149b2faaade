/*
 * Toggles the expanded state of the invested summary card, keeping the state flag in the dashboard
 * fragment and reading it back through the fragment's static accessors.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ExpandToggleClickListener extends DebouncedClickListener {
    private final InvestedSummaryDashboardFragment dashboardFragment;

    public ExpandToggleClickListener(InvestedSummaryDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The flag is flipped first and then read back, so the views follow the new state. When
        // true, the arrow turns 180 degrees and the top card shows. When false, the arrow returns
        // to 0 and the card is set GONE, so it takes no layout space.
        InvestedSummaryDashboardFragment.setDropDown(dashboardFragment, !InvestedSummaryDashboardFragment.isDropDown(dashboardFragment));
        if (InvestedSummaryDashboardFragment.isDropDown(dashboardFragment)) {
            InvestedSummaryDashboardFragment.getIvDropDownToBe(dashboardFragment).setRotation(180);
            InvestedSummaryDashboardFragment.getCvInvestedCardTop(dashboardFragment).setVisibility(View.VISIBLE);
        } else {
            InvestedSummaryDashboardFragment.getIvDropDownToBe(dashboardFragment).setRotation(0);
            InvestedSummaryDashboardFragment.getCvInvestedCardTop(dashboardFragment).setVisibility(View.GONE);
        }
    }
}
