/*
 * A debounced click listener for the investment fragment whose handler is empty, so a view it is
 * attached to accepts taps without starting any action.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class GoalDetailsNoOpClickListener extends DebouncedClickListener {
    final GoalDetailsInvestmentFragment fragment;

    public GoalDetailsNoOpClickListener(GoalDetailsInvestmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
    }
}
