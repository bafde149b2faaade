/*
 * Loads the next page of withdrawals when the nested scroll view reaches its exact bottom and the
 * last response held a paging key. The fragment's page counter is raised first. A filtered list
 * repeats loadTransactions with the stored JSON filter, and an unfiltered one is reloaded; the
 * pagination spinner shows either way.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;

public final class WithdrawalsScrollListener implements NestedScrollView.OnScrollChangeListener {
    final GoalWithdrawalsFragment fragment;

    public WithdrawalsScrollListener(GoalWithdrawalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View view = v.getChildAt(0);
        // diff is the highest reachable scrollY; 3000 of content in a 1000 view gives 2000, and
        // only scrollY of exactly 2000 triggers a load.
        int diff = view.getMeasuredHeight() - v.getMeasuredHeight();

        // A null paging key marks the last page, so scrolling further asks for nothing.
        if (scrollY == diff && fragment.transactionResponse.getPagingKey() != null) {
            GoalWithdrawalsFragment.setPage(fragment, GoalWithdrawalsFragment.getPage(fragment) + 1);

            if (GoalWithdrawalsFragment.isFilter(fragment)) {
                GoalWithdrawalsFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                // The main progress bar is hidden so that only the pagination spinner shows during
                // a filtered page load.
                GoalWithdrawalsFragment.getProgressBar(fragment).setVisibility(View.GONE);
                fragment.loadTransactions((JsonObject) fragment.jsonElement);
            } else {
                GoalWithdrawalsFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                GoalWithdrawalsFragment.reloadWithdrawals(fragment);
            }
        }
    }
}
