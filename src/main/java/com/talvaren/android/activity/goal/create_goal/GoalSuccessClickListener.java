/*
 * Routes debounced clicks on the GoalSuccess activity's views by view id, reading the goal from
 * the activity's data and PaymentScheduleId fields. The payment clicks log analytics and start
 * GoalPaymentsMediatorActivity for a result: request code 2224 for the monthly SIP flow and 2225
 * for the one-time flow. The "next" and "take me back" clicks open either a Flutter home dashboard
 * or CommonOnBoardingActivity, chosen by a remote-config flag, and then finish the activity. The
 * full-goal click shows GoalDetailsBottomSheet. Any exception in a branch is printed and
 * swallowed.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import androidx.datastore.preferences.b_2;

public final class GoalSuccessClickListener extends DebouncedClickListener {

    /**
     * Every branch reads this activity. It is the goal source (data, PaymentScheduleId), the
     * Context for each Intent, and the caller that starts the next screen or finishes.
     */
    final GoalSuccess goalSuccess;

    public GoalSuccessClickListener(GoalSuccess goalSuccess) {
        this.goalSuccess = goalSuccess;
    }

    /**
     * The whole switch sits in one try, so a failure in any branch only prints a stack trace and
     * the click does nothing further.
     */
    @Override
	public void onDebouncedClick(View v) {
		try {
			switch (v.getId()) {
				// The monthly pay-now link logs its own Mixpanel and b_2 events before falling
				// through. A tap on btnFirstSipPayment reaches the same payment code without that
				// tracking.
				case R.id.tvMonthlyPayNowTransactions:
					MixpanelEvents.trackPageDetails(goalSuccess, "pay now", "monthly", "Goal Successfully Created", null, null);
					b_2.logGoalMonthlyPaymentClick("Goals.GoalSuccess");
					// continues with the SIP payment below
				case R.id.btnFirstSipPayment:
					// With no goal data nothing is launched, although the monthly link has already
					// logged its tracking.
					if (goalSuccess.data != null) {
						Intent intent = new Intent(goalSuccess, GoalPaymentsMediatorActivity.class);
                        if (goalSuccess.data.getId() != null) {
                            intent.putExtra("goalId", goalSuccess.data.getId());
                        }
                        // A non-empty schedule id such as "PS1" gives false. Null or "" gives
                        // true.
                        if (goalSuccess.PaymentScheduleId != null && !goalSuccess.PaymentScheduleId.equals("")) {
                            intent.putExtra("isUnFullFillCallRequired", false);
                        } else {
                            intent.putExtra("isUnFullFillCallRequired", true);
                        }
                        intent.putExtra("screenFrom", "goal");
                        intent.putExtra("from", "GoalSuccess");
                        if (goalSuccess.data.getGoalName() != null) {
                            intent.putExtra("goalName", goalSuccess.data.getGoalName());
                        }
                        if (goalSuccess.data.getGoalCategory() != null) {
                            intent.putExtra("goalCategoryId", goalSuccess.data.getGoalCategory());
                        }
                        // Unlike the optional fields above, the schedule id is put even when it is
                        // null.
                        intent.putExtra("paymentScheduleId", goalSuccess.PaymentScheduleId);
                        intent.putExtra("paymentType", "SIP Payment");
                        if (goalSuccess.data.getMonthlyPayment() != null) {
                            intent.putExtra("goalAmount", goalSuccess.data.getMonthlyPayment());
                        }
                        // Request code 2224 keeps this SIP result apart from the one-time flow's
                        // 2225.
                        goalSuccess.startActivityForResult(intent, 2224);
                    }
                    break;
                // All three one-time ids log tracking first, whether or not goal data exists.
                case R.id.btnOneTimePayment:
                case R.id.tvOneTimePayNowTransactions:
                case R.id.tvOneTimePayNowTransactions2:
                    MixpanelEvents.trackPageDetails(goalSuccess, "pay now", "one-time", "Goal Successfully Created", null, null);
                    b_2.logGoalOneTimePaymentClick("Goals.GoalSuccess");
					// Unlike the SIP branch, this one also requires
					// AppUtils.checkOnboardingComplete to pass before anything is launched.
					if (goalSuccess.data != null && AppUtils.checkOnboardingComplete(goalSuccess)) {
						Intent intent = new Intent(goalSuccess, GoalPaymentsMediatorActivity.class);
						if (goalSuccess.data.getOneTimePayment() != null) {
							// The one-time amount is a string parsed to a double. A non-numeric
							// value throws NumberFormatException, the outer catch takes it, and no
							// activity starts.
							intent.putExtra("goalAmount", Double.parseDouble(goalSuccess.data.getOneTimePayment()));
						}
						if (goalSuccess.data.getId() != null) {
							intent.putExtra("goalId", goalSuccess.data.getId());
						}
						// The one-time flow always asks for the unfulfilled call and sends an
						// empty schedule id (set below), because it carries no payment schedule.
						intent.putExtra("isUnFullFillCallRequired", true);
						intent.putExtra("screenFrom", "goal");
						intent.putExtra("from", "GoalSuccess");
						if (goalSuccess.data.getGoalName() != null) {
							intent.putExtra("goalName", goalSuccess.data.getGoalName());
						}
						if (goalSuccess.data.getGoalCategory() != null) {
							intent.putExtra("goalCategoryId", goalSuccess.data.getGoalCategory());
						}
						intent.putExtra("paymentScheduleId", "");
						intent.putExtra("paymentType", "One time payment");

						goalSuccess.startActivityForResult(intent, 2225);
					}
					break;
                // Logs the goal-setup click, then leaves this screen. Both destinations get
                // completeGoal and isOpenGoalSetup as true, and finish() removes the success
                // screen from the back stack.
                case R.id.next: {
                    MixpanelEvents.trackPageDetails(goalSuccess, "Create goal", GoalSuccessClickListener.class.getSimpleName(), "Goal Created Successfully", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalSuccess");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_SUCCESS_GOAL_SETUP_CLICK, bundle);
                    // With the flag on, the Flutter mini-module opens on the "home_dashboard"
                    // route. With it off, CommonOnBoardingActivity opens instead, and the same
                    // extras are passed either way.
                    if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(goalSuccess, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        // The activity's own launching Intent is forwarded as the "component_name"
                        // extra.
                        intent.putExtra("component_name", goalSuccess.getIntent());
                        intent.putExtra("completeGoal", true);
                        intent.putExtra("isOpenGoalSetup", true);
                        goalSuccess.startActivity(intent);
                        goalSuccess.finish();
                    } else {
                        Intent intent = new Intent(goalSuccess, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", goalSuccess.getIntent());
                        intent.putExtra("completeGoal", true);
                        intent.putExtra("isOpenGoalSetup", true);
                        goalSuccess.startActivity(intent);
						goalSuccess.finish();
					}
					break;
                }
                // Same navigation as "next", but it logs the back-to-goals event and omits
                // isOpenGoalSetup, so only completeGoal is passed.
                case R.id.tvTakeMeBack: {
                    MixpanelEvents.trackPageDetails(goalSuccess, "Take me back to goals", GoalSuccessClickListener.class.getSimpleName(), "Goal Created Successfully", null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalSuccess");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_SUCCESS_BACK_TO_GOALS_CLICK, bundle);
                    if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(goalSuccess, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", goalSuccess.getIntent());
                        intent.putExtra("completeGoal", true);
                        goalSuccess.startActivity(intent);
                        goalSuccess.finish();
                    } else {
                        Intent intent = new Intent(goalSuccess, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", goalSuccess.getIntent());
                        intent.putExtra("completeGoal", true);
                        goalSuccess.startActivity(intent);
						goalSuccess.finish();
					}
					break;
                }
                // Logs the details click, then shows the goal in a cancelable bottom sheet, but
                // only when goal data exists.
                case R.id.viewFullGoal: {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalSuccess");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_SUCCESS_GOAL_DETAILS_CLICK, bundle);
                    if (goalSuccess.data != null) {
                        // Id, name and category are added under "GoalID", "GoalName" and
                        // "GoalCategoryID" only when non-null, so the sheet may receive a bundle
                        // missing any of them.
                        GoalDetailsBottomSheet durationBottomSheetFragment = new GoalDetailsBottomSheet();
                        Bundle args = new Bundle();
                        if (goalSuccess.data.getId() != null) {
                            args.putString("GoalID", goalSuccess.data.getId());
                        }
                        if (goalSuccess.data.getGoalName() != null) {
                            args.putString("GoalName", goalSuccess.data.getGoalName());
                        }
                        if (goalSuccess.data.getGoalCategory() != null) {
                            args.putString("GoalCategoryID", goalSuccess.data.getGoalCategory());
                        }

                        durationBottomSheetFragment.setCancelable(true);
						durationBottomSheetFragment.show(goalSuccess.getSupportFragmentManager(), durationBottomSheetFragment.getTag());
						durationBottomSheetFragment.setArguments(args);
					}
					break;
                }
			}
		} catch (Exception ex) {
			// Swallows every failure from the branches above, so the activity stays on screen and
			// the user sees no error.
			ex.printStackTrace();
		}
	}

}
