/*
 * Writes streamed quotes into TradesBuyActivity through the activity's static accessors. The
 * selected page decides the target views: pages 0 and 1 use the standard price and change views,
 * and any other page uses the conditional ones. Every amount is multiplied by getRatesUSD. Price
 * views get plain formatted numbers, while bid and ask get the rupee symbol resource as a prefix.
 * Only snapshots whose RIC matches the activity are used, and exceptions are printed.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class TradesBuyPriceObserver extends io.reactivex.observers.DisposableObserver {
    final TradesBuyActivity activity;

    public TradesBuyPriceObserver(TradesBuyActivity tradesBuyActivity) {
        this.activity = tradesBuyActivity;
    }

    @Override
    public final void onComplete() {
        // Completion only reads a static array; the screen is not changed.
        String[] strArr = TradesBuyActivity.tabName;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onNext(@NonNull Object value) {
        QuoteSnapshot quoteSnapshot = (QuoteSnapshot) value;
        try {
            // A null RIC on the snapshot throws NullPointerException, which the catch at the end
            // prints.
            if (quoteSnapshot.getStreamingRic().equals(TradesBuyActivity.getStreamingRic(activity))) {
                TradesBuyActivity tradesActivity = this.activity;
                if (quoteSnapshot.getCfLast() != null) {
                    // The separate rupee-symbol view is shown whenever a last price arrives,
                    // because the price text below carries no symbol.
                    TradesBuyActivity.getTxvRuppeSymbol(tradesActivity).setVisibility(View.VISIBLE);
                    // Pages 0 and 1 share the standard views; page 2 or any higher index goes to
                    // the conditional view.
                    if (TradesBuyActivity.getSelectedPage(tradesActivity) == 0 || TradesBuyActivity.getSelectedPage(tradesActivity) == 1) {
                        TextView textView = TradesBuyActivity.getTxvStockPrice(tradesActivity);
                        // For example, cfLast 15.0 with a rate of 83.0 gives 1245.0.
                        Double valueOf = Double.valueOf(quoteSnapshot.getCfLast().doubleValue() * TradesBuyActivity.getRatesUSD(tradesActivity));
                        textView.setText(NumberFormatUtils.formatAmount(valueOf));
                    } else {
                        TextView txvStockPriceConditional = TradesBuyActivity.getTxvStockPriceConditional(tradesActivity);
                        Double cfLast = quoteSnapshot.getCfLast() * TradesBuyActivity.getRatesUSD(tradesActivity);
                        txvStockPriceConditional.setText(NumberFormatUtils.formatAmount(cfLast));
                    }
                }
                if (quoteSnapshot.getNetChange() != null && quoteSnapshot.getPercentage() != null) {
                    // The label is stored on the activity before either branch, so both branches
                    // read the same value.
                    this.activity.mqttPricePercentage = AppUtils.getChangeLabel(quoteSnapshot.getNetChange(), quoteSnapshot.getPercentage(), TradesBuyActivity.getRatesUSD(tradesActivity));
                    if (TradesBuyActivity.getSelectedPage(tradesActivity) == 0 || TradesBuyActivity.getSelectedPage(tradesActivity) == 1) {
                        Context mContext = TradesBuyActivity.getMContext(tradesActivity);
                        TradesBuyActivity tadesBuyActivity = this.activity;
                        AppUtils.setChangeColor(mContext, tadesBuyActivity.mqttPricePercentage, TradesBuyActivity.getTxvStockUpDown(tadesBuyActivity));
                    } else {
                        // The conditional branch writes the label text itself before colouring it;
                        // the standard branch above sets only the colour here.
                        TradesBuyActivity.getTxvStockUpDownConditional(tradesActivity).setText(this.activity.mqttPricePercentage);
                        Context mContext2 = TradesBuyActivity.getMContext(tradesActivity);
                        TradesBuyActivity tradesBuyActivity2 = this.activity;
                        AppUtils.setChangeColor(mContext2, tradesBuyActivity2.mqttPricePercentage, TradesBuyActivity.getTxvStockUpDownConditional(tradesBuyActivity2));
                    }
                }
                if (quoteSnapshot.getCfBid() != null) {
                    TextView txvHighestBidValue = TradesBuyActivity.getTxvHighestBidValue(tradesActivity);
                    // The bid and ask use the rupee symbol resource on every page, while still
                    // being multiplied by getRatesUSD.
                    String rupee_symbol = this.activity.getResources().getString(R.string.rupee_symbol);
                    txvHighestBidValue.setText(rupee_symbol + NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfBid().doubleValue() * TradesBuyActivity.getRatesUSD(tradesActivity))));
                }
                if (quoteSnapshot.getCfAsk() != null) {
                    TextView txvLowestAskValue = TradesBuyActivity.getTxvLowestAskValue(tradesActivity);
                    String rupee_symbol2 = this.activity.getResources().getString(R.string.rupee_symbol);
                    txvLowestAskValue.setText(rupee_symbol2 + NumberFormatUtils.formatAmount(Double.valueOf(quoteSnapshot.getCfAsk().doubleValue() * TradesBuyActivity.getRatesUSD(tradesActivity))));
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
