/*
 * Opens sign-in with a "signIn" screen extra, taps the language icon, waits for the sheet and its
 * list, picks Hindi and continues, then checks the kept preference and the relaunched sign-in. The
 * helper at the end finds the sheet only once its view exists, so the waits can poll it.
 */
package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Locale;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import stubs.backend.StubBackend;

/** A signed-out person picks the app language from the sign-in screen: it is kept on the phone and sign-in reopens in it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChooseLanguageBottomSheetTest {
    private static StubBackend backend;
    /**
     * Captured when JUnit builds the test instance, before the test runs, so it holds the locale
     * the test started in.
     */
    private final Locale locale = Locale.getDefault();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** Applying the language sets the process's default locale: the next tests start in the one they had. */
    @After
    public void restoreTheLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void pickedLanguageIsKeptAndSignInReopens() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("fromScreen", "signIn");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, start).setup().get();
        HomeSession.tap(signIn.findViewById(R.id.imgLanguage));
        HomeSession.waitFor("the language sheet", () -> sheet(signIn) != null);
        View root = sheet(signIn).requireView();
        // The sheet is found as soon as its view exists; the language labels are waited for
        // separately.
        HomeSession.waitFor("the languages", () -> HomeSession.text(root, "हिंदी") != null);
        View hindi = HomeSession.text(root, "हिंदी");
        // The label itself may not take clicks; climbing parents reaches the first clickable
        // ancestor, the row that handles the pick.
        while (!hindi.isClickable()) {
            hindi = (View) hindi.getParent();
        }
        HomeSession.tap(hindi);
        HomeSession.tap(root.findViewById(R.id.btn_continue));

        // Continuing finishes sign-in, stores the language code "hi" and starts sign-in anew with
        // the same screen extra.
        assertTrue(signIn.isFinishing());
        assertEquals("hi", PrefsUtil.getPref(signIn, "", PrefKeys.LANGUAGE_TEXT));
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("signIn", next.getStringExtra("fromScreen"));
    }

    private static ChooseLanguageBottomSheet sheet(SignInActivity signIn) {
        for (Fragment fragment : signIn.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChooseLanguageBottomSheet && fragment.getView() != null) {
                return (ChooseLanguageBottomSheet) fragment;
            }
        }
        // Null while no such sheet has a view, which keeps the waits above polling.
        return null;
    }
}
