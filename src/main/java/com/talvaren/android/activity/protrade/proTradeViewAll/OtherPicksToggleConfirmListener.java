/*
 * Handles the answer to the dialog that toggles an "other picks" item's favourite flag. On yes it
 * records the row and its model on the fragment, flips the flag, and redraws the list. On no it
 * only dismisses the dialog.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.DialogInterface;

import app.callback4.DialogListener;
import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class OtherPicksToggleConfirmListener implements DialogListener {
    final WatchListFragment holder;
    final int position;

    final StockInstrument otherPicksModel;

    public OtherPicksToggleConfirmListener(WatchListFragment holder, int position, StockInstrument otherPicksModel) {
        this.holder = holder;
        this.position = position;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public final void onDialogPositive(DialogInterface dialog) {
        WatchListFragment.setOtherPickPosition(this.holder, position);
        WatchListFragment.setOtherPickModel(this.holder, otherPicksModel);
        // The model's own flag is flipped, so redrawing the whole adapter is enough to show the
        // new state for this row.
        otherPicksModel.setFav(!otherPicksModel.isFav());
        WatchListFragment.getAdapter(this.holder).notifyDataSetChanged();
    }

    @Override
    public final void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
