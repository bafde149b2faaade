/*
 * Closes the transaction history screen on a debounced tap by finishing the activity, so the
 * screen below it in the back stack shows again.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener2 extends DebouncedClickListener {
    final YesBankTransactionHistoryActivity activity;

    public CloseClickListener2(YesBankTransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
