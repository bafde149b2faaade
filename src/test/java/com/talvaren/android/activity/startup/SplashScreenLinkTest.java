/*
 * Launches the splash screen with intents shaped like a tapped link and checks where it routes. A
 * news link opens the post screen with the post id, and a short link is routed by the resolved
 * link it carries. Back from a linked post opens the onboarding home, and a sign-up link ends the
 * stored session before onboarding. Each test first signs a user in with stored tokens and the
 * first-run flag off, so the launcher takes the signed-in route. The route is read from the next
 * started activity recorded by the splash screen's shadow, polled with Screens.until.
 */
package com.talvaren.android.activity.startup;

import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** A link opens the app: the launcher routes it, as the phone hands it over with the link's data. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashScreenLinkTest {
    /**
     * The stub backend is shared by every test in the class and set once.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The intent Android hands the launcher for a tapped link, with the resolved dynamic link Play services adds. */
    private static Intent linkTapped(String link) {
        // Builds an explicit intent to SplashScreen with the view action and the link as its data,
        // as the system delivers a tapped link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), SplashScreen.class);
        // The resolved link is serialised into the intent as a parcelable extra under the
        // dynamic-links key, so the link can be read from the intent itself.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, link, 0, System.currentTimeMillis(), new Bundle(), null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        return intent;
    }

    /**
     * Adds the user to the backend, stores its tokens and turns off the first-run flag, so the
     * launcher treats the phone as a returning, signed-in one.
     */
    private static StubBackend.User signedIn(String mobile) {
        StubBackend.User user = backend.addUser(mobile);
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        PrefsUtil.putPref(ApplicationData.instance, false, PrefKeys.IS_FIRST_TIME);
        return user;
    }

    @Test
    public void aSharedNewsLinkOpensThePost() throws Exception {
        signedIn("9090000002");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, linkTapped("https://dl.investapp.example/news/?post_id=42")).setup().get();
        // peek leaves the recorded intent in place for the get below.
        until("the link is routed", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The post id is taken from the link's post_id query parameter and passed on as a string.
        assertEquals("42", next.getStringExtra("postID"));
        // The detail screen is told that it was opened from a link.
        assertTrue(next.getBooleanExtra("isDeepLink", false));
    }

    @Test
    public void aShortNewsLinkOpensThePostItResolvesTo() throws Exception {
        signedIn("9090000005");
        // the phone hands over the short link; only the resolved link carries the post
        Intent tapped = linkTapped("https://dl.investapp.example/news/?post_id=42").setData(Uri.parse("https://dl.investapp.example/n42"));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, tapped).setup().get();
        until("the link is routed", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Routing follows the resolved link in the extra even though the intent's data is the
        // short link.
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("postID"));
        // The splash screen finishes itself once it has routed.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theBackKeyOnALinkedPostOpensTheHome() throws Exception {
        signedIn("9090000004");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, linkTapped("https://dl.investapp.example/news/?post_id=42")).setup().get();
        until("the link is routed", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The post screen is built from the exact intent the splash screen started.
        NewsDetailActivity post = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // the phone's back key, as it reaches the screen
        post.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from a post opened by a link starts the onboarding home activity and finishes the
        // post.
        Intent home = shadowOf(post).getNextStartedActivity();
        assertNotNull("the home opens", home);
        assertEquals(CommonOnBoardingActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(post.isFinishing());
    }

    @Test
    public void aSignUpLinkEndsTheStoredSessionAndOpensOnboarding() throws Exception {
        signedIn("9090000003");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, linkTapped("https://dl.investapp.example/signup_mobile")).setup().get();
        until("the link is routed", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(OnboardingMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The sign-up link clears the stored access token and marks the session expired before
        // onboarding opens.
        assertEquals("", ApplicationData.instance.getAccessToken());
        assertTrue((boolean) PrefsUtil.getPref(splash, false, PrefKeys.IS_SESSION_EXPIRED));
    }
}
