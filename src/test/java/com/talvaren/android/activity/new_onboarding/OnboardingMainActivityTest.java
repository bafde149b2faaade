/*
 * Drives the onboarding router under Robolectric against the stub backend from PhoneHost, starting
 * from a person Journey has already signed up and signed in. The test skips the biometric offer,
 * asks to leave KYC for later, confirms on the sheet and checks which activity is started next.
 * With the looper paused, main-thread work runs only when Phone's waits and taps drive it.
 */
package com.talvaren.android.activity.new_onboarding;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.BankConfirmationDialog;
import com.talvaren.android.activity.new_onboarding.kyc.QuickKycFragment;
import com.talvaren.android.activity.new_onboarding.signup.EnableBiometricFragment;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The onboarding router after sign-up: KYC comes next, and a person may leave it for later from the skip sheet. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingMainActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void kycCanBeLeftForLaterFromTheSkipSheet() {
        // Done over HTTP before the activity is built, so the session and user config are already
        // stored when it is created.
        Journey.signedUp(backend, "9080001001", "Kiran Das").signedIn();
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        Phone.tap(screen(activity, EnableBiometricFragment.class).requireView().findViewById(R.id.tvSkip));
        Phone.tap(screen(activity, QuickKycFragment.class).requireView().findViewById(R.id.txvSkipForNow));
        // The sheet is not in the fragment container, so it is searched for among all the
        // activity's fragments; the test fails if none is there.
        BankConfirmationDialog sheet = (BankConfirmationDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BankConfirmationDialog).findFirst().orElseThrow(() -> new AssertionError("no skip sheet"));
        Phone.tap(sheet.requireView().findViewById(R.id.txvSkip));
        // Returns once Robolectric records a started activity, whose intent is then checked.
        Intent home = Phone.waitForStart(activity);
        assertEquals(CommonOnBoardingActivity.class.getName(), home.getComponent().getClassName());
    }
}
