/*
 * Sends a debounced tap on the review transfer screen's back control to the activity's
 * onBackPressed, the handler the system back key also uses.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OldBackClickListener extends DebouncedClickListener {
    final ReviewTransferDetailsActivityNew activity;

    public OldBackClickListener(ReviewTransferDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
