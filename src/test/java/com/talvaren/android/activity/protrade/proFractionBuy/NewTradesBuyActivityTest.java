/*
 * Drives buy orders for a US stock from the quick stock card to the order-placed screen, and
 * checks both the screen and what the shared backend recorded. Each test signs in a user with a
 * dollar balance through TradeFlow.signedIn, opens the buy screen through openBuy, and waits for
 * the buying power before acting. Market orders are typed in rupees and confirmed by sliding. Pro
 * orders go through proOrder, which walks the validity and review screens and returns the checkout
 * body. Cost checks then read the user's dollar cash, or cash on hold, as the backend left it.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.NewActivitySetTimeInForce;
import com.talvaren.android.common_for_app.ProOrderLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Buying a US stock from the quick stock card: a fraction at market, and a whole-share limit order with its validity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewTradesBuyActivityTest extends TradingTest {
    /**
     * The instrument id passed to the launcher and expected back as instrument_appreciate_id in
     * the checkout body.
     */
    public static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    /** The buy screen as the quick stock card's buy button opens it. */
    public static NewTradesBuyActivity openBuy() {
        // A bare activity gives ProOrderLauncher something to start from; the intent it starts is
        // then used to build the buy screen, so the extras are exactly the card's.
        android.app.Activity card = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProOrderLauncher.openBuyActivity(card, "Apple Inc", "AAPL", 189.84, "", "+2.72 (1.45%)", "", "AAPL", APPLE,
                "market_open", "AAPL.O", "AAPL.O", "stock");
        Intent intent = shadowOf(card).getNextStartedActivity();
        return Robolectric.buildActivity(NewTradesBuyActivity.class, intent).setup().get();
    }

    @Test
    public void aFractionBoughtAtMarketIsPlacedAndPaidFromTheBuyingPower() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000101", 1000);
        NewTradesBuyActivity buy = openBuy();
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.binding.tvBuyingPowerValue).startsWith("₹"));
        // $1,000 at 83.50 rupees a dollar shows as ₹83,500, with no paise.
        assertEquals("₹83,500", buy.binding.tvBuyingPowerValue.getText().toString());

        NewTradesMarketOrderTypeFragment market = (NewTradesMarketOrderTypeFragment) buy.stockPriceInterface;
        // type finds the field's EditText, sets the text and presses done, so the amount is
        // entered as a keyboard would finish it.
        TradeFlow.type(market.binding.edRupees, "5000");
        // slide drags from near the left edge to the full width in ten moves; for a market buy
        // this places the order with no review screen in between.
        TradeFlow.slide(buy.binding.btnSlideReviewOrder);

        // next idles until the buy screen starts something, and fails if that is not the placed
        // screen.
        NewTradesOrderPlacedActivity placed = TradeFlow.next(buy, NewTradesOrderPlacedActivity.class);
        StubBackend.Received checkout = TradeFlow.lastRequest(backend, user, "POST", "v1/order/checkout/");
        assertNotNull("no order reached the backend", checkout);
        JsonObject order = checkout.body.getAsJsonObject();
        assertEquals(APPLE, order.get("instrument_appreciate_id").getAsString());
        assertEquals("market", order.get("order_type").getAsString());
        assertEquals("buy", order.get("transaction_type").getAsString());
        // ₹5,000 is $59.88 at 83.50; the order fills at the ask and the fee is 0.25% of it
        assertEquals(1000 - 59.88 - 0.15, user.cashUsd, 0.005);
        // If the order id view is missing, the expected "" differs from "TV", so the view must
        // exist and its text must start with TV.
        assertEquals("TV", placed.findViewById(R.id.txvOrderIdValue) == null ? "" : textOf(placed, R.id.txvOrderIdValue).substring(0, 2));
        assertTrue(textOf(placed, R.id.txvItemOrderPlaced).contains("Apple Inc"));
    }

    @Test
    public void moreThanTheBuyingPowerLeadsToAddingWhatIsShort() throws Exception {
        TradeFlow.signedIn(backend, "9111000104", 100);
        NewTradesBuyActivity buy = openBuy();
        // $100 at 83.50 is ₹8,350, so this wait ends on the exact balance, not just on the rupee
        // sign.
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.binding.tvBuyingPowerValue).equals("₹8,350"));
        // ₹20,000 is more than the ₹8,350 available, which turns the review button into the
        // add-funds one.
        TradeFlow.type(((NewTradesMarketOrderTypeFragment) buy.stockPriceInterface).binding.edRupees, "20000");
        TradeFlow.until("the add-funds button", () -> buy.binding.btnReviewOrder.isShown());
        assertEquals(buy.getString(R.string.add_funds_to_buying_power), TradeFlow.text(buy.binding.btnReviewOrder));
        assertEquals(buy.getString(R.string.low_funds_transfer_to_US), TradeFlow.text(buy.binding.tvError));

        PhoneHost.scrollTo(buy.binding.btnReviewOrder);
        PhoneHost.tap(buy.binding.btnReviewOrder);
        Intent review = null;
        // Polls up to twenty idles for the started screen; if none starts, review stays null and
        // the next line fails.
        for (int i = 0; i < 20 && review == null; i++) {
            TradeFlow.idle();
            review = shadowOf(buy).getNextStartedActivity();
        }
        assertEquals(ReviewTransferDetailsActivityNew.class.getName(), review.getComponent().getClassName());
        // ₹20,000 less the ₹8,350 on hand, and the 0.25% fee on the order ($0.60, ₹50.02)
        assertEquals(11700.02, review.getDoubleExtra("fundingAmount", 0), 0.001);
        buy.finish();
    }

    @Test
    public void aLimitOrderGoesThroughItsValidityAndReviewAndHoldsItsCost() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000102", 1000);
        // The type must equal a row's label exactly; an unmatched label taps nothing and leaves
        // the pro tab on its starting type.
        JsonObject order = proOrder(user, "Limit", "2", "15000");
        assertEquals("limit", order.get("order_type").getAsString());
        assertEquals("GTC", order.get("time_in_force").getAsString());
        assertEquals(2, order.get("quantity").getAsDouble(), 0);
        // ₹15,000 a share is $179.64; the ask is above it, so the order waits and holds 2 x 179.64 and the fee
        assertEquals(1000 - 359.28 - 0.90, user.cashUsd, 0.005);
    }

    @Test
    public void aLimitPriceWithPaiseIsPlacedAsTyped() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000107", 1000);
        // The price is typed with paise to check that they reach limit_price.
        JsonObject order = proOrder(user, "Limit", "1", "15000.99");
        assertEquals("limit", order.get("order_type").getAsString());
        // ₹15,000.99 a share is $179.65 at 83.50; without its paise, ₹15,000 would be $179.64
        assertEquals(179.65, order.get("limit_price").getAsDouble(), 0.001);
    }

    /** A Pro order of this type (as its tab reads), good till cancelled, through its validity and review: what the backend received. */
    private static JsonObject proOrder(StubBackend.User user, String type, String quantity, String price) throws Exception {
        // Uses the static backend from TradingTest; user only selects which recorded request to
        // return.
        NewTradesBuyActivity buy = openBuy();
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.binding.tvBuyingPowerValue).startsWith("₹"));
        PhoneHost.tap(buy.binding.rbPro);
        TradeFlow.idle();
        ConditionalOrderTypeFragment pro = (ConditionalOrderTypeFragment) buy.stockPriceInterfaceConditional;
        // Only rows currently laid out as children are searched, and each one whose label equals
        // the type is scrolled to and tapped.
        for (int i = 0; i < pro.binding.rvOrderType.getChildCount(); i++) {
            android.view.View item = pro.binding.rvOrderType.getChildAt(i);
            if (type.equals(((android.widget.TextView) item.findViewById(R.id.txvOrderType)).getText().toString())) {
                PhoneHost.scrollTo(item);
                PhoneHost.tap(item);
            }
        }
        TradeFlow.type(pro.binding.edQty, quantity);
        TradeFlow.type(pro.binding.edAmount, price);
        // Waits, for at most 300 polls, until the review button is both shown and enabled after
        // the quantity and price are in.
        TradeFlow.until("the fee", () -> buy.binding.btnReviewOrder.isShown() && buy.binding.btnReviewOrder.isEnabled());
        PhoneHost.scrollTo(buy.binding.btnReviewOrder);
        PhoneHost.tap(buy.binding.btnReviewOrder);

        NewActivitySetTimeInForce validity = TradeFlow.next(buy, NewActivitySetTimeInForce.class);
        assertEquals("Review order", textOf(validity, R.id.btnReviewOrder));
        // Tapping cvLimitDate picks the validity, which the callers expect back as GTC in the
        // placed order.
        PhoneHost.tap(validity.findViewById(R.id.cvLimitDate));
        PhoneHost.scrollTo(validity.findViewById(R.id.btnReviewOrder));
        PhoneHost.tap(validity.findViewById(R.id.btnReviewOrder));

        NewTradesReviewOrderActivity review = TradeFlow.next(validity, NewTradesReviewOrderActivity.class);
        // The review screen must show the quantity exactly as it was typed.
        assertEquals(quantity, textOf(review, R.id.txv_quantity_value_label));
        TradeFlow.slide(review.findViewById(R.id.btn_place_order));

        TradeFlow.next(review, NewTradesOrderPlacedActivity.class);
        // Returns the body of this user's last checkout request; if there is none, lastRequest
        // gives null and this line throws.
        return TradeFlow.lastRequest(backend, user, "POST", "v1/order/checkout/").body.getAsJsonObject();
    }

    @Test
    public void aStopOrderIsPickedBesideLimitAndWaitsForItsPrice() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000105", 1000);
        // Stop order is the label of the row beside Limit, and the backend receives it as stop.
        JsonObject order = proOrder(user, "Stop order", "1", "16000");
        assertEquals("stop", order.get("order_type").getAsString());
        // ₹16,000 is a $191.61 stop, above the ask: the order waits and holds its cost and fee
        assertEquals(1000 - 191.61 - 0.48, user.cashUsd, 0.005);
    }

    @Test
    public void aMarketBuyWhileTheMarketIsClosedWaitsForItsOpening() throws Exception {
        // Set before sign-in so the backend treats the market as closed for the whole test;
        // TradingTest's after method clears it.
        System.setProperty("backend.market", "closed");
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000106", 1000);
        NewTradesBuyActivity buy = openBuy();
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.binding.tvBuyingPowerValue).startsWith("₹"));
        assertTrue(textOf(buy, R.id.txvCloseMarketLabel).startsWith("Place an order now. It goes through when the market opens"));
        TradeFlow.type(((NewTradesMarketOrderTypeFragment) buy.stockPriceInterface).binding.edRupees, "5000");
        TradeFlow.slide(buy.binding.btnSlideReviewOrder);
        TradeFlow.next(buy, NewTradesOrderPlacedActivity.class);
        // not bought yet: the $59.88 and its fee are held till the market opens
        assertEquals(59.88 + 0.15, user.cashOnHoldUsd, 0.005);
    }

    @Test
    public void aPlacedBuySharesTheInviteItSentToFriends() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000103", 1000);
        NewTradesBuyActivity buy = openBuy();
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.binding.tvBuyingPowerValue).startsWith("₹"));
        TradeFlow.type(((NewTradesMarketOrderTypeFragment) buy.stockPriceInterface).binding.edRupees, "5000");
        TradeFlow.slide(buy.binding.btnSlideReviewOrder);
        NewTradesOrderPlacedActivity placed = TradeFlow.next(buy, NewTradesOrderPlacedActivity.class);

        // the invite's card: no friend has bought through it yet
        TradeFlow.until("the invite's card", () -> "Pending".equals(textOf(placed, R.id.tvCashbackStatusValue)));
        PhoneHost.scrollTo(placed.findViewById(R.id.labelShare));
        PhoneHost.tap(placed.findViewById(R.id.labelShare));
        // The share tap starts a chooser, whose EXTRA_INTENT holds the share intent that carries
        // the text.
        android.content.Intent chooser = shadowOf(placed).getNextStartedActivity();
        String shared = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        // the link to buy Apple through the invite, with the person's referral code
        assertTrue(shared, shared.contains("Buy it too through my invite: https://link.invest.example/fraction?tracking_id="));
        placed.finish();
        buy.finish();
    }

    /**
     * Casts the found view to TextView; a missing id fails on a null, and a view that is not a
     * TextView fails on the cast.
     */
    static String textOf(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
