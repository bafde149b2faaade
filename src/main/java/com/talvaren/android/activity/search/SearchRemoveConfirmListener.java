/*
 * Handles the answer to the remove-from-watchlist confirmation for a search hit. Declining closes
 * the dialog. Confirming stores the row position on TradeSearchFragment and sends the watchlist
 * request, with apiCallBackSearch as the callback.
 */
package com.talvaren.android.activity.search;

import android.content.DialogInterface;

import app.callback4.DialogListener;
import app.market.model.SearchHit;

public final class SearchRemoveConfirmListener implements DialogListener {
    final SearchHit dataItem;
    final int position;
    final SearchItemListener searchItemListener;

    public SearchRemoveConfirmListener(SearchItemListener listener, int position, SearchHit dataItem) {
        this.searchItemListener = listener;
        this.position = position;
        this.dataItem = dataItem;
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // The position is stored before the request is sent, so the search callback can find the
        // row it refers to.
        TradeSearchFragment.setAddRemovePositionSearch(this.searchItemListener.tradeSearchFragment, this.position);
        // The request uses the hit's appreciate id, the same id SearchItemListener uses when
        // adding.
        TradeSearchFragment.getRepository(this.searchItemListener.tradeSearchFragment).addRemoveWatchlist(this.searchItemListener.tradeSearchFragment.apiCallBackSearch, TradeSearchFragment.buildRequestJson(this.searchItemListener.tradeSearchFragment, this.dataItem.getSource().getAppreciateId()));
    }
}
