/*
 * Checks side paths off the sign-up screens, each starting from a fresh OnboardingMainActivity
 * that signUp builds in light mode with no stored user config. One test follows the terms link to
 * the web-view page. One presses back on the first screen to reach the skip sheet and sign-in. One
 * has a registered number refused and presses back before the app moves on. Each test changes the
 * default night mode, and it is put back afterwards.
 */
package com.talvaren.android.activity.new_onboarding.terms_conditions;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.SignUpSkipBottomSheet;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.new_onboarding.signup.SignUpCountryFragment;
import com.talvaren.android.activity.new_onboarding.signup.SignUpNameFragment;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import stubs.backend.StubBackend;

/** The sign-up screens' side paths: the terms open in a web view; leaving sign-up offers to sign in instead. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TermsAndConditionsActivityTest {
    private static StubBackend backend;
    /**
     * Read when JUnit creates the instance for each test, before signUp changes the mode, so
     * restoreNightMode puts back the value from before that test.
     */
    private final int nightMode = AppCompatDelegate.getDefaultNightMode();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @After
    public void restoreNightMode() {
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    private OnboardingMainActivity signUp() {
        // the phone is in light mode (the host's web view can't darken pages)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Clears any user config response a previous test left in the shared ApplicationData
        // before the activity starts.
        ApplicationData.instance.setUserConfigResponse(null);
        return Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
    }

    @Test
    public void theTermsLinkOpensTheTermsPage() {
        OnboardingMainActivity activity = signUp();
        SignUpNameFragment name = screen(activity, SignUpNameFragment.class);
        Phone.type(name.requireView().findViewById(R.id.edFullName), "Asha Rao");
        Phone.tap(name.requireView().findViewById(R.id.buttonSignUp));
        // The terms link inside the mobile screen's text is tapped through Phone.tapLink, and the
        // activity answers by starting the terms page.
        Phone.tapLink(screen(activity, SignUpCountryFragment.class).requireView().findViewById(R.id.tvTc));
        Intent terms = Phone.waitForStart(activity);
        TermsAndConditionsActivity page = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup().get();
        WebView web = page.findViewById(R.id.webViewTerms);
        // The web view must have loaded exactly the URL passed in the intent's "data" extra.
        assertEquals(terms.getStringExtra("data"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void leavingSignUpOffersSignInInstead() {
        OnboardingMainActivity activity = signUp();
        screen(activity, SignUpNameFragment.class);
        // Back on the first sign-up screen opens the skip sheet instead of closing the activity.
        Phone.keyBack(activity);
        SignUpSkipBottomSheet sheet = (SignUpSkipBottomSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SignUpSkipBottomSheet).findFirst().orElseThrow(() -> new AssertionError("no skip sheet"));
        Phone.tap(sheet.requireView().findViewById(R.id.buttonSubmit));
        Intent signIn = Phone.waitForStart(activity);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // Sign-in opens with fromScreen "signIn", as a direct sign-in would.
        assertEquals("signIn", signIn.getStringExtra("fromScreen"));
    }

    @Test
    public void goingBackAtOnceFromAnAlreadyRegisteredNumberStaysInSignUp() {
        String number = "9080008001";
        // The number is registered first so that sign-up refuses it.
        backend.addUser(number);
        OnboardingMainActivity activity = signUp();
        View name = screen(activity, SignUpNameFragment.class).requireView();
        Phone.type(name.findViewById(R.id.edFullName), "Ravi Kumar");
        Phone.tap(name.findViewById(R.id.buttonSignUp));
        View mobile = screen(activity, SignUpCountryFragment.class).requireView();
        Phone.type(mobile.findViewById(R.id.edCountryEdittext), number);
        // The terms box is ticked so the refusal comes from the number, not the unticked terms.
        Phone.tap(mobile.findViewById(R.id.termsCheckBox));
        Phone.tap(mobile.findViewById(R.id.buttonSignUp));
        // the number is refused, and the person goes back before the app moves on to sign in
        Phone.waitFor("the number refused", () -> Phone.shows(activity, "This mobile number is already registered. Please sign in."));
        Phone.keyBack(activity);
        // In paused looper mode, delayed tasks run only as the clock moves, so two seconds are
        // passed to let any delayed move to sign-in fire before the screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen(activity, SignUpNameFragment.class);
    }
}
