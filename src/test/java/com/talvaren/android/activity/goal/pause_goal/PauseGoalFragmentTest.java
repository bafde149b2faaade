/*
 * Pauses a freshly set-up goal through its details menu. It then checks both the pause success
 * screen's resume date and the goal's tag on the backend. The test picks the second option in the
 * pause list and computes the date it expects from today, taking each SIP date as the 15th of a
 * month.
 */
package com.talvaren.android.activity.goal.pause_goal;

import static com.talvaren.android.activity.goal.Phone.goalMenu;
import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.setUp;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.text;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** Pausing a goal from its details' menu. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PauseGoalFragmentTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void pausingSkipsTheChosenNumberOfSipsAndSaysWhenItResumes() {
        StubBackend.User user = signIn(backend, "9100040001");
        // setUp leaves the goal's success screen open, and the pause menu is reached from it.
        GoalSuccess success = setUp(backend, user, MONTHLY_GOAL);
        goalMenu(success, "Pause goal");

        PauseGoalFragment pause = sheet(success, PauseGoalFragment.class);
        RecyclerView sips = view(pause.getView(), "recyclerGoalPause");
        // At least two options must be listed before the second one, at index 1, can be tapped.
        waitFor("the SIPs to pause", () -> sips.getChildCount() > 1);
        tap(view(sips.getChildAt(1), "radioButtonGoalPause"));
        tap(view(pause.getView(), "nextGoalPause"));

        // the second SIP to come is on the 15th two months from now (or next month's, past the 15th)
        LocalDate today = LocalDate.now();
        // The first SIP to come is the 15th of this month if today is before it, otherwise next
        // month's 15th; on the 15th itself it is next month's.
        LocalDate first = today.getDayOfMonth() < 15 ? today.withDayOfMonth(15) : today.plusMonths(1).withDayOfMonth(15);
        // The expected date is one day after the second SIP. From 10 March: first 15 March, second
        // 15 April, resumes 16 April. From 20 March: first 15 April, second 15 May, resumes 16
        // May. Formatting uses the default locale.
        String resumes = first.plusMonths(1).plusDays(1).format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault()));
        GoalPauseSuccessActivity paused = next(GoalPauseSuccessActivity.class);
        assertEquals("Your SIPs resume on " + resumes, text(paused, "content"));
        JsonObject goal = call(backend, user, "POST", "v2/goal/list/", "{}").getAsJsonObject()
                .getAsJsonArray("goal_list").get(0).getAsJsonObject();
        // The backend marks the paused goal with a paused tag as the first entry of its tags.
        assertEquals("paused", goal.getAsJsonArray("tags").get(0).getAsJsonObject().get("name").getAsString());
    }
}
