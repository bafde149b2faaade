/*
 * Applies streaming quotes to the time-in-force screen. A quote is shown only if its streaming RIC
 * equals the activity's. Every price is multiplied by the activity's USD rate before formatting,
 * so the screen shows converted amounts. Last price, change label, highest bid and lowest ask are
 * each updated only when their source fields are present, so a partial quote leaves the other
 * views untouched. The computed change label is stored on the activity in mqttPricePercentage.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class TimeInForcePriceObserver extends io.reactivex.observers.DisposableObserver {
    final ActivitySetTimeInForce activity;

    public TimeInForcePriceObserver(ActivitySetTimeInForce ActivitySetTimeInForce) {
        this.activity = ActivitySetTimeInForce;
    }

    @Override
    public final void onComplete() {
        final int i = ActivitySetTimeInForce.DEFAULT_VALUE;
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onNext(@NonNull Object quote) {
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) quote;
        try {
            // Quotes for other instruments on the same stream are ignored: if the quote's RIC
            // differs from the activity's, every update below is skipped.
            if (quoteSnapshot.getStreamingRic().equals(ActivitySetTimeInForce.getStreamingRic(this.activity))) {
                if (quoteSnapshot.getCfLast() != null) {
                    // Example: a last price of 100.0 with a rate of 83.0 passes 8300.0 to
                    // formatAmount. Unlike bid and ask, this line has no currency prefix.
                    ActivitySetTimeInForce.getTxvStockPriceConditional(this.activity).setText(NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfLast().doubleValue() * ActivitySetTimeInForce.getRateUsd(this.activity))));
                }
                // The change label needs both the net change and the percentage, and the USD rate
                // is passed in with them.
                if (quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                    this.activity.mqttPricePercentage = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), ActivitySetTimeInForce.getRateUsd(this.activity));
                    Context context = ActivitySetTimeInForce.getContext(this.activity);
                    ActivitySetTimeInForce ActivitySetTimeInForce = this.activity;
                    // Reads the label back from the activity field just written, so the color and
                    // the stored value agree.
                    AppUtils.setChangeColor(context, ActivitySetTimeInForce.mqttPricePercentage, ActivitySetTimeInForce.getTxvStockUpDownConditional(ActivitySetTimeInForce));
                }
                if (quoteSnapshot.getCfBid() != null) {
                    // Bid and ask get the rupee_symbol string in front of the converted, formatted
                    // amount.
                    ActivitySetTimeInForce.getTxvHighestBidValue(this.activity).setText(this.activity.getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfBid().doubleValue() * ActivitySetTimeInForce.getRateUsd(this.activity))));
                }
                if (quoteSnapshot.getCfAsk() != null) {
                    ActivitySetTimeInForce.getTxvLowestAskValue(this.activity).setText(this.activity.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfAsk().doubleValue() * ActivitySetTimeInForce.getRateUsd(this.activity))));
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a null streaming RIC on the quote, are printed rather than
            // thrown, so one bad quote does not escape onNext.
            e.printStackTrace();
        }
    }
}
