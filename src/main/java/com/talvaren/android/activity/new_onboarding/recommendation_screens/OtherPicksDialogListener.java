/*
 * Same positive and negative handling as OtherPicksDetailsDialogListener, but routed through
 * RecommendationScreenActivityNew: confirming calls x1 with the holder's activity and the pick,
 * flips the pick's fav flag, then calls notifyDataSetChanged on what v1 returns.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.content.DialogInterface;

import app.callback4.DialogListener;

import com.talvaren.android.response_pojoUtility.StockInstrument;

public final class OtherPicksDialogListener implements DialogListener {
    final RecommendationScreenActivityNew.OtherPicksItemListener holder;
    final StockInstrument otherPicksModel;

    public OtherPicksDialogListener(RecommendationScreenActivityNew.OtherPicksItemListener holder, StockInstrument otherPicksModel) {
        this.holder = holder;
        this.otherPicksModel = otherPicksModel;
    }

    @Override
    public void onDialogPositive(DialogInterface dialog) {
        // Runs before the toggle, so x1 sees the pick's pre-toggle fav value.
        RecommendationScreenActivityNew.x1(holder.activity, otherPicksModel);
        otherPicksModel.setFav(!otherPicksModel.isFav());
        RecommendationScreenActivityNew.v1(holder.activity).notifyDataSetChanged();
    }

    @Override
    public void onDialogNegative(DialogInterface dialog) {
        dialog.dismiss();
    }

}
