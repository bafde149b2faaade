package com.talvaren.android.activity.all_transactions;

import android.view.View;

public final class ClearTradeSearchClickListener implements View.OnClickListener {
    final TradeTransactionFragment fragment;

    public ClearTradeSearchClickListener(TradeTransactionFragment tradeTransactionFragment) {
        this.fragment = tradeTransactionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Emptying the field also notifies any TextWatcher attached to it. The lines below still
        // reset the icon, the query and the list themselves.
        TradeTransactionFragment.getEtSearch(this.fragment).setText("");
        TradeTransactionFragment.getIvClearSearch(this.fragment).setVisibility(8);
        TradeTransactionFragment.setSearchQuery(this.fragment, "");
        this.fragment.refreshTransactions();
    }
}
