/*
 * Resets the cash transaction search on click: it empties the search box, hides its close icon,
 * blanks the stored search string and reloads the first page, all through the fragment's static
 * accessors.
 */
package com.talvaren.android.activity.all_transactions;

import android.view.View;

public final class ClearSearchClickListener implements View.OnClickListener {
    final CashTransactionFragment fragment;

    public ClearSearchClickListener(CashTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CashTransactionFragment.getEdtSearchStocks(fragment).setText("");
        CashTransactionFragment.getImgCloseSearch(fragment).setVisibility(View.GONE);
        CashTransactionFragment.setSearchStringGoal(fragment, "");
        fragment.reloadFirstPage();
    }
}
