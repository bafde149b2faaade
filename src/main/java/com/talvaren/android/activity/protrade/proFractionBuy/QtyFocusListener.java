/*
 * Makes the quantity field the active input when it gains focus; losing focus does nothing. It
 * highlights edQty, swaps watchers so qtyTextWatcher is attached to edQty, and flips the convert
 * icon and header colours. It then refreshes the conversion views and sends code 1 with a buy or
 * sell label through the fragment's select-address-proof interface. When a value is present and
 * amountDollar is below one cent, it also shows the minimum error.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

import com.talvaren.android.R;

/**
 * Handles focus changes for the quantity field.
 */
public final class QtyFocusListener implements View.OnFocusChangeListener {

    final NewTradesMarketOrderTypeFragment fragment;

    public QtyFocusListener(NewTradesMarketOrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        fragment.binding.edQty.setFocusStrokeColor();
        fragment.binding.edRupees.setDefaultStrokeColor();
        // Removing both watchers first keeps the rupee watcher from reacting while quantity is
        // edited.
        fragment.binding.edRupees.removeTextWatcher();
        fragment.binding.edQty.removeTextWatcher();
        fragment.binding.edQty.addTextWatcher(fragment.qtyTextWatcher);
        fragment.binding.imgConvertPriceQty.setImageResource(R.drawable.ic_convert_price_to_qty_below);
        fragment.binding.edQty.setHeaderColor(R.color.text_181636);
        fragment.binding.edRupees.setHeaderColor(R.color.text_A3A2AF);
        fragment.updateConversionViews();
        // The interface is set to the fragment itself on first focus if not already set.
        if (NewTradesMarketOrderTypeFragment.getSelectAddressProofInterface(fragment) == null) {
            NewTradesMarketOrderTypeFragment.setSelectAddressProofInterface(fragment, fragment);
        }
        if (fragment.isSellSelected) {
            NewTradesMarketOrderTypeFragment.getSelectAddressProofInterface(fragment).onCodeText(1, fragment.requireContext().getString(R.string.sell_in_quantity));
        } else {
            NewTradesMarketOrderTypeFragment.getSelectAddressProofInterface(fragment).onCodeText(1, fragment.requireContext().getString(R.string.buy_in_quantity));
        }
        final String qtyText = fragment.binding.edQty.getText().toString();
        // amountDollar comes from the last conversion; false here and true in the rupee listener
        // tell showMinimumAmountErrorFor which field is active.
        if (!qtyText.isEmpty() && fragment.amountDollar < 0.01) {
            fragment.showMinimumAmountErrorFor(false);
        }
    }
}
