/*
 * Starts onboarding and taps the name fragment's tvSign to open the distributor screen, then
 * submits a code there. It pauses and resumes onboarding, checks that the name screen shows the
 * code, and then fills the name and mobile fragments. Finally it waits for the stub backend to
 * record a v5/sign_up/ request carrying that code. The code passes through the static
 * DistributorCodeHolder.distributorCode, which outlives the test and is therefore cleared after
 * it.
 */
package com.talvaren.android.activity.startup.signup;

import static com.talvaren.android.PhoneHost.tap;
import static com.talvaren.android.PhoneHost.type;
import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.signup.SignUpNameFragment;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A distributor's code entered on the sign-up screen links the new account to them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DistributorActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @After
    public void forgetTheCode() {
        // The holder is static, so without this reset the code would stay set for any later test
        // in the same JVM.
        DistributorCodeHolder.distributorCode = null;
    }

    @Test
    public void theCodeGoesWithTheSignUp() throws Exception {
        ApplicationData.instance.setUserConfigResponse(null);
        ActivityController<OnboardingMainActivity> onboarding = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup();
        // nameScreen gives null until the fragment is attached and drawn, so this also waits for
        // its view.
        until("the name screen shows", () -> nameScreen(onboarding.get()) != null);
        tap(nameScreen(onboarding.get()).requireView().findViewById(R.id.tvSign));

        DistributorActivity distributor = Screens.next(onboarding.get(), DistributorActivity.class);
        type(distributor.findViewById(R.id.distributorCode), "DIST042");
        tap(distributor.findViewById(R.id.buttonSubmit));
        // Submitting finishes the distributor screen straight away, so no wait is needed before
        // this check.
        assertTrue(distributor.isFinishing());

        // Robolectric does not resume onboarding by itself when the distributor screen finishes,
        // so pause and resume replay that return.
        onboarding.pause().resume();
        Fragment name = nameScreen(onboarding.get());
        // The account label has to end with a space followed by the submitted code.
        assertTrue(((TextView) name.requireView().findViewById(R.id.tvAccount)).getText().toString().endsWith(" DIST042"));
        type(name.requireView().findViewById(R.id.edFullName), "Ravi Kumar");
        tap(name.requireView().findViewById(R.id.buttonSignUp));
        // Compares by identity, so the wait ends once the container holds any fragment other than
        // the name screen.
        until("the mobile screen shows", () -> onboarding.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != name);
        Fragment mobile = onboarding.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The swapped-in fragment may not have created its view yet.
        until("the mobile screen is drawn", () -> mobile.getView() != null);
        type(mobile.requireView().findViewById(R.id.edCountryEdittext), "9090000016");
        tap(mobile.requireView().findViewById(R.id.termsCheckBox));
        tap(mobile.requireView().findViewById(R.id.buttonSignUp));

        // Matching on the mobile number means an earlier sign-up for another number does not end
        // the wait.
        until("the sign-up is sent", () -> backend.received().stream().anyMatch(r -> r.path.equals("v5/sign_up/")
                && r.body.getAsJsonObject().get("mobile").getAsString().equals("9090000016")));
        // The last sign-up request is read; get() throws if none was recorded.
        assertEquals("DIST042", backend.received().stream().filter(r -> r.path.equals("v5/sign_up/")).reduce((a, b) -> b).get()
                .body.getAsJsonObject().get("distributor_code").getAsString());
    }

    private static SignUpNameFragment nameScreen(OnboardingMainActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Returns null unless the shown fragment is a SignUpNameFragment with a view, so the
        // requireView() calls made after polling do not throw.
        return shown instanceof SignUpNameFragment && shown.getView() != null ? (SignUpNameFragment) shown : null;
    }
}
