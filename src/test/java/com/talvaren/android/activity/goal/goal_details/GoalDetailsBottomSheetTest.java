/*
 * Checks what a goal's details sheet shows once the goal has been set up. The goal is made with
 * the same MONTHLY_GOAL template each time, through setUp, which leaves the app on the GoalSuccess
 * screen; fullGoal opens the details sheet from there. One test checks the plan's values and the
 * hidden buttons. Another closes the pending-payment card. The third makes sure a second goal's
 * activity and reserve leave out money paid into the user's first goal.
 */
package com.talvaren.android.activity.goal.goal_details;

import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.fullGoal;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A goal's details, opened with "view full goal" once it is set up. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalDetailsBottomSheetTest {
    /**
     * Created once for the class and shared. Each test adds its own user to keep goals and
     * payments apart.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * The cast fails if the id does not belong to a TextView. An empty string comes back for a
     * blank field, never null, which the reserve wait below relies on.
     */
    private static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    @Test
    public void theDetailsShowTheGoalsPlan() {
        StubBackend.User user = signIn(backend, "9100030001");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        GoalDetailsBottomSheet details = fullGoal(success);
        View summary = details.getView();
        assertEquals("Early retirement", text(summary, "tvHeader1"));
        assertEquals("₹12,641/month", text(summary, "txvSipValue"));
        assertEquals("5.0% /Year", text(summary, "txvStepUpValue"));
        // The target is grouped in thousands here, while the SIP above uses a "/month" suffix with
        // no space.
        assertEquals("₹2,943,924", text(summary, "txvTargetValuePriceNew"));
        assertEquals("15 Feb, 2036", text(summary, "txvEndValue"));
        assertEquals("15th of every month", text(summary, "txvSipStartDateValue"));
        // an active goal offers no Resume: only a paused one does
        assertFalse(view(summary, "tvUnPause2").isShown());
        assertFalse(view(summary, "txvBtnSipPauseUnpause").isShown());
        // the details loaded: the error state's Reload shows only when a page fails
        assertFalse(view(summary, "btn_reload_common").isShown());
    }

    @Test
    public void thePendingCardsCloseHidesItWithItsTexts() {
        StubBackend.User user = signIn(backend, "9100030002");
        // set up a month ago and nothing paid since: the details show the pending card
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL.replace("\"product\"",
                "\"start_date\":\"" + java.time.LocalDate.now().minusMonths(1) + "\",\"product\""));
        View summary = fullGoal(success).getView();
        // The card appears only after the goal's payments have loaded, so the test polls for it.
        waitFor("the pending card", () -> view(summary, "cvPending").isShown());
        tap(view(summary, "ivClosePendingCard"));
        assertFalse(view(summary, "txnTitlePendingCard").isShown());
        assertFalse(view(summary, "txnContentPendingCard").isShown());
    }

    @Test
    public void aSecondGoalsDetailsShowOnlyItsOwnDepositsAndReserve() {
        // addUser is used instead of signIn so the cash can be set before signing in. signInAs
        // then signs in as this same user.
        StubBackend.User user = backend.addUser("9100030003");
        user.cashUsd = 1000;
        signInAs(backend, user);
        // a first goal, paid into from the buying power
        call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL);
        // At this point the user has only the one goal, so the first entry of the list is its id.
        String first = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("id").getAsString();
        // Paying 20000 into the first goal gives the account activity that the second goal must
        // not show.
        call(backend, user, "POST", "v1/order/checkout/", "{\"product\":\"goal\",\"goal_id\":\"" + first + "\",\"amount\":20000,\"order_sub_type\":\"a2a\"}");
        // The second goal is set up through the app, and its details are the ones checked.
        View summary = fullGoal(setUp(backend, user, MONTHLY_GOAL)).getView();
        // The wait accepts either the empty text or the activity list, so a wrong result fails the
        // assertion below instead of timing out.
        waitFor("its activity and reserve", () -> !text(summary, "txvReservePrice").isEmpty()
                && (view(summary, "txvAvailableData").isShown() || view(summary, "recyclerActiveStockParent").isShown()));
        // nothing paid into it: no activity, nothing in reserve (the buying power is the account's)
        assertTrue(view(summary, "txvAvailableData").isShown());
        assertEquals("₹0", text(summary, "txvReservePrice"));
    }
}
