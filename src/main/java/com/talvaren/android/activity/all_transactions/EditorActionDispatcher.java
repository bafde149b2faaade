/*
 * Sends the keyboard action of a search field to the fragment chosen by the selector. Selector 0
 * goes to the cash transaction fragment, which decides whether the action is consumed, and any
 * other value goes to the goal deposits fragment.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Editor-action listener shared by search fields; the selector decides which
 * fragment handles the action.
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {

    public final int selector;
    public final Fragment target;

    public EditorActionDispatcher(int selector, Fragment target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (selector) {
            case 0: return CashTransactionFragment.onSearchEditorAction((CashTransactionFragment) target, actionId);
            default:
                // Any non-zero selector casts the target to GoalDepositsFragment, so another
                // fragment type throws ClassCastException; returning false leaves the action
                // unconsumed.
                com.talvaren.android.activity.goal.mini_module.GoalDepositsFragment.searchDeposits((com.talvaren.android.activity.goal.mini_module.GoalDepositsFragment) target, actionId);
                return false;
        }
    }
}
