package com.talvaren.android.activity.startup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.JsonObject;
import com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity;
import com.talvaren.android.activity.startup.onboarding.LanguageScreenWithoutLogin;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.model.ApiResponse;
import prefs.PrefKeys;
import prefs.PrefsUtil;

/**
 * Launcher. Starts AppsFlyer and the dynamic link lookup; once a link (or none) is known,
 * initScreen sends a new user to the language picker and lets the links route everybody else;
 * without a link, navigateAfterDelay opens the passcode screen for a stored session, else sign-in.
 */
public class SplashScreen extends BaseActivity implements ApiCallback {
    private static final String APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static final long SPLASH_DELAY_MS = 1500;

    public static boolean isRunning = false;
    public static boolean isBioRunning = false;
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

    public String fcmToken;
    public Uri dynamicLink;
    public String type;
    private RestRepository repository;
    // AppsFlyer and the dynamic link lookup both call initScreen; only the first call counts.
    private boolean screenInitialised = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        activity = this;
        repository = RestRepository.getInstance();
        type = getIntent().getStringExtra("type");
        logSplashEvent("start", "splash_open");

        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        appsFlyerLib.init(APPSFLYER_DEV_KEY, new AppsFlyerConversionHandler(this, appsFlyerLib), getApplicationContext());
        appsFlyerLib.start(this);
        appsFlyerLib.subscribeForDeepLink(new DeepLinkHandler(this));

        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DynamicLinkListener(this))
                .addOnFailureListener(this, new DeepLinkFailureListener(this));
    }

    /** activity stays set: ApplicationData locks the app again on return only once the launcher has run. */
    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    /**
     * A new user (no stored tokens, first run) picks a language first; everybody else is routed by
     * the pending dynamic link. The user config, when a session exists, sets the language.
     */
    public void initScreen() {
        if (screenInitialised) {
            return;
        }
        screenInitialised = true;
        boolean loggedOut = ApplicationData.instance.getAccessToken().isEmpty() || ApplicationData.instance.getRefreshToken() == null || ApplicationData.instance.getRefreshToken().isEmpty();
        if (loggedOut && (boolean) PrefsUtil.getPref(this, true, PrefKeys.IS_FIRST_TIME)) {
            logSplashEvent("success", "new_user");
            if (ActivityRouter.isSplashScreen(this)) {
                startActivity(new Intent(this, LanguageScreenWithoutLogin.class).putExtra("screen_from", ""));
                finish();
            }
            return;
        }
        if (!loggedOut) {
            UserConfigManager.getInstance().loadUserConfig(new UserConfigListener(this));
        }
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DynamicLinkSuccessListener(this))
                .addOnFailureListener(this, new NavigateOnFailureListener(this));
    }

    public void navigateAfterDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(this::navigate, SPLASH_DELAY_MS);
    }

    private void navigate() {
        if (isFinishing() || !ActivityRouter.isSplashScreen(this)) {
            return;
        }
        Intent intent;
        if (ApplicationData.instance.getAccessToken().isEmpty()) {
            intent = new Intent(this, LanguageScreenWithoutLogin.class).putExtra("screen_from", "");
        } else {
            // A tap on a notification opens the app here; its extras go on to the home screen.
            boolean fromNotification = getIntent().getExtras() != null && getIntent().getExtras().containsKey("from_notification");
            intent = new Intent(this, PasscodeCodeActivity.class);
            if (fromNotification) {
                intent.putExtras(getIntent().getExtras());
                // a new tap: the home routes this notification once (its flag stays up from the last one)
                ApplicationData.instance.setNotificationClicked(false);
            }
            intent.putExtra("fromScreen", fromNotification ? "splashScreenNotification" : "splashScreen");
            ApiResponse userConfig = ApplicationData.instance.getUserConfigResponse();
            if (userConfig != null && userConfig.getData() != null) {
                intent.putExtra("signingAs", "" + userConfig.getData().getSigningAs());
            }
            intent.putExtra("biometrics", (boolean) PrefsUtil.getPref(this, false, PrefKeys.IS_BIO_METRIC_ENABLED));
        }
        startActivity(intent);
        finish();
    }

    public void applyLanguageFromConfig(ApiResponse response) {
        String language = response.getData().getUserLanguage().getSystemText();
        if (language != null && !language.isEmpty()) {
            PrefsUtil.putPref(this, language, PrefKeys.LANGUAGE_TEXT);
        }
    }

    public static void logSplashEvent(String status, String event) {
        MixpanelEvents.trackSectionStatus(ApplicationData.instance, "splash_screen", event, "success".equals(status));
    }

    public static void setDeepLink(SplashScreen splashScreen) {
        ApplicationData.instance.setDeepLinkUrl(splashScreen.getIntent().getData() != null ? splashScreen.getIntent().getData() : splashScreen.dynamicLink);
    }

    public static RestRepository getRepository(SplashScreen splashScreen) {
        return splashScreen.repository;
    }

    /** Body of v1/add_campaign_info/: who installed, through which campaign link. */
    public static JsonObject buildDeepLinkParams(SplashScreen splashScreen, String appsFlyerId, String fcmToken, String advertisingId, DeepLink deepLink) {
        JsonObject params = new JsonObject();
        params.addProperty("appsflyer_id", appsFlyerId);
        params.addProperty("fcm_token", fcmToken);
        params.addProperty("advertising_id", advertisingId);
        params.addProperty("device_type", "android");
        params.add("link_data", buildAppsFlyerLinkData(deepLink));
        return params;
    }

    public static JsonObject buildAppsFlyerLinkData(DeepLink deepLink) {
        JsonObject linkData = new JsonObject();
        for (String key : new String[]{"path", "media_source", "campaign", "deep_link_value"}) {
            linkData.addProperty(key, deepLink.getStringValue(key));
        }
        return linkData;
    }

    @Override
    public void onComplete(String response, String apiType) {
    }

    @Override
    public void onError2(Object object, String apiType) {
    }
}
