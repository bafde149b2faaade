/*
 * Moves the dashboard to the previous plan step on each tap: position goes down by one and
 * showStepContent redraws the title and list. At step 0 the tap does nothing, so 1 becomes 0, then
 * stays 0.
 */
package com.talvaren.android.activity.build_byo_v2;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PreviousClickListener extends DebouncedClickListener {
    final BuildDashboardFragment dashboard;

    public PreviousClickListener(BuildDashboardFragment fragment) {
        this.dashboard = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (BuildDashboardFragment.getPosition(this.dashboard) > 0) {
            BuildDashboardFragment.setPosition(this.dashboard, BuildDashboardFragment.getPosition(this.dashboard) - 1);
            BuildDashboardFragment.showStepContent(this.dashboard);
        }
    }
}
