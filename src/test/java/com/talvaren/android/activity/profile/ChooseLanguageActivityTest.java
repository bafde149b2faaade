/*
 * Drives the language screen with Robolectric under a paused looper against a shared stub backend.
 * A new user signs in, and the test taps the Hindi entry and confirms it. It then checks the
 * language the backend stored for the user, the saved preference, the toast and the splash screen
 * started for the restart. The default locale is captured for each test instance and put back
 * afterwards, so the locale the screen applies cannot leak into later tests in the same process.
 */
package com.talvaren.android.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** A signed-in user picks another app language from the profile menu: the backend keeps it and the app restarts in it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChooseLanguageActivityTest {
    /**
     * One backend is obtained once for the class, and each test adds its own user under a distinct
     * phone number, so tests never share an account.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * JUnit sets this when it builds the test instance, before the test body runs, so it holds the
     * locale that was in effect before the screen changed it.
     */
    private final java.util.Locale locale = java.util.Locale.getDefault();

    /** Applying the language sets the process's default locale: the next tests start in the one they had. */
    @org.junit.After
    public void restoreTheLocale() {
        java.util.Locale.setDefault(locale);
    }

    @Test
    public void pickedLanguageIsKeptAndTheAppRestartsInIt() throws Exception {
        StubBackend.User user = backend.addUser("9876500031");
        HomeSession.signIn(user);
        ChooseLanguageActivity screen = Robolectric.buildActivity(ChooseLanguageActivity.class,
                new Intent(ApplicationData.instance, ChooseLanguageActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The list can fill only after the backend answers, so the label is looked up only once
        // the check handed to waitFor has seen it.
        HomeSession.waitFor("the languages", () -> HomeSession.text(root, "हिंदी") != null);
        View hindi = HomeSession.text(root, "हिंदी");
        assertNotNull("the languages are listed", hindi);
        // The match is the text view inside the row, so the walk climbs its parents until it
        // reaches the clickable ancestor that handles the row's tap.
        while (!hindi.isClickable()) {
            hindi = (View) hindi.getParent();
        }
        HomeSession.tap(hindi);
        HomeSession.tap(screen.findViewById(R.id.btn_continue));
        // The screen finishing is taken as the sign that the restart has begun, and every
        // assertion below reads state only after that point.
        HomeSession.waitFor("the app restarting", () -> screen.isFinishing());

        assertEquals("hi", user.language);
        // The empty string is only the default getPref returns when the key is unset; the
        // assertion needs the stored value to be the language code.
        assertEquals("hi", PrefsUtil.getPref(screen, "", PrefKeys.LANGUAGE_TEXT));
        assertEquals("Your app language is now हिंदी.", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity hands back the intent the screen launched, so this confirms the
        // restart goes through the splash screen.
        assertEquals(SplashScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
