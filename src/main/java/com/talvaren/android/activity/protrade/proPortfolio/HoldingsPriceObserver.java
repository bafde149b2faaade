package com.talvaren.android.activity.protrade.proPortfolio;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

/**
 * Recomputes current value, profit/loss and returns for this holding from streamed quotes.
 */
public final class HoldingsPriceObserver extends io.reactivex.observers.DisposableObserver {
    final ActivityHoldingPortfolio holdingPortfolio;

    public HoldingsPriceObserver(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onComplete() {
        int r = ActivityHoldingPortfolio.DEFAULT_INDEX;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNext(@NonNull Object o) {
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) o;
        try {
            // Quotes for other RICs are ignored. A null streaming RIC throws and is caught.
            if (quoteSnapshot.getStreamingRic().equals(ActivityHoldingPortfolio.getRic(holdingPortfolio))) {
                if (quoteSnapshot.getCfLast() != null) {
                    // Value = last price × quantity × exchange rate, and P/L = value − invested.
                    // Example: 10 × 5 × 2 = 100; invested 80 gives 20.
                    ActivityHoldingPortfolio.setProfitLoss(holdingPortfolio, String.valueOf(quoteSnapshot.getCfLast() * ActivityHoldingPortfolio.getQuantity(holdingPortfolio) * ActivityHoldingPortfolio.getExchangeRate(holdingPortfolio) - ActivityHoldingPortfolio.getInvestedAmount(holdingPortfolio)));
                    ActivityHoldingPortfolio.getTvCurrentValue(holdingPortfolio).setText(NumberFormatUtils.formatAmount(quoteSnapshot.getCfLast() * ActivityHoldingPortfolio.getQuantity(holdingPortfolio) * ActivityHoldingPortfolio.getExchangeRate(holdingPortfolio)));
                }
                // This runs even when the last price is null. Unboxing then throws, and the catch
                // leaves the returns text unchanged.
                ActivityHoldingPortfolio.setReturnsText(holdingPortfolio, AppUtils.getReturnsText(ActivityHoldingPortfolio.getInvestedAmount(holdingPortfolio),
                        quoteSnapshot.getCfLast() * ActivityHoldingPortfolio.getQuantity(holdingPortfolio) * ActivityHoldingPortfolio.getExchangeRate(holdingPortfolio)));
                AppUtils.setChangeColor(holdingPortfolio.getApplicationContext(), ActivityHoldingPortfolio.getTvReturns(holdingPortfolio), ActivityHoldingPortfolio.getReturnsValue(holdingPortfolio));
                ActivityHoldingPortfolio.getTvReturns(holdingPortfolio);
                ActivityHoldingPortfolio.getProfitLoss(holdingPortfolio);
                ActivityHoldingPortfolio.getInvestedAmount(holdingPortfolio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {}
}
