/*
 * Logs an "account details" section event and opens AccountDetailsActivity, passing it the account
 * fields that YesBankActivity holds.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class AccountDetailsClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public AccountDetailsClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		// An exception from tracking or from starting the activity is only printed, so a failed
		// click leaves the user on the current screen.
		try {
			MixpanelEvents.trackSectionStatus(yesBankActivity, "account details", "YesBankActivity", true);
			Intent intent = new Intent(yesBankActivity, AccountDetailsActivity.class);
			// These extra keys must match the keys AccountDetailsActivity reads them back with, so
			// renaming one here means renaming it there too.
			intent.putExtra("cust_id", yesBankActivity.cust_id);
			intent.putExtra("acc_no", yesBankActivity.acc_no);
			intent.putExtra("acc_type", yesBankActivity.acc_type);
			intent.putExtra("ifsc_code", yesBankActivity.ifsc_code);
			intent.putExtra("bank_name", yesBankActivity.bank_name);
			yesBankActivity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
