/*
 * Handles the answer to the remove-from-watchlist confirmation for a recently viewed instrument.
 * Declining closes the dialog. Confirming records the row position on TradeSearchFragment and
 * sends the watchlist request built from the instrument's internal id, with apiCallBackRecentView
 * as the callback.
 */
package com.talvaren.android.activity.search;

import android.content.DialogInterface;

import app.callback4.DialogListener;
import app.pojo.toppicks.Instrument;

public final class RecentRemoveConfirmListener implements DialogListener {
    final Instrument dataItem;
    final int position;
    final RecentViewItemListener recentViewItemListener;

    public RecentRemoveConfirmListener(RecentViewItemListener listener, int position, Instrument dataItem) {
        this.recentViewItemListener = listener;
        this.position = position;
        this.dataItem = dataItem;
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // The position is stored before the request is sent, so it is already in place whenever
        // the recent-view callback runs.
        TradeSearchFragment.setAddRemovePositionRecentViewed(this.recentViewItemListener.tradeSearchFragment, this.position);
        TradeSearchFragment.getRepository(this.recentViewItemListener.tradeSearchFragment).addRemoveWatchlist(this.recentViewItemListener.tradeSearchFragment.apiCallBackRecentView, TradeSearchFragment.buildRequestJson(this.recentViewItemListener.tradeSearchFragment, this.dataItem.getInternalId()));
    }
}
