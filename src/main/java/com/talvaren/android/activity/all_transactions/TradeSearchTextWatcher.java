/*
 * Reacts to each edit of the open-trades search box in ProOpenTradesFragment: it refreshes the
 * no-results message, shows the clear icon while the box holds any character, and stores the query
 * upper-cased. A non-empty query only resets the page to 1; an empty one hides the no-results
 * overlay, empties the transaction list and reloads.
 */
package com.talvaren.android.activity.all_transactions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import java.util.Locale;

public final class TradeSearchTextWatcher implements TextWatcher {
    final ProOpenTradesFragment fragment;

    public TradeSearchTextWatcher(ProOpenTradesFragment tradeTransactionFragment) {
        this.fragment = tradeTransactionFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        try {
            ProOpenTradesFragment.getTvNoDataSearch(this.fragment).setText(this.fragment.getString(R.string.text_search_no_data, editable.toString()));
            // Unlike the goal watcher, the length is not trimmed, so a query of only spaces counts
            // as non-empty: it shows the clear icon, is stored as is, and sets page 1.
            int length = editable.toString().length();
            ProOpenTradesFragment.getImgCloseSearch(this.fragment).setVisibility(length <= 0 ? View.GONE : View.VISIBLE);
            // The query is stored upper-cased using the root locale, so "aapl" becomes "AAPL".
            ProOpenTradesFragment.setSearchStringPro(this.fragment, editable.toString().toUpperCase(Locale.ROOT));
            if (length > 0) {
                ProOpenTradesFragment.setPage(this.fragment, 1);
            } else {
                ProOpenTradesFragment.getLlNoDataOverlaySearch(this.fragment).setVisibility(View.GONE);
                ProOpenTradesFragment.getTransactionList(this.fragment).clear();
                this.fragment.reloadTransactions();
            }
        } catch (Exception e) {
            // Any exception from these steps is printed here and goes no further, so it never
            // reaches the caller that delivered the edit.
            e.printStackTrace();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
