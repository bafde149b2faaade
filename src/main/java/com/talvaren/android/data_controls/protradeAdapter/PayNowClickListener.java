/*
 * Handles the pay-now button of one incomplete-remittance row. It logs a pay-now click for the
 * "Remittance" screen, and then, for two order sub types, reports the row's position and the sub
 * type to the adapter's listener. The adapter, the payment and the position are fixed when
 * IncompleteRemittanceAdapter binds the row.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import app.payment3.PaymentDetails;

//pay now click event
public final class PayNowClickListener extends DebouncedClickListener {
    final PaymentDetails data;
    final IncompleteRemittanceAdapter adapter;
    final int position;

    public PayNowClickListener(IncompleteRemittanceAdapter adapter,
                               PaymentDetails data, int position){
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Remittance");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PAY_NOW_CLICK, bundle);

        // Only "only_remittance" and "add_funds_with_remittance", matched ignoring case, reach the
        // listener, and they are always sent in lower case. A null or other sub type, such as
        // "only_add_funds", logs the event and does nothing more.
        if(data.getOrderSubType() != null){

            if(data.getOrderSubType().equalsIgnoreCase("only_remittance")) {
                IncompleteRemittanceAdapter.getInvestInterface(adapter).onPairChanged(position, "only_remittance");
            } else if (data.getOrderSubType().equalsIgnoreCase("add_funds_with_remittance")) {
                IncompleteRemittanceAdapter.getInvestInterface(adapter).onPairChanged(position, "add_funds_with_remittance");
            }
        }
    }
}
