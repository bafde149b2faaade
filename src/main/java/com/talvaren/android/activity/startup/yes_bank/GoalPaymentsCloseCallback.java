package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

public final class GoalPaymentsCloseCallback implements View.OnClickListener {
    final GoalPaymentsMediatorActivity activity;

    public GoalPaymentsCloseCallback(final GoalPaymentsMediatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is Activity.RESULT_CANCELED, so the caller sees a cancelled result once the activity
        // finishes.
        this.activity.setResult(0);
        this.activity.finish();
    }
}
