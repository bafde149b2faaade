/*
 * Closes the withdraw screen by finishing the activity directly, without going through
 * onBackPressed as the add-funds back listener does.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class WithdrawBackListener extends DebouncedClickListener {
    private final WithdrawActivity withdrawActivity;
    public WithdrawBackListener(WithdrawActivity activity) {
        this.withdrawActivity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        withdrawActivity.finish();
    }
}
