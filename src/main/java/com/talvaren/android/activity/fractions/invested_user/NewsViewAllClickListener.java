/*
 * Opens a news "view all" bottom sheet in the dashboard's child fragment manager, handing it the
 * news list already loaded on the dashboard and its next-page value so the sheet can carry on from
 * there.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

public final class NewsViewAllClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public NewsViewAllClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(this.dashboard.getActivity(), "fractions");
        // With a null or empty list no arguments are set and the sheet opens bare; a dashboard
        // with zero news items gets that case.
        if (this.dashboard.arrayListNews != null && this.dashboard.arrayListNews.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", this.dashboard.arrayListNews);
            String newsNextPage = InvestedUserDashboardFragment.getNewsNextPage(this.dashboard);

            bundle.putString("newsNextPage", newsNextPage);
            viewAllBottomSheet.setArguments(bundle);
        }

        viewAllBottomSheet.show(this.dashboard.getChildFragmentManager(), "News");
    }
}
