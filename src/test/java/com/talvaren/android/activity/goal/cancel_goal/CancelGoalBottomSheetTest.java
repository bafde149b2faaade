/*
 * Drives one goal cancellation end to end against the stub backend. A user is signed in, a monthly
 * goal is set up to its success screen, and the goal's menu opens the cancel sheet. The test
 * checks that the sheet's title names the goal and confirms the sheet. It then waits for the
 * cancellation success screen and reads the backend's goal list, filtered to cancelled goals, to
 * show that the cancellation reached the server. The backend is obtained once for the class and
 * kept in a static field.
 */
package com.talvaren.android.activity.goal.cancel_goal;

import static com.talvaren.android.activity.goal.Phone.goalMenu;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Cancelling a goal that holds nothing yet, from its details' menu. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CancelGoalBottomSheetTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void aGoalWithNothingInvestedIsCancelled() {
        StubBackend.User user = signIn(backend, "9100590001");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        goalMenu(success, "Cancel goal");

        CancelGoalBottomSheet cancel = sheet(success, CancelGoalBottomSheet.class);
        // The title joins the fixed word "Cancel" with the goal name that MONEY_GOAL set up, so a
        // wrong goal would show here.
        assertEquals("Cancel Early retirement", ((android.widget.TextView) view(cancel.getView(), "tvCancelTitle")).getText().toString());
        tap(view(cancel.getView(), "btOkay"));

        // The backend is queried only after the success screen opens, so the list reflects the
        // confirmed cancellation.
        next(CancelGoalSuccessActivity.class);
        // The request asks only for cancelled goals, so with one goal for this user the first
        // entry has to be the one just cancelled.
        JsonObject goal = call(backend, user, "POST", "v2/goal/list/", "{\"status\":[\"CANCELLED\"]}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject();
        assertEquals("Early retirement", goal.get("goal_name").getAsString());
    }
}
