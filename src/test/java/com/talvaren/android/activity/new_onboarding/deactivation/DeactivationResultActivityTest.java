/*
 * Checks that signing in with a deactivated account leads to the deactivation result screen, and
 * that its start-again button reactivates the account. The sign-in screen gets the user's mobile
 * once the country list has loaded. The intent it starts is then used to build the result activity
 * directly, because Robolectric only records started activities and does not launch them. The
 * errorCode extras carried by the two intents tell the outcomes apart. The backend user's flag
 * confirms the reactivation.
 */
package com.talvaren.android.activity.new_onboarding.deactivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Signing in to a deactivated account leads to the reactivation request, after which the account is active again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeactivationResultActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void aDeactivatedAccountIsReactivatedOnRequest() {
        StubBackend.User user = backend.addUser("9080004001");
        user.deactivated = true;
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("fromScreen", "signIn")).setup().get();
        // The sign-in screen loads the country list asynchronously, so the mobile is typed only
        // after ApplicationData holds the list.
        Phone.waitFor("the country list", () -> ApplicationData.instance.getCountryList() != null);
        Phone.type(signIn.findViewById(R.id.edCountryEdittext), user.mobile);
        Phone.tap(signIn.findViewById(R.id.buttonSignIn));
        Intent deactivated = Phone.waitForStart(signIn);
        assertEquals(DeactivationResultActivity.class.getName(), deactivated.getComponent().getClassName());
        assertEquals("40017", deactivated.getStringExtra("errorCode"));

        // The intent captured from sign-in is passed on unchanged, so the result screen sees the
        // same errorCode extra that was just asserted.
        DeactivationResultActivity result = Robolectric.buildActivity(DeactivationResultActivity.class, deactivated).setup().get();
        assertEquals(result.getString(R.string.account_deactivated), Phone.text(result.findViewById(R.id.txvTitle)));
        Phone.tap(result.findViewById(R.id.buttonStartAgain));
        Intent reactivated = Phone.waitForStart(result);
        assertEquals("40020", reactivated.getStringExtra("errorCode"));
        // The backend's own record is checked as well as the screen, so the reactivation must
        // actually have been sent as a request.
        assertFalse(user.deactivated);
    }
}
