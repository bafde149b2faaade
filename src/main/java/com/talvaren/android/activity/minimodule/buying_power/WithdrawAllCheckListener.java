/*
 * Keeps the withdraw-all checkbox and the keypad amount in step. Checking the box replaces the
 * entry with the whole cash balance string, and a manual uncheck clears the entry.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.widget.CompoundButton;

public final class WithdrawAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WithdrawActivity activity;

    public WithdrawAllCheckListener(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            WithdrawActivity.setCheckboxSelected(this.activity, true);
            WithdrawActivity.getBinding(this.activity).numbericSetPasscode.clear();
            WithdrawActivity.getBinding(this.activity).numbericSetPasscode.setText(WithdrawActivity.getCashBalance(this.activity));
            return;
        }
        // The field is cleared only if the flag is still true. WithdrawAmountKeyListener sets the
        // flag false before it unchecks the box, so an uncheck caused by typing keeps the typed
        // amount.
        if (WithdrawActivity.getIsCheckboxSelected(this.activity)) {
            WithdrawActivity.getBinding(this.activity).numbericSetPasscode.clear();
        }
        WithdrawActivity.setCheckboxSelected(this.activity, false);
    }
}
