/*
 * Scroll listener for AllGoalsListFragment2. On each scroll state change while the list cannot
 * move further down, it copies the layout manager counts into the fragment and may request the
 * next draft page.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/* Loads the next page of draft goals once the list is scrolled to the bottom */
public final class DraftGoalsPaginationListener extends RecyclerView.OnScrollListener {

    final AllGoalsListFragment2 fragment;

    public DraftGoalsPaginationListener(AllGoalsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) is false at the bottom of the list, and also when the items do
        // not fill the view.
        if (!recyclerView.canScrollVertically(1)) {
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.pastVisiblesItems = fragment.layoutManager.findFirstVisibleItemPosition();
            int currentPage = fragment.page;
            fragment.layoutManager.getChildCount();
            fragment.layoutManager.getItemCount();
            fragment.layoutManager.findFirstVisibleItemPosition();
            // A request needs isLoading to report true and the visible window to reach the end,
            // for example 2 children from position 1 against 3 items: 1 + 2 >= 3.
            if (AllGoalsListFragment2.isLoading(fragment)
                    && (fragment.visibleItemCount + fragment.pastVisiblesItems) >= fragment.totalItemCount) {
                // No request once the loaded item count reaches totalGoalCount, for example 9
                // items against a total of 9.
                if (AllGoalsListFragment2.rvActiveGoalList != null && fragment.totalItemCount < fragment.totalGoalCount) {
                    // setLoading runs before loadGoals, and the loading text stays visible while
                    // the page held in the fragment field is fetched.
                    AllGoalsListFragment2.setLoading(fragment);
                    AllGoalsListFragment2.getTxvLoadingRecyclerview(fragment).setVisibility(View.VISIBLE);
                    fragment.loadGoals(fragment.page);
                }
            }
        }
    }

}
