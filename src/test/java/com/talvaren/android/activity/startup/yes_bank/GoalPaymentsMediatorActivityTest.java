/*
 * Robolectric tests pay a goal's first monthly SIP from the GoalSuccess screen. The
 * GoalPaymentsMediatorActivity it opens shows a PayWithBuyingPowerBottomSheet, and all three tests
 * work against a StubBackend the class shares. Phone's static helpers set up the goal, tap, find
 * views and wait. The paid result is handed back to the success screen by hand.
 */
package com.talvaren.android.activity.startup.yes_bank;

import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.fullGoal;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Paying a goal's instalment, from the success screen's "pay now", out of the buying power. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalPaymentsMediatorActivityTest {
    /**
     * Shared by every test in the class; each test adds a user under a different mobile number, so
     * their balances stay apart.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    private static PayWithBuyingPowerBottomSheet payFirstSip(GoalSuccess success) {
        // Tapping "pay now" starts the mediator activity, and the helper returns the buying-power
        // sheet it shows; every test starts from that sheet.
        tap(success, "tvMonthlyPayNowTransactions");
        GoalPaymentsMediatorActivity payment = next(GoalPaymentsMediatorActivity.class);
        return sheet(payment, PayWithBuyingPowerBottomSheet.class);
    }

    @Test
    public void theFirstSipIsPaidFromTheBuyingPower() {
        StubBackend.User user = backend.addUser("9100600001");
        // 2000 dollars is enough buying power to cover the ₹12,641 instalment.
        user.cashUsd = 2000;
        signInAs(backend, user);
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        PayWithBuyingPowerBottomSheet pay = payFirstSip(success);
        View sheet = pay.getView();
        assertEquals("₹12,641", ((TextView) view(sheet, "tv_payment_type_value")).getText().toString());
        assertEquals("₹167,000", ((TextView) view(sheet, "tv_balance_buying_power")).getText().toString());
        // The reserve and the investment add up to the instalment: 252.82 + 12,388.18 = 12,641.00,
        // and 252.82 is 2% of 12,641.
        assertEquals("₹252.82", ((TextView) view(sheet, "tvReserveAmtValue")).getText().toString());
        assertEquals("₹12,388.18", ((TextView) view(sheet, "tvInvestmentAmtValue")).getText().toString());
        // The activity is taken from the sheet before confirming, so the test can wait on its
        // finishing afterwards.
        GoalPaymentsMediatorActivity payment = (GoalPaymentsMediatorActivity) pay.requireActivity();
        tap(view(sheet, "btnConfirm"));

        waitFor("the payment", payment::isFinishing);
        // Passes the mediator's result and intent to the success screen for the request it
        // started, as the system would.
        shadowOf(success).receiveResult(shadowOf(success).getNextStartedActivityForResult().intent,
                shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitFor("the SIP paid", () -> text(success, "tvMonthlyPayNowTransactions").equals("Paid"));
        // Buying power drops by 151.39 dollars for the instalment.
        assertEquals(2000 - 151.39, user.cashUsd, 0.001);
        JsonObject goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject().getAsJsonArray("goal_list").get(0).getAsJsonObject();
        // The goal's invested value is the investment part alone, compared exactly with a delta of
        // 0.
        assertEquals(12388.18, goal.get("invested_value").getAsDouble(), 0);
        // the goal's details keep in reserve what the sheet said, and its deposit reads the same split
        View summary = fullGoal(success).getView();
        waitFor("its reserve and deposit", () -> "₹252.82".equals(((TextView) view(summary, "txvReservePrice")).getText().toString())
                && withText(view(summary, "recyclerActiveStockParent"), "₹12,388.18") != null);
        // The reserve also shows as its own row in the goal's holdings list.
        assertNotNull(withText(view(summary, "recyclerActiveStockParent"), "₹252.82"));
    }

    @Test
    public void withTooLittleBuyingPowerTheSheetSaysSo() {
        StubBackend.User user = backend.addUser("9100600002");
        // 10 dollars is too little for the instalment, so the buying-power option is shown as
        // short and cannot be picked.
        user.cashUsd = 10;
        signInAs(backend, user);
        View sheet = payFirstSip(setUp(backend, user, MONTHLY_GOAL)).getView();
        assertTrue(view(sheet, "tv_insuficiant_balance").isShown());
        assertFalse(view(sheet, "radioButtonBuyingPower").isClickable());
    }

    @Test
    public void theReservesInfoShowsWhatIsKeptInReserve() {
        // This user keeps whatever balance `signIn` gives; only the reserve text is checked.
        StubBackend.User user = signIn(backend, "9100600003");
        PayWithBuyingPowerBottomSheet pay = payFirstSip(setUp(backend, user, MONTHLY_GOAL));
        tap(view(pay.getView(), "tvReserveAmtDetails"));
        // Tapping the reserve details opens a FilterBottomSheet with the same ₹252.82 the payment
        // sheet showed.
        View info = sheet(pay.requireActivity(), FilterBottomSheet.class).getView();
        assertEquals("Kept in reserve", ((TextView) view(info, "tvHeader")).getText().toString());
        assertEquals("₹252.82", ((TextView) view(info, "tvContent")).getText().toString());
    }
}
