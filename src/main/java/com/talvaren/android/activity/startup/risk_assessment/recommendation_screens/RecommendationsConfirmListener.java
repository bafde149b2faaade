package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.content.DialogInterface;

import com.talvaren.android.response_pojoUtility.StockInstrument;

import app.callback4.DialogListener;

/**
 * Confirms a favourite toggle on the details screen.
 */
public final class RecommendationsConfirmListener implements DialogListener {
    final RecommendationsDetails.OtherPicksHolder holder;
    final StockInstrument otherPicksModel;

    public RecommendationsConfirmListener(RecommendationsDetails.OtherPicksHolder holder, StockInstrument otherPicksModel) {
        this.holder = holder;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        RecommendationsDetails.updateFavourite(this.holder.details,this.otherPicksModel);
        this.otherPicksModel.setFav(!this.otherPicksModel.isFav());
        RecommendationsDetails.getOtherPicksAdapter(this.holder.details).j();
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }
}
