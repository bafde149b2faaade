/*
 * Debounced click listener that passes a tap to GoalRedeemFundsStep2Activity's back handling, so
 * it acts like pressing the system back button.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {

    final GoalRedeemFundsStep2Activity activity;

    public BackClickListener(GoalRedeemFundsStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(
            View view) {
        activity.onBackPressed();
    }
}
