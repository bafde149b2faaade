/*
 * Opens a ViewAllBottomSheet seeded with the index of the tab selected in the dashboard's
 * watch-list tab layout and the "Fraction" label, shown in the host activity's fragment manager.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

public final class ViewAllTabsClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public ViewAllTabsClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(
                this.dashboard.getActivity(),
                InvestedUserDashboardFragment.getTabLayoutWatchList(this.dashboard).
                        getSelectedTabPosition(),
                "Fraction");
        // Unlike the news and research sheets, this one goes to the activity's fragment manager
        // and gets no list argument.
        viewAllBottomSheet.show(this.dashboard.getActivity().getSupportFragmentManager(), "");
    }
}
