/*
 * Forwards editor actions from a text field to GoalTransactionFragment.handleSearchAction, with
 * the fragment given at construction.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.KeyEvent;
import android.widget.TextView;

public final class CashSearchActionListener implements TextView.OnEditorActionListener {
    public final GoalTransactionFragment fragment;

    public CashSearchActionListener(GoalTransactionFragment goalTransactionFragment) {
        this.fragment = goalTransactionFragment;
    }

    @Override  // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // The view and key event are ignored; a true result consumes the action.
        return GoalTransactionFragment.handleSearchAction(this.fragment, actionId);
    }
}
