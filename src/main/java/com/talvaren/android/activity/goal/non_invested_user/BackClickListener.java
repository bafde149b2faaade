/*
 * Sends a debounced tap to the host activity's back handling, so this control behaves like the
 * system back button.
 */
package com.talvaren.android.activity.goal.non_invested_user;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {
    final com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment;

    public BackClickListener(com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(android.view.View v) {
        com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment fragment = this.fragment;

        // getActivity returns null once the fragment is detached, so a late tap is ignored.
        if (fragment.getActivity() != null)
            fragment.getActivity().onBackPressed();
    }
}
