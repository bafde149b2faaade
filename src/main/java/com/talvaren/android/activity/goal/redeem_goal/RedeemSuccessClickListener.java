/*
 * Handles the next button on the redeem success screen by sending the user to a dashboard chosen
 * from two inputs. The host's fromScreen value picks the goal flow or the change-savings flow, and
 * each logs its own click analytics event with screen name "RedeemSuccess". A remote config flag
 * then picks between the FlutterSdkEntryMiniModuleActivity route "home_dashboard" and
 * CommonOnBoardingActivity. Either way the host's own launching intent travels along as
 * "component_name" and the host finishes so the success screen leaves the back stack.
 */
package com.talvaren.android.activity.goal.redeem_goal;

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

public final class RedeemSuccessClickListener extends DebouncedClickListener {

    final RedeemFundsSuccessActivity host;

    public RedeemSuccessClickListener(RedeemFundsSuccessActivity host) {
        this.host = host;
    }

    @Override
    public void onDebouncedClick(View view) {

        try {


            // Only the next button is acted on; clicks from any other view id do nothing.
            if (view.getId() == R.id.next){

                // fromScreen is compared ignoring case; a value other than "goal" or
                // "change_saving" leaves the user on this screen, and a null value throws and is
                // caught below.
                if (host.fromScreen.equalsIgnoreCase("goal")) {

                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "RedeemSuccess");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REDEEM_SUCCESS_GO_TO_DASHBOARD_CLICK, bundle);
                    // The goal flow marks completeGoal true on whichever dashboard is started; the
                    // two branches differ only in target activity and the Flutter route extra.
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                        Intent intent = new Intent(host, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", host.getIntent());
                        intent.putExtra("completeGoal", true);
                        host.startActivity(intent);
                        host.finish();
                    } else {
                        Intent dashboardIntent = new Intent(host, CommonOnBoardingActivity.class);
                        dashboardIntent.putExtra("component_name", host.getIntent());
                        dashboardIntent.putExtra("completeGoal", true);
                        host.startActivity(dashboardIntent);
                        host.finish();
                    }
                } else if (host.fromScreen.equalsIgnoreCase("change_saving")){
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "RedeemSuccess");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REDEEM_SUCCESS_GO_TO_CHANNGE_CLICK, bundle);
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                        Intent intent = new Intent(host, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", host.getIntent());
                        intent.putExtra("UI", "change");
                        // CLEAR_TOP | NEW_TASK means that if the dashboard activity already sits
                        // in the task, the activities above it are closed rather than a second
                        // copy being stacked on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        host.startActivity(intent);
                        host.finish();
                    } else {
                        Intent dashboardIntent = new Intent(host, CommonOnBoardingActivity.class);
                        dashboardIntent.putExtra("component_name", host.getIntent());
                        dashboardIntent.putExtra("UI", "change");
                        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        host.startActivity(dashboardIntent);
                        host.finish();
                    }
                }

            }

        } catch (Exception e) {
            // Any exception from analytics, remote config or starting the activity is printed and
            // dropped, and the host then stays open.
            e.printStackTrace();
        }

    }

}
