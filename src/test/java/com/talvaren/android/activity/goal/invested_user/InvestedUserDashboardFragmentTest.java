/*
 * Drives the goals tab for a user who already holds a goal, end to end against the shared stub
 * backend. Each test creates its user and goal through backend calls, signs in, opens the goals
 * tab and reads the rendered text. Because the looper runs in paused mode, text is checked through
 * waitFor conditions rather than right after a screen opens. The first test follows a tap into the
 * goal's details sheet; the second pays an instalment first so the tab shows money held.
 */
package com.talvaren.android.activity.goal.invested_user;

import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.goalsTab;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tapText;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static com.talvaren.android.activity.goal.Phone.text;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The goals tab of someone who has set a goal up: their goals, each opening its details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InvestedUserDashboardFragmentTest {
    /**
     * Set once for the class and shared by both tests, which is why each test registers its user
     * under its own mobile number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theTabListsTheActiveGoalAndOpensItsDetails() {
        StubBackend.User user = backend.addUser("9100570001");
        call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL);
        signInAs(backend, user);
        CommonOnBoardingActivity home = goalsTab();
        View tab = view(home, "container");
        waitFor("the goal", () -> withText(tab, "Early retirement") != null);
        assertNotNull(withText(tab, "ends in Feb 2036"));

        tapText(home, "Early retirement");
        GoalDetailsBottomSheet details = sheet(home, GoalDetailsBottomSheet.class);
        // The details sheet shows the goal's monthly SIP, and it is read only once the sheet's
        // data has arrived.
        waitFor("its details", () -> withText(details.getView(), "₹12,641/month") != null);
    }

    @Test
    public void theTabShowsTheGoalsTargetAndWhatThePaidGoalHoldsInRupees() {
        StubBackend.User user = backend.addUser("9100570002");
        user.cashUsd = 1000;
        // The create call's reply carries the new goal's id, which the checkout body below needs.
        String goal = call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL).getAsJsonObject().get("id").getAsString();
        // Pays 8,350 into the goal, drawn on the 1,000 dollars set on the user just above.
        call(backend, user, "POST", "v1/order/checkout/", "{\"product\":\"goal\",\"goal_id\":\"" + goal + "\",\"amount\":8350,\"order_sub_type\":\"a2a\"}");
        signInAs(backend, user);
        CommonOnBoardingActivity home = goalsTab();
        // what it invests: the 8,350 less the 167 it keeps in reserve
        waitFor("the goal's worth", () -> withText(view(home, "container"), "₹8.18 K") != null);
        // The target is read from its own view: 29,43,924 rounds to ₹2.94 M in this short form,
        // just as 8,183 rounds to ₹8.18 K above.
        waitFor("the target", () -> text(home, "txvTargetValuePrice").equals("₹2.94 M"));
    }
}
