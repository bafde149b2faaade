/*
 * Debounced click listener that passes a tap to GoalRedeemFundsStep1Activity's back handling, so
 * it acts like pressing the system back button.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RedeemBackClickListener extends DebouncedClickListener{

    final GoalRedeemFundsStep1Activity activity;

    public RedeemBackClickListener(GoalRedeemFundsStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(
            View view) {
        activity.onBackPressed();
    }
}
