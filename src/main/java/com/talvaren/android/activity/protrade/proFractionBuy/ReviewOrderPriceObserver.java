/*
 * Writes streamed quotes into the review-order header: the last price, the change label and its
 * colour. Values are multiplied by 1.0 in dollar mode or by ratesUsd otherwise. Snapshots are
 * skipped while ratesUsd is 0.0 or when their RIC differs from the activity's. This onNext has no
 * try block.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class ReviewOrderPriceObserver extends io.reactivex.observers.DisposableObserver {
    final NewTradesReviewOrderActivity activity;

    public ReviewOrderPriceObserver(NewTradesReviewOrderActivity newTradesReviewOrderActivity) {
        this.activity = newTradesReviewOrderActivity;
    }

    @Override
    public final void onComplete() {
        // Reads a static field so the activity class is initialized.
        int i = NewTradesReviewOrderActivity.INIT_TRIGGER;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onNext(@NonNull Object value) {
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) value;
        // While ratesUsd is 0.0 nothing updates, even in dollar mode, where the rate would not be
        // used.
        if (activity.ratesUsd != 0.0 && quoteSnapshot.getStreamingRic().equals(NewTradesReviewOrderActivity.getStreamingRic(activity))) {
            NewTradesReviewOrderActivity reviewOrderActivity = this.activity;
            if (quoteSnapshot.getCfLast() != null) {
                TextView textView = reviewOrderActivity.binding.tvSymbolValue;
                Object currencySymbol = reviewOrderActivity.getCurrencySymbol();
                // For example, cfLast 20.0 with ratesUsd 83.0 shows 1660.0 in rupee mode and 20.0
                // in dollar mode.
                Double cfLast = quoteSnapshot.getCfLast() * (reviewOrderActivity.isDollarSelected ? 1.0d : reviewOrderActivity.ratesUsd);
                textView.setText(String.format("%s%s", currencySymbol, NumberFormatUtils.formatAmount(cfLast)));
            }
            if (quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                // The change label is scaled the same way as the price for the selected currency.
                reviewOrderActivity.mqttPricePercentage = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), reviewOrderActivity.isDollarSelected ? 1.0d : reviewOrderActivity.ratesUsd);
                // The activity itself serves as the Context for choosing the colour.
                AppUtils.setChangeColor(reviewOrderActivity, reviewOrderActivity.mqttPricePercentage, reviewOrderActivity.binding.tvSymbolHighLowValue);
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable th) {
    }
}
