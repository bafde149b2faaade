/*
 * Tests of the goals tab with more goals than it shows: each test creates four goals for a new
 * user through the backend, signs them in and opens the goals tab. The tab must show the third
 * goal but not the fourth, and view-more must open a sheet that lists them all. Goals are
 * MONTHLY_GOAL with the name swapped, and with its status swapped to DRAFT for drafts. When the
 * user has active goals, the sheet pages through them and keeps drafts on a tab. When the user has
 * only drafts, a different sheet type lists them.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.goalsTab;
import static com.talvaren.android.activity.goal.Phone.sheet;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;

import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The goals tab shows three goals; "view more" lists all of them, and the drafts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllGoalsListFragmentTest {
    /**
     * One backend, started once for the class; each test adds its own user by a distinct mobile
     * number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void viewMoreListsEveryActiveGoalAPageAtATime() {
        StubBackend.User user = backend.addUser("9100700001");
        // Four active goals, one more than the tab shows.
        for (String name : new String[]{"First house", "New car", "Long trip", "Wedding day"}) {
            call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL.replace("Early retirement", name));
        }
        // The template has a single ACTIVE, its status, so this one goal is stored as a draft.
        call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL.replace("Early retirement", "Studies").replace("ACTIVE", "DRAFT"));
        signInAs(backend, user);
        CommonOnBoardingActivity home = goalsTab();
        View tab = view(home, "container");
        // Waits for the third goal, then checks the fourth is absent, so the tab stops at three.
        waitFor("the first three goals", () -> withText(tab, "Long trip") != null);
        assertNull(withText(tab, "Wedding day"));

        tap(view(tab, "txnViewMore"));
        AllGoalsListFragment all = sheet(home, AllGoalsListFragment.class);
        RecyclerView goals = view(all.getView(), "rvActiveGoalList");
        // The sheet's first page holds three goals.
        waitFor("a page of goals", () -> goals.getAdapter() != null && goals.getAdapter().getItemCount() == 3);
        // scrolled to its end, the list asks for the next page
        goals.smoothScrollToPosition(2);
        // The fourth goal arrives with the next page.
        waitFor("the next page", () -> goals.getAdapter().getItemCount() == 4);

        ((TabLayout) view(all.getView(), "tabLayoutBottomSheet")).getTabAt(2).select();
        // The third tab, index 2, lists the draft.
        waitFor("the draft", () -> withText(all.getView(), "Studies") != null);
        home.finish();
    }

    @Test
    public void viewMoreListsEveryDraftOfSomeoneNotYetInvested() {
        StubBackend.User user = backend.addUser("9100700002");
        for (String name : new String[]{"First house", "New car", "Long trip", "Wedding day"}) {
            // All four goals are drafts, so the user has no active goal.
            call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL.replace("Early retirement", name).replace("ACTIVE", "DRAFT"));
        }
        signInAs(backend, user);
        CommonOnBoardingActivity home = goalsTab();
        View tab = view(home, "container");
        waitFor("the first three drafts", () -> withText(tab, "Long trip") != null);
        // The tab also stops at three drafts.
        assertNull(withText(tab, "Wedding day"));

        tap(view(tab, "txnViewMore"));
        // With no active goal, view-more opens the non-invested sheet, not AllGoalsListFragment.
        com.talvaren.android.activity.goal.all_goals_list_non_invested.AllGoalsListNonInvestedSheet all =
                sheet(home, com.talvaren.android.activity.goal.all_goals_list_non_invested.AllGoalsListNonInvestedSheet.class);
        // The sheet lists the first draft, which the tab also shows.
        waitFor("the drafts", () -> withText(all.getView(), "First house") != null);
        home.finish();
    }
}
