/*
 * Handles taps on the payment success screen's next button. It refreshes the goal detail and
 * edit-goal bottom sheets, then opens the home screen and closes the success screen. A remote
 * config flag picks the destination, and both routes carry the same goal-completion extras, read
 * from the owning activity.
 */
package com.talvaren.android.activity.goal.pay_now_sucess;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class PayNowNextClickListener extends DebouncedClickListener {
    /**
     * Owning success screen. Its goalId and goalName are read at click time, so they hold whatever
     * loadViews stored from the launch intent.
     */
    final PayNowSucessActivity activity;

    public PayNowNextClickListener(PayNowSucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.next) {
                GoalDetailsBottomSheet.refreshBottomSheet();
                EditGoalBottomSheet.refreshEditGoalFragments();

                // With the new dashboard flag on, the Flutter entry activity opens at the
                // home_dashboard route; otherwise the onboarding activity opens. Each route passes
                // the launch intent as component_name, plus completeGoal, goalId and goalName.
                // finish() then removes the success screen from the back stack.
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent i = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class);
                    i.putExtra("route", "home_dashboard");
                    i.putExtra("component_name", activity.getIntent());
                    i.putExtra("completeGoal", true);
                    i.putExtra("goalId", activity.goalId);
                    i.putExtra("goalName", activity.goalName);
                    activity.startActivity(i);
                    activity.finish();

                }
                else {
                    Intent i = new Intent(activity, CommonOnBoardingActivity.class);
                    i.putExtra("component_name", activity.getIntent());
                    i.putExtra("completeGoal", true);
                    i.putExtra("goalId", activity.goalId);
                    i.putExtra("goalName", activity.goalName);
                    activity.startActivity(i);
                    activity.finish();
                }

            }
        } catch (Exception e) {
            // Any failure here is printed and swallowed. If startActivity throws, finish is
            // skipped and the user stays on this screen.
            e.printStackTrace();
        }
    }
}
