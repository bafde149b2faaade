/*
 * Mirrors the amount focus handling for the quantity field. When the quantity field gains focus,
 * this sets isQtyFocussed, highlights the quantity stroke, resets the amount stroke, and hides the
 * error text of the sell or buy activity.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.View;

public final class QtyFocusChangeListener implements View.OnFocusChangeListener {
    final ConditionalOrderTypeFragment fragment;

    public QtyFocusChangeListener(ConditionalOrderTypeFragment conditionalOrderTypeFragment) {
        this.fragment = conditionalOrderTypeFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // hasFocus is always true inside this branch, so the flag is set to true.
            fragment.isQtyFocussed = hasFocus;
            fragment.binding.edQty.setFocusStrokeColor();
            fragment.binding.edAmount.setDefaultStrokeColor();
            if (fragment.isSellSelected) {
                fragment.activityContextSell.binding.tvError.setVisibility(View.GONE);
            } else {
                fragment.activityContextBuy.binding.tvError.setVisibility(View.GONE);
            }
        }
    }

}
