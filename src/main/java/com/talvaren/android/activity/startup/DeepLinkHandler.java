/*
 * Decides whether an AppsFlyer deep link result is kept for later use. A found link whose screen
 * value matches one of the listed screens sets the shared click flag and stores the whole result
 * in ApplicationData; every other result stores nothing. When nothing throws, initScreen is then
 * called whether or not a link was kept.
 */
package com.talvaren.android.activity.startup;

import androidx.annotation.NonNull;

import com.talvaren.android.rest_utility.ApplicationData;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.Objects;

public final class DeepLinkHandler implements DeepLinkListener {
    final SplashScreen splashScreen;

    public DeepLinkHandler(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onDeepLinking(@NonNull DeepLinkResult result) {
        try {
            // Objects.toString accepts a null link, so this line does not throw when no deep link
            // is present.
            Objects.toString(result.getDeepLink());
            if (result.getStatus() == DeepLinkResult.Status.FOUND && result.getDeepLink().getStringValue("screen") != null) {
                // Screen names compare case-insensitively. "stock" also needs a symbol. A missing
                // "screen" value records nothing and goes straight to initScreen.
                if (Objects.requireNonNull(result.getDeepLink().getStringValue("screen")).equalsIgnoreCase("stock") && result.getDeepLink().getStringValue("symbol") != null) {
                    ApplicationData.clickDeeplink = true;
                    // The whole result is stored, so its other values, such as symbol, stay
                    // available through ApplicationData.
                    ApplicationData.instance.setAppsFlyerDeepLink(result);
                } else if (Objects.requireNonNull(result.getDeepLink().getStringValue("screen")).equalsIgnoreCase("mf_view_all_funds")) {
                    ApplicationData.clickDeeplink = true;
                    ApplicationData.instance.setAppsFlyerDeepLink(result);
                } else if (Objects.requireNonNull(result.getDeepLink().getStringValue("screen")).equalsIgnoreCase("complete_mf_kyc")) {
                    ApplicationData.clickDeeplink = true;
                    ApplicationData.instance.setAppsFlyerDeepLink(result);
                } else if (Objects.requireNonNull(result.getDeepLink().getStringValue("screen")).equalsIgnoreCase("mf_view_type_of_fund")) {
                    ApplicationData.clickDeeplink = true;
                    ApplicationData.instance.setAppsFlyerDeepLink(result);
                } else if (Objects.requireNonNull(result.getDeepLink().getStringValue("screen")).equalsIgnoreCase("complete_simbinding")) {
                    ApplicationData.clickDeeplink = true;
                    ApplicationData.instance.setAppsFlyerDeepLink(result);
                } else if (Objects.requireNonNull(result.getDeepLink().getStringValue("screen")).equalsIgnoreCase("start_VKYC")) {
                    ApplicationData.clickDeeplink = true;
                    ApplicationData.instance.setAppsFlyerDeepLink(result);
                } else if (Objects.requireNonNull(result.getDeepLink().getStringValue("screen")).equalsIgnoreCase("verify_aadhaar")) {
                    ApplicationData.clickDeeplink = true;
                    ApplicationData.instance.setAppsFlyerDeepLink(result);
                }
            }
            splashScreen.initScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
