/*
 * Runs the consent screen under Robolectric with a paused main looper. Before each test, a phone
 * with a SIM and the SMS and phone-state permissions is set up. open() then builds the screen from
 * the partner key, encryption key and mobile extras, and waits until the consent list shows rows.
 * Each test taps through the screen and reads the result code and the result intent. Accepting
 * also checks that the stub backend got a get-token request for the banking-services consent.
 */
package com.melvebex;

import static com.pritavan.ypp.sdk.SdkScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The bank's customer consent screen, as the SIM binding screen opens it once the device has its token. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomerConsentTest {
    /**
     * Set once for the whole class in startBackend and shared by both tests, which read the
     * requests it received.
     */
    private static StubBackend backend;
    private ApplicationData app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    public void phoneWithASim() {
        app = ApplicationData.instance;
        // The SIM carries the number with the +91 prefix, while open() passes the same ten digits
        // without it.
        PhoneHost.insertSim(app, "+919140000101");
        // Permissions are granted on the application's shadow before any screen is built, so the
        // screen sees them from its first lifecycle step.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
    }

    /** The intent NTBBindingActivity builds for the consent screen. */
    private GetCustomerConsentActivity open() throws InterruptedException {
        Intent intent = new Intent(app, GetCustomerConsentActivity.class)
                .putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY)
                .putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY)
                .putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, "9140000101");
        GetCustomerConsentActivity screen = Robolectric.buildActivity(GetCustomerConsentActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcyconsenttext);
        // With the looper paused, the rows appear only once waitFor lets posted work run. Callers
        // index getChildAt(0) and beyond, so they need at least one row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return screen;
    }

    @Test
    public void theCustomerTicksEveryConsentAndGetsAConsentToken() throws Exception {
        GetCustomerConsentActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rcyconsenttext);
        assertEquals(2, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.txtconsent)).getText().toString().contains("bind this phone"));

        PhoneHost.tap(screen.findViewById(R.id.btnProcced));
        // Tapping Proceed with no box ticked must leave the screen open.
        assertFalse("proceeds before every consent is ticked", screen.isFinishing());
        // Ticks every row. With the two rows asserted above, this is two taps.
        for (int i = 0; i < list.getChildCount(); i++) {
            PhoneHost.tap(((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)));
        }
        PhoneHost.tap(screen.findViewById(R.id.btnProcced));
        // The screen finishes only after its token request completes, so the test waits rather
        // than checking at once.
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String token = shadowOf(screen).getResultIntent().getStringExtra("customer_consent_token");
        assertFalse(token.isEmpty());
        // Matches any received request whose path ends in the get-token route and whose body's
        // serviceName is exactly TPT_BANKING_SERVICES_CONSENT.
        assertTrue(backend.received().stream().anyMatch(r -> r.path.endsWith("sdk/mobile/get-token")
                && "TPT_BANKING_SERVICES_CONSENT".equals(r.body.getAsJsonObject().get("serviceName").getAsString())));
    }

    @Test
    public void declining() throws Exception {
        GetCustomerConsentActivity screen = open();
        PhoneHost.tap(screen.findViewById(R.id.lnrNo));
        // The result is read straight after the tap, with no waitFor, so the cancel result must be
        // set during the tap itself.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("DB026", shadowOf(screen).getResultIntent().getStringExtra("status_code"));
        assertEquals("Customer consent not captured", shadowOf(screen).getResultIntent().getStringExtra("error_msg"));
    }
}
