/*
 * Routes an add-funds click on YesBankActivity by its isAccountKeyPresent flag: either to
 * NewAddFundsActivity with the account fields, or to the activity's UPI bottom sheet. Both paths
 * print and swallow exceptions.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public AddFundsClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		try {
			// With the flag set, a screen event is logged and the account fields are passed on,
			// with "screenFrom" set to "mini_modules" to mark which entry point opened the screen.
			if (yesBankActivity.isAccountKeyPresent) {
				AppUtils.logScreenEvent(yesBankActivity, "Add_money_YES_bank_click",
				                        "YesBankActivity"
				);
				Intent intent = new Intent(yesBankActivity, NewAddFundsActivity.class);
				intent.putExtra("screenFrom", "mini_modules");
				intent.putExtra("cust_id", yesBankActivity.cust_id);
				intent.putExtra("acc_no", yesBankActivity.acc_no);
				intent.putExtra("acc_type", yesBankActivity.acc_type);
				intent.putExtra("ifsc_code", yesBankActivity.ifsc_code);
				intent.putExtra("bank_name", yesBankActivity.bank_name);
				yesBankActivity.startActivity(intent);
			} else {
				try {
					// Showing the same fragment instance twice is rejected by the fragment
					// manager, so a click while the sheet is already open is ignored.
					if (yesBankActivity.addFundsUpiBottomFragment.isAdded()) {
						return;
					}
					// Back press or an outside tap can dismiss the sheet.
					yesBankActivity.addFundsUpiBottomFragment.setCancelable(true);
					yesBankActivity.addFundsUpiBottomFragment
							.show(yesBankActivity.getSupportFragmentManager(),
							    yesBankActivity.addFundsUpiBottomFragment.getTag()
							);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
