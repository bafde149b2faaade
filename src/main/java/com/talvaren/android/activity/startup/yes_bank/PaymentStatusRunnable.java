/*
 * Wraps a call to fetchPaymentStatus on the given AccountFundingPaymentStatusActivity so that the
 * status check can be handed to anything that accepts a Runnable.
 */
package com.talvaren.android.activity.startup.yes_bank;

public final class PaymentStatusRunnable implements Runnable {
    final AccountFundingPaymentStatusActivity activity;

    public PaymentStatusRunnable(AccountFundingPaymentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AccountFundingPaymentStatusActivity accountFundingPaymentStatusActivity = this.activity;
        int i = AccountFundingPaymentStatusActivity.DEFAULT_FLAG;
        activity.fetchPaymentStatus();
    }
}
