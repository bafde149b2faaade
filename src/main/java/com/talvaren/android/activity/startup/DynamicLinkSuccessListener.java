/*
 * Chooses where the splash screen goes once the Firebase dynamic link lookup succeeds. Without
 * both an access and a refresh token, the user is sent to sign-in. With tokens but no link, the
 * normal delayed navigation runs. With a link, its text is matched in a fixed order against the
 * email verification endings and then the news, post, fund activation, fund order and trade home
 * markers, and each match opens its screen and finishes the splash screen. Most redirects happen
 * only while ActivityRouter reports that the splash screen is current, and any exception is
 * printed and ends the routing.
 */
package com.talvaren.android.activity.startup;

import android.content.Intent;
import android.net.Uri;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.mutual_funds.FundDetailsView;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

public final class DynamicLinkSuccessListener implements OnSuccessListener {
    final SplashScreen splashScreen;

    public DynamicLinkSuccessListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onSuccess(Object result) {
        com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData = (com.google.firebase.dynamiclinks.PendingDynamicLinkData) result;
        try {
            // Every success is logged first, before the token check, under the deeplink_enter
            // label.
            SplashScreen.logSplashEvent("success", "deeplink_enter");
            // An empty access or refresh token sends the user to sign-in even when a link was
            // found. If the splash screen is no longer current, nothing happens at all.
            if (ApplicationData.instance.getAccessToken().isEmpty() || ApplicationData.instance.getRefreshToken().isEmpty()) {
                if (ActivityRouter.isSplashScreen(splashScreen)) {
                    splashScreen.startActivity(new Intent(splashScreen, SignInActivity.class).putExtra("fromScreen", "signIn"));
                    splashScreen.finish();
                }
            } else if (pendingDynamicLinkData != null) {
                SplashScreen.logSplashEvent("success", "deeplink_redirection");
                Uri deepLinkUri = pendingDynamicLinkData.getLink();
                // deeplinkData comes from the launching intent, not the dynamic link; the news and
                // post branches take post_id from it, and the news branch falls back to the link's.
                Intent intent = splashScreen.getIntent();
                Uri deeplinkData = intent.getData();
                Objects.toString(deepLinkUri);
                // This update-email check is case-sensitive and comes first. The generic check
                // below lowercases the link, so a link ending in /updateEmailVerification is
                // handled here, and one ending in /EmailVerification goes to the next branch.
                if (deepLinkUri.toString().endsWith("/updateEmailVerification")) {
                    if (ActivityRouter.isSplashScreen(splashScreen)) {
                        // In the email branches, setDeepLink runs inside the current-screen check.
                        // The post, fund and order branches call it before their own check.
                        SplashScreen.setDeepLink(splashScreen);
                        intent = new Intent(splashScreen, ConfirmationMessageCard.class);
                        intent.putExtra("viewType", "VerificationLinkSent");
                        intent.putExtra("cat", "deepLink");
                        intent.putExtra("email_update", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        splashScreen.startActivity(intent);
                        splashScreen.finish();
                    }
                } else if (deepLinkUri.toString().toLowerCase().endsWith("/emailverification")) {
                    if (ActivityRouter.isSplashScreen(splashScreen)) {
                        SplashScreen.setDeepLink(splashScreen);
                        intent = new Intent(splashScreen, OnboardingMainActivity.class);
                        intent.putExtra("isFromEmailDeepLink", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        splashScreen.startActivity(intent);
                        splashScreen.finish();
                    }
                } else if (deepLinkUri.toString().toLowerCase().contains("news")) {
                    String post_id = deepLinkUri.getQueryParameter("post_id");
                    // Example: launch data with ?post_id=42 opens that post. If the launch data
                    // does not mention post_id, the link's own post_id is used. If the launch data
                    // mentions post_id but has no such parameter, nothing opens.
                    if (deeplinkData != null && deeplinkData.toString().toLowerCase().contains("post_id")) {
                        if (deeplinkData.getQueryParameter("post_id") != null && ActivityRouter.isSplashScreen(splashScreen)) {
                            String option = deeplinkData.getQueryParameter("post_id");
                            Intent i = new Intent(splashScreen, NewsDetailActivity.class);
                            i.putExtra("from", "news_details");
                            i.putExtra("isDeepLink", true);
                            i.putExtra("postID", option);
                            splashScreen.startActivity(i);
                            splashScreen.finish();
                        }
                    } else if (post_id != null && ActivityRouter.isSplashScreen(splashScreen)) {
                        Intent i = new Intent(splashScreen, NewsDetailActivity.class);
                        i.putExtra("from", "news_details");
                        i.putExtra("isDeepLink", true);
                        i.putExtra("postID", post_id);
                        splashScreen.startActivity(i);
                        splashScreen.finish();
                    }
                } else {
                    // Unlike the news branch, post takes post_id only from the launch data and
                    // sets no from extra.
                    if (deepLinkUri.toString().toLowerCase().contains("post")) {
                        SplashScreen.setDeepLink(splashScreen);
                        if (deeplinkData != null && deeplinkData.getQueryParameter("post_id") != null && ActivityRouter.isSplashScreen(splashScreen)) {
                            String option = deeplinkData.getQueryParameter("post_id");
                            Intent i = new Intent(splashScreen, NewsDetailActivity.class);
                            i.putExtra("postID", option);
                            i.putExtra("isDeepLink", true);
                            splashScreen.startActivity(i);
                            splashScreen.finish();
                        }
                    } else if (deepLinkUri.toString().toLowerCase().contains("activate_mf")) {
                        Intent i;
                        SplashScreen.setDeepLink(splashScreen);
                        // Fund activation only needs launch data to exist; none of its values are
                        // passed to FundDetailsView.
                        if (deeplinkData != null && ActivityRouter.isSplashScreen(splashScreen)) {
                            i = new Intent(splashScreen, FundDetailsView.class);
                            i.putExtra("isDeepLink", true);
                            splashScreen.startActivity(i);
                            splashScreen.finish();
                        }
                    } else if (deepLinkUri.toString().toLowerCase().contains("investment_order_detail_mf")) {
                        deepLinkUri.toString();
                        // The order number is read from the link itself and sent along with the
                        // splash screen's type and a navigate value of "11".
                        String order_number = deepLinkUri.getQueryParameter("order_number");
                        SplashScreen.setDeepLink(splashScreen);
                        if (deepLinkUri.getQueryParameter("order_number") != null && ActivityRouter.isSplashScreen(splashScreen)) {
                            order_number = deepLinkUri.getQueryParameter("order_number");
                            Intent i = new Intent(splashScreen, FundDetailsView.class);
                            i.putExtra("id", order_number);
                            i.putExtra("type", splashScreen.type);
                            i.putExtra("navigate", "11");
                            i.putExtra("isDeepLink", true);
                            splashScreen.startActivity(i);
                            splashScreen.finish();
                        }
                    } else {
                        // A link that matches none of the markers falls back to the same delayed
                        // navigation as the no-link case.
                        if (!deepLinkUri.toString().toLowerCase().contains("trade_home")) {
                            splashScreen.navigateAfterDelay();
                        } else {
                            Intent i;
                            SplashScreen.setDeepLink(splashScreen);
                            // The trade home redirect opens the Flutter module at its
                            // home_dashboard route without a current-screen check.
                            i = new Intent(splashScreen, FlutterSdkEntryMiniModuleActivity.class);
                            i.putExtra("route", "home_dashboard");
                            i.putExtra("isFromTrade", true);
                            splashScreen.startActivity(i);
                            splashScreen.finish();
                        }
                    }
                }
            } else {
                // Reached when the lookup succeeded but returned no pending link.
                SplashScreen.logSplashEvent("success", "normal_redirection");
                splashScreen.navigateAfterDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
