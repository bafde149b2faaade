/*
 * Check-change listener shared by two screens: index 0 forwards the checked state to
 * ActivityAddFunds.selectUpiApps, and any other index forwards it to
 * ActivitySetTimeInForce.onGtcTillCloseChecked.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.widget.CompoundButton;

import com.talvaren.android.activity.startup.BaseActivity;

public final class RupeeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final BaseActivity activity;

    public RupeeToggleListener(BaseActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The activity passed in must match index, or the cast throws when the box is toggled.
        switch (this.index) {
            case 0:
                ActivityAddFunds.selectUpiApps((ActivityAddFunds) this.activity, isChecked);
                return;
            default:
                ActivitySetTimeInForce.onGtcTillCloseChecked((ActivitySetTimeInForce) this.activity, isChecked);
                return;
        }
    }
}
