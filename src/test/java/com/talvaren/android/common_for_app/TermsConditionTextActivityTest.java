/*
 * Opens the fee review screen of a transfer for a signed-in user and checks that only the words
 * for terms and conditions in its notice are a link. It then taps that link, checks the terms page
 * it opens, and closes that page with back. The process state is reset before and after the test,
 * so the sign-in and saved token do not carry into other tests.
 */
package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.Screens;
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The terms page: the transfer's review links its terms and conditions, which open on a page of their own. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TermsConditionTextActivityTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    @After
    public void newProcess() {
        PhoneHost.newProcess();
    }

    @Test
    public void theReviewsTermsLinkOpensTheTermsPage() throws Exception {
        // The user is added to the stub backend, signed in and given a device token before setup,
        // which runs the screen's creation at once.
        StubBackend.User user = backend.addUser("9131300011");
        HomeSession.signIn(user);
        ApplicationData.instance.saveOAuthToken("device-token-" + user.mobile);
        // The extras mark the screen as reached after a successful UPI payment, with equal
        // transfer and deposit amounts passed as strings.
        ActivityController<FeesDetailsActivity> review = Robolectric.buildActivity(FeesDetailsActivity.class,
                new Intent(ApplicationData.instance, FeesDetailsActivity.class)
                        .putExtra("fromType", "UPIPaymentStatusSuccess")
                        .putExtra("totalTransferAmount", "20000.0")
                        .putExtra("totalDepositAmount", "20000.0")).setup();
        FeesDetailsActivity fees = review.get();
        TextView terms = fees.findViewById(R.id.tv_tc);
        assertEquals(fees.getString(R.string.remittance_terms_condition), terms.getText().toString());
        // links[0] is taken as the link; the test fails with an index error if the text has no
        // clickable span.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals("the words \"terms and conditions\" are the link", fees.getString(R.string.terms_and_conditions_small),
                terms.getText().subSequence(((Spanned) terms.getText()).getSpanStart(links[0]), ((Spanned) terms.getText()).getSpanEnd(links[0])).toString());
        // Scrolled into view first so the tap lands on visible text.
        PhoneHost.scrollTo(terms);
        PhoneHost.tapLink(terms, fees.getString(R.string.terms_and_conditions_small));

        TermsConditionTextActivity page = Screens.next(fees, TermsConditionTextActivity.class);
        assertEquals(fees.getString(R.string.lrs_terms_conditions), ((TextView) page.findViewById(R.id.common_header)).getText().toString());
        assertEquals(fees.getString(R.string.remittance_terms_condition_value), ((TextView) page.findViewById(R.id.content)).getText().toString());
        // The terms page hides its navigation text.
        assertEquals(View.GONE, page.findViewById(R.id.navigation_text).getVisibility());
        HomeSession.tap(page.findViewById(R.id.back));
        assertTrue("back closes the page", page.isFinishing());
        // The review screen is taken through the rest of its lifecycle so it does not outlive the
        // test.
        review.pause().stop().destroy();
    }
}
