/*
 * Tests the support ticket screen against the stub backend that the class shares. The first test
 * checks that the form rejects a submit with no issue type and a message containing a disallowed
 * character. It then checks that a corrected submit finishes with RESULT_OK and sends the request
 * under the user's token. The second test checks that a view-more issue sheet open at the time
 * does not remain after the activity is recreated. Tokens are saved into ApplicationData before
 * each launch, so the screen's requests are made as that user.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.talvaren.android.activity.new_onboarding.Phone;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** From an onboarding screen's "Submit ticket" link: pick what it is about, write it up, send it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SupportActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void aTicketIsRaised() {
        StubBackend.User user = backend.addUser("9080006001");
        // Saving the tokens before launch is what lets the final assertion tie the ticket request
        // to this user.
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class)).setup().get();
        // Submitting with nothing chosen checks the first rule the form applies: an issue type
        // must be picked, and the refusal is reported as a toast.
        Phone.tap(support.findViewById(R.id.buttonSubmit));
        assertEquals("Please select issue type", ShadowToast.getTextOfLatestToast());

        // Taps the cardMain view in row 0, choosing the first issue type.
        Phone.tapRow(support.findViewById(R.id.recyclerIssueType), 0, R.id.cardMain);
        Phone.type(support.findViewById(R.id.edSubject), "OTP not received");
        // The trailing "!" is the character the form refuses.
        Phone.type(support.findViewById(R.id.edYourMessage), "The OTP for my PAN check never came!");
        Phone.tap(support.findViewById(R.id.buttonSubmit));
        // only letters, digits and spaces are allowed: the field says so
        assertEquals(support.getString(R.string.please_use_following_special_char), ((CustomEditText) support.findViewById(R.id.edYourMessage)).getErrorText());
        // The same text without the "!", which now passes the check.
        Phone.type(support.findViewById(R.id.edYourMessage), "The OTP for my PAN check never came");
        Phone.tap(support.findViewById(R.id.buttonSubmit));
        // A successful submit finishes the activity, and its result code is checked next.
        Phone.waitFor("the ticket", support::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(support).getResultCode());
        // Matches on both the path and this user's token, so a ticket from another test cannot
        // satisfy it.
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("v1/support-issues/") && user.accessToken.equals(r.token)));
    }

    @Test
    public void theIssueSheetLeavesNoEmptySheetWhenThePhoneIsTurned() {
        StubBackend.User user = backend.addUser("9080006002");
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        ActivityController<SupportActivity> screen = Robolectric.buildActivity(SupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class)).setup();
        // the fourth row is "view more": the sheet of all the issue types
        Phone.tapRow(screen.get().findViewById(R.id.recyclerIssueType), 3, R.id.cardMain);
        // The sheet counts as shown only once its view exists, not merely when the fragment has
        // been added.
        Phone.waitFor("the issue sheet", () -> screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ViewMoreBottomSheet && f.getView() != null));
        // the phone is turned: nothing is left to fill the sheet again, so it closes over the form
        screen.recreate();
        Phone.waitFor("the form", () -> screen.get().findViewById(R.id.recyclerIssueType).isShown());
        // No ViewMoreBottomSheet of any kind remains, so the restored sheet was dismissed rather
        // than left open empty.
        assertFalse(screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ViewMoreBottomSheet));
        // The controller is driven to destroy so the activity does not outlive the test.
        screen.pause().stop().destroy();
    }
}
