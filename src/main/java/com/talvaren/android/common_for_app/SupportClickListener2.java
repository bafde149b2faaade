/*
 * On a position callback, ignores the position value, calls logFaqClick, records a "get support"
 * section event, and opens SupportActivity from the Flutter activity.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;

import app.callback3.PositionListener;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;

public final class SupportClickListener2 implements PositionListener {
    
    final CommonFlutterActivity commonFlutterActivity;

    public SupportClickListener2(CommonFlutterActivity commonFlutterActivity) {
        this.commonFlutterActivity = commonFlutterActivity;
    }

    @Override
    public final void onIndex(int mOtpTypeIndex) {
    }

    @Override
    public final void onPosition(int position) {
        androidx.datastore.preferences.b_2.logFaqClick();
        MixpanelEvents.trackSectionStatus(commonFlutterActivity, "get support", "UserConfigUtils", true);
        Intent intentSupport = new Intent(commonFlutterActivity, SupportActivity.class);
        commonFlutterActivity.startActivity(intentSupport);
    }
}
