/*
 * Checks that extending a goal whose end date has already passed moves the end date three years on
 * and makes the goal active again. The goal is created straight on the stub backend with an end
 * date in the past, and the test then drives the app from the goals tab through the goal's details
 * to the extend sheet. The sheet's shown target and date are read first. After the sheet closes,
 * the backend's copy of the goal and its payment schedule must agree with what was shown. The
 * calls must run in this order, because the sheet is only reachable from the details of an ended
 * goal.
 */
package com.talvaren.android.activity.goal.extend_goal;

import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.goalsTab;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.tapText;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A goal whose target date has passed is extended by three years from its details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExtendGoalBottomSheetTest {
    /**
     * Created once for the class in startBackend and shared by every test method, so each test
     * uses its own user to keep its data apart.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void anEndedGoalIsExtendedByThreeYears() {
        StubBackend.User user = backend.addUser("9101900001");
        // The 15th of last month is always before today, so the goal is ended. For example, any
        // day in March 2025 gives 2025-02-15.
        LocalDate ended = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        // MONTHLY_GOAL is a JSON template, and plain string replacement swaps its end date for the
        // past one and its "50000.0" text for "0". Only the created goal's id is kept, for the GET
        // calls at the end.
        String goal = call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL
                .replace("2036-02-15", ended.toString()).replace("50000.0", "0")).getAsJsonObject().get("id").getAsString();
        signInAs(backend, user);
        CommonOnBoardingActivity home = goalsTab();
        tapText(home, "Early retirement");
        GoalDetailsBottomSheet details = sheet(home, GoalDetailsBottomSheet.class);
        // The looper is paused, so the sheet's loaded text only appears once queued work runs. The
        // test polls for it rather than asserting at once.
        waitFor("the ended goal", () -> withText(details.getView(), "ended") != null);

        tap(withText(details.getView(), "Extend goal"));
        ExtendGoalBottomSheet extend = sheet(home, ExtendGoalBottomSheet.class);
        TextView target = view(extend.getView(), "tvTargetAmount");
        // A leading ₹ means the sheet has filled in its computed target. The same view is read
        // again after the sheet closes.
        waitFor("the target it reaches", () -> target.getText().toString().startsWith("₹"));
        // Three years after the old end date, for example 2025-02-15 becomes 2028-02-15.
        LocalDate until = ended.plusYears(3);
        // ENGLISH fixes the month abbreviation whatever the device locale is, so 2028-02-15 must
        // show as "Feb, 2028".
        assertEquals(until.format(java.time.format.DateTimeFormatter.ofPattern("MMM, yyyy", java.util.Locale.ENGLISH)),
                ((TextView) view(extend.getView(), "tvExtendTargetDate")).getText().toString());
        // All the backend checks below come after this close, so the extension has to be stored by
        // the time the sheet is detached.
        tap(view(extend.getView(), "closeExtendGoal"));
        waitFor("the sheet to close", () -> !extend.isAdded());

        JsonObject extended = call(backend, user, "GET", "v1/goal/get/create/update/?goal_id=" + goal, null).getAsJsonObject();
        assertEquals("ACTIVE", extended.get("status").getAsString());
        assertEquals(until.toString(), extended.get("end_date").getAsString());
        // The shown target loses its ₹ and commas, and the backend's double is rounded to a whole
        // number. For example, "₹2,943,924" compares as "2943924".
        assertEquals(target.getText().toString().replaceAll("[₹,]", ""), String.valueOf(Math.round(extended.get("target_value").getAsDouble())));
        // The first entry of the schedule must fall on or after today, so the extended goal does
        // not start with past-due dates.
        JsonObject next = call(backend, user, "GET", "v1/list/goal/payment_schedule/?goal_id=" + goal, null).getAsJsonObject()
                .getAsJsonArray("goal_payment_dates").get(0).getAsJsonObject();
        assertTrue(next.toString(), !LocalDate.parse(next.get("payment_date").getAsString()).isBefore(LocalDate.now()));
        home.finish();
    }
}
