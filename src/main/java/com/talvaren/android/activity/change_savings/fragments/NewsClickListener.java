/*
 * Opens the view-all news sheet from the savings dashboard, after two analytics calls tagged with
 * the screen and "News". When the fragment holds news items, the sheet gets them under "list" and
 * the next-page value under "newsNextPage". Otherwise it is shown with no arguments.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class NewsClickListener extends DebouncedClickListener {
    private final SaveChangesDashboardFragment dashboardFragment;

    public NewsClickListener(SaveChangesDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(dashboardFragment.requireActivity(), "news click", "SaveChangesDashboardFragment", true);
        b_2.logViewAllClick("ChangeSavingsDashboard", "News");
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(dashboardFragment.getActivity(), "Change savings");
        // A null list and an empty list both skip the bundle, so the sheet opens without arguments
        // rather than with an empty list.
        if (dashboardFragment.arrayListNews != null) {
            if (dashboardFragment.arrayListNews.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", dashboardFragment.arrayListNews);
                bundle.putString("newsNextPage", SaveChangesDashboardFragment.getNewsNextPage(dashboardFragment));
                viewAllBottomSheet.setArguments(bundle);
            }
        }
        // The tag "News" identifies the sheet in the fragment's child fragment manager.
        viewAllBottomSheet.show(dashboardFragment.getChildFragmentManager(), "News");
    }
}
