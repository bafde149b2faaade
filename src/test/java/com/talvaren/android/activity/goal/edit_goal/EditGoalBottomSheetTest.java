/*
 * Edits a goal that has just been set up and checks that the backend saved each change. Every test
 * signs in its own user, sets up MONTHLY_GOAL to its success screen, and opens the edit sheet from
 * the goal's menu through edit. Each field opens a second sheet to make the change. Some changes
 * add a confirmation sheet, which the test finds by fragment tag or by class before the summary
 * sheet shows the new value. Closing the summary is what leads to the save, so each test then
 * polls the user's first listed goal through goal until the backend holds the new values.
 */
package com.talvaren.android.activity.goal.edit_goal;

import static com.talvaren.android.activity.goal.Phone.goalMenu;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** Editing a goal from its details' menu. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditGoalBottomSheetTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** The goal's edit sheet, opened from the goal's details' menu ("view full goal" on the success screen). */
    private static EditGoalBottomSheet edit(GoalSuccess success) {
        goalMenu(success, "Edit goal");
        return sheet(success, EditGoalBottomSheet.class);
    }

    /** The user's goal as the backend keeps it. */
    private static JsonObject goal(StubBackend.User user) {
        // The list is not filtered, so this is the user's first goal. Each test here sets up only
        // one.
        return call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject().getAsJsonArray("goal_list").get(0).getAsJsonObject();
    }

    @Test
    public void renamingAndRedatingAGoalSavesBoth() {
        StubBackend.User user = signIn(backend, "9100640001");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        EditGoalBottomSheet edit = edit(success);
        tap(view(edit.getView(), "tvEditNameYourGoal"));
        EditGoalBottomSheet2 name = sheet(success, EditGoalBottomSheet2.class);
        // type is given the sheet's view and not an activity, so the field is found inside the
        // sheet.
        type(name.getView(), "edNameEditGoal", "Early freedom");
        tap(view(name.getView(), "updateEditSip"));

        EditGoalBottomSheet summary = sheet(success, EditGoalBottomSheet.class);
        // The summary sheet shows the new name once the rename is applied, and the next edit waits
        // for that.
        waitFor("the new name", () -> ((TextView) view(summary.getView(), "tvNameYourGoal")).getText().toString().equals("Early freedom"));
        tap(view(summary.getView(), "tvEditTargetDate"));
        EditGoalBottomSheet2 date = sheet(success, EditGoalBottomSheet2.class);
        tap(view(date.getView(), "edTargetDateEditGoal"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 1 is February, matching "Feb" in the summary
        // below.
        picker.updateDate(2038, 1, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(view(date.getView(), "updateEditSip"));
        // After a date change, a further sheet tagged "6" appears, and its updateEditSip has to be
        // tapped as well.
        waitFor("what the new date needs", () -> success.getSupportFragmentManager().findFragmentByTag("6") != null);
        tap(view(success.getSupportFragmentManager().findFragmentByTag("6").getView(), "updateEditSip"));
        waitFor("the new date", () -> ((TextView) view(sheet(success, EditGoalBottomSheet.class).getView(), "tvTargetDate")).getText().toString().equals("15 Feb, 2038"));
        tap(view(sheet(success, EditGoalBottomSheet.class).getView(), "closeEditGoal"));
        // Both the new name and the new end date must reach the backend. end_date is checked by
        // prefix because it can hold more than the date.
        waitFor("the goal saved", () -> goal(user).get("goal_name").getAsString().equals("Early freedom")
                && goal(user).get("end_date").getAsString().startsWith("2038-02-15"));
    }

    @Test
    public void raisingTheSipSavesItWithTheTargetItReaches() {
        // The user is created with a cash balance before signing in, so the checkout below can be
        // paid.
        StubBackend.User user = backend.addUser("9100640002");
        user.cashUsd = 1000;
        signInAs(backend, user);
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        // Pays 50000 into the goal through a checkout order, so the goal holds money before its
        // SIP is raised.
        call(backend, user, "POST", "v1/order/checkout/", "{\"product\":\"goal\",\"goal_id\":\"" + goal(user).get("id").getAsString()
                + "\",\"amount\":50000,\"order_sub_type\":\"a2a\"}");
        EditGoalBottomSheet edit = edit(success);
        tap(view(edit.getView(), "tvEditSIP"));
        EditGoalBottomSheet2 sip = sheet(success, EditGoalBottomSheet2.class);
        tap(view(sip.getView(), "ivPlus"));
        tap(view(sip.getView(), "ivPlus"));
        // Two taps on the plus button from the set-up monthly payment give this amount.
        assertEquals("₹13,641", ((TextView) view(sip.getView(), "tvAmount")).getText().toString());
        tap(view(sip.getView(), "updateEditSip"));
        waitFor("what the new SIP reaches", () -> success.getSupportFragmentManager().findFragmentByTag("4") != null);
        // The sheet tagged "4" shows what the new SIP reaches, and confirming on it applies the
        // change.
        EditGoalBottomSheet2 confirm = (EditGoalBottomSheet2) success.getSupportFragmentManager().findFragmentByTag("4");
        tap(view(confirm.getView(), "updateEditSip"));

        EditGoalBottomSheet summary = sheet(success, EditGoalBottomSheet.class);
        waitFor("the new SIP", () -> summary.getView() != null && withText(summary.getView(), "₹13,641/month") != null);
        String target = ((TextView) view(summary.getView(), "tvTargetAmount")).getText().toString();
        tap(view(summary.getView(), "closeEditGoal"));
        // Waits for the backend to store the new monthly payment before the other fields are
        // checked.
        waitFor("the goal saved", () -> goal(user).get("monthly_payment").getAsDouble() == 13641);
        JsonObject goal = goal(user);
        // Raising the SIP leaves the set-up yearly increase of 5 as it was.
        assertEquals(5.0, goal.get("stepup").getAsDouble(), 0);
        // The saved target must match the summary's figure to within half a rupee, since the shown
        // figure has no fraction.
        assertEquals(Double.parseDouble(target.replaceAll("[₹,]", "")), goal.get("target_value").getAsDouble(), 0.5);
        assertTrue(target, goal.get("target_value").getAsDouble() > 2943924);
    }

    @Test
    public void raisingTheYearlyIncreaseSavesIt() {
        StubBackend.User user = signIn(backend, "9100640003");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        EditGoalBottomSheet edit = edit(success);
        tap(view(edit.getView(), "tvEditStepup"));
        EditStepupFragment stepUp = sheet(success, EditStepupFragment.class);
        tap(view(stepUp.getView(), "ivPercPlus"));
        tap(view(stepUp.getView(), "ivPercPlus"));
        // Two taps raise the increase by one each, from the set-up 5 to 7.
        assertEquals("7", ((TextView) view(stepUp.getView(), "tvPerAmount")).getText().toString());
        tap(view(stepUp.getView(), "update"));
        // Updating the increase asks for confirmation in this dialog before the summary returns.
        DistributorIdSubmitDialog confirm = sheet(success, DistributorIdSubmitDialog.class);
        tap(view(confirm.getView(), "updateEditSip"));
        EditGoalBottomSheet summary = sheet(success, EditGoalBottomSheet.class);
        waitFor("the new increase", () -> summary.getView() != null && withText(summary.getView(), "7% every year") != null);
        // The raised increase is shown as starting one year from today, in the same day-month-year
        // form as the other dates.
        assertEquals(java.time.LocalDate.now().plusYears(1).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM, yyyy", java.util.Locale.ENGLISH)),
                ((TextView) view(summary.getView(), "tvStepupStartDate")).getText().toString());
        tap(view(summary.getView(), "closeEditGoal"));
        waitFor("the goal saved", () -> goal(user).get("stepup").getAsDouble() == 7);
    }
}
