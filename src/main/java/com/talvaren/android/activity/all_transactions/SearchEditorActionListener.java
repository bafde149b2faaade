/*
 * Routes keyboard editor actions from a search field to the screen it serves, chosen by type: 0
 * goes to ProOpenTradesFragment, 1 to NewTradesMarketOrderTypeFragment, and any other value to
 * GlobalSearchBottomSheet.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesMarketOrderTypeFragment;
import com.talvaren.android.activity.search.GlobalSearchBottomSheet;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    /**
     * Must be an instance of the class that type selects, or onEditorAction throws
     * ClassCastException.
     */
    public final Fragment target;

    public SearchEditorActionListener(int i, Fragment fragment) {
        this.type = i;
        this.target = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                return ProOpenTradesFragment.handleSearchAction((ProOpenTradesFragment) this.target, actionId);
            case 1:
                ((NewTradesMarketOrderTypeFragment) this.target).handleEditorAction(actionId, true);
                // Type 1 always returns false, reporting the action as unhandled whatever
                // handleEditorAction did.
                return false;
            default:
                return GlobalSearchBottomSheet.handleEditorAction((GlobalSearchBottomSheet) this.target, actionId);
        }
    }
}
