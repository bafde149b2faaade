/*
 * Routes a selected portfolio menu label to its screen by comparing the label with three localized
 * strings from the dashboard's resources. The goals label opens the goal portfolio screen. The
 * trade label opens the pro portfolio screen with the viewPortfolio extra set to "pro". The save
 * changes label opens the change portfolio screen. Any other label does nothing.
 */
package com.talvaren.android.activity.dashboard;

import android.content.Intent;

import app.callback2.ModuleClickListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.ChangePortfolioMiniModuleActivity;
import com.talvaren.android.activity.goal.mini_module.GoalPortfolioMiniModuleActivity;
import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;

public final class PortfolioMenuSelectListener implements ModuleClickListener {
    final DashboardFragment dashboard;

    public PortfolioMenuSelectListener(DashboardFragment dashboardFragment2) {
        this.dashboard = dashboardFragment2;
    }

    public void onMenuItemSelected(String clickedValue) {
        // Comparing from the resource string side means a null clickedValue falls through every
        // branch without throwing.
        if (this.dashboard.getString(R.string.goals).equals(clickedValue)) {
            this.dashboard.startActivity(new Intent(this.dashboard.getActivity(), GoalPortfolioMiniModuleActivity.class));
        } else if (this.dashboard.getString(R.string.trade).equals(clickedValue)) {
            Intent i = new Intent(this.dashboard.getActivity(), ActivityProPortfolio.class);
            i.putExtra("viewPortfolio", "pro");
            this.dashboard.startActivity(i);
        } else if (this.dashboard.getString(R.string.save_changes_title).equals(clickedValue)) {
            this.dashboard.startActivity(new Intent(this.dashboard.getActivity(), ChangePortfolioMiniModuleActivity.class));
        }
    }
}
