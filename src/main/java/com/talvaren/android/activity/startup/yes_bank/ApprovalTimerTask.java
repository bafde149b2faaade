/*
 * Periodic poll step for the approved-transfer screen: each timer run either fetches order details
 * again or, once the activity's call count equals 4, stops the polling.
 */
package com.talvaren.android.activity.startup.yes_bank;

import java.util.TimerTask;

public final class ApprovalTimerTask extends TimerTask {
    final MoneyTransferApprovedActivity activity;

    public ApprovalTimerTask(final MoneyTransferApprovedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (MoneyTransferApprovedActivity.getOrderDetailsCallCount(this.activity) == 4) {
            this.activity.stopRatePolling();
        }
        else {
        	MoneyTransferApprovedActivity.fetchOrderDetails(this.activity);
        }
    }
}
