/*
 * Runs the wallet-linked screen through its terms, its confirm step and the portfolio picker under
 * Robolectric with the main looper paused. The stub backend is started once for the class. Each
 * screen is opened from the intent the one before it started, so the test checks the extras handed
 * along as well as what each screen shows. withText finds the proceed button by its label rather
 * than by an id.
 */
package com.talvaren.android.activity.change_savings.activities;

import static com.talvaren.android.activity.minimodule.Phone.lastReceived;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.Phone;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * After a wallet is linked, the person picks the account and wallet change savings deducts from, agrees to the
 * terms (which they can read) and picks the portfolio the savings go into; change savings is then active.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinkWalletAccountActivityTest {
    @Rule
    public final Phone.Screens screens = new Phone.Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /** The shown view whose text is exactly text, under root. */
    private static View withText(View root, String text) {
        // The search is depth-first, parent before children, in child order, and the first shown
        // TextView (buttons included) whose characters equal text wins. contentEquals compares
        // characters, so styled text still matches. isShown skips a match that is hidden itself or
        // sits under a hidden parent. Example: a hidden label "Proceed" followed by a shown button
        // "Proceed" returns the button.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing under root matches, which the wait below treats as not ready
        // yet.
        return null;
    }

    @Test
    public void theTermsAreAgreedAndAPortfolioPickedThenChangeSavingsIsActive() throws Exception {
        StubBackend.User me = signIn("9120000401");
        // as the wallet-linked screen opens it
        LinkWalletAccountActivity wallet = screens.open(LinkWalletAccountActivity.class, new Intent(ApplicationData.instance, LinkWalletAccountActivity.class)
                .putExtra("from", "nosmspermission").putExtra("value", "linkwallet").putExtra("smsoff", false));
        // Checks that the screen opened as the wallet variant: its header is the link_cards_wallet
        // string.
        assertEquals(wallet.getString(R.string.link_cards_wallet), ((TextView) wallet.findViewById(R.id.common_header)).getText().toString());

        TextView terms = wallet.findViewById(R.id.txv_tc);
        // The terms text is scrolled into view before its link span is tapped.
        PhoneHost.scrollTo(terms);
        PhoneHost.tapLink(terms, "terms and conditions.");
        LearnMoreActivity learnMore = screens.open(LearnMoreActivity.class, nextScreen(wallet));
        assertEquals("Terms and Conditions", ((TextView) learnMore.findViewById(R.id.common_header)).getText().toString());

        View confirm = wallet.findViewById(R.id.txv_confirm);
        // Confirm must start disabled, and only ticking the terms box enables it.
        assertEquals("confirm waits for the terms", false, confirm.isEnabled());
        tap(wallet.findViewById(R.id.checkbox_tc));
        assertEquals(true, confirm.isEnabled());
        tap(confirm);
        Intent next = nextScreen(wallet);
        assertEquals("change_savings", next.getStringExtra("from"));
        InvestmentMixActivity mix = screens.open(InvestmentMixActivity.class, next);
        View root = mix.getWindow().getDecorView();
        String proceed = mix.getString(R.string.proceed_with_investment);
        // The proceed button exists only once the portfolios are drawn, so the test polls for its
        // label before tapping.
        waitFor("the portfolios", () -> withText(root, proceed) != null);
        tap(withText(root, proceed));

        Intent done = nextScreen(mix);
        assertEquals(ChangeSavingsAcivatedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("setchange", done.getStringExtra("value"));
        // The activation is sent as a POST to the configuration path and carries the signed-in
        // user's token.
        assertEquals(me.accessToken, lastReceived("POST", "v1/change_investment_config").token);
    }
}
