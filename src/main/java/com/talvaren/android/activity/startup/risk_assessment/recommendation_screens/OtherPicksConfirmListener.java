/*
 * Handles the watchlist confirm dialog for one pick on RecommendationScreenActivity. Confirming
 * updates the watchlist, flips the pick's favourite flag and redraws the whole other-picks list;
 * cancelling only dismisses the dialog.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.content.DialogInterface;

import com.talvaren.android.response_pojoUtility.StockInstrument;

import app.callback4.DialogListener;

public final class OtherPicksConfirmListener implements DialogListener {
    final RecommendationScreenActivity holder;
    final StockInstrument otherPicksModel;

    public OtherPicksConfirmListener(RecommendationScreenActivity holder, StockInstrument otherPicksModel) {
        this.holder = holder;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // Runs before the flag flips, so updateWatchlist sees the pick's state as it was when the
        // dialog opened.
        RecommendationScreenActivity.updateWatchlist(this.holder, this.otherPicksModel);
        this.otherPicksModel.setFav(!this.otherPicksModel.isFav());

        RecommendationScreenActivity.getOtherPicksAdapter(this.holder).notifyDataSetChanged();
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
