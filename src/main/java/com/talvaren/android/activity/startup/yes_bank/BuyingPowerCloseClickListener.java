/*
 * Click listener for the buying-power sheet's close button: a tap dismisses the owning sheet and
 * does nothing else.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

/**
 * Close button of PayWithBuyingPowerBottomSheet: dismisses the sheet.
 */
public final class BuyingPowerCloseClickListener implements View.OnClickListener {
    final PayWithBuyingPowerBottomSheet owner;
    public BuyingPowerCloseClickListener(PayWithBuyingPowerBottomSheet owner) { this.owner = owner; }
    @Override public void onClick(View _v) {
        owner.dismiss();
    }
}
