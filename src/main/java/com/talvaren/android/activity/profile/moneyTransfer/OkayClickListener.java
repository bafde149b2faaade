/*
 * Handles the button on the withdrawal result screen, choosing the exit from the error code and
 * status read through the activity's static getters. An accepted success restarts at the home
 * dashboard or onboarding. Any other success just closes the screen, and a null or failing code
 * returns a result to the caller. The getters read fields filled in onCreate, so a tap must come
 * after that setup.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class OkayClickListener extends DebouncedClickListener {

    final WithdrawalErrorActivity activity;

    public OkayClickListener(WithdrawalErrorActivity withdrawalErrorActivity){
        activity = withdrawalErrorActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Success with any status other than "accepted" just closes this screen on tap.
        if (WithdrawalErrorActivity.getErrorCode(activity) != null && WithdrawalErrorActivity.getErrorCode(activity).equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
            // Only an accepted request leaves for the home flow; the remote config flag picks the
            // Flutter dashboard route or the onboarding activity.
            if (WithdrawalErrorActivity.getStatus(activity)!=null && WithdrawalErrorActivity.getStatus(activity).equalsIgnoreCase("accepted")) {
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent = new Intent(activity, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    // The activity's own launch intent is passed along as a parcelable extra, so
                    // the target can see what started this screen.
                    intent.putExtra("component_name", activity.getIntent());
                    // With CLEAR_TOP and NEW_TASK, an existing instance of the target is brought
                    // forward and the screens above it are removed; finish then also closes this
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", activity.getIntent());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                activity.finish();
            }

        } else {
            // A null or non-success code hands the origin screen back as RESULT_OK, so the caller
            // can tell which screen the user came from.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("screenFrom", WithdrawalErrorActivity.getFromScreen(activity));
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }
}
