/*
 * Looks up the device advertising id for the splash screen as a Callable, so
 * AppsFlyerTokenCompleteListener can run the blocking lookup on an io thread.
 */
package com.talvaren.android.activity.startup;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

public final class AdvertisingIdCallable implements Callable {
    final SplashScreen splashScreen;

    public AdvertisingIdCallable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final Object call() throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(splashScreen).getId();
    }
}
