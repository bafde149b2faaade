/*
 * Handles the main button on PaymentUpiResultActivity and picks the action from the button's
 * current label. A label matching add_funds_to_buying_power logs an add-funds transaction and
 * finishes with result code 12. A label matching retry_payment logs a retry and finishes. Any
 * other label opens the home dashboard through one of two activities chosen by a remote config
 * flag.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class PaymentUpiResultClickListener extends DebouncedClickListener {
	final PaymentUpiResultActivity paymentUpiResultActivity;

	public PaymentUpiResultClickListener(PaymentUpiResultActivity paymentUpiResultActivity) {
		this.paymentUpiResultActivity = paymentUpiResultActivity;
	}

	@Override
	public final void onDebouncedClick(View v) {
		// Clicks from any other view are ignored.
		if (v.getId() == R.id.btnGoTo) {
			try {

				// Labels are compared with the string resources ignoring case, so the branch
				// depends on the text the activity last set on btnGoTo.
				if (paymentUpiResultActivity.binding.btnGoTo.getText().toString()
				                                            .equalsIgnoreCase(paymentUpiResultActivity.getString(R.string.add_funds_to_buying_power))) {
					// The activity's amount string is parsed for the event, e.g. "500" becomes
					// 500.0; a non-numeric amount throws NumberFormatException into the catch
					// below.
					MixpanelEvents.trackTransaction(paymentUpiResultActivity,
					                                "add funds",
					                                "PaymentUpiResultActivity",
					                                true,
					                                "BP",
					                                Double.parseDouble(paymentUpiResultActivity.amount)
					);
					// A screen that started this activity for a result receives code 12 with an
					// empty intent.
					paymentUpiResultActivity.setResult(12, new Intent());
					paymentUpiResultActivity.finish();
				} else if (paymentUpiResultActivity.binding.btnGoTo.getText().toString()
				                                                   .equalsIgnoreCase(paymentUpiResultActivity.getString(R.string.retry_payment))) {
					MixpanelEvents.trackSectionStatus(paymentUpiResultActivity,
					                                  "retry",
					                                  "PaymentUpiResultActivity",
					                                  true
					);

					paymentUpiResultActivity.finish();
				} else {
					// Inside this branch the flag passed to trackContinueFlow is always true,
					// because it reads the same extra just checked.
					if (paymentUpiResultActivity.getIntent().getBooleanExtra("continueWhereYouLeft",
					                                             false
					)) {
						MixpanelEvents.trackContinueFlow(paymentUpiResultActivity,
						                                 "go to dashboard",
						                                 "PaymentUpiResultActivity",
						                                 paymentUpiResultActivity.getIntent()
						                                                         .getBooleanExtra("continueWhereYouLeft",
						                                                                          false
						                                                         )
						);
					}

					MixpanelEvents.trackSectionStatus(paymentUpiResultActivity,
					                                  "go to dashboard",
					                                  "PaymentUpiResultActivity",
					                                  true
					);


					////NEW TO FLUTTER
					if (RemoteConfigManager.getInstance()
					                       .isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
						// With IS_NEW_HOME_DASHBOARD_ENABLED on, the Flutter entry activity opens
						// with "route" set to "home_dashboard". The launching intent is passed as
						// "component_name", and NEW_TASK with CLEAR_TOP clears activities above
						// the target if the target is already in the task.
						Intent intent = new Intent(
								paymentUpiResultActivity, FlutterSdkEntryMiniModuleActivity.class);
						intent.putExtra("route", "home_dashboard");
						intent.putExtra("component_name", paymentUpiResultActivity.getIntent());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						paymentUpiResultActivity.startActivity(intent);
						paymentUpiResultActivity.finish();
					} else {//OLD
						// Otherwise CommonOnBoardingActivity opens with the same extra and flags
						// but no route.
						Intent intent = new Intent(
								paymentUpiResultActivity, CommonOnBoardingActivity.class);
						intent.putExtra("component_name", paymentUpiResultActivity.getIntent());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						paymentUpiResultActivity.startActivity(intent);
						paymentUpiResultActivity.finish();
					}
				}
			} catch (Exception e) {
				// Any exception here, including a failed amount parse, is rethrown wrapped in a
				// RuntimeException instead of being printed.
				throw new RuntimeException(e);
			}
		}
	}
}
