/*
 * Handles a tap on the clear icon of the goal transaction search: it empties the search box, hides
 * the icon, resets the stored goal query to an empty string and then asks GoalTransactionFragment
 * to reload its transactions.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;

public final class ClearGoalSearchClickListener implements View.OnClickListener {
    final GoalTransactionFragment fragment;

    public ClearGoalSearchClickListener(GoalTransactionFragment goalTransactionFragment) {
        this.fragment = goalTransactionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GoalTransactionFragment.getEdtSearchStocks(this.fragment).setText("");
        GoalTransactionFragment.getImgCloseSearch(this.fragment).setVisibility(View.GONE);
        GoalTransactionFragment.setSearchStringGoal(this.fragment, "");
        this.fragment.reloadTransactions();
    }
}
