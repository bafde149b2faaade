/*
 * On click, calls b_2.logClearFilterClick with "TradeDashboard" and "Watchlist", clears the filter
 * on the current ViewAllBottomSheet if getInstance returns one, and dismisses the held filter
 * sheet either way.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

public final class WatchlistOpenClickListener implements View.OnClickListener {
    final FilterBottomSheet2 filterBottomSheet;

    public WatchlistOpenClickListener(FilterBottomSheet2 filterBottomSheet) {
        this.filterBottomSheet = filterBottomSheet;
    }

    @Override
    public final void onClick(View p) {
        b_2.logClearFilterClick("TradeDashboard", "Watchlist");
        ViewAllBottomSheet instance = ViewAllBottomSheet.getInstance();
        // With no live instance, only the dismiss runs.
        if (instance != null) {
            instance.clearFilter();
        }
        filterBottomSheet.dismiss();
    }
}
