/*
 * Starts loading the next page of an RgTransactionListFragment once its list can no longer scroll
 * down. On a scroll-state change at the bottom, it refreshes the fragment's visible, total and
 * first-visible counts from the fragment's layout manager. If the fragment's loading flag allows
 * it, it clears that flag, shows the loading text and calls loadPage with the fragment's current
 * page.
 */
package com.talvaren.android.activity.rg_repayment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

    public final class ScrollPaginationListener extends RecyclerView.OnScrollListener {
        final RgTransactionListFragment fragment;

        public ScrollPaginationListener(RgTransactionListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
            // canScrollVertically(1) is false once the end of the list is reached, so the block
            // runs only at the bottom.
            if (!recyclerView.canScrollVertically(1)) {
                this.fragment.visibleItemCount = this.fragment.layoutManager.getChildCount();
                this.fragment.totalItemCount = this.fragment.layoutManager.getItemCount();
                this.fragment.pastVisiblesItems = this.fragment.layoutManager.findFirstVisibleItemPosition();
                int page = this.fragment.page;
                this.fragment.layoutManager.getChildCount();
                this.fragment.layoutManager.getItemCount();
                this.fragment.layoutManager.findFirstVisibleItemPosition();
                if (RgTransactionListFragment.isLoading(this.fragment)) {
                    // The end is confirmed when the visible rows plus the first visible position
                    // reach the item count: 3 rows visible from position 3 with 6 items gives 6,
                    // which is at least 6. No request is made when the number of attached child
                    // views equals totalGoalCount.
                    if (this.fragment.visibleItemCount + this.fragment.pastVisiblesItems >= this.fragment.totalItemCount
                            && this.fragment.rvScheduledList != null && this.fragment.rvScheduledList.getChildCount() != this.fragment.totalGoalCount) {
                        RgTransactionListFragment.finishLoading(this.fragment);
                        AppCompatTextView loadingView = RgTransactionListFragment.getTxvLoadingRecyclerview(this.fragment);
                        loadingView.setVisibility(View.VISIBLE);
                        this.fragment.loadPage(this.fragment.page);
                    }
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }
