/*
 * Receives streamed quote snapshots. For the one whose streaming RIC matches the holding on
 * screen, it refreshes that holding's market value and return figures on ActivityHoldingPortfolio.
 * Quotes for other instruments are ignored, and errors and completion are not acted on.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class HoldingsPriceObserver extends io.reactivex.observers.DisposableObserver {
    final ActivityHoldingPortfolio holdingPortfolio;

    public HoldingsPriceObserver(ActivityHoldingPortfolio holdingPortfolio) {
        this.holdingPortfolio = holdingPortfolio;
    }

    @Override
    public void onComplete() {
        int r = ActivityHoldingPortfolio.R;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNext(@NonNull Object o) {
        // The stream must emit QuoteSnapshot objects; any other type throws ClassCastException
        // here, outside the try.
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) o;
        try {
            if (quoteSnapshot.getStreamingRic().equals(ActivityHoldingPortfolio.getPortfolioStreamingRic(holdingPortfolio))) {
                if (quoteSnapshot.getCfLast() != null) {
                    // Market value is last price × quantity × USD rate, and the stored figure is
                    // that value minus the invested amount: last 50, quantity 4, rate 3.75 and
                    // invested 700 give 750 − 700 = 50.
                    ActivityHoldingPortfolio.setStockPercentage(holdingPortfolio, String.valueOf(quoteSnapshot.getCfLast() * ActivityHoldingPortfolio.getQuantityPerSymbol(holdingPortfolio) * ActivityHoldingPortfolio.getRatesUSD(holdingPortfolio) - ActivityHoldingPortfolio.getTotalInvestedValue(holdingPortfolio)));
                    // The price label shows the formatted market value without subtracting the
                    // investment, 750 in the example above.
                    ActivityHoldingPortfolio.getTxvPortfolioPrice(holdingPortfolio).setText(NumberFormatUtils.formatAmount(quoteSnapshot.getCfLast() * ActivityHoldingPortfolio.getQuantityPerSymbol(holdingPortfolio) * ActivityHoldingPortfolio.getRatesUSD(holdingPortfolio)));
                }
                // Runs even when the last price is null; unboxing it for the multiplication then
                // throws, the catch below prints it, and the return text and colour stay
                // unchanged.
                ActivityHoldingPortfolio.setPriceDifference(holdingPortfolio, AppUtils.getReturnsText(ActivityHoldingPortfolio.getTotalInvestedValue(holdingPortfolio),
                        quoteSnapshot.getCfLast() * ActivityHoldingPortfolio.getQuantityPerSymbol(holdingPortfolio) * ActivityHoldingPortfolio.getRatesUSD(holdingPortfolio)));
                // Colours the percentage label from the return text stored just before.
                AppUtils.setChangeColor(holdingPortfolio.getApplicationContext(), ActivityHoldingPortfolio.getPriceDifference(holdingPortfolio), ActivityHoldingPortfolio.getTxvPortfolioMarketPercentage(holdingPortfolio));
                ActivityHoldingPortfolio.getTxvPortfolioMarketPercentage(holdingPortfolio);
                ActivityHoldingPortfolio.readStockPercentage(holdingPortfolio);
                ActivityHoldingPortfolio.getTotalInvestedValue(holdingPortfolio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {}
}
