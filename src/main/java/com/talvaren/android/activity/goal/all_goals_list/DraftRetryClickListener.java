/*
 * Debounced handler for the draft list's retry button; each accepted click calls
 * AllGoalsListFragment2.resetAndReload for the fragment it was built with.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DraftRetryClickListener extends DebouncedClickListener {
    final AllGoalsListFragment2 fragment;

    public DraftRetryClickListener(AllGoalsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        AllGoalsListFragment2.resetAndReload(fragment);
    }
}
