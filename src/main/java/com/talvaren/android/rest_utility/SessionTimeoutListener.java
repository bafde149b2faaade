package com.talvaren.android.rest_utility;

import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;

/**
 * Takes the session timeout (remote key ttl_session_timeout, milliseconds) from the feature flags
 * into ApplicationData.sessionTime, which the resume check compares with the idle time.
 */
public final class SessionTimeoutListener implements RemoteConfigManager.RemoteConfigCallback<String> {

    private final ApplicationData applicationData;

    public SessionTimeoutListener(ApplicationData applicationData) {
        this.applicationData = applicationData;
    }

    @Override
    public void onSuccess2(Map<String, FirebaseRemoteConfigValue> value) {
        try {
            if (value != null && value.get(RemoteConfigManager.TTL_SESSION_TIMEOUT) != null) {
                applicationData.setSessionTime(value.get(RemoteConfigManager.TTL_SESSION_TIMEOUT).asString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure2(String errorMessage) {
    }
}
