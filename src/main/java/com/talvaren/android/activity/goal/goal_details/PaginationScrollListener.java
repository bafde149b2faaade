/*
 * Asks the fragment for its next schedule page when a scroll state change finds the list at its
 * bottom. It writes the layout manager's counts into the fragment's fields and fetches only while
 * the fragment's loading flag is set.
 */
package com.talvaren.android.activity.goal.goal_details;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    final TransactionHistoryFragment fragment;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    // Loads the next page once the list can no longer scroll down.
    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int state) {
        // False when the list cannot scroll any further down, which includes a list too short to
        // scroll at all.
        if (!recyclerView.canScrollVertically(1)) {
            this.fragment.visibleItemCount = this.fragment.layoutManager.getChildCount();
            this.fragment.totalItemCount = this.fragment.layoutManager.getItemCount();
            this.fragment.pastVisiblesItems = this.fragment.layoutManager.findFirstVisibleItemPosition();
            // Example: 5 rows visible from position 15 of 20 gives 5 + 15 >= 20, so the page
            // stored in page is requested.
            if (TransactionHistoryFragment.isLoading(this.fragment) && this.fragment.visibleItemCount + this.fragment.pastVisiblesItems >= this.fragment.totalItemCount) {
                // Clearing the flag first keeps further state changes from resending the page
                // before its reply arrives.
                TransactionHistoryFragment.clearLoading(this.fragment);
                this.fragment.fetchSchedule(this.fragment.paymentStatusID, this.fragment.paymentStatusID2, this.fragment.paymentStatusID3, this.fragment.paymentStatusID4, this.fragment.paymentStatusID5, this.fragment.paymentStatusID6, this.fragment.paymentStatusID7, this.fragment.paymentStatusID8, this.fragment.paymentStatusID9, this.fragment.paymentStatusID10, this.fragment.paymentStatusID11, this.fragment.page);
            }
        }

    }

    public PaginationScrollListener(TransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
