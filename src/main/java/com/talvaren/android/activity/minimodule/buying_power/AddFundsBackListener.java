/*
 * Handles the add-funds screen's back control by calling the activity's onBackPressed instead of
 * finish. Any back handling the activity or its dispatcher sets up therefore still runs.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsBackListener extends DebouncedClickListener {
    private final BuyingPowerAddFundsActivity addFundsActivity;
    public AddFundsBackListener(BuyingPowerAddFundsActivity activity) {
        this.addFundsActivity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        addFundsActivity.onBackPressed();
    }
}
