/*
 * Reacts to AppsFlyer conversion data. Only a successful conversion does anything: it reads the
 * AppsFlyer id and requests the Firebase messaging token, and AppsFlyerTokenCompleteListener
 * handles the completed request. The other three callbacks are empty.
 */
package com.talvaren.android.activity.startup;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;

public final class AppsFlyerConversionHandler implements AppsFlyerConversionListener {
    final SplashScreen splashScreen;
    final AppsFlyerLib appsFlyerLib;

    public AppsFlyerConversionHandler(SplashScreen splashScreen, AppsFlyerLib appsFlyerLib) {
        this.splashScreen = splashScreen;
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public final void onAppOpenAttribution(Map<String, String> map) {
    }

    @Override
    public final void onAttributionFailure(String s) {
    }

    @Override
    public final void onConversionDataFail(String s) {
    }

    @Override
    public final void onConversionDataSuccess(Map<String, Object> conversionData) {
        // The id is read before the token request so that the completion listener receives it,
        // along with the splash screen and the same AppsFlyerLib.
        String appsFlyerId = appsFlyerLib.getAppsFlyerUID(splashScreen);
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new AppsFlyerTokenCompleteListener(splashScreen, appsFlyerId, appsFlyerLib));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
