/*
 * Handles the link account click on YesBankActivity: it records the click through three analytics
 * calls, then starts the SIM binding permission checks only if onboarding is complete.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

import unnamed.BundleUtil;

public final class LinkAccountClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public LinkAccountClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		try {
			AnalyticsTracker.sendStatusEvent(yesBankActivity, "link account", "YesBankActivity", true,
			                                 ""
			);
			MixpanelEvents.trackSectionStatus(yesBankActivity, "link account", "YesBankActivity", true);
			androidx.datastore.preferences.b_2.logProfileLinkAccountClick();
			// With onboarding incomplete, the click records analytics and does nothing more.
			if (AppUtils.checkOnboardingComplete(yesBankActivity)) {
				yesBankActivity.checkSimBindingPermissions();
			}

		} catch (Exception e) {
			// Any exception, including one from the analytics calls, is printed and reported as a
			// "link account" error event with a message built from the exception.
			e.printStackTrace();
			MixpanelEvents.trackError(yesBankActivity, "link account", "YesBankActivity",
			                          false,
			                          BundleUtil.buildErrorMessage(e, "")
			);
		}
	}
}
