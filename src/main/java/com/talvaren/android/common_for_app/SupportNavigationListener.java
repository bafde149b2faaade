/*
 * Opens SupportActivity from CommonFlutterActivity whenever onPosition fires, whatever the
 * position, after calling logFaqClick and tracking the "get support" section as successful through
 * MixpanelEvents; onIndex does nothing.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;

import app.callback3.PositionListener;

public final class SupportNavigationListener implements PositionListener {
    final CommonFlutterActivity activity;

    public SupportNavigationListener(CommonFlutterActivity commonFlutterActivity) {
        this.activity = commonFlutterActivity;
    }

    @Override
    public final void onIndex(int position) {
    }

    @Override
    public final void onPosition(int position) {
        androidx.datastore.preferences.b_2.logFaqClick();
        MixpanelEvents.trackSectionStatus(this.activity, "get support", "UserConfigUtils", true);
        Intent intent = new Intent(this.activity, SupportActivity.class);
        this.activity.startActivity(intent);
    }
}
