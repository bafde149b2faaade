/*
 * Opens the all-transactions bottom sheet on a tap that the debounced base listener passes on to
 * onDebouncedClick, using the invested summary dashboard fragment it was built with.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import com.talvaren.android.activity.all_transactions.AllTransactionsBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AllTransactionsClickListener extends DebouncedClickListener {
    private final InvestedSummaryDashboardFragment dashboardFragment;

    public AllTransactionsClickListener(InvestedSummaryDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // A new sheet is built on every click from the fragment's activity and the fixed string
        // "change". It is shown through the fragment's child fragment manager, so it belongs to
        // that fragment.
        AllTransactionsBottomSheet bottomSheet = new AllTransactionsBottomSheet(dashboardFragment.getActivity(), "change");
        bottomSheet.show(dashboardFragment.getChildFragmentManager(), bottomSheet.getTag());
    }
}
