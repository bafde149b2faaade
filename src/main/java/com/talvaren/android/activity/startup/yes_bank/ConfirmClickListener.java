/*
 * Confirm handler for the buying-power payment sheet: on a debounced tap it logs an analytics
 * event, then passes the chosen payment mode to the sheet's callback and dismisses the sheet.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import app.callback4.TallaDexBuyingPowerInterface;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class ConfirmClickListener extends DebouncedClickListener {
    final PayWithBuyingPowerBottomSheet sheet;

    public ConfirmClickListener(final PayWithBuyingPowerBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onDebouncedClick(final View v) {
    	// The event label is US Wallet when the buying-power radio is checked, and Transfer in
    	// every other case.
    	if (PayWithBuyingPowerBottomSheet.getBuyingPowerRadio(this.sheet).isChecked()) {
            MixpanelEvents.trackPageDetails(this.sheet.requireActivity(), "Continue Clicked", this.sheet.requireActivity().getClass().getSimpleName(), null, "US Wallet", null);
        }
        else {
            MixpanelEvents.trackPageDetails(this.sheet.requireActivity(), "Continue Clicked", this.sheet.requireActivity().getClass().getSimpleName(), null, "Transfer", null);
        }
    	
        final TallaDexBuyingPowerInterface listener = this.sheet.tallaDexBuyingPowerInterface;
        // Without a callback the tap is only logged and the sheet stays open.
        if (listener != null) {
            listener.onPaymentModeSelected(1, PayWithBuyingPowerBottomSheet.getPaymentMode(this.sheet));
            this.sheet.dismiss();
        }
    }
}
