/*
 * A debounced click hands the fragment to the static AllGoalsListFragment3.reloadGoals, which
 * performs the reload.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ReloadClickListener extends DebouncedClickListener {
    final AllGoalsListFragment3 fragment;

    public ReloadClickListener(AllGoalsListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {

        AllGoalsListFragment3.reloadGoals(fragment);

    }
}
