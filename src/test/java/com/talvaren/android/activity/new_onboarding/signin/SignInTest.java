/*
 * Covers three sign-in steps against a stub backend the class shares: the mobile number screen
 * leading to the OTP screen, the passcode keypad with its attempt count, and the fingerprint
 * prompt. Each screen is built from the intent the previous one started, and each test registers
 * its own number. The passcode and fingerprint tests begin with the user's tokens already saved in
 * ApplicationData, as after a completed OTP step.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.talvaren.android.activity.new_onboarding.Phone;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBiometricPrompt;

import stubs.backend.StubBackend;

/** A registered person signs in: mobile number, the OTP from the SMS, then the passcode they set or their fingerprint. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void signInWithTheOtpOnceWrongOpensThePasscode() {
        String number = "9080009001";
        backend.addUser(number);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("fromScreen", "signIn");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, start).setup().get();
        // The number is typed only after the country list has loaded into the shared
        // ApplicationData.
        Phone.waitFor("the country list", () -> ApplicationData.instance.getCountryList() != null);
        Phone.type(signIn.findViewById(R.id.edCountryEdittext), number);
        Phone.tap(signIn.findViewById(R.id.buttonSignIn));
        Intent otpScreen = Phone.waitForStart(signIn);
        assertEquals(ConfirmOtpActivity.class.getName(), otpScreen.getComponent().getClassName());
        // The typed number is passed on as "signingAs", and the later screens are checked for the
        // same value.
        assertEquals(number, otpScreen.getStringExtra("signingAs"));

        // the Play Store vouches for the login request (its stand-in); a wrong OTP is refused and the screen stays
        ActivityController<ConfirmOtpActivity> screen = Robolectric.buildActivity(ConfirmOtpActivity.class, otpScreen).setup();
        ConfirmOtpActivity confirm = screen.get();
        String otp = Phone.otpSentTo(backend, number);
        // Types whatever the real OTP is not: if the backend sent 000000 the entry is 111111,
        // otherwise it is 000000, so the entry is always wrong.
        Phone.type(confirm.findViewById(R.id.edOTP), otp.equals("000000") ? "111111" : "000000");
        Phone.tap(confirm.findViewById(R.id.buttonConfirm));
        Phone.waitFor("the refusal", () -> Phone.shows(confirm, "Incorrect OTP entered, please try again."));
        // The wrong OTP must not have started any activity.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        Phone.type(confirm.findViewById(R.id.edOTP), otp);
        Phone.tap(confirm.findViewById(R.id.buttonConfirm));
        Intent passcode = Phone.waitForStart(confirm);
        assertEquals(PasscodeCodeActivity.class.getName(), passcode.getComponent().getClassName());
        assertEquals(number, passcode.getStringExtra("signingAs"));
        // The OTP screen is taken through pause, stop and destroy, so its lifecycle ends within
        // this test.
        screen.pause().stop().destroy();
    }

    @Test
    public void thePasscodeSetAtSignUpUnlocksTheAccount() throws Exception {
        StubBackend.User user = backend.addUser("9080009002");
        user.passcode = "4321";
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PasscodeCodeActivity.class)
                .putExtra("fromScreen", "signIn").putExtra("signingAs", user.mobile).putExtra("biometrics", false);
        PasscodeCodeActivity passcode = Robolectric.buildActivity(PasscodeCodeActivity.class, start).setup().get();
        Phone.waitFor("the keypad", () -> passcode.findViewById(R.id.txvSignOut).getVisibility() == View.VISIBLE);

        // 1111 is wrong for the stored 4321, and after this one miss the screen must report two
        // attempts remaining.
        Phone.keypad(passcode.getWindow().getDecorView(), "1111");
        Phone.waitFor("the attempts left", () -> passcode.findViewById(R.id.txvAttempts).getVisibility() == View.VISIBLE);
        assertEquals(passcode.getString(R.string.attempts_remaining, "2"), Phone.text(passcode.findViewById(R.id.txvAttempts)));

        Phone.keypad(passcode.getWindow().getDecorView(), "4321");
        Intent home = Phone.waitForStart(passcode);
        // A correct passcode starts the next screen with viewType MobileNumberVerified and cat
        // login.
        assertEquals("MobileNumberVerified", home.getStringExtra("viewType"));
        assertEquals("login", home.getStringExtra("cat"));
        // the screens after it load the user config again: the passcode screen, done, opens nothing more
        HomeSession.signIn(user);
        // After the sign-in above, the passcode screen must not have queued any further activity.
        assertNull(shadowOf(passcode).getNextStartedActivity());
    }

    @Test
    public void aRecognisedFingerprintUnlocksTheAccount() {
        StubBackend.User user = backend.addUser("9080009003");
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        // as in a freshly started app: no user-config request of an earlier run is still waiting
        org.robolectric.util.ReflectionHelpers.setStaticField(UserConfigManager.class, "isApiCallRunning", false);
        org.robolectric.util.ReflectionHelpers.setStaticField(UserConfigManager.class, "instance", null);
        // A fingerprint is enrolled through PhoneHost on the shared ApplicationData before the
        // screen starts.
        PhoneHost.enrolFinger(ApplicationData.instance);
        // the launcher's intent for a returning user who switched biometrics on
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PasscodeCodeActivity.class)
                .putExtra("fromScreen", "splashScreen").putExtra("signingAs", user.mobile).putExtra("biometrics", true);
        PasscodeCodeActivity passcode = Robolectric.buildActivity(PasscodeCodeActivity.class, start).setup().get();
        Phone.waitFor("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // cancelled: the keypad shows, and its link asks for the fingerprint again
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        // The mask being hidden is what shows that the keypad has appeared after the cancel.
        Phone.waitFor("the keypad", () -> passcode.findViewById(R.id.viewMask).getVisibility() == View.GONE);
        // Tapping the use-biometric link must raise a new prompt and bring the mask back while
        // that prompt shows.
        Phone.tap(passcode.findViewById(R.id.txvUseBiometric));
        Phone.waitFor("the fingerprint prompt again", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertEquals(View.VISIBLE, passcode.findViewById(R.id.viewMask).getVisibility());
        // PhoneHost.touch() must report success, and only then is the next activity expected.
        assertTrue(PhoneHost.touch());
        Intent home = Phone.waitForStart(passcode);
        assertEquals("MobileNumberVerified", home.getStringExtra("viewType"));
        assertEquals("login", home.getStringExtra("cat"));
    }
}
