/*
 * Walks a new person through sign-up under Robolectric against the stub backend that PhoneHost
 * gives once for the class, tapping and typing as the person would through Phone's helpers. One
 * test goes screen by screen from the name to the KYC offer and checks what the backend and
 * ApplicationData hold. One starts from a user made by Journey and switches on biometrics. One has
 * a wrong OTP refused and a resent one accepted. Each test uses its own mobile number, and
 * otpSentTo matches the exact number, so no test can pick up another's code.
 */
package com.talvaren.android.activity.new_onboarding;

import static com.talvaren.android.activity.new_onboarding.Phone.keypad;
import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static com.talvaren.android.activity.new_onboarding.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signup.ConfirmPassCodeFragment;
import com.talvaren.android.activity.new_onboarding.signup.EnableBiometricFragment;
import com.talvaren.android.activity.new_onboarding.kyc.QuickKycFragment;
import com.talvaren.android.activity.new_onboarding.signup.OtherDetailsFragment;
import com.talvaren.android.activity.new_onboarding.signup.PersonalDetailsFragment;
import com.talvaren.android.activity.new_onboarding.signup.SignUpDoneFragment;
import com.talvaren.android.activity.new_onboarding.signup.SetPasscodeFragment;
import com.talvaren.android.activity.startup.onboarding.BiometricsActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;

import prefs.PrefKeys;
import prefs.PrefsUtil;

import stubs.backend.StubBackend;

/**
 * A new person signs up: name, mobile and terms, the OTP from the SMS (a mistyped one refused, a new one sent), a
 * passcode typed twice, then on to details; biometric login is switched on with a fingerprint.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignUpTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void signUpWithTheOtpAndAPasscode() {
        String number = "9080002001";
        // Phone.signUp clears any user config before building the activity and returns only once
        // the OTP screen shows.
        OnboardingMainActivity activity = Phone.signUp(backend, "Asha Rao", number);
        // the sign-up answer is kept for the bank's screens and the transfer abroad: no bank account linked yet
        assertFalse(ApplicationData.instance.getSignUpResponse().getData().getYesBankDetails().isAccountLinked());
        Phone.enterOtp(activity, Phone.otpSentTo(backend, number));

        SetPasscodeFragment passcode = screen(activity, SetPasscodeFragment.class);
        // The same four digits go into both keypads; the backend's stored passcode is checked
        // against them at the end.
        keypad(passcode.requireView(), "2580");
        ConfirmPassCodeFragment confirm = screen(activity, ConfirmPassCodeFragment.class);
        keypad(confirm.requireView(), "2580");

        EnableBiometricFragment biometric = screen(activity, EnableBiometricFragment.class);
        // Biometrics are skipped here; enabling them is the second test's subject.
        tap(biometric.requireView().findViewById(R.id.tvSkip));
        PersonalDetailsFragment details = screen(activity, PersonalDetailsFragment.class);
        View form = details.requireView();
        // tapRow waits for the row's view holder to exist, since the list's rows may not be laid
        // out yet.
        Phone.tapRow(form.findViewById(R.id.recyclerTitle), 0, R.id.cardMain);
        type(form.findViewById(R.id.edPlaceOfBirth), "Pune");
        Phone.tapRow(form.findViewById(R.id.recyclerGender), 1, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerMaritalStatus), 0, R.id.cardMain);
        androidx.recyclerview.widget.RecyclerView marital = form.findViewById(R.id.recyclerMaritalStatus);
        assertEquals("Single", Phone.text(marital.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)));
        Phone.tapRow(form.findViewById(R.id.recyclerMotherTitle), 0, R.id.cardMain);
        type(form.findViewById(R.id.edMotherName), "Meera Rao");
        tap(form.findViewById(R.id.buttonProceed));
        // a woman addressed as Mr is the code's own mistake to catch
        assertEquals(activity.getString(R.string.please_select_gender_salutation), Phone.text(form.findViewById(R.id.tvTitleError)));
        // Choosing the title in row 2 instead lets the second Proceed reach the other-details
        // screen.
        Phone.tapRow(form.findViewById(R.id.recyclerTitle), 2, R.id.cardMain);
        tap(form.findViewById(R.id.buttonProceed));

        OtherDetailsFragment other = screen(activity, OtherDetailsFragment.class);
        form = other.requireView();
        Phone.tapRow(form.findViewById(R.id.recyclerEducationQualification), 0, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerLiving), 0, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerEmployeeWith), 0, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerAnnualIncome), 1, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerSourceOfFunds), 0, R.id.cardMain);
        // Both NO cards are tapped, along with one row from each list, before Proceed.
        tap(form.findViewById(R.id.cardFinraNO));
        tap(form.findViewById(R.id.cardDirectorNO));
        tap(form.findViewById(R.id.buttonProceed));

        SignUpDoneFragment done = screen(activity, SignUpDoneFragment.class);
        tap(done.requireView().findViewById(R.id.buttonSignUp));
        // Waiting for the KYC screen means the backend's record is read only after the flow has
        // reached its end.
        screen(activity, QuickKycFragment.class);

        StubBackend.User user = backend.userByMobile(number);
        assertEquals("Asha Rao", user.name);
        assertEquals("2580", user.passcode);
        // The token the app kept matches the one the backend issued to this number.
        assertEquals(user.accessToken, ApplicationData.instance.getAccessToken());
        activity.finish();
    }

    @Test
    public void biometricLoginIsSwitchedOnWithAFingerprint() {
        // Signed up over HTTP and signed in, so the activity opens straight at the biometric
        // offer, as the next wait expects.
        Journey journey = Journey.signedUp(backend, "9080002002", "Vivek Rao").signedIn();
        ApplicationData app = ApplicationData.instance;
        PhoneHost.enrolFinger(app);
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new android.content.Intent(app, OnboardingMainActivity.class)).setup().get();
        tap(screen(activity, EnableBiometricFragment.class).requireView().findViewById(R.id.buttonSignUp));

        // Robolectric records the started intent rather than launching it, so the test builds
        // BiometricsActivity from it, and after the prompt finishes, passes its result code and
        // intent back with receiveResult.
        android.content.Intent ask = Phone.waitForStartForResult(activity);
        BiometricsActivity prompt = Robolectric.buildActivity(BiometricsActivity.class, ask).setup().get();
        // The touch comes only once the prompt is showing; then the wait runs until the prompt
        // activity is finishing, when its result has been set.
        Phone.waitFor("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        PhoneHost.touch();
        Phone.waitFor("the prompt's answer", prompt::isFinishing);
        shadowOf(activity).receiveResult(ask, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());

        screen(activity, QuickKycFragment.class);
        // Biometric login must be on in both places: the user config the backend returns and the
        // app's local preference.
        assertEquals(Boolean.TRUE, journey.get("v2/get_user_config/").getAsJsonObject("data").get("biometric").getAsBoolean());
        assertEquals(Boolean.TRUE, PrefsUtil.getPref(app, false, PrefKeys.IS_BIO_METRIC_ENABLED));
        activity.finish();
    }

    @Test
    public void aMistypedOtpIsRefusedAndANewOneIsSent() {
        String number = "9080002003";
        OnboardingMainActivity activity = Phone.signUp(backend, "Nikhil Bose", number);
        String sent = Phone.otpSentTo(backend, number);
        // Types an OTP sure to differ from the sent one: 222222 if 111111 was sent, otherwise
        // 111111.
        Phone.enterOtp(activity, sent.equals("111111") ? "222222" : "111111");
        // the backend's own message for it
        Phone.waitFor("the OTP refused", () -> Phone.shows(activity, "Incorrect OTP entered, please try again."));
        // once the countdown is over, a new OTP is sent, and it is the one that counts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(90));
        // Counted before the resend tap, so the wait below can tell that a new message has
        // arrived.
        int messages = backend.messages().size();
        tap(activity.findViewById(R.id.otp));
        Phone.waitFor("the new OTP", () -> backend.messages().size() > messages);
        // otpSentTo scans from the newest message, so this is the resent code, not the first one
        // that was sent.
        Phone.enterOtp(activity, Phone.otpSentTo(backend, number));
        // Reaching the passcode screen shows the second code was accepted.
        screen(activity, SetPasscodeFragment.class);
        activity.finish();
    }
}
