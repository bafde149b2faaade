package com.talvaren.android.rest_utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.new_onboarding.signin.PasscodeCodeActivity;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment1Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** A signed-in user leaves the app and comes back: on a phone with a secure lock the app asks for the passcode again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppRelockTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void comingBackAsksForThePasscodeAgain() throws Exception {
        ApplicationData app = ApplicationData.instance;
        PhoneHost.enrolFinger(app);
        StubBackend.User user = backend.addUser("9090000006");
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        PrefsUtil.putPref(app, false, PrefKeys.IS_FIRST_TIME);
        PrefsUtil.putPref(app, true, PrefKeys.IS_LOGGED_IN);

        // The app starts, the user unlocks it and works on their investment profile.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Screens.until("the passcode is asked for", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Screens.until("the user config is loaded", () -> app.getUserConfigResponse() != null);
        ActivityController<PasscodeCodeActivity> passcode =
                Robolectric.buildActivity(PasscodeCodeActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        splash.pause().stop().destroy();
        passcode.pause().stop().destroy();
        ActivityController<BuildInvestment1Activity> home = Robolectric.buildActivity(BuildInvestment1Activity.class).setup();

        // Home button, a while away, back again: the process lifecycle tells the app it left and came back. (The
        // host runs no content providers, so lifecycle-process's owner is not attached; the test passes its events.)
        home.pause().stop();
        app.onStop(ProcessLifecycleOwner.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        PhoneHost.settle();
        shadowOf(app).clearNextStartedActivities();
        home.start().resume();
        app.onStart(ProcessLifecycleOwner.get());
        shadowOf(Looper.getMainLooper()).idle();

        Intent relock = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing asked for the passcode", relock);
        assertEquals(PasscodeCodeActivity.class.getName(), relock.getComponent().getClassName());
        assertEquals("app_on_resume", relock.getStringExtra("fromScreen"));
        assertEquals(user.mobile, relock.getStringExtra("signingAs"));
    }
}
