/*
 * Handles the buy button on a StockDetailsBottomSheet; DebouncedClickListener2 filters repeat taps
 * before onSafeClick runs. Every tap is logged first. The order screen then opens only for the pro
 * product, with user config data loaded and onboarding complete, and only after the sell-side
 * selection is cleared. All stock fields come from the sheet's static getters at tap time.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.rest_utility.ApplicationData;

public final class BuyClickListener extends DebouncedClickListener2 {
    final StockDetailsBottomSheet sheet;

    public BuyClickListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSafeClick(View view) {
        // These two events are sent before any check, so they fire even when no buy screen
        // follows.
        androidx.datastore.preferences.b_2.logStocksBuyNowClick(StockDetailsBottomSheet.getStockName(sheet));
        AppUtils.logScreenEvent(sheet.getActivity(), "Stocks_buy_now_click", "StockDetails");
        // The product comparison ignores case, and both the config response and its data must be
        // non-null; otherwise the tap ends after logging.
        if (StockDetailsBottomSheet.getProduct(sheet).equalsIgnoreCase("pro") && ApplicationData.instance.getUserConfigResponse() != null
                && ApplicationData.instance.getUserConfigResponse().getData() != null) {
            if (AppUtils.checkOnboardingComplete(sheet.requireActivity())) {
                MixpanelEvents.trackAssetAction(sheet.requireActivity(), "buy", "BuyNowBottomSheetFragment", StockDetailsBottomSheet.getStockName(sheet));

                AnalyticsTracker.sendAssetStatusEvent(sheet.requireActivity(), "buy", "BuyNowBottomSheetFragment", true, "", StockDetailsBottomSheet.getStockName(sheet));
                // Only the buy path clears the sell selection; the sell listener leaves it as is.
                StockDetailsBottomSheet.clearSellSelection(sheet);
                // Both branches pass the same arguments; when the sheet was opened from trade it
                // is dismissed before the buy screen is launched, otherwise it is left open.
                if (StockDetailsBottomSheet.getFromTrade(sheet)) {
                    sheet.dismiss();
                    // The stock type is passed twice, in the eleventh and the last positions.
                    ProOrderLauncher.openBuyActivity(sheet.requireActivity(), StockDetailsBottomSheet.getStockName(sheet), StockDetailsBottomSheet.getStockDescription(sheet),
                            StockDetailsBottomSheet.getStockPrice(sheet), StockDetailsBottomSheet.getStockPerformer(sheet), StockDetailsBottomSheet.getStockPercentage(sheet),
                            StockDetailsBottomSheet.getStockImage(sheet), StockDetailsBottomSheet.getRicSymbol(sheet), StockDetailsBottomSheet.getAppreciateID(sheet),
                            StockDetailsBottomSheet.getRicSymbolName(sheet), StockDetailsBottomSheet.getStockType(sheet), StockDetailsBottomSheet.getStreamingRic(sheet),
                            StockDetailsBottomSheet.getStockType(sheet));

                } else {
                    ProOrderLauncher.openBuyActivity(sheet.requireActivity(), StockDetailsBottomSheet.getStockName(sheet), StockDetailsBottomSheet.getStockDescription(sheet),
                            StockDetailsBottomSheet.getStockPrice(sheet), StockDetailsBottomSheet.getStockPerformer(sheet), StockDetailsBottomSheet.getStockPercentage(sheet),
                            StockDetailsBottomSheet.getStockImage(sheet), StockDetailsBottomSheet.getRicSymbol(sheet), StockDetailsBottomSheet.getAppreciateID(sheet),
                            StockDetailsBottomSheet.getRicSymbolName(sheet), StockDetailsBottomSheet.getStockType(sheet), StockDetailsBottomSheet.getStreamingRic(sheet),
                            StockDetailsBottomSheet.getStockType(sheet));

                }
            }
        }
    }
}
