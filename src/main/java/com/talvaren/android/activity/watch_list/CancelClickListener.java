/*
 * Debounced click handler bound to one watch-list bottom sheet. Each accepted click asks that
 * sheet, through its static helper, to show the create-watchlist dialog.
 */
package com.talvaren.android.activity.watch_list;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CancelClickListener extends DebouncedClickListener {
    final WatchListBottomSheet bottomSheet;

    public CancelClickListener(WatchListBottomSheet watchListBottomSheet) {
        bottomSheet = watchListBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        WatchListBottomSheet.showCreateWatchListDialog(bottomSheet);
    }
}
