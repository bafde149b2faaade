/*
 * Covers the goals tab of a user with no active goal: the recommended goals it lists, the two
 * entry points into the goal form, and a draft goal's delete path. The tests sign in fresh users
 * on the shared stub backend. They check the intent extras that each tap hands to the next
 * activity, or the backend's goal list after a delete. The draft test creates its goal by
 * rewriting the shared monthly goal's status and name before sending it.
 */
package com.talvaren.android.activity.goal.non_invested_user;

import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.goalsTab;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signIn;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.tapText;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The goals tab of someone who has no goal yet: what it offers, and their drafts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalDashboardFragmentTest {
    /**
     * Shared by all three tests; each signs in under its own mobile number, so a goal made in one
     * test does not show in another.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theTabOffersGoalsToStartAndOpensTheGoalForm() {
        signIn(backend, "9100060001");
        CommonOnBoardingActivity home = goalsTab();
        View tab = view(home, "container");
        // Waiting for Retirement lets the tab's recommendations load; Gold SIP is then asserted
        // straight away.
        waitFor("the recommended goals", () -> withText(tab, "Retirement") != null);
        assertNotNull(withText(tab, "Gold SIP"));

        tapText(home, "Add your first goal");
        Intent form = next(GoalSetupActivity.class).getIntent();
        // The form learns that it was opened from the dashboard through the from extra.
        assertEquals("Dashboard", form.getStringExtra("from"));
    }

    @Test
    public void goldSipBelowTheGoalsToStartOpensTheGoalFormForGold() {
        signIn(backend, "9100060003");
        tapText(goalsTab(), "Gold SIP");
        Intent form = next(GoalSetupActivity.class).getIntent();
        // Gold SIP passes both its name and a fixed portfolio id, p-gold, to the form.
        assertEquals("Gold SIP", form.getStringExtra("goal_name"));
        assertEquals("p-gold", form.getStringExtra("portfolioId"));
    }

    @Test
    public void aDraftGoalOpensForReviewAndCanBeDeleted() {
        StubBackend.User user = backend.addUser("9100060002");
        // Replaces ACTIVE with DRAFT and swaps the goal's name, so the goal is saved as a draft
        // under a name that only this test uses.
        call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL.replace("ACTIVE", "DRAFT").replace("Early retirement", "Beach house"));
        signInAs(backend, user);
        CommonOnBoardingActivity home = goalsTab();
        tapText(home, "Beach house");

        GoalSetupReviewGoalActivity review = next(GoalSetupReviewGoalActivity.class);
        tap(review, "btnDeleteGoal");
        // Deleting asks for confirmation in a filter sheet on the review screen, and okay confirms
        // it.
        tap(view(sheet(review, FilterBottomSheet.class).getView(), "btnOkay"));
        next(CommonOnBoardingActivity.class);
        // The DRAFT-only listing is empty once the user's single draft is deleted.
        assertEquals(0, call(backend, user, "POST", "v2/goal/list/", "{\"status\":[\"DRAFT\"]}").getAsJsonObject().getAsJsonArray("goal_list").size());
    }
}
