/*
 * Handles the answer to the remove-from-watchlist confirmation for a top-picks instrument.
 * Declining closes the dialog. Confirming stores the row position on TradeSearchFragment and sends
 * the watchlist request built from the internal id, with apiCallBackTopPicks as the callback.
 */
package com.talvaren.android.activity.search;

import android.content.DialogInterface;

import app.callback4.DialogListener;
import app.pojo.toppicks.Instrument;

public final class TopPicksRemoveConfirmListener implements DialogListener {
    final Instrument dataItem;
    final int position;
    final TopPicksItemListener topPicksItemListener;

    public TopPicksRemoveConfirmListener(TopPicksItemListener listener, int position, Instrument dataItem) {
        this.topPicksItemListener = listener;
        this.position = position;
        this.dataItem = dataItem;
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // Stored before the request so the top-picks callback has the row position whenever it
        // runs.
        TradeSearchFragment.setAddRemovePositionTopPicks(this.topPicksItemListener.tradeSearchFragment, this.position);
        TradeSearchFragment.getRepository(this.topPicksItemListener.tradeSearchFragment).addRemoveWatchlist(this.topPicksItemListener.tradeSearchFragment.apiCallBackTopPicks, TradeSearchFragment.buildRequestJson(this.topPicksItemListener.tradeSearchFragment, this.dataItem.getInternalId()));
    }
}
