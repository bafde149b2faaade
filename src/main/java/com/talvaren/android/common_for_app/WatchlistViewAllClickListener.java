/*
 * On click, calls b_2.logApplyFilterClick with "TradeDashboard" and "Watchlist", asks the current
 * ViewAllBottomSheet to applyFilterIfSet when getInstance returns one, and dismisses the held
 * filter sheet either way.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

public final class WatchlistViewAllClickListener implements View.OnClickListener {
    final FilterBottomSheet2 filterBottomSheet;


    public WatchlistViewAllClickListener(FilterBottomSheet2 filterBottomSheet) {
        this.filterBottomSheet = filterBottomSheet;
    }

    @Override
    public final void onClick(View p) {
        b_2.logApplyFilterClick("TradeDashboard", "Watchlist");
        ViewAllBottomSheet instance = ViewAllBottomSheet.getInstance();
        // With no live instance, nothing is applied and only the dismiss runs.
        if (instance != null) {
            instance.applyFilterIfSet();
        }
        filterBottomSheet.dismiss();

    }
}
