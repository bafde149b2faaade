/*
 * Answers the removal dialog raised by WatchlistActionListener. On yes it stores the position and
 * calls the repository's add/remove for that row, exactly as the action listener does for an
 * unliked row. On no it only dismisses the dialog.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.DialogInterface;

import app.callback4.DialogListener;

public final class WatchlistRemoveConfirmListener implements DialogListener {
    final WatchlistActionListener listener;
    final int position;

    public WatchlistRemoveConfirmListener(WatchlistActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialog) {
        // The instrument is rebuilt from the stored index when the user confirms, so it reflects
        // the row at that position at that moment.
        WatchListFragment.setWatchlistPosition(this.listener.fragment, position);
        WatchListFragment.getRepository(this.listener.fragment).addRemoveWatchlist(this.listener.fragment, WatchListFragment.toStockInstrument(this.listener.fragment, position));
    }

    @Override
    public final void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
