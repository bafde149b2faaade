/*
 * Starts SupportActivity from a CommonFlutterActivity when the PositionListener reports a
 * position, and ignores index callbacks.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;

import app.callback3.PositionListener;

public final class FlutterSupportListener2 implements PositionListener {
    final CommonFlutterActivity activity;

    public FlutterSupportListener2(CommonFlutterActivity activity) {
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
        // The position is ignored: every call records the same event with the same label before
        // the screen opens, so each tap is tracked once.
        MixpanelEvents.trackSectionStatus(activity, supportEvent, screen, true);
        Intent supportIntent = new Intent(activity, SupportActivity.class);
        activity.startActivity(supportIntent);
    }
}
