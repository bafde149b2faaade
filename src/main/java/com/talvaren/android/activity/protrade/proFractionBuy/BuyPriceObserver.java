/*
 * Writes streamed quote snapshots into the buy screen's header: the last price, the change label
 * and its colour, and the bid and ask. Every price is multiplied by the activity's getCurrencyRate
 * and prefixed with getCurrencySymbol. Each view updates only when its snapshot value is non-null,
 * so a partial snapshot leaves the other views unchanged. Snapshots for other RICs are skipped,
 * and exceptions inside onNext are printed.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class BuyPriceObserver extends io.reactivex.observers.DisposableObserver {
    final NewTradesBuyActivity activity;

    public BuyPriceObserver(NewTradesBuyActivity newTradesBuyActivity) {
        this.activity = newTradesBuyActivity;
    }

    @Override
    public final void onComplete() {
        // Completion makes no UI change; this line only reads a static array of the activity.
        String[] strArr = NewTradesBuyActivity.tabName;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onNext(@NonNull Object value) {
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) value;
        try {
            // A null RIC on the snapshot throws NullPointerException, which the catch at the end
            // prints.
            if (quoteSnapshot.getStreamingRic().equals(NewTradesBuyActivity.getStreamingRic(activity))) {
                NewTradesBuyActivity newTradesBuyActivity = this.activity;
                if (quoteSnapshot.getCfLast() != null) {
                    // The shown price is cfLast times the rate. For example, 12.0 × 83.0 = 996.0,
                    // which is formatted after the currency symbol.
                    newTradesBuyActivity.binding.txvSymbolValue.setText(String.format("%s%s", newTradesBuyActivity.getCurrencySymbol(), NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfLast().doubleValue() * newTradesBuyActivity.getCurrencyRate()))));
                }
                if (quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                    // The label is stored on the activity first because the setChangeColor call
                    // below reads it back from that field.
                    newTradesBuyActivity.mqttPricePercentage = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), newTradesBuyActivity.getCurrencyRate());
                    Context context = NewTradesBuyActivity.getContext(newTradesBuyActivity);
                    NewTradesBuyActivity newTradesBuyActivity2 = this.activity;
                    AppUtils.setChangeColor(context, newTradesBuyActivity2.mqttPricePercentage, newTradesBuyActivity2.binding.txvSymbolHighLowValue);
                }
                if (quoteSnapshot.getCfBid() != null) {
                    // The bid goes to txvOpenPriceValue and the ask to txvClosePriceValue, both
                    // converted with the same rate as the last price.
                    this.activity.binding.txvOpenPriceValue.setText(this.activity.getCurrencySymbol() + NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfBid().doubleValue() * this.activity.getCurrencyRate())));
                }
                if (quoteSnapshot.getCfAsk() != null) {
                    this.activity.binding.txvClosePriceValue.setText(this.activity.getCurrencySymbol() + NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfAsk().doubleValue() * this.activity.getCurrencyRate())));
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
