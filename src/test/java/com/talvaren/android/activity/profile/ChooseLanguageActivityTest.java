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
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void pickedLanguageIsKeptAndTheAppRestartsInIt() throws Exception {
        StubBackend.User user = backend.addUser("9876500031");
        HomeSession.signIn(user);
        ChooseLanguageActivity screen = Robolectric.buildActivity(ChooseLanguageActivity.class,
                new Intent(ApplicationData.instance, ChooseLanguageActivity.class)).setup().get();
        HomeSession.settle(10);

        View root = screen.getWindow().getDecorView();
        View hindi = HomeSession.text(root, "हिंदी");
        assertNotNull("the languages are listed", hindi);
        while (!hindi.isClickable()) {
            hindi = (View) hindi.getParent();
        }
        HomeSession.tap(hindi);
        HomeSession.tap(screen.findViewById(R.id.btn_continue));
        HomeSession.settle(5);

        assertEquals("hi", user.language);
        assertEquals("hi", PrefsUtil.getPref(screen, "", PrefKeys.LANGUAGE_TEXT));
        assertEquals("Your app language is now हिंदी.", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
