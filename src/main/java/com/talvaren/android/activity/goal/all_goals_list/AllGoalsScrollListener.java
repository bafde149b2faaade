/*
 * Requests the next page of goals when the list can no longer scroll down. It copies the visible
 * and total item counts from the fragment's layout manager into the fragment's fields and checks
 * that the last item is in view. It also requires that the loaded count differs from
 * totalGoalCount and that the fragment's loading flag allows it. Then it shows the loading text
 * and asks for fragment.page.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class AllGoalsScrollListener extends RecyclerView.OnScrollListener {
    final AllGoalsListFragment3 fragment;

    public AllGoalsScrollListener(AllGoalsListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView v, int newState) {
        // Request the next page once the list cannot scroll further down
        if (!v.canScrollVertically(1)) {
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.pastVisiblesItems = fragment.layoutManager.findFirstVisibleItemPosition();
            int page =fragment.page;
            fragment.layoutManager.getChildCount();
            fragment.layoutManager.getItemCount();
            fragment.layoutManager.findFirstVisibleItemPosition();

            // Example: 3 visible items starting at position 0 with 3 loaded gives 3 + 0 >= 3; with
            // totalGoalCount 7, 3 differs from 7, so another page is requested.
            if (AllGoalsListFragment3.getLoading(fragment) && (fragment.visibleItemCount + fragment.pastVisiblesItems) >= fragment.totalItemCount) {
                if (AllGoalsListFragment3.rvActiveGoalList != null && fragment.totalItemCount != fragment.totalGoalCount) {
                    AllGoalsListFragment3.setLoading(fragment);
                    AllGoalsListFragment3.getTxvLoadingRecyclerview(fragment).setVisibility(View.VISIBLE);
                    fragment.requestGoals(fragment.page);

                }
            }
        }
    }
}
