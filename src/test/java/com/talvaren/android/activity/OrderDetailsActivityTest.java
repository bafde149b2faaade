/*
 * Places an order for a signed-in user through the test backend, then opens the order-details
 * screen with the same extras the order-placed screen's history link puts on its intent, and
 * checks what it shows and what its buttons do. openDetails builds that intent from the
 * place-order response and waits for the details layout before it returns. Each test then reads
 * views through text. The looper is paused, so each step waits on TradeFlow.until or
 * TradeFlow.idle before it reads a view that depends on a backend reply or a dialog.
 */
package com.talvaren.android.activity;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.TradingTest;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** An order's details as the order-placed screen's history link opens them: an open order is cancelled, a filled one can't be. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderDetailsActivityTest extends TradingTest {
    /**
     * Instrument id that both tests place their orders for.
     */
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    /** The intent NewTradesOrderPlacedActivity.openTransactionHistory builds for a placed order. */
    private static OrderDetailsActivity openDetails(JsonObject placed, String tradeType) throws InterruptedException {
        // The place-order response nests the order under data.order, and its order_id is what the
        // details screen loads by.
        JsonObject order = placed.getAsJsonObject("data").getAsJsonObject("order");
        Intent intent = new Intent(ApplicationData.instance, OrderDetailsActivity.class);
        intent.putExtra("order_id", order.get("order_id").getAsString());
        intent.putExtra("tradeTitle", "Apple Inc");
        intent.putExtra("tradeType", tradeType);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Returns only once the main details layout is shown, so callers can read its fields
        // straight away.
        TradeFlow.until("the order's status", () -> details.findViewById(R.id.layoutOrderDetailsMain).isShown());
        return details;
    }

    @Test
    public void anOpenOrderIsCancelledAndGivesItsHoldBack() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000201", 1000);
        JsonObject placed = TradeFlow.placeOrder(backend, user, APPLE, "buy", "limit", 2, 180);
        // A 2-share limit buy at $180 holds $360 plus a $0.90 fee (0.25% of 360) out of the $1,000
        // of cash.
        assertEquals(1000 - 360 - 0.90, user.cashUsd, 0.005);
        OrderDetailsActivity details = openDetails(placed, "BUY-LIMIT");
        assertEquals("OPEN", text(details, R.id.tvOrderStatus));
        assertEquals(placed.getAsJsonObject("data").getAsJsonObject("order").get("order_number").getAsString(), text(details, R.id.tvOrderNumberValue));
        // 2 shares at a $180 limit, in rupees at 83.50, and the fee on top
        assertEquals("₹30,060", text(details, R.id.tvOrderAmountValue));
        View cancel = details.findViewById(R.id.tvCancelOrder);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        PhoneHost.scrollTo(cancel);
        PhoneHost.tap(cancel);
        // Runs pending work so the confirmation dialog exists before its positive button is taken
        // from the latest dialog.
        TradeFlow.idle();
        PhoneHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TradeFlow.until("the cancelled order", () -> text(details, R.id.tvOrderStatus).equals("CANCELLED"));

        assertEquals("Your order has been cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals("CANCELLED", text(details, R.id.tvOrderStatus));
        assertEquals(View.GONE, cancel.getVisibility());
        // Cancelling gives back the whole $360.90 hold, so cash is at the starting $1,000 again.
        assertEquals(1000, user.cashUsd, 0.005);
    }

    @Test
    public void aFilledOrderShowsWhatItCostAndOffersNoCancel() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000202", 1000);
        // A market buy of one share, with price 0, comes back already filled, unlike the limit
        // order above.
        JsonObject placed = TradeFlow.placeOrder(backend, user, APPLE, "buy", "market", 1, 0);
        OrderDetailsActivity details = openDetails(placed, "BUY-MARKET");
        assertEquals("FILLED", text(details, R.id.tvOrderStatus));
        assertEquals(View.GONE, details.findViewById(R.id.tvCancelOrder).getVisibility());
        // one share at the $189.86 ask is ₹15,853.31 at 83.50, and the 0.25% fee ($0.47, ₹39.24) on top
        assertEquals("₹15,892.55", text(details, R.id.tvTotalOrderAmountValue));

        // its number copies for a person to quote, and the note under it opens support
        PhoneHost.scrollTo(details.findViewById(R.id.ivCopyOrderNumber));
        PhoneHost.tap(details.findViewById(R.id.ivCopyOrderNumber));
        // The copy icon's tap puts the order number on the system clipboard, which is read back as
        // the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(placed.getAsJsonObject("data").getAsJsonObject("order").get("order_number").getAsString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Order number copied", ShadowToast.getTextOfLatestToast());
        TradeFlow.idle();
        PhoneHost.scrollTo(details.findViewById(R.id.note_tv));
        PhoneHost.tap(details.findViewById(R.id.note_tv));
        // Robolectric records the started intent instead of opening the screen, and only its
        // target class is checked.
        assertEquals(SupportActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.finish();
    }

    /**
     * Casts the found view to TextView, so an id that is missing or that names another kind of
     * view ends the test with an exception rather than a failed assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
