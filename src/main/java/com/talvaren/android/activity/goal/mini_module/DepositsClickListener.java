package com.talvaren.android.activity.goal.mini_module;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Passes "Deposits" with the portfolio key to b_2.logReloadClick, then resets and reloads the fragment's
 * deposits.
 */
public final class DepositsClickListener extends DebouncedClickListener {
    final GoalDepositsFragment fragment;

    public DepositsClickListener(GoalDepositsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        androidx.datastore.preferences.b_2.logReloadClick("Goals.GoalPortfolio", "Deposits");
        GoalDepositsFragment.reloadDeposits(fragment);
    }
}
