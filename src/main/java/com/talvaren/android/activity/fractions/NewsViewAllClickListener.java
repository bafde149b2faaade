package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

/**
 * Listener for the "View All" button click to show news items in a bottom sheet.
 */
public final class NewsViewAllClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public NewsViewAllClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            // Initialize the bottom sheet fragment
            ViewAllBottomSheet newsBottomSheetFragment = new ViewAllBottomSheet(fragment.getActivity(), "fractions");

            // Check and prepare data bundle if available
            if (fragment.arrayListNews != null && fragment.arrayListNews.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", fragment.arrayListNews);
                bundle.putString("newsNextPage", FractionDashboardFragment.getNewsNextPage(fragment));
                newsBottomSheetFragment.setArguments(bundle);
            }

            // Show the bottom sheet fragment
            newsBottomSheetFragment.show(fragment.getChildFragmentManager(), "News");
        }
    }
}
