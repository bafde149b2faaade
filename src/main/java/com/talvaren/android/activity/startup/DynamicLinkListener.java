/*
 * Routes the splash screen from a pending Firebase dynamic link. The link is stored on the splash
 * screen and in ApplicationData, and the AppsFlyer click flag is cleared. A link containing
 * signup_mobile clears the session and opens onboarding, and one containing add_personalInfo opens
 * sign-in with a redirection marker. Any other link, or no link at all, goes to initScreen.
 */
package com.talvaren.android.activity.startup;

import android.content.Intent;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class DynamicLinkListener implements OnSuccessListener {
    final SplashScreen splashScreen;

    public DynamicLinkListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onSuccess(Object result) {
        com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData = (com.google.firebase.dynamiclinks.PendingDynamicLinkData) result;

        Objects.toString(pendingDynamicLinkData);

        if (pendingDynamicLinkData != null) {
            Objects.toString(pendingDynamicLinkData.getLink());

            splashScreen.dynamicLink = pendingDynamicLinkData.getLink();

            ApplicationData.instance.setDeepLinkUrl(splashScreen.dynamicLink);
            ApplicationData.clickDeeplink = false;

            // These are substring checks on the whole link, so signup_mobile is tested first and
            // wins when a link contains both markers.
            if (splashScreen.dynamicLink.toString().contains("signup_mobile")) {
                PrefsUtil.clearSession(splashScreen);
                PrefsUtil.putPref(ApplicationData.instance, Boolean.TRUE, PrefKeys.IS_SESSION_EXPIRED);
                Intent intent = new Intent(splashScreen, OnboardingMainActivity.class);
                splashScreen.startActivity(intent);
                // Each redirect finishes the splash screen, so initScreen is not reached on these
                // paths.
                splashScreen.finish();
            } else if (splashScreen.dynamicLink.toString().contains("add_personalInfo")) {
                ApplicationData.instance.setHasDeeplinkRedirection("add_personalInfo");
                Intent intent = new Intent(splashScreen, SignInActivity.class);
                intent.putExtra("fromScreen", "signIn");
                splashScreen.startActivity(intent);
                splashScreen.finish();
            } else {
                splashScreen.initScreen();
            }
        } else {
            splashScreen.initScreen();
        }
    }
}
