/*
 * Logs a "share details" event, then shares the account details shown in AccountDetailsActivity as
 * plain text through the system chooser. Nothing here catches exceptions, so a failure reaches the
 * caller.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class AccountShareClickListener extends DebouncedClickListener {
	final AccountDetailsActivity accountDetailsActivity;

	public AccountShareClickListener(AccountDetailsActivity accountDetailsActivity) {
		this.accountDetailsActivity = accountDetailsActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		MixpanelEvents.trackSectionStatus(accountDetailsActivity, "share details", "AccountDetailsActivity", true);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The text uses what the three text views show at click time, plus the bank name, as one
		// "Label: value" pair per line, e.g. "Account Number: <number>\nAccount Type: <type>\nIFSC
		// Code: <code>\nBank Name: <name>".
		share.putExtra(
				Intent.EXTRA_TEXT, "Account Number: "
						+ AccountDetailsActivity.getBinding(accountDetailsActivity).txvAccountNumber.getText() + "\nAccount Type: "
						+ AccountDetailsActivity.getBinding(accountDetailsActivity).txvAccountType.getText() + "\nIFSC Code: "
						+ AccountDetailsActivity.getBinding(accountDetailsActivity).txvIfscCode.getText() + "\nBank Name: "
						+ AccountDetailsActivity.getBankName(accountDetailsActivity)
		);
		// The chooser, titled "choose one", asks the user to pick the receiving app on each share.
		accountDetailsActivity.startActivity(Intent.createChooser(share, "choose one"));
	}
}
