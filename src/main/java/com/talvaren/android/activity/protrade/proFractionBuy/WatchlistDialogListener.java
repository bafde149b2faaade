/*
 * Handles the answer to the watchlist-removal confirmation for one StockInstrument row.
 * OrderActionCallback creates it together with the row's model.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.DialogInterface;

import app.callback4.DialogListener;
import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class WatchlistDialogListener implements DialogListener {
    final OrderActionCallback callback;

    final StockInstrument otherPicksModel;

    public WatchlistDialogListener(OrderActionCallback orderActionCallback, StockInstrument otherPicksModel) {
        this.callback = orderActionCallback;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialog) {
        // Yes runs the same steps as the add path: addToWatchlist, a flip of the favourite flag,
        // and a redraw of the other-picks adapter.
        TradesOrderPlacedActivity.addToWatchlist(callback.activity, otherPicksModel);
        StockInstrument stockInstrument = otherPicksModel;
        stockInstrument.setFav(!stockInstrument.isFav());
        TradesOrderPlacedActivity.getOtherPicksAdapter(callback.activity).notifyDataSetChanged();
    }

    @Override
    public final void onDialogNegative(DialogInterface dialog) {
        // No only closes the dialog; the model and the list stay unchanged.
        dialog.dismiss();
    }

}
