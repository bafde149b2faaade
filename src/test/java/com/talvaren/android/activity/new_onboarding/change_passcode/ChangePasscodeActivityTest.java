/*
 * Drives the passcode change end to end under Robolectric against the stub backend that the class
 * shares. The test seeds a signed-in user and fetches a request id from the backend. It launches
 * the activity with that id and walks three fragments in order: OTP entry, the new passcode, then
 * its confirmation. A wrong OTP is tried first, so the refusal toast is checked before the real
 * code is typed. The run ends by checking that sign-in was started and that the backend's user now
 * holds the new passcode.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** From the settings, a signed-in person confirms with an OTP and changes their passcode, then signs in again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangePasscodeActivityTest {
    /**
     * Set once per class in startBackend; each test adds its own user under a distinct mobile
     * number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theOtpConfirmsTheNewPasscode() {
        StubBackend.User user = backend.addUser("9080003001");
        // The old passcode differs from "3434", so the final assertion can pass only if the change
        // reached the backend.
        user.passcode = "1212";
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        // the settings screen asks for an OTP, then opens this screen with its request id
        String requestId = Journey.of(backend, user).post("v2/user/send_otp/", "{\"request_purpose\":\"change_passcode\"}")
                .getAsJsonObject("data").get("request_id").getAsString();
        ChangePasscodeActivity activity = Robolectric.buildActivity(ChangePasscodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasscodeActivity.class).putExtra("request_id", requestId)).setup().get();

        View otp = screen(activity, ChangePasscodeOtpFragment.class).requireView();
        // The test relies on "000000" not being the code the backend sent, so the backend refuses
        // it.
        Phone.type(otp.findViewById(R.id.edOTP), "000000");
        Phone.tap(otp.findViewById(R.id.buttonConfirm));
        // The looper is paused and the refusal arrives only after the request completes, so the
        // toast is polled rather than read at once.
        Phone.waitFor("the wrong OTP refused", () -> "Incorrect OTP entered, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        Phone.type(otp.findViewById(R.id.edOTP), Phone.otpSentTo(backend, user.mobile));
        Phone.tap(otp.findViewById(R.id.buttonConfirm));

        Phone.keypad(screen(activity, ChangePasscodeSetFragment.class).requireView(), "3434");
        Phone.keypad(screen(activity, ConfirmPasscodeFragment.class).requireView(), "3434");
        // The confirmation step ends by starting sign-in rather than returning a result, so the
        // started intent is what gets checked.
        Intent signIn = Phone.waitForStart(activity);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("3434", user.passcode);
    }
}
