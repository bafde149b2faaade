/*
 * Places a buy through the order screens as a signed-in user with cash. It then opens the invite
 * sheet from the order placed screen and checks the stock symbol, the share button and the text of
 * the share intent. The expected text is built from values the stub backend gave the app: the
 * invite tracker comes from the invite request the app made for the order, and the referral code
 * from the app's loaded config. The backend and the order helpers come from TradingTest.
 */
package com.talvaren.android.activity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivityTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The invite a buy sends to the buyer's friends: from the order placed screen, its sheet shares the invite's link. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InviteShareBottomSheetTest extends TradingTest {

    @Test
    public void aBuysInviteIsSharedWithItsLink() throws Exception {
        StubBackend.User user = backend.addUser("9131300051");
        // Puts cash in the account so the buy has buying power to spend.
        user.cashUsd = 1000;
        HomeSession.signIn(user);
        NewTradesBuyActivity buy = NewTradesBuyActivityTest.openBuy();
        // The buying power loads after the screen opens; the rupee sign shows it has arrived
        // before an amount is typed.
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.findViewById(R.id.tvBuyingPowerValue)).startsWith("₹"));
        TradeFlow.type(buy.findViewById(R.id.edRupees), "5000");
        TradeFlow.slide(buy.findViewById(R.id.btnSlideReviewOrder));
        NewTradesOrderPlacedActivity placed = TradeFlow.next(buy, NewTradesOrderPlacedActivity.class);

        // the order went out as an invite to the buyer's friends: its card offers to tell them
        HomeSession.waitFor("the invite's card", () -> placed.getString(R.string.sent_a_cash).contentEquals(((TextView) placed.findViewById(R.id.tvHeader)).getText()));
        com.talvaren.android.PhoneHost.scrollTo(placed.findViewById(R.id.labelKnowMore));
        HomeSession.tap(placed.findViewById(R.id.labelKnowMore));
        // The sheet is found by the inviteDialog tag and used only once its view exists.
        HomeSession.waitFor("the invite's sheet", () -> placed.getSupportFragmentManager().findFragmentByTag("inviteDialog") != null
                && placed.getSupportFragmentManager().findFragmentByTag("inviteDialog").getView() != null);
        View sheet = placed.getSupportFragmentManager().findFragmentByTag("inviteDialog").getView();
        assertEquals("AAPL", ((TextView) sheet.findViewById(R.id.tvSymbolName)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btnShare).getVisibility());

        HomeSession.tap(sheet.findViewById(R.id.btnShare));
        // Share starts a chooser, which carries the share intent under EXTRA_INTENT; that intent's
        // EXTRA_TEXT is the message.
        Intent chooser = shadowOf(placed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Picks the first request this user made under the order invite path; asking the backend
        // for the same path gives the tracker the app used.
        String asked = backend.received().stream().filter(r -> r.path.startsWith("user-social-invite/v2/orders/") && user.accessToken.equals(r.token))
                .findFirst().get().path;
        String tracker = com.talvaren.android.activity.minimodule.Phone.call(user, "GET", asked, null).get("tracker_uuid").getAsString();
        String code = com.talvaren.android.rest_utility.ApplicationData.instance.getUserConfigResponse().getData().getReferralCode().getReferralCode();
        assertEquals("I just bought Apple Inc. Buy it too through my invite: https://link.invest-app.example/fraction?tracking_id="
                + tracker + "&referral_code=" + code, text);
        // Both screens are finished so they do not stay open after the test.
        placed.finish();
        buy.finish();
    }
}
