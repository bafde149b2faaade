/*
 * Sends a debounced tap on the search screen's back control to the activity's onBackPressed, so
 * the DebouncedClickListener base filters rapid repeat taps before the activity navigates back.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackButtonClickListener extends DebouncedClickListener {
    final GlobalSearchTopStockListActivity activity;

    public BackButtonClickListener(GlobalSearchTopStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onBackPressed();
    }
}
