/*
 * Opens the view-all sheet for news from the invested summary dashboard, after two analytics calls
 * tagged with the screen and section. When the fragment holds news items, the sheet gets them
 * under "list" along with the next-page value under "newsNextPage". Otherwise it is shown with no
 * arguments.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class InvestedNewsClickListener extends DebouncedClickListener {
    private final InvestedSummaryDashboardFragment dashboardFragment;

    public InvestedNewsClickListener(InvestedSummaryDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(dashboardFragment.requireActivity(), "news click", "InvestedSummaryDashboardFragment", true);
        b_2.logViewAllClick("ChangeSavingsDashboard", "News");
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(dashboardFragment.getActivity(), "Change savings");
        // A null list and an empty list both skip the bundle, so the sheet never receives an empty
        // list.
        if (dashboardFragment.arrayListNews != null) {
            if (dashboardFragment.arrayListNews.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", dashboardFragment.arrayListNews);
                bundle.putString("newsNextPage", InvestedSummaryDashboardFragment.getNewsNextPage(dashboardFragment));
                viewAllBottomSheet.setArguments(bundle);
            }
        }
        // The tag "News" identifies the sheet in the fragment's child fragment manager.
        viewAllBottomSheet.show(dashboardFragment.getChildFragmentManager(), "News");
    }
}
