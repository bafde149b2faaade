/*
 * Handles the answer to a dialog about one pick in the RecommendationsDetailsNew other-picks list:
 * confirming reports the pick through sendResponseToRepository, flips its fav flag and refreshes
 * that list, while cancelling only dismisses the dialog.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.content.DialogInterface;

import app.callback4.DialogListener;

import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class OtherPicksDetailsDialogListener implements DialogListener {
    final RecommendationsProfileListener holder;
    final StockInstrument otherPicksModel;

    public OtherPicksDetailsDialogListener(RecommendationsProfileListener holder, StockInstrument otherPicksModel) {
        this.holder = holder;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // The model is handed over before its fav flag flips, so anything read from it there is
        // the pre-toggle value; the adapter is notified last, so rows show the new state.
        RecommendationsDetailsNew.sendResponseToRepository(holder.recommendationsDetails, otherPicksModel);
        otherPicksModel.setFav(!otherPicksModel.isFav());
        RecommendationsDetailsNew.getOtherPicksAdapter(holder.recommendationsDetails).notifyDataSetChanged();
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

}
