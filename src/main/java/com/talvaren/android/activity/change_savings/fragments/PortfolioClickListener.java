/*
 * On a debounced click, logs a portfolio-open event for the dashboard screen and starts
 * ChangePortfolioMiniModuleActivity from the fragment, with the fragment's activity as the
 * intent's context and no extras.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import androidx.datastore.preferences.ScreenTracker;

public final class PortfolioClickListener extends DebouncedClickListener {
    final InvestedSummaryDashboardFragment fragment;

    public PortfolioClickListener(InvestedSummaryDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onDebouncedClick(View view) {
        ScreenTracker.logPortfolioOpen("ChangeSavingsDashboard");
        fragment.startActivity(new Intent(fragment.getActivity(), ChangePortfolioMiniModuleActivity.class));
    }
}
