/*
 * Redeems money out of a goal through the two-step redeem flow, then checks what the screens show,
 * the request sent and the balances afterwards. The two full-flow tests set up a goal, fund it
 * with a 50,100 checkout and open its details with fullGoal. They go from the amount step to the
 * account step, where the first listed account is the US wallet, then confirm in a filter sheet.
 * The refusal test opens the amount step directly with its extras, so it needs no goal on the
 * backend. Amounts show in rupees on screen and in dollars in the user's cash balance.
 */
package com.talvaren.android.activity.goal.redeem_goal;

import static com.talvaren.android.activity.goal.Phone.fullGoal;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.open;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Taking part of a goal's money out, from the goal's details, into the US wallet. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalRedeemFundsTest {
    /**
     * Shared by every test; each adds its user under a different mobile number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void partOfAGoalIsRedeemedIntoTheUsWallet() {
        StubBackend.User user = backend.addUser("9100650001");
        // Gives the user dollars for the checkout below to be paid from.
        user.cashUsd = 1000;
        signInAs(backend, user);
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        // The goal's id comes from the backend's list, where this user's only goal is the first
        // entry.
        String goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString();
        call(backend, user, "POST", "v1/order/checkout/",
                "{\"product\":\"goal\",\"goal_id\":\"" + goal + "\",\"amount\":50100,\"order_sub_type\":\"a2a\"}");
        // Taken after the checkout has spent from the balance, so the last assertion measures only
        // what the redeem adds.
        double cash = user.cashUsd;

        GoalDetailsBottomSheet details = fullGoal(success);
        tap(view(details.getView(), "txvRedeemFunds"));

        GoalRedeemFundsStep1Activity amount = next(GoalRedeemFundsStep1Activity.class);
        // 588 dollars (the 50,100 less the 1,002 it keeps in reserve) at the 83.50 card rate
        assertTrue(text(amount, "tvAvailableAmountValue"), text(amount, "tvAvailableAmountValue").startsWith("₹ 49,098"));
        // 20,000 rupees is only part of the 49,098 available, so the partial path is taken.
        type(amount, "etEnterAvailbeleAmount", "20000");
        tap(amount, "next");

        GoalRedeemFundsStep2Activity where = next(GoalRedeemFundsStep2Activity.class);
        RecyclerView accounts = view(where, "bank_account_redeem_funds_recyclerview");
        waitFor("the US wallet", () -> accounts.getChildCount() > 0);
        // The first account listed is the US wallet, which is the one tapped next.
        assertEquals("US Wallet", ((android.widget.TextView) view(accounts.getChildAt(0), "bank_name")).getText().toString());
        tap(view(accounts.getChildAt(0), "bank_card"));
        tap(where, "nextRedeem");
        // The confirmation sheet's okay button sends the redeem.
        tap(view(sheet(where, FilterBottomSheet.class).getView(), "btnOkay"));

        RedeemFundsSuccessActivity done = next(RedeemFundsSuccessActivity.class);
        assertTrue(text(done, "content"), text(done, "content").contains("₹20,000"));
        // Keeps this user's recorded redeem requests and takes the last one, whose body is what
        // the app sent.
        JsonObject sent = backend.received().stream().filter(r -> r.path.equals("v1/redeem_fund/") && user.accessToken.equals(r.token))
                .reduce((a, b) -> b).orElseThrow().body.getAsJsonObject();
        assertEquals("partial_amount", sent.get("retrieval_type").getAsString());
        assertEquals("sell_only", sent.get("sell_type").getAsString());
        // The goal keeps the 49,098 less the 20,000 taken out, which is 29,098.
        assertEquals(29098, call(backend, user, "GET", "v1/goal/get/create/update/?goal_id=" + goal, null)
                .getAsJsonObject().get("current_value").getAsDouble(), 0.01);
        // The wallet gains 20,000 rupees at 83.50, which is 239.52 dollars.
        assertEquals(cash + 239.52, user.cashUsd, 0.01);
    }

    @Test
    public void redeemingAllOfAGoalEndsItAndItMovesToTheHistory() {
        StubBackend.User user = backend.addUser("9100650003");
        user.cashUsd = 1000;
        signInAs(backend, user);
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        String goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString();
        call(backend, user, "POST", "v1/order/checkout/",
                "{\"product\":\"goal\",\"goal_id\":\"" + goal + "\",\"amount\":50100,\"order_sub_type\":\"a2a\"}");

        GoalDetailsBottomSheet details = fullGoal(success);
        tap(view(details.getView(), "txvRedeemFunds"));
        GoalRedeemFundsStep1Activity amount = next(GoalRedeemFundsStep1Activity.class);
        // Types back exactly what the amount step shows, with the rupee sign, commas and spaces
        // stripped, so the whole goal is redeemed.
        type(amount, "etEnterAvailbeleAmount", text(amount, "tvAvailableAmountValue").replaceAll("[₹, ]", ""));
        tap(amount, "next");
        GoalRedeemFundsStep2Activity where = next(GoalRedeemFundsStep2Activity.class);
        RecyclerView accounts = view(where, "bank_account_redeem_funds_recyclerview");
        waitFor("the US wallet", () -> accounts.getChildCount() > 0);
        tap(view(accounts.getChildAt(0), "bank_card"));
        tap(where, "nextRedeem");
        tap(view(sheet(where, FilterBottomSheet.class).getView(), "btnOkay"));
        next(RedeemFundsSuccessActivity.class).finish();

        JsonObject sent = backend.received().stream().filter(r -> r.path.equals("v1/redeem_fund/") && user.accessToken.equals(r.token))
                .reduce((a, b) -> b).orElseThrow().body.getAsJsonObject();
        // Taking the whole amount is sent as full_amount rather than partial_amount.
        assertEquals("full_amount", sent.get("retrieval_type").getAsString());
        // it is no longer among the active goals but in the history's
        assertEquals(0, call(backend, user, "POST", "v2/goal/list/", "{\"status\":[\"ACTIVE\",\"ENDED\"]}").getAsJsonObject()
                .getAsJsonArray("goal_list").size());
        // The history listing holds the redeemed goal's id as its first entry.
        assertEquals(goal, call(backend, user, "POST", "v2/goal/list/", "{\"status\":[\"REDEEMED\",\"PAUSED\",\"CANCELLED\"]}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString());
        // Finishes the screens this test opened along the way.
        amount.finish();
        where.finish();
        success.finish();
    }

    @Test
    public void moreThanTheGoalHoldsIsRefused() {
        signInAs(backend, backend.addUser("9100650002"));
        // The extras give the step a goal worth 12,000 rupees, passed along with its value and
        // rate in dollars.
        GoalRedeemFundsStep1Activity amount = open(GoalRedeemFundsStep1Activity.class, new Intent()
                .putExtra("screen_from", "goal").putExtra("GoalID", "g1").putExtra("CurrentValue", "12000")
                .putExtra("currentValueUSD", 150.0).putExtra("rateUsd", 80.0));
        type(amount, "etEnterAvailbeleAmount", "15000");
        // 15,000 is above 12,000, so the field shows an error that states the limit as 12000.0.
        assertEquals("You can redeem at most ₹12000.0.", ((TextInputLayout) view(amount, "tilPartialAmount")).getError().toString());
        // The next button stays disabled while the amount is over the limit.
        assertFalse(view(amount, "next").isEnabled());
    }
}
