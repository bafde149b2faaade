/*
 * Handles the confirm dialog for a pick on RecommendationsDetails. Confirming sends the
 * add-or-remove watchlist request, flips the favourite flag and redraws the other-picks list;
 * cancelling only dismisses the dialog.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.content.DialogInterface;

import com.talvaren.android.response_pojoUtility.StockInstrument;

import app.callback4.DialogListener;

public final class RecommendationsConfirmListener implements DialogListener {
    final RecommendationsDetails holder;
    final StockInstrument otherPicksModel;

    public RecommendationsConfirmListener(RecommendationsDetails holder, StockInstrument otherPicksModel) {
        this.holder = holder;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // The request is built while isFav still holds the state from when the dialog opened; the
        // flag flips only afterwards.
        this.holder.addRemoveWatchlistRequest(this.otherPicksModel);
        this.otherPicksModel.setFav(!this.otherPicksModel.isFav());
        RecommendationsDetails.getOtherPicksAdapter(this.holder).notifyDataSetChanged();
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
