/*
 * Forwards each debounced click to requestTransactionHistory on the portfolio fragment it was
 * built with. The clicked view is not used.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class LoadNewsClickListener extends DebouncedClickListener {

    final ProTradePortfolioFragment fragment;

    public LoadNewsClickListener(ProTradePortfolioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        fragment.requestTransactionHistory();
    }
}
