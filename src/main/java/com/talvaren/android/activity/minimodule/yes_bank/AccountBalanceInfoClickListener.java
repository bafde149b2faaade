/*
 * Opens the account balance info bottom sheet that YesBankActivity holds when the bound view is
 * clicked, reusing that activity's single fragment instance.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AccountBalanceInfoClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public AccountBalanceInfoClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		try {
			// A fragment instance that is already added cannot be shown again, so a repeat click
			// while the sheet is open does nothing.
			if (yesBankActivity.accountBalanceInfoBottomFragment.isAdded()) {
				return;
			}

			// Back press or an outside tap can dismiss the sheet.
			yesBankActivity.accountBalanceInfoBottomFragment.setCancelable(true);

			yesBankActivity.accountBalanceInfoBottomFragment.show(yesBankActivity.getSupportFragmentManager(),
			                                                    yesBankActivity.accountBalanceInfoBottomFragment.getTag()
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
