/*
 * Sends a validated add-funds amount on to the transfer review screen. When the activity's
 * isAmountValid accepts the input, the entered text is trimmed and stripped of commas and the
 * rupee sign. It is then parsed as a double for two analytics events and passed as a string for
 * both totals. The review screen starts through the activity's addFundsLauncher, so its result
 * comes back to the add-funds screen.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class AddFundsTransferListener extends DebouncedClickListener {

    private final BuyingPowerAddFundsActivity addFundsActivity;
    public AddFundsTransferListener(BuyingPowerAddFundsActivity activity) {
        this.addFundsActivity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (BuyingPowerAddFundsActivity.isAmountValid(addFundsActivity)){

            // Example: " ₹1,500 " becomes "1500" and parses to 1500.0. Text that still is not
            // numeric after cleaning throws NumberFormatException here, since nothing catches it.
            AnalyticsTracker.sendAmountEvent(addFundsActivity,"transfer","BuyingPowerAddFundsActivity",Double.parseDouble(BuyingPowerAddFundsActivity.getBinding(addFundsActivity).edAmount.getText().trim().replace(",","").replace("₹","")));

            MixpanelEvents.trackLrsTransfer(addFundsActivity,"BuyingPowerAddFundsActivity",Double.parseDouble(BuyingPowerAddFundsActivity.getBinding(addFundsActivity).edAmount.getText().trim().replace(",","").replace("₹","")));

            Intent intent = new Intent(addFundsActivity, ReviewTransferDetailsActivityNew.class);

            // The review screen receives "money_transfer" as its fromType.
            intent.putExtra("fromType","money_transfer");
            // Both totals get the same cleaned string, such as "1500", not the parsed double.
            intent.putExtra("totalDepositAmount", BuyingPowerAddFundsActivity.getBinding(addFundsActivity).edAmount.getText().trim().replace(",","").replace("₹",""));
            intent.putExtra("totalTransferAmount", BuyingPowerAddFundsActivity.getBinding(addFundsActivity).edAmount.getText().trim().replace(",","").replace("₹",""));
            addFundsActivity.addFundsLauncher.launch(intent);
        }
    }
}
