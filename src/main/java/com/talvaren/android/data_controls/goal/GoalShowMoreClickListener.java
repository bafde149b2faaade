/*
 * Opens the all-transactions bottom sheet for goals when the view it is attached to is tapped. It
 * uses the adapter's context and shows the sheet through the FragmentManager that was passed in at
 * construction.
 */
package com.talvaren.android.data_controls.goal;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.activity.all_transactions.AllTransactionsBottomSheet;

public final class GoalShowMoreClickListener implements View.OnClickListener {
    final GoalTransactionAdapter2 adapter;
    final FragmentManager manager;

    public GoalShowMoreClickListener(GoalTransactionAdapter2 adapter, FragmentManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // The context comes from the adapter's static accessor, and the second argument is the
        // fixed value "goal".
        AllTransactionsBottomSheet alltxnsFragment = new AllTransactionsBottomSheet(GoalTransactionAdapter2.getContext(adapter), "goal");
        alltxnsFragment.show(manager, alltxnsFragment.getTag());
    }
}
