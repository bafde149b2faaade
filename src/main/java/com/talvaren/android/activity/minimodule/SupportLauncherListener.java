/*
 * Opens the support screen when a position event arrives, after logging a FAQ click and a Mixpanel
 * "get support" section event. Index events do nothing.
 */
package com.talvaren.android.activity.minimodule;

import android.content.Intent;

import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;

import app.callback3.PositionListener;

public final class SupportLauncherListener implements PositionListener {
	final FlutterSdkEntryMiniModuleActivity activity;

	public SupportLauncherListener(FlutterSdkEntryMiniModuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndex(int index) {
	}

	@Override
	public final void onPosition(int position) {
		androidx.datastore.preferences.b_2.logFaqClick();
		MixpanelEvents.trackSectionStatus(this.activity, "get support", "UserConfigUtils", true);
		Intent intent = new Intent(this.activity, SupportActivity.class);
		this.activity.startActivity(intent);
	}
}
