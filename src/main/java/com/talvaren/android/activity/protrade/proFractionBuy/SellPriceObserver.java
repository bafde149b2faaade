/*
 * Writes streamed quotes into the sell screen's header and price rows. Each amount is multiplied
 * by getExchangeRateMultiplier and prefixed with getCurrencySymbol. Snapshots are matched against
 * the activity's streamingRic field, and each view updates only when its source value is non-null.
 * Exceptions are printed.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

import java.util.Objects;

public final class SellPriceObserver extends io.reactivex.observers.DisposableObserver {
    final NewTradesSellActivity activity;

    public SellPriceObserver(NewTradesSellActivity newTradesSellActivity) {
        this.activity = newTradesSellActivity;
    }

    @Override
    public final void onComplete() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onNext(@NonNull Object value) {
        QuoteSnapshot stockMqttPriceObj = (QuoteSnapshot) value;
        try {
            Objects.toString(stockMqttPriceObj);
            // A null RIC on the snapshot throws NullPointerException, which the catch below
            // prints.
            if (stockMqttPriceObj.getStreamingRic().equals(activity.streamingRic)) {
                if (stockMqttPriceObj.getCfLast() != null) {
                    // For example, cfLast 8.0 with multiplier 83.0 gives 664.0, formatted after
                    // the currency symbol.
                    activity.binding.txvSymbolValue.setText(String.format("%s%s", activity.getCurrencySymbol(), NumberFormatUtils.formatAmount(Double.valueOf(stockMqttPriceObj.getCfLast().doubleValue() * activity.getExchangeRateMultiplier()))));
                }
                if (stockMqttPriceObj.getNetChange() != null && stockMqttPriceObj.getPercentage() != null) {
                    // The label uses the same multiplier as the prices and is stored on the
                    // activity, where setChangeColor reads it.
                    activity.mqttPricePercentage = AppUtils.getChangeLabel(stockMqttPriceObj.getNetChange(), stockMqttPriceObj.getPercentage(), activity.getExchangeRateMultiplier());
                    NewTradesSellActivity newTradesSellActivity = activity;
                    AppUtils.setChangeColor(newTradesSellActivity, newTradesSellActivity.mqttPricePercentage, newTradesSellActivity.binding.txvSymbolHighLowValue);
                }
                // txvOpenPriceValue is filled from the last price, so it shows the same converted
                // value as txvSymbolValue.
                if (stockMqttPriceObj.getCfLast() != null) {
                    activity.binding.txvOpenPriceValue.setText(String.format("%s%s", activity.getCurrencySymbol(), NumberFormatUtils.formatAmount(Double.valueOf(stockMqttPriceObj.getCfLast().doubleValue() * activity.getExchangeRateMultiplier()))));
                }
                if (stockMqttPriceObj.getCfAsk() != null) {
                    // The ask goes to txvClosePriceValue, converted with the same multiplier.
                    activity.binding.txvClosePriceValue.setText(String.format("%s%s", activity.getCurrencySymbol(), NumberFormatUtils.formatAmount(Double.valueOf(stockMqttPriceObj.getCfAsk().doubleValue() * activity.getExchangeRateMultiplier()))));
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
