/*
 * Handles a tap that moves from a StockDetailsBottomSheet to its first FilterBottomSheet in
 * basket_add mode. The shared helper takes the fragment, the parent fragment manager and the
 * viewType pair and returns a Bundle. This listener fills that Bundle with the stock's details and
 * conversion rate, read through the sheet's static getters, then attaches it and dismisses the
 * details sheet.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class BasketAddClickListener implements View.OnClickListener {
    final StockDetailsBottomSheet sheet;

    public BasketAddClickListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Returns early when the filter sheet is already attached, so a quick second tap does not
        // add the same fragment instance again.
        if (sheet.bottomSheetFragment.isAdded()) return;
        sheet.bottomSheetFragment.setCancelable(true);
        FilterBottomSheet bottomSheetFragment = sheet.bottomSheetFragment;
        FragmentManager manager = sheet.getParentFragmentManager();

        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(sheet.bottomSheetFragment, bottomSheetFragment, manager,
                "viewType", "basket_add");
        bundle.putString("stockName", StockDetailsBottomSheet.getStockName(sheet));
        bundle.putString("stockDescription", StockDetailsBottomSheet.getStockDescription(sheet));
        bundle.putDouble("stockPrice", StockDetailsBottomSheet.getStockPrice(sheet));
        bundle.putString("stockImage", StockDetailsBottomSheet.getStockImage(sheet));

        bundle.putString("ric", StockDetailsBottomSheet.getRicSymbol(sheet));
        bundle.putString("appreciateID", StockDetailsBottomSheet.getAppreciateID(sheet));

        // Pass currency rate
        bundle.putDouble("ratesUsd", StockDetailsBottomSheet.getRatesUSD(sheet));

        // The arguments are set only after every stock field has been added, and the details sheet
        // is dismissed last.
        sheet.bottomSheetFragment.setArguments(bundle);
        sheet.dismiss();
    }
}
