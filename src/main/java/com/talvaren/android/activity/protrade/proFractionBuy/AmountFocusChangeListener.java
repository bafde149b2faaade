/*
 * Highlights the amount field when it gains focus. It clears the fragment's isQtyFocussed flag,
 * swaps stroke colours with the quantity field, and hides the error text of either the sell or the
 * buy activity, chosen by isSellSelected.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

public final class AmountFocusChangeListener implements View.OnFocusChangeListener {

    final ConditionalOrderTypeFragment fragment;

    public AmountFocusChangeListener(ConditionalOrderTypeFragment conditionalOrderTypeFragment) {
        this.fragment = conditionalOrderTypeFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing here; the reverse swap happens only when the quantity listener
        // sees its own field gain focus.
        if (hasFocus) {
            fragment.isQtyFocussed = false;
            fragment.binding.edAmount.setFocusStrokeColor();
            fragment.binding.edQty.setDefaultStrokeColor();
            if (fragment.isSellSelected) {
                fragment.activityContextSell.binding.tvError.setVisibility(View.GONE);
            } else {
                fragment.activityContextBuy.binding.tvError.setVisibility(View.GONE);
            }
        }
    }

}
