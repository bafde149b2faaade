/*
 * Opens the sort bottom sheet for the global top stock list. The sheet is seeded with the
 * activity's current id, sort key and sort order, read through the activity's static accessors,
 * and the activity is then registered as the sheet's item-click receiver.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class FilterClickListener extends DebouncedClickListener {
    final GlobalSearchTopStockListActivity activity;

    public FilterClickListener(GlobalSearchTopStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        SortBottomSheetFragment sortSheet = new SortBottomSheetFragment(GlobalSearchTopStockListActivity.getId(this.activity), GlobalSearchTopStockListActivity.getSortKey(this.activity), GlobalSearchTopStockListActivity.getSortOrder(this.activity));
        sortSheet.setCancelable(true);
        sortSheet.show(this.activity.getSupportFragmentManager(), sortSheet.getTag());
        // The activity is attached as the sheet's receiver only after show() has queued the
        // fragment transaction.
        sortSheet.itemClickValue = this.activity;
    }
}
