/*
 * Logs a "transactions" section event and opens YesBankTransactionHistoryActivity without passing
 * any extras.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

import unnamed.BundleUtil;

public final class TransactionHistoryClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public TransactionHistoryClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		try {
			MixpanelEvents.trackSectionStatus(yesBankActivity, "transactions", "YesBankActivity", true);
			Intent intent = new Intent(yesBankActivity, YesBankTransactionHistoryActivity.class);
			yesBankActivity.startActivity(intent);
		} catch (Exception e) {
			// A failure to track or to start the activity is printed and reported as a
			// "transactions" error event with a message built from the exception.
			e.printStackTrace();
			MixpanelEvents.trackError(yesBankActivity, "transactions", "YesBankActivity",
			                          false,
			                          BundleUtil.buildErrorMessage(e, "")
			);
		}
	}
}
