/*
 * Sends the user onward from the success screen, with both buttons sharing one handler. A
 * remote-config flag picks the destination: the Flutter mini-module entry with route
 * home_dashboard when the new home dashboard is enabled, otherwise CommonOnBoardingActivity.
 * Either way the success screen's own launching intent goes along as component_name with
 * completeGoal set to true. The success screen then finishes so it leaves the back stack.
 */
package com.talvaren.android.activity.goal.withdraw_end;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class WithdrawAndEndSuccessClickListener extends DebouncedClickListener
{
    final WithdrawAndEndSuccessActivity activity;

    public WithdrawAndEndSuccessClickListener(WithdrawAndEndSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v)
    {
        try
        {
            switch (v.getId())
            {
                case R.id.next:
                case R.id.tvTakeMeBack:
                {
                    // The flag is read on each click, so a changed remote value takes effect on
                    // the next tap.
                    RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                    if (remoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        Intent intent = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", activity.getIntent());
                        intent.putExtra("completeGoal", true);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    else
                    {
                        Intent intent = new Intent(activity, CommonOnBoardingActivity.class);

                        intent.putExtra("component_name", activity.getIntent());

                        intent.putExtra("completeGoal", true);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    break;
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
