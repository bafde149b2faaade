/*
 * Reacts to every edit of the cash transaction search box by refreshing the no-results message,
 * toggling the close icon and storing the trimmed query. Clearing the query resets and reloads the
 * list, while a non-empty query only sets the page back to 1.
 */
package com.talvaren.android.activity.all_transactions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

public final class SearchTextWatcher implements TextWatcher {
    final CashTransactionFragment fragment;

    public SearchTextWatcher(CashTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The no-results message embeds the raw text, but the checks below trim it, so input of
        // only spaces hides the close icon and is handled as an empty search.
        CashTransactionFragment.getTvNoDataSearch(fragment).setText(fragment.getString(R.string.text_search_no_data, s.toString()));
        int searchTextSize = s.toString().trim().length();

        if (searchTextSize > 0) {
            CashTransactionFragment.getImgCloseSearch(fragment).setVisibility(View.VISIBLE);
        } else {
            CashTransactionFragment.getImgCloseSearch(fragment).setVisibility(View.GONE);
        }
        CashTransactionFragment.setSearchStringGoal(fragment, s.toString().trim());
        if (searchTextSize > 0) {
            CashTransactionFragment.setPage(fragment, 1);
        } else {
            // An emptied query hides the no-data overlay and clears the symbol list before
            // reloading the first page.
            CashTransactionFragment.getLlNoDataOverlaySearch(fragment).setVisibility(View.GONE);
            CashTransactionFragment.getArraySymbols(fragment).clear();
            fragment.reloadFirstPage();
        }
    }
}
