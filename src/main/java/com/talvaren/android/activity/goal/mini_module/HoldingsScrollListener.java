/*
 * Asks for the next page of goals when the scroll view sits exactly at its bottom. Paging stops
 * once llActiveGoalList's child count equals totalGoalCount. The fragment's page is raised before
 * fetchGoals is called with it, and the loading text is shown.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.view.View;
import android.view.ViewTreeObserver;

public final class HoldingsScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final GoalHoldingsFragment fragment;

    public HoldingsScrollListener(GoalHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        View view = GoalHoldingsFragment.getNestedScroll(fragment).getChildAt(GoalHoldingsFragment.getNestedScroll(fragment).getChildCount() - 1);
        // The last child's bottom minus the visible bottom edge; a bottom of 1800 with height 1200
        // and scrollY 600 gives 0, which loads more.
        int diff = (view.getBottom() - (GoalHoldingsFragment.getNestedScroll(fragment).getHeight() + GoalHoldingsFragment.getNestedScroll(fragment).getScrollY()));
        if (diff == 0) {
            try {
                if (fragment.llActiveGoalList != null) {
                    if (fragment.llActiveGoalList.getChildCount() != fragment.totalGoalCount) {
                        fragment.page = fragment.page + 1;
                        fragment.txvGoalListLoading.setVisibility(View.VISIBLE);
                        fragment.fetchGoals(fragment.page);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
