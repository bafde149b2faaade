/*
 * Starts the MPIN permission check on YesBankActivity and logs which MPIN action the user picked.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.res.Resources;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class MpinClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public MpinClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		try {
			// The permission check, called with false, runs before the event is logged.
			yesBankActivity.checkMpinPermissions(false);
			// The event name comes from the label: text equal to reset_mpin_required, ignoring
			// case, logs "Reset MPIN", and any other label logs "Set MPIN".
			if (YesBankActivity.getBinding(yesBankActivity).txvSetMpin.getText().toString().equalsIgnoreCase(
					yesBankActivity.getResources().getString(R.string.reset_mpin_required))) {
				MixpanelEvents.trackSectionStatus(yesBankActivity, "Reset MPIN", "YesBankActivity", true);
			} else {
				MixpanelEvents.trackSectionStatus(yesBankActivity, "Set MPIN", "YesBankActivity", true);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
