/*
 * Scroll listener for ActiveGoalsFragment. On each scroll state change while the list cannot move
 * further down, it copies the layout manager counts into the fragment and decides whether to load
 * its next page.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/* Loads the next page of active goals once the list is scrolled to the bottom */
public final class GoalsPaginationListener extends RecyclerView.OnScrollListener {

    final ActiveGoalsFragment fragment;

    public GoalsPaginationListener(ActiveGoalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        if (!recyclerView.canScrollVertically(1)) {
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.pastVisiblesItems = fragment.layoutManager.findFirstVisibleItemPosition();
            int currentPage = fragment.page;
            fragment.layoutManager.getChildCount();
            fragment.layoutManager.getItemCount();
            fragment.layoutManager.findFirstVisibleItemPosition();
            // Requests only while the loading flag is true and the visible window reaches the end;
            // with 3 items shown from position 0, 0 + 3 >= 3.
            if (ActiveGoalsFragment.isLoading(fragment) && ((fragment.visibleItemCount + fragment.pastVisiblesItems) >= fragment.totalItemCount)) {
                // Stops once the adapter holds totalGoalCount items, for example 7 of 7. It clears
                // the flag before loading, so further scrolls wait for a response.
                if (ActiveGoalsFragment.rvActiveGoalList != null && fragment.totalItemCount != fragment.totalGoalCount) {
                    ActiveGoalsFragment.stopLoading(fragment);
                    ActiveGoalsFragment.getLoadingText().setVisibility(View.VISIBLE);
                    fragment.loadGoals(fragment.page);
                }
            }
        }
    }

}
