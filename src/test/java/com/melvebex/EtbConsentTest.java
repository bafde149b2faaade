package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.rest_utility.ApplicationData;

import app.consent.MpinBottomSheet;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/**
 * The existing bank customer's consent, as the SIM binding screen (ETBBindingActivity) opens it with the accounts
 * the bank sealed: the customer ticks the consent, picks the account and confirms with the MPIN; the bank checks
 * the MPIN block in what the screen returns.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EtbConsentTest {
    private static final String MOBILE = "9140000401";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
        backend.partnerBank().givenMpin(MOBILE, "246810");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneHost.settle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the consent with the given MPIN and returns the metadata the screen hands back. */
    private static JsonObject consentWithMpin(String mpin) throws Exception {
        ApplicationData app = ApplicationData.instance;
        PhoneHost.insertSim(app, "+91" + MOBILE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PartnerBankEndpoints bank = backend.partnerBank();
        JsonObject sealed = bank.sealForDecipher(MOBILE, bank.accountMetadata(MOBILE));
        Intent intent = new Intent(app, ETBCustomerConsentActivity.class)
                .putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY)
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY)
                .putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, MOBILE)
                .putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, sealed.get("partnerRefNumber").getAsString())
                .putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, bank.bindDevice("5f3c9a0e7b21d4c8", "5f3c9a0e7b21d4c81", MOBILE))
                .putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, bank.customer(MOBILE).customerId)
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_DETAILS, new JSONObject()
                        .put(OAuthConstants.OAUTH_DEC_REF_NUMBER, sealed.get("decRefNumber").getAsString())
                        .put(OAuthConstants.OAUTH_YPP_META_DATA, sealed.get("yppMetadata").getAsString()).toString());
        ETBCustomerConsentActivity screen = Robolectric.buildActivity(ETBCustomerConsentActivity.class, intent).setup().get();
        RecyclerView consents = screen.findViewById(R.id.rcyEtbConsentText);
        waitFor(() -> consents.getChildCount() > 0 && !screen.signingKey.isEmpty());

        ((CheckBox) consents.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        Spinner accounts = screen.findViewById(R.id.spinnerBankAccount);
        assertEquals(2, accounts.getCount());
        accounts.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btnProcced).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MpinBottomSheet sheet = (MpinBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        View keyboard = sheet.getView().findViewById(R.id.keyboard);
        int[] keys = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
                R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (char digit : mpin.toCharArray()) {
            keyboard.findViewById(keys[digit - '0']).performClick();
        }
        sheet.slider.completeSlider();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject result = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("result")).getAsJsonObject();
        assertEquals(bank.customer(MOBILE).accountKey, result.get("accountKey").getAsString());
        return result.getAsJsonObject("metadata");
    }

    @Test
    public void theCustomerConfirmsTheAccountWithTheMpin() throws Exception {
        JsonObject metadata = consentWithMpin("246810");
        assertEquals(null, backend.partnerBank().checkConsentMpin(metadata));
    }

    @Test
    public void theBankRefusesAWrongMpin() throws Exception {
        JsonObject metadata = consentWithMpin("135791");
        assertEquals("Invalid MPIN", backend.partnerBank().checkConsentMpin(metadata));
    }
}
