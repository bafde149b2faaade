/*
 * Drives the SIM binding screen through each bank SDK screen it starts for a result, in the order
 * it starts them: SdkScreens.run builds the screen, the test waits for it to finish, and answer
 * hands its result back. The stub backend is started once for the class. Each test adds its own
 * user by mobile number. bindingScreenOf then loads that user's config and inserts the SIM before
 * building the activity. The second test uses a SIM whose number differs from the user's.
 */
package com.pritavan.ypp.sdk;

import static com.pritavan.ypp.sdk.SdkScreens.answer;
import static com.pritavan.ypp.sdk.SdkScreens.run;
import static com.pritavan.ypp.sdk.SdkScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melvebex.GetCustomerConsentActivity;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.new_onboarding.SimBinding.NTBBindingActivity;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * The SIM binding screen's device registration through the bank's SDK: a device the bank doesn't know is sent
 * to register by SMS, the phone sends the bank's text to the bank's number, and the device then gets its token.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeviceRegistrationTest {
    /**
     * Started once for the class and shared by both tests, which keep apart by adding users under
     * different mobile numbers.
     */
    private static StubBackend backend;
    private ApplicationData app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** A signed-in user whose user config the app has loaded, on a phone with its SIM. */
    private NTBBindingActivity bindingScreenOf(String mobile, String simNumber) throws Exception {
        // Kept in a field so the test body reads the same ApplicationData the screen was built
        // with.
        app = ApplicationData.instance;
        StubBackend.User user = backend.addUser(mobile);
        app.saveAuthTokens(user.accessToken, user.refreshToken);
        // Clearing the config first means the wait below passes only once loadUserConfig has
        // stored a fresh response, not one left from an earlier test.
        app.setUserConfigResponse(null);
        UserConfigManager.getInstance().loadUserConfig(app);
        waitFor(() -> app.getUserConfigResponse() != null);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS, Manifest.permission.CALL_PHONE);
        // The SIM's number is what the sent SMS comes from. Here it is "+91" followed by the
        // user's mobile, for example "+919140000601" for "9140000601".
        PhoneHost.insertSim(app, simNumber);
        // as the SIM binding consent sheet starts it (ActivityAction)
        return Robolectric.buildActivity(NTBBindingActivity.class,
                new Intent(app, NTBBindingActivity.class).putExtra("sim_position", "0")).setup().get();
    }

    @Test
    public void aNewDeviceRegistersBySmsAndThenGetsItsToken() throws Exception {
        NTBBindingActivity binding = bindingScreenOf("9140000601", "+919140000601");

        // The first token request ends with status DB009, and the binding screen goes on to start
        // SMS registration.
        GetTokenActivity token = run(binding, GetTokenActivity.class);
        waitFor(token::isFinishing);
        assertEquals("DB009", shadowOf(token).getResultIntent().getStringExtra("status_code"));
        answer(binding, token);

        SendOutwardSMSActivity sms = run(binding, SendOutwardSMSActivity.class);
        // Waits until the SDK has filled in the text to send, then runs the pending main-looper
        // tasks before PhoneHost.deliverSentSms hands the sent SMS to the backend.
        waitFor(() -> !sms.smsContent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        PhoneHost.deliverSentSms(app);
        waitFor(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        answer(binding, sms);

        GetTokenActivity again = run(binding, GetTokenActivity.class);
        waitFor(again::isFinishing);
        String deviceToken = shadowOf(again).getResultIntent().getStringExtra("device_token");
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        answer(binding, again);

        // The device token from the second request is what the app now holds as its OAuth token.
        assertEquals(deviceToken, app.getOauthToken());
        run(binding, GetCustomerConsentActivity.class);
        // Proves the registration reported the SMS status to the bank's endpoint on the stub
        // backend.
        assertTrue(backend.received().stream().anyMatch(r -> r.path.endsWith("sdk/mobile/update-sms-status")));
    }

    /** The bank binds the device only to the number the SMS came from: a SIM with another number is refused. */
    @Test
    public void anSmsFromAnotherNumberRegistersNothing() throws Exception {
        // "+919140000699" ends in 699 while the user's mobile ends in 602, so the SMS sender and
        // the registered number differ.
        NTBBindingActivity binding = bindingScreenOf("9140000602", "+919140000699");
        GetTokenActivity token = run(binding, GetTokenActivity.class);
        // The first token's status is not checked here; the test only needs the binding screen to
        // go on to the SMS step.
        answer(binding, token);

        SendOutwardSMSActivity sms = run(binding, SendOutwardSMSActivity.class);
        waitFor(() -> !sms.smsContent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        PhoneHost.deliverSentSms(app);
        waitFor(sms::isFinishing);
        // A refused binding cancels the SMS screen and reports DB106 with its error message in the
        // result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sms).getResultCode());
        assertEquals("DB106", shadowOf(sms).getResultIntent().getStringExtra("status_code"));
        assertEquals("SMS received from a different mobile number", shadowOf(sms).getResultIntent().getStringExtra("error_msg"));
    }
}
