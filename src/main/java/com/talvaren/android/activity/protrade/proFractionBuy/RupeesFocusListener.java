/*
 * Makes the rupee field the active input when it gains focus; losing focus does nothing. It
 * highlights edRupees, swaps watchers so rupeesTextWatcher is attached to edRupees, and flips the
 * convert icon and header colours. It then refreshes the conversion views and sends code 0 with
 * getOrderTypeLabel through the fragment's select-address-proof interface. When a value is present
 * and amountDollar is below one cent, it also shows the minimum error.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.R;

/**
 * Handles focus changes for the rupee amount field.
 */
public final class RupeesFocusListener implements View.OnFocusChangeListener {

    final NewTradesMarketOrderTypeFragment fragment;

    public RupeesFocusListener(NewTradesMarketOrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        fragment.binding.edRupees.setFocusStrokeColor();
        fragment.binding.edQty.setDefaultStrokeColor();
        fragment.binding.edQty.removeTextWatcher();
        // Removing both watchers first keeps the quantity watcher from reacting while rupees are
        // edited.
        fragment.binding.edRupees.removeTextWatcher();
        fragment.binding.edRupees.addTextWatcher(fragment.rupeesTextWatcher);
        fragment.binding.imgConvertPriceQty.setImageResource(R.drawable.ic_convert_price_to_qty_above);
        fragment.binding.edRupees.setHeaderColor(R.color.text_181636);
        fragment.binding.edQty.setHeaderColor(R.color.text_A3A2AF);
        fragment.updateConversionViews();
        if (NewTradesMarketOrderTypeFragment.getSelectAddressProofInterface(fragment) == null) {
            NewTradesMarketOrderTypeFragment.setSelectAddressProofInterface(fragment, fragment);
        }
        // Code 0 carries the same getOrderTypeLabel text whether buying or selling.
        if (fragment.isSellSelected) {
            NewTradesMarketOrderTypeFragment.getSelectAddressProofInterface(fragment).onCodeText(0, fragment.getOrderTypeLabel());
        } else {
            NewTradesMarketOrderTypeFragment.getSelectAddressProofInterface(fragment).onCodeText(0, fragment.getOrderTypeLabel());
        }
        final String rupeeText = fragment.binding.edRupees.getText().toString();
        // The text checked here includes any currency symbol, so even "₹" alone counts as present.
        if (!rupeeText.isEmpty() && fragment.amountDollar < 0.01) {
            fragment.showMinimumAmountErrorFor(true);
        }
    }
}
