/*
 * Exercises the sell screen for a holding: each test signs in a stub user with dollars of buying
 * power, buys 3 shares through the stub backend inherited from TradingTest, then lets
 * ProOrderLauncher.openSellActivity start the sell screen from a bare Activity. The started intent
 * is taken from Robolectric's shadow and used to build NewTradesSellActivity, so the screen
 * receives the same extras the launcher puts in. The order-type fragments are reached through the
 * activity's stockPriceInterface and stockPriceInterfaceConditional fields, and quantities and
 * amounts are typed into their bindings. With the main looper paused, values filled in later are
 * read only after a condition passed to TradeFlow.until.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.common_for_app.ProOrderLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Selling part of a holding from the quick stock card, and the check that stops a sale of more than is held. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewTradesSellActivityTest extends TradingTest {
    /**
     * Reuses the buy test's instrument id, so the shares bought here and the sell screen opened
     * below refer to the same holding.
     */
    static final String APPLE = NewTradesBuyActivityTest.APPLE;
    @Test
    public void partOfAHoldingIsSoldAtMarketAndMoreThanHeldIsRefused() throws Exception {
        // A fresh user per test, with 1000 dollars of buying power, so cash and holdings left by
        // other tests do not mix in.
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000701", 1000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 3, 0);
        // Recorded after the buy, so the final cash check measures only what the sale brings back.
        double cashAfterBuying = user.cashUsd;

        // A plain resumed Activity gives openSellActivity a context to start from; Robolectric
        // records the start instead of launching anything.
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ProOrderLauncher.openSellActivity(card, "Apple Inc", "AAPL", 15851.64, "", "", "", "AAPL", APPLE,
                "market_open", "AAPL.O", "AAPL.O", "stock");
        // The one intent the launcher started; it carries the extras the sell screen is built
        // with.
        Intent intent = shadowOf(card).getNextStartedActivity();
        NewTradesSellActivity sell = Robolectric.buildActivity(NewTradesSellActivity.class, intent).setup().get();
        // On the sell screen the buying-power field shows the shares held, here the 3 just bought,
        // and it fills in only after the holding is fetched.
        TradeFlow.until("the holding", () -> TradeFlow.text(sell.binding.tvBuyingPowerValue).equals("3"));
        assertEquals("3", sell.binding.tvBuyingPowerValue.getText().toString());
        assertEquals("Slide to sell", sell.binding.btnSlideReviewOrder.getText().toString());
        // On the sell screen the slide button is the way to place the order, so the plain review
        // button stays hidden.
        assertEquals(View.GONE, sell.binding.btnReviewOrder.getVisibility());

        // The cast holds only while the screen's default order type is the market fragment; any
        // other type fails here with a ClassCastException.
        NewTradesMarketOrderTypeFragment market = (NewTradesMarketOrderTypeFragment) sell.stockPriceInterface;
        // 5 shares against the 3 held must raise the over-holding error on the activity, not
        // inside the fragment.
        TradeFlow.type(market.binding.edQty, "5");
        assertEquals(View.VISIBLE, sell.binding.tvError.getVisibility());
        assertEquals("The quantity entered is more than you hold", sell.binding.tvError.getText().toString());

        // An amount in rupees instead of shares: 10,000 at 83.50 a dollar is $119.76, worth well
        // under the 3 shares held.
        TradeFlow.type(market.binding.edRupees, "10000");
        // the estimated credit reads beside its caption
        TradeFlow.until("the estimated credit", () -> TradeFlow.text(market.binding.txvAmountPayableValue).startsWith("₹"));
        assertEquals("Estimated credit", TradeFlow.text(market.binding.txvAmountPayable));
        // Equal tops mean caption and value sit on one row.
        assertEquals(market.binding.txvAmountPayable.getTop(), market.binding.txvAmountPayableValue.getTop());
        // and follows the fees, above the invite's lines, so it shows above the Holdings card
        assertTrue(market.binding.txvAmountPayable.getTop() < market.binding.tvInviteTitle.getTop());
        // Sliding places the order; the stub backend fills it at once, which the placed screen and
        // the cash check rely on.
        TradeFlow.slide(sell.binding.btnSlideReviewOrder);
        NewTradesOrderPlacedActivity placed = TradeFlow.next(sell, NewTradesOrderPlacedActivity.class);
        // The body of the last checkout POST the stub recorded for this user, i.e. the order the
        // slide sent.
        JsonObject order = TradeFlow.lastRequest(backend, user, "POST", "v1/order/checkout/").body.getAsJsonObject();
        assertEquals("sell", order.get("transaction_type").getAsString());
        assertEquals("market", order.get("order_type").getAsString());
        assertEquals("pro", order.get("product").getAsString());
        // ₹10,000 is 0.6309 shares at the $189.82 bid; their $119.76, less the fee, come back
        assertEquals(cashAfterBuying + 119.76 - 0.30, user.cashUsd, 0.005);
        // Go back to dashboard opens the home on the trade tab
        placed.findViewById(R.id.btnGoToDashboard).performClick();
        // The dashboard button starts the home activity with the "UI" extra naming the tab to
        // show.
        assertEquals("ProTrade", shadowOf(placed).getNextStartedActivity().getStringExtra("UI"));
    }

    @Test
    public void aLimitSalesCreditFollowsAQuantityTypedWithADecimalPoint() throws Exception {
        // A separate user, so the first test's sale leaves this holding at 3.
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000702", 1000);
        TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 3, 0);
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        ProOrderLauncher.openSellActivity(card, "Apple Inc", "AAPL", 15851.64, "", "", "", "AAPL", APPLE,
                "market_open", "AAPL.O", "AAPL.O", "stock");
        NewTradesSellActivity sell = Robolectric.buildActivity(NewTradesSellActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        TradeFlow.until("the holding", () -> TradeFlow.text(sell.binding.tvBuyingPowerValue).equals("3"));
        // Switching to the Pro tab swaps in the conditional order-type fragment; idling the looper
        // lets that swap finish before the field is read.
        PhoneHost.tap(sell.binding.rbPro);
        TradeFlow.idle();
        // a limit order, the Pro tab's first type
        ConditionalOrderTypeFragment pro = (ConditionalOrderTypeFragment) sell.stockPriceInterfaceConditional;
        // A limit price in rupees, entered before the quantity so the credit can be worked out.
        TradeFlow.type(pro.binding.edAmount, "16000");
        TradeFlow.type(pro.binding.edQty, "2");
        String twoShares = TradeFlow.text(pro.binding.txvEstimatedCredit);
        // Typing 3 first changes the credit; if "2.0" below were not taken as 2, the field would
        // keep the three shares' value and the comparison would fail.
        TradeFlow.type(pro.binding.edQty, "3");
        // the same two shares typed as "2.0": the credit is theirs, not the three's typed before
        TradeFlow.type(pro.binding.edQty, "2.0");
        assertEquals(twoShares, TradeFlow.text(pro.binding.txvEstimatedCredit));
        // Finished here because nothing later in the test closes the screen.
        sell.finish();
    }
}
