package com.talvaren.android.activity.goal.mini_module;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Passes "Holdings" with the portfolio key to b_2.logReloadClick, then fetches the goal count again.
 */
public final class HoldingsClickListener extends DebouncedClickListener {
    final GoalHoldingsFragment fragment;

    public HoldingsClickListener(GoalHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        androidx.datastore.preferences.b_2.logReloadClick("Goals.GoalPortfolio", "Holdings");
        GoalHoldingsFragment.fetchGoalCount(fragment);
    }
}
