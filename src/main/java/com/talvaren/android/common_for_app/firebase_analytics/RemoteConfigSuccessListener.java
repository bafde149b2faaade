/*
 * Completes a remote config fetch: resets the shared retry counter, caches every activated value
 * in RemoteConfigManager, then hands the values to the callback, like the success path inside
 * fetchFeatureFlags.
 */
package com.talvaren.android.common_for_app.firebase_analytics;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoteConfigSuccessListener implements OnSuccessListener {

    final RemoteConfigManager manager;
    final RemoteConfigManager.RemoteConfigCallback onCompleteListener;

    public RemoteConfigSuccessListener(RemoteConfigManager manager, RemoteConfigManager.RemoteConfigCallback<String> onCompleteListener) {
        super();
        this.manager = manager;
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // The task result is ignored; the values come from getRemoteConfig().getAll(), which needs
        // getInstance to have run first.
        RemoteConfigManager.setRetrofitCounter(0);
        RemoteConfigManager.setFeatureFlags(RemoteConfigManager.getRemoteConfig().getAll());
        onCompleteListener.onSuccess2(RemoteConfigManager.getRemoteConfig().getAll());
    }

}
