/*
 * Mirrors ON_STOP and ON_START lifecycle events into AppState's static flags. A stop marks the app
 * as in the background and records the time. A start clears the background flag, and clears the
 * killed flag only if the stop was less than 5000 ms earlier.
 */
package com.talvaren.android.common_for_app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppLifecycleObserver implements LifecycleObserver {
    private long lastBackgroundTime = 0;
    private static final long APP_KILL_THRESHOLD = 5000; //This threshold in milliseconds

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        AppState.setAppBackground(true);
        lastBackgroundTime = System.currentTimeMillis();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        AppState.setAppBackground(false);
        // lastBackgroundTime starts at 0, so a start with no earlier stop gives a gap of the whole
        // epoch time and leaves isAppKilled as it was. A stop at 10000 followed by a start at
        // 13000 gives 3000, which clears it.
        boolean isAppRecentlyBackgrounded = System.currentTimeMillis() - lastBackgroundTime < APP_KILL_THRESHOLD;
        if (isAppRecentlyBackgrounded) {
            AppState.setAppKilled(false);
        }
    }
}
