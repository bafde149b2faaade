/*
 * Opens ActivityProPortfolio from the dashboard with the extra "viewPortfolio" set to "fraction",
 * through DebouncedClickListener's onDebouncedClick rather than a plain onClick.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PortfolioClickListener extends DebouncedClickListener {
    final InvestedUserDashboardFragment dashboard;
    @Override
    public final void onDebouncedClick(View view) {
        // Assumes the fragment is attached, since getActivity returns null once it is detached.
        Intent intent = new Intent(this.dashboard.getActivity(), ActivityProPortfolio.class);
        intent.putExtra("viewPortfolio", "fraction");
        this.dashboard.startActivity(intent);
    }

    public PortfolioClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
