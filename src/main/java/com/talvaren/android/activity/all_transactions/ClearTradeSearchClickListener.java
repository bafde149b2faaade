/*
 * Resets the open-trades search in ProOpenTradesFragment when its clear icon is tapped: the search
 * box text and the stored query both become empty strings, the icon is hidden, and only then is
 * reloadTransactions called.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;

public final class ClearTradeSearchClickListener implements View.OnClickListener {
    final ProOpenTradesFragment fragment;

    public ClearTradeSearchClickListener(ProOpenTradesFragment tradeTransactionFragment) {
        this.fragment = tradeTransactionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProOpenTradesFragment.getEdtSearchStocks(this.fragment).setText("");
        ProOpenTradesFragment.getImgCloseSearch(this.fragment).setVisibility(View.GONE);
        ProOpenTradesFragment.setSearchStringPro(this.fragment, "");
        this.fragment.reloadTransactions();
    }
}
