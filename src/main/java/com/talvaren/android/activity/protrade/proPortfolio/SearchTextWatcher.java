/*
 * Drives the holdings search from the text field. After each edit it updates the no-results
 * message with the typed text. A non-empty field stores the query and shows the clear icon; an
 * empty one hides the icon and reloads the holdings.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import java.util.Locale;

public final class SearchTextWatcher implements TextWatcher {
    final PortfolioHoldingsFragment fragment;

    public SearchTextWatcher(PortfolioHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Refreshed before the branch, so the message always carries the latest text, including an
        // empty one.
        PortfolioHoldingsFragment.getTvNoDataSearch(fragment).setText(fragment.getString(R.string.text_search_no_data,editable.toString()));
        if (editable.toString().length() > 0) {
            // Upper-cased with Locale.ROOT so the stored query does not depend on the device
            // locale: "aapl" becomes "AAPL".
            PortfolioHoldingsFragment.setSearchStringHoldings(fragment, editable.toString().toUpperCase(Locale.ROOT));
            PortfolioHoldingsFragment.getImgCloseSearch(fragment).setVisibility(View.VISIBLE);

        } else {
            PortfolioHoldingsFragment.getImgCloseSearch(fragment).setVisibility(View.GONE);
            // An empty field restores the full list rather than searching for an empty string.
            fragment.reloadHoldings();
        }
    }
}
