/*
 * On a tap, passes the screen name and "Research" to b_2.logReloadClick. It then calls
 * loadResearchData on the savings dashboard fragment to fetch the research items again.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ResearchClickListener extends DebouncedClickListener {
    private final SaveChangesDashboardFragment dashboardFragment;

    public ResearchClickListener(SaveChangesDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        b_2.logReloadClick("ChangeSavingsDashboard", "Research");
        SaveChangesDashboardFragment.loadResearchData(dashboardFragment);
    }
}
