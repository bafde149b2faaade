/*
 * Handles the two buttons on the pause success screen, and each branch first logs a click event
 * tagged with the screen name. The next button refreshes the goal details sheet. A remote feature
 * flag then picks either the Flutter entry activity on the home_dashboard route or
 * CommonOnBoardingActivity, and the screen finishes. The take-me-back link shows the activity's
 * shared confirmation sheet for resuming the goal.
 */
package com.talvaren.android.activity.goal.pause_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class PauseSuccessClickListener extends DebouncedClickListener {

    /**
     * Package-private so ResumeConfirmListener can hand this same activity to resumeGoal.
     */
    final GoalPauseSuccessActivity activity;

    public PauseSuccessClickListener(GoalPauseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.next) {

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalPauseSuccess");
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_PAUSE_SUCCESS_BACK_TO_GOALS_CLICK,
                        bundle
                );

                GoalDetailsBottomSheet.refreshBottomSheet();

                // Feature Flag: Check if New Home Dashboard is enabled
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    // Navigate to new Home Dashboard via FlutterSdkEntryMiniModuleActivity
                    Intent intent = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    // The whole Intent that started this screen is nested as a Parcelable extra.
                    // completeGoal is true in both branches, so the next screen gets the same
                    // extras either way.
                    intent.putExtra("component_name", activity.getIntent());
                    intent.putExtra("completeGoal", true);

                    activity.startActivity(intent);
                    // finish() drops this screen, so it is not returned to once the next one
                    // opens.
                    activity.finish();
                } else {
                    // Otherwise navigate to CommonOnBoardingActivity
                    Intent intent = new Intent(activity, CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", activity.getIntent());
                    intent.putExtra("completeGoal", true);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (id == R.id.tvTakeMeBack) {

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalPauseSuccess");
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_PAUSE_SUCCESS_RESUME_CLICK,
                        bundle
                );

                // Guards against a second tap while the shared sheet is already attached, since
                // adding an already added fragment again throws.
                if (activity.bottomSheetFragment.isAdded()) {
                    return;
                }
                activity.bottomSheetFragment.setCancelable(true);
                activity.bottomSheetFragment.show(activity.getSupportFragmentManager(), activity.bottomSheetFragment.getTag());
                Bundle args = new Bundle();
                args.putString("viewType", "confirmation");
                args.putString("content", "Do you want to resume goal?");
                args.putString("button_text", activity.getResources().getString(R.string.yes));
                activity.bottomSheetFragment.setArguments(args);
                // The sheet's action goes to ResumeConfirmListener, which sends the RESUME request
                // through GoalPauseSuccessActivity.resumeGoal.
                activity.bottomSheetFragment.setActionListener(new ResumeConfirmListener(this));
            }
        } catch (Exception e) {
            // Any exception in either branch is printed, and the tap is otherwise ignored.
            e.printStackTrace();
        }
    }
}
