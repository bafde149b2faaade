package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.ncorti.slidetoact.SlideToActView;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SetMPinActivity;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * Setting the MPIN with the bank, as the MPIN screen (SetMPinActivity) runs it: the Aadhaar consent screen seals
 * the Aadhaar number for the bank, which sends an OTP; the set-MPIN sheet takes the OTP and the MPIN twice and
 * hands back the payload the bank keeps the MPIN from.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetMpinTest {
    private static final String MOBILE = "9812345673";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void press(View keyboard, String digits) {
        int[] keys = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
                R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (char digit : digits.toCharArray()) {
            keyboard.findViewById(keys[digit - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void slide(SlideToActView slider) throws InterruptedException {
        slider.completeSlider();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theAadhaarOtpAndTheMpinTwiceSetTheMpinAtTheBank() throws Exception {
        ApplicationData app = ApplicationData.instance;
        StubBackend.User user = backend.addUser(MOBILE);
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        UserConfigManager.getInstance().loadUserConfig(app);
        waitFor(() -> app.getUserConfigResponse() != null);
        PhoneHost.insertSim(app, "+91" + MOBILE);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        String deviceToken = backend.partnerBank().bindDevice("5f3c9a0e7b21d4c8", "5f3c9a0e7b21d4c81", MOBILE);
        String customerId = backend.partnerBank().customer(MOBILE).customerId;
        String reference = String.valueOf(System.currentTimeMillis());

        // The Aadhaar consent screen, with the intent SetMPinActivity.startGetEncryptedAadharNumberFlow builds
        Intent intent = new Intent(app, GetEncryptedAadhaarInfoActivity.class)
                .putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY)
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY)
                .putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, reference)
                .putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, MOBILE)
                .putExtra(OAuthConstants.OAUTH_PURPOSE, "SET_MPIN")
                .putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, deviceToken)
                .putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, customerId);
        GetEncryptedAadhaarInfoActivity aadhaar = Robolectric.buildActivity(GetEncryptedAadhaarInfoActivity.class, intent).setup().get();
        RecyclerView consents = aadhaar.findViewById(R.id.rcyaadhaarconsenttext);
        waitFor(() -> consents.getChildCount() > 0);
        assertEquals("Set MPIN", ((TextView) aadhaar.findViewById(R.id.txtHeaderText)).getText().toString());
        ((CheckBox) consents.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        EditText number = aadhaar.findViewById(R.id.edtAadharNo);
        for (char digit : "234567890123".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("2345 6789 0123", number.getText().toString());
        aadhaar.findViewById(R.id.btnProcced).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(aadhaar).getResultCode());

        // The app's backend hands the sealed number to the bank, which sends the OTP to the customer
        assertNull(backend.partnerBank().aadhaarOtp(shadowOf(aadhaar).getResultIntent().getStringExtra("result")));
        List<String> messages = backend.messages();
        String otp = messages.get(messages.size() - 1).replaceAll(".*(\\d{6})$", "$1");

        // The set-MPIN sheet, with the arguments SetMPinActivity.showSetPinBottomSheet gives it
        SetMPinActivity host = Robolectric.buildActivity(SetMPinActivity.class).setup().get();
        Bundle arguments = new Bundle();
        arguments.putString(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        arguments.putString(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        arguments.putString(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, reference);
        arguments.putString(OAuthConstants.OAUTH_MOBILE_NUMBER, MOBILE);
        arguments.putString(OAuthConstants.OAUTH_DEVICE_TOKEN, deviceToken);
        arguments.putString(OAuthConstants.OAUTH_CUSTOMER_ID, customerId);
        SetMpinBottomSheet sheet = new SetMpinBottomSheet(host, host);
        sheet.setArguments(arguments);
        sheet.show(host.getSupportFragmentManager(), "addBottomDialogFragment");
        waitFor(() -> !sheet.saltValue.isEmpty());
        View keyboard = sheet.getView().findViewById(R.id.keyboard);

        press(keyboard, otp);
        slide(sheet.setPinSlider);
        waitFor(() -> sheet.mpinLayout.getVisibility() == View.VISIBLE);
        press(keyboard, "123456");
        assertEquals("Sequential digits are not allowed", sheet.mpinErrorText.getText().toString());
        assertTrue(sheet.confirmSlider.isLocked());
        keyboard.findViewById(R.id.dlt_btn).performClick();
        press(keyboard, "8");
        press(keyboard, "123458");
        assertTrue(!sheet.confirmSlider.isLocked());
        slide(sheet.confirmSlider);

        // The MPIN screen sends the payload to its backend, which hands it to the bank
        waitFor(() -> backend.received().stream().anyMatch(r -> r.path.endsWith("v2/set/mpin/")));
        JsonObject sent = backend.received().stream().filter(r -> r.path.endsWith("v2/set/mpin/")).findFirst().get()
                .body.getAsJsonObject();
        JsonObject metaData = sent.getAsJsonObject("encrypted_metadata");
        assertNull(backend.partnerBank().setMpin(metaData));
        assertTrue(backend.partnerBank().hasMpin(MOBILE));
    }
}
