/*
 * Follows the same flow as the basket-add tap but uses the sheet's second FilterBottomSheet in
 * basket_delete mode. The Bundle carries no conversion rate and instead adds the sheet's
 * subPosition under the position key, with the other stock fields read through the sheet's static
 * getters before the details sheet is dismissed.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.common_for_app.FilterBottomSheet;

public final class BasketDeleteClickListener implements View.OnClickListener {
    final StockDetailsBottomSheet sheet;

    public BasketDeleteClickListener(StockDetailsBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Returns early when this sheet is already attached, so a repeated tap does not add the
        // same fragment instance twice.
        if (sheet.bottomSheetFragmentSecond.isAdded()) return;
        sheet.bottomSheetFragmentSecond.setCancelable(true);
        FilterBottomSheet bottomSheetFragmentSecond = sheet.bottomSheetFragmentSecond;
        FragmentManager manager = sheet.getParentFragmentManager();

        Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(sheet.bottomSheetFragmentSecond, bottomSheetFragmentSecond,
                manager, "viewType", "basket_delete");
        bundle.putString("stockName", StockDetailsBottomSheet.getStockName(sheet));
        bundle.putString("stockDescription", StockDetailsBottomSheet.getStockDescription(sheet));
        bundle.putDouble("stockPrice", StockDetailsBottomSheet.getStockPrice(sheet));
        bundle.putString("stockImage", StockDetailsBottomSheet.getStockImage(sheet));
        bundle.putString("ric", StockDetailsBottomSheet.getRicSymbol(sheet));
        bundle.putString("appreciateID", StockDetailsBottomSheet.getAppreciateID(sheet));
        // The position is read at tap time, so the Bundle gets whatever value the sheet holds when
        // the button is pressed.
        bundle.putInt("position", sheet.subPosition);

        sheet.bottomSheetFragmentSecond.setArguments(bundle);
        sheet.dismiss();
    }
}
