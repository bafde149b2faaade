/*
 * On a debounced click, passes the held history fragment to the static showNoActiveGoals, which
 * does all the work; this listener keeps no state but that reference.
 */
package com.talvaren.android.activity.goal.invested_user;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener that shows the no-active-goals state.
 */
public final class BottomSheetClickListener extends DebouncedClickListener {

    private final InvestedGoalHistoryFragment fragment;

    public BottomSheetClickListener(InvestedGoalHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        InvestedGoalHistoryFragment.showNoActiveGoals(fragment);
    }
}
