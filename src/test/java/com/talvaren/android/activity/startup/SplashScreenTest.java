/*
 * Drives the splash screen from two stored states, nothing saved and a signed-in user with
 * biometrics on, and checks the next screen it starts and the extras it passes. A local poll
 * advances the paused main looper and gives the backend time to answer. The returning-user test
 * also confirms that the stored token was used for the user config request.
 */
package com.talvaren.android.activity.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity;
import com.talvaren.android.activity.startup.onboarding.LanguageScreenWithoutLogin;
import com.talvaren.android.rest_utility.ApplicationData;

import java.time.Duration;

import com.talvaren.android.PhoneHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** The launcher's two routes: a new user picks a language first, a returning user unlocks with the passcode. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashScreenTest {
    /**
     * The stub backend is shared by both tests and set once.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }


    /**
     * Polls up to 250 times, each time advancing looper time by 200 ms and sleeping 20 ms of real
     * time, which allows up to 50 s of looper time. It returns null instead of failing so that
     * each test asserts with its own message.
     */
    private static Intent nextScreen(SplashScreen splash) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneHost.settle();
            // getNextStartedActivity consumes the recorded intent, so it is read only once per
            // test.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void newUserGoesToTheLanguagePicker() throws Exception {
        // No tokens or prefs are set here, and the expected route is the language picker.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(LanguageScreenWithoutLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("screen_from"));
    }

    @Test
    public void returningUserUnlocksWithThePasscode() throws Exception {
        // The user is added to the backend and its tokens are stored, then the first-run flag is
        // turned off and biometrics turned on.
        StubBackend.User user = backend.addUser("9090000010");
        ApplicationData app = ApplicationData.instance;
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        PrefsUtil.putPref(app, false, PrefKeys.IS_FIRST_TIME);
        PrefsUtil.putPref(app, true, PrefKeys.IS_BIO_METRIC_ENABLED);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(PasscodeCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splashScreen", next.getStringExtra("fromScreen"));
        // The biometrics pref set above reaches the passcode screen as its biometrics extra.
        assertTrue(next.getBooleanExtra("biometrics", false));
        // The backend log must hold a user config request carrying the access token stored above.
        assertTrue("the user config was asked for with the stored token",
                backend.received().stream().anyMatch(r -> r.path.endsWith("get_user_config/") && user.accessToken.equals(r.token)));
    }
}
