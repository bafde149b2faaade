package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import app.callback4.IndexTextListener;

/**
 * Delete button of the sheet opened from the BYO basket ("fractionByo"): the basket screen, the
 * sheet's context, drops the item at subPosition, then the sheet closes.
 */
public final class DeleteFractionClickListener implements View.OnClickListener {
    final StockDetailsBottomSheet sheet;

    public DeleteFractionClickListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        try {
            ((IndexTextListener) sheet.context).onIndexedTextChange(sheet.subPosition);
            sheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
