package com.talvaren.android.activity.startup.yes_bank;

import android.widget.CompoundButton;

/**
 * Passes every change of the buying-power box, both on and off, to selectBuyingPowerPayment on
 * the owning sheet.
 */
public final class BuyingPowerCheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    public final PayWithBuyingPowerBottomSheet owner;
    public BuyingPowerCheckedChangeListener(PayWithBuyingPowerBottomSheet owner) {
        this.owner = owner;
    }
    @Override public void onCheckedChanged(CompoundButton _b, boolean checked) {
        PayWithBuyingPowerBottomSheet.selectBuyingPowerPayment(owner, checked);
    }
}
