/*
 * Loads the next page of deposits when the nested scroll view reaches its exact bottom and the
 * last response carried a paging key. It raises the fragment's page counter first. It then either
 * repeats the filtered request with the stored JSON filter or reloads the unfiltered list, showing
 * the pagination spinner in both cases.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;

public final class DepositsScrollListener implements NestedScrollView.OnScrollChangeListener {
    final GoalDepositsFragment fragment;

    public DepositsScrollListener(GoalDepositsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View view = v.getChildAt(0);
        // diff is the largest scrollY possible; 2000 of content in a 1500 view gives 500, and only
        // a scroll to exactly 500 loads more.
        int diff = view.getMeasuredHeight() - v.getMeasuredHeight();

        // A null paging key means no further page, so nothing is requested.
        if (scrollY == diff && fragment.transactionResponse.getPagingKey() != null) {
            GoalDepositsFragment.setPage(fragment, GoalDepositsFragment.getPage(fragment) + 1);

            if (GoalDepositsFragment.isFilterApplied(fragment)) {
                GoalDepositsFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                // Only the pagination spinner should show while a filtered page loads.
                GoalDepositsFragment.getProgressBar(fragment).setVisibility(View.GONE);
                fragment.requestWithPaging((JsonObject) fragment.jsonElement);
            } else {
                GoalDepositsFragment.getProgressBarPagination(fragment).setVisibility(View.VISIBLE);
                GoalDepositsFragment.reloadDeposits(fragment);
            }
        }
    }
}
