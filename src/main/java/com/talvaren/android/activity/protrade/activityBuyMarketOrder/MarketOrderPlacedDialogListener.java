/*
 * Confirm and cancel callbacks for a watchlist dialog on the order-placed screen, each bound to
 * one picked instrument and to the listener that holds the activity.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.content.DialogInterface;

import app.callback4.DialogListener;
import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class MarketOrderPlacedDialogListener implements DialogListener {
    final ActivityMarketOrderPlaced.OtherPicksListener owner;
    final StockInstrument otherPicksModel;

    public MarketOrderPlacedDialogListener(ActivityMarketOrderPlaced.OtherPicksListener listener, StockInstrument stockInstrument) {
        this.owner = listener;
        this.otherPicksModel = stockInstrument;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialogInterface) {
        // updateWatchlist runs before the favourite flag flips, so it sees the instrument's state
        // from before the toggle; the adapter is then notified so the list redraws the new state.
        ActivityMarketOrderPlaced.updateWatchlist(this.owner.activity, this.otherPicksModel);
        StockInstrument stockInstrument = this.otherPicksModel;
        stockInstrument.setFav(!stockInstrument.isFav());
        ActivityMarketOrderPlaced.getOtherPicksAdapter(this.owner.activity).notifyDataSetChanged();
    }

    @Override
    public final void onDialogNegative(DialogInterface dialogInterface) {
        // Cancel only dismisses the dialog; the instrument and the watchlist stay unchanged.
        dialogInterface.dismiss();
    }
}
