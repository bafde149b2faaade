/*
 * Wraps one navigation step as a Runnable: each run starts EasySavingsActivatedActivity from the
 * ProcessingUPIPaymentActivity given to the constructor.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.content.Intent;

public final class NavigateToActivatedRunnable implements Runnable {
    final ProcessingUPIPaymentActivity activity;

    public NavigateToActivatedRunnable(final ProcessingUPIPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, EasySavingsActivatedActivity.class));
    }
}
