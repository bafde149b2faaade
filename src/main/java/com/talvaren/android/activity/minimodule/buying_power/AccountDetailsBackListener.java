/*
 * Closes the account-details screen by finishing the activity it was built with. The tap arrives
 * through the DebouncedClickListener base's onDebouncedClick hook.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AccountDetailsBackListener extends DebouncedClickListener {
    private final BuyingPowerAccountDetailsActivity activity;
    public AccountDetailsBackListener(BuyingPowerAccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.finish();
    }
}
