/*
 * On a tap, passes the screen name and "News" to b_2.logReloadClick. It then calls the invested
 * dashboard's loadResearchCategories, so this news reload runs through the research-category
 * loader.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NewsRefreshClickListener extends DebouncedClickListener {
    private final InvestedSummaryDashboardFragment dashboardFragment;

    public NewsRefreshClickListener(InvestedSummaryDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        b_2.logReloadClick("ChangeSavingsDashboard", "News");
        InvestedSummaryDashboardFragment.loadResearchCategories(dashboardFragment);
    }
}
