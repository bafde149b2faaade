/*
 * Text watcher for the holdings search box that acts only after each edit. It puts the typed text
 * into the no-results message, stores the query in upper case, and shows or hides the clear icon
 * depending on whether any text remains.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

/**
 * Handles live search text changes.
 */
public final class SearchTextWatcher2 implements TextWatcher {

    private final ProPortfolioFragment fragment;

    public SearchTextWatcher2(ProPortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No implementation required.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No implementation required.
    }

    @Override
    public void afterTextChanged(Editable s) {
        ProPortfolioFragment.getTvNoDataSearch(fragment).setText(
                fragment.getString(R.string.text_search_no_data,
                        s.toString())
        );
        String query = s.toString();
        int queryLength = query.length();
        // The message keeps the text as typed, while the stored search string is upper-cased, so
        // abc is stored as ABC.
        ProPortfolioFragment.setSearchStringPro(fragment, query.toUpperCase());

        // Typing resets paging to page 1 but starts no request here; emptying the box instead
        // clears the date list and refetches open trades.
        if (queryLength > 0) {
            ProPortfolioFragment.getImgCloseSearch(fragment).setVisibility(View.VISIBLE);
            ProPortfolioFragment.setPage(fragment, 1);
        } else {
            ProPortfolioFragment.getImgCloseSearch(fragment).setVisibility(View.GONE);
            fragment.arrayListOpenTradesDates.clear();
            fragment.fetchOpenTrades();
        }

    }

}
