/*
 * Check-change listener shared by three screens, where index picks both the screen and the
 * handler. Index 0 forwards the checked state to ActivityAddFunds.selectBankAccounts, index 1 to
 * ActivitySetTimeInForce.onGtcLimitDateChecked, and any other value to
 * AccountFundingActivity.showUpiAppSelection.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.widget.CompoundButton;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity;

public final class FundingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final BaseActivity activity;

    public FundingToggleListener(BaseActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The activity must be the class that matches index; otherwise the cast throws when the
        // box is toggled.
        switch (this.index) {
            case 0:
                ActivityAddFunds.selectBankAccounts((ActivityAddFunds) this.activity, isChecked);
                return;
            case 1:
                ActivitySetTimeInForce.onGtcLimitDateChecked((ActivitySetTimeInForce) this.activity, isChecked);
                return;
            default:
                AccountFundingActivity.showUpiAppSelection((AccountFundingActivity) this.activity, isChecked);
                return;
        }
    }
}
