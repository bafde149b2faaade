/*
 * Retries the balance fetch on the add-funds screen. It logs a retry analytics event, hides the
 * retry card, shows the shimmer and calls fetchCasaBalance with the current access token from
 * ApplicationData. Unlike the connect listener, it neither checks onboarding nor goes through the
 * permission-wrapped fetch.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;

public final class AddFundsRetryListener extends DebouncedClickListener {

    private final BuyingPowerAddFundsActivity addFundsActivity;
    public AddFundsRetryListener(BuyingPowerAddFundsActivity activity) {
        this.addFundsActivity = activity;
    }


    @Override
    public void onDebouncedClick(View v) {
        MixpanelEvents.trackSectionStatus(addFundsActivity,"retry","BuyingPowerAddFundsActivity",true);
        BuyingPowerAddFundsActivity.getBinding(addFundsActivity).cvRetry.setVisibility(View.GONE);
        BuyingPowerAddFundsActivity.getBinding(addFundsActivity).shimmerView.shimmerMain.setVisibility(View.VISIBLE);
        addFundsActivity.fetchCasaBalance(ApplicationData.instance.getAccessToken());
    }
}
