/*
 * Reloads the balance on YesBankActivity: it hides the retry card, shows the three shimmer
 * placeholders and calls fetchCasaBalance with the OAuth token held by ApplicationData.instance.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;

import unnamed.BundleUtil;

public final class RetryClickListener extends DebouncedClickListener {
	final YesBankActivity yesBankActivity;

	public RetryClickListener(YesBankActivity yesBankActivity) {
		this.yesBankActivity = yesBankActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		try {
			MixpanelEvents.trackSectionStatus(yesBankActivity, "retry", "YesBankActivity", true);
			// The placeholders go visible before the fetch starts, so the screen shows its loading
			// state while the request runs.
			YesBankActivity.getBinding(yesBankActivity).cvRetry.setVisibility(View.GONE);

			YesBankActivity.getBinding(yesBankActivity).shimmerPowerByLayout.shimmerMain.setVisibility(View.VISIBLE);
			YesBankActivity.getBinding(yesBankActivity).shimmerYesBankList.shimmerMain.setVisibility(View.VISIBLE);
			YesBankActivity.getBinding(yesBankActivity).shimmerYesBankBal.shimmerMain.setVisibility(View.VISIBLE);
			//fetch balance
			yesBankActivity.fetchCasaBalance(ApplicationData.instance.getOauthToken());
		} catch (Exception e) {
			// If any step throws, the error is printed and a "retry" error event is tracked; the
			// retry card may already be hidden by then.
			e.printStackTrace();
			MixpanelEvents.trackError(yesBankActivity, "retry", "YesBankActivity", false,
			                          BundleUtil.buildErrorMessage(e, "")
			);
		}
	}
}
