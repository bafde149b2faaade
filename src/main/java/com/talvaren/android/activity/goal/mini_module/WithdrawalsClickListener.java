package com.talvaren.android.activity.goal.mini_module;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Passes "Withdrawals" with the portfolio key to b_2.logReloadClick, then resets and reloads the fragment's
 * withdrawals.
 */
public final class WithdrawalsClickListener extends DebouncedClickListener {
    final GoalWithdrawalsFragment fragment;

    public WithdrawalsClickListener(GoalWithdrawalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        androidx.datastore.preferences.b_2.logReloadClick("Goals.GoalPortfolio", "Withdrawals");
        GoalWithdrawalsFragment.resetAndLoad(fragment);
    }
}
