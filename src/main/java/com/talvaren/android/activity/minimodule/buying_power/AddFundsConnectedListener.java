/*
 * Starts the balance fetch on the add-funds screen only when AppUtils reports onboarding as
 * complete; otherwise the tap does nothing here. The permission handling is inside the activity's
 * fetchCasaBalanceWithPermissions.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsConnectedListener extends DebouncedClickListener {
    private final BuyingPowerAddFundsActivity addFundsActivity;
    public AddFundsConnectedListener(BuyingPowerAddFundsActivity activity) {
        this.addFundsActivity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (AppUtils.checkOnboardingComplete(addFundsActivity)) {
            addFundsActivity.fetchCasaBalanceWithPermissions();
        }
    }
}
