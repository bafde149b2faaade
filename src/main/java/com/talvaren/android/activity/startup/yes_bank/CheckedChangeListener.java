/*
 * Forwards each checked-state change of a compound button to
 * PayWithBuyingPowerBottomSheet.selectCashPayment, passing the owning sheet and the new state; the
 * button itself is ignored.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.widget.CompoundButton;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    public final PayWithBuyingPowerBottomSheet owner;
    public CheckedChangeListener(PayWithBuyingPowerBottomSheet owner) {
        this.owner = owner;
    }
    @Override public void onCheckedChanged(CompoundButton _b, boolean checked) {
        PayWithBuyingPowerBottomSheet.selectCashPayment(owner, checked);
    }
}
