/*
 * Handles the two buttons of a confirmation dialog for one instrument from the other-picks list.
 * The positive button sends a watchlist update for that instrument, flips its favourite flag and
 * redraws the list, while the negative button only closes the dialog.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.DialogInterface;

import app.callback4.DialogListener;

import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class OtherPicksDialogListener implements DialogListener {
   final NewTradesOrderPlacedActivity section;
   final StockInstrument otherPicksModel;

   public OtherPicksDialogListener(NewTradesOrderPlacedActivity section, StockInstrument otherPicksModel) {
      this.section = section;
      this.otherPicksModel = otherPicksModel;
   }

   @Override
   public final void onDialogPositive(DialogInterface dialog) {
      NewTradesOrderPlacedActivity.sendWatchlistUpdate(this.section, this.otherPicksModel);
      StockInstrument instrument = this.otherPicksModel;
      instrument.setFav(!instrument.isFav());
      // notifyDataSetChanged redraws every row, not only the one whose flag changed.
      NewTradesOrderPlacedActivity.getOtherPicksAdapter(this.section).notifyDataSetChanged();
   }

   @Override
   public final void onDialogNegative(DialogInterface dialog) {
      dialog.dismiss();
   }
}
