/*
 * Checks a returning sign-up. The stub backend is first given a user whose mobile number is
 * verified, and then sign-up runs again up to the OTP. The checklist fragment then lists the
 * steps, and its proceed button leads to setting the passcode.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A person who left sign-up before setting a passcode signs up again: the checklist shows what is done, then the passcode. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DistributorSignUpTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void aReturningPersonSeesTheChecklistThenSetsThePasscode() {
        String number = "9080013001";
        // The backend already holds this number as verified before the app is opened, so the
        // checklist starts with that step done.
        Journey.mobileVerified(backend, number, "Salim Khan");
        OnboardingMainActivity activity = Phone.signUp(backend, "Salim Khan", number);
        // The OTP is the one the stub backend sent to this number.
        Phone.enterOtp(activity, Phone.otpSentTo(backend, number));

        DistributorSignUpFragment checklist = screen(activity, DistributorSignUpFragment.class);
        RecyclerView rows = checklist.requireView().findViewById(R.id.recyclerTitle);
        // Waits until row 3 is bound, so rows 0 to 3 can all be read below.
        Phone.waitFor("the checklist", () -> rows.findViewHolderForAdapterPosition(3) != null);
        // The first row's text is the mobile-verified string formatted with a masked number that
        // keeps the first two and last two digits of 9080013001.
        assertEquals(activity.getString(R.string.mobile_has_been_verified, "90XXXXXXX01"),
                Phone.text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_desc)));
        // Row 2 must be the passcode step and row 3 the e-mail step.
        assertEquals(activity.getString(R.string.passcode_verification), Phone.text(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title)));
        assertEquals(activity.getString(R.string.email_id_verification), Phone.text(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title)));
        // Proceeding from the checklist must open the passcode fragment in the same activity.
        tap(checklist.requireView().findViewById(R.id.buttonProceed));
        screen(activity, SetPasscodeFragment.class);
        activity.finish();
    }
}
