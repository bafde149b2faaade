/*
 * Handles the success screen's next button. It logs a go-to-goal analytics click, then opens one
 * of two screens depending on a remote-config flag. When the new home dashboard is enabled, it
 * opens the Flutter mini-module on route "home_dashboard"; otherwise it opens the common
 * onboarding activity. Both paths pass the same extras and then finish the success screen.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class CancelGoalSuccessClickListener extends DebouncedClickListener {
    final CancelGoalSuccessActivity cancelGoalSuccessActivity;
    public CancelGoalSuccessClickListener(CancelGoalSuccessActivity cancelGoalSuccessActivity) {
        this.cancelGoalSuccessActivity = cancelGoalSuccessActivity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // Only the next button is handled. Clicks on any other view do nothing.
            if (v.getId() == R.id.next) {

                Bundle b = new Bundle();
                b.putString(AnalyticsKeys.SCREEN_NAME, "CancelGoalSuccess");

                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_CANCEL_SUCCESS_GO_TO_GOAL_CLICK, b);


                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent miniModuleIntent = new Intent(
                            cancelGoalSuccessActivity,
                            FlutterSdkEntryMiniModuleActivity.class
                    );
                    miniModuleIntent.putExtra("route", "home_dashboard");
                    // An Intent is Parcelable, so the success screen's own launching intent,
                    // extras included, travels to the next screen under "component_name".
                    miniModuleIntent.putExtra("component_name", cancelGoalSuccessActivity.getIntent());
                    // Both branches set completeGoal to true, so the receiving screen gets the
                    // same flag whichever flag state was active.
                    miniModuleIntent.putExtra("completeGoal", true);

                    cancelGoalSuccessActivity.startActivity(miniModuleIntent);
                    // finish runs after startActivity, so going back from the new screen does not
                    // return to this success screen.
                    cancelGoalSuccessActivity.finish();
                } else {
                    Intent nextActivity = new Intent(cancelGoalSuccessActivity, CommonOnBoardingActivity.class);
                    nextActivity.putExtra("component_name", cancelGoalSuccessActivity.getIntent());
                    nextActivity.putExtra("completeGoal", true);
                    cancelGoalSuccessActivity.startActivity(nextActivity);
                    cancelGoalSuccessActivity.finish();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed. A failure before startActivity leaves the user
            // on the success screen.
            e.printStackTrace();
        }
    }
}
