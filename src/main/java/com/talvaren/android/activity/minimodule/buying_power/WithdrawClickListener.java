/*
 * Handles the withdraw button. When WithdrawActivity.validateAmount passes, it sends a "withdraw"
 * amount event for analytics and then opens the confirmation step. A failed check does nothing
 * here.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class WithdrawClickListener extends DebouncedClickListener {
    final WithdrawActivity activity;

    public WithdrawClickListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Any exception from validation, tracking or showing the confirmation is printed and
        // swallowed instead of propagating.
        try {
            if (WithdrawActivity.validateAmount(this.activity)) {
                AnalyticsTracker.sendAmountEvent(this.activity, "withdraw", "WithdrawActivity", WithdrawActivity.getAmount(this.activity));
                WithdrawActivity.showWithdrawConfirmation(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
