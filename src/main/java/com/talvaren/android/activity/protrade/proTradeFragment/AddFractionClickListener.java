package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import app.callback4.QuoteListener;

/**
 * Add button of the sheet opened from search in the BYO flow ("addFractionByo"): hands the stock
 * to the basket screen, the sheet's context. The price passed in (suggestedStockPrice) is the
 * minimum amount; the current stockPrice is the last traded price. The sheet then closes.
 */
public final class AddFractionClickListener implements View.OnClickListener {
    final StockDetailsBottomSheet sheet;

    public AddFractionClickListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        try {
            ((QuoteListener) sheet.context).onQuoteReceived(
                    StockDetailsBottomSheet.getStockDescription(sheet),
                    StockDetailsBottomSheet.getStockImage(sheet),
                    StockDetailsBottomSheet.getStockPrice(sheet),
                    StockDetailsBottomSheet.getStockName(sheet),
                    StockDetailsBottomSheet.getRicSymbolName(sheet),
                    StockDetailsBottomSheet.getAppreciateID(sheet),
                    String.valueOf(StockDetailsBottomSheet.getSuggestedStockPrice(sheet)));
            sheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
