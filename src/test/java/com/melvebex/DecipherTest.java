/*
 * Opens the lite decipher screen on a payload the stub bank sealed and a given device token, waits
 * until the screen finishes, then checks its result. open() builds the intent from the sealed
 * object's partnerRefNumber and encryptedPayload, and balance() supplies the details that are
 * sealed. The one test passes a token the bank never issued alongside a real sealed payload, so
 * only the token can cause the refusal.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.rest_utility.ApplicationData;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * The bank gives the key to details it sealed for its customer only to a device it registered to the customer (the
 * bank account screen's balance, opened by the lite decipher; the SIM binding tests open them on a registered device).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DecipherTest {
    /**
     * Used both as the number the balance is sealed for and as the mobile extra, so the two agree.
     */
    private static final String MOBILE = "9140000201";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The intent the bank account screen (YesBankActivity) builds from the balance its backend sent. */
    private static <T extends Activity> T finished(T screen) throws InterruptedException {
        // Polls at most 300 rounds, each advancing the main looper 200 ms of simulated time and
        // sleeping 10 ms. That is up to 60 s simulated and about 3 s of real sleep before the
        // assertion below fails.
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PhoneHost.settle();
            Thread.sleep(10);
        }
        assertTrue("the screen did not finish", screen.isFinishing());
        return screen;
    }

    private static DecipherInfoLiteActivity open(String deviceToken, JsonObject sealed) throws Exception {
        Intent intent = new Intent(ApplicationData.instance, DecipherInfoLiteActivity.class)
                .putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY)
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY)
                .putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, sealed.get("partnerRefNumber").getAsString())
                .putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, deviceToken)
                .putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, MOBILE)
                .putExtra(OAuthConstants.OAUTH_PURPOSE, "TPT_BANKING_SERVICES")
                .putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false")
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_INFORMATION,
                        new JSONObject().put("encrypted_payload", sealed.get("encryptedPayload").getAsString()).toString())
                .putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, "41700001");
        return finished(Robolectric.buildActivity(DecipherInfoLiteActivity.class, intent).setup().get());
    }

    private static JsonObject balance() {
        JsonObject balance = new JsonObject();
        // Both values are strings, so the sealed details carry the balance as text, not as a
        // number.
        balance.addProperty("available_balance", "25400.50");
        balance.addProperty("ifsc_code", "PBNK0000417");
        return balance;
    }

    @Test
    public void aDeviceTheBankDidNotRegisterGetsNoKey() throws Exception {
        DecipherInfoLiteActivity screen = open("not-a-device-token", backend.partnerBank().sealLite(MOBILE, balance()));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("DB030", shadowOf(screen).getResultIntent().getStringExtra("status_code"));
        assertEquals("Invalid device token", shadowOf(screen).getResultIntent().getStringExtra("error_msg"));
    }
}
