/*
 * Close button listener for YesBankActivity; a click finishes that activity, returning to the
 * screen below it in the back stack.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class YesBankCloseClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public YesBankCloseClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		yesBankActivity.finish();
	}
}
