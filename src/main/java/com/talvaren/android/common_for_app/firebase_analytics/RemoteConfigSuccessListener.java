package com.talvaren.android.common_for_app.firebase_analytics;

import com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success handler for the passcode fetch; mirrors the inline success path in fetchFeatureFlags.
 */
public final class RemoteConfigSuccessListener implements OnSuccessListener {

    final RemoteConfigManager manager;
    final RemoteConfigManager.RemoteConfigCallback onCompleteListener;

    public RemoteConfigSuccessListener(RemoteConfigManager manager, PasscodeCodeActivity.PasscodeResultCallback onCompleteListener) {
        super();
        this.manager = manager;
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // Clears the retry budget for the next failure, and caches flags before notifying, so the
        // callback already sees them loaded.
        RemoteConfigManager.setRetrofitCounter(0);
        RemoteConfigManager.setFeatureFlags(RemoteConfigManager.getRemoteConfig().j());
        onCompleteListener.onSuccess2(RemoteConfigManager.getRemoteConfig().j());
    }

}
