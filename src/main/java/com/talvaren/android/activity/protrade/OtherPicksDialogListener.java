/*
 * Confirmation-dialog handler for one other-picks instrument: the positive button saves the
 * watchlist change through the fragment, flips the instrument's favourite flag and redraws the
 * list, and the negative button just dismisses the dialog.
 */
package com.talvaren.android.activity.protrade;

import android.content.DialogInterface;

import app.callback4.DialogListener;

import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class OtherPicksDialogListener implements DialogListener {
    final ProTradeDashboardFragment fragment;
    final StockInstrument otherPicksModel;

    public OtherPicksDialogListener(ProTradeDashboardFragment fragment, StockInstrument otherPicksModel) {
        this.fragment = fragment;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialogInterface) {
        this.fragment.saveWatchlistItem(this.otherPicksModel);
        StockInstrument stockInstrument = this.otherPicksModel;
        // The flag is flipped locally after calling save, so the row shows the new state at once.
        stockInstrument.setFav(!stockInstrument.isFav());
        // Every row is rebound because this handler does not know the instrument's position.
        this.fragment.otherPicksAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDialogNegative(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
