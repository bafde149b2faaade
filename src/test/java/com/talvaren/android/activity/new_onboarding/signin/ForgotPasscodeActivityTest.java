/*
 * Drives the forgot-passcode path end to end against a stub backend that all four tests share, and
 * each test adds its own user under a distinct mobile number. The forgotPasscode helpers build the
 * unlock screen, enter a wrong passcode and tap the forgot link. Robolectric records the started
 * intent instead of opening the screen, so each test builds the next activity from that intent
 * itself. The reset then runs as fragments inside one activity: OTP, PAN, new passcode,
 * confirmation and success.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * A person who forgot their passcode proves who they are with an OTP and their PAN, then sets a new one; asking for too
 * many reset OTPs is refused for a while, on the forgot-password error screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForgotPasscodeActivityTest {
    /**
     * Set once for the class and shared by every test, so no two tests in it may use the same
     * mobile number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theOtpAndThePanLetAPersonSetANewPasscode() {
        StubBackend.User user = backend.addUser("9080007001");
        user.passcode = "1111";
        user.pan = "ABCPK1234Z";
        Intent reset = forgotPasscode(user);
        // The unlock screen was opened with fromScreen "signIn", yet the reset intent carries
        // "signInPasscode", so the unlock screen sets this value rather than passing its own
        // through.
        assertEquals("signInPasscode", reset.getStringExtra("fromScreen"));

        ForgotPasscodeActivity activity = Robolectric.buildActivity(ForgotPasscodeActivity.class, reset).setup().get();
        View otp = screen(activity, ForgotPasscodeOtpFragment.class).requireView();
        // The OTP is read from what the stub backend sent to this number, so the test never
        // hard-codes it.
        Phone.type(otp.findViewById(R.id.edOTP), Phone.otpSentTo(backend, user.mobile));
        Phone.tap(otp.findViewById(R.id.buttonConfirm));

        View pan = screen(activity, ForgotPasscodePanFragment.class).requireView();
        // This PAN is the same in both fields but differs from the stored one in its last letter
        // (Y against Z), so it must be refused with the error screen rather than move on.
        Phone.type(pan.findViewById(R.id.edPan), "ABCPK1234Y");
        Phone.type(pan.findViewById(R.id.edConfirmPan), "ABCPK1234Y");
        Phone.tap(pan.findViewById(R.id.buttonNext));
        screen(activity, ErrorFragment.class);
        // Back from the error returns to the PAN step, and the same pan view is typed into again,
        // so this step depends on that view surviving the error screen.
        Phone.keyBack(activity);
        Phone.type(pan.findViewById(R.id.edPan), user.pan);
        Phone.type(pan.findViewById(R.id.edConfirmPan), user.pan);
        Phone.tap(pan.findViewById(R.id.buttonNext));

        // The new passcode is typed on two keypads in turn, and both entries must match for the
        // success screen to follow.
        Phone.keypad(screen(activity, NewPasscodeFragment.class).requireView(), "5791");
        Phone.keypad(screen(activity, ConfirmPasscodeFragment.class).requireView(), "5791");
        screen(activity, PasscodeSuccessFragment.class);
        // The stub backend's record is checked, so the new passcode must have reached the server
        // and not only the screen.
        assertEquals("5791", user.passcode);
    }

    @Test
    public void turningThePhoneOnThePanStepKeepsThePanStep() {
        StubBackend.User user = backend.addUser("9080007003");
        user.passcode = "1111";
        user.pan = "ABCPK1234Z";
        ActivityController<ForgotPasscodeActivity> reset = Robolectric.buildActivity(ForgotPasscodeActivity.class, forgotPasscode(user)).setup();
        View otp = screen(reset.get(), ForgotPasscodeOtpFragment.class).requireView();
        Phone.type(otp.findViewById(R.id.edOTP), Phone.otpSentTo(backend, user.mobile));
        Phone.tap(otp.findViewById(R.id.buttonConfirm));
        screen(reset.get(), ForgotPasscodePanFragment.class);

        // the phone is turned: the screen is made again and stays on the PAN step
        reset.recreate();
        // Views are looked up again because the ones found before recreate belong to the destroyed
        // activity, and the restored fragment must be the PAN step, not the OTP step.
        View pan = screen(reset.get(), ForgotPasscodePanFragment.class).requireView();
        Phone.type(pan.findViewById(R.id.edPan), user.pan);
        Phone.type(pan.findViewById(R.id.edConfirmPan), user.pan);
        Phone.tap(pan.findViewById(R.id.buttonNext));
        // Reaching the new-passcode screen shows that the OTP passed before the turn still counts
        // after it.
        screen(reset.get(), NewPasscodeFragment.class);
    }

    @Test
    public void tooManyResetOtpsAreRefusedForAWhile() {
        StubBackend.User user = backend.addUser("9080007002");
        user.passcode = "1111";
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        PasscodeCodeActivity unlock = Robolectric.buildActivity(PasscodeCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasscodeCodeActivity.class).putExtra("fromScreen", "signIn")
                        .putExtra("signingAs", user.mobile)).setup().get();
        Phone.waitFor("the keypad", () -> unlock.findViewById(R.id.txvSignOut).getVisibility() == View.VISIBLE);
        // 2222 differs from the stored 1111, so this wrong entry is what makes the forgot link
        // appear.
        Phone.keypad(unlock.getWindow().getDecorView(), "2222");
        Phone.waitFor("the forgot passcode link", () -> unlock.findViewById(R.id.txvForgotPasscode).getVisibility() == View.VISIBLE);
        // three OTPs to reset the passcode, each on its own screen the person leaves
        for (int i = 0; i < 3; i++) {
            Phone.tapLink(unlock.findViewById(R.id.txvForgotPasscode));
            // The loop assumes the limit lets exactly three reset requests through before it
            // refuses one.
            assertEquals(ForgotPasscodeActivity.class.getName(), Phone.waitForStart(unlock).getComponent().getClassName());
        }
        // a fourth is refused for a while: the error screen says so
        Phone.tapLink(unlock.findViewById(R.id.txvForgotPasscode));
        Intent error = Phone.waitForStart(unlock);
        // The refusal is shown by a different activity, ForgotPasswordActivity, whose error
        // fragment carries the too-many title.
        assertEquals(ForgotPasswordActivity.class.getName(), error.getComponent().getClassName());
        ForgotPasswordActivity shown = Robolectric.buildActivity(ForgotPasswordActivity.class, error).setup().get();
        View screen = screen(shown, ErrorFragment.class).requireView();
        assertEquals(shown.getString(R.string.too_many), Phone.text(screen.findViewById(R.id.txvTitle)));
        shown.finish();
    }

    @Test
    public void comingBackToTheAppAPersonCanResetAForgottenPasscode() {
        StubBackend.User user = backend.addUser("9080007004");
        user.passcode = "1111";
        // the unlock screen the app opens when the person comes back to it
        Intent reset = forgotPasscode(user, "app_on_resume");
        // Only the started component is checked: from the unlock screen shown on resume, the
        // forgot link must also open ForgotPasscodeActivity.
        assertEquals(ForgotPasscodeActivity.class.getName(), reset.getComponent().getClassName());
    }

    /**
     * Defaults to the unlock screen reached from sign-in.
     */
    private static Intent forgotPasscode(StubBackend.User user) {
        return forgotPasscode(user, "signIn");
    }

    /** The person types a wrong passcode on the unlock screen and taps its forgot link: what that starts. */
    private static Intent forgotPasscode(StubBackend.User user, String fromScreen) {
        // The user's tokens go into the shared ApplicationData before the unlock screen is built.
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        PasscodeCodeActivity unlock = Robolectric.buildActivity(PasscodeCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasscodeCodeActivity.class).putExtra("fromScreen", fromScreen)
                        .putExtra("signingAs", user.mobile)).setup().get();
        // The sign-out link becoming visible is taken as the sign that the keypad is ready for
        // digits.
        Phone.waitFor("the keypad", () -> unlock.findViewById(R.id.txvSignOut).getVisibility() == View.VISIBLE);
        // Every caller stores 1111 as the passcode, so 2222 is always a wrong entry, and a wrong
        // entry is what brings up the forgot link.
        Phone.keypad(unlock.getWindow().getDecorView(), "2222");
        Phone.waitFor("the forgot passcode link", () -> unlock.findViewById(R.id.txvForgotPasscode).getVisibility() == View.VISIBLE);
        Phone.tapLink(unlock.findViewById(R.id.txvForgotPasscode));
        // Returns the intent the tap started without opening it, and callers either check that
        // intent or build the reset activity from it.
        return Phone.waitForStart(unlock);
    }
}
