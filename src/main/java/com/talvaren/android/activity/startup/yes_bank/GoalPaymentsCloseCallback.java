/*
 * Close handler for the goal-payments mediator activity that ends it with RESULT_CANCELED; it is a
 * plain OnClickListener, so unlike the debounced handlers every tap runs it.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Activity;
import android.view.View;

public final class GoalPaymentsCloseCallback implements View.OnClickListener {
    final GoalPaymentsMediatorActivity activity;

    public GoalPaymentsCloseCallback(final GoalPaymentsMediatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The caller sees a cancelled result once the activity
        // finishes.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
