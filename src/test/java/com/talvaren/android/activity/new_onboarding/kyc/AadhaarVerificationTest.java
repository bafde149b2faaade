package com.talvaren.android.activity.new_onboarding.kyc;

import static com.talvaren.android.activity.new_onboarding.Phone.screen;
import static com.talvaren.android.activity.new_onboarding.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import com.melvebex.DecipherInfoActivity;
import com.melvebex.GetAadhaarPIDActivity;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Journey;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.setup_account.QuickSetupAccountFragment;
import com.talvaren.android.activity.new_onboarding.signup.EnableBiometricFragment;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * A person whose PAN is verified opens the app's Aadhaar link: photos of both sides of the card are read by the bank,
 * the bank's SDK opens the Aadhaar number the bank sealed, UIDAI sends an OTP, the SDK seals the typed OTP for UIDAI, and
 * the e-KYC is done (after a mistyped OTP is refused and a new one sent); account set-up is next.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AadhaarVerificationTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theAadhaarCardIsReadAndTheOtpCompletesEkyc() {
        String mobile = "9080010001";
        Journey.signedUp(backend, mobile, "Meena Iyer").panVerified().signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        // the link the app was opened with (kept by the launcher's dynamic-link listener)
        ApplicationData.instance.setDeepLinkUrl(Uri.parse("https://talvaren.page.link/aadharVerification"));
        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardingMainActivity.class)).setup().get();
        tap(screen(activity, EnableBiometricFragment.class).requireView().findViewById(R.id.tvSkip));
        AadhaarVerificationFragment aadhaar = screen(activity, AadhaarVerificationFragment.class);
        View form = aadhaar.requireView();
        simulateLocation(activity);

        // the front, then the back of the card, each picked from the gallery and cropped
        Phone.pickPhoto(activity, form.findViewById(R.id.imgFront), "aadhaar-front.jpg");
        Phone.waitFor("the front photo", () -> form.findViewById(R.id.imgSelectedAadhaarFront).getVisibility() == View.VISIBLE);
        Phone.pickPhoto(activity, form.findViewById(R.id.imgBack), "aadhaar-back.jpg");
        Phone.waitFor("the card read by the bank", () -> backend.received().stream().anyMatch(r -> r.path.equals("v1/yes_bank_kyc/")
                && r.body.getAsJsonObject().get("screen_type").getAsString().equals("aadhaar_upload")) && aadhaar.binding.progressBar.progressOverlay.getVisibility() != View.VISIBLE);

        // the bank's SDK opens the Aadhaar number the bank sealed for the card's reference
        tap(form.findViewById(R.id.buttonVerifyAadhaarOtp));
        finishSdkScreen(activity, DecipherInfoActivity.class);

        KycOtpFragment otp = screen(activity, KycOtpFragment.class);
        String code = Phone.otpSentTo(backend, mobile);
        // a mistyped OTP: UIDAI refuses it and the field says so
        Phone.type(otp.requireView().findViewById(R.id.edOTP), code.equals("111111") ? "222222" : "111111");
        tap(otp.requireView().findViewById(R.id.buttonConfirm));
        finishSdkScreen(activity, GetAadhaarPIDActivity.class);
        CustomEditText field = otp.requireView().findViewById(R.id.edOTP);
        Phone.waitFor("the OTP refused", () -> field.getErrorText().equals("Incorrect OTP entered, please try again."));
        // once the countdown is over, UIDAI sends a new OTP, and it is the one that counts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(90));
        int messages = backend.messages().size();
        tap(otp.requireView().findViewById(R.id.txvResendOtp));
        Phone.waitFor("the new OTP", () -> backend.messages().size() > messages);
        Phone.type(field, Phone.otpSentTo(backend, mobile));
        tap(otp.requireView().findViewById(R.id.buttonConfirm));
        finishSdkScreen(activity, GetAadhaarPIDActivity.class);

        KycDoneFragment done = screen(activity, KycDoneFragment.class);
        assertTrue(ApplicationData.instance.getDeepLinkUrl() == null);
        tap(done.requireView().findViewById(R.id.buttonProceedSetupAc));
        screen(activity, QuickSetupAccountFragment.class);
        activity.finish();
    }

    private static void simulateLocation(Activity activity) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(10f);
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** Runs the bank SDK's screen the app started and hands its result back, as the phone does. */
    private static void finishSdkScreen(OnboardingMainActivity activity, Class<? extends Activity> type) {
        Intent started = Phone.waitForStartForResult(activity);
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity sdk = Robolectric.buildActivity(type, started).setup().get();
        Phone.waitFor(type.getSimpleName() + " to finish", sdk::isFinishing);
        assertEquals(shadowOf(sdk).getResultIntent().getStringExtra("error_msg"), Activity.RESULT_OK, shadowOf(sdk).getResultCode());
        shadowOf(activity).receiveResult(started, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }
}
