package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
 * Opening details the bank sealed for the customer with the key the bank gives: the bank account screen's
 * balance (lite, for the customer's registered device) and the SIM binding screen's account (full).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DecipherTest {
    private static final String MOBILE = "9140000201";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The intent the bank account screen (YesBankActivity) builds from the balance its backend sent. */
    private static <T extends Activity> T finished(T screen) throws InterruptedException {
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
        balance.addProperty("available_balance", "25400.50");
        balance.addProperty("ifsc_code", "PBNK0000417");
        return balance;
    }

    @Test
    public void theRegisteredDeviceOpensWhatTheBankSealed() throws Exception {
        String token = backend.partnerBank().bindDevice("5f3c9a0e7b21d4c8", "5f3c9a0e7b21d4c81", MOBILE);
        DecipherInfoLiteActivity screen = open(token, backend.partnerBank().sealLite(MOBILE, balance()));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(balance(), JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("result")));
    }

    @Test
    public void aDeviceTheBankDidNotRegisterGetsNoKey() throws Exception {
        DecipherInfoLiteActivity screen = open("not-a-device-token", backend.partnerBank().sealLite(MOBILE, balance()));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("DB030", shadowOf(screen).getResultIntent().getStringExtra("status_code"));
        assertEquals("Invalid device token", shadowOf(screen).getResultIntent().getStringExtra("error_msg"));
    }

    /** Step 2 of the SIM binding screen (ETBBindingActivity): the account the bank sealed under a decryption reference. */
    @Test
    public void theAccountSealedForTheCustomerIsOpened() throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("accountNumber", "041712345678901");
        account.addProperty("accountKey", "c0ffee");
        JsonObject sealed = backend.partnerBank().sealForDecipher(MOBILE, account);
        Intent intent = new Intent(ApplicationData.instance, DecipherInfoActivity.class)
                .putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY)
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY)
                .putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, MOBILE)
                .putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, sealed.get("partnerRefNumber").getAsString())
                .putExtra(OAuthConstants.OAUTH_DEVICE_TOKEN, "device-token")
                .putExtra(OAuthConstants.OAUTH_CUSTOMER_ID, "41700001")
                .putExtra(OAuthConstants.OAUTH_PURPOSE, "FETCH_ACCOUNT_NUMBER")
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_DETAILS, new JSONObject()
                        .put(OAuthConstants.OAUTH_DEC_REF_NUMBER, sealed.get("decRefNumber").getAsString())
                        .put(OAuthConstants.OAUTH_YPP_META_DATA, sealed.get("yppMetadata").getAsString()).toString());
        DecipherInfoActivity screen = finished(Robolectric.buildActivity(DecipherInfoActivity.class, intent).setup().get());

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(account, JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("result")));
    }
}
