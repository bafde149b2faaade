/*
 * Debounced handler for the active list's reload button; each accepted click calls
 * ActiveGoalsFragment.retryLoad for the fragment it was built with.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RetryClickListener extends DebouncedClickListener {
    final ActiveGoalsFragment fragment;

    public RetryClickListener(ActiveGoalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        ActiveGoalsFragment.retryLoad(fragment); }
    }
