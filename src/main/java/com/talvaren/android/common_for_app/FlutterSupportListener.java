/*
 * Opens support from a Flutter screen's position callback. onIndex does nothing; any call to
 * onPosition, whatever its value, records a "get support" event under the "UserConfigUtils" screen
 * label and then starts SupportActivity.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;

import app.callback3.PositionListener;

public final class FlutterSupportListener implements PositionListener {
    final CommonFlutterActivity activity;

    public FlutterSupportListener(CommonFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndex(int index) {
    }

    @Override
    public final void onPosition(int position) {
        androidx.datastore.preferences.b_2.logFaqClick();
        String supportEvent = "get support";
        String screen = "UserConfigUtils";
        MixpanelEvents.trackSectionStatus(activity, supportEvent, screen, true);
        // The activity given to the constructor is both the context of the intent and the activity
        // that starts SupportActivity.
        Intent supportIntent = new Intent(activity, SupportActivity.class);
        activity.startActivity(supportIntent);
    }
}
