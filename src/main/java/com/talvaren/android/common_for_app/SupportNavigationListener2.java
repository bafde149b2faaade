/*
 * Opens SupportActivity from the Flutter activity whenever a position is reported, whatever its
 * value, after calling logFaqClick. Unlike SupportClickListener2, it records no section event.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;

import app.callback3.PositionListener;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;

public final class SupportNavigationListener2 implements PositionListener {
    
    final CommonFlutterActivity commonFlutterActivity;

    public SupportNavigationListener2(CommonFlutterActivity commonFlutterActivity) {
        this.commonFlutterActivity = commonFlutterActivity;
    }

    @Override
    public final void onIndex(int mOtpTypeIndex) {
    }

    @Override
    public final void onPosition(int position) {
        androidx.datastore.preferences.b_2.logFaqClick();
        Intent intentSupport = new Intent(commonFlutterActivity, SupportActivity.class);
        commonFlutterActivity.startActivity(intentSupport);
    }
}
