/*
 * Check-change listener shared by two screens: index 0 forwards the checked state to
 * ActivitySetTimeInForce.onGtdChecked, and any other index forwards it to
 * AccountFundingActivity.showBankAccountSelection.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.widget.CompoundButton;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity;

public final class TimeInForceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final BaseActivity activity;

    public TimeInForceToggleListener(BaseActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The activity must be of the class that index selects, or the cast throws when the box is
        // toggled.
        switch (this.index) {
            case 0:
                ActivitySetTimeInForce.onGtdChecked((ActivitySetTimeInForce) this.activity, isChecked);
                return;
            default:
                AccountFundingActivity.showBankAccountSelection((AccountFundingActivity) this.activity, isChecked);
                return;
        }
    }
}
