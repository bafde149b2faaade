/*
 * Moves the dashboard to the next plan step on each tap: position goes up by one and
 * showStepContent redraws the title and list. At step 3 the tap does nothing, so 2 becomes 3, then
 * stays 3.
 */
package com.talvaren.android.activity.build_byo_v2;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NextClickListener extends DebouncedClickListener {
    final BuildDashboardFragment dashboard;

    public NextClickListener(BuildDashboardFragment fragment) {
        this.dashboard = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (BuildDashboardFragment.getPosition(this.dashboard) < 3) {
            BuildDashboardFragment.setPosition(this.dashboard, BuildDashboardFragment.getPosition(this.dashboard) + 1);
            BuildDashboardFragment.showStepContent(this.dashboard);
        }
    }
}
