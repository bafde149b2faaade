/*
 * Applies streaming quote updates to a StockDetailsActivity. A QuoteSnapshot is used only when it
 * matches the activity's streamingRic, carries a net change, a percentage and a last price, and
 * ratesUSD is non-zero. The last price is then converted with ratesUSD and shown with the rupee
 * symbol. The converted price is pushed into the model's stock price, and the change label is
 * coloured.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class QuoteObserver extends io.reactivex.observers.DisposableObserver {
    final StockDetailsActivity activity;

    public QuoteObserver(StockDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onNext(@NonNull Object o) {
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) o;
        try {
            // A snapshot with a null streaming RIC throws here, and the catch drops that update.
            if (quoteSnapshot.getStreamingRic().equals(activity.streamingRic) && quoteSnapshot.getNetChange() != null
                    && quoteSnapshot.getPercentage() != null && quoteSnapshot.getCfLast() != null) {
                // With no rate loaded, the whole update is skipped, including the change label.
                if (activity.ratesUSD != 0.0) {
                    activity.mqttPricePercentage = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), activity.ratesUSD);
                    // A zero last price shows a dash and publishes 0.0, but the change label is
                    // still refreshed below.
                    if (quoteSnapshot.getCfLast() == 0.0) {
                        activity.binding.txvSymbolValue.setText("-");
                        activity.model.getStockPrice().setValue(0.0);
                    } else {
                        // For example, a last price of 12.5 with ratesUSD of 83.0 stores and shows
                        // 1037.5.
                        activity.stockPrice = quoteSnapshot.getCfLast() * activity.ratesUSD;
                        activity.binding.txvSymbolValue.setText(activity.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(activity.stockPrice));
                        activity.model.getStockPrice().setValue(activity.stockPrice);
                    }
                    AppUtils.setChangeColor(activity.getApplicationContext(), activity.getResources().getString(R.string.rupee_symbol) + activity.mqttPricePercentage, activity.binding.txvSymbolHighLowValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
