/*
 * Checks a one-time deposit into a goal. The flow starts from the goal's details and continues in
 * the payment activity that "Deposit funds" opens, where the sheet for paying with buying power
 * shows the amount to be paid. The amount is read from the sheet, the payment is confirmed, and
 * the test waits for the activity to finish. The goal's schedule, fetched with a status filter,
 * must then hold a one-time payment for that same amount.
 */
package com.talvaren.android.activity.goal.goal_details;

import static com.talvaren.android.activity.goal.Phone.fullGoal;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.activity.startup.yes_bank.PayWithBuyingPowerBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Depositing money into a goal from its details' "deposit funds". */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OneTimeDepositTest {
    /**
     * Created once for the class and shared. The user made in the test keeps this test's data
     * apart.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void aDepositIsLaidOutAndPaidIntoTheGoal() {
        StubBackend.User user = backend.addUser("9100610001");
        // The cash is set before signing in so the buying power covers the deposit.
        user.cashUsd = 40000;
        signInAs(backend, user);
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        GoalDetailsBottomSheet details = fullGoal(success);
        tap(withText(details.getView(), "Deposit funds"));

        // next returns the activity that the tap started.
        GoalPaymentsMediatorActivity payment = next(GoalPaymentsMediatorActivity.class);
        PayWithBuyingPowerBottomSheet pay = sheet(payment, PayWithBuyingPowerBottomSheet.class);
        // The amount is read as the sheet shows it and compared with the stored payment below, so
        // the test does not fix the amount itself.
        String amount = ((TextView) view(pay.getView(), "tv_payment_type_value")).getText().toString();
        tap(view(pay.getView(), "btnConfirm"));
        // The payment activity finishing is taken as the sign that the payment went through.
        waitFor("the payment", payment::isFinishing);

        // The new goal is the user's only goal, so the first entry of the list is its id.
        String goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString();
        JsonArray paid = call(backend, user, "POST", "v1/list/goal/payment_schedule/",
                "{\"goal_id\":\"" + goal + "\",\"status\":[\"4\"]}").getAsJsonArray();
        assertEquals("one_time_payment_adhoc", paid.get(0).getAsJsonObject().getAsJsonArray("schedules").get(0)
                .getAsJsonObject().get("transaction_type").getAsString());
        // The ₹ and commas are removed before parsing, and a tolerance of 0.5 absorbs rounding in
        // the shown amount. For example, "₹12,641" becomes 12641.0.
        assertEquals(Double.parseDouble(amount.replaceAll("[₹,]", "")), paid.get(0).getAsJsonObject().getAsJsonArray("schedules").get(0)
                .getAsJsonObject().get("amount").getAsDouble(), 0.5);
    }
}
