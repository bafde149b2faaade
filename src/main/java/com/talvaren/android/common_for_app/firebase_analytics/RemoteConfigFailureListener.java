/*
 * Retries a failed remote config fetch up to two times, using RemoteConfigManager's shared static
 * counter. After that it resets the counter and reports the error to the callback.
 */
package com.talvaren.android.common_for_app.firebase_analytics;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class RemoteConfigFailureListener implements OnFailureListener {

    final RemoteConfigManager manager;
    final RemoteConfigManager.RemoteConfigCallback onCompleteListener;

    public RemoteConfigFailureListener(RemoteConfigManager manager, RemoteConfigManager.RemoteConfigCallback<String> onCompleteListener) {
        super();
        this.manager = manager;
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        // Trace: a failure at count 0 retries and sets 1, a failure at 1 retries and sets 2, and a
        // failure at 2 resets to 0 and calls onFailure2. Retries go through fetchFeatureFlags.
        if (RemoteConfigManager.getRetrofitCounter() < 2) {
            RemoteConfigManager.setRetrofitCounter(RemoteConfigManager.getRetrofitCounter() + 1);
            manager.fetchFeatureFlags(onCompleteListener);
        } else {
            RemoteConfigManager.setRetrofitCounter(0);
            onCompleteListener.onFailure2(e.toString());
        }
    }

}
