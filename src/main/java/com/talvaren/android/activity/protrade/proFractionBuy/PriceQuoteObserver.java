/*
 * Consumes streamed quote snapshots for the sell screen and writes quantity-scaled figures into
 * the activity's views, but only for snapshots whose streaming RIC matches the activity's symbol.
 * Last price times quantity goes to the primary value view on tabs 0 and 1, and to the secondary
 * view on any other tab. Net change and percentage become a change label, kept in
 * mqttPricePercentage and coloured into the matching percentage view. Last and ask prices are also
 * shown with a rupee prefix, and every read of activity state goes through TradesSellActivity's
 * static accessors.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class PriceQuoteObserver extends io.reactivex.observers.DisposableObserver {

    final TradesSellActivity tradesSellActivity;

    public PriceQuoteObserver(TradesSellActivity outer) {
        this.tradesSellActivity = outer;
    }

    @Override
    public void onComplete() {
        String[] tabNames = TradesSellActivity.tabName;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNext(@NonNull Object message) {
        // The cast sits outside the try, so a message that is not a QuoteSnapshot is not caught by
        // this method.
        QuoteSnapshot quoteSnapShot = (QuoteSnapshot) message;
        try {
            String[] tabNames = TradesSellActivity.tabName;
            String quoteText = String.valueOf(quoteSnapShot);
            // Snapshots for other symbols are ignored; a null streaming RIC throws here and lands
            // in the catch below.
            if (quoteSnapShot.getStreamingRic().equals(TradesSellActivity.getRicSymbol(tradesSellActivity))) {
                if (quoteSnapShot.getCfLast() != null) {
                    // Example: cfLast 250.5, quantity 4, tab 2 gives formatAmount(1002.0) in the
                    // secondary view; on tab 0 or 1 the primary view gets it.
                    if (TradesSellActivity.getTabPosition(tradesSellActivity) != 0 && TradesSellActivity.getTabPosition(tradesSellActivity) != 1) {
                        TradesSellActivity.getSecondaryValueView(tradesSellActivity)
                                .setText(NumberFormatUtils.formatAmount(quoteSnapShot.getCfLast().doubleValue() * TradesSellActivity.getQuantity(tradesSellActivity)));
                    } else {
                        TradesSellActivity.getPrimaryValueView(tradesSellActivity)
                                .setText(NumberFormatUtils.formatAmount(quoteSnapShot.getCfLast().doubleValue() * TradesSellActivity.getQuantity(tradesSellActivity)));
                    }
                }

                if (quoteSnapShot.getNetChange() != null && quoteSnapShot.getPercentage() != null) {
                    // Quantity is passed in so the label reflects the whole position, and the
                    // result is stored on the activity as well as painted.
                    tradesSellActivity.mqttPricePercentage = AppUtils.getChangeLabel(quoteSnapShot.getNetChange(), quoteSnapShot.getPercentage(), TradesSellActivity.getQuantity(tradesSellActivity));
                    if (TradesSellActivity.getTabPosition(tradesSellActivity) != 0 && TradesSellActivity.getTabPosition(tradesSellActivity) != 1) {
                        Context context = TradesSellActivity.getActivityContext(tradesSellActivity);
                        AppUtils.setChangeColor(context, tradesSellActivity.mqttPricePercentage, TradesSellActivity.getSecondaryPercentageView(tradesSellActivity));
                    } else {
                        Context context = TradesSellActivity.getActivityContext(tradesSellActivity);
                        AppUtils.setChangeColor(context, tradesSellActivity.mqttPricePercentage, TradesSellActivity.getPrimaryPercentageView(tradesSellActivity));
                    }
                }

                // The last price is written again, rupee-prefixed, to its own view, still
                // multiplied by quantity.
                if (quoteSnapShot.getCfLast() != null) {
                    TradesSellActivity.getLastPriceView(tradesSellActivity)
                            .setText(tradesSellActivity.getResources().getString(R.string.rupee_symbol)
                                    + NumberFormatUtils.formatAmount(quoteSnapShot.getCfLast().doubleValue() * TradesSellActivity.getQuantity(tradesSellActivity)));
                }

                // Ask is scaled the same way: ask 251 with quantity 4 shows the rupee symbol
                // followed by formatAmount(1004.0).
                if (quoteSnapShot.getCfAsk() != null) {
                    TradesSellActivity.getAskPriceView(tradesSellActivity)
                            .setText(tradesSellActivity.getResources().getString(R.string.rupee_symbol)
                                    + NumberFormatUtils.formatAmount(quoteSnapShot.getCfAsk().doubleValue() * TradesSellActivity.getQuantity(tradesSellActivity)));
                }
            }
        } catch (Exception e) {
            // A failure part-way leaves whatever views were already set for this snapshot; the
            // next snapshot tries again.
            e.printStackTrace();
        }

    }


    @Override
    public void onError(@NonNull Throwable throwable) {

    }
}
