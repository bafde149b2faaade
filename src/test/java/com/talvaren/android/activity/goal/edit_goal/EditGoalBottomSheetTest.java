package com.talvaren.android.activity.goal.edit_goal;

import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.type;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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

/** Editing a goal from its details' menu. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditGoalBottomSheetTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void renamingAGoalSavesItsNewName() {
        StubBackend.User user = signIn(backend, "9100640001");
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        tap(success, "viewFullGoal");
        GoalDetailsBottomSheet details = sheet(success, GoalDetailsBottomSheet.class);
        waitFor("the goal", () -> view(details.getView(), "three_dot").isShown());
        tap(view(details.getView(), "three_dot"));
        tap(withText(sheet(success, FilterBottomSheet.class).getView(), "Edit goal"));

        EditGoalBottomSheet edit = sheet(success, EditGoalBottomSheet.class);
        tap(view(edit.getView(), "tvEditNameYourGoal"));
        EditGoalBottomSheet2 name = sheet(success, EditGoalBottomSheet2.class);
        type(name.getView(), "edNameEditGoal", "Early freedom");
        tap(view(name.getView(), "updateEditSip"));

        EditGoalBottomSheet summary = sheet(success, EditGoalBottomSheet.class);
        waitFor("the new name", () -> ((TextView) view(summary.getView(), "tvNameYourGoal")).getText().toString().equals("Early freedom"));
        tap(view(summary.getView(), "closeEditGoal"));
        waitFor("the goal renamed", () -> call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject().get("goal_name").getAsString().equals("Early freedom"));
    }
}
