package com.talvaren.android.activity.new_onboarding.signup;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.kyc.GoogleEmailVerifyFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.QuickSetupAccountFragment;
import com.talvaren.android.activity.new_onboarding.setup_account_ntb.AddressDetailsFragment;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * A person who gave a mistyped e-mail address waits on the verification screen, changes the address on its sheet and
 * opens the link sent to the new one: the screen sees the address verified and moves on to the address step. Without an
 * address, the account terms lead to Google: One Tap signs in with the account of the address typed, which is sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EmailVerificationTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theAddressIsChangedAndItsLinkOpened() {
        Journey journey = Journey.signedUp(backend, "9080012001", "Neha Joshi").panVerified().aadhaarVerified();
        journey.post("v2/update_email/", "{\"email\":\"neha.joshi@mail.exmple\"}");
        journey.signedIn();
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        screen(activity, EnableBiometricFragment.class);
        // the e-mail screen's answer once an address is given for a new-to-bank account
        Bundle flow = new Bundle();
        flow.putString("flowType", "NTB");
        activity.navigateToScreen("verify_email_screen", flow);
        VerifyEmailFragment waiting = screen(activity, VerifyEmailFragment.class);

        tap(waiting.requireView().findViewById(R.id.tvUpdateEmail));
        Phone.waitFor("the change e-mail sheet", () -> waiting.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment
                && ((DialogFragment) f).getDialog() != null));
        DialogFragment sheet = (DialogFragment) waiting.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get();
        Phone.type(sheet.getDialog().findViewById(R.id.edEmailId), "neha.joshi@mail.example");
        tap(sheet.getDialog().findViewById(R.id.buttonSubmit));

        Phone.waitFor("the link sent to the new address", () -> backend.messages().stream().anyMatch(m -> m.startsWith("[message to neha.joshi@mail.example]")));
        Journey.openEmailLink(backend, "neha.joshi@mail.example");
        screen(activity, AddressDetailsFragment.class);
        assertEquals("neha.joshi@mail.example", journey.user().email);
        activity.finish();
    }

    @Test
    public void withoutAVerifiedAddressTheTermsLeadToGoogleThenToTypingIt() {
        Journey.signedUp(backend, "9080012002", "Tara Iyer").panVerified().aadhaarVerified().signedIn();
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        screen(activity, EnableBiometricFragment.class);
        // e-KYC done: the account terms
        activity.navigateToScreen("quick_setup_screen", new Bundle());
        android.view.View terms = screen(activity, QuickSetupAccountFragment.class).requireView();
        tap(terms.findViewById(R.id.termsCheckBox));
        tap(terms.findViewById(R.id.btnCreateAccounts));

        // the address is not verified: verify it with Google, or type it
        tap(screen(activity, GoogleEmailVerifyFragment.class).requireView().findViewById(R.id.tvUpdateEmail));
        CustomEditText email = screen(activity, com.talvaren.android.activity.new_onboarding.kyc.VerifyEmailFragment.class).requireView()
                .findViewById(R.id.edEmailId);
        Phone.type(email, "tara.iyer@mail");
        tap(activity.findViewById(R.id.buttonSignUp));
        assertEquals(activity.getString(R.string.validation_email), email.getErrorText());
        Phone.type(email, "tara.iyer@mail.example");
        tap(activity.findViewById(R.id.buttonSignUp));
        // a well-formed address goes to Google's One Tap: its account chooser answers with that account
        Phone.waitFor("Google's account chooser", () -> shadowOf(activity).getLastIntentSenderRequest() != null);
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("tara.iyer@mail.example")));

        // signed in with Google, the address goes to the backend, which sends its link
        screen(activity, VerifyEmailFragment.class);
        assertEquals("tara.iyer@mail.example", backend.received().stream().filter(r -> r.path.equals("v2/update_email/"))
                .reduce((a, b) -> b).get().body.getAsJsonObject().get("email").getAsString());
        activity.finish();
    }
}
