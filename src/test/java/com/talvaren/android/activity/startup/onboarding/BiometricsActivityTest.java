/*
 * Opens the biometrics screen as the settings sheet would, with a finger enrolled, and waits for
 * the system prompt. It then either touches the finger or cancels, and checks the result code the
 * screen finishes with. Screens.until advances the paused looper while waiting for the prompt and
 * for the screen to finish.
 */
package com.talvaren.android.activity.startup.onboarding;

import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The settings sheet asks for the fingerprint before biometrics are switched on or off: a recognised finger
 * answers 2812, cancelling the prompt 2813.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BiometricsActivityTest {
    /**
     * The backend is started for the class, but no reference is kept because neither test checks
     * requests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /**
     * A finger is enrolled before launch, and the from extra marks the call as coming from
     * settings; the helper returns only after ShadowBiometricPrompt reports a current prompt.
     */
    private static BiometricsActivity askedFromSettings() throws InterruptedException {
        PhoneHost.enrolFinger(ApplicationData.instance);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiometricsActivity.class).putExtra("from", "settings");
        BiometricsActivity activity = Robolectric.buildActivity(BiometricsActivity.class, intent).setup().get();
        until("the fingerprint prompt shows", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        return activity;
    }

    @Test
    public void aRecognisedFingerAnswersTheSettings() throws Exception {
        BiometricsActivity activity = askedFromSettings();
        assertEquals("Authenticate to proceed", ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
        assertTrue(PhoneHost.touch());
        // Finishing is polled rather than checked at once, and the result code is read only after
        // the screen is finishing.
        until("the screen closes", activity::isFinishing);
        assertEquals(2812, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancellingThePromptAnswersCancelled() throws Exception {
        BiometricsActivity activity = askedFromSettings();
        // Ends the current prompt session with the platform's user-cancelled error code.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        until("the screen closes", activity::isFinishing);
        assertEquals(2813, shadowOf(activity).getResultCode());
    }
}
