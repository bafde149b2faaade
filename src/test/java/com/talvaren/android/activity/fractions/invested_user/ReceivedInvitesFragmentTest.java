/*
 * Robolectric tests, run on a paused main looper, for share-and-cashback invites between two users
 * in the stub backend. Each test calls friends() to link an inviter and a friend by referral code
 * and place their orders. That call also records the inviter's Apple order id in ashasOrder, which
 * ashasInvite() needs, so friends() must run first. A test then signs one of the pair in, opens
 * the trades tab, drives cards, buttons and sheets, and checks the backend's requests and tracker
 * counts afterwards. Each test passes its own pair of mobile numbers.
 */
package com.talvaren.android.activity.fractions.invested_user;

import com.talvaren.android.PhoneHost;

import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragmentTest;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesOrderPlacedActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/**
 * Invites and cashback: a buy of someone who shares their orders is an invite to their friends (who joined with
 * their referral code), shown on the friends' trades tab, bought through or declined there.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReceivedInvitesFragmentTest extends TradingTest {
    /**
     * Instrument ids used as order targets; APPLE is the inviter's buy, so it is also the
     * instrument her invite carries to the friend's buy screen.
     */
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    static final String MICROSOFT = "0a7f1c2e-0002-4b5e-9c11-aa0000000002";
    /**
     * Set by friends() and read by ashasInvite() as the key for the inviter's tracker.
     */
    private String ashasOrder;

    /** Asha, who bought Apple, and her friend Ravi, who joined with her code and holds Microsoft: his trades tab. */
    private StubBackend.User[] friends(String asha, String ravi) throws Exception {
        StubBackend.User inviter = backend.addUser(asha);
        inviter.name = "Asha Rao";
        inviter.cashUsd = 500;
        StubBackend.User friend = backend.addUser(ravi);
        friend.name = "Ravi Iyer";
        friend.cashUsd = 500;
        // The inviter's code, applied by the friend, is what links the two, so the inviter's later
        // buy reaches the friend as an invite.
        String code = call(backend, inviter, "GET", "v1/get_referral_code/", null).getAsJsonObject().get("code").getAsString();
        call(backend, friend, "POST", "v1/apply_referral_code/", "{\"referral_code\":\"" + code + "\"}");
        // Ravi's own Microsoft buy is placed before Asha's Apple buy.
        TradeFlow.placeOrder(backend, friend, MICROSOFT, "buy", "market", 1, 0);
        // The order id is read from the answer's data.order.order_id.
        ashasOrder = TradeFlow.placeOrder(backend, inviter, APPLE, "buy", "market", 1, 0)
                .getAsJsonObject("data").getAsJsonObject("order").get("order_id").getAsString();
        return new StubBackend.User[]{inviter, friend};
    }

    /**
     * The first received invite's card, once bound. A nonzero item count alone is not enough,
     * because findViewHolderForAdapterPosition stays null until position 0 has been laid out.
     */
    private static RecyclerView.ViewHolder firstInvite(CommonOnBoardingActivity home) {
        RecyclerView received = view(home, "recyclerInvitesReceived");
        waitFor("the invites received", () -> received.getAdapter() != null && received.getAdapter().getItemCount() > 0
                && received.findViewHolderForAdapterPosition(0) != null);
        return received.findViewHolderForAdapterPosition(0);
    }

    /** What the inviter's invite with her Apple order says now. */
    private JsonObject ashasInvite(StubBackend.User inviter) {
        // The inviter's tracker for her Apple order; tests read tracker_uuid, cashback_status and
        // the accepted and declined counts under metric from it.
        return call(backend, inviter, "GET", "user-social-invite/v2/orders/" + ashasOrder + "/user-invite-tracker", null).getAsJsonObject();
    }

    @Test
    public void aFriendBuysThroughTheInviteAndTheInviterEarnsTheCashback() throws Exception {
        StubBackend.User[] pair = friends("9111100101", "9111100102");
        // The friend (pair[1]) signs in, so the received list shows Asha's invite.
        signInAs(backend, pair[1]);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        View card = firstInvite(home).itemView;
        assertEquals("Asha Rao", ((TextView) view(card, "tvUsername")).getText().toString());

        // Scrolls the card's button into view before tapping it.
        PhoneHost.scrollTo(view(card, "btnUseToBuy"));
        PhoneHost.tap(view(card, "btnUseToBuy"));
        NewTradesBuyActivity buy = TradeFlow.next(home, NewTradesBuyActivity.class);
        // The buy screen must open on the invite's instrument, passed in the appreciateID extra.
        assertEquals(APPLE, buy.getIntent().getStringExtra("appreciateID"));
        // A rupee-prefixed buying power means the backend's answer has arrived, so the amount is
        // typed only after the screen is ready.
        TradeFlow.until("the buying power", () -> TradeFlow.text(view(buy, "tvBuyingPowerValue")).startsWith("₹"));
        TradeFlow.type(view(buy, "edRupees"), "5000");
        TradeFlow.slide(view(buy, "btnSlideReviewOrder"));
        TradeFlow.next(buy, NewTradesOrderPlacedActivity.class).finish();

        // The checkout the app sent must name the invite by its tracker id, and that single buy
        // moves the inviter's accepted count to 1 and her cashback to earned.
        JsonObject order = TradeFlow.lastRequest(backend, pair[1], "POST", "v1/order/checkout/").body.getAsJsonObject();
        JsonObject invite = ashasInvite(pair[0]);
        assertEquals(invite.get("tracker_uuid").getAsString(), order.get("invite_id").getAsString());
        assertEquals(1, invite.getAsJsonObject("metric").get("accepted_total_count").getAsInt());
        assertEquals("Cashback earned", invite.get("cashback_status").getAsString());
        buy.finish();
        home.finish();
    }

    @Test
    public void aDeclinedInviteLeavesTheFriendsListAndCountsAsDeclined() throws Exception {
        StubBackend.User[] pair = friends("9111100201", "9111100202");
        signInAs(backend, pair[1]);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        // The card is looked up again for the tap after scrolling, rather than reusing a holder
        // taken before the scroll.
        PhoneHost.scrollTo(view(firstInvite(home).itemView, "tvDecline"));
        PhoneHost.tap(view(firstInvite(home).itemView, "tvDecline"));
        // The decline opens a confirmation dialog; its positive button confirms.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        PhoneHost.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));

        // The empty-state view shows once the only invite has left the list.
        waitFor("the invites without it", () -> view(home, "constraint_no_data_invite_received").isShown());
        // The decline reaches the tracker's association endpoint with status=declined as a query
        // parameter.
        assertEquals("declined", TradeFlow.lastRequest(backend, pair[1], "POST",
                "user-social-invite/v2/user-invite-tracker/" + ashasInvite(pair[0]).get("tracker_uuid").getAsString() + "/association/").query.get("status"));
        assertEquals(1, ashasInvite(pair[0]).getAsJsonObject("metric").get("declined_total_count").getAsInt());
        home.finish();
    }

    @Test
    public void theInviterSeesWhoBoughtThroughTheInviteSheet() throws Exception {
        StubBackend.User[] pair = friends("9111100401", "9111100402");
        // The tracker id is read before the friend's direct checkout, which passes it as
        // invite_id, just as a buy through the invite would.
        String tracker = ashasInvite(pair[0]).get("tracker_uuid").getAsString();
        // Ravi bought Apple through Asha's invite
        call(backend, pair[1], "POST", "v1/order/checkout/", "{\"product\":\"pro\",\"instrument_appreciate_id\":\"" + APPLE
                + "\",\"transaction_type\":\"buy\",\"order_type\":\"market\",\"order_value\":50,\"invite_id\":\"" + tracker + "\"}");
        // This time the inviter signs in, to look at the invites she sent.
        signInAs(backend, pair[0]);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        // Waits for the received list to fill before looking for the view-more link.
        firstInvite(home);
        waitFor("the invites' link", () -> view(home, "txvViewMoreInvite").isShown());
        PhoneHost.scrollTo(view(home, "txvViewMoreInvite"));
        PhoneHost.tap(view(home, "txvViewMoreInvite"));
        waitFor("the invites sheet", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InviteCashbackSheet));
        InviteCashbackSheet sheet = sheet(home, InviteCashbackSheet.class);
        ((com.google.android.material.tabs.TabLayout) view(sheet.getView(), "tabLayout")).getTabAt(1).select();
        // The sent list lives on the sheet's second tab, which may not be built at once, so its id
        // is resolved by name and polled with findViewById, where view() would fail immediately.
        int sentList = sheet.getResources().getIdentifier("recyclerInvitesSent", "id", sheet.requireContext().getPackageName());
        waitFor("the sent tab", () -> sheet.getView().findViewById(sentList) != null);
        RecyclerView sent = sheet.getView().findViewById(sentList);
        waitFor("the invites sent", () -> sent.getAdapter() != null && sent.getAdapter().getItemCount() > 0 && sent.findViewHolderForAdapterPosition(0) != null);
        View row = sent.findViewHolderForAdapterPosition(0).itemView;
        // The friend's checkout with invite_id is what makes this status read as earned.
        assertEquals("Cashback earned", ((TextView) view(row, "tvCashbackStatusValue")).getText().toString());

        PhoneHost.scrollTo(view(row, "txv_view_more_people_bought"));
        PhoneHost.tap(view(row, "txv_view_more_people_bought"));
        waitFor("who bought", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PeopleBoughtInviteSheet));
        PeopleBoughtInviteSheet people = sheet(home, PeopleBoughtInviteSheet.class);
        RecyclerView bought = view(people.getView(), "recycler_people_bought_invite");
        // Exactly one person, the friend, bought through the invite.
        waitFor("the people", () -> bought.getAdapter() != null && bought.getAdapter().getItemCount() == 1);
        home.finish();
    }

    @Test
    public void theInvitesSheetTurnedWithoutNetworkSaysSo() throws Exception {
        StubBackend.User[] pair = friends("9111100501", "9111100502");
        String tracker = ashasInvite(pair[0]).get("tracker_uuid").getAsString();
        call(backend, pair[1], "POST", "v1/order/checkout/", "{\"product\":\"pro\",\"instrument_appreciate_id\":\"" + APPLE
                + "\",\"transaction_type\":\"buy\",\"order_type\":\"market\",\"order_value\":50,\"invite_id\":\"" + tracker + "\"}");
        signInAs(backend, pair[0]);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        firstInvite(home);
        waitFor("the invites' link", () -> view(home, "txvViewMoreInvite").isShown());
        PhoneHost.scrollTo(view(home, "txvViewMoreInvite"));
        PhoneHost.tap(view(home, "txvViewMoreInvite"));
        // sheet() returns only once the invites sheet's dialog is showing.
        sheet(home, InviteCashbackSheet.class);

        // the phone loses its network, then is turned while the sheet is open
        backend.offline(true);
        try {
            home.recreate();
            waitFor("the sheet's failed counts", () -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Goes back online even if the wait fails, so the shared backend serves the next test.
            backend.offline(false);
        }
        home.finish();
    }

    @Test
    public void eachInviteBuysWithItsOwnTimeLeft() throws Exception {
        StubBackend.User[] pair = friends("9111100601", "9111100602");
        // Over a second passes between the inviter's two buys, so the two invites can show
        // different times left.
        Thread.sleep(1100);
        TradeFlow.placeOrder(backend, pair[0], "0a7f1c2e-0007-4b5e-9c11-aa0000000007", "buy", "market", 1, 0);
        signInAs(backend, pair[1]);
        CommonOnBoardingActivity home = ProTradeDashboardFragmentTest.tradesTab();
        RecyclerView received = view(home, "recyclerInvitesReceived");
        // The friend's list holds both invites: the Apple one and the later one.
        waitFor("both invites", () -> received.getAdapter() != null && received.getAdapter().getItemCount() == 2);
        // Scrolling to the second card and back binds both before the first card is read.
        received.scrollToPosition(1);
        waitFor("the second invite", () -> received.findViewHolderForAdapterPosition(1) != null);
        received.scrollToPosition(0);
        waitFor("the first invite", () -> received.findViewHolderForAdapterPosition(0) != null);
        View card = received.findViewHolderForAdapterPosition(0).itemView;
        String shown = ((TextView) view(card, "tvTimeValidity")).getText().toString();

        PhoneHost.scrollTo(view(card, "btnUseToBuy"));
        PhoneHost.tap(view(card, "btnUseToBuy"));
        NewTradesBuyActivity buy = TradeFlow.next(home, NewTradesBuyActivity.class);
        // The time shown on the card must be the tracker_expires value that its own buy button
        // passed to the buy screen, not the other invite's.
        assertTrue(shown, shown.endsWith(" " + buy.getIntent().getStringExtra("tracker_expires")));
        buy.finish();
        home.finish();
    }
}
