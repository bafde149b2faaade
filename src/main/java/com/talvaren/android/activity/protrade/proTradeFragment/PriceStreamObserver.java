/*
 * Applies streamed quote updates to the stock details sheet. Each item is cast to QuoteSnapshot,
 * matched against the sheet's streaming RIC and converted with the sheet's rate. The result is
 * written to the price text, the change text and the sheet model's stock price LiveData.
 * Completion and errors are ignored, and an exception thrown inside an update is printed without
 * ending the subscription.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class PriceStreamObserver extends io.reactivex.observers.DisposableObserver {
        final StockDetailsBottomSheet fragment;

        public PriceStreamObserver(StockDetailsBottomSheet fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onComplete() {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onNext(@NonNull Object dataObject) {
            QuoteSnapshot liveQuote = (QuoteSnapshot) dataObject;
            try {
                // Updates are skipped for other instruments, for quotes missing the change,
                // percentage or last price, and while the rate is still 0.0, since every price
                // here is multiplied by it.
                if (liveQuote.getStreamingRic().equals(StockDetailsBottomSheet.getStreamingRic(fragment)) && liveQuote.getNetChange() != null && liveQuote.getPercentage() != null && liveQuote.getCfLast() != null && StockDetailsBottomSheet.getRatesUSD(fragment) != 0.0) {
                    fragment.mqttPricePercentage = AppUtils.getChangeLabel(liveQuote.getNetChange(), liveQuote.getPercentage(), StockDetailsBottomSheet.getRatesUSD(fragment));
                    if (liveQuote.getCfLast() == 0.0) {
                        StockDetailsBottomSheet.getTxvAmount(fragment).setText("-");
                        fragment.model.getStockPrice().setValue(0.0);
                    } else {
                        // The displayed price is the last price times the rate; for example, a
                        // last price of 2.5 with a rate of 80.0 stores and shows 200.0.
                        StockDetailsBottomSheet.setStockPrice(fragment, liveQuote.getCfLast() * StockDetailsBottomSheet.getRatesUSD(fragment));
                        StockDetailsBottomSheet.getTxvAmount(fragment).setText(fragment.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount( StockDetailsBottomSheet.getStockPrice(fragment)));
                        fragment.model.getStockPrice().setValue(StockDetailsBottomSheet.getStockPrice(fragment));
                    }

                    AppUtils.setChangeColor(fragment.context,  fragment.requireActivity().getResources().getString(R.string.rupee_symbol)+ fragment.mqttPricePercentage, StockDetailsBottomSheet.getTxvStockChange(fragment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
        }

    }
