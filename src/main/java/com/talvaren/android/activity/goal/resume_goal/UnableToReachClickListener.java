/*
 * Handles taps on the unable-to-reach-goal screen, choosing the action by the id of the tapped
 * view. The close icon and the next button finish the activity; the next button first logs an
 * analytics click. The take-me-back button logs its own event, refreshes the goal details sheet
 * and picks the next screen from a remote-config flag. That screen is either the Flutter home
 * dashboard or the onboarding activity, and both receive the same goal-completion extras. Any
 * exception thrown in these branches is caught and printed.
 */
package com.talvaren.android.activity.goal.resume_goal;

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
import androidx.datastore.preferences.b_2;

public final class UnableToReachClickListener extends DebouncedClickListener {
    /**
     * Supplies the launching intent and is finished after each handled tap.
     */
    final UnableToReachActivity activity;

    public UnableToReachClickListener(UnableToReachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Wraps every branch, so a failure in logging, the sheet refresh or navigation is printed
        // instead of crashing, and the activity may stay open.
        try {
            int id = v.getId();

            if (id == R.id.imageView2) {
                activity.finish();

            } else if (id == R.id.next) {
                // Firebase analytics: Go back and rectify goal button tapped
                Bundle goBackClickBundle = new Bundle();
                goBackClickBundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.UnableToReach");
                AnalyticsLogger.logEventWithBundle(
                        AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_GOAL_GO_BACK_AND_RECTIFY_GOAL_CLICK,
                        goBackClickBundle
                );
                activity.finish();

            } else if (id == R.id.tvTakeMeBack) {
                // Take me back button tapped
                b_2.logCompleteLaterClick("Goals.UnableToReach");
                // Called before navigating, so the goal details sheet is refreshed before this
                // screen closes.
                GoalDetailsBottomSheet.refreshBottomSheet();
                // The flag decides the destination; the extras differ only in the `route` key,
                // which only the Flutter entry screen gets.
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("completeGoal", true);
                    // Passes this activity's whole launching Intent as a Parcelable extra; a null
                    // intent is stored as null.
                    intent.putExtra("component_name", activity.getIntent());
                    // The id is read under "goalID" and written under "goalId". The keys differ in
                    // case, and each must match its own side.
                    if (activity.getIntent()!=null)intent.putExtra("goalId", activity.getIntent().getStringExtra("goalID"));
                    activity.startActivity(intent);
                    // Finishing after the start removes this screen from the back stack, so back
                    // does not return to it.
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, CommonOnBoardingActivity.class);
                    intent.putExtra("completeGoal", true);
                    intent.putExtra("component_name", activity.getIntent());
                    // Same null guard as the dashboard branch, so a missing launching intent only
                    // drops the goal id.
                    if (activity.getIntent()!=null){
                        intent.putExtra("goalId", activity.getIntent().getStringExtra("goalID"));
                    }
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
