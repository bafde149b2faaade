/*
 * Resumes paused goals from their details and checks what the backend holds afterwards. The first
 * test pauses a goal with nothing missed and expects the resume to go straight through. The other
 * two go through resumeAfterMissedSips, which backdates the goal so that SIPs were missed, and
 * then either pay the missed amount now or take a larger SIP instead. The goal helper reads the
 * user's first goal from the backend list, and amount turns a rupee label into a number.
 */
package com.talvaren.android.activity.goal.resume_goal;

import static com.talvaren.android.activity.goal.Phone.fullGoal;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.goal.edit_goal.EditGoalBottomSheet;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.GoalPaymentsMediatorActivity;
import com.talvaren.android.activity.startup.yes_bank.PayWithBuyingPowerBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** Resuming a paused goal from its details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResumeGoalFragmentTest {
    /**
     * Shared by all tests; each user has its own mobile number.
     */
    private static StubBackend backend;
    /**
     * Set by resumeAfterMissedSips so that the tests calling it can open sheets on the goal's
     * success screen and finish it; the first test keeps its own local instead.
     */
    private GoalSuccess success;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * Each test's user has a single goal, so the first entry of the unfiltered list is that goal.
     */
    private static JsonObject goal(StubBackend.User user) {
        return call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject().getAsJsonArray("goal_list").get(0).getAsJsonObject();
    }

    @Test
    public void aPausedGoalWithNothingMissedResumesItsSips() {
        StubBackend.User user = signIn(backend, "9100050001");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        String id = goal(user).get("id").getAsString();
        // Pauses the goal directly through the backend for two months, before any screen is
        // opened.
        call(backend, user, "POST", "v1/pause/resume/goal/", "{\"goal_id\":\"" + id + "\",\"action\":\"pause\",\"pause_duration_in_months\":2}");
        // The schedule's length while paused, compared after the resume.
        int paused = call(backend, user, "GET", "v1/list/goal/payment_schedule/?goal_id=" + id, null)
                .getAsJsonObject().getAsJsonArray("goal_payment_dates").size();

        GoalDetailsBottomSheet details = fullGoal(success);
        tap(withText(details.getView(), "Resume"));
        FilterBottomSheet confirm = sheet(success, FilterBottomSheet.class);
        tap(view(confirm.getView(), "btnOkay"));
        // Polls the backend until the first tag changes to active.
        waitFor("the goal to resume", () -> goal(user).getAsJsonArray("tags").get(0).getAsJsonObject().get("name").getAsString().equals("active"));

        int resumed = call(backend, user, "GET", "v1/list/goal/payment_schedule/?goal_id=" + id, null)
                .getAsJsonObject().getAsJsonArray("goal_payment_dates").size();
        // Resuming puts back into the schedule the two months that the pause took out.
        assertEquals(paused + 2, resumed);
        // with nothing to make up, the resume sheet resumes it too and closes, saying nothing
        waitFor("the resume sheet to close", () -> details.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ResumeGoalFragment));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A goal the user set up two months ago without a one-time payment, whose SIPs since were not paid, paused and
     * then resumed from its details: the resume sheet, showing the ways to make up for them.
     */
    private ResumeGoalFragment resumeAfterMissedSips(StubBackend.User user) {
        // Replaces 50000.0 with 0 and inserts a start_date two months back just before the product
        // key, so the goal starts backdated with SIPs already due.
        success = setUp(backend, user, MONTHLY_GOAL.replace("50000.0", "0")
                .replace("\"product\"", "\"start_date\":\"" + java.time.LocalDate.now().minusMonths(2) + "\",\"product\""));
        String id = goal(user).get("id").getAsString();
        call(backend, user, "POST", "v1/pause/resume/goal/", "{\"goal_id\":\"" + id + "\",\"action\":\"pause\",\"pause_duration_in_months\":1}");
        GoalDetailsBottomSheet details = fullGoal(success);
        tap(withText(details.getView(), "Resume"));
        tap(view(sheet(success, FilterBottomSheet.class).getView(), "btnOkay"));
        ResumeGoalFragment resume = sheet(success, ResumeGoalFragment.class);
        // Waits until the options' layout is visible before callers read the amounts on it.
        waitFor("the ways to make up the missed SIPs", () -> view(resume.getView(), "layoutData").isShown());
        return resume;
    }

    private static double amount(View root, String id) {
        // Strips the rupee sign, commas and spaces from the label, so ₹25,282 reads as 25282.0.
        return Double.parseDouble(((TextView) view(root, id)).getText().toString().replaceAll("[₹, ]", ""));
    }

    @Test
    public void resumingAGoalThatMissedSipsPaysThemNow() {
        StubBackend.User user = backend.addUser("9100050002");
        // Enough dollars for the buying-power payment of the missed SIPs.
        user.cashUsd = 2000;
        signInAs(backend, user);
        ResumeGoalFragment resume = resumeAfterMissedSips(user);
        // The amount on the option card that is tapped next.
        double missed = amount(resume.getView(), "tvDecreaseTargetAmount");
        tap(view(resume.getView(), "cardDecreaseAmountDetails"));
        tap(view(resume.getView(), "nextGoalResume"));

        GoalPaymentsMediatorActivity payment = next(GoalPaymentsMediatorActivity.class);
        // Confirms payment from buying power in the sheet that the payment screen opens.
        tap(view(sheet(payment, PayWithBuyingPowerBottomSheet.class).getView(), "btnConfirm"));
        waitFor("the payment", payment::isFinishing);
        JsonObject paid = goal(user);
        assertEquals("ACTIVE", paid.get("status").getAsString());
        assertEquals(0, paid.get("unfulfilled_sip").getAsDouble(), 0);
        // Two monthly SIPs of 12,641 were missed, so the amount is at least 25,282.
        assertTrue(String.valueOf(missed), missed >= 2 * 12641);
        // 98% of the payment is invested, within half a rupee, the same 2% held back as the 167
        // out of 8,350 on the dashboard.
        assertEquals(missed * 0.98, paid.get("invested_value").getAsDouble(), 0.5);
        success.finish();
    }

    @Test
    public void aGoalThatMissedSipsResumesWithALargerSip() {
        StubBackend.User user = signIn(backend, "9100050003");
        ResumeGoalFragment resume = resumeAfterMissedSips(user);
        // The SIP offered by the third option, read before that option is chosen.
        double sip = amount(resume.getView(), "tvDetailsAmount3");
        tap(view(resume.getView(), "cardDetails3"));
        tap(view(resume.getView(), "nextGoalResume"));
        // Confirms in the resume edit sheet, then closes the goal editor that comes up.
        tap(view(sheet(success, ResumeGoalEditSheet.class).getView(), "updateEditSip"));
        tap(view(sheet(success, EditGoalBottomSheet.class).getView(), "closeEditGoal"));

        // Waits until the backend's monthly payment equals the amount shown on the card.
        waitFor("the goal saved", () -> goal(user).get("monthly_payment").getAsDouble() == sip);
        // It is above the goal's original monthly SIP of 12,641.
        assertTrue(String.valueOf(sip), sip > 12641);
        String id = goal(user).get("id").getAsString();
        // the missed SIPs are written off and the SIPs to come are the larger one
        assertEquals(0, call(backend, user, "POST", "v2/resume_goal_recommendation/", "{\"goal_id\":\"" + id + "\"}")
                .getAsJsonObject().get("pending_sip_value").getAsDouble(), 0);
        JsonObject next = null;
        for (com.google.gson.JsonElement day : call(backend, user, "POST", "v1/list/goal/payment_schedule/",
                "{\"goal_id\":\"" + id + "\",\"status\":[\"1\"]}").getAsJsonArray()) {
            // Keeps the first schedule entry dated after today, in the order returned, and ignores
            // any later ones.
            if (next == null && java.time.LocalDate.parse(day.getAsJsonObject().get("date").getAsString()).isAfter(java.time.LocalDate.now())) {
                next = day.getAsJsonObject().getAsJsonArray("schedules").get(0).getAsJsonObject();
            }
        }
        // That next SIP is due at the larger amount.
        assertEquals(sip, next.get("amount").getAsDouble(), 0);
        success.finish();
    }
}
