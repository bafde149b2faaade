/*
 * Handles the sell button on a StockDetailsBottomSheet; DebouncedClickListener filters repeat taps
 * before onDebouncedClick runs. It uses the same gate and launch as the buy listener but sends no
 * click events up front and clears no selection. The sell screen opens with the same stock fields,
 * read from the sheet's static getters at tap time.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.rest_utility.ApplicationData;

public final class BuyNowSellClickListener extends DebouncedClickListener{
    final StockDetailsBottomSheet sheet;

    public BuyNowSellClickListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDebouncedClick(View view) {
        // A product other than pro, missing user config data or incomplete onboarding ends the tap
        // with nothing logged or opened.
        if (StockDetailsBottomSheet.getProduct(sheet).equalsIgnoreCase("pro") && ApplicationData.instance.getUserConfigResponse() != null
                && ApplicationData.instance.getUserConfigResponse().getData() != null) {
            if (AppUtils.checkOnboardingComplete(sheet.requireActivity())) {
                // The two tracking calls carry the sell action and run only after every check has
                // passed.
                MixpanelEvents.trackAssetAction(sheet.requireActivity(), "sell", "BuyNowBottomSheetFragment", StockDetailsBottomSheet.getStockName(sheet));

                AnalyticsTracker.sendAssetStatusEvent(sheet.requireActivity(), "sell", "BuyNowBottomSheetFragment", true, "", StockDetailsBottomSheet.getStockName(sheet));
                // Both branches pass identical arguments; the only difference is that a sheet
                // opened from trade is dismissed first.
                if (StockDetailsBottomSheet.getFromTrade(sheet)) {
                    sheet.dismiss();

                    // The argument order matches openBuyActivity, with the stock type again in
                    // both the eleventh and the last positions.
                    ProOrderLauncher.openSellActivity(sheet.requireActivity(), StockDetailsBottomSheet.getStockName(sheet), StockDetailsBottomSheet.getStockDescription(sheet),
                            StockDetailsBottomSheet.getStockPrice(sheet), StockDetailsBottomSheet.getStockPerformer(sheet), StockDetailsBottomSheet.getStockPercentage(sheet),
                            StockDetailsBottomSheet.getStockImage(sheet), StockDetailsBottomSheet.getRicSymbol(sheet), StockDetailsBottomSheet.getAppreciateID(sheet),
                            StockDetailsBottomSheet.getRicSymbolName(sheet), StockDetailsBottomSheet.getStockType(sheet), StockDetailsBottomSheet.getStreamingRic(sheet),
                            StockDetailsBottomSheet.getStockType(sheet));

                } else {

                    ProOrderLauncher.openSellActivity(sheet.requireActivity(), StockDetailsBottomSheet.getStockName(sheet), StockDetailsBottomSheet.getStockDescription(sheet),
                            StockDetailsBottomSheet.getStockPrice(sheet), StockDetailsBottomSheet.getStockPerformer(sheet), StockDetailsBottomSheet.getStockPercentage(sheet),
                            StockDetailsBottomSheet.getStockImage(sheet), StockDetailsBottomSheet.getRicSymbol(sheet), StockDetailsBottomSheet.getAppreciateID(sheet),
                            StockDetailsBottomSheet.getRicSymbolName(sheet), StockDetailsBottomSheet.getStockType(sheet), StockDetailsBottomSheet.getStreamingRic(sheet),
                            StockDetailsBottomSheet.getStockType(sheet));

                }
            }
        }
    }
}
