/*
 * Wraps the payment status activity's status request in a Runnable, so any code that runs a
 * Runnable can trigger it.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

public final class PaymentStatusRefreshRunnable implements Runnable {
    final PaymentUpiStatusActivity activity;

    public PaymentStatusRefreshRunnable(PaymentUpiStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPaymentStatus();
    }
}
