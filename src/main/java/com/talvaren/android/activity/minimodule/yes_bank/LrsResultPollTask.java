/*
 * Timer task that runs on each tick to fetch order details for PaymentLRSResultActivity, until the
 * activity's call count reaches 4.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import java.util.TimerTask;

public final class LrsResultPollTask extends TimerTask {
	final PaymentLRSResultActivity paymentLrsResultActivity;

	public LrsResultPollTask(PaymentLRSResultActivity paymentLrsResultActivity) {
		this.paymentLrsResultActivity = paymentLrsResultActivity;
	}

	@Override
	public void run() {
		// Only a count of exactly 4 cancels the timer; any other value starts another fetch.
		if (PaymentLRSResultActivity.getOrderDetailsCallCount(paymentLrsResultActivity) == 4) {
			paymentLrsResultActivity.cancelTimer();
		} else {
			PaymentLRSResultActivity.fetchOrderDetails(paymentLrsResultActivity);
		}
	}
}
