/*
 * Implements the cancel-goal callback that begins redeeming funds. When called, it starts the
 * first redeem step and copies the cancel-goal activity's goal fields into the intent as extras,
 * with "screen_from" set to "goal". The values are read at call time, so they reflect whatever the
 * activity holds at that moment. The cancel-goal activity is not finished and stays beneath the
 * redeem screen.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import android.content.Intent;

import com.talvaren.android.activity.goal.redeem_goal.GoalRedeemFundsStep1Activity;

import app.callback4.CancelGoalInterface;

public final class RedeemFundsListener implements CancelGoalInterface {
    final CancelGoalActivity cancelGoalActivity;
    public RedeemFundsListener(CancelGoalActivity cancelGoalActivity) {
        this.cancelGoalActivity = cancelGoalActivity;
    }

    @Override
    public final void startRedeemFlow() {

        // The rate and the USD value come from static accessors on the activity, while the other
        // extras are read straight from its fields.
        cancelGoalActivity.startActivity(new Intent(cancelGoalActivity, GoalRedeemFundsStep1Activity.class)
                .putExtra("screen_from","goal")
                .putExtra("GoalID",cancelGoalActivity.goalID)
                .putExtra("paymentType",cancelGoalActivity.paymentType)
                .putExtra("goalCompletedValue",cancelGoalActivity.goalCompletedValue)
                .putExtra("goalCategory",cancelGoalActivity.goalCategory)
                .putExtra("endDate",cancelGoalActivity.endDate)
                .putExtra("expectedReturn",cancelGoalActivity.expectedReturn)
                .putExtra("CurrentValue",cancelGoalActivity.currentValue)
                .putExtra("rateUsd",CancelGoalActivity.getRatesUSD(cancelGoalActivity))
                .putExtra("currentValueUSD",CancelGoalActivity.getCurrentValueUSD(cancelGoalActivity))

        );

    }
}
