/*
 * Handles the two buttons of a confirmation dialog for one WatchListFragment item, using the
 * position and model captured when the dialog was built. Positive removes the row, persists the
 * model and flips its favourite flag, then redraws the watch adapter. Any exception is printed.
 * Negative only dismisses the dialog.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.DialogInterface;

import app.callback4.DialogListener;

import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class OtherPicksDialogListener implements DialogListener {
    final WatchListFragment holder;
    final int position;
    final StockInstrument otherPicksModel;

    public OtherPicksDialogListener(WatchListFragment holder, int position, StockInstrument otherPicksModel) {
        this.holder = holder;
        this.position = position;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialog) {
        try {
            // The row is removed and persisted before the flag flips, so persistFavorite sees the
            // model's favourite state as it was before this toggle.
            WatchListFragment.removeItemAt(holder, position);
            WatchListFragment.persistFavorite(holder, otherPicksModel);
            otherPicksModel.setFav(!otherPicksModel.isFav());
            WatchListFragment.getWatchAdapter(holder).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
