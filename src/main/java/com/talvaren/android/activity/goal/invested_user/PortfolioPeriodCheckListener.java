/*
 * Switches the portfolio header between the day and total views when the radio selection changes.
 * It then redraws the change figures for the chosen period through
 * AppUtils.updateStockChangeViews, using the dashboard's static context and root view.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.view.View;
import android.widget.RadioGroup;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

/**
 * Radio group listener for the Day / Total holdings period toggle.
 */
public final class PortfolioPeriodCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final InvestedUserDashboardFragment dashboard;

    public PortfolioPeriodCheckListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int checked) {
        if (checked == R.id.rb_day) {
            // INVISIBLE rather than GONE keeps the hidden header's space, so the layout does not
            // shift when toggling.
            dashboard.headerTotal.setVisibility(View.INVISIBLE);
            dashboard.headerDay.setVisibility(View.VISIBLE);
            AppUtils.updateStockChangeViews(InvestedUserDashboardFragment.context, dashboard.rootView, dashboard.portFolioDayChange, dashboard.portFolioDayChangePercent);
        } else {
            dashboard.headerTotal.setVisibility(View.VISIBLE);
            dashboard.headerDay.setVisibility(View.INVISIBLE);
            AppUtils.updateStockChangeViews(InvestedUserDashboardFragment.context, dashboard.rootView, dashboard.portFolioNetChange, dashboard.portFolioNetChangePercent);
        }
    }
}
