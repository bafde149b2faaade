package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.kyc.KycOtpFragment;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.StubBackend;

/**
 * The Aadhaar OTP screen of KYC (KycOtpFragment) has the bank's SDK seal the OTP the person typed in a PID block
 * (GetAadhaarPIDActivity, with the key the bank gives), and sends the block to the app's backend, which hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AadhaarPidTest {
    private static final String MOBILE = "9140000211";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneHost.settle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static StubBackend.Received verification(String token) {
        return backend.received().stream().filter(r -> r.path.endsWith("v1/yes_bank_kyc/") && token.equals(r.token)
                && r.body.getAsJsonObject().get("screen_type").getAsString().equals("aadhaar_verification")).findFirst().orElse(null);
    }

    @Test
    public void theTypedOtpReachesTheBankInThePidBlock() throws Exception {
        ApplicationData app = ApplicationData.instance;
        StubBackend.User user = backend.addUser(MOBILE);
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        UserConfigManager.getInstance().loadUserConfig(app);
        waitFor(() -> app.getUserConfigResponse() != null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The Aadhaar step before: the app's backend had the bank send UIDAI's OTP for the number
        String transaction = backend.partnerBank().kycAadhaarOtp(MOBILE, "234567890123");
        String otp = backend.messages().stream().filter(m -> m.contains(MOBILE)).reduce((a, b) -> b).get()
                .replaceAll(".*(\\d{6})$", "$1");

        OnboardingMainActivity activity = Robolectric.buildActivity(OnboardingMainActivity.class).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        here.setAccuracy(10f);
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        // As AadhaarVerificationFragment opens it when the backend's next stage is aadhaar_verification
        Bundle bundle = new Bundle();
        bundle.putString("screenType", "aadhaar_upload");
        bundle.putString("otpTransactionID", transaction);
        bundle.putString("attempt", "1");
        bundle.putString("aadharNumber", "234567890123");
        activity.navigateToScreen("aadhaar_otp_screen", bundle);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof KycOtpFragment
                && activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView() != null);
        KycOtpFragment screen = (KycOtpFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ((EditText) screen.requireView().findViewById(R.id.edOTP).findViewById(R.id.editText)).setText(otp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.requireView().findViewById(R.id.buttonConfirm).performClick();

        // The SDK's screen builds the block with the key the bank gave and hands it back
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GetAadhaarPIDActivity.class.getName(), started.intent.getComponent().getClassName());
        GetAadhaarPIDActivity sdk = Robolectric.buildActivity(GetAadhaarPIDActivity.class, started.intent).setup().get();
        waitFor(sdk::isFinishing);
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

        waitFor(() -> verification(user.accessToken) != null);
        JsonObject data = verification(user.accessToken).body.getAsJsonObject().getAsJsonObject("data");
        assertEquals(transaction, data.get("otpTransactionId").getAsString());
        assertNull(backend.partnerBank().checkKycPid(data));
        activity.finish();
    }
}
