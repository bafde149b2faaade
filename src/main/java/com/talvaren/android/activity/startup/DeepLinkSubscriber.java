/*
 * Receives the advertising id once it has been read, and registers with AppsFlyer a
 * CampaignDeepLinkListener carrying that id, the AppsFlyer id and the messaging token.
 */
package com.talvaren.android.activity.startup;

import com.appsflyer.AppsFlyerLib;

import io.reactivex.functions.Consumer;

public final class DeepLinkSubscriber implements Consumer {
    final SplashScreen splashScreen;
    final String appsFlyerId;
    final String fcmToken;
    final AppsFlyerLib appsFlyerLib;

    public DeepLinkSubscriber(SplashScreen splashScreen, String appsFlyerId, String fcmToken, AppsFlyerLib appsFlyerLib) {
        this.splashScreen = splashScreen;
        this.appsFlyerId = appsFlyerId;
        this.fcmToken = fcmToken;
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public final void accept(Object o) throws Exception {
        String advertisingId = (String) o;
        // If the splash screen has no intent, no deep link listener is registered.
        if (splashScreen.getIntent() == null) return;

        appsFlyerLib.subscribeForDeepLink(new CampaignDeepLinkListener(splashScreen, appsFlyerId, fcmToken, advertisingId));
    }
}
