package com.talvaren.android.activity.new_onboarding;

import static com.talvaren.android.activity.new_onboarding.Phone.keypad;
import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static com.talvaren.android.activity.new_onboarding.Phone.type;
import static org.junit.Assert.assertEquals;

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
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A new person signs up: name, mobile and terms, the OTP from the SMS, a passcode typed twice, then on to details. */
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
        OnboardingMainActivity activity = Phone.signUp(backend, "Asha Rao", number);

        SetPasscodeFragment passcode = screen(activity, SetPasscodeFragment.class);
        keypad(passcode.requireView(), "2580");
        ConfirmPassCodeFragment confirm = screen(activity, ConfirmPassCodeFragment.class);
        keypad(confirm.requireView(), "2580");

        EnableBiometricFragment biometric = screen(activity, EnableBiometricFragment.class);
        tap(biometric.requireView().findViewById(R.id.tvSkip));
        PersonalDetailsFragment details = screen(activity, PersonalDetailsFragment.class);
        View form = details.requireView();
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
        Phone.tapRow(form.findViewById(R.id.recyclerTitle), 2, R.id.cardMain);
        tap(form.findViewById(R.id.buttonProceed));

        OtherDetailsFragment other = screen(activity, OtherDetailsFragment.class);
        form = other.requireView();
        Phone.tapRow(form.findViewById(R.id.recyclerEducationQualification), 0, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerLiving), 0, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerEmployeeWith), 0, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerAnnualIncome), 1, R.id.cardMain);
        Phone.tapRow(form.findViewById(R.id.recyclerSourceOfFunds), 0, R.id.cardMain);
        tap(form.findViewById(R.id.cardFinraNO));
        tap(form.findViewById(R.id.cardDirectorNO));
        tap(form.findViewById(R.id.buttonProceed));

        SignUpDoneFragment done = screen(activity, SignUpDoneFragment.class);
        tap(done.requireView().findViewById(R.id.buttonSignUp));
        screen(activity, QuickKycFragment.class);

        StubBackend.User user = backend.userByMobile(number);
        assertEquals("Asha Rao", user.name);
        assertEquals("2580", user.passcode);
        assertEquals(user.accessToken, ApplicationData.instance.getAccessToken());
        activity.finish();
    }
}
