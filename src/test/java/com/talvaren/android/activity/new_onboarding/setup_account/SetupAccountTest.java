/*
 * Tests the steps after e-KYC under Robolectric with a paused looper: terms, address from Aadhaar,
 * nominee, guardian, review, account opening, the bank's refusal and the video KYC call. Each test
 * builds its user's state in the shared stub backend with Journey, opens OnboardingMainActivity
 * through onboarding(), then jumps to its step with navigateToScreen. PhoneHost.newProcess runs
 * before and after every test so no screen or manager from another test stays live. Screens
 * started as activities are read from the recorded intent and built by hand; some checks read the
 * KYC requests the stub received, taking the last matching one.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.BannerMessageBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.KycDoneFragment;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.new_onboarding.setup_account_ntb.AddressDetailsFragment;
import com.talvaren.android.activity.new_onboarding.signup.EnableBiometricFragment;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** After e-KYC a person with a verified e-mail accepts the account terms and confirms the address Aadhaar gave; the nominee is next. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetupAccountTest {
    /**
     * Set once for the class; each test uses its own mobile number so its records in the stub stay
     * apart.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before any test so Journey can create users in it.
        backend = PhoneHost.backend();
    }

    /**
     * Each test starts in a new process: an earlier test's screens left listening to the app's managers (the home to
     * the card rate, top picks and user config, a guardian screen to the KYC components) would act for its user.
     */
    @Before
    @After
    public void newProcess() {
        // Annotated both before and after, so a test starts fresh even when the previous one
        // failed part way.
        PhoneHost.newProcess();
    }

    @Test
    public void theTermsThenTheAddressFromAadhaar() {
        // PAN, Aadhaar and email are already verified, so the KYC-done screen can be reached
        // directly.
        Journey.signedUp(backend, "9080011001", "Arjun Nair").panVerified().aadhaarVerified().emailVerified("arjun.nair@mail.example").signedIn();
        OnboardingMainActivity activity = onboarding();
        // the Aadhaar OTP screen's answer: e-KYC done
        Bundle done = new Bundle();
        // Tells the done screen which check finished; the key is the same one the Aadhaar screen's
        // arguments use.
        done.putString("screenType", "aadhaar_verification");
        activity.navigateToScreen("kyc_done_screen", done);
        tap(screen(activity, KycDoneFragment.class).requireView().findViewById(R.id.buttonProceedSetupAc));

        QuickSetupAccountFragment terms = screen(activity, QuickSetupAccountFragment.class);
        // The terms box is ticked before create; the create button is the way to the address step.
        tap(terms.requireView().findViewById(R.id.termsCheckBox));
        tap(terms.requireView().findViewById(R.id.btnCreateAccounts));

        AddressDetailsFragment address = screen(activity, AddressDetailsFragment.class);
        View form = address.requireView();
        // The city fills in after the screen loads, so the wait ends once it is not empty and the
        // value is then checked.
        Phone.waitFor("the address from Aadhaar", () -> !((CustomEditText) form.findViewById(R.id.edCity)).getText().isEmpty());
        assertEquals("Pune", ((CustomEditText) form.findViewById(R.id.edCity)).getText());
        // a screen that loaded shows no error state (no Retry button between the address and the residence type)
        assertEquals(View.GONE, form.findViewById(R.id.layoutSomethingWrongReload).getVisibility());
        // A fresh fix is pushed before a proceed tap; the helper builds the same GPS fix each
        // time.
        simulateLocation(activity);
        // the residence type must be chosen: the code's own message
        tap(form.findViewById(R.id.btnProceed));
        // Proceeding without a residence type shows the resource's own message in the type's error
        // view.
        assertEquals(activity.getString(R.string.valid_resident_type), Phone.text(form.findViewById(R.id.tvSelectionAddressTypeError)));
        // Row 1 of the residence types is chosen, tapping the row's card view.
        Phone.tapRow(form.findViewById(R.id.rvSelectionAddressType), 1, R.id.cardMain);
        tap(form.findViewById(R.id.btnProceed));

        // Reaching the nominee screen is the test's last check.
        screen(activity, NomineeDetailsFragment2.class);
        activity.finish();
    }

    @Test
    public void anAdultNomineeThenTheAccountIsOpened() {
        // The address is confirmed too, so the test can start at the nominee step.
        Journey journey = Journey.signedUp(backend, "9080011002", "Kavya Menon").panVerified().aadhaarVerified()
                .emailVerified("kavya.menon@mail.example").addressConfirmed().signedIn();
        OnboardingMainActivity activity = onboarding();
        // the address screen's answer: the nominee is next
        activity.navigateToScreen("nominee_screen", new Bundle());
        NomineeDetailsFragment2 nominee = screen(activity, NomineeDetailsFragment2.class);
        View form = nominee.requireView();
        // a father born after the person is refused; the person then picks Spouse a moment later
        Phone.tapRow(form.findViewById(R.id.recyclerRelationAccountHolder), 1, R.id.cardMain);
        pickDate(form.findViewById(R.id.edNomineeDOB), 2000, 0, 1);
        tap(form.findViewById(R.id.buttonProceed));
        assertEquals("A parent, grandparent or parent-in-law nominee must be more than 18 years older than you", Phone.text(form.findViewById(R.id.edNomineeDOB).findViewById(R.id.tvEditTextError)));
        // Advances the paused main looper's clock by one second so work the refusal posted with a
        // delay runs before the next relation is picked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Phone.tapRow(form.findViewById(R.id.recyclerRelationAccountHolder), 0, R.id.cardMain);
        Phone.type(form.findViewById(R.id.edNomineeName), "Rohan Menon");
        // the date of birth, picked on the calendar
        pickDate(form.findViewById(R.id.edNomineeDOB), 1988, 6, 14);
        tap(form.findViewById(R.id.buttonProceed));

        NomineeDetailsFragment contact = screen(activity, NomineeDetailsFragment.class);
        View details = contact.requireView();
        simulateLocation(activity);
        // Ticking the box copies the person's own address into the nominee form; the wait below
        // ends once the city is filled.
        tap(details.findViewById(R.id.nominee_address_check_box));
        Phone.waitFor("my address as the nominee's", () -> !((CustomEditText) details.findViewById(R.id.edCity)).getText().isEmpty());
        Phone.type(details.findViewById(R.id.edNomineeMobileNumber), "9876501234");
        Phone.type(details.findViewById(R.id.edNomineeEmailID), "rohan.menon@mail.example");
        tap(details.findViewById(R.id.buttonProceed));

        AccountReviewFragment review = screen(activity, AccountReviewFragment.class);
        // The review fills in after a call, so the wait ends on the nominee name before other
        // values are read.
        Phone.waitFor("the details to review", () -> Phone.text(review.requireView().findViewById(R.id.tv_nominee_name_value)).equals("Rohan Menon"));
        assertEquals("Pune", Phone.text(review.requireView().findViewById(R.id.tv_city_value)));
        assertEquals("Salaried", Phone.text(review.requireView().findViewById(R.id.tv_occupation_type_value)));
        // the other details' View all: who employs the person, the income and the source of funds chosen
        tap(review.requireView().findViewById(R.id.tvViewMoreOtherPersonalDetails));
        // These values appear only after the View all tap above.
        assertEquals("Private sector", Phone.text(review.requireView().findViewById(R.id.tv_type_of_company_value)));
        assertEquals("5 - 10 lakh", Phone.text(review.requireView().findViewById(R.id.tv_annual_income_value)));
        assertEquals("Salary", Phone.text(review.requireView().findViewById(R.id.tv_source_of_income_value)));
        simulateLocation(activity);
        tap(review.requireView().findViewById(R.id.buttonProceed));

        // the bank opens the savings account: its customer id and the application's reference are shown
        Intent opened = Phone.waitForStart(activity);
        assertEquals(AccountSuccessActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the recorded intent so its extras carry the customer id.
        AccountSuccessActivity success = Robolectric.buildActivity(AccountSuccessActivity.class, opened).setup().get();
        // The id shown must equal the stub bank's customer id for this mobile.
        assertEquals(backend.partnerBank().customer(journey.user().mobile).customerId, Phone.text(success.findViewById(R.id.tvCustomerId)));
        success.finish();
        // Matches the raw body text for the nominee screen type with this user's token; reduce
        // keeps the last such request.
        StubBackend.Received sent = backend.received().stream().filter(r -> r.path.equals("v1/yes_bank_kyc/") && r.token.equals(journey.user().accessToken)
                && r.body.toString().contains("\"screen_type\":\"nominee_details\"")).reduce((a, b) -> b).get();
        // The whole body is the failure message so a mismatch shows what was sent; the date goes
        // out as year-month-day with the month one above the picker's.
        assertEquals(sent.body.toString(), "\"1988-07-14\"", String.valueOf(sent.body.getAsJsonObject().getAsJsonObject("data").get("dateOfBirth")));
        activity.finish();
    }

    @Test
    public void aMinorNomineeWithAnAdultGuardian() {
        Journey journey = Journey.signedUp(backend, "9080011004", "Rekha Joshi").panVerified().aadhaarVerified()
                .emailVerified("rekha.joshi@mail.example").addressConfirmed().signedIn();
        OnboardingMainActivity activity = onboarding();
        activity.navigateToScreen("nominee_screen", new Bundle());
        View form = screen(activity, NomineeDetailsFragment2.class).requireView();
        Phone.type(form.findViewById(R.id.edNomineeName), "Aarav Joshi");
        // Row 3 with a recent birth year makes the nominee a minor, which leads to the guardian
        // screen after the contact step.
        Phone.tapRow(form.findViewById(R.id.recyclerRelationAccountHolder), 3, R.id.cardMain);
        pickDate(form.findViewById(R.id.edNomineeDOB), 2016, 2, 10);
        tap(form.findViewById(R.id.buttonProceed));
        View contact = screen(activity, NomineeDetailsFragment.class).requireView();
        simulateLocation(activity);
        tap(contact.findViewById(R.id.nominee_address_check_box));
        Phone.waitFor("my address as the nominee's", () -> !((CustomEditText) contact.findViewById(R.id.edCity)).getText().isEmpty());
        Phone.type(contact.findViewById(R.id.edNomineeMobileNumber), "9876501235");
        Phone.type(contact.findViewById(R.id.edNomineeEmailID), "rekha.joshi@mail.example");
        tap(contact.findViewById(R.id.buttonProceed));

        // a minor's guardian: a guardian born less than 18 years ago is the code's own mistake to catch
        View guardian = screen(activity, GuardianDetailsFragment.class).requireView();
        Phone.type(guardian.findViewById(R.id.edGuardianName), "Vikram Joshi");
        Phone.tapRow(guardian.findViewById(R.id.recyclerRelationNominee), 0, R.id.cardMain);
        // A birth year fewer than 18 years back is refused with the guardian-can't-be-minor
        // message, and the screen stays for a second try.
        pickDate(guardian.findViewById(R.id.edGuardianDOB), 2010, 0, 5);
        tap(guardian.findViewById(R.id.buttonProceed));
        assertEquals(activity.getString(R.string.guardian_can_not_be_minor), Phone.text(guardian.findViewById(R.id.edGuardianDOB).findViewById(R.id.tvEditTextError)));
        // A birth year far enough back passes, and proceed moves on.
        pickDate(guardian.findViewById(R.id.edGuardianDOB), 1982, 4, 20);
        tap(guardian.findViewById(R.id.buttonProceed));

        // the guardian's address: the PIN code gives the city, an unknown one is refused
        View address = screen(activity, NomineeAddressFragment.class).requireView();
        simulateLocation(activity);
        Phone.type(address.findViewById(R.id.edAddressLine1), "12 MG Road Camp");
        Phone.type(address.findViewById(R.id.edPinCode), "411999");
        CustomEditText pin = address.findViewById(R.id.edPinCode);
        // The error text appears once the stub has answered for the unknown PIN code.
        Phone.waitFor("the PIN code refused", () -> activity.getString(R.string.invalid_pin).equals(pin.getErrorText()));
        // Retyping the same field clears the refused code; the wait below ends when the city
        // matches.
        Phone.type(pin, "411001");
        Phone.waitFor("the city of the PIN code", () -> "Pune".equals(((CustomEditText) address.findViewById(R.id.edCity)).getText()));
        Phone.type(address.findViewById(R.id.edNomineeMobileNumber), "9876501236");
        Phone.type(address.findViewById(R.id.edNomineePhoneNumber), "9876501237");
        Phone.type(address.findViewById(R.id.edNomineeEmailID), "vikram.joshi@mail.example");
        tap(address.findViewById(R.id.buttonProceed));

        // Reaching the review means the guardian's address was accepted.
        screen(activity, AccountReviewFragment.class);
        StubBackend.Received sent = backend.received().stream().filter(r -> r.path.equals("v1/yes_bank_kyc/") && r.token.equals(journey.user().accessToken)
                && r.body.toString().contains("\"screen_type\":\"nominee_details\"")).reduce((a, b) -> b).get();
        // The guardian's details sit under data in the last nominee request.
        com.google.gson.JsonObject sentGuardian = sent.body.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("guardianDetails");
        assertEquals(sent.body.toString(), "Vikram Joshi", sentGuardian.get("guardianName").getAsString());
        // The PIN sent is the second one typed, not the refused one.
        assertEquals("411001", sentGuardian.get("zipCode").getAsString());
        activity.finish();
    }

    /** The onboarding screens as the app opens them for the stored user, with the location allowed; biometrics first. */
    private static OnboardingMainActivity onboarding() {
        // Only location is granted; the tests here don't need the SIM or camera permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        // Waits for the biometric screen and leaves it showing; each test then moves on by
        // navigating by name.
        screen(activity, EnableBiometricFragment.class);
        return activity;
    }

    /** Picks a date on the calendar the field's icon opens. */
    private static void pickDate(View field, int year, int month, int day) {
        // The field's icon opens the date dialog, then read as the latest dialog Robolectric saw.
        tap(field.findViewById(R.id.ivShowHideIcon));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as the callers pass it.
        picker.updateDate(year, month, day);
        PhoneHost.tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Runs the work the positive button posted so the field shows the date before the caller
        // taps on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theBankRefusesAnAccountToOneOfItsCustomers() throws Exception {
        // The address is confirmed so the nominee step can be skipped straight to the review.
        Journey journey = Journey.signedUp(backend, "9080011005", "Sunil Pillai").panVerified().aadhaarVerified()
                .emailVerified("sunil.pillai@mail.example").addressConfirmed().signedIn();
        // meanwhile the person opened an account at the bank's branch with this mobile number
        backend.partnerBank().customer(journey.user().mobile);
        OnboardingMainActivity activity = onboarding();
        // the address screen's answer: the nominee is next, and the person skips it
        activity.navigateToScreen("nominee_screen", new Bundle());
        NomineeDetailsFragment2 nominee = screen(activity, NomineeDetailsFragment2.class);
        simulateLocation(activity);
        // Skipping opens a sheet as a child fragment of the nominee screen, not of the activity.
        tap(nominee.requireView().findViewById(R.id.tvSkipNominee));
        Phone.waitFor("the skip sheet", () -> nominee.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null));
        // The first child fragment is taken as the skip sheet; its submit confirms the skip.
        tap(nominee.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.buttonSubmit));
        View review = screen(activity, AccountReviewFragment.class).requireView();
        // The review waits for the city before proceed, so the tap comes after its data loaded.
        Phone.waitFor("the details to review", () -> Phone.text(review.findViewById(R.id.tv_city_value)).equals("Pune"));
        simulateLocation(activity);
        tap(review.findViewById(R.id.buttonProceed));

        // the bank refuses a second account: the failure screen replaces the review
        Intent failed = Phone.waitForStart(activity);
        assertEquals(AccountCreationFailedActivity.class.getName(), failed.getComponent().getClassName());
        // The onboarding activity is finishing, so the failure screen replaces it rather than
        // sitting on top.
        assertTrue(activity.isFinishing());
        AccountCreationFailedActivity screen = Robolectric.buildActivity(AccountCreationFailedActivity.class, failed).setup().get();
        // The failure screen shows the complete button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnCompleteRisk).getVisibility());

        // completing it later: the home's red banner tells of the failure, and its sheet leads to support
        tap(screen.findViewById(R.id.tvCompleteLater));
        // The home is built from the intent the failure screen started after complete later.
        CommonOnBoardingActivity home = Robolectric.buildActivity(
                CommonOnBoardingActivity.class, Phone.waitForStart(screen)).setup().get();
        // The banner is looked up by its text from resources.
        String failedBanner = home.getString(R.string.banner_account_creation_failed);
        // the banners scroll sideways: the account's comes after the published ones
        tap(HomeSession.banner(home, failedBanner));
        // orElseThrow turns a missing sheet into a plain assertion failure.
        Fragment sheet = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BannerMessageBottomSheet)
                .findFirst().orElseThrow(() -> new AssertionError("no failure sheet"));
        // The sheet's button leads to the support screen.
        tap(sheet.requireView().findViewById(R.id.btnCompleteRisk));
        assertEquals(SupportActivity.class.getName(),
                Phone.waitForStart(home).getComponent().getClassName());
        home.finish();
    }

    @Test
    public void theVideoKycCallOpensOnceTheAccountIsOpen() {
        // The account is already open in the stub, so the success screen is the start.
        Journey journey = Journey.signedUp(backend, "9080011003", "Irfan Shaikh").panVerified().aadhaarVerified()
                .emailVerified("irfan.shaikh@mail.example").addressConfirmed().accountOpened().signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // the account-opened screen as the review starts it
        AccountSuccessActivity success = Robolectric.buildActivity(AccountSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSuccessActivity.class)
                        .putExtra("customerID", backend.partnerBank().customer(journey.user().mobile).customerId)).setup().get();
        // The continue button starts the video KYC screen; its recorded intent is built next.
        tap(success.findViewById(R.id.btnContinueToVKYC));
        Intent next = Phone.waitForStart(success);
        VKYCActivity vkyc = Robolectric.buildActivity(VKYCActivity.class, next).setup().get();
        // A fresh fix is pushed before continue, as on the other screens.
        simulateLocation(vkyc);
        // the terms must be accepted first: the screen says so
        tap(vkyc.findViewById(R.id.btnContinueToVKYC));
        // Continuing before the terms are accepted only shows this toast.
        assertEquals(vkyc.getString(R.string.please_accept_terms), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(vkyc.findViewById(R.id.termsCheckBox));
        tap(vkyc.findViewById(R.id.btnContinueToVKYC));

        Intent status = Phone.waitForStart(vkyc);
        // After the terms the status screen is started; its intent carries the call's url extra.
        assertEquals(UpdateVKYCStausActivity.class.getName(), status.getComponent().getClassName());
        UpdateVKYCStausActivity updating = Robolectric.buildActivity(UpdateVKYCStausActivity.class, status).setup().get();
        // the call with the bank's agent opens in the phone's browser
        Intent[] call = new Intent[1];
        // Each getNextStartedActivity call takes one intent off the queue, so the wait drops
        // started intents until one is ACTION_VIEW.
        Phone.waitFor("the call opened", () -> (call[0] = shadowOf(updating).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(call[0].getAction()));
        // The opened data must be the url the status screen was given.
        assertEquals(status.getStringExtra("url"), call[0].getDataString());
        updating.finish();
    }

    /**
     * Builds a GPS fix with the current wall time, an elapsed-realtime stamp and a small accuracy,
     * and pushes it to the activity's shadow LocationManager; called before the taps that send a
     * form.
     */
    private static void simulateLocation(android.app.Activity activity) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(10f);
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
    }
}
