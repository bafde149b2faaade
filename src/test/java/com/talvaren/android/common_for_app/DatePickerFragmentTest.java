/*
 * Drives a buy from the pro order form to checkout against the stub backend and checks the
 * good-till date picker on the validity screen. After sign-in, a quantity and amount are entered
 * and review leads to the validity screen. There the picker's bounds are checked and a day ten
 * days ahead is picked. The test then follows that day into the screen's label and into the
 * checkout request's expiry field.
 */
package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.NewActivitySetTimeInForce;
import com.talvaren.android.activity.protrade.proFractionBuy.ConditionalOrderTypeFragment;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesBuyActivityTest;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesReviewOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubs.backend.StubBackend;

/** The date picker of a limit order's validity: today to three months ahead, and the day picked is the order's expiry. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DatePickerFragmentTest {
    /**
     * One backend serves the whole class; lastRequest later reads from it what the app sent.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Before
    public void openMarket() {
        System.setProperty("backend.market", "open");
    }

    @After
    public void clearMarket() {
        // Cleared after each test so the property set in openMarket does not leak into other tests
        // in the same JVM.
        System.clearProperty("backend.market");
    }

    @Test
    public void thePickedDayIsTheOrdersExpiry() throws Exception {
        // The returned user is needed at the end to find this user's checkout request.
        StubBackend.User user = TradeFlow.signedIn(backend, "9137000051", 1000);
        NewTradesBuyActivity buy = NewTradesBuyActivityTest.openBuy();
        // Waits until the buying power has loaded and is shown in rupees before switching to the
        // pro tab.
        TradeFlow.until("the buying power", () -> TradeFlow.text(buy.findViewById(R.id.tvBuyingPowerValue)).startsWith("₹"));
        PhoneHost.tap(buy.findViewById(R.id.rbPro));
        TradeFlow.idle();
        // The pro form is a fragment inside the buy screen, so its fields are found through the
        // fragment's view; orElseThrow fails the test if no such fragment was added.
        android.view.View pro = ((ConditionalOrderTypeFragment) buy.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConditionalOrderTypeFragment).findFirst().orElseThrow()).getView();
        TradeFlow.type(pro.findViewById(R.id.edQty), "1");
        TradeFlow.type(pro.findViewById(R.id.edAmount), "15000");
        android.view.View review = buy.findViewById(R.id.btnReviewOrder);
        // The review button is tapped only once it is both shown and enabled.
        TradeFlow.until("the fee", () -> review.isShown() && review.isEnabled());
        PhoneHost.tap(review);
        NewActivitySetTimeInForce validity = TradeFlow.next(buy, NewActivitySetTimeInForce.class);

        PhoneHost.tap(validity.findViewById(R.id.cvGoodTillEffective));
        TradeFlow.idle();
        // The picker is a dialog, so it is found through Robolectric's latest-dialog record rather
        // than the view tree; the idle before lets the tap's posted work open it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the date picker opened", picker);
        Calendar today = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 3);
        // Both bounds are compared as whole days since the epoch in UTC. One second is added to
        // the minimum so that a minimum set a moment before now still falls on today's day number;
        // the maximum must fall on the day three calendar months ahead.
        assertEquals(today.getTimeInMillis() / 86_400_000L, (picker.getDatePicker().getMinDate() + 1000) / 86_400_000L);
        assertEquals(last.getTimeInMillis() / 86_400_000L, picker.getDatePicker().getMaxDate() / 86_400_000L);

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        // Calendar months count from 0, as DatePicker's do, so the fields pass straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        PhoneHost.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        TradeFlow.idle();
        // The label shows two-digit day, short English month and year; the checkout body uses
        // yyyy-MM-dd for the same day.
        String expiry = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(day.getTime());
        assertEquals(expiry, ((TextView) validity.findViewById(R.id.labelGoodTillEffectiveDate)).getText().toString());

        PhoneHost.scrollTo(validity.findViewById(R.id.btnReviewOrder));
        PhoneHost.tap(validity.findViewById(R.id.btnReviewOrder));
        NewTradesReviewOrderActivity summary = TradeFlow.next(validity, NewTradesReviewOrderActivity.class);
        TradeFlow.slide(summary.findViewById(R.id.btn_place_order));
        // Sliding the place-order button sends the checkout asynchronously, so the test polls the
        // backend until this user's POST to the checkout path arrives.
        TradeFlow.until("the order", () -> TradeFlow.lastRequest(backend, user, "POST", "v1/order/checkout/") != null);
        JsonObject order = TradeFlow.lastRequest(backend, user, "POST", "v1/order/checkout/").body.getAsJsonObject();
        // A picked date makes the order good till cancelled, with that day as its expiry.
        assertEquals("GTC", order.get("time_in_force").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime()), order.get("expiry").getAsString());
    }
}
