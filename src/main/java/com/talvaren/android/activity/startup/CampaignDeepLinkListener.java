/*
 * Handles AppsFlyer deep link results for campaign installs. When a link is found and its path
 * value equals one fixed path, it posts the AppsFlyer id, messaging token, advertising id and link
 * data to the campaign endpoint. It then tracks the attribution in Mixpanel and writes the
 * advertising id to the CleverTap profile under the media source key. Other paths, not-found
 * results and error results do nothing further.
 */
package com.talvaren.android.activity.startup;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.JsonObject;

import java.util.Objects;

public final class CampaignDeepLinkListener implements DeepLinkListener {
    final SplashScreen splashScreen;
    final String appsFlyerId;
    final String fcmToken;
    final String advertisementId;

    public CampaignDeepLinkListener(SplashScreen splashScreen, String appsFlyerId, String fcmToken, String advertisementId) {
        this.splashScreen = splashScreen;
        this.appsFlyerId = appsFlyerId;
        this.fcmToken = fcmToken;
        this.advertisementId = advertisementId;
    }

    @Override
    public final void onDeepLinking(@NonNull DeepLinkResult result) {
        DeepLinkResult.Status status = result.getStatus();

        if (status == DeepLinkResult.Status.FOUND) {
            DeepLink deepLink = result.getDeepLink();

            try {
                Objects.toString(result.getDeepLink());
                deepLink.toString();
                // The path value is fetched here and dropped. If the path is missing, the equals
                // call below throws, and the outer catch turns that into a silent return.
                deepLink.getStringValue("path");

                if (deepLink.getStringValue("path").equals("/oYFo")) {
                    RestRepository repository = SplashScreen.getRepository(splashScreen);

                    JsonObject payload = SplashScreen.buildDeepLinkParams(splashScreen, appsFlyerId, fcmToken, advertisementId, deepLink);

                    repository.executeRequest("v1/add_campaign_info/", splashScreen, repository.apiInterfaceSourceTtacking.addCampaignInfo(payload));

                    // The result of buildAppsFlyerLinkData is sent to Mixpanel as a string.
                    MixpanelEvents.trackAttribution(splashScreen, advertisementId, SplashScreen.buildAppsFlyerLinkData(deepLink).toString());

                    // Adds the media source of the install to the CleverTap profile.
                    try {
                        AnalyticsTracker.clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(splashScreen, null);
                        // The shared profile map is cleared first so that keys left from an
                        // earlier update are not pushed again.
                        AnalyticsTracker.profileUpdate.clear();
                        // With a null advertising id, nothing is pushed to the profile.
                        if (advertisementId != null) {
                            AnalyticsTracker.profileUpdate.put("Media source", advertisementId);
                            AnalyticsTracker.clevertapDefaultInstance.pushProfile(AnalyticsTracker.profileUpdate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                return;
            }
        } else if (status == DeepLinkResult.Status.NOT_FOUND) {
            return;
        } else {
            // For an error status, the error is only turned into a string and nothing else
            // happens.
            DeepLinkResult.Error error = result.getError();
            error.toString();
        }
    }
}
