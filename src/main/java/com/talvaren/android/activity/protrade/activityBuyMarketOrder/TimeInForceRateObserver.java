/*
 * Shows the streamed price of the selected instrument on the time-in-force screen. Each value
 * passed to onNext is cast to QuoteSnapshot, and it is ignored unless its streaming RIC matches
 * the activity's. A matching snapshot has its last price and net-change label scaled for the
 * selected currency and written into the activity's binding. The observer reads and writes the
 * activity's isDollarSelected, rateUSD, mqttPricePercentage and binding fields directly.
 * Exceptions inside the try block are printed rather than passed on, and onError ignores stream
 * errors.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class TimeInForceRateObserver extends io.reactivex.observers.DisposableObserver {
    final NewActivitySetTimeInForce activity;

    public TimeInForceRateObserver(NewActivitySetTimeInForce activitySetTimeInForce) {
        this.activity = activitySetTimeInForce;
    }

    @Override
    public final void onComplete() {
        // Reads a static field so the activity class is initialized.
        int i = NewActivitySetTimeInForce.INIT_TRIGGER;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onNext(@NonNull Object o) {
        // The cast sits outside the try block, so the stream must emit only QuoteSnapshot objects;
        // any other type throws from onNext instead of being printed.
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) o;
        try {
            // Snapshots for other instruments share the stream and are dropped here. A null RIC on
            // the snapshot throws NullPointerException, which the catch below prints.
            if (quoteSnapshot.getStreamingRic().equals(NewActivitySetTimeInForce.getStreamingRic(activity))) {
                NewActivitySetTimeInForce activitySetTimeInForce = this.activity;
                if (quoteSnapshot.getCfLast() != null) {
                    TextView textView = activity.binding.tvSymbolValue;
                    Object currencySymbol = activitySetTimeInForce.getResources().getString(activitySetTimeInForce.isDollarSelected ? R.string.dollar_symbol : R.string.rupee_symbol);
                    // Dollar mode multiplies by 1.0 and rupee mode by rateUSD. For example, cfLast
                    // 10.5 with rateUSD 83.0 gives 871.5, which is formatted after the rupee
                    // symbol.
                    Double valueOf = quoteSnapshot.getCfLast() * (activitySetTimeInForce.isDollarSelected ? 1.0d : activitySetTimeInForce.rateUSD);
                    textView.setText(String.format("%s%s", currencySymbol, NumberFormatUtils.formatAmount(valueOf)));
                }
                if (quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                    // The same multiplier as the price is passed, so the change label matches the
                    // currency of the displayed price.
                    activitySetTimeInForce.mqttPricePercentage = AppUtils
                            .getChangeLabel(quoteSnapshot.getNetChange(),quoteSnapshot.getPercentage(), (activitySetTimeInForce.isDollarSelected ? 1.0d : activitySetTimeInForce.rateUSD));
                    NewActivitySetTimeInForce activitySetTimeInForce2 = this.activity;
                    // setChangeColor reads the label back from the activity field, so the
                    // assignment above must come first.
                    AppUtils.setChangeColor(activitySetTimeInForce2.mContext, activitySetTimeInForce2.mqttPricePercentage,activity.binding.tvSymbolHighLowValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
