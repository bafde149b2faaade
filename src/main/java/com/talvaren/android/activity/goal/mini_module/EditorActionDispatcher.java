/*
 * Routes a search field's editor action by mode: 0 goes to GoalWithdrawalsFragment and any other
 * value to ProPortfolioFragment. The fragment passed in must match its mode, or the cast throws
 * ClassCastException.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioFragment;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int mode;
    public final Fragment fragment;

    public EditorActionDispatcher(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                GoalWithdrawalsFragment.handleEditorAction((GoalWithdrawalsFragment)fragment, actionId);
                // Returning false reports the action as not consumed, so the field's default
                // handling still runs.
                return false;
            default:
                return ProPortfolioFragment.onSearchAction((ProPortfolioFragment)fragment, actionId);
        }
    }
}
