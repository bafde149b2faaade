/*
 * Drives the onboarding activity under Robolectric, with a paused looper, against one stub backend
 * to check the path of a person the partner bank already knows. Each test registers its user in
 * the stub with Journey and the stub bank, builds OnboardingMainActivity and moves on by tapping
 * views that Phone.screen and the sheet helper wait for. linkingAccounts jumps by name to the
 * premier terms screen and accepts both terms, leaving two tests at the MPIN sheet. The binding
 * test instead builds NTBBindingActivity itself and answers each SDK screen in turn. Checks read
 * started intents, toasts, the app's stored config and the requests the stub recorded.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.DecipherInfoActivity;
import com.melvebex.GetCustomerConsentActivity;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SdkScreens;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.SimBinding.CreateMPinActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.NTBBindingActivity;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.AadhaarVerificationFragment;
import com.talvaren.android.activity.new_onboarding.signup.EnableBiometricFragment;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/**
 * A customer of the bank signs up: the bank has their Aadhaar on record, so its photos and number finish the e-KYC; the
 * premier screen's terms, then "continue" with the MPIN the customer has leads to binding the phone's SIM, and once
 * it is bound the accounts are set; the binding screen shows the account the customer holds (no new customer's details to
 * open); one without an MPIN creates it in the bank's app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PremierExperienceTest {
    /**
     * Set once for the class and shared by every test; each test uses its own mobile number so the
     * users and bank customers it registers stay apart from another test's.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before the first test so the Journey helpers can create users in the stub before
        // any activity is built.
        backend = PhoneHost.backend();
    }

    @Test
    public void theBanksCustomerBindsTheSimAfterThePremierTerms() {
        String mobile = "9080014001";
        // The number is made a customer of the stub bank before sign-up, so the flow below takes
        // the existing-customer path.
        backend.partnerBank().customer(mobile);
        // Aadhaar is left unverified here, unlike the setup tests, because this test goes through
        // the e-KYC screen itself.
        Journey journey = Journey.signedUp(backend, mobile, "Farhan Qureshi").emailVerified("farhan.qureshi@mail.example").panVerified().signedIn();
        // Granted on the application before any activity exists, so every later screen that checks
        // these permissions finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE);
        // Stored on the shared ApplicationData singleton before the activity is built, so it is
        // already present when the activity starts.
        ApplicationData.instance.setDeepLinkUrl(Uri.parse("https://talvaren.page.link/aadharVerification"));
        // setup() takes the activity through create, start and resume so its first fragment can be
        // found.
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        // screen waits until the biometric fragment shows; skipping it is the way forward to the
        // next step.
        tap(screen(activity, EnableBiometricFragment.class).requireView().findViewById(R.id.tvSkip));
        AadhaarVerificationFragment aadhaar = screen(activity, AadhaarVerificationFragment.class);
        // This screen type is the upload form with front and back photo fields; the same string is
        // looked for in the KYC request body below.
        assertEquals("etb_aadhaar_upload", aadhaar.requireArguments().getString("screenType"));
        View form = aadhaar.requireView();
        // A GPS fix with the current time, an elapsed-realtime stamp and a small accuracy, pushed
        // to the shadow LocationManager so a location read during the upload gets a fresh value.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(10f);
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        Phone.pickPhoto(activity, form.findViewById(R.id.imgFront), "etb-front.jpg");
        // The back photo is picked only once the front shows as selected, so the two picks don't
        // overlap.
        Phone.waitFor("the front photo", () -> form.findViewById(R.id.imgSelectedAadhaarFront).getVisibility() == View.VISIBLE);
        Phone.pickPhoto(activity, form.findViewById(R.id.imgBack), "etb-back.jpg");
        // Ends only when a KYC request with this user's token and the upload screen type has
        // reached the stub and the progress bar is hidden again, so the verify button is tapped
        // after the form finished its call.
        Phone.waitFor("the card read by the bank", () -> backend.received().stream().anyMatch(r -> r.path.equals("v1/yes_bank_kyc/")
                && r.token.equals(journey.user().accessToken) && r.body.toString().contains("etb_aadhaar_upload"))
                && form.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        tap(form.findViewById(R.id.buttonVerifyAadhaarOtp));

        // the premier screen: both terms must be accepted
        PremierExperienceFragment premier = screen(activity, PremierExperienceFragment.class);
        View terms = premier.requireView();
        // Tapped with neither box ticked: only the please-accept-terms toast appears and the same
        // screen stays, so its view is reused below.
        tap(terms.findViewById(R.id.btnLinkAccounts));
        assertEquals(activity.getString(R.string.please_accept_terms), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Both boxes are ticked before the second tap; a single box is not tried here.
        tap(terms.findViewById(R.id.checkBoxAppreciateBank));
        tap(terms.findViewById(R.id.checkBoxDriveWealthTC));
        tap(terms.findViewById(R.id.btnLinkAccounts));

        // the MPIN sheet: continue with the MPIN the customer has, then the SIM and the consent to bind it
        tap(sheet(activity).requireView().findViewById(R.id.btnSecondary));
        // sheet waits anew on each call and returns the newest resumed sheet, so these two taps
        // land on the SIM sheet and then the consent sheet in turn.
        tap(sheet(activity).requireView().findViewById(R.id.btnOkay));
        tap(sheet(activity).requireView().findViewById(R.id.btnOkay));
        // The binding screen is started for a result; this call also takes that intent off the
        // shadow's queue.
        ShadowActivity.IntentForResult binding = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NTBBindingActivity.class.getName(), binding.intent.getComponent().getClassName());
        // The SIM slot goes as the string "0", the first slot.
        assertEquals("0", binding.intent.getStringExtra("sim_position"));

        // the binding screen (NtbBindingTest runs it) answers that the SIM is bound
        shadowOf(activity).receiveResult(binding.intent, Activity.RESULT_OK, new Intent().putExtra("isNTBFlow", true));
        // Answering RESULT_OK with isNTBFlow set lets the activity go on; waitForStart returns the
        // next intent it starts.
        assertEquals(AccountSetActivity.class.getName(), Phone.waitForStart(activity).getComponent().getClassName());
        // The stub's user config for this user must now mark them as an existing bank customer.
        assertEquals(Boolean.TRUE, journey.get("v2/get_user_config/").getAsJsonObject("data").get("is_etb").getAsBoolean());
        activity.finish();
    }

    @Test
    public void aCustomerWithoutAnMpinCreatesItInTheBanksApp() {
        // linkingAccounts leaves the MPIN sheet in front; its okay button, not the secondary one,
        // is the no-MPIN path.
        OnboardingMainActivity activity = linkingAccounts("9080014002", "Nisha Kapoor", "nisha.kapoor@mail.example");
        tap(sheet(activity).requireView().findViewById(R.id.btnOkay));

        Intent create = Phone.waitForStart(activity);
        assertEquals(CreateMPinActivity.class.getName(), create.getComponent().getClassName());
        // Robolectric only records started activities, so the next screen is built by hand from
        // the recorded intent.
        CreateMPinActivity steps = Robolectric.buildActivity(CreateMPinActivity.class, create).setup().get();
        tap(steps.findViewById(R.id.btnContinueToVKYC));
        // the bank's app is not on the phone: its store page opens
        assertEquals("market://details?id=in.irisbyyes.app", Phone.waitForStart(steps).getDataString());
        // Both activities are finished so nothing stays live for the next test.
        steps.finish();
        activity.finish();
    }

    @Test
    public void permissionsNeverAskedForAreAskedForRatherThanSentToSettings() {
        OnboardingMainActivity activity = linkingAccounts("9080014004", "Meher Bakshi", "meher.bakshi@mail.example");
        // The secondary button continues with an existing MPIN; no permissions were granted in
        // this test, which is what makes the permission sheet appear.
        tap(sheet(activity).requireView().findViewById(R.id.btnSecondary));

        // the phone and SMS permissions were never asked for: the sheet asks for them
        PermissionBottomSheet[] ask = new PermissionBottomSheet[1];
        // The one-element array lets the lambda keep what it found; the wait ends once a
        // PermissionBottomSheet with a view is attached.
        Phone.waitFor("the permissions sheet", () -> (ask[0] = (PermissionBottomSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PermissionBottomSheet && f.getView() != null).findFirst().orElse(null)) != null);
        View allow = ask[0].requireView().findViewById(R.id.btnAllowPermission);
        // The button carries the allow label rather than one that leads to settings.
        assertEquals(activity.getString(R.string.allow_permissions), ((android.widget.TextView) allow).getText().toString());
        tap(allow);
        // The first permission in the last system request is READ_PHONE_STATE, showing the tap
        // asked the system directly.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.finish();
    }

    @Test
    public void theBanksCustomerIsBoundToTheAccountItHolds() throws Exception {
        String mobile = "9080014003";
        // Kept for the account number and IFSC the sheet must show at the end.
        PartnerBankEndpoints.Customer customer = backend.partnerBank().customer(mobile);
        StubBackend.User user = Journey.signedUp(backend, mobile, "Zoya Merchant").emailVerified("zoya.merchant@mail.example").panVerified()
                .signedIn().user();
        ApplicationData app = ApplicationData.instance;
        // UserConfigManager keeps static state between tests in one process; clearing the running
        // flag and the singleton keeps an earlier test's state from carrying over into this
        // binding.
        org.robolectric.util.ReflectionHelpers.setStaticField(UserConfigManager.class, "isApiCallRunning", false);
        org.robolectric.util.ReflectionHelpers.setStaticField(UserConfigManager.class, "instance", null);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // The inserted SIM carries the mobile with the country prefix.
        PhoneHost.insertSim(app, "+91" + mobile);
        // The stub bank is given a device binding for this mobile; the two identifiers are passed
        // as they stand.
        backend.partnerBank().bindDevice("5f3c9a0e7b21d4c8", "5f4a1e4a1786647ef", mobile);
        // as the SIM sheet's consent starts it
        NTBBindingActivity binding = Robolectric.buildActivity(NTBBindingActivity.class,
                new Intent(app, NTBBindingActivity.class).putExtra("sim_position", "0")).setup().get();
        // SdkScreens.run returns the SDK activity the binding screen started and answer hands its
        // result back; the token, consent, token and decipher screens are handled in this order.
        SdkScreens.answer(binding, SdkScreens.run(binding, GetTokenActivity.class));
        GetCustomerConsentActivity consent = SdkScreens.run(binding, GetCustomerConsentActivity.class);
        RecyclerView list = consent.findViewById(R.id.rcyconsenttext);
        // Rows are read only after the list has at least one child; every visible row's checkbox
        // is ticked before proceed.
        Phone.waitFor("the consent texts", () -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            tap(list.getChildAt(i).findViewById(R.id.checkbox));
        }
        tap(consent.findViewById(R.id.btnProcced));
        // The consent screen is answered only after its proceed tap.
        SdkScreens.answer(binding, consent);
        SdkScreens.answer(binding, SdkScreens.run(binding, GetTokenActivity.class));
        SdkScreens.answer(binding, SdkScreens.run(binding, DecipherInfoActivity.class));

        // the bank knows the customer: the account is shown as it is, with no new customer's details to open
        Phone.waitFor("the account", () -> binding.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof InfoBottomSheetFragment && f.getView() != null));
        // No activity was started for a result, so no new customer's details screen opened.
        assertEquals(null, shadowOf(binding).getNextStartedActivityForResult());
        View sheet = binding.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InfoBottomSheetFragment)
                .findFirst().get().requireView();
        // The sheet shows the stub customer's account number and IFSC on two lines.
        assertEquals(customer.accountNumber + "\n" + customer.ifsc, Phone.text(sheet.findViewById(R.id.tvContent)));
        // Waits until the app's stored user config reports SIM binding before the sheet is closed.
        Phone.waitFor("the account linked", () -> app.getUserConfigResponse().getData().hasSimBinding());
        tap(sheet.findViewById(R.id.btnOkay));
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        // No save_casa_details request with this user's token reached the stub.
        assertEquals(false, backend.received().stream().anyMatch(r -> r.path.endsWith("v3/save_casa_details/") && user.accessToken.equals(r.token)));
    }

    /** The bank's customer, signed up, agrees to the terms and links the accounts; the bank's sheet opens. */
    private static OnboardingMainActivity linkingAccounts(String mobile, String name, String email) {
        // Email is verified but PAN and Aadhaar are not; the screens before the premier terms are
        // jumped over by name below.
        backend.partnerBank().customer(mobile);
        Journey.signedUp(backend, mobile, name).emailVerified(email).signedIn();
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        // Waits for the first screen so the jump happens after the activity has shown its start.
        screen(activity, EnableBiometricFragment.class);
        // the Aadhaar screen's answer for the bank's customer
        activity.navigateToScreen("premier_experience_screen", new android.os.Bundle());
        // Both terms are ticked before the link tap, leaving the MPIN sheet to the caller.
        View terms = screen(activity, PremierExperienceFragment.class).requireView();
        tap(terms.findViewById(R.id.checkBoxAppreciateBank));
        tap(terms.findViewById(R.id.checkBoxDriveWealthTC));
        tap(terms.findViewById(R.id.btnLinkAccounts));
        return activity;
    }

    /** The sheet on top, once it shows. */
    private static FilterBottomSheet sheet(FragmentActivity activity) {
        // The one-element array keeps the match for the return; reduce keeps the last attached, so
        // the newest sheet wins, and only resumed sheets with a view count, so one on its way out
        // is passed over.
        FilterBottomSheet[] shown = new FilterBottomSheet[1];
        Phone.waitFor("a sheet", () -> (shown[0] = (FilterBottomSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet && f.isResumed() && f.getView() != null).reduce((a, b) -> b).orElse(null)) != null);
        return shown[0];
    }
}
