/*
 * Opens an InviteCashbackSheet built with the dashboard's context and the index of the tab
 * selected in its tab layout, shown in the activity's fragment manager.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.content.Context;
import android.view.View;

public final class SortOptionsClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public SortOptionsClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.dashboard.getContext();
        int selectedTabPosition = InvestedUserDashboardFragment.getTabLayout(this.dashboard).
                getSelectedTabPosition();
        InviteCashbackSheet sheet = new InviteCashbackSheet(selectedTabPosition, context);
        // requireActivity throws if the dashboard is detached when the tap arrives.
        sheet.show(this.dashboard.requireActivity().getSupportFragmentManager(), "");
    }
}
