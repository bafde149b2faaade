package com.talvaren.android.activity.protrade.proTradeFragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

/**
 * Applies live quotes to the details fragment's price and change views.
 */
public final class PriceStreamObserver extends io.reactivex.observers.DisposableObserver {
        final ProStockDetailsFragment fragment;

        public PriceStreamObserver(ProStockDetailsFragment fragment) {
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
                // Ignores quotes for other instruments, incomplete quotes, and anything before a
                // non-zero USD rate is known, since the price is multiplied by that rate.
                if (liveQuote.getStreamingRic().equals(ProStockDetailsFragment.getStreamingRic(fragment)) && liveQuote.getNetChange() != null && liveQuote.getPercentage() != null && liveQuote.getCfLast() != null && ProStockDetailsFragment.getRatesUSD(fragment) != 0.0) {
                    fragment.mqttPricePercentage = AppUtils.getChangeLabel(liveQuote.getNetChange(), liveQuote.getPercentage(), ProStockDetailsFragment.getRatesUSD(fragment));
                    // A last price of exactly 0.0 shows "-" and publishes 0.0 instead of a
                    // converted price.
                    if (liveQuote.getCfLast() == 0.0) {
                        ProStockDetailsFragment.getTxvAmount(fragment).setText("-");
                        fragment.model.getLivePrice().n(0.0);
                    } else {
                        // Converts by the rate: for example, cfLast 10.5 at a rate of 83.0 gives
                        // 871.5.
                        ProStockDetailsFragment.setStockPrice(fragment, liveQuote.getCfLast() * ProStockDetailsFragment.getRatesUSD(fragment));
                        ProStockDetailsFragment.getTxvAmount(fragment).setText(fragment.L0().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount( ProStockDetailsFragment.getStockPrice(fragment)));
                        fragment.model.getLivePrice().n(ProStockDetailsFragment.getStockPrice(fragment));
                    }

                    AppUtils.setChangeColor(fragment.context,  fragment.b2().getResources().getString(R.string.rupee_symbol)+ fragment.mqttPricePercentage, ProStockDetailsFragment.getTxvStockChange(fragment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
        }

    }
