/*
 * Checks the goal's transactions sheet, opened from the details' "View transactions", on its
 * scheduled and history tabs. The row helper finds a list row only among the children laid out
 * right now, so tests wait or scroll until the row they need is bound. Backend calls made outside
 * the app either set up state beforehand, as deposits, or check it afterwards, as the skipped
 * schedule. Paging is tested by stroking a list until a row from its third page of ten shows, with
 * a limit of 30 strokes so a list that never loads more pages fails instead of looping.
 */
package com.talvaren.android.activity.goal.goal_details;

import static com.talvaren.android.activity.goal.Phone.fullGoal;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.settle;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A goal's payment schedule, from its details' "view transactions". */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalDetailsTransactionsFragmentTest {
    /**
     * Created once for the class and shared. Each test's own user keeps its schedule and history
     * apart.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * Only children attached to the list are searched, so a row that is scrolled off screen or not
     * yet bound gives null. The first matching row is returned.
     */
    private static View row(RecyclerView list, String amount) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), amount) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void skippingThisMonthsSipMarksItSkipped() {
        StubBackend.User user = signIn(backend, "9100580001");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        GoalDetailsBottomSheet details = fullGoal(success);
        tap(withText(details.getView(), "View transactions"));

        GoalDetailsTransactionsFragment transactions = sheet(success, GoalDetailsTransactionsFragment.class);
        RecyclerView scheduled = view(transactions.getView(), "recyclerTransactionScheduled");
        // ₹12,641.00 is the monthly SIP from MONTHLY_GOAL, which the details sheet shows as
        // ₹12,641/month.
        waitFor("this month's SIP", () -> row(scheduled, "₹12,641.00") != null);
        tap(withText(row(scheduled, "₹12,641.00"), "Skip"));
        // The skip only takes effect once it is confirmed in this sheet.
        tap(view(sheet(success, FilterBottomSheet.class).getView(), "btnOkay"));

        String goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString();
        // The schedule is fetched with a status filter. Exactly one group must come back, and its
        // first schedule must be the SIP.
        JsonArray skipped = call(backend, user, "POST", "v1/list/goal/payment_schedule/",
                "{\"goal_id\":\"" + goal + "\",\"status\":[\"5\"]}").getAsJsonArray();
        assertEquals(1, skipped.size());
        JsonElement sip = skipped.get(0).getAsJsonObject().getAsJsonArray("schedules").get(0);
        assertEquals("sip", sip.getAsJsonObject().get("transaction_type").getAsString());
        // Either outcome counts, whether the row is removed from the list or left bound but
        // hidden.
        waitFor("the schedule without it", () -> row(scheduled, "₹12,641.00") == null || !row(scheduled, "₹12,641.00").isShown());
    }

    @Test
    public void theScheduleScrolledToItsEndShowsItsNextPages() {
        StubBackend.User user = signIn(backend, "9100580003");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        GoalDetailsBottomSheet details = fullGoal(success);
        tap(withText(details.getView(), "View transactions"));

        RecyclerView scheduled = view(sheet(success, GoalDetailsTransactionsFragment.class).getView(), "recyclerTransactionScheduled");
        waitFor("the first page", () -> row(scheduled, "₹12,641.00") != null);
        // a finger drags the list up and stops before it lets go, until the third page of ten shows
        for (int stroke = 0; stroke < 30 && ((LinearLayoutManager) scheduled.getLayoutManager()).findLastVisibleItemPosition() < 20; stroke++) {
            PhoneHost.stroke(scheduled, false);
            settle();
            // this month's SIP is paid now, not the same month of a later year (a year of rows on)
            for (int i = 0; i < scheduled.getChildCount(); i++) {
                // Every bound row is checked after each stroke, so any row that was bound at any
                // point during the scroll is covered.
                assertFalse(scheduled.getChildAdapterPosition(scheduled.getChildAt(i)) >= 12 && view(scheduled.getChildAt(i), "txvPayNowTransactions").isShown());
            }
        }
        assertTrue(((LinearLayoutManager) scheduled.getLayoutManager()).findLastVisibleItemPosition() >= 20);
        // Finishing the activity closes its sheets before the next test starts.
        success.finish();
    }

    @Test
    public void theHistoryScrolledToItsEndShowsItsThirdPage() {
        // The user is added with cash before signing in so the deposits below can be paid.
        StubBackend.User user = backend.addUser("9100580004");
        user.cashUsd = 1000;
        signInAs(backend, user);
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        String goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString();
        // twenty-five deposits: three pages of ten
        for (int i = 1; i <= 25; i++) {
            // The amounts 1,001 to 1,025 are all different, so each row can be found by its
            // amount. ₹1,001.00 is on the first page and ₹1,025.00 on the third.
            call(backend, user, "POST", "v1/order/checkout/", "{\"product\":\"goal\",\"goal_id\":\"" + goal + "\",\"amount\":" + (1000 + i) + ",\"order_sub_type\":\"a2a\"}");
        }
        GoalDetailsBottomSheet details = fullGoal(success);
        tap(withText(details.getView(), "View transactions"));

        GoalDetailsTransactionsFragment transactions = sheet(success, GoalDetailsTransactionsFragment.class);
        ((TabLayout) view(transactions.getView(), "tabLayout")).getTabAt(1).select();
        settle();
        RecyclerView history = view(transactions.getView(), "recyclerTransactionHistory");
        waitFor("the first page", () -> row(history, "₹1,001.00") != null);
        // The loop stops as soon as the last deposit's row is bound, or after 30 strokes.
        for (int stroke = 0; stroke < 30 && row(history, "₹1,025.00") == null; stroke++) {
            PhoneHost.stroke(history, false);
            settle();
        }
        assertNotNull("the last deposit, on the third page, shows", row(history, "₹1,025.00"));
        success.finish();
    }

    @Test
    public void theHistoryListsWhatWasPaid() {
        StubBackend.User user = backend.addUser("9100580002");
        user.cashUsd = 1000;
        signInAs(backend, user);
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        String goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString();
        // A single 20,000 deposit gives the history exactly one known row.
        call(backend, user, "POST", "v1/order/checkout/", "{\"product\":\"goal\",\"goal_id\":\"" + goal + "\",\"amount\":20000,\"order_sub_type\":\"a2a\"}");
        GoalDetailsBottomSheet details = fullGoal(success);
        tap(withText(details.getView(), "View transactions"));

        GoalDetailsTransactionsFragment transactions = sheet(success, GoalDetailsTransactionsFragment.class);
        ((TabLayout) view(transactions.getView(), "tabLayout")).getTabAt(1).select();
        settle();
        RecyclerView history = view(transactions.getView(), "recyclerTransactionHistory");
        waitFor("the deposit made", () -> row(history, "₹20,000.00") != null);
        // The row's own texts must include its "success" status.
        assertNotNull("the paid row shows its status", withText(row(history, "₹20,000.00"), "success"));
        // what is still to be paid is not history
        assertNull(row(history, "₹50,000.00"));
        // a paid row is its one card, with nothing to pay
        assertFalse(view(row(history, "₹20,000.00"), "cardTransactionsWithDrawal").isShown() || view(row(history, "₹20,000.00"), "txvPayNowTransactions").isShown());
        // a page that loaded shows neither the empty state nor the failure's Reload
        View page = (View) history.getParent();
        assertFalse(view(page, "txv_no_pro_trades").isShown());
        assertFalse(view(page, "btn_reload_common").isShown());
        success.finish();
    }
}
