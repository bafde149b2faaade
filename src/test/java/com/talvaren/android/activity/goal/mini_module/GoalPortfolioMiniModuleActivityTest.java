/*
 * Opens the goals' portfolio screen from the goals tab and checks its holdings and its deposits
 * filter against the shared stub backend. Both tests go through portfolioOfAPaidGoal, which
 * creates a user and a goal, pays its first instalment, signs in, taps the tab's portfolio card
 * and returns the portfolio activity that the tap starts. The deposits tab is reached by selecting
 * the tab layout's second tab. depositsTab finds it among the activity's fragments, and deposits
 * gives its list.
 */
package com.talvaren.android.activity.goal.mini_module;

import static com.talvaren.android.activity.goal.Phone.MONTHLY_GOAL;
import static com.talvaren.android.activity.goal.Phone.call;
import static com.talvaren.android.activity.goal.Phone.goalsTab;
import static com.talvaren.android.activity.goal.Phone.next;
import static com.talvaren.android.activity.goal.Phone.signInAs;
import static com.talvaren.android.activity.goal.Phone.tap;
import static com.talvaren.android.activity.goal.Phone.view;
import static com.talvaren.android.activity.goal.Phone.waitFor;
import static com.talvaren.android.activity.goal.Phone.withText;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** The goals' portfolio, opened from the goals tab's portfolio card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoalPortfolioMiniModuleActivityTest {
    /**
     * Shared by both tests; each passes its own mobile number to the helper so that their users
     * and goals stay apart.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** A user's goal with its first instalment paid, its portfolio opened from the goals tab. */
    private static GoalPortfolioMiniModuleActivity portfolioOfAPaidGoal(String mobile) {
        StubBackend.User user = backend.addUser(mobile);
        // Gives the user a balance for the checkout below to draw on.
        user.cashUsd = 1000;
        String goal = call(backend, user, "POST", "v1/goal/get/create/update/", MONTHLY_GOAL).getAsJsonObject().get("id").getAsString();
        // Pays 58,878, the amount that the holdings test compares with the goal's target.
        call(backend, user, "POST", "v1/order/checkout/",
                "{\"product\":\"goal\",\"goal_id\":\"" + goal + "\",\"amount\":58878,\"order_sub_type\":\"a2a\"}");
        signInAs(backend, user);
        CommonOnBoardingActivity home = goalsTab();
        View tab = view(home, "container");
        // Waiting for the goal's title before tapping lets the tab's data load before the
        // portfolio card is used.
        waitFor("the goal", () -> withText(tab, "Early retirement") != null);
        tap(view(tab, "ll_portfolio"));
        return next(GoalPortfolioMiniModuleActivity.class);
    }

    @Test
    public void theHoldingsListWhatEachGoalHasReached() {
        GoalPortfolioMiniModuleActivity portfolio = portfolioOfAPaidGoal("9100660001");
        View page = portfolio.getWindow().getDecorView();
        waitFor("the goal's row", () -> withText(page, "Early retirement") != null);
        // 58,878 of a 29,43,924 target
        waitFor("its progress", () -> withText(page, "2% goal achieved") != null);
    }

    @Test
    public void theDepositsFilterKeepsOnlyThoseOfTheStatusPicked() {
        GoalPortfolioMiniModuleActivity portfolio = portfolioOfAPaidGoal("9138100002");
        ((TabLayout) view(portfolio, "tabLayout")).getTabAt(1).select();
        // The fragment is null until the selected tab is attached, so the null check comes first;
        // waiting for a non-empty list also makes sure the paid deposit is listed before
        // filtering.
        waitFor("the deposits", () -> depositsTab(portfolio) != null && deposits(portfolio).getAdapter().getItemCount() > 0);

        tap(depositsTab(portfolio).findViewById(R.id.cardFilter));
        // The filter sheet is picked out of the activity's fragments by type; get() throws if no
        // such sheet was added.
        View filters = portfolio.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterBottomSheet).findFirst().get().getView();
        waitFor("the statuses", () -> withText(filters, "Order status") != null);
        // Opens the order-status group, then picks Pending and applies the filter with the okay
        // button.
        tap(withText(filters, "Order status"));
        tap(withText(filters, "Pending"));
        tap(filters.findViewById(R.id.btnOkay));
        // the deposit went through: none is pending
        waitFor("no deposit", () -> deposits(portfolio).getAdapter().getItemCount() == 0);
    }

    /**
     * Returns the deposits fragment's view, or null while no GoalDepositsFragment is among the
     * activity's fragments, which the wait before the first use depends on.
     */
    private static View depositsTab(GoalPortfolioMiniModuleActivity portfolio) {
        return portfolio.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoalDepositsFragment).map(f -> f.getView()).findFirst().orElse(null);
    }

    /**
     * Assumes the deposits fragment is present; it is only called after depositsTab has been
     * checked for null.
     */
    private static RecyclerView deposits(GoalPortfolioMiniModuleActivity portfolio) {
        return depositsTab(portfolio).findViewById(R.id.recyclerChangeTransfer);
    }
}
