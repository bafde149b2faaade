package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The card the passcode screen shows after signing in: an onboarded user goes on to the home. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfirmationMessageCardTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void anOnboardedUserGoesOnToTheHome() throws Exception {
        HomeSession.signIn(backend.addUser("9876500111"));
        Intent start = new Intent(ApplicationData.instance, ConfirmationMessageCard.class)
                .putExtra("viewType", "MobileNumberVerified").putExtra("cat", "login");
        ConfirmationMessageCard card = Robolectric.buildActivity(ConfirmationMessageCard.class, start).setup().get();
        HomeSession.waitFor("the card to go on", card::isFinishing);

        Intent next = shadowOf(card).getNextStartedActivity();
        while (next != null && !CommonOnBoardingActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(card).getNextStartedActivity();
        }
        assertNotNull("the home opened", next);
        assertTrue(card.isFinishing());
    }

    @Test
    public void aPersonWhoLeftBeforeTheirProfileIsAskedToFinishIt() throws Exception {
        // signed up with the OTP and set a passcode, then left: the profile is still to come
        com.talvaren.android.activity.new_onboarding.Journey journey = com.talvaren.android.activity.new_onboarding.Journey
                .mobileVerified(backend, "9135700021", "Asha Rao");
        journey.post("v2/setup_passcode/", "{\"passcode\":\"1357\",\"confirm_passcode\":\"1357\"}");
        journey.signedIn();
        // unlocked with the passcode, the app shows this card
        Intent start = new Intent(ApplicationData.instance, ConfirmationMessageCard.class)
                .putExtra("viewType", "MobileNumberVerified").putExtra("cat", "login");
        ConfirmationMessageCard card = Robolectric.buildActivity(ConfirmationMessageCard.class, start).setup().get();
        HomeSession.settle(2);
        assertEquals(card.getString(R.string.hi_user, ApplicationData.instance.getUserConfigResponse().getData().getFirstName()), ((android.widget.TextView) card.findViewById(R.id.otp_header)).getText().toString());
        assertEquals(card.getString(R.string.pending_profile_content), ((android.widget.TextView) card.findViewById(R.id.content)).getText().toString());

        HomeSession.tap(card.findViewById(R.id.button));
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(com.talvaren.android.activity.new_onboarding.OnboardingMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(card.isFinishing());
    }
}
