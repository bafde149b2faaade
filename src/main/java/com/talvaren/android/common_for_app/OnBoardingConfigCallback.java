/*
 * Remote-config callback for the onboarding activity, typed with a String failure value. It keeps
 * the activity passed at construction. Its success handler catches any exception, so none reaches
 * the caller.
 */
package com.talvaren.android.common_for_app;

import java.util.Map;
import java.util.Objects;

public final class OnBoardingConfigCallback implements com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager.RemoteConfigCallback<java.lang.String> {
    final CommonOnBoardingActivity activity;

    @Override
    public final void onFailure2(java.lang.String ignore) {
    }

    @Override
    public final void onSuccess2(Map<java.lang.String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> map) {
        try {
            Objects.toString(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnBoardingConfigCallback(CommonOnBoardingActivity commonOnBoardingActivity) {
        this.activity = commonOnBoardingActivity;
    }
}
